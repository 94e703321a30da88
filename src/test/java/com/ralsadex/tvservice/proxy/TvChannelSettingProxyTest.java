/*
 * Tests the channel up, down, return and first-service keys of the channel setting proxy over a
 * four-entry channel list held by the shadow channel chip. setUp adds the channels, lets the
 * service's non-main loopers finish their start, and only then reports the new table, so that the
 * proxy and TTvChannelManager see the list. Each test marks entries as skipped or deleted before
 * it selects a programme and presses keys.
 */
package com.ralsadex.tvservice.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvChannelApi;
import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Channel up, down and return keys over the chip's channel list. */
@RunWith(RobolectricTestRunner.class)
public class TvChannelSettingProxyTest {
    private TTvChannelManager mManager;
    private TvChannelSettingProxy mProxy;
    /**
     * Chip ids returned by addChannel, used to mark channels and to compare against the chip's
     * current channel.
     */
    private int mNews;
    private int mSport;
    private int mMusic;
    private int mLocal;

    @Before
    public void setUp() {
        Context context = TvHost.start();
        mManager = TTvChannelManager.getInstance(context);
        mProxy = TvChannelSettingProxy.getInstance();
        mNews = ShadowTvChannelApi.addChannel(0, 1, 1, "News", 474000, 101);
        mSport = ShadowTvChannelApi.addChannel(0, 1, 2, "Sport", 474000, 102);
        mMusic = ShadowTvChannelApi.addChannel(0, 2, 3, "Music", 482000, 103);
        mLocal = ShadowTvChannelApi.addChannel(0, 0, 4, "Local", 175250, 0);
        // the service's threads finish their start, then the chip reports its new table
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        ShadowTvChannelApi.channelsUpdated();
    }

    @Test
    public void stepsThroughTheListSkippingSkippedAndDeletedChannels() throws Exception {
        ShadowTvChannelApi.channel(mSport).is_skip = true;
        ShadowTvChannelApi.channel(mLocal).is_deleted = true;
        // Number 1 selects News; with Sport skipped and Local deleted, only News and Music are
        // playable.
        assertTrue(mManager.selectProgram(1, EnTCLMemberServiceType.EN_TCL_DTV));

        // Up from News passes the skipped Sport and lands on Music, whose number 3 and frequency
        // 482000 are read back.
        mProxy.programUp();
        assertEquals(mMusic, ShadowTvChannelApi.getCurrentChannelId());
        assertEquals(3, mProxy.getCurrentChannelNumber());
        assertEquals(482000, mProxy.dtvGetCurrentFrequency());

        assertTrue(mProxy.programDown());
        assertEquals(mNews, ShadowTvChannelApi.getCurrentChannelId());
        // from the first entry down wraps to the end, past the deleted channel
        assertTrue(mProxy.programDown());
        assertEquals(mMusic, ShadowTvChannelApi.getCurrentChannelId());

        // Return goes back to the channel watched before, and a second return comes back again, so
        // it swaps the last two channels.
        mProxy.programReturn();
        assertEquals(mNews, ShadowTvChannelApi.getCurrentChannelId());
        mProxy.programReturn();
        assertEquals(mMusic, ShadowTvChannelApi.getCurrentChannelId());
    }

    @Test
    public void changesToTheFirstServiceOfTheList() throws Exception {
        // Number 2 is Sport; changing to the first service goes to News whichever channel is
        // current.
        assertTrue(mManager.selectProgram(2, EnTCLMemberServiceType.EN_TCL_DTV));
        mProxy.changeToFirstService();
        assertEquals(mNews, ShadowTvChannelApi.getCurrentChannelId());
    }

    @Test
    public void noOtherPlayableChannelKeepsTheCurrentOne() throws Exception {
        ShadowTvChannelApi.channel(mSport).is_skip = true;
        ShadowTvChannelApi.channel(mMusic).is_deleted = true;
        ShadowTvChannelApi.channel(mLocal).is_skip = true;
        assertTrue(mManager.selectProgram(1, EnTCLMemberServiceType.EN_TCL_DTV));

        // With Sport skipped, Music deleted and Local skipped, News is the only playable channel,
        // so up stays on it.
        mProxy.programUp();
        assertEquals(mNews, ShadowTvChannelApi.getCurrentChannelId());
        ShadowTvChannelApi.channel(mNews).is_skip = true;
        // Once News is skipped as well, down reports false and the current channel does not
        // change.
        assertFalse(mProxy.programDown());
        assertEquals(mNews, ShadowTvChannelApi.getCurrentChannelId());
    }
}
