package com.ralsadex.tosapi.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvLockApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Parental password, locks, temporary unlocks and content level of TvLockApi. */
@RunWith(RobolectricTestRunner.class)
public class TvLockApiTest {
    @Test
    public void passwordLocksAndContentLevel() {
        TvHost.start();
        TvLockApi lock = TvLockApi.getInstance();
        lock.setSystemPassword(2468);
        assertEquals(2468, lock.getSystemPassword());
        assertTrue(lock.checkSystemPassword(2468));
        assertFalse(lock.checkSystemPassword(1357));

        lock.setSystemLock(true);
        lock.setFrontPanelLock(true);
        lock.setInstallationLock(true);
        lock.setInputSourceLock(3, true);
        lock.setContentLockLevel(5);
        assertTrue(lock.isSystemLock());
        assertTrue(lock.isFrontPanelLock());
        assertTrue(lock.isInstallationLock());
        assertTrue(lock.isInputSourceLock(3));
        assertFalse(lock.isInputSourceLock(4));
        assertEquals(5, lock.getContentLockLevel());
        // the chip unlocks a locked source for now; one without a lock is not so unlocked
        ShadowTvLockApi.unlockTemporarily(3);
        ShadowTvLockApi.unlockTemporarily(4);
        assertTrue(lock.isInputSourceTempUnLock(3));
        assertFalse(lock.isInputSourceTempUnLock(4));

        lock.cleanAllLock();
        assertFalse(lock.isSystemLock());
        assertFalse(lock.isFrontPanelLock());
        assertFalse(lock.isInstallationLock());
        assertFalse(lock.isInputSourceLock(3));
        assertFalse(lock.isInputSourceTempUnLock(3));
        assertEquals(2468, lock.getSystemPassword());
    }
}
