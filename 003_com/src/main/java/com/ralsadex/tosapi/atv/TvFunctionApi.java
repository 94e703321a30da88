/*
 * Wraps general TV system functions as a singleton whose public methods each call one static
 * native method. Arguments are passed through unchanged, and results, whether int return codes,
 * booleans or strings, are returned without checks. No state is held beyond the shared instance.
 */
package com.ralsadex.tosapi.atv;

/**
 * No constructor is declared, so Java supplies a public one, and instances can also be made with
 * new; getInstance returns the shared one.
 */
public class TvFunctionApi {
    public static final String TAG = "TvFunctionApi";

    /**
     * Volatile is required for the double-checked locking below to publish a fully built instance.
     */
    private static volatile TvFunctionApi sInstance = null;

    /**
     * The instance is created only once, under the class lock, and later calls return it without
     * locking.
     */
    public static TvFunctionApi getInstance() {
        if (sInstance == null) {
            synchronized (TvFunctionApi.class) {
                if (sInstance == null) {
                    sInstance = new TvFunctionApi();
                }
            }
        }
        return sInstance;
    }

    public void setAutoStandbyMode(int mode) {
        setAutoStandbyMode_native(mode);
    }

    public int getAutoStandbyMode() {
        return getAutoStandbyMode_native();
    }

    public int getMenuLanguage() {
        return getMenuLanguage_native();
    }

    public void setMenuLanguage(int lang) {
        setMenuLanguage_native(lang);
    }

    public int powerOff() {
        // The native int result is returned unchanged; this class gives no meaning to particular
        // codes.
        return powerOff_native();
    }

    public int cancelPowerOff() {
        return cancelPowerOff_native();
    }

    public int resetDefault() {
        return resetDefault_native();
    }

    public boolean isHbbtvOn() {
        return isHbbtvOn_native();
    }

    public void setHbbtvOn(boolean on){
        setHbbtvOn_native(on);
    }

    public boolean isHbbtvCookieOn() {
        return isHbbtvCookieOn_native();
    }

    public void setHbbtvCookieOn(boolean on) {
        setHbbtvCookieOn_native(on);
    }

    /**
     * Both code strings are returned directly from native code, with no caching, so each call asks
     * the native layer again.
     */
    public String getDivxRegcode() {
        return getDivxRegcode_native();
    }

    public String getDivxDeactivecode() {
        return getDivxDeactivecode_native();
    }

    public void setPowerBacklight(boolean enable) {
        setPowerBacklight_native(enable);
    }

    /**
     * The getter is named getPowerBacklightSate and reads through a native of the same spelling;
     * renaming it would also change the JNI binding.
     */
    public boolean getPowerBacklightSate() {
        return getPowerBacklightSate_native();
    }

    public void setIpepgGuideSwitch(boolean enable) {
        setIpepgGuideSwitch_native(enable);
    }

    public boolean getIpepgGuideSwitch() {
        return getIpepgGuideSwitch_native();
    }

    public int readyForReboot() {
        return readyForReboot_native();
    }

    public int sitaTerminate() {
        return sitaTerminate_native();
    }

    /**
     * Device type 0 is wired and 1 is Wi-Fi, as TclTvService sends them.
     */
    public void setNetworkInfo(int deviceType, String ip, String mask, String gateway, String dns,
            String mac) {
        // The five address strings are passed to native code as given; no format or null check is
        // done here.
        setNetworkInfo_native(deviceType, ip, mask, gateway, dns, mac);
    }

    public void setNetwork_connect_type(int type) {
        // Connection type and per-device connection status are set by separate native calls,
        // independent of setNetworkInfo.
        setNetwork_connect_type_native(type);
    }

    public void setNetwork_connect_status(int deviceType, int status) {
        setNetwork_connect_status_native(deviceType, status);
    }

    /**
     * All natives here are static, so they do not use the instance; the singleton only groups the
     * calls.
     */
    private static native int getAutoStandbyMode_native();

    private static native void setAutoStandbyMode_native(int mode);

    private static native int getMenuLanguage_native();

    private static native void setMenuLanguage_native(int lang);

    private static native int powerOff_native();

    private static native int cancelPowerOff_native();

    private static native int resetDefault_native();

    private static native boolean isHbbtvOn_native();

    private static native void setHbbtvOn_native(boolean on);

    private static native boolean isHbbtvCookieOn_native();

    private static native void setHbbtvCookieOn_native(boolean on);

    private static native String getDivxRegcode_native();

    private static native String getDivxDeactivecode_native();

    private static native void setPowerBacklight_native(boolean enable);

    private static native boolean getPowerBacklightSate_native();

    private static native void setIpepgGuideSwitch_native(boolean enable);

    private static native boolean getIpepgGuideSwitch_native();

    private static native int readyForReboot_native();

    private static native int sitaTerminate_native();

    private static native void setNetworkInfo_native(int deviceType, String ip, String mask,
            String gateway, String dns, String mac);

    private static native void setNetwork_connect_type_native(int type);

    private static native void setNetwork_connect_status_native(int deviceType, int status);
}
