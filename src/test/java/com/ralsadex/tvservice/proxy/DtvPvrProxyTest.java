package com.ralsadex.tvservice.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowDtvPvrApi;
import com.ralsadex.tvmanager.vo.DtvPvrDiskInfo;
import com.ralsadex.tvmanager.vo.DtvPvrFileProperty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DtvPvrProxyTest {
    private static final String MOUNT = "/mnt/usb/sdb1";
    private static final long MB = 1024L * 1024L;
    private DtvPvrProxy mPvr;

    @Before
    public void setUp() {
        TvHost.start();
        mPvr = DtvPvrProxy.getInstance();
        ShadowDtvPvrApi.attachDisk("/dev/sdb1", MOUNT, 8192, 35000);
        ShadowDtvPvrApi.addService(201, 5, "Sport", "Match", false, null, null);
        ShadowDtvPvrApi.setLiveService(0);
    }

    private static DtvPvrDiskInfo disk(String dev, String mount) {
        DtvPvrDiskInfo disk = new DtvPvrDiskInfo();
        disk.devPath = dev;
        disk.mountPath = mount;
        return disk;
    }

    @Test
    public void diskFormatSpeedTestFilesAndProperties() {
        mPvr.setDiskInfo(disk("/dev/sdb1", MOUNT));
        assertEquals(MOUNT, mPvr.getDiskInfo().mountPath);
        assertEquals("/dev/sdb1", mPvr.getDiskInfo().devPath);
        assertEquals(8192, mPvr.getDiskFreeSpace());
        assertTrue(mPvr.getPvrFreeSpaceStatus());

        mPvr.timeshiftFileInit(2048);
        assertTrue(mPvr.isTimeshiftFileInit());
        assertEquals(100, mPvr.getTimeshiftFileInitProgress());
        assertEquals(6144, mPvr.getDiskFreeSpace());

        mPvr.timeshiftWriteSpeedTestStart();
        assertEquals(100, mPvr.getTimeshiftWriteSpeedTestProgress());
        assertEquals(35000, mPvr.getTimeshiftWriteSpreed());
        mPvr.timeshiftWriteSpeedTestStop();

        mPvr.setPvrTimeshiftEnableStatus(true);
        assertTrue(mPvr.getPvrTimeshiftEnableStatus());

        // a recording's properties, then its file is deleted
        mPvr.startPvrRecord();
        DtvPvrFileProperty prop = mPvr.getPvrRecordingInfo();
        assertEquals("Sport", prop.chName);
        assertEquals(5, prop.chNum);
        assertEquals("Match", prop.proName);
        assertTrue(prop.path.startsWith(MOUNT + "/PVR/"));
        mPvr.stopPvrRecord();
        ShadowDtvPvrApi.addRecordedFile("old.ts", MOUNT + "/PVR/old.ts", 1024 * MB, 3600, 0L, null, null);
        assertEquals(5120, mPvr.getDiskFreeSpace());
        mPvr.deletePvrFile(MOUNT + "/PVR/old.ts");
        assertEquals(6144, mPvr.getDiskFreeSpace());

        ShadowDtvPvrApi.addRecordedFile("old.ts", MOUNT + "/PVR/old.ts", 1024 * MB, 3600, 0L, null, null);
        mPvr.formatDisk(disk("/dev/sdb1", MOUNT));
        assertEquals(100, mPvr.getDiskFormatProgress());
        assertFalse(mPvr.isTimeshiftFileInit());
        assertEquals(8192, mPvr.getDiskFreeSpace());
    }

    @Test
    public void aDiskThatIsNotPluggedInIsNotTaken() {
        mPvr.setDiskInfo(disk("/dev/sdc1", "/mnt/usb/sdc1"));
        assertNull(mPvr.getDiskInfo().mountPath);
        // and with no disk the timeshift file cannot be made
        mPvr.timeshiftFileInit(512);
        assertFalse(mPvr.isTimeshiftFileInit());
        assertEquals(0, mPvr.getDiskFreeSpace());
    }
}
