package com.ralsadex.host.chip;

import com.ralsadex.tosapi.atv.TvFunctionApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.FunctionEvent;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the TV chip's general-function natives behind TvFunctionApi: auto standby, menu
 * language, a pending power-off, HbbTV and its cookies, the DivX codes (none: the set has no DivX
 * registration), power backlight, the IP-EPG guide switch, reboot and SITA state, and the network
 * info that the TV service hands to the chip when the chip asks for it (EventNotify.FUNCTION_EVENT,
 * code 1348).
 * resetDefault puts the settings back to the chip's defaults.
 */
@Implements(value = TvFunctionApi.class, isInAndroidSdk = false)
public class ShadowTvFunctionApi {
    private static int sAutoStandby;
    private static int sMenuLanguage;
    private static boolean sPowerOffPending;
    private static boolean sHbbtv;
    private static boolean sHbbtvCookie;
    private static String sDivxReg;
    private static String sDivxDeact;
    private static boolean sBacklight;
    private static boolean sIpepg;
    private static boolean sRebootReady;
    private static boolean sSitaTerminated;
    private static final Map<Integer, String[]> sNetworkInfo = new HashMap<>();
    private static int sConnectType = -1;
    private static final Map<Integer, Integer> sConnectStatus = new HashMap<>();

    /** The chip's code asking the TV service for network info (TclTvService). */
    public static final int NETWORK_INFO_UPDATE = 1348;

    /**
     * The chip asks for network info: cmdType 1 the full info, 2 the connect type, 3 the connect
     * status; deviceType 0 wired, 1 Wi-Fi.
     */
    public static void requestNetworkInfo(int cmdType, int deviceType) {
        EventNotify.onEventNotify(EventNotify.FUNCTION_EVENT,
                new FunctionEvent(NETWORK_INFO_UPDATE, cmdType, deviceType));
    }

    public static boolean isPowerOffPending() {
        return sPowerOffPending;
    }

    /** The network info last received for a device type (0 wired, 1 Wi-Fi): ip, mask, gateway, dns, mac; or null. */
    public static String[] getNetworkInfo(int deviceType) {
        String[] info = sNetworkInfo.get(deviceType);
        return info == null ? null : info.clone();
    }

    /** The connect type last received, or -1. */
    public static int getNetworkConnectType() {
        return sConnectType;
    }

    /** The connect status last received for a device type, or -1. */
    public static int getNetworkConnectStatus(int deviceType) {
        Integer status = sConnectStatus.get(deviceType);
        return status == null ? -1 : status;
    }

    @Implementation
    protected static int getAutoStandbyMode_native() {
        return sAutoStandby;
    }

    @Implementation
    protected static void setAutoStandbyMode_native(int mode) {
        sAutoStandby = mode;
    }

    @Implementation
    protected static int getMenuLanguage_native() {
        return sMenuLanguage;
    }

    @Implementation
    protected static void setMenuLanguage_native(int lang) {
        sMenuLanguage = lang;
    }

    @Implementation
    protected static int powerOff_native() {
        sPowerOffPending = true;
        return 0;
    }

    /** Fails (-1) when no power-off is pending. */
    @Implementation
    protected static int cancelPowerOff_native() {
        if (!sPowerOffPending) {
            return -1;
        }
        sPowerOffPending = false;
        return 0;
    }

    @Implementation
    protected static int resetDefault_native() {
        sAutoStandby = 0;
        sMenuLanguage = 0;
        sHbbtv = false;
        sHbbtvCookie = false;
        sBacklight = false;
        sIpepg = false;
        return 0;
    }

    @Implementation
    protected static boolean isHbbtvOn_native() {
        return sHbbtv;
    }

    @Implementation
    protected static void setHbbtvOn_native(boolean on) {
        sHbbtv = on;
    }

    @Implementation
    protected static boolean isHbbtvCookieOn_native() {
        return sHbbtvCookie;
    }

    @Implementation
    protected static void setHbbtvCookieOn_native(boolean on) {
        sHbbtvCookie = on;
    }

    @Implementation
    protected static String getDivxRegcode_native() {
        return sDivxReg;
    }

    @Implementation
    protected static String getDivxDeactivecode_native() {
        return sDivxDeact;
    }

    @Implementation
    protected static void setPowerBacklight_native(boolean enable) {
        sBacklight = enable;
    }

    @Implementation
    protected static boolean getPowerBacklightSate_native() {
        return sBacklight;
    }

    @Implementation
    protected static void setIpepgGuideSwitch_native(boolean enable) {
        sIpepg = enable;
    }

    @Implementation
    protected static boolean getIpepgGuideSwitch_native() {
        return sIpepg;
    }

    @Implementation
    protected static int readyForReboot_native() {
        sRebootReady = true;
        return 0;
    }

    @Implementation
    protected static int sitaTerminate_native() {
        sSitaTerminated = true;
        return 0;
    }

    @Implementation
    protected static void setNetworkInfo_native(int deviceType, String ip, String mask,
            String gateway, String dns, String mac) {
        sNetworkInfo.put(deviceType, new String[] {ip, mask, gateway, dns, mac});
    }

    @Implementation
    protected static void setNetwork_connect_type_native(int type) {
        sConnectType = type;
    }

    @Implementation
    protected static void setNetwork_connect_status_native(int deviceType, int status) {
        sConnectStatus.put(deviceType, status);
    }

    @Resetter
    public static void reset() {
        sAutoStandby = 0;
        sMenuLanguage = 0;
        sPowerOffPending = false;
        sHbbtv = false;
        sHbbtvCookie = false;
        sDivxReg = null;
        sDivxDeact = null;
        sBacklight = false;
        sIpepg = false;
        sRebootReady = false;
        sSitaTerminated = false;
        sNetworkInfo.clear();
        sConnectType = -1;
        sConnectStatus.clear();
    }
}
