/*
 * Shared constants and logging helpers: the MESSAGE_TYPE_ values index TManager's per-type
 * listener lists, MAX_HANDLER sizes them, and logd and loge prefix every message with
 * TSvnVersion.mSvnVersion.
 */
package tvos.tv;

import android.util.Log;

public class TUtils {
	public static final int MESSAGE_TYPE_STATUS_UPDATE=0;
	public static final int MESSAGE_TYPE_SCAN = 1;
	public static final int MESSAGE_TYPE_SET_SOURCE = 2;
	public static final int MESSAGE_TYPE_CI_STATUS = 3;
	public static final int MESSAGE_TYPE_PVR_EVENT = 4;
	public static final int MESSAGE_TYPE_BOOKING_REMIND_EVENT = 5;
	public static final int MESSAGE_TYPE_CEC_EVENT = 6;
	public static final int MESSAGE_TYPE_FUNCTION_EVENT = 7;
	public static final int MESSAGE_TYPE_TOT_UPDATE_EVENT = 8;
	public static final int MESSAGE_TYPE_TTX_NEWSFLASH_EVENT = 9;
	public static final int MESSAGE_TYPE_CLIENT_SESSION = 10;
	public static final int MESSAGE_TYPE_SOURCE_CHANGED = 11;
	/**
	 * 30 slots leave room above the twelve message types, 0 to 11, defined here.
	 */
	public static final int MAX_HANDLER = 30;
	/**
	 * Read and written only through the two accessors below; logd and loge do not consult it.
	 */
	private static boolean tv_called_debug = true;

	public final static boolean isDebugEnabled() {
		return tv_called_debug;
	}

	public final static void setDebugEnabled(boolean debugEnabled) {
		tv_called_debug = debugEnabled;
	}

	/**
	 * Calling equals on a null reference throws NullPointerException, and printing it shows the
	 * stack that led here. The catch swallows it, so nothing reaches the caller.
	 */
	public final static void showStackTrace() {
		try {
			String test = null;
			test.equals("aaa");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final static void logd(String TAG, String msg) {
		Log.d(TAG, TSvnVersion.mSvnVersion + "," + msg);
	}

	public final static void loge(String TAG, String msg) {
		Log.e(TAG, TSvnVersion.mSvnVersion + "," + msg);
	}
}
