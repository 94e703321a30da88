package com.ralsadex.tvmanager.vo;

import android.hardware.hdmi.HdmiDeviceInfo;
import android.media.tv.TvInputHardwareInfo;
import android.media.tv.TvInputInfo;

/**
 * A pass-through TV input kept by TTvPassThroughSession: its TvInputInfo and either the hardware
 * it stands for or the HDMI device behind it.
 */
public class PassThroughInfo {
    private HdmiDeviceInfo mHdmiDeviceInfo;
    private TvInputHardwareInfo mHardwareInfo;
    private TvInputInfo mTvInputInfo;

    public HdmiDeviceInfo getmHdmiDeviceInfo() {
        return mHdmiDeviceInfo;
    }

    public void setmHdmiDeviceInfo(HdmiDeviceInfo hdmiDeviceInfo) {
        mHdmiDeviceInfo = hdmiDeviceInfo;
    }

    public TvInputHardwareInfo getmHardwareInfo() {
        return mHardwareInfo;
    }

    public void setmHardwareInfo(TvInputHardwareInfo hardwareInfo) {
        mHardwareInfo = hardwareInfo;
    }

    public TvInputInfo getmTvInputInfo() {
        return mTvInputInfo;
    }

    public void setmTvInputInfo(TvInputInfo tvInputInfo) {
        mTvInputInfo = tvInputInfo;
    }
}
