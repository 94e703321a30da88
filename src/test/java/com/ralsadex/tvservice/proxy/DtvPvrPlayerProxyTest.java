/*
 * Exercises the PVR player proxy over the shadow PVR chip. setUp records two files in a scan
 * directory and points the player at it. The tests then read the play list, drive playback on the
 * main looper's virtual clock, and read back modes and pictures. Playback needs prepare before
 * start, and play time advances only as the test idles the main looper.
 */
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

    @Before
    public void setUp() {
        TvHost.start();
        mPlayer = DtvPvrPlayerProxy.getInstance();
        Calendar date = Calendar.getInstance();
        date.set(2024, Calendar.MARCH, 9, 20, 15, 0);
        // The files are added out of name order, so the play list's order shows the sort and not
        // the order of insertion; only this first file is given a recording time.
        ShadowDtvPvrApi.addRecordedFile("b_news.ts", DIR + "/b_news.ts", 300_000_000L, 600,
                date.getTimeInMillis(), null, null);
        ShadowDtvPvrApi.addRecordedFile("a_film.ts", DIR + "/a_film.ts", 900_000_000L, 1200, 0L, null, null);
        assertTrue(mPlayer.setPvrScanDirectory(DIR));
    }

    @Test
    public void playListAndPlayControl() {
        List<DtvPvrMediaFileInfo> list = mPlayer.getPlayList(0, 10);
        assertEquals("a_film.ts", list.get(0).name);
        assertEquals(900_000_000L, list.get(0).sizeInByte);
        // The recording time was set with Calendar's zero-based MARCH, which is 2; the detail info
        // reports the month counted from one, so it reads 3.
        assertEquals(3, mPlayer.getFileDetailInfo(DIR + "/b_news.ts").month);

        assertTrue(mPlayer.prepare());
        mPlayer.start(DIR + "/a_film.ts");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        mPlayer.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The 10 seconds played before the pause count, and the 5 seconds idled after it add
        // nothing, so the play time stays at 10 while paused.
        assertEquals(10, mPlayer.getCurrentPlayTime());
        // a seek past the end is refused
        assertFalse(mPlayer.setPlaySeek(1201));
        // next moves to the following entry of the name-sorted list, from the film to the news
        // file.
        mPlayer.next();
        assertEquals("b_news.ts", mPlayer.getPlayingFileInfo().name);
        mPlayer.stop();
        // After stop, the playing-file info is still returned, but its name is null.
        assertNull(mPlayer.getPlayingFileInfo().name);
    }

    @Test
    public void outOfRangeModesReadBackAsTheDefaults() {
        // Each MAX value is a range sentinel and not a mode; after it is set, the getters return
        // the defaults.
        mPlayer.setPlayMode(EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_MAX);
        mPlayer.setMetaDataSortType(EnTCLDtvPvrMediaSortType.EN_ORDER_MAX);
        mPlayer.setScreenMode(EnTCLDtvPvrMediaScreenMode.EN_SCREEN_MAX);
        assertEquals(EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_NORMAL, mPlayer.getPlayMode());
        assertEquals(EnTCLDtvPvrMediaSortType.EN_ORDER_NAME, mPlayer.getMetaDataSortType());
        assertEquals(EnTCLDtvPvrMediaScreenMode.EN_SCREEN_AUTO, mPlayer.getScreenMode());
    }

    /** A screenshot of the playing file and a thumbnail of a file are the chip's pictures of it. */
    @Test
    public void screenshotAndThumbnailOfARecordedFile() {
        ShadowDtvPvrPlayerApi.addPicture(DIR + "/a_film.ts", 60, "/tmp/pvr/a_60.jpg");
        mPlayer.prepare();
        mPlayer.start(DIR + "/a_film.ts");
        assertEquals("/tmp/pvr/a_60.jpg", mPlayer.getScreenshotBySeek(60));
        // A thumbnail time of 60,000,000 finds the picture added at 60, so the thumbnail's time is
        // in units a million times finer than the seek's.
        assertEquals("/tmp/pvr/a_60.jpg", mPlayer.getThumbnail(160, 90, 60_000_000L, DIR + "/a_film.ts"));
    }
}
