package com.ralsadex.tvmanager.tif;

import android.content.ComponentName;
import android.hardware.hdmi.HdmiDeviceInfo;
import android.media.tv.TvInputHardwareInfo;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputService;

import tvos.tv.TUtils;

/**
 * The pass-through TV input: the TV input framework binds this service, hands it the TV input
 * hardware and the HDMI devices, which it registers as pass-through inputs (the registry that
 * TTvPassThroughSession keeps), and opens TTvPassThroughSession sessions on it.
 */
public class TTvPassThroughService extends TvInputService {
    private static final String TAG = "TTvPassThroughService";

    /** The session last created; it reaches the registry of pass-through inputs. */
    private TTvPassThroughSession mSession;

    @Override
    public Session onCreateSession(String inputId) {
        TUtils.logd(TAG, "onCreateSession inputId = " + inputId);
        mSession = new TTvPassThroughSession(this);
        return mSession;
    }

    private TTvPassThroughSession getSession() {
        if (mSession == null) {
            mSession = new TTvPassThroughSession(this);
        }
        return mSession;
    }

    @Override
    public TvInputInfo onHardwareAdded(TvInputHardwareInfo hardwareInfo) {
        TvInputInfo info = new TvInputInfo.Builder(this, new ComponentName(this, getClass()))
                .setTvInputHardwareInfo(hardwareInfo).build();
        return getSession().addPassThroughInfo(hardwareInfo, info) ? info : null;
    }

    @Override
    public TvInputInfo onHdmiDeviceAdded(HdmiDeviceInfo deviceInfo) {
        TvInputInfo info = new TvInputInfo.Builder(this, new ComponentName(this, getClass()))
                .setHdmiDeviceInfo(deviceInfo)
                .setParentId(getSession().getHdmiInputIdByPortId(deviceInfo.getPortId())).build();
        return getSession().addPassThroughInfo(deviceInfo, info) ? info : null;
    }

    @Override
    public String onHdmiDeviceRemoved(HdmiDeviceInfo deviceInfo) {
        TvInputInfo info = getSession().removePassThroughInfo(deviceInfo);
        return info == null ? null : info.getId();
    }
}
