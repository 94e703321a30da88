/*
 * Turns notifications from the TV platform into one five-int callback. Each event arrives either
 * as a typed model object or as four ints, and both onEventNotify overloads reduce it to an event
 * id plus four int arguments, which they hand to onEvent. onEvent forwards them to the single
 * registered EventLisener, and PVR and teletext newsflash events also reach their own extra
 * listeners. Listeners are held in static fields, so registration is global and each register call
 * replaces the previous one. Object events are dispatched under the class lock and int events are
 * not; both overloads catch exceptions and return 0.
 */
package com.ralsadex.tosapi.listener;

import android.content.Context;

import com.ralsadex.tosapi.model.AtvScanEvent;
import com.ralsadex.tosapi.model.DtvCiResult;
import com.ralsadex.tosapi.model.DtvPvrEvent;
import com.ralsadex.tosapi.model.DtvScanResult;
import com.ralsadex.tosapi.model.FunctionEvent;
import com.ralsadex.tosapi.model.HdrChangedEvent;
import com.ralsadex.tosapi.model.InputSignalEvent;
import com.ralsadex.tosapi.model.LightSensorEvent;
import com.ralsadex.tosapi.model.ObjectEvent;
import com.ralsadex.tosapi.model.OutputSignalEvent;
import com.ralsadex.tosapi.model.SourceSwitchEvent;
import com.ralsadex.tosapi.model.TvCecEvent;
import com.ralsadex.tosapi.model.VideoMuteEvent;

import tvos.tv.TUtils;

public class EventNotify {
    private static final String TAG = "EventNotify";

    /**
     * The one typed listener. It is null until registerTypedEventListener is called, and while it
     * is null onEvent drops every event.
     */
    private static EventLisener mEventLisener;
    public static Context mContext;

    public static void setContext(Context context) {
        mContext = context;
    }

    /**
     * None of these four ids is a case in either onEventNotify switch, and all are at or above
     * MAX_EVENT_TYPE, so neither overload forwards them.
     */
    public static final int POWER_OFF_TIME = 1056;
    public static final int HP_PLUG_IN = 1229;
    public static final int HP_PLUG_OUT = 1230;
    public static final int START_FAC_SERVICE_EVENT = 1281;
    /**
     * The two overloads share one id space, but each id is forwarded only by the overload whose
     * switch lists it. For example, DTV_SCAN_EVENT is forwarded only by the object form and
     * DTV_EPG_UPDATE_EVENT only by the int form.
     */
    public static final int ATV_SCAN_EVENT = 1;
    public static final int DTV_SCAN_EVENT = 3;
    public static final int DTV_EPG_UPDATE_EVENT = 4;
    public static final int DTV_CI_EVENT = 5;
    public static final int DTV_CHANNEL_UPDATE_EVENT = 6;
    public static final int DTV_SVCTXT_EVENT = 7;
    public static final int INPUT_SOURCE_CHANGED_EVENT = 8;
    public static final int OUTPUT_SIGANL_STATUS_EVENT = 9;
    public static final int SOURCE_SWITCH_EVENT = 10;
    public static final int LIGHT_SENSOR_EVENT = 11;
    public static final int DTV_PVR_EVENT = 12;
    public static final int ATV_SCAN_EVENT_UPDATE = 13;
    public static final int BOOKING_REMIND_EVENT = 14;
    public static final int TV_CEC_EVENT = 15;
    public static final int FUNCTION_EVENT = 16;
    public static final int DTV_TOT_UPDATE = 17;
    public static final int AUDIO_LANG_UPDATE = 18;
    public static final int COLOR_XVYCC_CHANGED_EVENT = 19;
    public static final int TTX_NTY_NEWSFLASH = 20;
    public static final int HDR_CHANGED_EVENT = 21;
    public static final int EVENT_CLIENT_SESSION = 22;
    public static final int EVENT_OTA_UPGRADE = 23;
    public static final int EVENT_CHANNEL_SELECTED = 24;
    public static final int VIDEO_MUTE_EVENT = 25;
    public static final int SIGNAL_INFO_CHANGED_EVENT = 26;
    public static final int FACTORY_EVENT = 27;
    /**
     * Ids 28 and 29 have no constant and lie below the int overload's generic range, so both
     * overloads drop them.
     */
    public static final int MAX_EVENT_TYPE = 42;

    public static final int APP_FACTORY_CMD_HOTKEY_CTRL = 0;
    public static final int APP_FACTORY_CMD_RESET_SHOP = 11;

    public static int onEventNotify(int messageId, Object obj) {
        // Because the class lock is held, object events from several threads reach the listeners
        // one at a time, and each callback runs while the lock is still held.
        synchronized (EventNotify.class) {
            // A model object of the wrong type for the id throws ClassCastException, and a null
            // obj for an id that reads it throws NullPointerException. Both are caught below, and
            // nothing after the throw in that case is dispatched.
            try {
                switch (messageId) {
                    case ATV_SCAN_EVENT:
                    case ATV_SCAN_EVENT_UPDATE:
                        TUtils.logd(TAG, "onEventNotify, received ATV_SCAN_EVENT_UPDATE");
                        AtvScanEvent scanEvent = (AtvScanEvent) obj;
                        // The incoming id is passed through, so the listener can tell a scan event
                        // from an update. arg4 is 1 while scanning and 0 otherwise: 40 percent, 12
                        // channels, 471250 kHz and still scanning give (40, 12, 471250, 1).
                        onEvent(messageId, scanEvent.percent, scanEvent.scannedChannelCount,
                                scanEvent.frequencyKHz, scanEvent.isScaning ? 1 : 0);
                        break;
                    case DTV_SCAN_EVENT:
                        TUtils.logd(TAG, "onEventNotify, received DTV_SCAN_EVENT");
                        DtvScanResult result = (DtvScanResult) obj;
                        // pack two 16-bit values into one int: high half and low half
                        int status = (((result.getScanStatus() << 16) & 0xffff0000) | (result
                                .getOperatorStatus() & 0xffff));
                        // Worked example: scan status 2 with operator status 1 packs to
                        // 0x00020001, and 12 DTV plus 3 radio services pack to 0x000C0003. Only
                        // the low 16 bits of each value survive, and the masks strip the sign bits
                        // of a negative short.
                        int count = (((result.getDtvCount() << 16) & 0xffff0000) | (result
                                .getRadioCount() & 0xffff));
                        // The argument order is progress with data count, counts, status,
                        // frequency: progress goes in bits 16-23 and the data count in the low
                        // half of arg1, as TChannelManagerInner unpacks them.
                        int progress = ((result.getProgress() << 16) & 0xff0000) | (result.mDataCount & 0xffff);
                        onEvent(DTV_SCAN_EVENT, progress, count, status, result.getCurFreq());
                        break;
                    case TV_CEC_EVENT:
                        TUtils.logd(TAG, "onEventNotify, received TV_CEC_EVENT");
                        // The event's what, arg1 and arg2 move into the listener's arg1 to arg3,
                        // and arg4 is always 0. FUNCTION_EVENT and HDR_CHANGED_EVENT use the same
                        // layout.
                        onEvent(TV_CEC_EVENT,
                                ((TvCecEvent) obj).getWhat(),
                                ((TvCecEvent) obj).getArg1(),
                                ((TvCecEvent) obj).getArg2(),
                                0);
                        break;
                    case DTV_PVR_EVENT:
                        TUtils.logd(TAG, "onEventNotify, received DTV_PVR_EVENT");
                        onEvent(DTV_PVR_EVENT,
                                ((DtvPvrEvent) obj).getWhat(),
                                ((DtvPvrEvent) obj).getArg1(),
                                ((DtvPvrEvent) obj).getArg2(),
                                0);
                        // The generic listener is called first, so if it throws, the catch below
                        // skips the PVR listener for this event.
                        if (mDtvPvrListener != null) {
                            mDtvPvrListener.onPvrNotify(((DtvPvrEvent) obj).getWhat(),
                                    ((DtvPvrEvent) obj).getArg1(), ((DtvPvrEvent) obj).getArg2());
                        }
                        break;
                    case FUNCTION_EVENT:
                        TUtils.logd(TAG, "onEventNotify, received FUNCTION_EVENT");
                        onEvent(FUNCTION_EVENT,
                                ((FunctionEvent) obj).getWhat(),
                                ((FunctionEvent) obj).getArg1(),
                                ((FunctionEvent) obj).getArg2(),
                                0);
                        break;
                    case DTV_CI_EVENT:
                        TUtils.logd(TAG, "onEventNotify, received DTV_CI_EVENT");
                        // Only the CI type is carried, in arg1; the other three arguments are 0.
                        onEvent(DTV_CI_EVENT, ((DtvCiResult) obj).getdtvCitype(), 0, 0, 0);
                        break;
                    case INPUT_SOURCE_CHANGED_EVENT:
                        InputSignalEvent signalEvent = (InputSignalEvent) obj;
                        int inputType = signalEvent.getSource();
                        boolean hasSignal = signalEvent.getSignalStatus();
                        TUtils.logd(TAG, "onEventNotify, received INPUT_SOURCE_CHANGED_EVENT,"
                                + "hasSiganl=" + hasSignal);
                        // The source type goes in arg1, and the boolean becomes arg2: 1 with a
                        // signal, 0 without.
                        int signalStatus = signalEvent.getSignalStatus() ? 1 : 0;
                        onEvent(INPUT_SOURCE_CHANGED_EVENT, inputType, signalStatus, 0, 0);
                        break;
                    case SOURCE_SWITCH_EVENT:
                        TUtils.logd(TAG, "onEventNotify, received SOURCE_SWITCH_EVENT");
                        SourceSwitchEvent switchEvent = (SourceSwitchEvent) obj;
                        onEvent(SOURCE_SWITCH_EVENT, switchEvent.getTargetSource(),
                                switchEvent.getResult(), 0, 0);
                        break;
                    case OUTPUT_SIGANL_STATUS_EVENT:
                        TUtils.logd(TAG, "onEventNotify, received OUTPUT_SIGANL_STATUS_EVENT");
                        OutputSignalEvent outputEvent = (OutputSignalEvent) obj;
                        // Unlike the input event, the output signal status is already an int and
                        // passes through unchanged.
                        onEvent(OUTPUT_SIGANL_STATUS_EVENT,
                                outputEvent.getSource(),
                                outputEvent.getSignalStatus(), 0, 0);
                        break;
                    case LIGHT_SENSOR_EVENT:
                        TUtils.logd(TAG, "onEventNotify, received LIGHT_SENSOR_EVENT");
                        LightSensorEvent sensorEvent = (LightSensorEvent) obj;
                        onEvent(LIGHT_SENSOR_EVENT, sensorEvent.getLightVal(),
                                sensorEvent.getLightStatus(), 0, 0);
                        break;
                    case DTV_TOT_UPDATE:
                        TUtils.logd(TAG, "onEventNotify,received DTV_TOT_UPDATE");
                        // These two ids read nothing from obj, so they are dispatched even when
                        // obj is null, with all four arguments 0.
                        onEvent(DTV_TOT_UPDATE, 0, 0, 0, 0);
                        break;
                    case AUDIO_LANG_UPDATE:
                        TUtils.logd(TAG, "onEventNotify,received AUDIO_LANG_UPDATE");
                        onEvent(AUDIO_LANG_UPDATE, 0, 0, 0, 0);
                        break;
                    case COLOR_XVYCC_CHANGED_EVENT:
                        TUtils.logd(TAG, "onEventNotify,received COLOR_XVYCC_CHANGED_EVENT flag" +
                                " = " + ((ObjectEvent) obj).getData1());
                        onEvent(COLOR_XVYCC_CHANGED_EVENT, ((ObjectEvent) obj).getData1(), 0, 0, 0);
                        break;
                    case HDR_CHANGED_EVENT:
                        TUtils.logd(TAG, "onEventNotify, received HDR_CHANGED_EVENT");
                        onEvent(HDR_CHANGED_EVENT,
                                ((HdrChangedEvent) obj).getWhat(),
                                ((HdrChangedEvent) obj).getArg1(),
                                ((HdrChangedEvent) obj).getArg2(),
                                0);
                        break;
                    case VIDEO_MUTE_EVENT:
                        TUtils.logd(TAG, "onEventNotify,received VIDEO_MUTE_EVENT flag " +
                                "= " + ((VideoMuteEvent) obj).getData1());
                        // The mute flag goes in arg2 with arg1 set to 0, whereas the XVYCC flag
                        // above is sent in arg1.
                        onEvent(VIDEO_MUTE_EVENT, 0, ((VideoMuteEvent) obj).getData1(), 0, 0);
                        break;
                    default:
                        // Unknown ids are only logged; nothing reaches any listener.
                        TUtils.logd(TAG, "onEventNotify, unhandled message " + messageId);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The result is 0 whether the event was dispatched, ignored or failed, so callers cannot
        // tell these cases apart.
        return 0;
    }

    /**
     * Unlike the object overload, this one does not take the class lock, so it can run at the same
     * time as it. Listed ids, and ids from 30 up to MAX_EVENT_TYPE - 1, pass all four ints through
     * unchanged. Other ids are dropped without a log. Always returns 0.
     */
    public static int onEventNotify(int messageId, int arg1, int arg2, int arg3, int arg4) {
        try {
            // Each listed case forwards the four ints unchanged under its own id. The cases differ
            // only in their log line and in the extra teletext callback.
            switch (messageId) {
                case DTV_EPG_UPDATE_EVENT:
                    TUtils.logd(TAG, "onEventNotify, received DTV_EPG_UPDATE_EVENT");
                    onEvent(messageId, arg1, arg2, arg3, arg4);
                    break;
                case DTV_CHANNEL_UPDATE_EVENT:
                    TUtils.logd(TAG, "onEventNotify, received DTV_CHANNEL_UPDATE_EVENT");
                    onEvent(messageId, arg1, arg2, arg3, arg4);
                    break;
                case DTV_SVCTXT_EVENT:
                    TUtils.logd(TAG, "onEventNotify, received DTV_SVCTXT_EVENT");
                    onEvent(messageId, arg1, arg2, arg3, arg4);
                    break;
                case BOOKING_REMIND_EVENT:
                    TUtils.logd(TAG, "onEventNotify, received BOOKING_REMIND_EVENT");
                    onEvent(messageId, arg1, arg2, arg3, arg4);
                    break;
                case TTX_NTY_NEWSFLASH:
                    TUtils.logd(TAG, "onEventNotify,received Ttx_Newsflash_EVENT");
                    onEvent(messageId, arg1, arg2, arg3, arg4);
                    // The newsflash listener takes no arguments and runs after the generic
                    // listener, so an exception there means it is skipped.
                    if (mTtxNewsflashListener != null) {
                        mTtxNewsflashListener.OnTtxNewsflash();
                    }
                    break;
                case EVENT_CLIENT_SESSION:
                    TUtils.logd(TAG, "onEventNotify, received EVENT_CLIENT_SESSION");
                    onEvent(messageId, arg1, arg2, arg3, arg4);
                    break;
                case EVENT_OTA_UPGRADE:
                    TUtils.logd(TAG, "onEventNotify, received EVENT_OTA_UPGRADE");
                    onEvent(messageId, arg1, arg2, arg3, arg4);
                    break;
                case EVENT_CHANNEL_SELECTED:
                    // Channel-selected and factory events are forwarded without a log line.
                    onEvent(EVENT_CHANNEL_SELECTED, arg1, arg2, arg3, arg4);
                    break;
                case SIGNAL_INFO_CHANGED_EVENT:
                    TUtils.logd(TAG, "onEventNotify, received SIGNAL_INFO_CHANGED_EVENT");
                    onEvent(SIGNAL_INFO_CHANGED_EVENT, arg1, arg2, arg3, arg4);
                    break;
                case FACTORY_EVENT:
                    onEvent(FACTORY_EVENT, arg1, arg2, arg3, arg4);
                    break;
                default:
                    // For example, id 35 is forwarded, while id 29 or 42 is dropped.
                    if (messageId >= 30 && messageId < MAX_EVENT_TYPE) {
                        onEvent(messageId, arg1, arg2, arg3, arg4);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Single path to the typed listener for both overloads. The listener runs on the caller's
     * thread, and anything it throws goes back to the caller's catch block, where it is printed.
     */
    private static void onEvent(int eventType, int arg1, int arg2, int arg3, int arg4) {
        if (mEventLisener != null) {
            mEventLisener.onEvent(eventType, arg1, arg2, arg3, arg4);
        }
    }

    /**
     * Registers the listener that receives dispatched events, replacing any previous one.
     *
     * @param callback listener to be registered.
     */
    public static void registerTypedEventListener(EventLisener callback) {
        // Passing null unregisters the listener, because onEvent skips a null listener.
        mEventLisener = callback;
    }

    /** The PVR listener (DtvPvrProxy) that also gets each DTV_PVR_EVENT; registering replaces it. */
    private static OnDtvPvrListener mDtvPvrListener;

    public static void registerDtvPvrListener(OnDtvPvrListener listener) {
        // Passing null stops the extra PVR callbacks; the generic listener still receives
        // DTV_PVR_EVENT.
        mDtvPvrListener = listener;
    }

    /** The teletext listener (DtvTeletextProxy) that also gets each TTX_NTY_NEWSFLASH; registering replaces it. */
    private static OnTtxNewsflashListener mTtxNewsflashListener;

    public static void registerTtxNewsflashListener(OnTtxNewsflashListener listener) {
        // Passing null stops the newsflash callback without affecting the generic dispatch.
        mTtxNewsflashListener = listener;
    }

    /**
     * Receives the events dispatched by {@link EventNotify}.
     */
    public interface EventLisener {
        /**
         * @param eventType event type.
         * @param arg1    event data.
         * @param arg2    event data.
         * @param arg3    event data.
         * @param arg4    event data.
         */
        void onEvent(int eventType, int arg1, int arg2, int arg3, int arg4);
    }
}
