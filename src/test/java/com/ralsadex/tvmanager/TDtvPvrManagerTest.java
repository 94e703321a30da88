/*
 * Checks TDtvPvrManager recording, timeshift and PVR events against ShadowDtvPvrApi, with time
 * advanced only by idling the main looper. Setup attaches a disk, adds two services and makes the
 * first one live, then gives the manager the same device and mount paths. It also registers, with
 * 4, a main-looper handler in TManagerInner that records each message it receives. Because time
 * moves only through pass, durations and positions equal the seconds idled, minus any time spent
 * paused.
 */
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
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftMotion;
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftPlayback;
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
    /**
     * Each message the app handler gets, stored as what, arg1 and arg2 so it can be compared as
     * one array.
     */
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
        // The device and mount paths given to the shadow here are the same ones handed to the
        // manager through DtvPvrDiskInfo at the end of setup.
        ShadowDtvPvrApi.attachDisk("/dev/sda1", MOUNT, 4096, 20000);
        // Services 101 and 102 sit at indexes 0 and 1, and index 0 is made live, so a recording
        // without an id records Town News.
        ShadowDtvPvrApi.addService(101, 1, "Town News", "Evening news", false, null, null);
        ShadowDtvPvrApi.addService(102, 2, "Film Club", "Late film", true, null, null);
        ShadowDtvPvrApi.setLiveService(0);
        DtvPvrDiskInfo disk = new DtvPvrDiskInfo();
        disk.devPath = "/dev/sda1";
        disk.mountPath = MOUNT;
        mPvr.setDiskInfo(disk);
    }

    /**
     * Advances the main looper's clock by whole seconds and runs whatever falls due, which is how
     * recording and timeshift time passes.
     */
    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void recordPauseResumeStopWithAndWithoutRecordId() {
        // The call without an id records the live service, and the call with id 1 records service
        // index 1, Film Club.
        mPvr.startPvrRecord();
        mPvr.startPvrRecord(EnTCLDtvRecordID.EN_TCL_RECORD_ID_1, 1);
        pass(10);
        mPvr.pausePvrRecord();
        pass(5);
        mPvr.resumePvrRecord();
        pass(5);
        assertTrue(mPvr.isPvrRecording());
        // 10 seconds before the pause and 5 after the resume make 15; the 5 paused seconds are not
        // counted.
        assertEquals(15, mPvr.getPvrRecordingDurationTime());
        DtvPvrFileProperty info = mPvr.getPvrRecordingInfo(EnTCLDtvRecordID.EN_TCL_RECORD_ID_1);
        assertEquals("Film Club", info.chName);
        assertEquals(102, info.chId);
        assertEquals("Town News", mPvr.getPvrRecordingInfo().chName);

        // isPvrRecording is checked only after both recordings, the one without an id and id 1,
        // have been stopped.
        mPvr.stopPvrRecord();
        mPvr.stopPvrRecord(EnTCLDtvRecordID.EN_TCL_RECORD_ID_1);
        assertFalse(mPvr.isPvrRecording());
    }

    @Test
    public void timeshiftPauseAndBackToLive() {
        // A timeshift file of 512 is set up before the timeshift starts; without it, playback is
        // refused, as the next test shows.
        mPvr.timeshiftFileInit(512);
        mPvr.startTimeshiftRecord();
        assertTrue(mPvr.isThimeshiftStart());
        pass(20);
        assertTrue(mPvr.timeShiftPlayback(EnTCLDtvTShiftPlayback.EN_TCL_TSHIFT_PAUSE));
        pass(10);
        // The pause came after 20 seconds, and the 10 seconds spent paused do not move the
        // position, so it reads 20.
        assertEquals(20, mPvr.getTShiftPlaybackPosition());
        assertEquals("Town News", mPvr.getTShiftPlaybackingInfo().chName);

        // returnToLive succeeds while the timeshift runs, and returns false once
        // stopThimeshiftRecord has ended it.
        assertTrue(mPvr.returnToLive());
        mPvr.stopThimeshiftRecord();
        assertFalse(mPvr.isThimeshiftStart());
        assertFalse(mPvr.returnToLive());
    }

    /** A refused playback is false, an out-of-range motion reads as normal, no disk chosen is null. */
    @Test
    public void refusalsAndOutOfRangeAnswers() {
        // without a timeshift file the chip refuses
        mPvr.startTimeshiftRecord();
        // The timeshift was started without initialising a file first, so PLAY returns false.
        assertFalse(mPvr.timeShiftPlayback(EnTCLDtvTShiftPlayback.EN_TCL_TSHIFT_PLAY));

        mPvr.timeshiftFileInit(512);
        mPvr.startTimeshiftRecord();
        // The MAX bound is passed as the motion and accepted, yet the motion read back is NORMAL.
        assertTrue(mPvr.timeShiftPlayback(EnTCLDtvTShiftPlayback.EN_TCL_TSHIFT_PLAY,
                EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_MAX));
        assertEquals(EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_NORMAL, mPvr.getTShiftPlaybackMotion());

        // After the shadow is reset it knows of no disk, so getDiskInfo is null even though setup
        // gave the manager one.
        ShadowDtvPvrApi.reset();
        assertNull(mPvr.getDiskInfo());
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
        // The listener is registered on DtvPvrProxy so that it receives the same event the app
        // handler gets; it is unregistered only after the looper has run.
        DtvPvrProxy.getInstance().registerPvrListener(listener);
        mPvr.startPvrRecord();
        pass(8);
        mPvr.stopPvrRecord();
        // Idling runs the messages still queued on the main looper after the stop, before both
        // lists are checked.
        shadowOf(Looper.getMainLooper()).idle();
        DtvPvrProxy.getInstance().unregisterPvrListener(listener);

        // record end of record id 0, after 8 seconds
        int[] end = {PvrNotify.NOTIFY_PVR_RECORD_END, 0, 8};
        // Each receiver gets exactly one event, so starting the recording sends nothing, and the 8
        // seconds of pass(8) appear as the third value.
        assertEquals(1, notified.size());
        assertArrayEquals(end, notified.get(0));
        assertEquals(1, mMessages.size());
        assertArrayEquals(end, mMessages.get(0));
    }
}
