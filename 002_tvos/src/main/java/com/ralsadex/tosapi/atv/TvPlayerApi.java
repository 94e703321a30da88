package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.VideoResolution;
import com.ralsadex.tvmanager.vo.EnTCLEdidVersion;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvservice.BroadcastProxy;

import tvos.tv.TUtils;

/**
 * Singleton wrapper over the com_ralsadex_tv_jni native library. Nearly every method forwards to a
 * static or instance native call, and result codes are read differently per method.
 */
public class TvPlayerApi {
    public static final String TAG = "TvPlayerApi";
    private static volatile TvPlayerApi sInstance = null;
    private boolean bInited = false;

    private TvPlayerApi() {
    }

    static {
        // Runs once, when the class is first initialized and before any instance exists. If the
        // library is missing, the UnsatisfiedLinkError is logged and swallowed, so the class still
        // loads, but each later native call throws UnsatisfiedLinkError.
        TUtils.logd(TAG, "Load libcom_tcl_tv_jni.so and init start time is "+System.currentTimeMillis());
        try {
            System.loadLibrary("com_ralsadex_tv_jni");
            TUtils.logd(TAG, "Load libcom_tcl_tv_jni.so  OK ,systemInit start!!");
            // Reached only if loading succeeded. Init runs before the callback is registered, and
            // both return codes are ignored.
            systemInit_native();
            addCallBack_native(0);
            TUtils.logd(TAG, "systemInit end!!");
        } catch (UnsatisfiedLinkError e) {
            TUtils.loge(TAG, "Load libcom_tcl_tv_jni.so error");
            e.printStackTrace();
        }
        TUtils.logd(TAG, "Load libcom_tcl_tv_jni.so and init End time is "+System.currentTimeMillis());
    }

    /**
     * The instance is created lazily on first call. The constructor does nothing, because native
     * setup already happened in the static initializer.
     */
    public static TvPlayerApi getInstance() {
        if (sInstance == null) {
            synchronized (TvVideoApi.class) {
                if (sInstance == null) {
                    sInstance = new TvPlayerApi();
                }
            }
        }
        return sInstance;
    }

    private static native int systemInit_native();
    private static native int systemFinalize_native();

    /**
     * Query is4k2k mode now
     * @return always <code>false</code>
     */
    public boolean is4k2kMode() {
        return false;
    }


    /**
     * Get Signal ststus in current source
     * @return One of <code>EnTCLSignalStatus</code> values
     */
    public EnTCLSignalStatus getSignalStatus() {
        EnTCLSignalStatus retStatus = EnTCLSignalStatus.EN_TCL_NULL;
        int retValue = getSiganlStatus_native();

        // The native value is used directly as an enum ordinal. Negative results such as -1 and
        // values at or past the constant count fall back to EN_TCL_NULL, so indexing can never go
        // out of bounds.
        if (retValue > -1 && retValue < EnTCLSignalStatus.values().length) {
            retStatus = EnTCLSignalStatus.values()[retValue];
        }
        return retStatus;
    }

    /**
     * Queries hdmi/comnptment insert status
     * @param sourceId
     * @return <code>1</code> if hdmi insert
     * <code>0</code> if hdmi not insert
     */
    public int isInsert(int sourceId) {
        int retValue = -1;
        // The native result is passed through unchanged. Values other than 1 and 0 are not
        // filtered here.
        return isInserted_native(sourceId);
    }

    /**
     * Get video source resolution
     * @param sourceId
     * @return the resolution filled in by the native layer
     */
    public VideoResolution getVideoResolution(int sourceId) {
        int retValue = -1;
        // The native call fills this zeroed object. It is returned even when the native call
        // reports -1, and that failure is only logged.
        VideoResolution vresolution = new VideoResolution(0, 0, 0, 0);

        retValue = getVideoResolution_native(sourceId, vresolution);

        TUtils.logd(TAG, "getVideoResolution:"+vresolution);
        if (retValue == -1) {
            TUtils.logd(TAG, "getVideoResolution_native error!!");
        }

        return vresolution;
    }


    /**
     * Native interfaces
     */

    private static native int getSiganlStatus_native();
    private static native int getVideoResolution_native(int sourceId, VideoResolution vresolution);
    private static native int setChildrenMode_native(boolean enable);
    private static native int getChildrenMode_native();
    private static native int getSupportChildrenMode_native();
    private static native int enableSignalForChildrenMode_native(boolean enable);
    private static native int isInserted_native(int sourceId);

    private static native int setCountry_native(int country);

    /*  get set default location*/
    private native int getLocation_native();
    private native void setLocation_native(int location);

    /* set get input source name*/
    private native void setInputSourceName_native(int index,int newInputSourceName);
    private native int getInputSourceName_native(int index);

    private native void setAvVideoInput_native(int input);
    private native int getAvVideoInput_native();

    public int getLocation() {
        int location = getLocation_native();
        return location;
    }

    public void setLocation(int location){
        // The native location is set first. Any exception while sending the change broadcast is
        // swallowed, so the new location stays applied even if no broadcast goes out.
        setLocation_native(location);
        try{
            BroadcastProxy mBroadcastProxy = BroadcastProxy.getInstance();
            if(mBroadcastProxy!=null){
                mBroadcastProxy.sendBroadcastForLocationChange(location);
            }
        }catch(Exception e){

        }

    }

    public void setInputSourceName(int index,int newInputSourceName){
        setInputSourceName_native(index, newInputSourceName);
    }

    public int getInputSourceName(int index){
        return getInputSourceName_native(index);
    }

    public void setAvVideoInput(int input){
        setAvVideoInput_native(input);
    }

    public int getAvVideoInput(){
        return getAvVideoInput_native();
    }

    private int systemInit() {
        int retValue = -1;
        retValue = systemInit_native();
        return retValue;
    }

    private int systemFinalize() {
        int retValue = -1;
        retValue = systemFinalize_native();
        return retValue;
    }




    private static native int addCallBack_native(int jobj);
    private static native int removeCallBack_native(int jobj);
    private static native int addAdvCallBack_native(int jobj, int high, int mid, int low);
    private static native int getLastestSavedSource_native();
    private static native int getCurrentInputSource_native();

    /**
     * Get the current input source
     * @return the chip's source code, an <code>EnTCLInputSource</code> ordinal
     */
    public int getCurrentInputSource() {
        return getCurrentInputSource_native();
    }

    /**
     * Registers the callback for the chip's messages whose ids are set in the three bit masks.
     * @return the native result, -1 while the chip's TV service is not ready
     */
    public int addAdvCallBack(int jobj, int high, int mid, int low) {
        return addAdvCallBack_native(jobj, high, mid, low);
    }

    /**
     * Get the input source saved last
     * @return the chip's source code, an <code>EnTCLInputSource</code> ordinal
     */
    public int getLastestSavedSource() {
        return getLastestSavedSource_native();
    }


    /**
     * Enables or disables childrenMode mode
     * @param enable true or false
     * @return  true if children lock success
     * false if children lock faile
     */
    public boolean setChildrenMode(boolean enable) {
        int retValue = -1;

        // Only -1 counts as failure. Any other value, including other negatives, returns true.
        retValue = setChildrenMode_native(enable);
        if (retValue == -1) {
            TUtils.logd(TAG, "setChildrenMode error!!");
            return false;
        }

        return true;
    }


    /**
     * Gets childrenMode Mode info
     * @return <code>True</code> if childrenMode Mode is enalbe
     * <code>False</code> if childrenMode Mode is disalbe
     */
    public boolean getChildrenMode() {
        int retValue = -1;

        // Both -1 (error) and 0 give false. Only a strictly positive native value means enabled.
        retValue = getChildrenMode_native();
        if (retValue == -1) {
            TUtils.logd(TAG, "getChildrenMode error!!");
        }
        return (retValue>0 ? true:false);
    }

    /**
     * Query if support childrenMode Mode
     * @return <code>True</code> if childrenMode Mode is support
     * <code>False</code> if childrenMode Mode is not support
     */
    public boolean getSupportChildrenMode() {
        int retValue = -1;

        // Same rule as getChildrenMode: true only for a positive value, so an error reads as
        // unsupported.
        retValue = getSupportChildrenMode_native();
        if (retValue == -1) {
            TUtils.logd(TAG, "getSupportChildrenMode error!!");
        }
        return (retValue>0 ? true:false);
    }

    /**
     * Enables or disables the signal for childrenMode mode.
     * @return <code>False</code> if the native call failed
     */
    public boolean enableSignalForChildrenMode(boolean enable) {
        int retValue = -1;

        // Only -1 counts as failure, as in setChildrenMode.
        retValue = enableSignalForChildrenMode_native(enable);
        if (retValue == -1) {
            TUtils.logd(TAG, "enableSignalForChildrenMode error!!");
            return false;
        }
        return true;
    }

    /**
     * Get Last ServiceType
     */
    private static native int getLastServiceType_native();
    public int getLastServiceType() {
        int retval = getLastServiceType_native();
        return retval;
    }

    /**
     * Set Last ServiceType
     */
    private static native void setLastServiceType_native(int type);
    public void setLastServiceType(int type) {
        setLastServiceType_native(type);
    }

    /**
     * Adjust Signal Bridge timing
     * @param freq
     *            The frequency to adjust the timing for
     * @return <code>True</code>  if adjust success<br>
     *         <code>False</code> if adjust  failed
     */
    public boolean setSignalBridgeTiming(int freq) {
        int retValue = 0;
        retValue = setSignalBridgeTiming_native(freq);
        // Here success is exactly 0, unlike the children-mode calls, where only -1 fails.
        if (retValue != 0) {
            return false;
        } else {
            return true;
        }
    }

    private static native int setSignalBridgeTiming_native(int freq);

    /**
     * Get HdmiEdidVersion
     * @param sourceId
     *            The hdmi source to query
     * @return ordinal of the <code>EnTCLEdidVersion</code> value, or -1 on error
     */
    public int getHdmiEdidVer(int sourceId){
        int retValue= -1;
        int version=-1;
        retValue=getHdmiEdidVer_native(sourceId);
        if (-1==retValue)
        {
            TUtils.logd(TAG," getHdmiEdidVer get version is error! ");
            return -1;
        }else
        {
            // Native codes 0, 1 and 2 map to enum constants, and the enum ordinal is returned, not
            // the native code. Reordering EnTCLEdidVersion therefore changes what callers get.
            // Unknown codes give -1, the same as an error.
            switch(retValue)
            {
            case 0:
                version=EnTCLEdidVersion.EN_TCL_EDID_ATUO.ordinal();
                break;
            case 1:
                version=EnTCLEdidVersion.EN_TCL_EDID_1_4.ordinal();
                break;
            case 2:
                version=EnTCLEdidVersion.EN_TCL_EDID_2_0.ordinal();
                break;
            default:
                version=-1;
                break;
            }
        }

        int hdmiInput = -1;
        TUtils.logd(TAG, "getHdmiEdidVer get version = " + version);
        return version;
    }
    /**
     * Set HdmiEdidVersion
     * @param sourceId
     *            The hdmi source to set the edid version for
     * @param enedid
     *            hdmi edid version, refer to EnTCLEdidVersion
     */
    public int setHdmiEdidVer(int sourceId, EnTCLEdidVersion enedid){
        int retValue = -1;
        int Version=-1;
        // This is the reverse of the mapping in getHdmiEdidVer and must stay in step with it. Any
        // other constant gets the marker 3.
        switch (enedid)
        {
        case EN_TCL_EDID_ATUO:
            Version=0;
            break;
        case EN_TCL_EDID_1_4:
            Version=1;
            break;
        case EN_TCL_EDID_2_0:
            Version=2;
            break;
        default:
            Version=3;
            break;
        }

        int hdmiInput = -1;
        // The marker is rejected before the native call, so the native layer only ever receives 0,
        // 1 or 2.
        if (3==Version)
        {
            TUtils.logd(TAG," version is error! ");
            return -1;
        }
        retValue = setHdmiEdidVer_native(sourceId, Version);
        return retValue;
    }


    /**
     * Check if current signal source is hdmi .
     * @return <code>True</code> if hdmi mode
     * <code>False</code> if not hdmi mode
     */
    public boolean isHdmiMode() {
        boolean retValue = isHdmiMode_native();
        return retValue;
    }

    /**
     * Queries whether the current source is ITV.
     *
     * @return the value reported by the native layer
     */
    public int isCurrentSourceItv() {
        int retValue = isCurrentSourceItv_native();
        return retValue;
    }

    private static native int getHdmiEdidVer_native(int sourceId);
    private static native int setHdmiEdidVer_native(int sourceId, int enedid);
    private static native boolean isHdmiMode_native();
    private static native int isCurrentSourceItv_native();
    private static native int sendMessage_native(int msg, int param1, int param2);

    /**
     * Sends command to tvservice
     * @param msg
     * @param param1
     * @param param2
     * @return the native result
     */
    public int sendMessage(int msg, int param1, int param2) {
        int ret = -1;
        // The native result is returned as is. No meaning is assigned to msg or its parameters
        // here.
        ret=sendMessage_native(msg, param1, param2);
        return ret;
    }
}
