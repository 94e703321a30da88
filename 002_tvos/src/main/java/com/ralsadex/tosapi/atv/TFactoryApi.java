/*
 * Factory-side facade with one process-wide instance, created lazily by double-checked locking.
 * Every public method first writes its own name to the debug log, then calls the private native
 * method of the same name with the _native suffix, passing the arguments unchanged and returning
 * the result unchanged. Apart from the singleton reference the class keeps no state, so every
 * getter asks the native side again and no value is cached between calls. The only conversion done
 * in Java is in doUSBUpdate, which sends its enum's ordinal instead of the enum.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.factory.EnTCLUSBUpdate;

import tvos.tv.TUtils;

/**
 * Factory calls into the TV chip. Each member passes its arguments to the chip and returns the
 * chip's answer.
 */
public class TFactoryApi {
    /**
     * Log tag for every call; each message carries only the method name, never the arguments or
     * the result.
     */
    private static final String TAG = "TFactoryApi";

    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed object, not a reference published before the constructor finished.
     */
    private static volatile TFactoryApi sInstance = null;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private TFactoryApi() {
    }

    public static TFactoryApi getInstance() {
        // Unlocked check: once the instance exists, callers return it without taking the class
        // lock.
        if (sInstance == null) {
            synchronized (TFactoryApi.class) {
                // Checked again under the lock because two threads can both pass the first check;
                // only the first to enter creates the object, and the other sees it here and skips
                // creation.
                if (sInstance == null) {
                    sInstance = new TFactoryApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * The id selects which attribute is read; the int is the native answer with no mapping, so its
     * meaning and range are set natively.
     */
    public int doGetAttribute(int id) {
        TUtils.logd(TAG, "doGetAttribute");
        return doGetAttribute_native(id);
    }

    /**
     * Writes value under id; the boolean is the native result and is not acted on here, so a false
     * return reaches the caller with no retry or log.
     */
    public boolean doSetAttribute(int id, int value) {
        TUtils.logd(TAG, "doSetAttribute");
        return doSetAttribute_native(id, value);
    }

    /**
     * The panel name string is returned exactly as native gives it, with no trimming or null
     * handling.
     */
    public String doGetPanelName() {
        TUtils.logd(TAG, "doGetPanelName");
        return doGetPanelName_native();
    }

    public boolean doResetUserSettings() {
        TUtils.logd(TAG, "doResetUserSettings");
        return doResetUserSettings_native();
    }

    /**
     * cmd is passed through unchanged, as in doCloneTV2USB; this class defines no constants for
     * it.
     */
    public boolean doCloneUSB2TV(int cmd) {
        TUtils.logd(TAG, "doCloneUSB2TV");
        return doCloneUSB2TV_native(cmd);
    }

    public boolean doCloneTV2USB(int cmd) {
        TUtils.logd(TAG, "doCloneTV2USB");
        return doCloneTV2USB_native(cmd);
    }

    /**
     * The three components go to native in r, g, b order with no range check in Java, so
     * out-of-range values arrive there as they are.
     */
    public boolean doSetPatternRGB(int r, int g, int b) {
        TUtils.logd(TAG, "doSetPatternRGB");
        return doSetPatternRGB_native(r, g, b);
    }

    /**
     * Nothing in Java is invalidated or notified when the list is cleared, since this class holds
     * no channel data.
     */
    public boolean doCleanChannelList() {
        TUtils.logd(TAG, "doCleanChannelList");
        return doCleanChannelList_native();
    }

    /**
     * All five values are forwarded in declaration order; name is not checked for null or length
     * here, and the int result is returned raw.
     */
    public int doPalPreSetChannel(int index, String name, int frequency, int videoStd, int audioStd) {
        TUtils.logd(TAG, "doPalPreSetChannel");
        return doPalPreSetChannel_native(index, name, frequency, videoStd, audioStd);
    }

    /**
     * Void, as are doCloseSerialPort and doOutSerialData, so none of the three serial calls gives
     * the caller a success or failure signal.
     */
    public void doOpenSerialPort() {
        TUtils.logd(TAG, "doOpenSerialPort");
        doOpenSerialPort_native();
    }

    public void doCloseSerialPort() {
        TUtils.logd(TAG, "doCloseSerialPort");
        doCloseSerialPort_native();
    }

    /**
     * The caller's array reference is handed over directly, with no copy, null check or separate
     * length argument in Java.
     */
    public void doOutSerialData(byte[] buf) {
        TUtils.logd(TAG, "doOutSerialData");
        doOutSerialData_native(buf);
    }

    /**
     * mode and id together select a curve entry and the value comes back raw. doSetCurve takes the
     * same pair plus the new value but returns nothing, so a write can only be confirmed by
     * reading it back here.
     */
    public int doGetCurve(int mode, int id) {
        TUtils.logd(TAG, "doGetCurve");
        return doGetCurve_native(mode, id);
    }

    public void doSetCurve(int mode, int id, int value) {
        TUtils.logd(TAG, "doSetCurve");
        doSetCurve_native(mode, id, value);
    }

    /**
     * The command string is passed unchanged and nothing is returned, so the caller sees neither
     * the outcome nor any output.
     */
    public void doShellExecute(String command) {
        TUtils.logd(TAG, "doShellExecute");
        doShellExecute_native(command);
    }

    /**
     * x, y and mode go straight to native and the returned array is handed back as is, without the
     * null-to-empty conversion that DtvPvrPlayerApi applies to its arrays.
     */
    public int[] doGetPanelPixel(int x, int y, int mode) {
        TUtils.logd(TAG, "doGetPanelPixel");
        return doGetPanelPixel_native(x, y, mode);
    }

    /**
     * This and the other version getters return the native strings without parsing, so no version
     * comparison or format check happens in Java.
     */
    public String doGetBootCodeVersion() {
        TUtils.logd(TAG, "doGetBootCodeVersion");
        return doGetBootCodeVersion_native();
    }

    public String doGetLocalDimmingVersion() {
        TUtils.logd(TAG, "doGetLocalDimmingVersion");
        return doGetLocalDimmingVersion_native();
    }

    public boolean doSetAutoADCColor() {
        TUtils.logd(TAG, "doSetAutoADCColor");
        return doSetAutoADCColor_native();
    }

    /**
     * This and the user, device, register and serial-number getters return strings exactly as
     * native gives them, with no format check or trimming.
     */
    public String doGetMacAddress() {
        TUtils.logd(TAG, "doGetMacAddress");
        return doGetMacAddress_native();
    }

    public String doGetUserID() {
        TUtils.logd(TAG, "doGetUserID");
        return doGetUserID_native();
    }

    public String doGetDeviceID() {
        TUtils.logd(TAG, "doGetDeviceID");
        return doGetDeviceID_native();
    }

    public String doGetRegisterCode() {
        TUtils.logd(TAG, "doGetRegisterCode");
        return doGetRegisterCode_native();
    }

    public String doGetOperatorName() {
        TUtils.logd(TAG, "doGetOperatorName");
        return doGetOperatorName_native();
    }

    /**
     * Void, so whether the flag took effect is not reported; doGetOperatorName is the only related
     * read.
     */
    public void doSetOperator(boolean isOperator) {
        TUtils.logd(TAG, "doSetOperator");
        doSetOperator_native(isOperator);
    }

    /**
     * doGetWatchDog reads from native each time rather than remembering the value passed here, so
     * it reflects the native state, not necessarily the last call.
     */
    public boolean doSetWatchDog(boolean isWatchDog) {
        TUtils.logd(TAG, "doSetWatchDog");
        return doSetWatchDog_native(isWatchDog);
    }

    public boolean doGetWatchDog() {
        TUtils.logd(TAG, "doGetWatchDog");
        return doGetWatchDog_native();
    }

    /**
     * port is passed unchanged; its numbering is decided on the native side.
     */
    public boolean doGetHDCPStatus(int port) {
        TUtils.logd(TAG, "doGetHDCPStatus");
        return doGetHDCPStatus_native(port);
    }

    /**
     * The enum is sent as its ordinal: the first constant becomes 0 and the third becomes 2, so
     * reordering or inserting constants changes which update native receives. A null index throws
     * NullPointerException at ordinal(), after the log line and before any native call.
     */
    public boolean doUSBUpdate(EnTCLUSBUpdate index) {
        TUtils.logd(TAG, "doUSBUpdate");
        return doUSBUpdate_native(index.ordinal());
    }

    public String doGetSnCode() {
        TUtils.logd(TAG, "doGetSnCode");
        return doGetSnCode_native();
    }

    /**
     * command values for this and the sync-status setter below are passed raw; no constants for
     * them exist in this class.
     */
    public boolean doSetBluetooth3dWorkStatus(int command) {
        TUtils.logd(TAG, "doSetBluetooth3dWorkStatus");
        return doSetBluetooth3dWorkStatus_native(command);
    }

    public boolean doSetBluetooth3dSyncStatus(int command) {
        TUtils.logd(TAG, "doSetBluetooth3dSyncStatus");
        return doSetBluetooth3dSyncStatus_native(command);
    }

    public String doGetProjectName() {
        TUtils.logd(TAG, "doGetProjectName");
        return doGetProjectName_native();
    }

    public String doGetStbcCodeVersion() {
        TUtils.logd(TAG, "doGetStbcCodeVersion");
        return doGetStbcCodeVersion_native();
    }

    public String doGetFrcCodeVersion() {
        TUtils.logd(TAG, "doGetFrcCodeVersion");
        return doGetFrcCodeVersion_native();
    }

    public String doGetSitasCodeVersion() {
        TUtils.logd(TAG, "doGetSitasCodeVersion");
        return doGetSitasCodeVersion_native();
    }

    public String doGetBuildCodeVersion() {
        TUtils.logd(TAG, "doGetBuildCodeVersion");
        return doGetBuildCodeVersion_native();
    }

    /**
     * Like the PVR, auto-shop, user-ID-status, BGM, NMR and DVBT2 pairs below, the value lives
     * only on the native side, and the getter reads it back from there.
     */
    public boolean doSetSupportChildMode(boolean enable) {
        TUtils.logd(TAG, "doSetSupportChildMode");
        return doSetSupportChildMode_native(enable);
    }

    public boolean doGetSupportChildMode() {
        TUtils.logd(TAG, "doGetSupportChildMode");
        return doGetSupportChildMode_native();
    }

    public boolean doMacAddrUpgrade() {
        TUtils.logd(TAG, "doMacAddrUpgrade");
        return doMacAddrUpgrade_native();
    }

    public boolean doGetUartStatus() {
        TUtils.logd(TAG, "doGetUartStatus");
        return doGetUartStatus_native();
    }

    /**
     * Returned as a raw int; no sign or range is assumed here, so a negative value reaches the
     * caller unchanged.
     */
    public int doGetGammaOffset() {
        TUtils.logd(TAG, "doGetGammaOffset");
        return doGetGammaOffset_native();
    }

    /**
     * The array is returned as native builds it; the Java side neither copies nor checks it.
     */
    public int[] doGetProjectIDArray() {
        TUtils.logd(TAG, "doGetProjectIDArray");
        return doGetProjectIDArray_native();
    }

    /**
     * command, brand and size are forwarded in that order; void, so no confirmation result comes
     * back to the caller.
     */
    public void facCmdsConfirm(int command, int brand, int size) {
        TUtils.logd(TAG, "facCmdsConfirm");
        facCmdsConfirm_native(command, brand, size);
    }

    /**
     * This and the other has...Key checks return only a boolean for presence; no key data passes
     * through them.
     */
    public boolean hasCIKey() {
        TUtils.logd(TAG, "hasCIKey");
        return hasCIKey_native();
    }

    /**
     * Unlike the has...Key checks, this returns a String, passed through unchanged.
     */
    public String doGetDrmKeyCode() {
        TUtils.logd(TAG, "doGetDrmKeyCode");
        return doGetDrmKeyCode_native();
    }

    public String doGetDSPDriverVersion() {
        TUtils.logd(TAG, "doGetDSPDriverVersion");
        return doGetDSPDriverVersion_native();
    }

    public boolean doGetDRMStatus() {
        TUtils.logd(TAG, "doGetDRMStatus");
        return doGetDRMStatus_native();
    }

    public boolean doSetPVRStatus(boolean state) {
        TUtils.logd(TAG, "doSetPVRStatus");
        return doSetPVRStatus_native(state);
    }

    public boolean doGetPVRStatus() {
        TUtils.logd(TAG, "doGetPVRStatus");
        return doGetPVRStatus_native();
    }

    public boolean doSetAutoShopMode(boolean state) {
        TUtils.logd(TAG, "doSetAutoShopMode");
        return doSetAutoShopMode_native(state);
    }

    public boolean doGetAutoShopMode() {
        TUtils.logd(TAG, "doGetAutoShopMode");
        return doGetAutoShopMode_native();
    }

    public String doGetTconVersion() {
        TUtils.logd(TAG, "doGetTconVersion");
        return doGetTconVersion_native();
    }

    public String doGetConfigPackVersion() {
        TUtils.logd(TAG, "doGetConfigPackVersion");
        return doGetConfigPackVersion_native();
    }

    public boolean hasWideVineKey() {
        TUtils.logd(TAG, "hasWideVineKey");
        return hasWideVineKey_native();
    }

    public boolean hasAttestationKey() {
        TUtils.logd(TAG, "hasAttestationKey");
        return hasAttestationKey_native();
    }

    public boolean hasNetflixMGKKey() {
        TUtils.logd(TAG, "hasNetflixMGKKey");
        return hasNetflixMGKKey_native();
    }

    public boolean hasPlayReadyKey() {
        TUtils.logd(TAG, "hasPlayReadyKey");
        return hasPlayReadyKey_native();
    }

    public boolean doGetGetUserIDStatus() {
        TUtils.logd(TAG, "doGetGetUserIDStatus");
        return doGetGetUserIDStatus_native();
    }

    public boolean doSetGetUserIDStatus(boolean state) {
        TUtils.logd(TAG, "doSetGetUserIDStatus");
        return doSetGetUserIDStatus_native(state);
    }

    public boolean doGetBGM() {
        TUtils.logd(TAG, "doGetBGM");
        return doGetBGM_native();
    }

    public boolean doSetBGM(boolean status) {
        TUtils.logd(TAG, "doSetBGM");
        return doSetBGM_native(status);
    }

    public boolean doGetNMR() {
        TUtils.logd(TAG, "doGetNMR");
        return doGetNMR_native();
    }

    public boolean doSetNMR(boolean status) {
        TUtils.logd(TAG, "doSetNMR");
        return doSetNMR_native(status);
    }

    /**
     * The mode is an int both ways; doSetDVBT2ModeValue reports success as a boolean, and no value
     * has a meaning defined in Java.
     */
    public int doGetDVBT2ModeValue() {
        TUtils.logd(TAG, "doGetDVBT2ModeValue");
        return doGetDVBT2ModeValue_native();
    }

    public boolean doSetDVBT2ModeValue(int status) {
        TUtils.logd(TAG, "doSetDVBT2ModeValue");
        return doSetDVBT2ModeValue_native(status);
    }

    public boolean doGetHbbTVMode() {
        TUtils.logd(TAG, "doGetHbbTVMode");
        return doGetHbbTVMode_native();
    }

    public boolean doSetHbbTVMode(boolean state) {
        TUtils.logd(TAG, "doSetHbbTVMode");
        return doSetHbbTVMode_native(state);
    }

    /**
     * Reading returns a String while doSetRunningTime takes an int, so a written value cannot be
     * compared with the read-back directly; Java does no formatting in either direction.
     */
    public String doGetRunningTimeString() {
        TUtils.logd(TAG, "doGetRunningTimeString");
        return doGetRunningTimeString_native();
    }

    public boolean doSetRunningTime(int time) {
        TUtils.logd(TAG, "doSetRunningTime");
        return doSetRunningTime_native(time);
    }

    /**
     * url is forwarded without validation; doStartRecordTS does the same with its url.
     */
    public boolean doOpenHbbtvPortal(String url) {
        TUtils.logd(TAG, "doOpenHbbtvPortal");
        return doOpenHbbtvPortal_native(url);
    }

    public boolean doStartRecordTS(String url) {
        TUtils.logd(TAG, "doStartRecordTS");
        return doStartRecordTS_native(url);
    }

    public boolean doStopRecordTS() {
        TUtils.logd(TAG, "doStopRecordTS");
        return doStopRecordTS_native();
    }

    /**
     * type selects which field is read; doSetHotelInfo writes its string under a type, so reads
     * and writes must use the same numbering to refer to the same field.
     */
    public String doGetHotelInfo(int type) {
        TUtils.logd(TAG, "doGetHotelInfo");
        return doGetHotelInfo_native(type);
    }

    public boolean doSetHotelInfo(int type, String string) {
        TUtils.logd(TAG, "doSetHotelInfo");
        return doSetHotelInfo_native(type, string);
    }

    public String doGetTvModelName() {
        TUtils.logd(TAG, "doGetTvModelName");
        return doGetTvModelName_native();
    }

    public String doGetClientTypeFromFile() {
        TUtils.logd(TAG, "doGetClientTypeFromFile");
        return doGetClientTypeFromFile_native();
    }

    /**
     * attr selects the item and the String comes back unchanged; doSetInformation also takes an
     * attr with a string, but nothing here ties the two numberings together.
     */
    public String doGetLaserInfo(int attr) {
        TUtils.logd(TAG, "doGetLaserInfo");
        return doGetLaserInfo_native(attr);
    }

    public boolean doSetInformation(int attr, String str) {
        TUtils.logd(TAG, "doSetInformation");
        return doSetInformation_native(attr, str);
    }

    /**
     * Instance natives bound by JNI naming to this class and package: renaming a method, changing
     * a parameter type or moving the class breaks the binding, and the call fails with
     * UnsatisfiedLinkError. Being non-static, each receives the singleton as its object.
     */
    private native int doGetAttribute_native(int id);
    private native boolean doSetAttribute_native(int id, int value);
    private native String doGetPanelName_native();
    private native boolean doResetUserSettings_native();
    private native boolean doCloneUSB2TV_native(int cmd);
    private native boolean doCloneTV2USB_native(int cmd);
    private native boolean doSetPatternRGB_native(int r, int g, int b);
    private native boolean doCleanChannelList_native();
    private native int doPalPreSetChannel_native(int index, String name, int frequency, int videoStd, int audioStd);
    private native void doOpenSerialPort_native();
    private native void doCloseSerialPort_native();
    private native void doOutSerialData_native(byte[] buf);
    private native int doGetCurve_native(int mode, int id);
    private native void doSetCurve_native(int mode, int id, int value);
    private native void doShellExecute_native(String command);
    private native int[] doGetPanelPixel_native(int x, int y, int mode);
    private native String doGetBootCodeVersion_native();
    private native String doGetLocalDimmingVersion_native();
    private native boolean doSetAutoADCColor_native();
    private native String doGetMacAddress_native();
    private native String doGetUserID_native();
    private native String doGetDeviceID_native();
    private native String doGetRegisterCode_native();
    private native String doGetOperatorName_native();
    private native void doSetOperator_native(boolean isOperator);
    private native boolean doSetWatchDog_native(boolean isWatchDog);
    private native boolean doGetWatchDog_native();
    private native boolean doGetHDCPStatus_native(int port);
    /**
     * Receives the ordinal computed in doUSBUpdate, not the enum itself.
     */
    private native boolean doUSBUpdate_native(int index);
    private native String doGetSnCode_native();
    private native boolean doSetBluetooth3dWorkStatus_native(int command);
    private native boolean doSetBluetooth3dSyncStatus_native(int command);
    private native String doGetProjectName_native();
    private native String doGetStbcCodeVersion_native();
    private native String doGetFrcCodeVersion_native();
    private native String doGetSitasCodeVersion_native();
    private native String doGetBuildCodeVersion_native();
    private native boolean doSetSupportChildMode_native(boolean enable);
    private native boolean doGetSupportChildMode_native();
    private native boolean doMacAddrUpgrade_native();
    private native boolean doGetUartStatus_native();
    private native int doGetGammaOffset_native();
    private native int[] doGetProjectIDArray_native();
    private native void facCmdsConfirm_native(int command, int brand, int size);
    private native boolean hasCIKey_native();
    private native String doGetDrmKeyCode_native();
    private native String doGetDSPDriverVersion_native();
    private native boolean doGetDRMStatus_native();
    private native boolean doSetPVRStatus_native(boolean state);
    private native boolean doGetPVRStatus_native();
    private native boolean doSetAutoShopMode_native(boolean state);
    private native boolean doGetAutoShopMode_native();
    private native String doGetTconVersion_native();
    private native String doGetConfigPackVersion_native();
    private native boolean hasWideVineKey_native();
    private native boolean hasAttestationKey_native();
    private native boolean hasNetflixMGKKey_native();
    private native boolean hasPlayReadyKey_native();
    private native boolean doGetGetUserIDStatus_native();
    private native boolean doSetGetUserIDStatus_native(boolean state);
    private native boolean doGetBGM_native();
    private native boolean doSetBGM_native(boolean status);
    private native boolean doGetNMR_native();
    private native boolean doSetNMR_native(boolean status);
    private native int doGetDVBT2ModeValue_native();
    private native boolean doSetDVBT2ModeValue_native(int status);
    private native boolean doGetHbbTVMode_native();
    private native boolean doSetHbbTVMode_native(boolean state);
    private native String doGetRunningTimeString_native();
    private native boolean doSetRunningTime_native(int time);
    private native boolean doOpenHbbtvPortal_native(String url);
    private native boolean doStartRecordTS_native(String url);
    private native boolean doStopRecordTS_native();
    private native String doGetHotelInfo_native(int type);
    private native boolean doSetHotelInfo_native(int type, String string);
    private native String doGetTvModelName_native();
    private native String doGetClientTypeFromFile_native();
    private native String doGetLaserInfo_native(int attr);
    /**
     * The boolean result reaches doSetInformation's caller unchanged.
     */
    private native boolean doSetInformation_native(int attr, String str);
}
