/*
 * Routes tagged log messages through five level methods, each of which first tests one bit of the
 * shared TVCommon.debugLevel mask and drops the message when that bit is clear. Messages that pass
 * go to android.util.Log at the matching level, or to standard output when ANDROID_LOG is false.
 */
package com.ralsadex.tvservice.proxy;

import android.util.Log;

import com.ralsadex.tosapi.common.TVCommon;

public class Logger {

	/**
	 * Public and mutable, and read on every call, so changing it switches the output target for
	 * all later messages.
	 */
	public static boolean ANDROID_LOG = true;

	public static void d(String tag, String msg) {
		if ((TVCommon.debugLevel & TVCommon.debugLevelDebug) == 0) {
			return;
		}
		if (ANDROID_LOG) {
			Log.d(tag, msg);
		} else {
			// For example, d("Tuner", "ready") prints "Tuner---ready"; the level itself is not
			// written.
			System.out.println(tag + "---" + msg);
		}
	}

	public static void e(String tag, String msg) {
		if ((TVCommon.debugLevel & TVCommon.debugLevelError) == 0) {
			return;
		}
		if (ANDROID_LOG) {
			Log.e(tag, msg);
		} else {
			System.out.println(tag + "---" + msg);
		}
	}

	public static void i(String tag, String msg) {
		if ((TVCommon.debugLevel & TVCommon.debugLevelInfo) == 0) {
			return;
		}
		if (ANDROID_LOG) {
			Log.i(tag, msg);
		} else {
			System.out.println(tag + "---" + msg);
		}
	}

	public static void w(String tag, String msg) {
		if ((TVCommon.debugLevel & TVCommon.debugLevelWarning) == 0) {
			return;
		}
		if (ANDROID_LOG) {
			Log.w(tag, msg);
		} else {
			System.out.println(tag + "---" + msg);
		}
	}

	public static void v(String tag, String msg) {
		if ((TVCommon.debugLevel & TVCommon.debugLevelVerbose) == 0) {
			return;
		}
		if (ANDROID_LOG) {
			Log.v(tag, msg);
		} else {
			System.out.println(tag + "---" + msg);
		}
	}

}
