/*
 * Turns TV-service events into Android broadcast intents. Each public send method builds an Intent
 * from one of the action constants below, packs its arguments into extras under fixed keys, and
 * hands it to one of two private senders that both go through the stored Context. Callers create
 * the shared instance once with getInstance(Context); after that, getInstance() returns it, and
 * before that it returns null. Some methods narrow delivery with setPackage or setComponent. The
 * CEC and booking methods turn numeric message codes into string "type" extras through a switch.
 */
package com.ralsadex.tvservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import tvos.tv.TUtils;

public class BroadcastProxy {

    /**
     * Values written to the "arg1" extra of the auto-choose broadcast: PLUG_IN when the caller
     * reports a source and PLUG_OUT otherwise.
     */
    public static final int PLUG_IN = 275;
    public static final int PLUG_OUT = 276;
    /**
     * The action and "Type" value that sendBroadcastForAutoChoose puts on its ordered broadcast.
     */
    public static final String ACTION_AUTOCHOOSE_NFY = "com.ralsadex.ShortcutKey";
    public static final String NFY_TYPE_AUTOCHOOSE = "AutoChoose";

    private static final String TAG = "BroadcastProxy";
    /**
     * Shared instance created by getInstance(Context). It stays null until that method runs with a
     * non-null context.
     */
    private static BroadcastProxy sInstance = null;
    /**
     * Context used for every send. A null here makes sendBroadcast log and drop the intent, and
     * makes sendOrderBroadcast drop it with no log at all.
     */
    private Context mContext;

    /**
     * Action strings paired with values for the "Type" extra. Receivers read these under the
     * capitalised key "Type", while the CEC and booking broadcasts use the lowercase key "type",
     * so a receiver must match the exact key.
     */
    private static final String ACTION_CHANNEL_UPDATE_NFY = "com.ralsadex.channelupdate";
    private static final String NFY_TYPE_CHANNEL_UPDATE = "ChannelUpdate";
    private static final String ACTION_SIGNAL_STATUS_NFY = "com.ralsadex.signalstatuschanged";
    private static final String NFY_TYPE_SIGNAL_STATUS_CHANGED = "SignalStatusChanged";
    private static final String ACTION_INPUT_SOURCE_NFY = "com.ralsadex.inputsourcechanged";
    private static final String NFY_TYPE_INPUT_SOURCE_CHANGED = "InputSourceChanged";
    private static final String ACTION_POWER_OFF_TIMER_COUNT_NFY = "com.ralsadex.PowerOffTimeCount";
    private static final String ACTION_LOCATION_CHANGE_NFY = "com.ralsadex.LocationChange";
    private static final String NFY_TYPE_POWER_OFF_TIMER_COUNT = "PowerOffTimeCount";
    private static final String ACTION_HP_PLUG_IN_NFY = "com.ralsadex.HpPlugIn";
    private static final String ACTION_HP_PLUG_OUT_NFY = "com.ralsadex.HpPlugOut";

    private static final String ACTION_BT_SPEAKER_CONNECT_NFY = "com.ralsadex.BtSpConnect";
    private static final String ACTION_BT_SPEAKER_DISCONNECT_NFY = "com.ralsadex.BtSpDisconnect";
    private static final String ACTION_TOT_UPDATE_EVNET = "com.ralsadex.TOTUpdate";
    private static final String ACTION_TVSERVICE_TIME_DONE = "com.ralsadex.tvservice.broadcast.TIME_DONE";
    private static final String ACTION_CEC_MESSAGE = "com.ralsadex.CecMsg";
    private static final String ACTION_BOOKING_REMIND_EVENT = "com.ralsadex.BookingRemind";

    /**
     * Strings written to the lowercase "type" extra of the CEC broadcast. sendBroadcastForCec maps
     * each MSG_ code below to exactly one of them.
     */
    private static final String NOTIFY_READY_TO_CHANGE_CEC = "ready.to.change.cec";
    private static final String NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY = "media.exit.for.cec.hdmi.play";
    private static final String NOTIFY_CEC_COMMON = "notify.cec.common";
    private static final String NORTIFY_CEC_HDMI_DEVICE_INSERTED = "cec.hdmi.device.inserted";
    private static final String NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE = "cec.arc.audio.status.change";
    private static final String ACTION_HDR_CHANGED_NFY = "com.ralsadex.Hdr";

    /**
     * Numeric CEC codes accepted by sendBroadcastForCec, each written as an offset from 0x400. For
     * example, 0x400 + 81 = 1024 + 81 = 1105, so a call with type 1105 sends
     * "ready.to.change.cec".
     */
    private static final int MSG_NOTIFY_READY_TO_CHANGE_CEC = (0x400 + 81);
    private static final int MSG_NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY = (0x400 + 108);
    private static final int MSG_NOTIFY_CEC_COMMON = (0x400 + 127);
    private static final int MSG_NORTIFY_CEC_HDMI_DEVICE_INSERTED = (0x400 + 135);
    private static final int MSG_NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE = (0x400 + 229);
    /**
     * Strings written to the "type" extra of the booking-remind broadcast, one per UI_NOTIFY_ code
     * below.
     */
    private static final String NOTIFY_BOOKING_PLAY_START = "booking.play.start";
    private static final String NOTIFY_BOOKING_PLAY_END = "booking.play.end";
    private static final String NOTIFY_BOOKING_RECORD_PREPARE = "booking.record.prepare";
    private static final String NOTIFY_BOOKING_RECORD_START = "booking.record.start";
    private static final String NOTIFY_BOOKING_RECORD_END = "booking.record.end";

    /**
     * Booking codes matched by sendBroadcastForBookingRemind. 0x421 through 0x424 are 1057 to
     * 1060, while the record-prepare code sits apart at 2006, so the accepted codes are not one
     * contiguous range.
     */
    private static final int UI_NOTIFY_BOOKING_PLAY_START = 0x421;
    private static final int UI_NOTIFY_BOOKING_PLAY_END = 0x422;
    private static final int UI_NOTIFY_BOOKING_RECORD_START = 0x423;
    private static final int UI_NOTIFY_BOOKING_RECORD_END = 0x424;

    private static final int UI_NOTIFY_BOOKING_RECORD_PREPARE = 2006;

    /**
     * The action and "Type" value used by sendBroadcastForxvYCC. The caller's flag travels in
     * "arg1".
     */
    private static final String ACTION_xvYCC_NFY = "com.ralsadex.CheckxvYCCFlag";
    private static final String NFY_TYPE_xvYCC = "CheckxvYCCFlag";

    private static final int xvYCC_FLAG_UNSUPPORT = 0;
    private static final int xvYCC_FLAG_SUPPORT = 1;

    /**
     * Fixed value placed in the "keycode" extra of the shop-init broadcast; 0x1901 is 6401 in
     * decimal.
     */
    private static final int BROADCAST_SHOP_INIT = 0x1901;
    private static final String ACTION_FACTORY_RESET_SHOP = "com.ralsadex.factory.Serial";
    private static final String ACTION_MULTICHANNEL_CONNECT_STATE_UPDATE_NFY = "com.ralsadex.multichannel.connectState";
    private static final String ACTION_AMP_DSP_UPGRADE_STATE_NTY = "com.ralsadex.dsp.upgradeState";
    private static final String ACTION_OTA_STATE_NFY = "com.ralsadex.ota";

    private static final String ACTION_COUNTRY_STATE_NFY = "com.ralsadex.countrychange";

    private static final String ACTION_BODY_NEAR_NFY = "com.ralsadex.Body.near";
    private static final String ACTION_FAN_ANOMALY_NFY = "com.ralsadex.Fan.anomaly";
    private static final String ACTION_TEM_ANOMALY_NFY = "com.ralsadex.Tem.anomaly";
    private static final String ACTION_ALLM_CHANGE = "com.ralsadex.allm";

    /**
     * Instances built directly with this public constructor are separate from the shared one and
     * never set sInstance.
     */
    public BroadcastProxy(Context context) {
        mContext = context;
    }

    /**
     * Double-checked lazy creation. The outer test skips the lock once an instance exists, and the
     * inner test under the lock stops two racing threads from both constructing one. Only the
     * first non-null context is kept; later calls ignore their argument. A null context before
     * initialisation returns null without creating anything.
     */
    public static BroadcastProxy getInstance(Context context) {
        if (context != null && sInstance == null) {
            synchronized (BroadcastProxy.class) {
                if (sInstance == null) {
                    sInstance = new BroadcastProxy(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the shared instance without creating it. It yields null unless getInstance(Context)
     * has already succeeded.
     */
    public static BroadcastProxy getInstance() {
        return sInstance;
    }

    /**
     * Unordered delivery through the stored context. Every public sender except
     * sendBroadcastForAutoChoose ends here.
     */
    private void sendBroadcast(Intent intent) {
        if (mContext != null) {
            TUtils.logd(TAG, "sendBroadcast");
            mContext.sendBroadcast(intent);
        } else {
            TUtils.logd(TAG, "sendBroadcast NULL");
        }
    }

    /**
     * Ordered delivery, in which receivers run one at a time by priority. The only caller passes a
     * null permission, so receivers need no permission to get the intent.
     */
    private void sendOrderBroadcast(Intent intent, String permission) {
        if (mContext != null) {
            TUtils.logd(TAG, "sendOrderBroast--ENTER->NOT null");
            mContext.sendOrderedBroadcast(intent, permission);
        }
    }

    /**
     * Sends an ordered broadcast with the source id in "arg2" and PLUG_IN or PLUG_OUT in "arg1".
     * For example, (5, true) sends arg2 = 5 and arg1 = 275. Like every sender here it declares
     * Exception, so callers must catch or declare it.
     */
    public void sendBroadcastForAutoChoose(int boot_source, boolean hasSource)
            throws Exception {
        TUtils.logd(TAG, "sendBroastForAutoChoose--sourceId->" + boot_source + ", hasSignal->" + hasSource);
        Intent intent = new Intent(ACTION_AUTOCHOOSE_NFY);
        intent.putExtra("Type", NFY_TYPE_AUTOCHOOSE);
        intent.putExtra("arg2", boot_source);
        if (hasSource) {
            intent.putExtra("arg1", PLUG_IN);
        } else {
            intent.putExtra("arg1", PLUG_OUT);
        }
        sendOrderBroadcast(intent, null);
    }

    /**
     * Plain broadcast carrying the source id in "arg1" with the channel-update "Type".
     */
    public void sendBroadcastForChannelUpdate(int boot_source)
            throws Exception {
        TUtils.logd(TAG, "sendBroastForDtvChannelUpdate--sourceId->" + boot_source);
        Intent intent = new Intent(ACTION_CHANNEL_UPDATE_NFY);
        intent.putExtra("Type", NFY_TYPE_CHANNEL_UPDATE);
        intent.putExtra("arg1", boot_source);
        sendBroadcast(intent);
    }

    /**
     * Same layout as the channel update, with the signal-status action and "Type" instead.
     */
    public void sendBroadcastForSignalStatusChanged(int boot_source)
            throws Exception {
        TUtils.logd(TAG, "sendBroadcastForSiganlStatusChanged--sourceId->" + boot_source);
        Intent intent = new Intent(ACTION_SIGNAL_STATUS_NFY);
        intent.putExtra("Type", NFY_TYPE_SIGNAL_STATUS_CHANGED);
        intent.putExtra("arg1", boot_source);
        sendBroadcast(intent);
    }

    /**
     * Same layout again, for input-source changes. The source id goes in "arg1".
     */
    public void sendBroadcastForInputSourceChanged(int boot_source)
            throws Exception {
        TUtils.logd(TAG, "sendBroadcastForInputSourceChanged--hasSource->" + boot_source);
        Intent intent = new Intent(ACTION_INPUT_SOURCE_NFY);
        intent.putExtra("Type", NFY_TYPE_INPUT_SOURCE_CHANGED);
        intent.putExtra("arg1", boot_source);
        sendBroadcast(intent);
    }

    /**
     * Carries the timer count under "Time" and, unlike the source events, adds no "Type" extra.
     */
    public void sendBroadcastForPowerOff(int time)
            throws Exception {
        TUtils.logd(TAG, "sendBroadcastForPowerOff--hasSource->");
        Intent intent = new Intent(ACTION_POWER_OFF_TIMER_COUNT_NFY);
        // also deliver to background receivers
        intent.addFlags(0x01000000);
        intent.putExtra("Time", time);
        sendBroadcast(intent);
    }

    /**
     * Puts the location value under "Location" and adds no other extras.
     */
    public void sendBroadcastForLocationChange(int location) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForLocationChange->" + location);
        Intent intent = new Intent(ACTION_LOCATION_CHANGE_NFY);
        intent.putExtra("Location", location);
        sendBroadcast(intent);
    }

    /**
     * Headphone plug-in and plug-out events carry no extras; receivers tell them apart only by
     * action.
     */
    public void sendBroadcastForHpPlugIn() throws Exception {
        TUtils.logd(TAG, "sendBroadcastForHpPlugIn");
        Intent intent = new Intent(ACTION_HP_PLUG_IN_NFY);
        sendBroadcast(intent);
    }

    public void sendBroadcastForHpPlugOut() throws Exception {
        TUtils.logd(TAG, "sendBroadcastForHpPlugOut");
        Intent intent = new Intent(ACTION_HP_PLUG_OUT_NFY);
        sendBroadcast(intent);
    }

    /**
     * setPackage limits delivery to the settings package, so receivers in other packages never get
     * this event.
     */
    public void sendBroadcastForTOTUpdate() throws Exception {
        TUtils.logd(TAG, "tvdebug******,sendBroadcastForTOTUpdate");
        Intent intent = new Intent(ACTION_TOT_UPDATE_EVNET);
        intent.setPackage("com.android.tv.settings");
        sendBroadcast(intent);
    }

    /**
     * Explicit broadcast. setComponent names one receiver by the caller-supplied package and class
     * name, so the receiver is chosen by those two strings rather than by action matching alone.
     */
    public void sendBroadcastForTimerSeconds(
            String packageName,
            String name) throws Exception {
        TUtils.logd(TAG, "tvdebug******,sendBroadcastForTimerSeconds, packageName = " + packageName +
                ", className = " + name);
        Intent intentBcast = new Intent(ACTION_TVSERVICE_TIME_DONE);
        ComponentName cname = new ComponentName(packageName, name);
        intentBcast.setComponent(cname);
        sendBroadcast(intentBcast);
    }

    /**
     * Speaker connect and disconnect are bare actions with no extras.
     */
    public void sendBroadcastForBtSpConnect() throws Exception {
        TUtils.logd(TAG, "sendBroadcastForBtSpConnect");
        Intent intent = new Intent(ACTION_BT_SPEAKER_CONNECT_NFY);
        sendBroadcast(intent);
    }

    public void sendBroadcastForBtSpDisconnect() throws Exception {
        TUtils.logd(TAG, "sendBroadcastForBtSpDisconnect");
        Intent intent = new Intent(ACTION_BT_SPEAKER_DISCONNECT_NFY);
        sendBroadcast(intent);
    }

    /**
     * Maps the numeric CEC code to its string in "type", then adds arg1 and arg2 and sends,
     * whatever the code was.
     */
    public void sendBroadcastForCec(
            int type,
            int arg1,
            int arg2
    ) throws Exception {
        TUtils.logd(TAG, "tvdebug******,sendBroadcastForCec,type=" + type);
        Intent intent = new Intent(ACTION_CEC_MESSAGE);
        switch (type) {
            case MSG_NOTIFY_READY_TO_CHANGE_CEC:
                intent.putExtra("type", NOTIFY_READY_TO_CHANGE_CEC);
                break;
            case MSG_NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY:
                intent.putExtra("type", NOTIFY_MEDIA_EXIT_FOR_CEC_HDMI_PLAY);
                break;
            case MSG_NOTIFY_CEC_COMMON:
                intent.putExtra("type", NOTIFY_CEC_COMMON);
                break;
            case MSG_NORTIFY_CEC_HDMI_DEVICE_INSERTED:
                intent.putExtra("type", NORTIFY_CEC_HDMI_DEVICE_INSERTED);
                break;
            case MSG_NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE:
                intent.putExtra("type", NOTIFY_CEC_ARC_AUDIO_STATUS_CHANGE);
                break;
            // This last branch needs no break. An unmatched code only logs, and the intent is
            // still sent with arg1 and arg2 but no "type" extra.
            default:
                TUtils.logd(TAG, "tvdebug******,sendBroadcastForCec type error");
        }
        intent.putExtra("arg1", arg1);
        intent.putExtra("arg2", arg2);
        sendBroadcast(intent);
    }

    /**
     * Follows the same pattern as the CEC method, using booking codes. For example, type 0x422
     * (1058) yields "booking.play.end". All five numeric details are attached regardless of type.
     */
    public void sendBroadcastForBookingRemind(
            int type,
            int channelNumber,
            int serviceType,
            int scheduleId,
            int tunerMode, int isShow)
            throws Exception {
        TUtils.logd(TAG, "tvdebug******,sendBroadcastForBookingRemind,type=" + type + "    cast=" + ACTION_BOOKING_REMIND_EVENT);
        Intent intent = new Intent(ACTION_BOOKING_REMIND_EVENT);
        switch (type) {
            case UI_NOTIFY_BOOKING_PLAY_START:
                intent.putExtra("type", NOTIFY_BOOKING_PLAY_START);
                break;
            case UI_NOTIFY_BOOKING_PLAY_END:
                intent.putExtra("type", NOTIFY_BOOKING_PLAY_END);
                break;
            case UI_NOTIFY_BOOKING_RECORD_START:
                intent.putExtra("type", NOTIFY_BOOKING_RECORD_START);
                break;
            case UI_NOTIFY_BOOKING_RECORD_END:
                intent.putExtra("type", NOTIFY_BOOKING_RECORD_END);
                break;
            case UI_NOTIFY_BOOKING_RECORD_PREPARE:
                intent.putExtra("type", NOTIFY_BOOKING_RECORD_PREPARE);
                break;
            // An unknown code logs and falls through. The reminder is still delivered with its
            // numeric extras and no "type".
            default:
                TUtils.logd(TAG, "tvdebug******,sendBroadcastForBookingRemind type error");
        }
        intent.putExtra("channelNumber", channelNumber);
        intent.putExtra("serviceType", serviceType);
        intent.putExtra("scheduleId", scheduleId);
        intent.putExtra("tunerMode", tunerMode);
        intent.putExtra("isShow", isShow);
        // Restricts delivery to this single package; receivers elsewhere do not get booking
        // reminders.
        intent.setPackage("com.ralsadex.tv");

        TUtils.logd(TAG, "sendBroadcastForBookingRemind,channelNumber = " + channelNumber +
                ",serviceType = " + serviceType + ",scheduleId = " + scheduleId + ",tunerMode = " +
                tunerMode+ ",isShow"+ isShow);
        sendBroadcast(intent);
        TUtils.logd(TAG, "sendBroadcastForBookingRemind sendBroadcast end");
    }

    /**
     * Forwards the flag unchanged in "arg1"; this method does no validation against supported
     * values.
     */
    public void sendBroadcastForxvYCC(int flag)
            throws Exception {
        TUtils.logd(TAG, "sendBroadcastForxvYCC--flag->" + flag);
        Intent intent = new Intent(ACTION_xvYCC_NFY);
        intent.putExtra("Type", NFY_TYPE_xvYCC);
        intent.putExtra("arg1", flag);
        sendBroadcast(intent);
    }

    /**
     * Uses the "what"/"arg1" pair that the body-near, fan and temperature senders also use. Only
     * the action differs.
     */
    public void sendBroadcastForHdr(int what, int value)
            throws Exception {
        TUtils.logd(TAG, "sendBroadcastForHdr");
        Intent intent = new Intent(ACTION_HDR_CHANGED_NFY);
        intent.putExtra("what", what);
        intent.putExtra("arg1", value);
        sendBroadcast(intent);
    }

    /**
     * Sends no log line, unlike its neighbours, and its only extra is the fixed keycode.
     */
    public void sendBroadcastForShopInit() throws Exception {
        Intent intent = new Intent(ACTION_FACTORY_RESET_SHOP);
        intent.putExtra("keycode", BROADCAST_SHOP_INIT);
        sendBroadcast(intent);
    }

    /**
     * Carries the caller's connect status under "connect_status".
     */
    public void sendBroadcastForMultiChannel(int connectStatus) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForMultiChannel=" + connectStatus);
        Intent intent = new Intent(ACTION_MULTICHANNEL_CONNECT_STATE_UPDATE_NFY);
        intent.putExtra("connect_status", connectStatus);
        sendBroadcast(intent);
    }

    /**
     * Carries the DSP upgrade state under "state" with no other extras.
     */
    public void sendBroadcastForAmpDspUpgradeState(int state) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForAmpDspUpgradeState=" + state);
        Intent intent = new Intent(ACTION_AMP_DSP_UPGRADE_STATE_NTY);
        intent.putExtra("state", state);
        sendBroadcast(intent);
    }

    /**
     * Puts the four values in "arg0" to "arg3" in parameter order: status, progress, error code,
     * type.
     */
    public void sendBroadcastForOta(
            int status, int progress, int errorcode, int type) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForOta");
        Intent intent = new Intent(ACTION_OTA_STATE_NFY);
        intent.putExtra("arg0", status);
        intent.putExtra("arg1", progress);
        intent.putExtra("arg2", errorcode);
        intent.putExtra("arg3", type);
        // also deliver to background receivers
        intent.addFlags(0x01000000);
        sendBroadcast(intent);
    }

    /**
     * Four values in "arg0" to "arg3", delivered only to the package named by setPackage.
     */
    public void sendBroadcastForCountryChange(int value0, int value1, int value2, int value3) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForCountry for com.ralsadex.partnercustomizer");
        Intent intent = new Intent(ACTION_COUNTRY_STATE_NFY);
        intent.putExtra("arg0", value0);
        intent.putExtra("arg1", value1);
        intent.putExtra("arg2", value2);
        intent.putExtra("arg3", value3);
        intent.setPackage("com.ralsadex.partnercustomizer");
        sendBroadcast(intent);
    }

    /**
     * Same "what"/"arg1" layout as the HDR broadcast, under the body-near action.
     */
    public void sendBroadcastForBodyNear(int what, int value)
            throws Exception {
        TUtils.logd(TAG, "sendBroadcastForBodyNear");
        Intent intent = new Intent(ACTION_BODY_NEAR_NFY);
        intent.putExtra("what", what);
        intent.putExtra("arg1", value);
        sendBroadcast(intent);
    }

    /**
     * Same "what"/"arg1" layout, under the fan-anomaly action.
     */
    public void sendBroadcastForFanAnomaly(int what, int value)
            throws Exception {
        TUtils.logd(TAG, "sendBroadcastForFanAnomaly");
        Intent intent = new Intent(ACTION_FAN_ANOMALY_NFY);
        intent.putExtra("what", what);
        intent.putExtra("arg1", value);
        sendBroadcast(intent);
    }

    /**
     * Same "what"/"arg1" layout, under the temperature-anomaly action.
     */
    public void sendBroadcastForTemAnomaly(int what, int value)
            throws Exception {
        TUtils.logd(TAG, "sendBroadcastForTemAnomaly what=" + what + "agr1=" + value);
        Intent intent = new Intent(ACTION_TEM_ANOMALY_NFY);
        intent.putExtra("what", what);
        intent.putExtra("arg1", value);
        sendBroadcast(intent);
    }
    /**
     * Builds one intent and sends it three times, calling setPackage before each send so that each
     * of the three packages is targeted in turn. It uses the same action string as the
     * country-change and Ttvs senders, but carries "what", "arg1" and "arg2" rather than "arg0" to
     * "arg3".
     */
    public void sendBroadcastForAlexa(int what, int arg1, int arg2) throws Exception{
        TUtils.logd(TAG, "sendBroadcastForAlexa appstatecontroller what="+what+"arg1="+arg1+"arg2="+arg2);
        Intent intent = new Intent(ACTION_COUNTRY_STATE_NFY);
        intent.putExtra("what", what);
        intent.putExtra("arg1", arg1);
        intent.putExtra("arg2", arg2);
        intent.setPackage("com.ralsadex.appstatecontroller");
        sendBroadcast(intent);
        TUtils.logd(TAG, "sendBroadcastForAlexa com.ralsadex.overseasappshow what="+what+"arg1="+arg1+"arg2="+arg2);
        // Re-targets the same intent object for the second send.
        intent.setPackage("com.ralsadex.overseasappshow");
        sendBroadcast(intent);
        TUtils.logd(TAG, "sendBroadcastForAlexa com.ralsadex.settings what="+what+"arg1="+arg1+"arg2="+arg2);
        // Re-targets it once more for the third and last send.
        intent.setPackage("com.ralsadex.settings");
        sendBroadcast(intent);
    }

    /**
     * Carries three values under "what", "linein" and "status". Delivery is not restricted to a
     * package.
     */
    public void sendBroadcastForAllm(int what, int linein, int status)
            throws Exception {
        TUtils.logd(TAG, "sendBroadcastForAllm what=" + what+" linein="+linein+" status="+status);
        Intent intent = new Intent(ACTION_ALLM_CHANGE);
        intent.putExtra("what", what);
        intent.putExtra("linein", linein);
        intent.putExtra("status", status);
        sendBroadcast(intent);
    }

    /**
     * Same action and "arg0" to "arg3" layout as sendBroadcastForCountryChange. Only the target
     * package set by setPackage differs.
     */
    public void sendBroadcastForTtvs(int value0, int value1, int value2, int value3) throws Exception {
        TUtils.logd(TAG, "sendBroadcastForTtvs for com.ralsadex.ttvs");
        Intent intent = new Intent(ACTION_COUNTRY_STATE_NFY);
        intent.putExtra("arg0", value0);
        intent.putExtra("arg1", value1);
        intent.putExtra("arg2", value2);
        intent.putExtra("arg3", value3);
        intent.setPackage("com.ralsadex.ttvs");
        sendBroadcast(intent);
    }

}
