package com.ralsadex.factory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
        mContext = TvHost.start();
        mFactory = FactoryManager.getInstance(mContext);
    }

    @Test
    public void attributesAreWrittenAndReadByNumber() {
        assertTrue(mFactory.doSetAttribute(FactoryManager.FACTORY_ATTR_MAX_VOLUME, 80));
        assertTrue(mFactory.doSetAttribute(FactoryManager.FACTORY_ATTR_HOTEL_MODE, 1));
        assertEquals(80, mFactory.doGetAttribute(FactoryManager.FACTORY_ATTR_MAX_VOLUME));
        assertEquals(80, TManager.getInstance(null).getFactoryManager().getAttribute(FactoryManager.FACTORY_ATTR_MAX_VOLUME));
        assertEquals(1, mFactory.doGetAttribute(FactoryManager.FACTORY_ATTR_HOTEL_MODE));
    }

    @Test
    public void identityComesFromTheChip() {
        ShadowTFactoryApi.set("TconVersion", "T-0.9");
        ShadowTFactoryApi.set("SnCode", "SN123");
        ShadowTFactoryApi.set("WideVineKey", true);
        assertEquals("T-0.9", mFactory.doGetTconVersion());
        assertEquals("SN123", mFactory.doGetSnCode());
        assertTrue(mFactory.hasWideVineKey());
        assertFalse(mFactory.hasPlayReadyKey());
    }

    @Test
    public void resetClearsAttributesAndSerialDataNeedsAnOpenPort() {
        mFactory.doSetAttribute(FactoryManager.FACTORY_ATTR_LOGO_INDEX, 3);
        assertTrue(mFactory.doResetUserSettings());
        assertEquals(0, mFactory.doGetAttribute(FactoryManager.FACTORY_ATTR_LOGO_INDEX));

        mFactory.doOutSerialData(new byte[] {1});
        assertNull(ShadowTFactoryApi.get("SerialData"));
        mFactory.doOpenSerialPort();
        mFactory.doOutSerialData(new byte[] {1, 2});
        assertArrayEquals(new byte[] {1, 2}, (byte[]) ShadowTFactoryApi.get("SerialData"));

        assertTrue(mFactory.doStartRecordTS("/mnt/usb/a.ts"));
        assertTrue(mFactory.doStopRecordTS());
        assertFalse(mFactory.doStopRecordTS());
    }

    @Test
    public void modesAndHotelInformationAreKept() {
        assertTrue(mFactory.doSetBGM(true));
        assertTrue(mFactory.doGetBGM());
        assertTrue(mFactory.doSetDVBT2Mode(2));
        assertEquals(2, mFactory.doGetDVBT2Mode());
        assertTrue(mFactory.setHotelInfo(FactoryManager.HOTEL_INFO_TYPE_PASSWORD, "1234"));
        assertEquals("1234", mFactory.getHotelInfo(FactoryManager.HOTEL_INFO_TYPE_PASSWORD));
        assertEquals("", mFactory.getHotelInfo(FactoryManager.HOTEL_INFO_TYPE_PACKAGE_NAME));
    }

    @Test
    public void panelPixelIsReadAtTheGivenPointInTheGivenMode() {
        assertTrue(mFactory.doSetPatternRGB(255, 0, 16));
        assertArrayEquals(new int[] {255, 0, 16}, mFactory.doGetPanelPixel(2, 100, 50));
        assertArrayEquals(new int[] {100, 50, 2}, (int[]) ShadowTFactoryApi.get("PanelPixel"));
        mFactory.doSetCurve(1, 4, 77);
        assertEquals(77, mFactory.doGetCurve(1, 4));
    }

    @Test
    public void factoryCommandsAreHandedOut() {
        assertNotNull(mFactory.getFactoryCommands());
    }

    @Test
    public void presetChannelsAndCleaningReachTheChannelList() {
        TTvChannelManager channels = TTvChannelManager.getInstance(mContext);
        TManager.getInstance(mContext).getChannelManager();
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                Shadows.shadowOf(looper).idle();
            }
        }
        // the preset keeps its video and sound standard; one without a frequency is refused
        assertEquals(0, mFactory.doPalPreSetChannel(7, "CH7", 175250, 2, 3));
        assertEquals(-1, mFactory.doPalPreSetChannel(8, "CH8", 0, 2, 3));
        assertEquals(1, channels.getProgramCount(EnTCLMemberServiceType.EN_TCL_ATV));
        ProgramInfo preset = channels.getChannelList(EnTCLChanelListType.EN_CHANNEL_ANALOGUE).get(0);
        assertEquals(7, preset.number);
        DvbChannelInfo record = TvChannelApi.getInstance().getProgramByChannelId(preset.channelId);
        assertEquals(2, record.colorSystem);
        assertEquals(3, record.soundSystem);
        assertTrue(mFactory.doCleanChannelList());
        assertEquals(0, channels.getProgramCount(EnTCLMemberServiceType.EN_TCL_ATV));
    }
}
