package com.ralsadex.host.chip;

import com.ralsadex.tosapi.atv.TvCecApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.CecConfigInfo;
import com.ralsadex.tosapi.model.CecDeviceInfo;
import com.ralsadex.tosapi.model.TvCecEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the TV chip's HDMI CEC natives behind TvCecApi: the CEC settings, the table of
 * devices on the bus (filled by a run or test; a device is addressed by its place in that table),
 * the keys passed through, the amplifiers' system-audio state and the audio status they report;
 * the set has no ARC.
 * A device joining the bus or becoming the active source and an amplifier's audio status raise
 * EventNotify.TV_CEC_EVENT with a TvCecEvent, as the chip does.
 */
@Implements(value = TvCecApi.class, isInAndroidSdk = false)
public class ShadowTvCecApi {
    /** The chip's CEC message codes (BroadcastProxy). */
    public static final int CEC_HDMI_DEVICE_INSERTED = 0x400 + 135;
    public static final int CEC_ARC_AUDIO_STATUS_CHANGE = 0x400 + 229;
    /** The chip's code telling the UI that a device became the active source (TclTvService). */
    public static final int CEC_ACTIVE_DEVICE = 1507;

    private static CecConfigInfo sConfig = new CecConfigInfo();
    private static final List<CecDeviceInfo> sDevices = new ArrayList<>();
    private static final Map<Integer, Boolean> sAmplifier = new HashMap<>(); // logical address -> on
    private static final List<Integer> sKeys = new ArrayList<>();
    private static boolean sPvrToCec;
    private static boolean sTLink;
    private static boolean sArc;
    private static boolean sMute;
    private static int sVolume;

    // ---- set up by a run or test ----

    /** A device joins the CEC bus. */
    public static void connectDevice(int logicalAddress, int physicalAddress, String name,
            boolean powerOn) {
        CecDeviceInfo d = new CecDeviceInfo();
        d.logicalAddress = logicalAddress;
        d.physicalAddress = physicalAddress;
        d.name = name;
        d.powerOn = powerOn;
        sDevices.add(d);
        EventNotify.onEventNotify(EventNotify.TV_CEC_EVENT,
                new TvCecEvent(CEC_HDMI_DEVICE_INSERTED, logicalAddress, physicalAddress));
    }

    /** The device at deviceNum becomes the active source (it powers on). */
    public static void setActiveSource(int deviceNum) {
        CecDeviceInfo d = sDevices.get(deviceNum);
        d.powerOn = true;
        EventNotify.onEventNotify(EventNotify.TV_CEC_EVENT,
                new TvCecEvent(CEC_ACTIVE_DEVICE, d.logicalAddress, d.physicalAddress));
    }

    /** The amplifier reports its audio status. */
    public static void reportAudioStatus(int volume, boolean mute) {
        sVolume = volume;
        sMute = mute;
        EventNotify.onEventNotify(EventNotify.TV_CEC_EVENT,
                new TvCecEvent(CEC_ARC_AUDIO_STATUS_CHANGE, volume, mute ? 1 : 0));
    }

    private static CecDeviceInfo copy(CecDeviceInfo d) {
        CecDeviceInfo c = new CecDeviceInfo();
        c.logicalAddress = d.logicalAddress;
        c.physicalAddress = d.physicalAddress;
        c.name = d.name;
        c.powerOn = d.powerOn;
        return c;
    }

    private static boolean valid(int deviceNum) {
        return deviceNum >= 0 && deviceNum < sDevices.size();
    }

    // ---- the natives ----

    @Implementation
    protected void setCecConfiguration_natvie(CecConfigInfo cfg) {
        if (cfg == null) {
            return;
        }
        CecConfigInfo c = new CecConfigInfo();
        c.cecEnable = cfg.cecEnable;
        c.autoPowerOn = cfg.autoPowerOn;
        c.autoStandby = cfg.autoStandby;
        sConfig = c;
    }

    @Implementation
    protected CecConfigInfo getCecConfiguration_native() {
        CecConfigInfo c = new CecConfigInfo();
        c.cecEnable = sConfig.cecEnable;
        c.autoPowerOn = sConfig.autoPowerOn;
        c.autoStandby = sConfig.autoStandby;
        return c;
    }

    @Implementation
    protected void cecPassThrough_native(int keyCode) {
        sKeys.add(keyCode);
    }

    @Implementation
    protected int getCecDeviceTotalNum_native() {
        return sDevices.size();
    }

    @Implementation
    protected List<CecDeviceInfo> getCecDeviceInfo_native() {
        List<CecDeviceInfo> list = new ArrayList<>();
        for (CecDeviceInfo d : sDevices) {
            list.add(copy(d));
        }
        return list;
    }

    @Implementation
    protected void cecPowerOnDeviceByNum_native(int deviceNum) {
        if (valid(deviceNum)) {
            sDevices.get(deviceNum).powerOn = true;
        }
    }

    @Implementation
    protected void cecStandbyDeviceByNum_native(int deviceNum) {
        if (valid(deviceNum)) {
            sDevices.get(deviceNum).powerOn = false;
        }
    }

    @Implementation
    protected boolean getCecAmplifierStatus_native(int deviceNum) {
        return valid(deviceNum)
                && Boolean.TRUE.equals(sAmplifier.get(sDevices.get(deviceNum).logicalAddress));
    }

    @Implementation
    protected void setCecAmplifierStatus_native(int deviceNum, boolean b) {
        if (valid(deviceNum)) {
            sAmplifier.put(sDevices.get(deviceNum).logicalAddress, b);
        }
    }

    @Implementation
    protected void switchPvrRecordingToCec_native(boolean start) {
        sPvrToCec = start;
    }

    @Implementation
    protected void setTLinkEnable_native(boolean enable) {
        sTLink = enable;
    }

    @Implementation
    protected boolean getTLinkEnable_native() {
        return sTLink;
    }

    /** The TV's own CEC logical address, which is always 0. */
    @Implementation
    protected int getId_native() {
        return 0;
    }

    @Implementation
    protected boolean isSupportARC_native() {
        return sArc;
    }

    @Implementation
    protected boolean isMute_native() {
        return sMute;
    }

    @Implementation
    protected int getVolume_native() {
        return sVolume;
    }

    @Resetter
    public static void reset() {
        sConfig = new CecConfigInfo();
        sDevices.clear();
        sAmplifier.clear();
        sKeys.clear();
        sPvrToCec = false;
        sTLink = false;
        sArc = false;
        sMute = false;
        sVolume = 0;
    }
}
