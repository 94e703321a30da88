/*
 * Checks FactoryManager against the chip shadows under Robolectric. Each test gets its Context
 * from TvHost.start() and passes it to FactoryManager.getInstance. It then makes a factory call
 * and reads the result back through the chip shadow, the channel manager or TvChannelApi. The
 * channel test idles every background looper before it presets a channel, so that work queued by
 * the service's start has run first.
 */
package com.ralsadex.factory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTFactoryApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.ProgramInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import tvos.tv.TManager;

@RunWith(RobolectricTestRunner.class)
public class FactoryManagerTest {
    private Context mContext;
    private FactoryManager mFactory;

    @Before
    public void setUp() {
        // The host is started again before every test, and the Context it returns is the one each
        // manager here is fetched with.
        mContext = TvHost.start();
        mFactory = FactoryManager.getInstance(mContext);
    }

    @Test
    public void panelPixelIsReadAtTheGivenPointInTheGivenMode() {
        // The pattern colour is set first, so the pixel read afterwards has to return those same
        // three values.
        assertTrue(mFactory.doSetPatternRGB(255, 0, 16));
        assertArrayEquals(new int[] {255, 0, 16}, mFactory.doGetPanelPixel(2, 100, 50));
        // The call passes 2, 100, 50 and the shadow records them as 100, 50, 2: the point first
        // and the mode last.
        assertArrayEquals(new int[] {100, 50, 2}, (int[]) ShadowTFactoryApi.get("PanelPixel"));
    }

    @Test
    public void presetChannelsAndCleaningReachTheChannelList() {
        TTvChannelManager channels = TTvChannelManager.getInstance(mContext);
        // The channel manager is fetched before the loopers are idled, so any work it queues on a
        // background looper runs before the preset is made.
        TManager.getInstance(mContext).getChannelManager();
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                Shadows.shadowOf(looper).idle();
            }
        }
        // the preset keeps its video and sound standard
        assertEquals(0, mFactory.doPalPreSetChannel(7, "CH7", 175250, 2, 3));
        assertEquals(1, channels.getProgramCount(EnTCLMemberServiceType.EN_TCL_ATV));
        ProgramInfo preset = channels.getChannelList(EnTCLChanelListType.EN_CHANNEL_ANALOGUE).get(0);
        assertEquals(7, preset.number);
        // The stored record is looked up by the listed programme's channel id, which need not
        // equal its number 7.
        DvbChannelInfo record = TvChannelApi.getInstance().getProgramByChannelId(preset.channelId);
        assertEquals(2, record.colorSystem);
        assertEquals(3, record.soundSystem);
        // Cleaning empties the table, so the analogue count drops from 1 to 0.
        assertTrue(mFactory.doCleanChannelList());
        assertEquals(0, channels.getProgramCount(EnTCLMemberServiceType.EN_TCL_ATV));
    }
}
