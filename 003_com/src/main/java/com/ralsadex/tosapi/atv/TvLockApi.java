/*
 * Wraps parental control and lock settings as a lazily created singleton over instance native
 * methods. Each public method passes its arguments unchanged to one native and returns the result
 * directly. The system password is handled as an int; checking it is left to native code. No lock
 * state is cached here.
 */
package com.ralsadex.tosapi.atv;

public class TvLockApi {
    public static final String TAG = "TvLockApi";

    /**
     * Volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile TvLockApi sInstance = null;

    private TvLockApi() {

    }

    /**
     * Only the first caller creates the instance, under the class lock; later callers skip
     * locking.
     */
    public static TvLockApi getInstance() {
        if (sInstance == null) {
            synchronized (TvLockApi.class) {
                if (sInstance == null) {
                    sInstance = new TvLockApi();
                }
            }
        }
        return sInstance;
    }

    public int getParentalControlRating() {
        return getParentalControlRating_native();
    }

    public void setParentalControlRating(int level) {
        setParentalControlRating_native(level);
    }

    /**
     * The stored password comes back as a plain int from native code, with no masking here.
     */
    public int getSystemPassword() {
        return getSystemPassword_native();
    }

    public void setSystemPassword(int password) {
        setSystemPassword_native(password);
    }

    public boolean checkSystemPassword(int oldValue) {
        // The comparison happens in native code; this method only returns its boolean answer.
        return checkSystemPassword_native(oldValue);
    }

    public void setSystemLock(boolean lock) {
        setSystemLock_native(lock);
    }

    public boolean isSystemLock() {
       return isSystemLock_native();
    }

    public void setFrontPanelLock(boolean lock) {
        setFrontPanelLock_native(lock);
    }

    public boolean isFrontPanelLock() {
        return isFrontPanelLock_native();
    }

    public void setInstallationLock(boolean lock) {
        setInstallationLock_native(lock);
    }

    public boolean isInstallationLock() {
        return isInstallationLock_native();
    }

    /**
     * The source is passed as key here, while the query methods name it srcInput; both are
     * forwarded as given.
     */
    public void setInputSourceLock(int key, boolean lock) {
        setInputSourceLock_native(key, lock);
    }

    public boolean isInputSourceLock(int srcInput) {
        return isInputSourceLock_native(srcInput);
    }

    public boolean isInputSourceTempUnLock(int srcInput) {
        // Temporary unlock is queried separately from the lock flag, so a source can report being
        // locked and temporarily unlocked through two different calls.
        return isInputSourceTempUnLock_native(srcInput);
    }

    public void cleanAllLock() {
        // Clearing all locks is one native call with no arguments and no return value.
        cleanAllLock_native();
    }

    public int getContentLockLevel() {
       return getContentLockLevel_native();
    }

    public void setContentLockLevel(int value) {
        setContentLockLevel_native(value);
    }

    /**
     * These natives are instance methods, so the singleton is passed to native code as the
     * receiver.
     */
    private native int getParentalControlRating_native();

    private native void setParentalControlRating_native(int level);

    private native int getSystemPassword_native();

    private native void setSystemPassword_native(int password);

    private native boolean checkSystemPassword_native(int oldValue);

    private native void setSystemLock_native(boolean lock);

    private native boolean isSystemLock_native();

    private native void setFrontPanelLock_native(boolean lock);

    private native boolean isFrontPanelLock_native();

    private native void setInstallationLock_native(boolean lock);

    private native boolean isInstallationLock_native();

    private native void setInputSourceLock_native(int key, boolean lock);

    private native boolean isInputSourceLock_native(int srcInput);

    private native void cleanAllLock_native();

    private native boolean isInputSourceTempUnLock_native(int srcInput);

    private native int getContentLockLevel_native();

    private native void setContentLockLevel_native(int value);
}
