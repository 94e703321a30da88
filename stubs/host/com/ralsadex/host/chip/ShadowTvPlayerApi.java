package com.ralsadex.host.chip;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.InputSignalEvent;
import com.ralsadex.tosapi.model.OutputSignalEvent;
import com.ralsadex.tosapi.model.SourceSwitchEvent;
import com.ralsadex.tosapi.model.VideoResolution;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the TV chip's player functions behind TvPlayerApi: keeps the current and the last
 * saved input source, the signal status, the incoming video's resolution and HDMI mode, the HDMI
 * EDID versions, the location and children mode. Source codes are EnTCLInputSource ordinals, status
 * codes EnTCLSignalStatus ordinals. What the outside world does (a source switch, the signal coming
 * or going, the video's format) is given by a run or test through the static methods, and the
 * chip's events are raised through EventNotify.onEventNotify.
 */
@Implements(value = TvPlayerApi.class, isInAndroidSdk = false)
public class ShadowTvPlayerApi {
    private static int sCurrentSource;
    private static int sSavedSource;
    private static int sSignalStatus;
    private static VideoResolution sVideo = new VideoResolution(0, 0, 0, 0);
    private static boolean sHdmiMode;
    private static final Map<Integer, Integer> sEdid = new HashMap<>();
    private static int sLocation;
    private static boolean sChildrenMode;

    /**
     * The chip switches to the source, saves it as the source to start with, and reports the switch
     * and the source's signal.
     */
    public static void switchSource(int source, int signalStatus) {
        sCurrentSource = source;
        sSavedSource = source;
        sSignalStatus = signalStatus;
        EventNotify.onEventNotify(EventNotify.SOURCE_SWITCH_EVENT, new SourceSwitchEvent(source, 0));
        EventNotify.onEventNotify(EventNotify.INPUT_SOURCE_CHANGED_EVENT, new InputSignalEvent(source,
                signalStatus == EnTCLSignalStatus.EN_TCL_STABLE.ordinal()));
        signalChanged(signalStatus);
    }

    /** The signal of the current source changes to the status; the chip reports it. */
    public static void signalChanged(int signalStatus) {
        sSignalStatus = signalStatus;
        EventNotify.onEventNotify(EventNotify.OUTPUT_SIGANL_STATUS_EVENT,
                new OutputSignalEvent(sCurrentSource, signalStatus));
    }

    /** The incoming video has this resolution, frame rate and scan type, and is HDMI or not. */
    public static void setVideo(int hResolution, int vResolution, int frameRate, int scanType,
            boolean hdmiMode) {
        sVideo = new VideoResolution(hResolution, vResolution, frameRate, scanType);
        sHdmiMode = hdmiMode;
    }

    /** The source the chip plays. */
    public static int getCurrentSource() {
        return sCurrentSource;
    }

    @Implementation
    protected static int systemInit_native() {
        return 0;
    }

    @Implementation
    protected static int addCallBack_native(int jobj) {
        return 0;
    }

    @Implementation
    protected static int addAdvCallBack_native(int jobj, int high, int mid, int low) {
        return 0;
    }

    @Implementation
    protected static int getCurrentInputSource_native() {
        return sCurrentSource;
    }

    @Implementation
    protected static int getLastestSavedSource_native() {
        return sSavedSource;
    }

    @Implementation
    protected static int getSiganlStatus_native() {
        return sSignalStatus;
    }

    @Implementation
    protected static int getVideoResolution_native(int sourceId, VideoResolution vresolution) {
        vresolution.hResolution = sVideo.hResolution;
        vresolution.vResolution = sVideo.vResolution;
        vresolution.frameRate = sVideo.frameRate;
        vresolution.scanType = sVideo.scanType;
        return 0;
    }

    @Implementation
    protected static boolean isHdmiMode_native() {
        return sHdmiMode;
    }

    @Implementation
    protected static int getHdmiEdidVer_native(int sourceId) {
        Integer version = sEdid.get(sourceId);
        return version != null ? version : 0;
    }

    @Implementation
    protected static int setHdmiEdidVer_native(int sourceId, int enedid) {
        sEdid.put(sourceId, enedid);
        return 0;
    }

    @Implementation
    protected int getLocation_native() {
        return sLocation;
    }

    @Implementation
    protected void setLocation_native(int location) {
        sLocation = location;
    }

    @Implementation
    protected static int setChildrenMode_native(boolean enable) {
        sChildrenMode = enable;
        return 0;
    }

    @Implementation
    protected static int getChildrenMode_native() {
        return sChildrenMode ? 1 : 0;
    }

    @Resetter
    public static void reset() {
        sCurrentSource = 0;
        sSavedSource = 0;
        sSignalStatus = 0;
        sVideo = new VideoResolution(0, 0, 0, 0);
        sHdmiMode = false;
        sEdid.clear();
        sLocation = 0;
        sChildrenMode = false;
    }
}
