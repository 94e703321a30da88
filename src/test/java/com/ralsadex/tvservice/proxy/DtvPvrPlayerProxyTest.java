package com.ralsadex.tvservice.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowDtvPvrApi;
import com.ralsadex.host.chip.ShadowDtvPvrPlayerApi;
import com.ralsadex.tvmanager.vo.DtvPvrMediaFileInfo;
import com.ralsadex.tvmanager.vo.DtvPvrMediaVideoDetail;
import com.ralsadex.tvmanager.vo.EnTCLDtvPvrMediaPlayMode;
import com.ralsadex.tvmanager.vo.EnTCLDtvPvrMediaScreenMode;
import com.ralsadex.tvmanager.vo.EnTCLDtvPvrMediaSortType;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DtvPvrPlayerProxyTest {
    private static final String DIR = "/mnt/usb/sda1/PVR";
    private DtvPvrPlayerProxy mPlayer;
    private long mDate;

    @Before
    public void setUp() {
        TvHost.start();
        mPlayer = DtvPvrPlayerProxy.getInstance();
        Calendar date = Calendar.getInstance();
        date.set(2024, Calendar.MARCH, 9, 20, 15, 0);
        mDate = date.getTimeInMillis();
        ShadowDtvPvrApi.addRecordedFile("b_news.ts", DIR + "/b_news.ts", 300_000_000L, 600, mDate,
                new String[] {"eng", "fra"}, new String[] {"eng", "deu"});
        ShadowDtvPvrApi.addRecordedFile("a_film.ts", DIR + "/a_film.ts", 900_000_000L, 1200, mDate,
                new String[] {"eng"}, null);
        ShadowDtvPvrApi.addRecordedFile("other.ts", "/mnt/usb/sdb1/other.ts", 1000L, 10, mDate, null, null);
        assertTrue(mPlayer.setPvrScanDirectory(DIR));
    }

    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void playListAndPlayControl() {
        assertTrue(mPlayer.isPvrFileExist());
        assertEquals(2, mPlayer.getPlayListCount());
        List<DtvPvrMediaFileInfo> list = mPlayer.getPlayList(0, 10);
        assertEquals("a_film.ts", list.get(0).name);
        assertEquals(900_000_000L, list.get(0).sizeInByte);
        assertEquals("b_news.ts", list.get(1).name);
        DtvPvrMediaVideoDetail detail = mPlayer.getFileDetailInfo(DIR + "/b_news.ts");
        assertEquals(2024, detail.year);
        assertEquals(3, detail.month);
        assertEquals(9, detail.day);

        assertTrue(mPlayer.prepare());
        mPlayer.start(DIR + "/a_film.ts");
        pass(10);
        assertEquals(10, mPlayer.getCurrentPlayTime());
        mPlayer.pause();
        pass(5);
        assertEquals(10, mPlayer.getCurrentPlayTime());
        assertTrue(mPlayer.setPlaySeek(100));
        mPlayer.resume();
        mPlayer.fastForward(4);
        pass(10);
        assertEquals(140, mPlayer.getCurrentPlayTime());
        mPlayer.fastBackward(2);
        pass(10);
        assertEquals(120, mPlayer.getCurrentPlayTime());
        assertEquals("a_film.ts", mPlayer.getPlayingFileInfo().name);
        assertEquals(0, mPlayer.getPlayingFilePosInList());

        mPlayer.next();
        assertEquals("b_news.ts", mPlayer.getPlayingFileInfo().name);
        assertEquals(1, mPlayer.getPlayingFilePosInList());
        mPlayer.previous();
        assertEquals(0, mPlayer.getPlayingFilePosInList());
        mPlayer.stop();
        assertNull(mPlayer.getPlayingFileInfo().name);
        assertTrue(mPlayer.release());
    }

    @Test
    public void audioTracksAndSubtitles() {
        mPlayer.prepare();
        mPlayer.start(DIR + "/b_news.ts");
        assertEquals(2, mPlayer.getAudioTrackNumber());
        assertEquals(List.of("eng", "fra"), mPlayer.getAudioTrackInfo());
        mPlayer.setAudioTrack(1);
        assertEquals(1, mPlayer.getAudioTrackIndex());
        assertEquals(2, mPlayer.getSubtitleNumber());
        assertEquals(List.of("eng", "deu"), mPlayer.getSubtitleInfo());
        mPlayer.setSubtitle(1);
        assertEquals(1, mPlayer.getSubtitleIndex());
        // a track the file does not have is refused
        mPlayer.setAudioTrack(5);
        assertEquals(1, mPlayer.getAudioTrackIndex());
    }

    @Test
    public void playSortAndScreenModesReadBackAndOutOfRangeFallsBack() {
        mPlayer.setPlayMode(EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_NORMAL);
        mPlayer.setMetaDataSortType(EnTCLDtvPvrMediaSortType.EN_ORDER_NAME);
        mPlayer.setScreenMode(EnTCLDtvPvrMediaScreenMode.EN_SCREEN_AUTO);
        assertEquals(EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_NORMAL, mPlayer.getPlayMode());
        assertEquals(EnTCLDtvPvrMediaSortType.EN_ORDER_NAME, mPlayer.getMetaDataSortType());
        assertEquals(EnTCLDtvPvrMediaScreenMode.EN_SCREEN_AUTO, mPlayer.getScreenMode());

        // the bounds sent as modes read back as the defaults
        mPlayer.setPlayMode(EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_MAX);
        mPlayer.setMetaDataSortType(EnTCLDtvPvrMediaSortType.EN_ORDER_MAX);
        mPlayer.setScreenMode(EnTCLDtvPvrMediaScreenMode.EN_SCREEN_MAX);
        assertEquals(EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_NORMAL, mPlayer.getPlayMode());
        assertEquals(EnTCLDtvPvrMediaSortType.EN_ORDER_NAME, mPlayer.getMetaDataSortType());
        assertEquals(EnTCLDtvPvrMediaScreenMode.EN_SCREEN_AUTO, mPlayer.getScreenMode());
    }

    /** A screenshot of the playing file and a thumbnail of a file show the last picture before the time. */
    @Test
    public void screenshotsAndThumbnailsOfRecordedFiles() {
        ShadowDtvPvrPlayerApi.addPicture(DIR + "/a_film.ts", 0, "/tmp/pvr/a_0.jpg");
        ShadowDtvPvrPlayerApi.addPicture(DIR + "/a_film.ts", 60, "/tmp/pvr/a_60.jpg");
        mPlayer.prepare();
        mPlayer.start(DIR + "/a_film.ts");
        assertEquals("/tmp/pvr/a_60.jpg", mPlayer.getScreenshotBySeek(90));
        assertEquals("/tmp/pvr/a_0.jpg", mPlayer.getThumbnail(160, 90, 30_000_000L, DIR + "/a_film.ts"));
        assertNull(mPlayer.getThumbnail(160, 90, 0, DIR + "/b_news.ts"));
    }

    @Test
    public void seekingPastTheEndOrPlayingAnUnknownFileIsRefused() {
        mPlayer.prepare();
        mPlayer.start(DIR + "/b_news.ts");
        assertFalse(mPlayer.setPlaySeek(601));
        assertEquals(0, mPlayer.getCurrentPlayTime());
        mPlayer.start(DIR + "/missing.ts");
        assertEquals("b_news.ts", mPlayer.getPlayingFileInfo().name);
    }
}
