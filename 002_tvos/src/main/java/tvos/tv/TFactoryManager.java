/*
 * Exposes the TV's factory and service settings through one process-wide object. Almost every
 * public method passes its arguments unchanged to the matching TFactoryApi call and returns that
 * call's result as-is. The instance is built once through getInstance, which holds the TFactoryApi
 * singleton and the Context from the first call. Attribute reads and writes go through
 * getAttribute and setAttribute, keyed by the FACTORY_ATTR_ ids below. Only getFactoryCommands,
 * which builds its result from the stored Context, and getTvsdkVersion, which asks TManager, take
 * another path.
 */
package tvos.tv;

import android.content.Context;

import com.ralsadex.factory.EnTCLUSBUpdate;
import com.ralsadex.factory.commands.FactoryCommands;
import com.ralsadex.factory.commands.FactoryCommandsImpl;
import com.ralsadex.tosapi.atv.TFactoryApi;

public class TFactoryManager {
    private static final String TAG = "TFactoryManager";
    
    /**
     * Context captured by the first getInstance call; getFactoryCommands is the only member that
     * reads it.
     */
    private Context mContext;
    
    /**
     * TFactoryApi singleton fetched once in the constructor; every forwarding method below calls
     * through it.
     */
    private TFactoryApi mTFactoryApi;
    
	  /**
	   * Volatile so that the unlocked test in getInstance sees a fully constructed object
	   * published by another thread.
	   */
	  private static volatile TFactoryManager sInstance = null;
	  
    private static boolean DEBUG = false;
    
    /**
     * Attribute ids passed as the id argument of getAttribute and setAttribute; they run from 0 to
     * 76 without gaps. For example, getAttribute(FACTORY_ATTR_RED_GAIN) just hands 1 to
     * doGetAttribute. No range check is done in this class, so any int reaches the API.
     */
    public static final int FACTORY_ATTR_PROJ_ID                   = 0;
    public static final int FACTORY_ATTR_RED_GAIN                  = 1;
    public static final int FACTORY_ATTR_GREEN_GAIN                = 2;
    public static final int FACTORY_ATTR_BLUE_GAIN                 = 3;
    
    public static final int FACTORY_ATTR_RED_OFFSET                = 4;
    public static final int FACTORY_ATTR_GREEN_OFFSET              = 5;
    public static final int FACTORY_ATTR_BLUE_OFFSET               = 6;
    public static final int FACTORY_ATTR_POWER_MODE                = 7;
    public static final int FACTORY_ATTR_HORIZON_POSITION          = 8;
    public static final int FACTORY_ATTR_VERTICAL_POSITION         = 9;
    public static final int FACTORY_ATTR_HORIZON_ZOOM_SIZE         = 10;
    public static final int FACTORY_ATTR_VERTICAL_ZOOM_SIZE        = 11;
    public static final int FACTORY_ATTR_MEMORY_SSC                = 12;
    public static final int FACTORY_ATTR_MEMORY_SPAN               = 13;
    public static final int FACTORY_ATTR_MEMORY_STEPS              = 14;
    public static final int FACTORY_ATTR_LVDS_SSC                  = 15;
    public static final int FACTORY_ATTR_LVDS_SPAN                 = 16;
    public static final int FACTORY_ATTR_LVDS_STEPS                = 17;
    public static final int FACTORY_ATTR_SI_TUNER_STATUS           = 18;
    public static final int FACTORY_ATTR_MAX_VOLUME                = 19;
    public static final int FACTORY_ATTR_PANEL_ROTATE_STATUS       = 20;
    public static final int FACTORY_ATTR_NATURE_LIGHT_BP           = 21;
    public static final int FACTORY_ATTR_NATURE_LIGHT_APL2         = 22;
    public static final int FACTORY_ATTR_NATURE_LIGHT_MODE         = 23;
    public static final int FACTORY_ATTR_NATURE_LIGHT_PRINT_ENABLE = 24;
    public static final int FACTORY_ATTR_NATURE_LIGHT_VERBOSE_LEVEL= 25;
    public static final int FACTORY_ATTR_NATURE_LIGHT_SB           = 26;
    public static final int FACTORY_ATTR_NATURE_LIGHT_BKE          = 27;
    
    public static final int FACTORY_ATTR_LOGO_INDEX                = 28;
    public static final int FACTORY_ATTR_SIDE_PANEL_BUTTON         = 29;
    public static final int FACTORY_ATTR_REMOTE_CONTROL_BUTTON     = 30;
    public static final int FACTORY_ATTR_PANEL_KEY_LOCK_STATUS     = 31;
    
    public static final int FACTORY_ATTR_NATURE_LIGHT_DIMAP        = 32;
    public static final int FACTORY_ATTR_NATURE_LIGHT_ADIM_ENABLE  = 33;
    
    public static final int FACTORY_ATTR_NATURE_CHINA_DESCRAMBLER_BOX1          = 34;
    public static final int FACTORY_ATTR_NATURE_CHINA_DESCRAMBLER_BOX2          = 35;
    public static final int FACTORY_ATTR_NATURE_CHINA_DESCRAMBLER_BOX2_DELAY    = 36;
    public static final int FACTORY_ATTR_NATURE_VBY1_DRIVING_CURRENT            = 37;
    
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_R_GAIN      = 38;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_G_GAIN      = 39;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_B_GAIN      = 40;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_R_OFFSET    = 41;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_G_OFFSET    = 42;
    public static final int FACTORY_ATTR_AUTO_ADC_COLOR_B_OFFSET    = 43;
    
    public static final int FACTORY_ATTR_D_MODE                     = 44;
    public static final int FACTORY_ATTR_P_MODE                     = 45;
    public static final int FACTORY_ATTR_WARM_UP_MODE               = 46;
    
    public static final int FACTORY_ATTR_HOTEL_MODE                 = 47;
    public static final int FACTORY_ATTR_HOTEL_POWER_LOGO           = 48;
    public static final int FACTORY_ATTR_HOTEL_AUTO_SET             = 49;
    public static final int FACTORY_ATTR_HOTEL_CH_LOCK              = 50;
    public static final int FACTORY_ATTR_HOTEL_KEY_LOCK             = 51;
    public static final int FACTORY_ATTR_HOTEL_POWER_VOLUME         = 52;
    public static final int FACTORY_ATTR_HOTEL_SOURCE               = 53;
    public static final int FACTORY_ATTR_HOTEL_POWER_ATV_CH         = 54;
    public static final int FACTORY_ATTR_HOTEL_MAX_VOLUME           = 55;
    public static final int FACTORY_ATTR_HOTEL_PICTURE_MODE         = 56;
    public static final int FACTORY_ATTR_HOTEL_SOUND_MODE           = 57;
    public static final int FACTORY_ATTR_PSHOTKEY                   = 58;
    
    public static final int FACTORY_ATTR_AUTO_ADC_STATUS            = 59;
    
    public static final int FACTORY_ATTR_NATURE_LIGHT_ENABLE        = 60;
    public static final int FACTORY_ATTR_SSC_FRC_ENABLE             = 61;
    public static final int FACTORY_ATTR_SSC_FRC_SPAN               = 62; 
    public static final int FACTORY_ATTR_SSC_FRC_STEP               = 63; 
    public static final int FACTORY_ATTR_SSC_OSD_ENABLE             = 64; 
    public static final int FACTORY_ATTR_SSC_OSD_SPAN               = 65; 
    public static final int FACTORY_ATTR_SSC_OSD_STEP               = 66; 
    
    public static final int FACTORY_ATTR_PIC_MOD_ENBALE             = 67;
    public static final int FACTORY_ATTR_ADC_MIN                    = 68;
    public static final int FACTORY_ATTR_ADC_MAX                    = 69;
    public static final int FACTORY_ATTR_RATIO_MIN                  = 70;
    
   public static final int FACTORY_ATTR_SHOP_INIT_FLAG             = 71;

   public static final int FACTORY_ATTR_FRC_UPGRADE_PROCESS        = 72;
   
   public static final int FACTORY_ATTR_PANEL_ID_SUPPORT           = 73;
   public static final int FACTORY_ATTR_PANEL_ID                   = 74;
   /**
    * Despite its name this is attribute id 75, read or written like any other; nothing in this
    * class uses it as an upper bound for FACTORY_ATTR_PANEL_ID.
    */
   public static final int FACTORY_ATTR_PANEL_ID_MAX               = 75;
    
   public static final int FACTORY_ATTR_INTERNAL_PATTERN           = 76;

    /**
     * Private, so getInstance is the only way to build one; the API singleton is fetched eagerly
     * here rather than on first use.
     */
    private TFactoryManager(Context context){
        mContext= context;
        mTFactoryApi = TFactoryApi.getInstance();
    }

    /**
     * Double-checked lazy creation: the unlocked null test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from both constructing.
     * Only the first caller's context is kept, and contexts passed later are ignored. Being
     * protected, it is reached from outside tvos.tv through TManager.getFactoryManager.
     */
    protected static TFactoryManager getInstance(Context context){
		if(sInstance == null){
		    synchronized(TFactoryManager.class){
			    if(sInstance == null)
    				sInstance = new TFactoryManager(context);
		    }
		}
		return sInstance;
	}
	
    /**
     * Returns the raw int from the API for one FACTORY_ATTR_ id; nothing is cached or checked
     * here, so every call reaches the API.
     */
    public int getAttribute(int id) {
        return mTFactoryApi.doGetAttribute(id);
    }
    
    /**
     * The boolean is the API's own success result, and the value is not range-checked before it is
     * forwarded.
     */
    public boolean setAttribute(int id, int value) {
        return mTFactoryApi.doSetAttribute(id, value);
    }
    
    public String getPanelName() {
        return mTFactoryApi.doGetPanelName();
    }
    
    public boolean resetUserSettings() {
        return mTFactoryApi.doResetUserSettings();
    }
    
    /**
     * Both clone directions forward cmd untouched and report the API's boolean unchanged.
     */
    public boolean cloneUSB2TV(int cmd) {
        return mTFactoryApi.doCloneUSB2TV(cmd);
    }
    
    public boolean cloneTV2USB(int cmd) {
        return mTFactoryApi.doCloneTV2USB(cmd);
    }
    
    /**
     * The three components go to the API in r, g, b order with no clamping here.
     */
    public boolean setPatternRGB(int r, int g, int b) {
        return mTFactoryApi.doSetPatternRGB(r, g, b);
    }
    
    public boolean cleanChannelList() {
        return mTFactoryApi.doCleanChannelList();
    }
    
    /**
     * All five arguments are forwarded in the same order; the int result is whatever
     * doPalPreSetChannel returns.
     */
    public int palPreSetChannel(int fre, String name, int bandwidth , int videoStd, int audioStd) {
        return mTFactoryApi.doPalPreSetChannel(fre, name, bandwidth, videoStd, audioStd);
    }
    
    /**
     * This class keeps no record of whether the port is open, so outSerialData does not check that
     * openSerialPort ran first, and closeSerialPort does not check it either.
     */
    public void openSerialPort() {
        mTFactoryApi.doOpenSerialPort();
    }

    public void closeSerialPort() {
        mTFactoryApi.doCloseSerialPort();
    }

    /**
     * The buffer is handed over as given; neither its length nor null is checked here.
     */
    public void outSerialData(byte[] buf) {
        mTFactoryApi.doOutSerialData(buf);
    }
    
    /**
     * Curve values are addressed by a mode and id pair. setCurve writes to the same pair and
     * returns nothing, so a failed write is not reported to the caller.
     */
    public int getCurve(int mode, int id){
        return mTFactoryApi.doGetCurve(mode, id);
    }
    
    public void setCurve(int mode, int id, int value){
        mTFactoryApi.doSetCurve(mode, id, value);
    }
    
    public void shellExecute(String command){
        mTFactoryApi.doShellExecute(command);
    }
    
    /**
     * The array returned by the API is passed back without copying or a length check.
     */
    public int[] getPanelPixel(int x, int y, int mode){
        return mTFactoryApi.doGetPanelPixel(x, y, mode);
    }
    
    public String getBootCodeVersion(){
        return mTFactoryApi.doGetBootCodeVersion();
    }
    
    public String getLocalDimmingVersion(){
        return mTFactoryApi.doGetLocalDimmingVersion();
    }
    
    /**
     * Reports only the API's boolean; the resulting values are not read back here.
     */
    public boolean setAutoADCColor(){
        return mTFactoryApi.doSetAutoADCColor();
    }
    
    public String getMacAddress(){
        return mTFactoryApi.doGetMacAddress();
    }
    
    public String getUserID(){
        return mTFactoryApi.doGetUserID();
    }
    
    public String getDeviceID(){
        return mTFactoryApi.doGetDeviceID();
    }
    
    public String getRegisterCode(){
        return mTFactoryApi.doGetRegisterCode();
    }
    
    public String getOperatorName(){
        return mTFactoryApi.doGetOperatorName();
    }
    /**
     * Returns nothing, unlike setWatchDog, so the caller cannot tell whether the change took
     * effect.
     */
    public void setOperator(boolean isOperator){
        mTFactoryApi.doSetOperator(isOperator);
    }
    
    public boolean setWatchDog(boolean isWatchDog){
        return mTFactoryApi.doSetWatchDog(isWatchDog);
    }
    
    public boolean getWatchDog(){
        return mTFactoryApi.doGetWatchDog();
    }
    
    public boolean getHDCPStatus(int port){
        return mTFactoryApi.doGetHDCPStatus(port);
    }
    
    /**
     * The enum value goes straight to doUSBUpdate; the API method name differs from this one.
     */
    public boolean updateUSB(EnTCLUSBUpdate index){
        return mTFactoryApi.doUSBUpdate(index);
    }
    
    public String getSnCode(){
        return mTFactoryApi.doGetSnCode();
    }
    
    public boolean setBluetooth3dWorkStatus(int command){
        return mTFactoryApi.doSetBluetooth3dWorkStatus(command);
    }
    
    public boolean setBluetooth3dSyncStatus(int command){
        return mTFactoryApi.doSetBluetooth3dSyncStatus(command);
    }
    
    public String getProjectName(){
        return mTFactoryApi.doGetProjectName();
    }
    
    public String getStbcCodeVersion(){
        return mTFactoryApi.doGetStbcCodeVersion();
    }
    
    public String getFrcCodeVersion(){
        return mTFactoryApi.doGetFrcCodeVersion();
    }
    
    public String getSitasCodeVersion(){
        return mTFactoryApi.doGetSitasCodeVersion();
    }
    
    public String getBuildCodeVersion(){
        return mTFactoryApi.doGetBuildCodeVersion();
    }
    
    public boolean setSupportChildMode(boolean enable){
        return mTFactoryApi.doSetSupportChildMode(enable);
    }
    
    public boolean getSupportChildMode(){
        return mTFactoryApi.doGetSupportChildMode();
    }
    
    /**
     * Forwards to doMacAddrUpgrade; as with updateUSB, the API name differs from this method's
     * name.
     */
    public boolean upgradeMacAddrByUSB(){
        return mTFactoryApi.doMacAddrUpgrade();
    } 
    
    public boolean getUartStatus(){
        return mTFactoryApi.doGetUartStatus();
    }
    
    public int getGammaOffset(){
        return mTFactoryApi.doGetGammaOffset();
    } 
    
    public int[] getProjectIDArray(){
        return mTFactoryApi.doGetProjectIDArray();
    }
    
    /**
     * Unlike the other members this does not use mTFactoryApi: it returns
     * FactoryCommandsImpl.getInstance for the Context stored at construction.
     */
    public FactoryCommands getFactoryCommands(){
        return FactoryCommandsImpl.getInstance(mContext);
    }
    
    /**
     * The API method has no do prefix; the three ints pass through in command, brand, size order.
     */
    public void facCmdsConfirm(int command,int brand ,int size){
        mTFactoryApi.facCmdsConfirm(command,brand,size);
    }

    public boolean hasCIKey(){
        return mTFactoryApi.hasCIKey();
    }
    /**
     * Reads the version from the TManager singleton rather than the API. If TManager has not been
     * created yet, this call creates it with a null context. VERSION there is a static constant
     * (131075, that is 2.3), so the returned number is the same either way.
     */
    public int getTvsdkVersion() {
        return TManager.getInstance(null).getTvsdkVersion();
    }
    
    public String getDrmKeyCode() {
        return mTFactoryApi.doGetDrmKeyCode();
    }

    public String getDSPDriverVersion() {
        return mTFactoryApi.doGetDSPDriverVersion();
    }

    public boolean getDRMStatus() {
        return mTFactoryApi.doGetDRMStatus();
    }

    public boolean setPVRStatus(boolean state) {
        return mTFactoryApi.doSetPVRStatus(state);
    }

    public boolean getPVRStatus() {
        return mTFactoryApi.doGetPVRStatus();
    }

    public boolean setAutoShopMode(boolean state) {
        return mTFactoryApi.doSetAutoShopMode(state);
    }

    public boolean getAutoShopMode() {
        return mTFactoryApi.doGetAutoShopMode();
    }

    public String getTconVersion() {
        return mTFactoryApi.doGetTconVersion();
    }

    public String getConfigPackVersion() {
        return mTFactoryApi.doGetConfigPackVersion();
    }

    /**
     * Each of these four key checks forwards to an API method of the same name and returns its
     * boolean.
     */
    public boolean hasWideVineKey() {
        return mTFactoryApi.hasWideVineKey();
    }

    public boolean hasAttestationKey() {
        return mTFactoryApi.hasAttestationKey();
    }

    public boolean hasNetflixMGKKey() {
        return mTFactoryApi.hasNetflixMGKKey();
    }

    public boolean hasPlayReadyKey() {
        return mTFactoryApi.hasPlayReadyKey();
    }

    public boolean getGetUserIDStatus() {
        return mTFactoryApi.doGetGetUserIDStatus();
    }

    public boolean setGetUserIDStatus(boolean state) {
        return mTFactoryApi.doSetGetUserIDStatus(state);
    }

    public boolean getBGM() {
        return mTFactoryApi.doGetBGM();
    }

    public boolean setBGM(boolean status) {
        return mTFactoryApi.doSetBGM(status);
    }

    public boolean getNMR() {
        return mTFactoryApi.doGetNMR();
    }

    public boolean setNMR(boolean status) {
        return mTFactoryApi.doSetNMR(status);
    }

    public int getDVBT2ModeValue() {
        return mTFactoryApi.doGetDVBT2ModeValue();
    }

    public boolean setDVBT2ModeValue(int status) {
        return mTFactoryApi.doSetDVBT2ModeValue(status);
    }

    public boolean getHbbTVMode() {
        return mTFactoryApi.doGetHbbTVMode();
    }

    public boolean setHbbTVMode(boolean state) {
        return mTFactoryApi.doSetHbbTVMode(state);
    }

    /**
     * The running time is read back as a string but written as an int, so the two are not
     * symmetric.
     */
    public String getRunningTimeString() {
        return mTFactoryApi.doGetRunningTimeString();
    }

    public boolean setRunningTime(int time) {
        return mTFactoryApi.doSetRunningTime(time);
    }

    /**
     * The url string is forwarded exactly as given, with no check in this class.
     */
    public boolean OpenHbbtvPortal(String url) {
        return mTFactoryApi.doOpenHbbtvPortal(url);
    }

    /**
     * Recording start and stop hold no state here; stopRecordTS does not check that a recording
     * was started.
     */
    public boolean startRecordTS(String url) {
        return mTFactoryApi.doStartRecordTS(url);
    }

    public boolean stopRecordTS() {
        return mTFactoryApi.doStopRecordTS();
    }

    /**
     * getHotelInfo and setHotelInfo take the same int type key, and the strings pass through
     * unchanged.
     */
    public String getHotelInfo(int type) {
        return mTFactoryApi.doGetHotelInfo(type);
    }

    public boolean setHotelInfo(int type, String string) {
        return mTFactoryApi.doSetHotelInfo(type, string);
    }

    public String getTvModelName() {
        return mTFactoryApi.doGetTvModelName();
    }

    public String getClientTypeFromFile() {
        return mTFactoryApi.doGetClientTypeFromFile();
    }

    /**
     * getLaserInfo and setInformation both pair an int attr key with a string, forwarded to their
     * own API methods.
     */
    public String getLaserInfo(int attr) {
        return mTFactoryApi.doGetLaserInfo(attr);
    }

    public boolean setInformation(int attr, String str) {
        return mTFactoryApi.doSetInformation(attr, str);
    }
}
