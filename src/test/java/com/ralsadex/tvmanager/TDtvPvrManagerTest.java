package com.ralsadex.tvmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowDtvPvrApi;
import com.ralsadex.tvmanager.TDtvPvrManager.EnTCLDtvRecordID;
import com.ralsadex.tvmanager.TDtvPvrManager.PvrNotify;
import com.ralsadex.tvmanager.vo.DtvPvrDiskInfo;
import com.ralsadex.tvmanager.vo.DtvPvrFileProperty;
import com.ralsadex.tvmanager.vo.DtvPvrMediaFileInfo;
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftMotion;
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftPlayback;
import com.ralsadex.tvservice.proxy.DtvPvrPlayerProxy;
import com.ralsadex.tvservice.proxy.DtvPvrProxy;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tvos.tv.TManager;
import tvos.tv.impl.TManagerInner;

@RunWith(RobolectricTestRunner.class)
public class TDtvPvrManagerTest {
    private static final String MOUNT = "/mnt/usb/sda1";
    private TDtvPvrManager mPvr;
    private final List<int[]> mMessages = new ArrayList<>();

    @Before
    public void setUp() {
        Context context = TvHost.start();
        mPvr = TDtvPvrManager.getInstance(context);
        ((TManagerInner) TManager.getInstance(context)).innerSetHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                mMessages.add(new int[] {msg.what, msg.arg1, msg.arg2});
            }
        }, 4);
        ShadowDtvPvrApi.attachDisk("/dev/sda1", MOUNT, 4096, 20000);
        ShadowDtvPvrApi.addService(101, 1, "News 24", "Evening news", false,
                new String[] {"eng", "fra"}, new String[] {"eng"});
        ShadowDtvPvrApi.addService(102, 2, "Film One", "Late film", true, new String[] {"eng"}, null);
        ShadowDtvPvrApi.setLiveService(0);
        DtvPvrDiskInfo disk = new DtvPvrDiskInfo();
        disk.devPath = "/dev/sda1";
        disk.mountPath = MOUNT;
        mPvr.setDiskInfo(disk);
    }

    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void recordPauseResumeStopWithAndWithoutRecordId() {
        mPvr.startPvrRecord();
        mPvr.startPvrRecord(EnTCLDtvRecordID.EN_TCL_RECORD_ID_1, 1);
        pass(10);
        mPvr.pausePvrRecord();
        pass(5);
        mPvr.resumePvrRecord();
        pass(5);
        assertTrue(mPvr.isPvrRecording());
        assertEquals(15, mPvr.getPvrRecordingDurationTime());
        assertEquals(20, mPvr.getPvrRecordingDurationTime(EnTCLDtvRecordID.EN_TCL_RECORD_ID_1));
        DtvPvrFileProperty info = mPvr.getPvrRecordingInfo(EnTCLDtvRecordID.EN_TCL_RECORD_ID_1);
        assertEquals("Film One", info.chName);
        assertEquals(102, info.chId);
        assertEquals("Late film", info.proName);
        assertEquals("News 24", mPvr.getPvrRecordingInfo().chName);

        mPvr.stopPvrRecord();
        mPvr.stopPvrRecord(EnTCLDtvRecordID.EN_TCL_RECORD_ID_1);
        assertFalse(mPvr.isPvrRecording());

        DtvPvrPlayerProxy player = DtvPvrPlayerProxy.getInstance();
        assertTrue(player.setPvrScanDirectory(MOUNT + "/PVR"));
        List<DtvPvrMediaFileInfo> files = player.getPlayList(0, 10);
        assertEquals(2, files.size());
        assertTrue(files.get(0).name.startsWith("Film One_"));
        assertEquals(info.path, files.get(0).path);
        assertEquals(20, player.getPlayFileDuration(files.get(0).path));
        assertEquals(15, player.getPlayFileDuration(files.get(1).path));
    }

    @Test
    public void timeshiftPlayPauseMotionAndBackToLive() {
        mPvr.timeshiftFileInit(512);
        assertTrue(mPvr.isTimeshiftFileInit());
        mPvr.startTimeshiftRecord();
        assertTrue(mPvr.isThimeshiftStart());
        pass(20);
        assertTrue(mPvr.timeShiftPlayback(EnTCLDtvTShiftPlayback.EN_TCL_TSHIFT_PAUSE));
        pass(10);
        assertEquals(30, mPvr.getTShiftPlaybackDurationTime());
        assertEquals(20, mPvr.getTShiftPlaybackPosition());
        assertTrue(mPvr.timeShiftPlayback(EnTCLDtvTShiftPlayback.EN_TCL_TSHIFT_PLAY,
                EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_NORMAL));
        pass(5);
        assertEquals(25, mPvr.getTShiftPlaybackPosition());
        assertEquals(EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_NORMAL, mPvr.getTShiftPlaybackMotion());
        assertEquals("News 24", mPvr.getTShiftPlaybackingInfo().chName);

        assertTrue(mPvr.returnToLive());
        assertEquals(35, mPvr.getTShiftPlaybackPosition());
        mPvr.stopThimeshiftRecord();
        assertFalse(mPvr.isThimeshiftStart());
        assertFalse(mPvr.returnToLive());
    }

    @Test
    public void timeshiftMistakes() {
        // without a timeshift file the chip refuses and reports it
        mPvr.startTimeshiftRecord();
        assertFalse(mPvr.isThimeshiftStart());
        assertFalse(mPvr.timeShiftPlayback(EnTCLDtvTShiftPlayback.EN_TCL_TSHIFT_PLAY));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PvrNotify.NOTIFY_PVR_TSHIFT_INIT_ERR, mMessages.get(0)[0]);

        // the bound sent as a motion reads back as normal
        mPvr.timeshiftFileInit(512);
        mPvr.startTimeshiftRecord();
        assertTrue(mPvr.timeShiftPlayback(EnTCLDtvTShiftPlayback.EN_TCL_TSHIFT_PLAY,
                EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_MAX));
        assertEquals(EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_NORMAL, mPvr.getTShiftPlaybackMotion());
    }

    @Test
    public void pvrEventsReachTheAppHandlerAndThePvrListener() {
        List<int[]> notified = new ArrayList<>();
        IDtvPvrListener listener = new IDtvPvrListener.Stub() {
            @Override
            public void onPvrNotify(int msgType, int param1, int param2) {
                notified.add(new int[] {msgType, param1, param2});
            }
        };
        DtvPvrProxy.getInstance().registerPvrListener(listener);
        mPvr.startPvrRecord();
        pass(8);
        mPvr.stopPvrRecord();
        shadowOf(Looper.getMainLooper()).idle();
        DtvPvrProxy.getInstance().unregisterPvrListener(listener);

        // record end of record id 0, after 8 seconds
        int[] end = {PvrNotify.NOTIFY_PVR_RECORD_END, 0, 8};
        assertEquals(1, notified.size());
        assertArrayEquals(end, notified.get(0));
        assertEquals(1, mMessages.size());
        assertArrayEquals(end, mMessages.get(0));
    }

    @Test
    public void recordingWithoutADiskIsReportedAsAnError() {
        ShadowDtvPvrApi.reset();
        ShadowDtvPvrApi.addService(101, 1, "News 24", "Evening news", false, null, null);
        ShadowDtvPvrApi.setLiveService(0);
        mPvr.startPvrRecord();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mPvr.isPvrRecording());
        assertNull(mPvr.getDiskInfo());
        assertEquals(PvrNotify.NOTIFY_PVR_RECORD_ERR, mMessages.get(0)[0]);
    }
}
