/*
 * Bridges low-level TV events and an on-disk EPG database to the rest of the TV stack as a lazily
 * created singleton. The constructor asks the manager to call onHanderAdded as handlers 0, 5 and 1
 * are added; each call registers one of two listeners for fixed event ids and records the returned
 * ids so none is registered twice. Both listeners turn events into Android Messages posted through
 * the manager to handler 0, 1 or 5, sharing the scan helpers. getEvents reads guide rows from a
 * read-only SQLite file opened on first use and then reused.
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
import com.ralsadex.tvmanager.IEventListener;
import com.ralsadex.tvmanager.listener.THandlerAddCallback;
import com.ralsadex.tvmanager.vo.AtvScanResult;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvScanMsg;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;
import com.ralsadex.utility.property.PropertyImpl;

import java.util.ArrayList;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.channel.TChannelManager;
import tvos.tv.channel.TEnScanType;
import tvos.tv.channel.TVService;
import tvos.tv.common.ITypedEventListener;

public class TChannelManagerInner extends TChannelManager implements THandlerAddCallback {
	private static final String TAG = "TChannelManagerInner";

	private TvPlayerProxy tvPlayerProxy;
	/**
	 * Registration ids returned by the manager or the event register; 0 means that event is not
	 * registered yet, and onHanderAdded only registers while the id is still 0.
	 */
	private int mListenerId0 = 0;
	private int mListenerId1 = 0;
	private int mListenerId2 = 0;
	private int mListenerId3 = 0;
	private int mListenerId4 = 0;
	private int mListenerId5 = 0;
	private int mListenerId6 = 0;
	private int mListenerId7 = 0;
	// Column Name
	private static final String COL_INT_OnID = "OnID";
	private static final String COL_INT_TsID = "TsID";
	private static final String COL_INT_ServiceID = "ServiceID";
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

	private static final String COL_INT_Component = "Un8Component";
	private static final String COL_INT_AudiocomponentTag = "Un8AudiocomponentTag";
	private static final String COL_INT_AudiocomponentType = "Un8AudiocomponentType";
	private static final String COL_STR_AudioLangCode = "Un8AudioLangCode";
	private static final String COL_STR_AudioLangCode2 = "Un8AudioLangCode2";
	/**
	 * Set once by getInstance under the class lock; volatile so other threads see the fully built
	 * instance.
	 */
	private static volatile TChannelManagerInner sInstance = null;

	/**
	 * Opened lazily by getEvents and reused while it stays open; access to this field is guarded
	 * by synchronized(this).
	 */
	private SQLiteDatabase mEpgDatabase;

	private PropertyImpl mProperty;

	private Tuner mTuner;

	/**
	 * Static so setAtvScanMode works without an instance; onAtvScanEvent reads it to pick manual
	 * or auto scan messages, and while it is null the auto message is used.
	 */
	private static TEnScanType mCurrentAtvScanType;

	private ChannelEventListener dtvChannelEventListener;

	private EventListener mChannelUpdateEventListener;

	/**
	 * Status keys that arrive in param0 of event 7; toScrambleStateString names each one, and four
	 * of them also produce a dedicated status message.
	 */
	private static final int CMD_UI_NOTIFY_SS_INVALID_SERVICE = 0x3EB;
	private static final int CMD_UI_NOTIFY_SS_NO_CI_MODULE = 0x3EC;
	private static final int CMD_UI_NOTIFY_SS_CH_BLOCK = 0x3EF;
	private static final int CMD_UI_NOTIFY_DTV_SS_INPUT_BLOCK = 0x46E;
	private static final int CMD_UI_NOTIFY_SS_PARENTAL_BLOCK = 0x3F0;
	private static final int CMD_UI_NOTIFY_SS_AUDIO_ONLY = 0x3F1;
	private static final int CMD_UI_NOTIFY_SS_DATA_ONLY = 0x3F2;
	private static final int CMD_UI_NOTIFY_SS_COMMON_VIDEO = 0x3F3;
	private static final int CMD_UI_NOTIFY_CHANNEL_PLAY_END = 0x462;
	private static final int CMD_UI_NOTIFY_SS_SCRAMBLED_PROGRAM = 0x3EE;
	/**
	 * Compared against param1 of event 7 to decide the isScramble flag.
	 */
	private static final int COMMON_VIDEO = 0x7;
	private static final int SCRAMBLED_PROGRAM = 0x2;

	/**
	 * Any exception thrown here, including from the manager and proxy lookups, reaches
	 * getInstance, which then returns null.
	 */
	private TChannelManagerInner(Context context) throws Exception {
		super(context);
		mTManager = (TManagerInner) TManager.getInstance(context);
		mProperty = PropertyImpl.getInstance(context);
		dtvChannelEventListener = new ChannelEventListener();
		mTuner = Tuner.getInstance();
		tvPlayerProxy = TvPlayerProxy.getInstance(context);
		mChannelUpdateEventListener = new EventListener();
		// Listener registration is deferred: the manager calls onHanderAdded once each of these
		// handlers exists, and the listeners are attached there.
		mTManager.addHanderAddedCallback(0, this);
		mTManager.addHanderAddedCallback(5, this);
		mTManager.addHanderAddedCallback(1, this);

	}

	/**
	 * Double-checked locking: the outer null check keeps later calls lock-free, and the check
	 * inside the lock stops two threads from both constructing. If construction throws, the field
	 * stays null and null is returned, so the next call tries again.
	 */
	public static TChannelManagerInner getInstance(Context context) {
		if (null == sInstance) {
			synchronized (TChannelManagerInner.class) {
				if (null == sInstance) {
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

	/**
	 * The event register is fetched lazily; if it is still null, nothing is registered and a later
	 * callback can retry.
	 */
	@Override
	public void onHanderAdded(int handderId) {
		if (mTEventRegister == null) {
			mTEventRegister = mTManager.getEventRegister();
		}
		if (mTEventRegister != null) {
			// An exception from any registration is swallowed; ids already obtained stay set,
			// while the failing one and any not yet reached stay 0 and are attempted again on the
			// next callback for that handler.
			try {
				// Handler 0 gets event 6 through the manager and events 7 and 4 through the
				// register; handler 5 gets event 14; handler 1 gets events 3 and 1 through the
				// register and 32 and 31 through the manager.
				if (handderId == 0) {
					if (mListenerId0 == 0) {
						mListenerId0 = mTManager.registerEventListener(6,
								mChannelUpdateEventListener);
					}
					if (mListenerId1 == 0) {
						mListenerId1 = mTEventRegister.registerEventListener(7,
								dtvChannelEventListener);
					}
					if (mListenerId2 == 0) {
						mListenerId2 = mTEventRegister.registerEventListener(4,
								dtvChannelEventListener);
					}

				} else if (handderId == 5) {
					if (mListenerId3 == 0) {
						mListenerId3 = mTEventRegister.registerEventListener(14,
								dtvChannelEventListener);
					}
				} else if (handderId == 1) {
					if (mListenerId4 == 0) {
						mListenerId4 = mTEventRegister.registerEventListener(3,
								dtvChannelEventListener);
					}
					if (mListenerId5 == 0) {
						mListenerId5 = mTEventRegister.registerEventListener(1,
								dtvChannelEventListener);
					}
					if (mListenerId6 == 0) {
						mListenerId6 = mTManager.registerEventListener(32,
								mChannelUpdateEventListener);
					}
					if (mListenerId7 == 0) {
						mListenerId7 = mTManager.registerEventListener(31,
								mChannelUpdateEventListener);
					}
				}
			} catch (Exception exception) {
			}
		}
	}

	/**
	 * Remote listener registered through the manager for events 6, 31 and 32; events 31 and 32
	 * reuse the scan helpers that the register-side events 3 and 1 also call.
	 */
	private class EventListener extends IEventListener.Stub {
		@Override
		public void onEvent(int eventId, int event, int arg, int arg1,
				int arg2) {
			// Obtained for every event but sent only for event 6; the scan branches build their
			// own messages.
			Message message = Message.obtain();
			switch (eventId) {
			case 6:
				// channel list was modified
				Bundle args = new Bundle();
				message.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_CHANNEL_UPDATE
						.ordinal();
				args.putInt("condition", event);
				// Any nonzero arg means the whole list was updated; for example, arg 2 gives
				// updateAll true.
				args.putBoolean("updateAll", arg == 0 ? false : true);
				args.putInt("deliveryType", arg1);
				message.setData(args);
				mTManager.sendMessage(0, message);
				break;
			case 31:
				onDtvScanEvent(eventId, event, arg, arg1, arg2);
				break;
			case 32:
				onAtvScanEvent(eventId, event, arg, arg1, arg2);
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Listener attached to the event register for events 7, 4, 14, 3 and 1; each branch posts to
	 * handler 0, 5 or 1.
	 */
	private class ChannelEventListener implements ITypedEventListener {
		@Override
		public void onEvent(int eventId, int param0, int param1, int param2, int param3) {
			Message message = Message.obtain();
			TUtils.logd(TAG,"onEvent:eventType=" + eventId +",param0=" + param0 + ",param1=" + param1
					+ ",param2=" + param2 + ",param3=" + param3);
			if (eventId == 7) {
				// TV status notification
				int key = param0;
				final int data = param1;
				// Stays -1 for keys other than parental block, input block, channel block and play
				// end, and in that case only the scramble message below is sent.
				int what = -1;
				if (CMD_UI_NOTIFY_SS_PARENTAL_BLOCK == key) {
					what = EnTCLCallBackTvStatusMsg.EN_TCL_PARENTAL_BLOCK.ordinal();
				} else if (CMD_UI_NOTIFY_DTV_SS_INPUT_BLOCK == key) {
					what = EnTCLCallBackTvStatusMsg.EN_TCL_INPUT_BLOCK.ordinal();
				} else if (CMD_UI_NOTIFY_SS_CH_BLOCK == key) {
					what = EnTCLCallBackTvStatusMsg.EN_TCL_CHANNEL_BLOCK.ordinal();
				} else if (CMD_UI_NOTIFY_CHANNEL_PLAY_END == key) {
					what = EnTCLCallBackTvStatusMsg.EN_TCL_CHANNEL_PLAY_END.ordinal();
				}
				TUtils.logd(TAG,"key=" + key + ", data=" + data + ",what=" + what);
				if (what >= 0) {
					message.what = what;
					message.arg1 = data;
					message.arg2 = param3;
					// param2 is used as an ordinal of the member service type enum, so it must be
					// in that enum's range or an index exception is thrown.
					message.obj = EnTCLMemberServiceType.values()[param2];
					mTManager.sendMessage(0, message);
				}

				// isScramble is true only when data equals COMMON_VIDEO (7).
				final boolean isScramble;
				if (data == SCRAMBLED_PROGRAM) {
					isScramble = false;
				} else if (data == COMMON_VIDEO) {
					isScramble = true;
				} else {
					isScramble = false;
				}

				// Sent for every event 7, whether or not a status message was posted above;
				// ScrambleState is null for keys that toScrambleStateString does not know.
				Bundle args = new Bundle();
				Message msg = Message.obtain();
				msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_SCRAMBLE_CHANGE.ordinal();
				args.putBoolean("isScramble", isScramble);
				args.putString("ScrambleState", toScrambleStateString(key));
				msg.setData(args);
				mTManager.sendMessage(0, msg);

			} else if (eventId == 14) {
				// param1 selects the service, and the event is dropped if none is found; param0 is
				// forwarded unchanged as the message code and param2 as scheduleId.
				TVService channel = getService(param1);
				if (channel != null) {
					message.what = param0;
					Bundle bundle = new Bundle();
					bundle.putInt("channelNumber", channel.getNumber());
					bundle.putInt("serviceType", channel.getServiceType().ordinal());
					bundle.putInt("scheduleId", param2);
					bundle.putInt("tunerMode", channel.getTransponder().getDeliveryType().ordinal());
					message.setData(bundle);
					mTManager.sendMessage(5, message);
				}

			} else if (eventId == 4) {
				// EPG was updated
				Bundle bundle = new Bundle();
				message.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_EPG_UPDATE.ordinal();
				bundle.putInt("reason", param0);
				bundle.putInt("programIndex", param1);
				message.setData(bundle);
				TUtils.logd(TAG, "onEpgUpdate,reason=" + param0 + ";progIndex=" + param1);
				mTManager.sendMessage(0, message);
			} else if (3 == eventId) {
				onDtvScanEvent(eventId, param0, param1, param2, param3);
			} else if (1 == eventId) {
				onAtvScanEvent(eventId, param0, param1, param2, param3);
			}
		}
	}


	/**
	 * Maps a status key to a fixed name for the ScrambleState extra; unknown keys return null.
	 */
	private String toScrambleStateString(int key) {
		String scrambleState = null;
		if (key == CMD_UI_NOTIFY_SS_SCRAMBLED_PROGRAM) {
			scrambleState = "ScrambledProgram";
		} else if (key == CMD_UI_NOTIFY_CHANNEL_PLAY_END) {
			scrambleState = "ChannelPlayEnd";
		} else if (key == CMD_UI_NOTIFY_SS_COMMON_VIDEO) {
			scrambleState = "CommonVideo";
		} else if (key == CMD_UI_NOTIFY_SS_DATA_ONLY) {
			scrambleState = "DataOnly";
		} else if (key == CMD_UI_NOTIFY_SS_AUDIO_ONLY) {
			scrambleState = "AudioOnly";
		} else if (key == CMD_UI_NOTIFY_SS_PARENTAL_BLOCK) {
			scrambleState = "ParentalBlock";
		} else if (key == CMD_UI_NOTIFY_DTV_SS_INPUT_BLOCK) {
			scrambleState = "InputBlock";
		} else if (key == CMD_UI_NOTIFY_SS_CH_BLOCK) {
			scrambleState = "CHBlock";
		} else if (key == CMD_UI_NOTIFY_SS_NO_CI_MODULE) {
			scrambleState = "NoCIModule";
		} else if (key == CMD_UI_NOTIFY_SS_INVALID_SERVICE) {
			scrambleState = "InvalidService";
		}
		return scrambleState;
	}

	/**
	 * Shared by ATV scan events 1 and 32; the message code depends on the last type passed to
	 * setAtvScanMode, and the result is posted to handler 1.
	 */
	private void onAtvScanEvent(int eventId, int arg, int arg1, int arg2, int arg3) {
		Message msg = Message.obtain();
		if (mCurrentAtvScanType == TEnScanType.TYPE_MANUAL)
			msg.what = EnTCLCallBackTvScanMsg.EN_TCL_ATV_MANUAL_SCAN_STATUS.ordinal();
		else
			msg.what = EnTCLCallBackTvScanMsg.EN_TCL_ATV_AUTO_SCAN_STATUS.ordinal();

		TUtils.logd(TAG, "onEvent(),ATV_SCAN_EVENT,percent=" + arg + ",scannedChannelCount=" + arg1);
		// arg is logged as the percentage and arg1 as the scanned channel count; arg3 is reduced
		// to a boolean that is true for any positive value.
		msg.obj = new AtvScanResult(arg, arg2, arg1, 0, arg3 > 0);
		mTManager.sendMessage(1, msg);

	}

	/**
	 * Shared by DTV scan events 3 and 31; arg, arg1 and arg2 each pack two 16-bit values, the high
	 * half first and then the low half.
	 */
	private void onDtvScanEvent(int eventId, int arg, int arg1, int arg2, int arg3) {
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		// Example: arg1 = 0x00050002 gives dtvSrvCount 5 and radioSrvCount 2; masking with 0xffff
		// after the shift stops a negative arg1 from sign-extending into the count.
		int dtvSrvCount = (arg1 >> 16) & 0xffff;
		int radioSrvCount = arg1 & 0xffff;
		int scanStatus = (arg2 >> 16) & 0xffff;
		int isOperatorScanning = arg2 & 0xffff;
		// Example: arg = 0x00280003 gives percent 40 and dataSrvCount 3.
		int percent = (arg >> 16) & 0xffff;
		int dataSrvCount = (arg) & 0xffff;
		msg.what = EnTCLCallBackTvScanMsg.EN_TCL_DTV_SCAN_STATUS.ordinal();
		bundle.putInt("dtvSrvCount", dtvSrvCount);
		bundle.putInt("radioSrvCount", radioSrvCount);
		bundle.putInt("percent", percent);
		bundle.putInt("scanstatus", scanStatus);
		bundle.putInt("dataSrvCount", dataSrvCount);
		bundle.putInt("frequency", arg3);
		bundle.putBoolean("isOperatorScanning", isOperatorScanning > 0);
		// Queried from the tuner when the event arrives rather than taken from the event, then
		// narrowed to a byte.
		bundle.putByte("antennaType", (byte) mTuner.getTuner());
		TUtils.logd(TAG, "onEvent(),DTV_SCAN_EVENT,dtvCount=" + dtvSrvCount + ",radioCount=" + radioSrvCount + ",dataSrvCount="
				+ dataSrvCount + ",progress=" + percent + ",scanStatus=" + scanStatus + ",frequency=" + arg3);
		msg.setData(bundle);
		mTManager.sendMessage(1, msg);
	}

	/**
	 * Must be called before an ATV scan starts so that its events report the right scan type.
	 */
	public static void setAtvScanMode(TEnScanType scanType) {
		mCurrentAtvScanType = scanType;
	}

	/**
	 * Forwards the timeout to the video API and always returns 0.
	 */
	public int setAVSyncTimeout(int timeout) {
		TvVideoApi.getInstance().setAvSyncTimeOut(timeout);
		return 0;
	}

	/**
	 * On a RemoteException, a placeholder is returned with quality and strength 50 and subtitle
	 * and teletext off; other exceptions propagate.
	 */
	public DtvProgramSignalInfo getCurrentSignalInfo() {
		try {
			return tvPlayerProxy.getCurrentSignalInfo();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		DtvProgramSignalInfo signalInfo = new DtvProgramSignalInfo();
		signalInfo.signalquality = 50;
		signalInfo.signalStrength = 50;
		signalInfo.is_subtitle_on = 0;
		signalInfo.is_teletext_on = 0;
		return signalInfo;
	}

	/**
	 * pf true selects EPGEventPFItemTbl, otherwise EPGEventScheItemTbl; the three int ids are
	 * appended straight into the query. Returns null if opening or querying fails, and the caller
	 * owns the cursor and must close it.
	 */
	public Cursor getEvents(int onId, int tsId, int serviceId, boolean pf) {
		Cursor cursor = null;
		try {
			String TableName = (pf == true) ? "EPGEventPFItemTbl"
					: "EPGEventScheItemTbl";
			StringBuffer sb = new StringBuffer();
			sb.append("select * from ").append(TableName);
			sb.append(" where ");
			sb.append(COL_INT_OnID).append('=').append(onId);
			sb.append(" and ");
			sb.append(COL_INT_TsID).append('=').append(tsId);
			sb.append(" and ");
			sb.append(COL_INT_ServiceID).append('=').append(serviceId);
			SQLiteDatabase db;
			// Holding the lock makes the open-if-needed check and the assignment one step, so two
			// concurrent callers do not both open the file; the query itself runs outside the
			// lock.
			synchronized (this) {
				if (mEpgDatabase == null || !mEpgDatabase.isOpen()) {
					mEpgDatabase = SQLiteDatabase.openDatabase(
							"/database/epg/EpgData.db", null,
							SQLiteDatabase.OPEN_READONLY);
				}
				db = mEpgDatabase;
			}
			cursor = db.rawQuery(sb.toString(), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	public ArrayList<EpgEventInfo> getEvents(int onId, int tsId, int serviceId,
			boolean pf, int lang) {
		// Stays null when no cursor could be obtained; otherwise the result is a list, empty if no
		// rows match.
		ArrayList<EpgEventInfo> events = null;
		Cursor cursor = getEvents(onId, tsId, serviceId, pf);
		if (null != cursor) {
			events = new ArrayList<EpgEventInfo>();
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor
						.getColumnIndex(COL_STR_EventName));
				String des1 = cursor.getString(cursor
						.getColumnIndex(COL_STR_EventShortDescription));
				String des2 = cursor.getString(cursor
						.getColumnIndex(COL_STR_EventExtendedDescription));
				int evId = cursor.getInt(cursor
						.getColumnIndex(COL_INT_EventID));
				// Start time and duration are read as int and widened to long.
				long startTime = cursor.getInt(cursor.getColumnIndex(COL_INT_StartTime));
				long lDuration = cursor.getInt(cursor.getColumnIndex(COL_INT_Duration));
				int genre = cursor.getInt(cursor.getColumnIndex(COL_INT_Genre));
				int rating = cursor.getInt(cursor
						.getColumnIndex(COL_INT_ParentalRating));
				EpgEventInfo info = new EpgEventInfo();
				info.parental_rate = rating;
				info.parentalRating = (short) rating;
				info.name = name;
				// Short and extended descriptions are concatenated, with a null part treated as
				// empty.
				info.description = (des1 == null ? "" : des1) + (des2 == null ? "" : des2);
				info.eventId = evId;
				info.startTime = startTime;
				info.durationTime = lDuration;
				// Example: start 1000 and duration 1800 give endTime 2800, in whatever units the
				// table stores.
				info.endTime = startTime + lDuration;
				info.genre = genre;
				events.add(info);
			}
			cursor.close();
		}
		return events;
	}

}
