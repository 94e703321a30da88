/*
 * Wraps the platform's TFactoryManager in a process-wide singleton and offers factory-mode
 * operations by forwarding each instance method's arguments unchanged to it. These cover panel and
 * version queries, integer attribute get/set, serial output, DRM key presence checks, hotel and
 * laser settings. getInstance builds the single FactoryManager lazily, and its constructor fetches
 * the TFactoryManager through TManager using the Context given on that first call. Every instance
 * method then reads the shared static mTFactoryManager, so results, validation and failure
 * behaviour come from the underlying manager. The many int constants carry no logic here; they are
 * named values for callers.
 */
package com.ralsadex.factory;

import android.content.Context;

import com.ralsadex.factory.commands.FactoryCommands;

import tvos.tv.TFactoryManager;
import tvos.tv.TManager;

public class FactoryManager {

    /**
     * Volatile so that a thread seeing a non-null value in getInstance's unlocked first check also
     * sees a fully constructed object, which the double-checked locking there depends on.
     */
    private static volatile FactoryManager sInstance = null;
    /**
     * Static but assigned in the private constructor, which only getInstance calls and only once,
     * so it is set once. It stays null until the first getInstance call finishes, and the instance
     * methods dereference it without a null check.
     */
    private static TFactoryManager mTFactoryManager = null;
    private Context mContext;

    /**
     * Uses the context only to look the factory manager up through TManager and does not keep it.
     */
    private FactoryManager(Context context) {
        mTFactoryManager = TManager.getInstance(context).getFactoryManager();
    }

    /**
     * Double-checked locking: the outer null check skips the class lock once the singleton exists,
     * and the inner check under the lock stops two threads that both saw null from each building
     * one. The context matters only on the very first call. Later calls return the existing
     * instance and ignore their argument, so calling first with an Activity and later with the
     * Application context still leaves the manager obtained through the Activity.
     */
    public static FactoryManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FactoryManager.class) {
                if (sInstance == null)
                    sInstance = new FactoryManager(context);
            }
        }
        return sInstance;
    }

    public String doGetPanelName() {
        return mTFactoryManager.getPanelName();
    }

    /**
     * Returns whatever int the manager reports for the key in state; this wrapper does no range
     * check on the key or on the result.
     */
    public int doGetAttribute(int state) {
        return mTFactoryManager.getAttribute(state);
    }

    /**
     * The boolean is the manager's own success report, passed back unchanged; nothing here retries
     * or records a failed write.
     */
    public boolean doSetAttribute(int state, int value) {
        return mTFactoryManager.setAttribute(state, value);
    }

    public boolean doResetUserSettings() {
        return mTFactoryManager.resetUserSettings();
    }

    /**
     * The state value goes through untouched, and its meaning is fixed by TFactoryManager.
     * doCloneTV2USB below works the same way in the other direction.
     */
    public boolean doCloneUSB2TV(int state) {
        return mTFactoryManager.cloneUSB2TV(state);
    }

    public boolean doCloneTV2USB(int state) {
        return mTFactoryManager.cloneTV2USB(state);
    }

    /**
     * Component values are passed with no clamping, so any range limit on r, g and b is enforced,
     * or not, by the manager.
     */
    public boolean doSetPatternRGB(int r, int g, int b) {
        return mTFactoryManager.setPatternRGB(r, g, b);
    }

    public boolean doCleanChannelList() {
        return mTFactoryManager.cleanChannelList();
    }

    /**
     * All five channel fields are forwarded in the same order, and the manager's int result is
     * returned as is.
     */
    public int doPalPreSetChannel(int index, String name, int frequency, int videoMode, int soundMode) {
        return mTFactoryManager.palPreSetChannel(index, name, frequency, videoMode, soundMode);
    }

    /**
     * No open or closed flag is kept here. The ordering between doOpenSerialPort, doOutSerialData
     * and doCloseSerialPort is left to the caller and the manager.
     */
    public void doOpenSerialPort() {
        mTFactoryManager.openSerialPort();
    }

    public void doCloseSerialPort() {
        mTFactoryManager.closeSerialPort();
    }

    /**
     * The array named len is the outgoing data itself, handed over by reference; this wrapper
     * makes no copy. A caller changing it after the call shares it with the manager.
     */
    public void doOutSerialData(byte[] len) {
        mTFactoryManager.outSerialData(len);
    }

    /**
     * The getter is keyed by (type, index), while doSetCurve takes (type, videoMode, value). The
     * two are not a mirrored pair at this level.
     */
    public int doGetCurve(int type, int index) {
        return mTFactoryManager.getCurve(type, index);
    }

    public void doSetCurve(int type, int videoMode, int value) {
        mTFactoryManager.setCurve(type, videoMode, value);
    }

    /**
     * Returns nothing, so a caller gets no exit status or output for the command through this
     * wrapper.
     */
    public void doShellExecute(String cmd) {
        mTFactoryManager.shellExecute(cmd);
    }

    /**
     * The argument order changes on the way through: callers pass (type, x, y) but the call goes
     * out as (x, y, type). For example, doGetPanelPixel(1, 100, 200) becomes getPanelPixel(100,
     * 200, 1). Keep this mapping if either signature changes.
     */
    public int[] doGetPanelPixel(int type, int x, int y) {
        return mTFactoryManager.getPanelPixel(x, y, type);
    }

    public String doGetBootCodeVersion() {
        return mTFactoryManager.getBootCodeVersion();
    }

    public String doGetLocalDimmingVersion() {
        return mTFactoryManager.getLocalDimmingVersion();
    }

    public String doGetDSPDriverVersion() {
        return mTFactoryManager.getDSPDriverVersion();
    }

    public boolean doSetAutoADCColor() {
        return mTFactoryManager.setAutoADCColor();
    }

    public String doGetMacAddress() {
        return mTFactoryManager.getMacAddress();
    }

    public String doGetUserID()
    {
        return mTFactoryManager.getUserID();
    }

    public String doGetDeviceID() {
        return mTFactoryManager.getDeviceID();
    }

    public String doGetRegisterCode() {
        return mTFactoryManager.getRegisterCode();
    }

    public String doGetOperatorName() {
        return mTFactoryManager.getOperatorName();
    }

    /**
     * Unlike most setters here it returns void, so a caller cannot tell from this call whether the
     * change took effect.
     */
    public void doSetOperator(boolean state) {
        mTFactoryManager.setOperator(state);
    }

    /**
     * doSetWatchDog and doGetWatchDog each forward to their own manager call. No cached copy of
     * the flag is held here, so a read always goes back to the manager.
     */
    public boolean doSetWatchDog(boolean state) {
        return mTFactoryManager.setWatchDog(state);
    }

    public boolean doGetWatchDog() {
        return mTFactoryManager.getWatchDog();
    }

    public boolean doGetHDCPStatus(int state) {
        return mTFactoryManager.getHDCPStatus(state);
    }

    public boolean doGetDRMStatus() {
        return mTFactoryManager.getDRMStatus();
    }

    public boolean doSetPVRStatus(boolean state) {
        return mTFactoryManager.setPVRStatus(state);
    }

    public boolean doGetPVRStatus() {
        return mTFactoryManager.getPVRStatus();
    }

    public boolean doSetAutoShopMode(boolean state) {
        return mTFactoryManager.setAutoShopMode(state);
    }

    public boolean doGetAutoShopMode() {
        return mTFactoryManager.getAutoShopMode();
    }

    /**
     * The update type is passed as the enum value itself, not as an int. The boolean is the
     * manager's result.
     */
    public boolean doUSBUpdate(EnTCLUSBUpdate type) {
        return mTFactoryManager.updateUSB(type);
    }

    public String doGetSnCode() {
        return mTFactoryManager.getSnCode();
    }

    /**
     * The 3D work and sync status setters take plain ints with no check here against any set of
     * allowed values.
     */
    public boolean doSetBluetooth3dWorkStatus(int status) {
        return mTFactoryManager.setBluetooth3dWorkStatus(status);
    }

    public boolean doSetBluetooth3dSyncStatus(int status) {
        return mTFactoryManager.setBluetooth3dSyncStatus(status);
    }

    public String doGetProjectName() {
        return mTFactoryManager.getProjectName();
    }

    public String doGetStbcCodeVersion() {
        return mTFactoryManager.getStbcCodeVersion();
    }

    public String doGetFrcCodeVersion() {
        return mTFactoryManager.getFrcCodeVersion();
    }

    public String doGetTconVersion() {
        return mTFactoryManager.getTconVersion();
    }

    public String doGetConfigPackVersion() {
        return mTFactoryManager.getConfigPackVersion();
    }

    public String doGetSitasCodeVersion() {
        return mTFactoryManager.getSitasCodeVersion();
    }

    public String doGetBuildCodeVersion() {
        return mTFactoryManager.getBuildCodeVersion();
    }


    public boolean doSetSupportChildMode(boolean state) {
        return mTFactoryManager.setSupportChildMode(state);
    }

    public boolean doGetSupportChildMode() {
        return mTFactoryManager.getSupportChildMode();
    }

    public boolean doMacAddrUpgradeByUSB() {
        return mTFactoryManager.upgradeMacAddrByUSB();
    }

    public boolean doGetUartStatus() {
        return mTFactoryManager.getUartStatus();
    }

    /**
     * Unlike the do-prefixed methods this returns an object, the FactoryCommands instance supplied
     * by the manager.
     */
    public FactoryCommands getFactoryCommands() {
        return mTFactoryManager.getFactoryCommands();
    }

    public int doGetGammaOffset() {
        return mTFactoryManager.getGammaOffset();
    }

    public int[] doGetProjectIDArray() {
        return mTFactoryManager.getProjectIDArray();
    }


    //DRM
    public boolean hasCIKey() {
        // Each has*Key method only reports presence as a boolean from the manager, so no key
        // material passes through these calls.
        return mTFactoryManager.hasCIKey();
    }

    public boolean hasWideVineKey() {
        return mTFactoryManager.hasWideVineKey();
    }

    public boolean hasAttestationKey() {
        return mTFactoryManager.hasAttestationKey();
    }

    public boolean hasNetflixMGKKey() {
        return mTFactoryManager.hasNetflixMGKKey();
    }

    public boolean hasPlayReadyKey() {
        return mTFactoryManager.hasPlayReadyKey();
    }

    /**
     * Returns the manager's String for the DRM key code, which may be whatever the manager yields
     * when no key is present.
     */
    public String doGetDrmKeyCode() {
        return mTFactoryManager.getDrmKeyCode();
    }

    /**
     * Named with a doubled Get as it stands and paired with doSetGetUserIDStatus below; both go
     * straight to the manager.
     */
    public boolean doGetGetUserIDStatus() {
        return mTFactoryManager.getGetUserIDStatus();
    }

    public boolean doSetGetUserIDStatus(boolean state) {
        return mTFactoryManager.setGetUserIDStatus(state);
    }


    public boolean doGetBGM() {
        return mTFactoryManager.getBGM();
    }

    public boolean doSetBGM(boolean status) {
        return mTFactoryManager.setBGM(status);
    }

    public boolean doGetNMR() {
        return mTFactoryManager.getNMR();
    }

    public boolean doSetNMR(boolean status) {
        return mTFactoryManager.setNMR(status);
    }

    /**
     * The wrapper names drop the Value suffix of getDVBT2ModeValue and setDVBT2ModeValue. The
     * getter returns an int and the setter reports success as a boolean.
     */
    public int doGetDVBT2Mode() {
        return mTFactoryManager.getDVBT2ModeValue();
    }

    public boolean doSetDVBT2Mode(int status) {
        return mTFactoryManager.setDVBT2ModeValue(status);
    }

    public boolean doGetHbbTVMode() {
        return mTFactoryManager.getHbbTVMode();
    }

    public boolean doSetHbbTVMode(boolean state) {
        return mTFactoryManager.setHbbTVMode(state);
    }

    /**
     * The getter returns a formatted String while doSetRunningTime takes an int. Reading back
     * after a set therefore gives text, not the number passed in.
     */
    public String doGetRunningTimeString() {
        return mTFactoryManager.getRunningTimeString();
    }

    public boolean doSetRunningTime(int time) {
        return mTFactoryManager.setRunningTime(time);
    }


    /**
     * Calls the manager's OpenHbbtvPortal, capitalised as it stands. The url string is forwarded
     * without any check here.
     */
    public boolean doOpenHbbtvPortal(String url) {
        return mTFactoryManager.OpenHbbtvPortal(url);
    }

    /**
     * doStartRecordTS and doStopRecordTS hold no recording state in this class, so calling stop
     * without a start, or starting twice, is handled entirely by the manager.
     */
    public boolean doStartRecordTS(String url) {
        return mTFactoryManager.startRecordTS(url);
    }

    public boolean doStopRecordTS() {
        return mTFactoryManager.stopRecordTS();
    }


    ///////////////////////HOTEL//////////////////////
    public static final int HOTEL_INFO_TYPE_PACKAGE_NAME = 0;
    public static final int HOTEL_INFO_TYPE_ACTIVITY_NAME = 1;
    public static final int HOTEL_INFO_TYPE_DEFAULT_BOOT_ANIMATION_PATH = 2;
    public static final int HOTEL_INFO_TYPE_PASSWORD = 3;

    /**
     * type is forwarded unchanged; no check is made here that it is one of the HOTEL_INFO_TYPE_
     * values 0 to 3.
     */
    public String getHotelInfo(int type) {
        return mTFactoryManager.getHotelInfo(type);
    }

    /**
     * Both the type and the string are passed as given, and the boolean is the manager's write
     * result.
     */
    public boolean setHotelInfo(int type, String string) {
        return mTFactoryManager.setHotelInfo(type, string);
    }

    public String doGetTvModelName() {
        return mTFactoryManager.getTvModelName();
    }

    public String doGetClientTypeFromFile() {
        return mTFactoryManager.getClientTypeFromFile();
    }

    /**
     * The FACTORY_ATTR_ values are distinct but are not declared in numeric order. SITA_P_MODE
     * (80) sits among 44 to 46, SAFE_MODE (95) comes before 77, and no constant uses 76. When
     * adding a key, check the numbers rather than the position to avoid reusing a value.
     */
    public static final int FACTORY_ATTR_PROJ_ID = 0;

    public static final int FACTORY_ATTR_RED_GAIN = 1;
    public static final int FACTORY_ATTR_GREEN_GAIN = 2;
    public static final int FACTORY_ATTR_BLUE_GAIN = 3;

    public static final int FACTORY_ATTR_RED_OFFSET = 4;
    public static final int FACTORY_ATTR_GREEN_OFFSET = 5;
    public static final int FACTORY_ATTR_BLUE_OFFSET = 6;

    public static final int FACTORY_ATTR_POWER_MODE = 7;
    public static final int FACTORY_ATTR_HORIZON_POSITION = 8;
    public static final int FACTORY_ATTR_VERTICAL_POSITION = 9;
    public static final int FACTORY_ATTR_HORIZON_ZOOM_SIZE = 10;
    public static final int FACTORY_ATTR_VERTICAL_ZOOM_SIZE = 11;

    public static final int FACTORY_ATTR_MEMORY_SSC = 12;
    public static final int FACTORY_ATTR_MEMORY_SPAN = 13;
    public static final int FACTORY_ATTR_MEMORY_STEPS = 14;

    public static final int FACTORY_ATTR_LVDS_SSC = 15;
    public static final int FACTORY_ATTR_LVDS_SPAN = 16;
    public static final int FACTORY_ATTR_LVDS_STEPS = 17;

    public static final int FACTORY_ATTR_SI_TUNER_STATUS = 18;
    public static final int FACTORY_ATTR_MAX_VOLUME = 19;

    public static final int FACTORY_ATTR_PANEL_ROTATE_STATUS = 20;

    public static final int FACTORY_ATTR_NATURE_LIGHT_BP = 21;
    public static final int FACTORY_ATTR_NATURE_LIGHT_APL2 = 22;
    public static final int FACTORY_ATTR_NATURE_LIGHT_MODE = 23;
    public static final int FACTORY_ATTR_NATURE_LIGHT_PRINT_ENABLE = 24;
    public static final int FACTORY_ATTR_NATURE_LIGHT_VERBOSE_LEVEL = 25;
    public static final int FACTORY_ATTR_NATURE_LIGHT_SB = 26;
    public static final int FACTORY_ATTR_NATURE_LIGHT_BKE = 27;

    public static final int FACTORY_ATTR_LOGO_INDEX = 28;
    public static final int FACTORY_ATTR_SIDE_PANEL_BUTTON = 29;
    public static final int FACTORY_ATTR_REMOTE_CONTROL_BUTTON = 30;

    public static final int FACTORY_ATTR_PANEL_KEY_LOCK_STATUS = 31;

    public static final int FACTORY_ATTR_NATURE_LIGHT_DIMAP = 32;
    public static final int FACTORY_ATTR_NATURE_LIGHT_ADIM_ENABLE = 33;

    public static final int FACTORY_ATTR_NATURE_CHINA_DESCRAMBLER_BOX1 = 34;
    public static final int FACTORY_ATTR_NATURE_CHINA_DESCRAMBLER_BOX2 = 35;
    public static final int FACTORY_ATTR_NATURE_CHINA_DESCRAMBLER_BOX2_DELAY = 36;

    public static final int FACTORY_ATTR_NATURE_VBY1_DRIVING_CURRENT = 37;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_R_GAIN = 38;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_G_GAIN = 39;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_B_GAIN = 40;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_R_OFFSET = 41;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_G_OFFSET = 42;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_B_OFFSET = 43;
    public static final int FACTORY_ATTR_D_MODE = 44;
    public static final int FACTORY_ATTR_P_MODE = 45;

    /**
     * Out of sequence: 80 is declared here, and the following lines resume at 46.
     */
    public static final int FACTORY_ATTR_SITA_P_MODE = 80;

    public static final int FACTORY_ATTR_WARM_UP_MODE = 46;
    public static final int FACTORY_ATTR_HOTEL_MODE = 47;
    public static final int FACTORY_ATTR_HOTEL_POWER_LOGO = 48;
    public static final int FACTORY_ATTR_HOTEL_AUTO_SET = 49;
    public static final int FACTORY_ATTR_HOTEL_CH_LOCK = 50;
    public static final int FACTORY_ATTR_HOTEL_KEY_LOCK = 51;
    public static final int FACTORY_ATTR_HOTEL_POWER_VOLUME = 52;
    public static final int FACTORY_ATTR_HOTEL_SOURCE = 53;
    public static final int FACTORY_ATTR_HOTEL_POWER_ATV_CH = 54;
    public static final int FACTORY_ATTR_HOTEL_MAX_VOLUME = 55;
    public static final int FACTORY_ATTR_HOTEL_PICTURE_MODE = 56;
    public static final int FACTORY_ATTR_HOTEL_SOUND_MODE = 57;

    public static final int FACTORY_ATTR_PSHOTKEY = 58;
    public static final int FACTORY_ATTR_AUTO_ADC_STATUS = 59;
    public static final int FACTORY_ATTR_NATURE_LIGHT_ENABLE = 60;

    public static final int FACTORY_ATTR_SSC_FRC_ENABLE = 61;
    public static final int FACTORY_ATTR_SSC_FRC_SPAN = 62;
    public static final int FACTORY_ATTR_SSC_FRC_STEP = 63;
    public static final int FACTORY_ATTR_SSC_OSD_ENABLE = 64;
    public static final int FACTORY_ATTR_SSC_OSD_SPAN = 65;
    public static final int FACTORY_ATTR_SSC_OSD_STEP = 66;
    public static final int FACTORY_ATTR_PIC_MOD_ENBALE = 67;

    public static final int FACTORY_ATTR_ADC_MIN = 68;
    public static final int FACTORY_ATTR_ADC_MAX = 69;
    public static final int FACTORY_ATTR_RATIO_MIN = 70;

    public static final int FACTORY_ATTR_SHOP_INIT_FLAG = 71;
    public static final int FACTORY_ATTR_FRC_UPGRADE_PROCESS = 72;

    public static final int FACTORY_ATTR_PANEL_ID_SUPPORT = 73;
    public static final int FACTORY_ATTR_PANEL_ID = 74;
    public static final int FACTORY_ATTR_PANEL_ID_MAX = 75;
	
    /**
     * 95 appears here, ahead of the block from 77 to 94.
     */
    public static final int FACTORY_ATTR_SAFE_MODE = 95;

    public static final int FACTORY_ATTR_TARGET_SOURCE = 77;
    public static final int FACTORY_ATTR_TARGET_TUNER_MODE = 78;
    public static final int FACTORY_ATTR_TARGET_CHANNEL_NUMBER = 79;
    
    public static final int FACTORY_ATTR_WB_MODE_TYPE = 81;
    public static final int FACTORY_ATTR_SKD_MODE = 82;
    
    public static final int FACTORY_ATTR_HOTEL_SCREEN_POSITION = 83;
    public static final int FACTORY_ATTR_HOTEL_SILENT_INSTALL  = 84;
    
    
    public static final int FACTORY_ATTR_HOTEL_CHECK_BOOT_VIDEO = 85;
    public static final int FACTORY_ATTR_HOTEL_MODE_BOOT_LOGO = 86;
    public static final int FACTORY_ATTR_HOTEL_MODE_BOOT_ANIMATION = 87;
    public static final int FACTORY_ATTR_HOTEL_MODE_BOOT_VIDEO = 88;
    public static final int FACTORY_ATTR_HOTEL_MODE_POWER_ON = 89;
    public static final int FACTORY_ATTR_HOTEL_MODE_STANDBY_LED_INDICATOR = 90;
    public static final int FACTORY_ATTR_HOTEL_CHECK_BOOT_VIDEO_FINISH = 91;
    public static final int FACTORY_ATTR_HOTEL_MODE_BOOT_VIDEO_PLAY_STATUS = 92;
    public static final int FACTORY_ATTR_HOTEL_CEC_DEVICE_POWER_OFF = 93;
    
    /**
     * 94 is followed by 96 below; 95 is SAFE_MODE, declared earlier.
     */
    public static final int FACTORY_ATTR_USER_POWER_ON_MODE = 94;
	
	public static final int FACTORY_ATTR_LASER_CONTRAST = 96;
	public static final int FACTORY_ATTR_LASER_BRIGHTNESS_UNIFORMITY = 97;
	public static final int FACTORY_ATTR_LASER_SN = 98;
	public static final int FACTORY_ATTR_LASER_COLOR_COORDINATE = 99;
	public static final int FACTORY_ATTR_LASER_COLOR_WHEEL_ANGLE = 100;
	public static final int FACTORY_ATTR_LASER_PICTURE_MODE = 101;
	public static final int FACTORY_ATTR_LASER_ENV_TEMP = 102;
	public static final int FACTORY_ATTR_LASER_COLOR_WHEEL_TEMP = 103;
	public static final int FACTORY_ATTR_LASER_CHANNEL_ONE_TEMP = 104;
	public static final int FACTORY_ATTR_LASER_CHANNEL_TWO_TEMP = 105;
	public static final int FACTORY_ATTR_LASER_PRODUCT_MODE = 106;
	public static final int FACTORY_ATTR_LASER_DLP_VER = 107;
	public static final int FACTORY_ATTR_LASER_TEST_PATTERN = 108;
	public static final int FACTORY_ATTR_LASER_INPUT_SOURCE = 109;
	public static final int FACTORY_ATTR_LASER_LOAD_INFO = 110;
	public static final int FACTORY_ATTR_LASER_BODY_SENSOR_ONE_FUNC = 111;
	public static final int FACTORY_ATTR_LASER_BODY_SENSOR_TWO_FUNC = 112;
	public static final int FACTORY_ATTR_LASER_BODY_SENSOR_ONE_SENSE = 113;
	public static final int FACTORY_ATTR_LASER_BODY_SENSOR_TWO_SENSE = 114;
	public static final int FACTORY_ATTR_LASER_SN_INFO = 115;
	
	public static final int FACTORY_ATTR_HOTEL_TUNER_LOCK = 116;
	public static final int FACTORY_ATTR_HOTEL_MENU_LOCK = 117;
	public static final int FACTORY_ATTR_HOTEL_USB_LOCK = 118;
	public static final int FACTORY_ATTR_HOTEL_SOURCE_LOCK = 119;
	public static final int FACTORY_ATTR_HOTEL_FAVORITE_LIST_DISABLE = 120;
	
	// laser model
	public static final int FACTORY_ATTR_LASER_MUTE_COLOR = 121;
	
	//wifi 
	public static final int FACTORY_ATTR_WIFI_THROUGHPUT = 122;
    
	/**
	 * 123 to 126 continue the numbering after WIFI_THROUGHPUT (122), with ROOT_SEEKER at 126 as
	 * the highest FACTORY_ATTR_ value.
	 */
	public static final int FACTORY_ATTR_CI_KEY_TYPE_CHECK = 123;
	public static final int FACTORY_ATTR_MOVIE_COPY_STATUS = 124;
	public static final int FACTORY_ATTR_WRITE_MODEL_NAME = 125;

	public static final int FACTORY_ATTR_ROOT_SEEKER = 126;
	
    /**
     * attr is forwarded unchanged, and the result is a String rather than the int doGetAttribute
     * returns.
     */
    public String getLaserInfo(int attr) {
        return mTFactoryManager.getLaserInfo(attr);
    }

    /**
     * Writes a string for the given attr and returns the manager's success flag; nothing here
     * checks that attr matches the string's kind.
     */
    public boolean setInformation(int attr, String str) {
        return mTFactoryManager.setInformation(attr, str);
    }
    
    /**
     * These values (4 and 5) fall outside the HOTEL_INFO_TYPE_ range 0 to 3 but equal
     * FACTORY_ATTR_RED_OFFSET and FACTORY_ATTR_GREEN_OFFSET. A bare int therefore does not show
     * which group it came from.
     */
    public static final int FACTORY_INFO_TYPE_CUSTOMER_SN_KEY = 4;
    public static final int FACTORY_INFO_TYPE_CUSTOMER_STBID_KEY = 5;
    
}
