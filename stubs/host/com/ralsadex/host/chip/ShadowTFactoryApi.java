package com.ralsadex.host.chip;

import com.ralsadex.tosapi.atv.TFactoryApi;
import com.ralsadex.tosapi.model.DvbChannelInfo;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the TV chip's factory functions behind TFactoryApi. The chip's factory items are
 * kept in memory under the name of the call without its get/set prefix ("Attribute" + id, "BGM",
 * "HotelInfo" + type, ...): a value that is set is read back, a command is kept as the last one
 * received; cleaning and presetting channels work on the chip's channel table
 * (ShadowTvChannelApi). Items that only the factory writes (versions, IDs, keys) are given by a run or test
 * through {@link #set}.
 */
@Implements(value = TFactoryApi.class, isInAndroidSdk = false)
public class ShadowTFactoryApi {
    private static final Map<String, Object> sItems = new HashMap<>();

    /** Puts an item into the chip, as the factory line does. */
    public static void set(String item, Object value) {
        sItems.put(item, value);
    }

    /** What the chip holds for an item, or null. */
    public static Object get(String item) {
        return sItems.get(item);
    }

    private static Object item(String item, Object fallback) {
        Object value = sItems.get(item);
        return value != null ? value : fallback;
    }

    @Implementation
    protected int doGetAttribute_native(int id) {
        return (Integer) item("Attribute" + id, 0);
    }

    @Implementation
    protected boolean doSetAttribute_native(int id, int value) {
        sItems.put("Attribute" + id, value);
        return true;
    }

    @Implementation
    protected String doGetPanelName_native() {
        return (String) item("PanelName", "");
    }

    @Implementation
    protected boolean doResetUserSettings_native() {
        sItems.keySet().removeIf(k -> k.startsWith("Attribute"));
        return true;
    }

    @Implementation
    protected boolean doCloneUSB2TV_native(int cmd) {
        sItems.put("CloneUSB2TV", cmd);
        return true;
    }

    @Implementation
    protected boolean doCloneTV2USB_native(int cmd) {
        sItems.put("CloneTV2USB", cmd);
        return true;
    }

    @Implementation
    protected boolean doSetPatternRGB_native(int r, int g, int b) {
        sItems.put("Pattern", new int[] {r, g, b});
        return true;
    }

    @Implementation
    protected boolean doCleanChannelList_native() {
        ShadowTvChannelApi.channels().clear();
        ShadowTvChannelApi.channelsUpdated();
        return true;
    }

    /**
     * Adds the analogue channel with its video and sound standard as number index of the current
     * tuner: 0, or -1 (nothing added) for a negative number or a frequency below 1.
     */
    @Implementation
    protected int doPalPreSetChannel_native(int index, String name, int frequency, int videoStd, int audioStd) {
        if (index < 0 || frequency <= 0) {
            return -1;
        }
        DvbChannelInfo c = ShadowTvChannelApi.channel(
                ShadowTvChannelApi.addChannel(ShadowTuner.getCurrentTuner(), 0, index, name, frequency, 0));
        c.colorSystem = videoStd;
        c.soundSystem = audioStd;
        ShadowTvChannelApi.channelsUpdated();
        return 0;
    }

    @Implementation
    protected void doOpenSerialPort_native() {
        sItems.put("SerialPort", true);
    }

    @Implementation
    protected void doCloseSerialPort_native() {
        sItems.put("SerialPort", false);
    }

    @Implementation
    protected void doOutSerialData_native(byte[] buf) {
        if (Boolean.TRUE.equals(sItems.get("SerialPort"))) {
            sItems.put("SerialData", buf.clone());
        }
    }

    @Implementation
    protected int doGetCurve_native(int mode, int id) {
        return (Integer) item("Curve" + mode + ":" + id, 0);
    }

    @Implementation
    protected void doSetCurve_native(int mode, int id, int value) {
        sItems.put("Curve" + mode + ":" + id, value);
    }

    @Implementation
    protected void doShellExecute_native(String command) {
        sItems.put("ShellExecute", command);
    }

    @Implementation
    protected int[] doGetPanelPixel_native(int x, int y, int mode) {
        sItems.put("PanelPixel", new int[] {x, y, mode});
        return (int[]) item("Pattern", new int[] {0, 0, 0});
    }

    @Implementation
    protected String doGetBootCodeVersion_native() {
        return (String) item("BootCodeVersion", "");
    }

    @Implementation
    protected String doGetLocalDimmingVersion_native() {
        return (String) item("LocalDimmingVersion", "");
    }

    @Implementation
    protected boolean doSetAutoADCColor_native() {
        sItems.put("AutoADCColor", true);
        return true;
    }

    @Implementation
    protected String doGetMacAddress_native() {
        return (String) item("MacAddress", "");
    }

    @Implementation
    protected String doGetUserID_native() {
        return (String) item("UserID", "");
    }

    @Implementation
    protected String doGetDeviceID_native() {
        return (String) item("DeviceID", "");
    }

    @Implementation
    protected String doGetRegisterCode_native() {
        return (String) item("RegisterCode", "");
    }

    @Implementation
    protected String doGetOperatorName_native() {
        return (String) item("OperatorName", "");
    }

    @Implementation
    protected void doSetOperator_native(boolean isOperator) {
        sItems.put("Operator", isOperator);
    }

    @Implementation
    protected boolean doSetWatchDog_native(boolean isWatchDog) {
        sItems.put("WatchDog", isWatchDog);
        return true;
    }

    @Implementation
    protected boolean doGetWatchDog_native() {
        return (Boolean) item("WatchDog", false);
    }

    @Implementation
    protected boolean doGetHDCPStatus_native(int port) {
        return (Boolean) item("HDCPStatus" + port, false);
    }

    @Implementation
    protected boolean doUSBUpdate_native(int index) {
        sItems.put("USBUpdate", index);
        return true;
    }

    @Implementation
    protected String doGetSnCode_native() {
        return (String) item("SnCode", "");
    }

    @Implementation
    protected boolean doSetBluetooth3dWorkStatus_native(int command) {
        sItems.put("Bluetooth3dWorkStatus", command);
        return true;
    }

    @Implementation
    protected boolean doSetBluetooth3dSyncStatus_native(int command) {
        sItems.put("Bluetooth3dSyncStatus", command);
        return true;
    }

    @Implementation
    protected String doGetProjectName_native() {
        return (String) item("ProjectName", "");
    }

    @Implementation
    protected String doGetStbcCodeVersion_native() {
        return (String) item("StbcCodeVersion", "");
    }

    @Implementation
    protected String doGetFrcCodeVersion_native() {
        return (String) item("FrcCodeVersion", "");
    }

    @Implementation
    protected String doGetSitasCodeVersion_native() {
        return (String) item("SitasCodeVersion", "");
    }

    @Implementation
    protected String doGetBuildCodeVersion_native() {
        return (String) item("BuildCodeVersion", "");
    }

    @Implementation
    protected boolean doSetSupportChildMode_native(boolean enable) {
        sItems.put("SupportChildMode", enable);
        return true;
    }

    @Implementation
    protected boolean doGetSupportChildMode_native() {
        return (Boolean) item("SupportChildMode", false);
    }

    @Implementation
    protected boolean doMacAddrUpgrade_native() {
        sItems.put("MacAddrUpgrade", true);
        return true;
    }

    @Implementation
    protected boolean doGetUartStatus_native() {
        return (Boolean) item("UartStatus", false);
    }

    @Implementation
    protected int doGetGammaOffset_native() {
        return (Integer) item("GammaOffset", 0);
    }

    @Implementation
    protected int[] doGetProjectIDArray_native() {
        return (int[]) item("ProjectIDArray", new int[0]);
    }

    @Implementation
    protected void facCmdsConfirm_native(int command, int brand, int size) {
        sItems.put("FacCmdsConfirm", new int[] {command, brand, size});
    }

    @Implementation
    protected boolean hasCIKey_native() {
        return (Boolean) item("CIKey", false);
    }

    @Implementation
    protected String doGetDrmKeyCode_native() {
        return (String) item("DrmKeyCode", "");
    }

    @Implementation
    protected String doGetDSPDriverVersion_native() {
        return (String) item("DSPDriverVersion", "");
    }

    @Implementation
    protected boolean doGetDRMStatus_native() {
        return (Boolean) item("DRMStatus", false);
    }

    @Implementation
    protected boolean doSetPVRStatus_native(boolean state) {
        sItems.put("PVRStatus", state);
        return true;
    }

    @Implementation
    protected boolean doGetPVRStatus_native() {
        return (Boolean) item("PVRStatus", false);
    }

    @Implementation
    protected boolean doSetAutoShopMode_native(boolean state) {
        sItems.put("AutoShopMode", state);
        return true;
    }

    @Implementation
    protected boolean doGetAutoShopMode_native() {
        return (Boolean) item("AutoShopMode", false);
    }

    @Implementation
    protected String doGetTconVersion_native() {
        return (String) item("TconVersion", "");
    }

    @Implementation
    protected String doGetConfigPackVersion_native() {
        return (String) item("ConfigPackVersion", "");
    }

    @Implementation
    protected boolean hasWideVineKey_native() {
        return (Boolean) item("WideVineKey", false);
    }

    @Implementation
    protected boolean hasAttestationKey_native() {
        return (Boolean) item("AttestationKey", false);
    }

    @Implementation
    protected boolean hasNetflixMGKKey_native() {
        return (Boolean) item("NetflixMGKKey", false);
    }

    @Implementation
    protected boolean hasPlayReadyKey_native() {
        return (Boolean) item("PlayReadyKey", false);
    }

    @Implementation
    protected boolean doGetGetUserIDStatus_native() {
        return (Boolean) item("GetUserIDStatus", false);
    }

    @Implementation
    protected boolean doSetGetUserIDStatus_native(boolean state) {
        sItems.put("GetUserIDStatus", state);
        return true;
    }

    @Implementation
    protected boolean doGetBGM_native() {
        return (Boolean) item("BGM", false);
    }

    @Implementation
    protected boolean doSetBGM_native(boolean status) {
        sItems.put("BGM", status);
        return true;
    }

    @Implementation
    protected boolean doGetNMR_native() {
        return (Boolean) item("NMR", false);
    }

    @Implementation
    protected boolean doSetNMR_native(boolean status) {
        sItems.put("NMR", status);
        return true;
    }

    @Implementation
    protected int doGetDVBT2ModeValue_native() {
        return (Integer) item("DVBT2ModeValue", 0);
    }

    @Implementation
    protected boolean doSetDVBT2ModeValue_native(int status) {
        sItems.put("DVBT2ModeValue", status);
        return true;
    }

    @Implementation
    protected boolean doGetHbbTVMode_native() {
        return (Boolean) item("HbbTVMode", false);
    }

    @Implementation
    protected boolean doSetHbbTVMode_native(boolean state) {
        sItems.put("HbbTVMode", state);
        return true;
    }

    @Implementation
    protected String doGetRunningTimeString_native() {
        return String.valueOf(item("RunningTime", 0));
    }

    @Implementation
    protected boolean doSetRunningTime_native(int time) {
        sItems.put("RunningTime", time);
        return true;
    }

    @Implementation
    protected boolean doOpenHbbtvPortal_native(String url) {
        sItems.put("OpenHbbtvPortal", url);
        return true;
    }

    @Implementation
    protected boolean doStartRecordTS_native(String url) {
        sItems.put("RecordTS", url);
        return true;
    }

    @Implementation
    protected boolean doStopRecordTS_native() {
        return sItems.remove("RecordTS") != null;
    }

    @Implementation
    protected String doGetHotelInfo_native(int type) {
        return (String) item("HotelInfo" + type, "");
    }

    @Implementation
    protected boolean doSetHotelInfo_native(int type, String string) {
        sItems.put("HotelInfo" + type, string);
        return true;
    }

    @Implementation
    protected String doGetTvModelName_native() {
        return (String) item("TvModelName", "");
    }

    @Implementation
    protected String doGetClientTypeFromFile_native() {
        return (String) item("ClientTypeFromFile", "");
    }

    @Implementation
    protected String doGetLaserInfo_native(int attr) {
        return (String) item("Information" + attr, "");
    }

    @Implementation
    protected boolean doSetInformation_native(int attr, String str) {
        sItems.put("Information" + attr, str);
        return true;
    }

    @Resetter
    public static void reset() {
        sItems.clear();
    }
}
