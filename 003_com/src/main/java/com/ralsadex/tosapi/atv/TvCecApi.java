/*
 * Wraps the HDMI-CEC native layer in a lazily created singleton. Each public method forwards its
 * arguments to a matching instance native method and returns the native result unchanged. The
 * class keeps no state of its own, so configuration, device counts, device lists and amplifier or
 * T-Link status are read fresh from native code on every call.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.CecConfigInfo;
import com.ralsadex.tosapi.model.CecDeviceInfo;

import java.util.List;

public class TvCecApi {
    private static final String TAG = "TvCecApi";

    /**
     * Volatile backs the double-checked locking in getInstance, so a thread cannot see a partly
     * built instance.
     */
    private static volatile TvCecApi sInstance = null;

    private TvCecApi() {

    }

    /**
     * The lock is taken only while no instance exists. The inner check stops a second thread from
     * creating another instance.
     */
    public static TvCecApi getInstance() {
        if (sInstance == null) {
            synchronized (TvCecApi.class) {
                if (sInstance == null) {
                    sInstance = new TvCecApi();
                }
            }
        }
        return sInstance;
    }

    public void setCecConfiguration(CecConfigInfo cfg) {
        // The forwarding target is spelled setCecConfiguration_natvie. The JNI binding follows the
        // Java method name, so renaming it here also needs the native side changed.
        setCecConfiguration_natvie(cfg);
    }

    public CecConfigInfo getCecConfiguration() {
        return getCecConfiguration_native();
    }

    public void cecPassThrough(int keyCode) {
        cecPassThrough_native(keyCode);
    }

    public int getCecDeviceTotalNum() {
        return getCecDeviceTotalNum_native();
    }

    /**
     * The list is returned exactly as the native method produced it; no copy or filtering happens
     * here.
     */
    public List<CecDeviceInfo> getCecDeviceInfo() {
        return getCecDeviceInfo_native();
    }

    /**
     * The device number is passed unchanged; this class does not check it against
     * getCecDeviceTotalNum.
     */
    public void cecPowerOnDeviceByNum(int deviceNum) {
        cecPowerOnDeviceByNum_native(deviceNum);
    }

    public void cecStandbyDeviceByNum(int deviceNum) {
        cecStandbyDeviceByNum_native(deviceNum);
    }

    public boolean getCecAmplifierStatus(int deviceNum) {
        return getCecAmplifierStatus_native(deviceNum);
    }

    public void setCecAmplifierStatus(int deviceNum, boolean b) {
        setCecAmplifierStatus_native(deviceNum, b);
    }

    public void switchPvrRecordingToCec(boolean start) {
        switchPvrRecordingToCec_native(start);
    }

    public void setTLinkEnable(boolean enable) {
        setTLinkEnable_native(enable);
    }

    public boolean isTLinkEnable() {
        // The query reads through getTLinkEnable_native, whose name differs from the public method
        // name.
        return getTLinkEnable_native();
    }

    public int getId() {
        return getId_native();
    }

    public boolean isSupportARC() {
        return isSupportARC_native();
    }

    public boolean isMute() {
        return isMute_native();
    }

    public int getVolume() {
        return getVolume_native();
    }

    /**
     * These natives are instance methods, unlike the static natives in the other audio and
     * function wrappers, so the native side receives this singleton as the receiver.
     */
    private native void setCecConfiguration_natvie(CecConfigInfo cfg);

    private native CecConfigInfo getCecConfiguration_native();

    private native void cecPassThrough_native(int keyCode);

    private native int getCecDeviceTotalNum_native();

    private native List<CecDeviceInfo> getCecDeviceInfo_native();

    private native void cecPowerOnDeviceByNum_native(int deviceNum);

    private native void cecStandbyDeviceByNum_native(int deviceNum);

    private native boolean getCecAmplifierStatus_native(int deviceNum);

    private native void setCecAmplifierStatus_native(int deviceNum, boolean b);

    private native void switchPvrRecordingToCec_native(boolean start);

    private native void setTLinkEnable_native(boolean enable);

    private native boolean getTLinkEnable_native();

    private native int getId_native();

    private native boolean isSupportARC_native();

    private native boolean isMute_native();

    private native int getVolume_native();
}
