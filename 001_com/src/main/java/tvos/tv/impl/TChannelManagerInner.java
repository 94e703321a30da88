/*
 * Turns the TV middleware's typed events into messages that clients receive through TManagerInner,
 * and answers a few direct queries for signal info, A/V sync and EPG events. The constructor gets
 * the shared managers and proxies and registers itself as a handler-added callback for handler
 * types 0, 5 and 1. It then calls onHanderAdded, which registers the two listener objects with the
 * event register. ChannelEventListener and EventListener unpack the event parameters into Message
 * objects, usually carrying a Bundle, and post them to handler 0, 1 or 5 of the manager. EPG
 * events are read straight from a read-only SQLite file that is opened on first use and kept open.
 */
package tvos.tv.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tvmanager.listener.THandlerAddCallback;
import com.ralsadex.tvmanager.vo.AtvScanResult;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvScanMsg;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvservice.proxy.TvChannelProxy;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;
import com.ralsadex.utility.property.PropertyImpl;

import java.util.ArrayList;

import tvos.tv.TManager;
import tvos.tv.TMessageListener;
import tvos.tv.TUtils;
import tvos.tv.channel.TChannelManager;
import tvos.tv.channel.TEnScanType;
import tvos.tv.channel.TVService;
import tvos.tv.common.ITypedEventListener;

public class TChannelManagerInner extends TChannelManager implements THandlerAddCallback {
    private static final String TAG = "TChannelManagerInner";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile TChannelManagerInner sInstance = null;
    private PropertyImpl mProperty;
    private ChannelEventListener dtvChannelEventListener;
    /**
     * Ids returned by the event register, one per registered event type; 0 means not yet
     * registered, so onHanderAdded skips any slot that already holds an id and never registers the
     * same listener twice.
     */
    private int mListenerId0 = 0;
    private int mListenerId1 = 0;
    private int mListenerId2 = 0;
    private int mListenerId3 = 0;
    private int mListenerId4 = 0;
    private int mListenerId5 = 0;
    private int mListenerId6 = 0;
    private int mListenerId7 = 0;
    private int mListenerId8 = 0;
    private Tuner mTuner;
    /**
     * Static, so it is shared by every caller and set through setAtvScanMode; onAtvScanEvent reads
     * it to choose between the manual and auto scan message.
     */
    private static TEnScanType mCurrentAtvScanType;
    private TvPlayerProxy tvPlayerProxy;

    private EventListener mChannelUpdateEventListener;

    private TChannelManagerInner(Context context) throws Exception {
        super(context);
        // get manager
        mTManager = (TManagerInner) TManager.getInstance(context);
        mProperty = PropertyImpl.getInstance(context);

        // create listeners
        dtvChannelEventListener = new ChannelEventListener();
        mTuner = Tuner.getInstance();
        tvPlayerProxy = TvPlayerProxy.getInstance(context);
        mChannelUpdateEventListener = new EventListener();

        // Subscribes to handler types 0, 5 and 1 so that onHanderAdded can be run again for a
        // handler type and register the listeners that belong to it.
        mTManager.addHanderAddedCallback(0, this);
        mTManager.addHanderAddedCallback(5, this);
        mTManager.addHanderAddedCallback(1, this);

        // Only handler types 1 and 0 are registered here; the event 14 listener tied to type 5
        // stays unregistered until onHanderAdded(5) is called.
        onHanderAdded(1);
        onHanderAdded(0);
        registerReceiveChannelMsg();
    }

    private TMessageListener mChannelMsgLis = null;

    /**
     * Adds one listener with an empty body to handler 1; the null check keeps repeated calls from
     * adding it again, and nothing happens when mTManager is missing.
     */
    private void registerReceiveChannelMsg() {
        if (mTManager == null) {
            TUtils.logd(TAG,
                    "registerReceiveChannelMessage fail if  mTManager is null");
            return;
        }
        if (mChannelMsgLis == null) {
            mChannelMsgLis = new TMessageListener() {

                @Override
                public void onMessage(int arg0, Message arg1) {
                }
            };
            mTManager.addListener(1, mChannelMsgLis);
        }
    }

    /**
     * Lazy singleton built under the class lock. When the constructor throws, the instance stays
     * null and this returns null, so the next call tries to build it again.
     */
    public static TChannelManagerInner getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TChannelManagerInner.class) {
                if (sInstance == null) {
                    try {
                        sInstance = new TChannelManagerInner(context);
                    } catch (Exception e) {
                        sInstance = null;
                    }
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onHanderAdded(int handlerType) {
        // The event register is fetched lazily; while the manager has none, the method returns
        // without registering anything, and a later call can try again.
        if (mTEventRegister == null) {
            mTEventRegister = mTManager.getEventRegister();
        }
        if (mTEventRegister != null) {
            // An exception here is swallowed; ids already set stay set and the rest stay 0, so the
            // next call for that handler type retries only the missing registrations.
            try {
                if (handlerType == 0) {
                    if (mListenerId0 == 0) {
                        mListenerId0 = mTEventRegister.registerEventListener(
                                6,
                                mChannelUpdateEventListener);
                    }
                    if (mListenerId1 == 0) {
                        mListenerId1 = mTEventRegister.registerEventListener(
                                7,
                                dtvChannelEventListener);
                    }
                    if (mListenerId2 == 0) {
                        mListenerId2 = mTEventRegister.registerEventListener(
                                4,
                                dtvChannelEventListener);
                    }
                    if (mListenerId8 == 0) {
                        mListenerId8 = mTEventRegister.registerEventListener(
                                37,
                                mChannelUpdateEventListener);
                    }
                } else if (handlerType == 5) {
                    if (mListenerId3 == 0) {
                        mListenerId3 = mTEventRegister.registerEventListener(
                                14,
                                dtvChannelEventListener);
                    }
                } else if (handlerType == 1) {
                    if (mListenerId4 == 0) {
                        mListenerId4 = mTEventRegister
                                .registerEventListener(
                                        3,
                                        dtvChannelEventListener);
                    }
                    if (mListenerId5 == 0) {
                        mListenerId5 = mTEventRegister
                                .registerEventListener(
                                        1,
                                        dtvChannelEventListener);
                    }
                    if (mListenerId6 == 0) {
                        mListenerId6 = mTEventRegister.registerEventListener(
                                32,
                                mChannelUpdateEventListener);
                    }
                    if (mListenerId7 == 0) {
                        mListenerId7 = mTEventRegister
                                .registerEventListener(
                                        31,
                                        mChannelUpdateEventListener);
                    }

                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * signal status
     */
    private static final int CMD_UI_NOTIFY_SS_INVALID_SERVICE = 1003;
    /**
     * Keys are offsets from 1003: no CI module is 1004, scrambled 1006, channel block 1007,
     * parental block 1008, audio only 1009, data only 1010, common video 1011 and play end 1003 +
     * 119 = 1122.
     */
    private static final int CMD_UI_NOTIFY_SS_NO_CI_MODULE = CMD_UI_NOTIFY_SS_INVALID_SERVICE + 1;
    private static final int CMD_UI_NOTIFY_SS_CH_BLOCK = CMD_UI_NOTIFY_SS_INVALID_SERVICE + 4;
   
    private static final int CMD_UI_NOTIFY_DTV_SS_INPUT_BLOCK = 1134;
    private static final int CMD_UI_NOTIFY_SS_PARENTAL_BLOCK = CMD_UI_NOTIFY_SS_INVALID_SERVICE + 5;
    private static final int CMD_UI_NOTIFY_SS_AUDIO_ONLY = CMD_UI_NOTIFY_SS_INVALID_SERVICE + 6;
    private static final int CMD_UI_NOTIFY_SS_DATA_ONLY = CMD_UI_NOTIFY_SS_INVALID_SERVICE + 7;
    private static final int CMD_UI_NOTIFY_SS_COMMON_VIDEO = CMD_UI_NOTIFY_SS_INVALID_SERVICE + 8;
    private static final int CMD_UI_NOTIFY_CHANNEL_PLAY_END = CMD_UI_NOTIFY_SS_INVALID_SERVICE + 119;
    private static final int CMD_UI_NOTIFY_SS_SCRAMBLED_PROGRAM = CMD_UI_NOTIFY_SS_INVALID_SERVICE + 3;
    private static final int CMD_UI_NOTIFY_DTV_SS_VIDEO_UNSUPPORTED = 1340;
    private static final int CMD_UI_NOTIFY_BOOKING_CHK_RSLT = 2049;

    private static final int COMMON_VIDEO = 7;
    private static final int SCRAMBLED_PROGRAM = 2;

    /**
     * Receives events 7, 14 and 4 and the scan events 3 and 1, and passes each one on to the
     * manager as a Message.
     */
    private class ChannelEventListener implements ITypedEventListener {
        @Override
        public void onEvent(int type, int param0, int param1, int param2, int param3) {
            Message message = Message.obtain();
            TUtils.logd(TAG, "onEvent:eventType=" + type + ",param0=" + param0
                    + ",param1=" + param1 + ",param2=" + param2 + ",param3="
                    + param3);
            // For event 7, param0 is the status key, param1 the data value, param2 a service type
            // ordinal and param3 is passed through as arg2.
            if (type == 7) {
                int key = param0;
                int data = param1;

                // Stays -1 for any key not listed below, so no status message is sent for it.
                int what = -1;

                // signal status
                if (CMD_UI_NOTIFY_SS_PARENTAL_BLOCK == key) {
                    what = EnTCLCallBackTvStatusMsg.EN_TCL_PARENTAL_BLOCK
                            .ordinal();
                } else if (CMD_UI_NOTIFY_DTV_SS_INPUT_BLOCK == key) {
                    what = EnTCLCallBackTvStatusMsg.EN_TCL_INPUT_BLOCK
                            .ordinal();
                } else if (CMD_UI_NOTIFY_SS_CH_BLOCK == key) {
                    what = EnTCLCallBackTvStatusMsg.EN_TCL_CHANNEL_BLOCK
                            .ordinal();
                } else if (CMD_UI_NOTIFY_CHANNEL_PLAY_END == key) {
                    what = EnTCLCallBackTvStatusMsg.EN_TCL_CHANNEL_PLAY_END
                            .ordinal();
                } else if (CMD_UI_NOTIFY_DTV_SS_VIDEO_UNSUPPORTED == key) {
                    what = EnTCLCallBackTvStatusMsg.EN_TCL_UNSUPPORT_SIGNAL
                            .ordinal();

                }
                TUtils.logd(TAG, " key=" + key + ", data=" + data
                        + ", what=" + what);

                // Only the five keys above reach this point; for example key 1008 becomes the
                // parental block ordinal, with data in arg1.
                if (what >= 0) {
                    message.what = what;
                    message.arg1 = data;
                    message.arg2 = param3;
                    // param2 must be a valid EnTCLMemberServiceType ordinal; any other value
                    // throws ArrayIndexOutOfBoundsException before the message is sent.
                    message.obj = EnTCLMemberServiceType.values()[param2];
                    mTManager.sendMessage(0, message);
                }

                // scramble event
                boolean isScramble = false;
                if (data == SCRAMBLED_PROGRAM) {
                    isScramble = false;
                } else if (data == COMMON_VIDEO) {
                    isScramble = true;
                }
                // A second message carrying the scramble state goes to handler 0 for every event
                // 7, even when no status message was sent. ScrambleState is null for keys that
                // toScrambleStateString does not know.
                Bundle bundle = new Bundle();
                Message msg = Message.obtain();
                msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_SCRAMBLE_CHANGE
                        .ordinal();
                bundle.putBoolean("isScramble", isScramble);
                bundle.putString("ScrambleState",
                        toScrambleStateString(key));
                msg.setData(bundle);
                mTManager.sendMessage(0, msg);
            }
            // booking notify
            else if (type == 14) {
                // The booking event is dropped when param1 does not resolve to a service.
                TVService service = getService(param1);
                if (service != null) {
                    // what keeps the raw command from param0, not an enum ordinal.
                    message.what = param0;
                    Bundle bundle = new Bundle();
                    // A check-result command (2049) carries only chkRslt. Every other command
                    // carries the service's number, service type, delivery type, schedule id from
                    // param2 and the show flag from param3.
                    if (message.what == CMD_UI_NOTIFY_BOOKING_CHK_RSLT) {
                        bundle.putInt("chkRslt", param1);
                    } else {
                        bundle.putInt("channelNumber", service
                                .getNumber());
                        bundle.putInt("serviceType", service
                                .getServiceType().ordinal());
                        bundle.putInt("scheduleId", param2);
                        bundle.putInt("tunerMode", service.getTransponder()
                                .getDeliveryType().ordinal());
                        bundle.putInt("isShow", param3);
                    }
                    message.setData(bundle);
                    mTManager.sendMessage(5, message);
                }
            }
            // epg update
            else if (type == 4) {
                // EPG update: param0 is sent as the reason and param1 as the program index, to
                // handler 0.
                Bundle bundle = new Bundle();
                message.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_EPG_UPDATE
                        .ordinal();
                bundle.putInt("reason", param0);
                bundle.putInt("programIndex", param1);
                message.setData(bundle);
                TUtils.logd(TAG, "onEpgUpdate,reason=" + param0
                        + ";progIndex=" + param1);
                mTManager.sendMessage(0, message);

            } else if (3 == type) {
                // Scan progress for DTV (event 3) and ATV (event 1) is unpacked by the shared
                // helpers below and sent to handler 1.
                onDtvScanEvent(type, param0, param1, param2, param3);

            } else if (1 == type) {
                onAtvScanEvent(type, param0, param1, param2, param3);

            }

        }
    }

    /**
     * Opened by getEvents on first use and reused for every later query; it stays null while
     * opening fails.
     */
    private SQLiteDatabase epgDB = null;

    /**
     * network_id ts_id service_id
     */
    private static final String COL_INT_OnID = "OnID";
    private static final String COL_INT_TsID = "TsID";
    private static final String COL_INT_ServiceID = "ServiceID";
    /**
     * event info
     */
    private static final String COL_STR_EventName = "SZEventName";
    private static final String COL_STR_EventShortDescription = "SZEventShortDescription";
    private static final String COL_STR_EventExtendedDescription = "SZEventExtendedDescription";
    private static final String COL_INT_StartTime = "Un32StartTime";
    private static final String COL_INT_Duration = "Un32Duration";
    private static final String COL_INT_EventID = "Un16EventID";
    private static final String COL_INT_ParentalRating = "Un8ParentalRating";
    private static final String COL_INT_Genre = "Un8Genre";
    private static final String COL_INT_RunningStatus = "Un8RunningStatus";
    private static final String COL_STR_Lang_info = "un8_lang_info";

    /**
     * component tag
     */
    private static final String COL_INT_Component = "Un8Component";
    private static final String COL_INT_AudiocomponentTag = "Un8AudiocomponentTag";
    private static final String COL_INT_AudiocomponentType = "Un8AudiocomponentType";
    private static final String COL_STR_AudioLangCode = "Un8AudioLangCode";
    private static final String COL_STR_AudioLangCode2 = "Un8AudioLangCode2";

    /**
     * Picks the manual scan message only when the stored scan type is TYPE_MANUAL; a null or any
     * other type gives the auto scan message.
     */
    private void onAtvScanEvent(int type, int param0, int param1, int param2,
                                int param3) {
        Message message = Message.obtain();
        if (mCurrentAtvScanType == TEnScanType.TYPE_MANUAL) {
            message.what = EnTCLCallBackTvScanMsg.EN_TCL_ATV_MANUAL_SCAN_STATUS
                    .ordinal();
        } else {
            message.what = EnTCLCallBackTvScanMsg.EN_TCL_ATV_AUTO_SCAN_STATUS
                    .ordinal();
        }
        TUtils.logd(TAG, "onEvent(),ATV_SCAN_EVENT,percent=" + param0
                + ",scannedChannelCount=" + param1);
        // Passes param0, param2 and param1 in that order, then a fixed 0 and a flag that is true
        // only for a positive param3.
        message.obj = new AtvScanResult(param0, param2, param1, 0, param3 > 0);
        mTManager.sendMessage(1, message);
    }

    /**
     * Each int carries several packed fields; the results are put into a Bundle on the DTV scan
     * status message, sent to handler 1.
     */
    private void onDtvScanEvent(int type, int param0, int param1, int param2,
                                int param3) {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        // param1 holds two 16-bit counts: 0x00050003 gives 5 in the high half and 3 in the low
        // half.
        int dtvChannelCount = ((param1 >> 16) & 0XFFFF);
        int radioChannelCount = (param1 & 0XFFFF);
        // param2 likewise: the high 16 bits give scanStatus, and a non-zero low half sets
        // isOperatorScanning to true.
        int scanStatus = ((param2 >> 16) & 0XFFFF);
        int isOperatorScanning = (param2 & 0XFFFF);
        // param0 packs three fields: 0x01320004 gives notifySelectBouquet 1 from bits 24 to 31,
        // percent 0x32 = 50 from bits 16 to 23, and dataChannelCount 4 from bits 0 to 15.
        int percent = ((param0 >> 16) & 0XFF);
        int notifySelectBouquet = ((param0 >> 24) & 0XFF);
        int dataChannelCount = (param0 & 0XFFFF);
        int frequency = param3;
        message.what = EnTCLCallBackTvScanMsg.EN_TCL_DTV_SCAN_STATUS.ordinal();
        bundle.putInt("dtvSrvCount", dtvChannelCount);
        bundle.putInt("radioSrvCount", radioChannelCount);
        bundle.putInt("percent", percent);
        bundle.putInt("notifySelectBouquet", notifySelectBouquet);
        bundle.putInt("scanstatus", scanStatus);
        bundle.putInt("dataSrvCount", dataChannelCount);
        bundle.putInt("frequency", frequency);
        bundle.putBoolean("isOperatorScanning", isOperatorScanning > 0);
        // The tuner value is read at the moment of the event and narrowed to a byte.
        bundle.putByte("antennaType", (byte) mTuner.getTuner());
        TUtils.logd(TAG, "onEvent(),DTV_SCAN_EVENT,dtvCount="
                + dtvChannelCount + ",radioCount=" + radioChannelCount
                + ",dataSrvCount=" + dataChannelCount + ",progress="
                + percent + ",notifySelectBouquet=" + notifySelectBouquet
                + ",scanStatus=" + scanStatus + ",frequency=" + frequency);

        message.setData(bundle);
        mTManager.sendMessage(1, message);

    }

    /**
     * Receives events 6, 37, 32 and 31. It tells the channel proxy to update first where needed,
     * then posts a message.
     */
    private class EventListener implements ITypedEventListener {
        @Override
        public void onEvent(int type, int param0, int param1, int param2,
                            int param3) {
            Message message = Message.obtain();
            if (type == 6) {
                Bundle bundle = new Bundle();
                // The inherited proxy is fetched lazily in each branch, because the first event of
                // any of these types may be the first use.
                if (mIChannelProxy == null) {
                    mIChannelProxy = TvChannelProxy.getInstance(mContext);
                }
                try {
                    // The proxy update runs before the message is posted; if it fails the trace is
                    // printed and the message is still sent.
                    mIChannelProxy.updateByEvent(5);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                message.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_CHANNEL_UPDATE
                        .ordinal();
                bundle.putInt("condition", param0);
                bundle.putBoolean("updateAll", param1 != 0);
                bundle.putInt("deliveryType", param2);
                bundle.putInt("noplayflag", param3);
                message.setData(bundle);
                TUtils.logd(TAG, "onEvent:eventType=" + type + ",param0="
                        + param0 + ",param1=" + param1 + ",param2="
                        + param2 + ",param3=" + param3);
                mTManager.sendMessage(0, message);
            } else if (type == 37) {
                Bundle bundle = new Bundle();
                if (mIChannelProxy == null) {
                    mIChannelProxy = TvChannelProxy.getInstance(mContext);
                }
                try {
                    mIChannelProxy.updateByEvent(5);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                message.what = EnTCLCallBackTvStatusMsg.EN_TCL_FVP_NCND
                        .ordinal();
                bundle.putInt("param0", param0);
                bundle.putInt("param1", param1);
                bundle.putInt("param2", param2);
                bundle.putInt("param3", param3);
                message.setData(bundle);
                mTManager.sendMessage(0, message);
            } else if (31 == type) {
                if (mIChannelProxy == null) {
                    mIChannelProxy = TvChannelProxy.getInstance(mContext);
                }
                onDtvScanEvent(type, param0, param1, param2, param3);

            } else if (32 == type) {
                if (mIChannelProxy == null) {
                    mIChannelProxy = TvChannelProxy.getInstance(mContext);
                }
                try {
                    mIChannelProxy.updateByEvent(5);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                onAtvScanEvent(type, param0, param1, param2, param3);

            }
        }

    }

    /**
     * The value is static and read on each ATV scan event, so it should be set before the scan
     * starts.
     */
    public static void setAtvScanMode(TEnScanType mode) {

        mCurrentAtvScanType = mode;
    }

    /**
     * Returns 0 whatever the video API does with the value.
     */
    public int setAVSyncTimeout(int avSyncTimeout) {
        TvVideoApi.getInstance().setAvSyncTimeOut(avSyncTimeout);
        return 0;
    }

    /**
     * When the remote call fails, a placeholder object is returned with quality and strength 50
     * and subtitle and teletext flags 0, so callers never get null from this path.
     */
    public DtvProgramSignalInfo getCurrentSignalInfo() {
        try {
            return tvPlayerProxy.getCurrentSignalInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
            DtvProgramSignalInfo dtvProgramSignalInfo = new DtvProgramSignalInfo();
            dtvProgramSignalInfo.signalquality = 50;
            dtvProgramSignalInfo.signalStrength = 50;
            dtvProgramSignalInfo.is_subtitle_on = 0;
            dtvProgramSignalInfo.is_teletext_on = 0;
            return dtvProgramSignalInfo;
        }

    }

    /**
     * Returns a raw cursor over all columns of the matching rows, or null on any failure; the
     * caller owns the cursor and must close it.
     */
    public Cursor getEvents(int netWorkId, int tsId, int serviceId,
                            boolean isPF) {
        Cursor c = null;
        try {
            String strTableName;
            // isPF selects the present/following table; otherwise the schedule table is queried.
            if (isPF) {
                strTableName = "EPGEventPFItemTbl";
            } else {
                strTableName = "EPGEventScheItemTbl";
            }

            StringBuffer sb = new StringBuffer();
            sb.append("select").append(" * ").append("from ")
                    .append(strTableName);
            sb.append(" where ");
            // The three ids are ints appended straight into the WHERE clause, for example OnID=1
            // and TsID=2 and ServiceID=3.
            sb.append(COL_INT_OnID).append('=').append(netWorkId);
            sb.append(" and ");
            sb.append(COL_INT_TsID).append('=').append(tsId);
            sb.append(" and ");
            sb.append(COL_INT_ServiceID).append('=').append(serviceId);

            // Opened read-only once; if opening throws, the catch below returns null and the next
            // call tries to open it again.
            if (epgDB == null) {
                String strEpgDbPath = "/userdata/epg/EpgData.db";
                epgDB = SQLiteDatabase.openDatabase(strEpgDbPath, null,
                        SQLiteDatabase.OPEN_READONLY);
            }
            c = epgDB.rawQuery(sb.toString(), null);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return c;
    }

    /**
     * Reads every row for the service into EpgEventInfo objects. Returns null when the query
     * failed and an empty list when no rows match.
     */
    public ArrayList<EpgEventInfo> getEvents(int netWorkId, int tsId, int serviceId, boolean isPF, int amount) {
        ArrayList<EpgEventInfo> arrEvents = null;
        Cursor c = getEvents(netWorkId, tsId, serviceId, isPF);
        if (c != null) {
            arrEvents = new ArrayList<EpgEventInfo>();
            while (c.moveToNext()) {
                String szEventName = c
                        .getString(c.getColumnIndex(COL_STR_EventName));
                String szEventShortDes = c
                        .getString(c.getColumnIndex(COL_STR_EventShortDescription));
                String szEventExtendedDes = c
                        .getString(c.getColumnIndex(COL_STR_EventExtendedDescription));
                int u16EventID = c.getInt(c.getColumnIndex(COL_INT_EventID));
                // The start time and duration are read as ints and widened to long.
                long u32StartTime = c.getInt(c
                        .getColumnIndex(COL_INT_StartTime));
                long u32Duration = c.getInt(c.getColumnIndex(COL_INT_Duration));
                int u8Genre = c.getInt(c.getColumnIndex(COL_INT_Genre));
                int u8ParentalRating = c.getInt(c
                        .getColumnIndex(COL_INT_ParentalRating));
                EpgEventInfo epgEventInfo = new EpgEventInfo();
                epgEventInfo.parental_rate = u8ParentalRating;
                epgEventInfo.parentalRating = (short) u8ParentalRating;
                epgEventInfo.name = szEventName;
                // A null part counts as an empty string, so short "A" with a null extended
                // description gives "A".
                epgEventInfo.description = (szEventShortDes == null ? "" : szEventShortDes)
                        + (szEventExtendedDes == null ? "" : szEventExtendedDes);
                epgEventInfo.eventId = u16EventID;
                epgEventInfo.startTime = u32StartTime;
                epgEventInfo.durationTime = u32Duration;
                // endTime is start plus duration, for example 1000 + 1800 = 2800.
                epgEventInfo.endTime = (u32StartTime + u32Duration);
                epgEventInfo.genre = u8Genre;

                arrEvents.add(epgEventInfo);
            }

            // The cursor is closed here because this method opened it.
            c.close();
        }

        return arrEvents;
    }

    /**
     * Maps a status key to a state name for the scramble Bundle; any key not listed, such as 1005,
     * gives null.
     */
    private String toScrambleStateString(int msgValue) {

        String scrambleMessage = null;

        if (msgValue == CMD_UI_NOTIFY_SS_SCRAMBLED_PROGRAM) {

            scrambleMessage = "ScrambledProgram";
        }

        else if (msgValue == CMD_UI_NOTIFY_CHANNEL_PLAY_END) {
            scrambleMessage = "ChannelPlayEnd";
        }

        
        else if (msgValue == CMD_UI_NOTIFY_SS_COMMON_VIDEO) {
            scrambleMessage = "CommonVideo";
        }

        else if (msgValue == CMD_UI_NOTIFY_SS_DATA_ONLY) {
            scrambleMessage = "DataOnly";
        }

        else if (msgValue == CMD_UI_NOTIFY_SS_AUDIO_ONLY) {
            scrambleMessage = "AudioOnly";
        }

        else if (msgValue == CMD_UI_NOTIFY_SS_PARENTAL_BLOCK) {
            scrambleMessage = "ParentalBlock";
        } else if (msgValue == CMD_UI_NOTIFY_DTV_SS_INPUT_BLOCK) {
            scrambleMessage = "InputBlock";
        } else if (msgValue == CMD_UI_NOTIFY_SS_CH_BLOCK) {
            scrambleMessage = "CHBlock";
        } else if (msgValue == CMD_UI_NOTIFY_SS_NO_CI_MODULE) {
            scrambleMessage = "NoCIModule";
        } else if (msgValue == CMD_UI_NOTIFY_SS_INVALID_SERVICE) {
            scrambleMessage = "InvalidService";
        }

        return scrambleMessage;

    }

}
