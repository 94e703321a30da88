/*
 * Checks the PVR disk proxy against the shadow PVR chip in one ordered test. A disk is attached on
 * the chip but stays unchosen until setDiskInfo names it; after that, recording on the live
 * service and formatting both use it.
 */
package com.ralsadex.tvservice.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowDtvPvrApi;
import com.ralsadex.tvmanager.vo.DtvPvrDiskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DtvPvrProxyTest {
    private static final String MOUNT = "/mnt/usb/sdb1";

    /**
     * Builds a new disk description for each call, matching the device and mount path attached on
     * the chip.
     */
    private static DtvPvrDiskInfo disk() {
        DtvPvrDiskInfo disk = new DtvPvrDiskInfo();
        disk.devPath = "/dev/sdb1";
        disk.mountPath = MOUNT;
        return disk;
    }

    /** Without a disk the disk info is empty; the disk chosen is read back, recorded on and formatted. */
    @Test
    public void diskRecordingInfoAndFormat() {
        TvHost.start();
        DtvPvrProxy pvr = DtvPvrProxy.getInstance();
        ShadowDtvPvrApi.attachDisk("/dev/sdb1", MOUNT, 8192, 35000);
        ShadowDtvPvrApi.addService(201, 5, "Sport", "Match", false, null, null);
        ShadowDtvPvrApi.setLiveService(0);
        assertNull(pvr.getDiskInfo().mountPath);

        pvr.setDiskInfo(disk());
        assertEquals(MOUNT, pvr.getDiskInfo().mountPath);
        pvr.startPvrRecord();
        assertEquals("Sport", pvr.getPvrRecordingInfo().chName);
        pvr.stopPvrRecord();
        pvr.formatDisk(disk());
        // Formatting is already done when formatDisk returns, with no looper idled, so the
        // progress reads 100.
        assertEquals(100, pvr.getDiskFormatProgress());
    }
}
