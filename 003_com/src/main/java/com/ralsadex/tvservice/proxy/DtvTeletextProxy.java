/*
 * Exposes the platform DTV teletext API to service clients through a process-wide singleton that
 * forwards each call to a shared DtvTeletextApi handle. Integer codes from the API are turned into
 * the tvmanager enums and value types, and failures are hidden behind default results. The first
 * getInstance call builds the instance, takes the API handle and registers one newsflash listener
 * with EventNotify. Newsflash events then reach that listener and are fanned out to every
 * ITtxNewsflashCallback that clients added through the register method. Broadcasts over the static
 * callback list are serialized on the class lock, the same lock used during construction.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.tosapi.dtv.DtvTeletextApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.listener.OnTtxNewsflashListener;
import com.ralsadex.tvmanager.ITtxNewsflashCallback;
import com.ralsadex.tvmanager.vo.DtvTeletextShowState;
import com.ralsadex.tvmanager.vo.EnTCLDecPageLanguage;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLTeletextState;

public class DtvTeletextProxy {

	private static final String TAG = "DtvTeletextProxy";
	/**
	 * Volatile is required by the double-checked locking in getInstance; without it, another
	 * thread could see a reference to a partly constructed instance.
	 */
	private static volatile DtvTeletextProxy sInstance;
	private Context mContext;
	/**
	 * Static and assigned only in the constructor; every wrapper below checks it for null before
	 * use.
	 */
	private static DtvTeletextApi dtvTeletextApi;
	/**
	 * Static and created at class load, so it exists before any instance; RemoteCallbackList drops
	 * callbacks whose client process has died.
	 */
	private static final RemoteCallbackList<ITtxNewsflashCallback> mTtxNewsflashCallback = new RemoteCallbackList<ITtxNewsflashCallback>();

	private DtvTeletextProxy(Context context) {
		this.mContext = context;
		dtvTeletextApi = DtvTeletextApi.getInstance();
		EventNotify.registerTtxNewsflashListener(new TtxNewsflashListener());
	}
	

	/**
	 * Only the first caller's context is stored; context arguments passed on later calls are
	 * ignored.
	 */
	public static DtvTeletextProxy getInstance(Context context) {
		if (sInstance == null) {
			synchronized (DtvTeletextProxy.class) {
				if (sInstance == null) {
					sInstance = new DtvTeletextProxy(context);
				}
			}
		}
		return sInstance;
	}
	

	/**
	 * A null callback is ignored without error, so callers get no signal that nothing was
	 * registered.
	 */
	public void registerTtxNewsflashCallback(ITtxNewsflashCallback cb) throws RemoteException {
		Log.d(TAG, "registerTtxNewsflashCallback...");
		if (cb != null) {
			mTtxNewsflashCallback.register(cb);
		}
	}

	public void unregisterTtxNewsflashCallback(ITtxNewsflashCallback cb) throws RemoteException {
		Log.d(TAG, "unregisterTtxNewsflashCallback...");
		if (cb != null) {
			mTtxNewsflashCallback.unregister(cb);
		}
	}
	
	
	/**
	 * Like the other boolean wrappers, returns false when the handle is null or the API throws;
	 * exceptions are swallowed, so false cannot tell "unavailable" apart from "call failed".
	 */
	public boolean openTeletext()
	{
		boolean bResult = false;
		try {
			if (dtvTeletextApi != null) {
				bResult = dtvTeletextApi.openTeletext();
			}
		} catch (Exception e) {
		}
		return bResult;  
	}
	
	public boolean isTeletextAvailable()
	{
		boolean bResult = false;

		try {
			if (dtvTeletextApi != null) {
				bResult = dtvTeletextApi.isTeletextAvailable();
			}
		} catch (Exception e) {
		}
		return bResult;
	}

	public boolean isTeletextRevealAvailable() {
		boolean bResult = false;

		try {
			if (dtvTeletextApi != null) {
				bResult = dtvTeletextApi.isTeletextRevealAvailable();
			}
		} catch (Exception e) {
		}
		return bResult;
	}
	
	public boolean isTeletextSubpateCycleAvailable() {
		boolean bResult = false;

		try {
			if (dtvTeletextApi != null) {
				bResult = dtvTeletextApi.isTeletextSubpateCycleAvailable();
			}
		} catch (Exception e) {
		}
		return bResult;
	}
	
	public boolean isTeletextAlarmpageAvailable() {
		boolean bResult = false;

		try {
			if (dtvTeletextApi != null) {
				bResult = dtvTeletextApi.isTeletextAlarmpageAvailable();
			}
		} catch (Exception e) {
		}
		return bResult;
	}
	
	public void setTeletextReveal() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.setTeletextReveal();
			}
		} catch (Exception e) {
		}
	}
	
	public void setTeletextSubpageCycleModel() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.setTeletextSubpageCycleModel();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Unlike the other boolean wrappers, this starts from true, so a null handle or a thrown
	 * exception reports true; only an explicit false from the API yields false.
	 */
	public boolean setTeletextHalfScreen() {
		boolean bResult = true;
		try {
			if (dtvTeletextApi != null) {
				bResult = dtvTeletextApi.setTeletextHalfScreen();
			}
		} catch (Exception e) {
		}
		return bResult;
	}
	
	public DtvTeletextShowState getTeletextShowState() {
		// A fresh object is returned even on failure, so callers never get null; its fields keep
		// their defaults when the handle is null, the API returns null, or the API throws.
		DtvTeletextShowState stateShow = new DtvTeletextShowState();
		try {
			if (dtvTeletextApi != null) {
				// Fully qualified because the API's model class has the same simple name as the
				// imported tvmanager value type.
				com.ralsadex.tosapi.model.DtvTeletextShowState tv2state = dtvTeletextApi.getTeletextShowState();
				if (tv2state != null) {
					stateShow.cycleSubPageState = tv2state.getCycleSubPageState();
					stateShow.newsFlashState = tv2state.getNewsFlashState();
					stateShow.reVealState = tv2state.getReVealState();
					stateShow.alarmpageState = tv2state.getAlarmPageState();
				}
			}
		} catch (Exception e) {
		}
		return stateShow;
	}
	
	public boolean getTeletextNewsFlashState() {
		boolean bResult = false;

		try {
			if (dtvTeletextApi != null) {
				bResult = dtvTeletextApi.getTeletextNewsFlashState();
			}
		} catch (Exception e) {
		}
		return bResult;
	}
	
	public void waitTeletextNewsFlash() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.waitTeletextNewsFlash();
			}
		} catch (Exception e) {
		}
	}
	
	public void showTeletextNewsFlash() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.showTeletextNewsFlash();
			}
		} catch (Exception e) {
		}
	}

	public void waitTeletextAlarmPage(int pageNum)
	{
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.waitTeletextAlarmPage(pageNum);
			}
		} catch (Exception e) {
		}
	}
	
	public void showTeletextAlarmPage()
	{
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.showTeletextAlarmPage();
			}
		} catch (Exception e) {
		}
	}
	
	public void closeTeletext() {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.closeTeletext();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Sends the enum's ordinal, so the order of EnTCLLanguage must match the API's integer codes;
	 * a null argument throws inside the try and nothing is sent.
	 */
	public void setTeletextLanguage(EnTCLLanguage eTCLLang) {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.setTeletextLanguage(eTCLLang.ordinal());
			}
		} catch (Exception e) {
		}
	}
	
	public EnTCLLanguage getTeletextLanguage() {
		EnTCLLanguage eTVLang = EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE;	
		try {
			if (dtvTeletextApi != null) {
				int nLang = dtvTeletextApi.getTeletextLanguage();
				// The range check keeps the default instead of throwing; for example, -1, or a
				// value equal to the MAX ordinal, leaves CHINESE in place rather than indexing
				// past values().
				if (nLang >= 0 && nLang < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()) {
					eTVLang = EnTCLLanguage.values()[nLang];
				}
			}
		} catch (Exception e) {
		}
		return eTVLang;
	}
	
	public void setDecodingLanguage(EnTCLDecPageLanguage eTVLang) {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.setDecodingLanguage(eTVLang.ordinal());
			}
		} catch (Exception e) {
		}
	}
	
	public EnTCLDecPageLanguage getDecodingLanguage() {
		EnTCLDecPageLanguage tvLang = EnTCLDecPageLanguage.EN_TCL_TELETEXT_LANG_WEST;	
		try {
			if (dtvTeletextApi != null) {
				int nLang = dtvTeletextApi.getDecodingLanguage();
				// Same bounds rule as the teletext language: an out-of-range code leaves WEST as
				// the result.
				if (nLang >= 0 && nLang < EnTCLDecPageLanguage.EN_TCL_TELETEXT_LANG_MAX.ordinal()) {
					tvLang = EnTCLDecPageLanguage.values()[nLang];
				}
			}
		} catch (Exception e) {
		}
		return tvLang;
	}
	
	public void keyHandler(int keyCode) {
		try {
			if (dtvTeletextApi != null) {
				dtvTeletextApi.keyHandler(keyCode);
			}
		} catch (Exception e) {
		}
	}
	
	public EnTCLTeletextState getTeletextState()
	{
		EnTCLTeletextState tvState = EnTCLTeletextState.EN_TCL_TEXT_STATE_OFF;	
		try {
			if (dtvTeletextApi != null) {
				int nState = dtvTeletextApi.getTeletextState();
				// An out-of-range state code falls back to OFF, the same result as a null handle
				// or a thrown exception.
				if (nState >= 0 && nState < EnTCLTeletextState.EN_TCL_TEXT_STATE_MAX.ordinal()) {
					tvState = EnTCLTeletextState.values()[nState];
				}
			}
		} catch (Exception e) {
		}
		return tvState;
	}
	
	/**
	 * Exactly one instance is created, in the constructor, so every newsflash event passes through
	 * this method once per singleton.
	 */
	public class TtxNewsflashListener implements OnTtxNewsflashListener {
		@Override
		public void OnTtxNewsflash() {
			int i = 0, count;
			Logger.d(TAG, "dev-->onTtxNewsflash");

			if (mTtxNewsflashCallback != null) {
				// RemoteCallbackList allows only one broadcast at a time; overlapping
				// beginBroadcast calls from two event threads would throw IllegalStateException.
				synchronized (DtvTeletextProxy.class) {
					// The count is a snapshot taken for this broadcast; callbacks registered
					// during the loop are not called until the next event.
					count = mTtxNewsflashCallback.beginBroadcast();
					Logger.d(TAG, "dev-->onTtxNewsflash2222");
					for (; i < count; i++) {
						try {
							Logger.d(TAG, "dev-->onTtxNewsflash33333");
							mTtxNewsflashCallback.getBroadcastItem(i).OnTtxNewsflash();
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					// Must pair with beginBroadcast, or the next broadcast would fail.
					mTtxNewsflashCallback.finishBroadcast();
				}
			}

		}
	}
}
