package com.ralsadex.tosapi.atv;

import static org.junit.Assert.assertTrue;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvLockApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Parental password, a source lock and its temporary unlock, through TvLockApi. */
@RunWith(RobolectricTestRunner.class)
public class TvLockApiTest {
    @Test
    public void passwordAndTemporaryUnlockOfALockedSource() {
        TvHost.start();
        TvLockApi lock = TvLockApi.getInstance();
        lock.setSystemPassword(2468);
        assertTrue(lock.checkSystemPassword(2468));
        lock.setInputSourceLock(3, true);
        // the chip unlocks the locked source for now
        ShadowTvLockApi.unlockTemporarily(3);
        assertTrue(lock.isInputSourceTempUnLock(3));
    }
}
