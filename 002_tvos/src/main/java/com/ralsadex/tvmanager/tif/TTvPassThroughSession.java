/*
 * Runs one TV input session for pass-through inputs such as HDMI, AV, YPbPr and VGA. It maps a
 * tuned channel URI to a hardware input source, keeps the video window in line with the overlay
 * frame, and reports tracks and video availability from the signal status. A static map from
 * pass-through channel URI to PassThroughInfo is filled and emptied by the add and remove methods,
 * and onTune reads it to find the device id. Most framework callbacks only post messages to a
 * TifHandler on a private HandlerThread, so input switching, window scaling and track
 * notifications run in order on that one thread. Signal status arrives from a type-9 event
 * listener and from a poll the constructor starts, and both feed onSignalStatusChanged.
 */
package com.ralsadex.tvmanager.tif;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.hdmi.HdmiDeviceInfo;
import android.media.tv.TvContract;
import android.media.tv.TvInputHardwareInfo;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.media.tv.TvInputService;
import android.media.tv.TvTrackInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.TTvSoundManager;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.PanelProperty;
import com.ralsadex.tvmanager.vo.PassThroughInfo;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;
import tvos.tv.picture.TPictureManager;

public class TTvPassThroughSession extends TvInputService.Session {

    private static final String TAG = "TTvPassThroughService";

    /**
     * Device ids compared against TvInputHardwareInfo.getDeviceId() and against the results of
     * getDeviceId(portId) in onTune. Only the AV, YPbPr, VGA and HDMI ids have a case there.
     * SCART, ATV and DTV fall to default, which leaves the source at none.
     */
    public static final int SOURCE_AV1_DEVICEID = 1413743104;
    public static final int SOURCE_AV2_DEVICEID = 1413743360;
    public static final int SOURCE_SCART_DEVICEID = 1413745408;
    public static final int SOURCE_YPBPR_DEVICEID = 1413743616;
    public static final int SOURCE_VGA_DEVICEID = 1413743872;
    public static final int SOURCE_HDMI1_DEVICEID = 1413744128;
    public static final int SOURCE_HDMI2_DEVICEID = 1413744384;
    public static final int SOURCE_HDMI3_DEVICEID = 1413744640;
    public static final int SOURCE_HDMI4_DEVICEID = 1413745664;
    public static final int SOURCE_ATV_DEVICEID = 1413742592;
    public static final int SOURCE_DTV_DEVICEID = 1413742848;

    public static String SOURCE_AV1 = "AV1";
    public static String SOURCE_AV2 = "AV2";
    public static String SOURCE_YPBPR = "YPBPR";
    public static String SOURCE_HDMI1 = "HDMI1";
    public static String SOURCE_HDMI2 = "HDMI2";
    public static String SOURCE_HDMI3 = "HDMI3";
    public static String SOURCE_HDMI4 = "HDMI4";
    public static String SOURCE_VGA = "VGA";
    public static String SOURCE_SCART = "SCART";

    private HandlerThread mThread;
    /**
     * Message codes handled by TifHandler. Both handlers run on mThread's looper, so every message
     * is handled one at a time, in the order it was sent.
     */
    static private final int MSG_TRACK_SELECTED = 2001;
    static private final int MSG_CONTENT_ALLOWED = 2002;
    static private final int MSG_SET_VIDEO_RECT = 2003;
    static private final int MSG_SET_INPUT_SOURCE = 2004;
    static private final int MSG_CHECK_SIGNAL_AND_INIT = 2005;
    private TManagerInner mTManager;
    private TTvSoundManager soundManager;
    private TTvCommonManager commonManager;
    private Context mContext;
    private TPictureManager mTPictureManager;
    /**
     * Static, so every session instance shares it. Keys are pass-through channel URI strings built
     * from TvInputInfo ids, and each value holds either HDMI device info or hardware info, plus
     * the TvInputInfo.
     */
    public static Map<String, PassThroughInfo> infoMap = new HashMap<>();
    private Handler mHandler;
    private Handler mSignalHandler;
    /**
     * Static as well, so one session's onTune or onRelease changes what every instance sees.
     * Stable-signal track reporting happens only while this is true.
     */
    private static boolean onTune = false;
    /**
     * Last reported audio sample rate, width, height and frame rate. Zero means nothing has been
     * reported yet, so the next stable reading with non-zero values counts as a change.
     */
    private int audioFormat = 0;
    private int width = 0;
    private int height = 0;
    private float videoFrameRate = 0;
    private int mListenerId = 0;
    private EventListener mPassthroughEventListener;
    private TEventRegister mTEventRegister;
    /**
     * Set by the first stable signal; once true, the MSG_CHECK_SIGNAL_AND_INIT poll stops
     * rescheduling.
     */
    private boolean bInited = false;
    private TvPlayerApi mTvPlayerApi;

    public TTvPassThroughSession(
            Context context) {
        super(context);
        mContext = context;
        mTManager = (TManagerInner) TManager.getInstance(mContext);
        soundManager = TTvSoundManager.getInstance(mContext);
        commonManager = TTvCommonManager.getInstance(mContext);
        mTPictureManager = mTManager.getPictureManager();

        // The thread must be started before getLooper() is called; otherwise the handlers would
        // have no looper to bind to.
        mThread = new HandlerThread("TTvPassThroughService");
        mThread.start();
        mHandler = new TifHandler(mThread.getLooper());
        // Handles the same message codes as mHandler. It is passed to the manager in onTune and
        // taken back out in onRelease.
        mSignalHandler = new TifHandler(mThread.getLooper());
        mPassthroughEventListener = new EventListener();
        mTEventRegister = mTManager.getEventRegister();
        mTvPlayerApi = TvPlayerApi.getInstance();
        // event type 9: signal status changed
        mListenerId = mTEventRegister.registerEventListener(9, mPassthroughEventListener);
        // Starts the signal poll. The listener is registered first, so a status change can reach
        // onSignalStatusChanged through either path.
        Message off_msg = mHandler.obtainMessage();
        off_msg.what = MSG_CHECK_SIGNAL_AND_INIT;
        mHandler.sendMessage(off_msg);
    }

    @Override
    public void onRelease() {
        TUtils.logd(TAG, "onRelease");
        // Clearing the shared flag stops stable-signal events from reporting tracks after release.
        onTune = false;
        mTManager.innerRemoveHandler(mSignalHandler, 0);
        commonManager.setInputSource(EnTCLInputSource.EN_TCL_STORAGE);
        // Drops any pending poll, rect or input messages aimed at mHandler before the looper
        // quits. Nothing sent to either handler after quit() is handled.
        mHandler.removeCallbacksAndMessages(null);
        mThread.quit();
    }

    @Override
    public void onSetCaptionEnabled(boolean enabled) {
        TUtils.logd(TAG, "onSetCaptionEnabled enabled = " + enabled);
    }

    @Override
    public void onSetStreamVolume(float volume) {
        TUtils.logd(TAG, "onSetStreamVolume volume = " + volume);
        // The framework's 0.0 to 1.0 volume is passed to the sound manager on its 0 to 100 scale.
        soundManager.setVolume(Math.round(volume * 100));
    }

    @Override
    public void onSurfaceChanged(int format, int width, int height) {
        TUtils.logd(TAG, "onSurfaceChanged format = " + format + ",width = " + width +",height = " + height);
        super.onSurfaceChanged(format, width, height);
        // Only the newest surface size matters, so a pending resize that has not run yet is
        // dropped rather than applied twice.
        mHandler.removeMessages(MSG_SET_VIDEO_RECT);
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_VIDEO_RECT;
        msg.arg1 = width;
        msg.arg2 = height;

        mHandler.sendMessage(msg);
    }

    @Override
    public boolean onSetSurface(Surface surface) {
        TUtils.logd(TAG, "onSetSurface has no method");
        return true;
    }

    @Override
    public boolean onTune(Uri channelUri) {
        // Tracking state is reset before the lookup, so the next stable signal reports tracks for
        // this input even if the values match the previous input.
        onTune = true;
        TUtils.logd(TAG, "onTune channelUri = " + channelUri);
        int deviceId = 0;
        EnTCLInputSource source = EnTCLInputSource.EN_TCL_NONE;
        audioFormat = 0;
        width = 0;
        height = 0;
        videoFrameRate = 0;
        // The signal handler is registered on each tune; onRelease removes it again.
        mTManager.innerAddHandler(mSignalHandler, 0);
        PassThroughInfo mPassThroughInfo = infoMap.get(channelUri.toString());
        // HDMI device info wins over hardware info. An HDMI entry's port id goes through
        // getDeviceId. A URI with no entry, or an entry holding neither kind of info, keeps device
        // id 0.
        if (mPassThroughInfo != null) {
            if (mPassThroughInfo.getmHdmiDeviceInfo() != null) {
                TUtils.logd(TAG, "onTune = mHdmiDeviceInfo");
                deviceId = getDeviceId(mPassThroughInfo.getmHdmiDeviceInfo().getPortId());
                TUtils.logd(TAG, "onTune = mHdmiDeviceInfo" + mPassThroughInfo.getmHdmiDeviceInfo());
            } else if (mPassThroughInfo.getmHardwareInfo() != null) {
                TUtils.logd(TAG, "onTune = mHardwareInfo");
                deviceId = mPassThroughInfo.getmHardwareInfo().getDeviceId();
                TUtils.logd(TAG, "onTune= mHardwareInfo" + mPassThroughInfo.getmHardwareInfo());
            } else {
                TUtils.logd(TAG, "onTune not effective uri = " + channelUri);
            }
        } else {
            TUtils.logd(TAG, "onTune= info is null!!!");
        }
        TUtils.logd(TAG, "onTune deviceId = " + deviceId);
        // Example: an HDMI entry on port 2 gives SOURCE_HDMI2_DEVICEID, which selects the HDMI2
        // source. Device id 0 and any id without a case keep EN_TCL_NONE, whose ordinal is still
        // sent.
        switch (deviceId) {
            case SOURCE_AV1_DEVICEID:
                source = EnTCLInputSource.EN_TCL_AV1;
                break;
            case SOURCE_AV2_DEVICEID:
                source = EnTCLInputSource.EN_TCL_AV2;
                break;
            case SOURCE_YPBPR_DEVICEID:
                source = EnTCLInputSource.EN_TCL_YPBPR;
                break;
            case SOURCE_VGA_DEVICEID:
                source = EnTCLInputSource.EN_TCL_VGA;
                break;
            case SOURCE_HDMI1_DEVICEID:
                source = EnTCLInputSource.EN_TCL_HDMI1;
                break;
            case SOURCE_HDMI2_DEVICEID:
                source = EnTCLInputSource.EN_TCL_HDMI2;
                break;
            case SOURCE_HDMI3_DEVICEID:
                source = EnTCLInputSource.EN_TCL_HDMI3;
                break;
            case SOURCE_HDMI4_DEVICEID:
                source = EnTCLInputSource.EN_TCL_HDMI4;
                break;
            default:
                TUtils.logd(TAG, "onTune channelUri = " + channelUri + "is error!!!");
                break;
        }
        TUtils.logd(TAG, "onTune setInputSource = " + source);
        // Content-allowed is queued before the input switch, and both go to the same handler, so
        // the framework is told content is allowed before setInputSource runs. The enum is sent as
        // its ordinal in arg1 and rebuilt in handleMessage.
        Message a_msg = mHandler.obtainMessage();
        Message v_msg = mHandler.obtainMessage();
        a_msg.what = MSG_CONTENT_ALLOWED;
        v_msg.what = MSG_SET_INPUT_SOURCE;
        v_msg.arg1 = source.ordinal();
        mHandler.sendMessage(a_msg);
        mHandler.sendMessage(v_msg);
        return true;
    }

    /**
     * Port ids 1 to 4 map to the four HDMI device ids. Any other port, such as 0 or 5, returns 0,
     * which matches no case in onTune's switch.
     */
    private int getDeviceId(int portId) {
        int deviceId = 0;
        switch (portId) {
            case 1:
                deviceId = SOURCE_HDMI1_DEVICEID;
                break;
            case 2:
                deviceId = SOURCE_HDMI2_DEVICEID;
                break;
            case 3:
                deviceId = SOURCE_HDMI3_DEVICEID;
                break;
            case 4:
                deviceId = SOURCE_HDMI4_DEVICEID;
                break;
            default:
                TUtils.logd(TAG, "It is not HDMI SOURCE");
                break;
        }
        TUtils.logd(TAG, "getDeviceId deviceId= " + deviceId);
        return deviceId;
    }

    @Override
    public boolean onSelectTrack(int type, String trackId) {
        TUtils.logd(TAG, "onSelectTrack type = " + type + "trackId = " + trackId);
        // Only the two synthetic track ids built in onSignalStatusChanged are echoed back to the
        // framework through the handler thread. Any other type or id is ignored, but the call
        // still returns true.
        if ((type == TvTrackInfo.TYPE_AUDIO && "passThroughAudio".equals(trackId)) ||
                (type == TvTrackInfo.TYPE_VIDEO && "passThroughVideo".equals(trackId))) {
            Message msg = mHandler.obtainMessage();
            Bundle msgData = new Bundle();
            msg.what = MSG_TRACK_SELECTED;
            msgData.putString("trackId", trackId);
            msgData.putInt("type", type);
            msg.setData(msgData);
            mHandler.sendMessage(msg);
        }
        return true;
    }

    /**
     * Registers a hardware-backed input under its pass-through channel URI. If that URI is already
     * present, it returns false and leaves the existing entry unchanged. A stored entry carries
     * only hardware info, so onTune uses its device id directly.
     */
    public boolean addPassThroughInfo(TvInputHardwareInfo mTvInputHardwareInfo,
            TvInputInfo mTvInputInfo) {
        String result = null;
        PassThroughInfo mPassThroughInfo = new PassThroughInfo();

        TUtils.logd(TAG, "addPassThroughInfo,infoMap" + infoMap.size());
        Uri mUri = TvContract.buildChannelUriForPassthroughInput(mTvInputInfo.getId());
        for (Map.Entry<String, PassThroughInfo> entry : infoMap.entrySet()) {
            if (entry.getKey().equals(mUri.toString())) {
                TUtils.logd(TAG, "addPassThroughInfo is the same ");
                return false;
            }
        }
        TUtils.logd(TAG, "addPassThroughInfo,uri " + mUri);

        mPassThroughInfo.setmHardwareInfo(mTvInputHardwareInfo);
        mPassThroughInfo.setmTvInputInfo(mTvInputInfo);
        infoMap.put(mUri.toString(), mPassThroughInfo);
        return true;

    }

    /**
     * Same as the hardware overload, but it stores HDMI device info, so onTune derives the device
     * id from the port id instead.
     */
    public boolean addPassThroughInfo(HdmiDeviceInfo mHdmiDeviceInfo, TvInputInfo mTvInputInfo) {
        String result = null;
        PassThroughInfo mPassThroughInfo = new PassThroughInfo();

        TUtils.logd(TAG, "addPassThroughInfo,infoMap" + infoMap.size());
        Uri mUri = TvContract.buildChannelUriForPassthroughInput(mTvInputInfo.getId());
        for (Map.Entry<String, PassThroughInfo> entry : infoMap.entrySet()) {
            if (entry.getKey().equals(mUri.toString())) {
                TUtils.logd(TAG, "addPassThroughInfo is the same ");
                return false;
            }
        }
        TUtils.logd(TAG, "addPassThroughInfo,uri " + mUri);

        mPassThroughInfo.setmHdmiDeviceInfo(mHdmiDeviceInfo);
        mPassThroughInfo.setmTvInputInfo(mTvInputInfo);
        infoMap.put(mUri.toString(), mPassThroughInfo);
        return true;

    }

    /**
     * Looks for the first entry with HDMI info on the same port, removes it and returns its
     * TvInputInfo, or null if no entry matches. Entries that hold only hardware info are never
     * removed here.
     */
    public TvInputInfo removePassThroughInfo(HdmiDeviceInfo mHdmiDeviceInfo) {
        String result = null;
        TvInputInfo mInfo = null;

        TUtils.logd(TAG, "removePassThroughInfo,infoMap" + infoMap.size() + "portId = " + mHdmiDeviceInfo.getPortId());
        for (Map.Entry<String, PassThroughInfo> entry : infoMap.entrySet()) {
            if (entry.getValue().getmHdmiDeviceInfo() == null) {
                continue;
            }
            TUtils.logd(TAG, "removePassThroughInfo,getPortId = " + entry.getValue().getmHdmiDeviceInfo().getPortId());
            if (entry.getValue().getmHdmiDeviceInfo().getPortId() == mHdmiDeviceInfo.getPortId()) {
                result = entry.getKey().toString();
                TUtils.logd(TAG, "removePassThroughInfo,uri = " + entry.getKey().toString());
                mInfo = entry.getValue().getmTvInputInfo();
                // The loop breaks right after the removal, so the entry-set iterator is not
                // advanced after the map has changed.
                infoMap.remove(result);
                break;
            }
        }
        TUtils.logd(TAG, "removePassThroughInfo success infoMap" + infoMap.size());
        return mInfo;
    }

    /**
     * Converts the HDMI port to a device id, then scans only hardware-info entries for that id. If
     * several match, the one iterated last wins, and HashMap order is unspecified. A port outside
     * 1 to 4 gives device id 0. Returns null when nothing matches.
     */
    public String getHdmiInputIdByPortId(int id) {
        String mInputId = null;

        TUtils.logd(TAG, "getHdmiInputIdByPortId,id" + id);
        int deviceId = getDeviceId(id);
        for (Map.Entry<String, PassThroughInfo> entry : infoMap.entrySet()) {
            if (entry.getValue().getmHardwareInfo() != null) {
                if (entry.getValue().getmHardwareInfo().getDeviceId() == deviceId) {
                    TUtils.logd(TAG, "getHdmiInputIdByPortId,it is HardwareInfo " + entry.getKey().toString());
                    mInputId = entry.getValue().getmTvInputInfo().getId();
                }
            }
        }

        TUtils.logd(TAG, "getHdmiInputIdByPortId,ParentId" + mInputId);
        return mInputId;
    }

    // get a Rect which presents the location of video window
    private VideoWindowRect getTvViewRect() {
        Rect rect = null;
        try {
            // The overlay frame is read from the framework Session class's private field by
            // reflection. If the lookup or the read fails, rect stays null and the whole display
            // is used instead.
            Field field = TvInputService.Session.class.getDeclaredField("mOverlayFrame");
            field.setAccessible(true);
            rect = (Rect) field.get(this);

        } catch (java.lang.NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        Display display = wm.getDefaultDisplay();
        display.getSize(outSize);
        VideoWindowRect vRect = new VideoWindowRect();
        if (rect != null) {
            vRect.x = rect.left;
            vRect.y = rect.top;
            vRect.width = rect.width();
            vRect.height = rect.height();
            // Clamps the rect to the display. A negative origin moves to 0 without changing the
            // width or height. Example on a 1920-wide display: left 1600 with width 500 gives 2100
            // > 1920, so the width becomes 320.
            if (vRect.x < 0) {
                vRect.x = 0;
            }
            if (vRect.y < 0) {
                vRect.y = 0;
            }
            if (vRect.x + vRect.width > outSize.x) {
                vRect.width = outSize.x - vRect.x;
            }
            if (vRect.y + vRect.height > outSize.y) {
                vRect.height = outSize.y - vRect.y;
            }
        } else {
            vRect.x = 0;
            vRect.y = 0;
            vRect.width = outSize.x;
            vRect.height = outSize.y;
        }
        return vRect;
    }

    class TifHandler extends Handler {
        public TifHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            TUtils.logd(TAG, "in handleMessage,msg.what=" + msg.what);
            if (msg.what == MSG_TRACK_SELECTED) {
                TUtils.logd(TAG, "in handleMessage,MSG_TRACK_SELECTED");
                Bundle data = msg.getData();
                int type = data.getInt("type");
                String trackId = data.getString("trackId");
                notifyTrackSelected(type, trackId);
            } else if (msg.what == MSG_CONTENT_ALLOWED) {
                TUtils.logd(TAG, "in handleMessage,MSG_CONTENT_ALLOWED");
                notifyContentAllowed();

            } else if (msg.what == MSG_SET_VIDEO_RECT) {
                VideoWindowRect vRect = getTvViewRect();
                int rWidth = vRect.width;
                int rHeight = vRect.height;
                int surfaceWidth = msg.arg1;
                int surfaceHeight = msg.arg2;
                TUtils.logd(TAG, "in handleMessage,MSG_SET_VIDEO_RECT,TvViewRect rect=" + vRect +
                        ",surfaceWidth=" + surfaceWidth + ",surfaceHeight=" + surfaceHeight);
                // When the overlay is exactly the surface size, all four fields become -1 before
                // scaling. Example: a 1920x1080 overlay on a 1920x1080 surface passes -1 values,
                // while a 960x540 overlay passes its clamped rect. The panel size is only logged.
                if (rWidth == surfaceWidth && rHeight == surfaceHeight) {
                    PanelProperty mPP = mTPictureManager.getPanelSize();
                    TUtils.logd(TAG, "in handleMessage,MSG_SET_VIDEO_RECT,panelProperty=" + mPP);
                    vRect.height = -1;
                    vRect.width = -1;
                    vRect.x = -1;
                    vRect.y = -1;
                }
                mTPictureManager.scaleVideoWindow(EnTCLWindow.EN_TCL_MAIN, vRect);
            } else if (msg.what == MSG_SET_INPUT_SOURCE) {
                EnTCLInputSource source = null;
                int ordinal = msg.arg1;
                Log.i(TAG, "in handleMessage,MSG_SET_INPUT_SOURCE arg1 = " + msg.arg1);
                // An ordinal outside 0 up to but not including EN_TCL_MAX's ordinal leaves source
                // null, and null is what gets passed to setInputSource.
                if (ordinal >= 0 && ordinal < EnTCLInputSource.EN_TCL_MAX.ordinal()) {
                    source = EnTCLInputSource.values()[ordinal];
                }
                commonManager.setInputSource(source);
            } else if (MSG_CHECK_SIGNAL_AND_INIT == msg.what && !bInited) {
                if (mTvPlayerApi.getSignalStatus() == EnTCLSignalStatus.EN_TCL_STABLE) {
                    onSignalStatusChanged(EnTCLSignalStatus.EN_TCL_STABLE);
                } else {
                    Message off_msg = mHandler.obtainMessage();
                    off_msg.what = MSG_CHECK_SIGNAL_AND_INIT;
                    // The signal is polled again after 1000 ms. Polling stops once bInited is true,
                    // and any stable signal sets it, whether it came from this poll or from the
                    // event listener.
                    mHandler.sendMessageDelayed(off_msg, 1000);
                }
            }
        }
    }

    private class EventListener implements ITypedEventListener {
        @Override
        public void onEvent(int type, int msg_type, int param1, int param2, int param3) {
            TUtils.logd(TAG, "in EventListener onEvent(" + type + ","
                    + msg_type + "," + param1 + "," + param2 + "," + param3 + ")");
            // event type 9: signal status changed
            if (9 == type) {
                // param1 is used as an ordinal into the signal status enum.
                EnTCLSignalStatus status = EnTCLSignalStatus.values()[param1];
                onSignalStatusChanged(status);
            }
        }
    }

    /**
     * For a stable signal during a tune, it builds one audio track and one video track with the
     * fixed ids that onSelectTrack accepts. It notifies video-available and tracks-changed only
     * when the sample rate, width, height or frame rate differs from the cached values, then
     * caches the new values. A stable signal sets bInited whether or not a tune is active.
     */
    private void onSignalStatusChanged(EnTCLSignalStatus status) {
        TUtils.logd(TAG, "onSignalStatusChanged,status=" + status);
        TvTrackInfo mTvTracksAudio = null;
        TvTrackInfo mTvTracksVideo = null;
        List<TvTrackInfo> tracks = null;
        switch (status) {
            case EN_TCL_STABLE:
                if (onTune) {
                    tracks = new ArrayList<TvTrackInfo>();
                    TvTrackInfo.Builder audio_builder = new TvTrackInfo.Builder(
                            TvTrackInfo.TYPE_AUDIO, "passThroughAudio");
                    TvTrackInfo.Builder video_builder = new TvTrackInfo.Builder(
                            TvTrackInfo.TYPE_VIDEO, "passThroughVideo");
                    // The audio sample rate field is filled from audioformat_set_idx, and that
                    // same value is what gets compared against audioFormat.
                    audio_builder.setAudioChannelCount(1);
                    audio_builder.setAudioSampleRate(soundManager.getAudioFormat().audioformat_set_idx);
                    video_builder.setVideoHeight(commonManager.getVideoInfo().vResolution);
                    video_builder.setVideoWidth(commonManager.getVideoInfo().hResolution);
                    video_builder.setVideoFrameRate(commonManager.getVideoInfo().frameRate);
                    mTvTracksAudio = audio_builder.build();
                    mTvTracksVideo = video_builder.build();
                    TUtils.logd(TAG, "mTvTracksAudio.id = " + mTvTracksAudio.getId() + "  mTvTracksVideo.id = " + mTvTracksVideo.getId());
                    tracks.add(mTvTracksAudio);
                    tracks.add(mTvTracksVideo);
                    // Example: cached 0x0 after onTune and a 1920x1080 reading differ, so both
                    // notifications are sent. A repeated stable event with the same values sends
                    // nothing.
                    if (audioFormat != mTvTracksAudio.getAudioSampleRate() ||
                            width != mTvTracksVideo.getVideoWidth() ||
                            height != mTvTracksVideo.getVideoHeight() ||
                            videoFrameRate != mTvTracksVideo.getVideoFrameRate()) {
                        notifyVideoAvailable();
                        notifyTracksChanged(tracks);
                        audioFormat = mTvTracksAudio.getAudioSampleRate();
                        width = mTvTracksVideo.getVideoWidth();
                        height = mTvTracksVideo.getVideoHeight();
                        videoFrameRate = mTvTracksVideo.getVideoFrameRate();
                        TUtils.logd(TAG, "audioFormat= " + audioFormat +
                                " width = " + width + "height = " + height + "videoFrameRate = " + videoFrameRate);
                    }
                } else {
                    TUtils.logd(TAG, "SignalHandler,EN_TCL_HAS_SIGNAL,But not on tune");
                }
                bInited = true;
                break;
            case EN_TCL_NO_SIGNAL:
            case EN_TCL_UNSUPPORTED:
            case EN_TCL_UNSTABLE:
                TUtils.logd(TAG, "SignalHandler,EN_TCL_HAS_NO_SIGNAL");
                // Losing the signal reports weak-signal unavailability. It also zeroes the cache,
                // so the next stable signal re-sends video-available and the track list.
                notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_WEAK_SIGNAL);
                audioFormat = 0;
                width = 0;
                height = 0;
                videoFrameRate = 0;
                break;

            // Other statuses change neither the cache nor what the framework has been told.
            default:
                break;
        }
    }
}
