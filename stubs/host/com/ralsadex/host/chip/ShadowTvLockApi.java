package com.ralsadex.host.chip;

import com.ralsadex.tosapi.atv.TvLockApi;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the TV chip's lock functions behind TvLockApi: keeps the parental level, the content
 * level, the system password and the system, front panel, installation and input source locks in
 * memory. A fresh chip has no lock set, level 0 and password 0. A locked source that the chip has
 * unlocked for now (the password given on the set) is given by a run or test through
 * {@link #unlockTemporarily}; it stays unlocked for now until its lock is set again or cleared.
 */
@Implements(value = TvLockApi.class, isInAndroidSdk = false)
public class ShadowTvLockApi {
    private static int sParentalRating;
    private static int sContentLevel;
    private static int sPassword;
    private static boolean sSystemLock;
    private static boolean sFrontPanelLock;
    private static boolean sInstallationLock;
    private static final Set<Integer> sLockedSources = new HashSet<>();
    private static final Set<Integer> sTempUnlocked = new HashSet<>();

    /** The chip unlocks the locked source for now. */
    public static void unlockTemporarily(int source) {
        sTempUnlocked.add(source);
    }

    @Implementation
    protected int getParentalControlRating_native() {
        return sParentalRating;
    }

    @Implementation
    protected void setParentalControlRating_native(int level) {
        sParentalRating = level;
    }

    @Implementation
    protected int getSystemPassword_native() {
        return sPassword;
    }

    @Implementation
    protected void setSystemPassword_native(int password) {
        sPassword = password;
    }

    @Implementation
    protected boolean checkSystemPassword_native(int value) {
        return value == sPassword;
    }

    @Implementation
    protected void setSystemLock_native(boolean lock) {
        sSystemLock = lock;
    }

    @Implementation
    protected boolean isSystemLock_native() {
        return sSystemLock;
    }

    @Implementation
    protected void setFrontPanelLock_native(boolean lock) {
        sFrontPanelLock = lock;
    }

    @Implementation
    protected boolean isFrontPanelLock_native() {
        return sFrontPanelLock;
    }

    @Implementation
    protected void setInstallationLock_native(boolean lock) {
        sInstallationLock = lock;
    }

    @Implementation
    protected boolean isInstallationLock_native() {
        return sInstallationLock;
    }

    @Implementation
    protected void setInputSourceLock_native(int source, boolean lock) {
        sTempUnlocked.remove(source);
        if (lock) {
            sLockedSources.add(source);
        } else {
            sLockedSources.remove(source);
        }
    }

    @Implementation
    protected boolean isInputSourceLock_native(int source) {
        return sLockedSources.contains(source);
    }

    @Implementation
    protected boolean isInputSourceTempUnLock_native(int source) {
        return sLockedSources.contains(source) && sTempUnlocked.contains(source);
    }

    /** Clears the system, front panel, installation and source locks. */
    @Implementation
    protected void cleanAllLock_native() {
        sSystemLock = false;
        sFrontPanelLock = false;
        sInstallationLock = false;
        sLockedSources.clear();
        sTempUnlocked.clear();
    }

    @Implementation
    protected int getContentLockLevel_native() {
        return sContentLevel;
    }

    @Implementation
    protected void setContentLockLevel_native(int value) {
        sContentLevel = value;
    }

    @Resetter
    public static void reset() {
        sParentalRating = 0;
        sContentLevel = 0;
        sPassword = 0;
        sSystemLock = false;
        sFrontPanelLock = false;
        sInstallationLock = false;
        sLockedSources.clear();
        sTempUnlocked.clear();
    }
}
