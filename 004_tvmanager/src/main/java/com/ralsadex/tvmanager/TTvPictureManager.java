/*
 * Forwards picture settings to the platform picture manager from TvManager: moving and resizing a
 * video window, and setting or reading the backlight. Each call goes straight through, with
 * platform exceptions printed and swallowed, and one instance is kept per process.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tvmanager.vo.EnTCLMsgToDBC;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.VideoWindowRect;
import com.tvos.common.TvManager;
import com.tvos.common.exception.TvCommonException;
import com.tvos.common.vo.TvOsType;
import com.tvos.common.vo.VideoWindowType;

public class TTvPictureManager {
	private static final String TAG = " TTvPictureManager";
	private Context mContext;
	private static volatile TTvPictureManager sInstance = null;

	
	/**
	 * Maps the window enum to a scaler window, falling back to the main window for anything
	 * unknown. It then copies the rectangle's x, y, width and height into a platform
	 * VideoWindowType. Select, set and scale run in that order on the picture manager, and if one
	 * call throws, the later ones are skipped.
	 */
	public void scaleVideoWindow(EnTCLWindow enTclwindow,VideoWindowRect tvideoWindowType) {
		Log.d(TAG, "robin____addon scaleVideoWindow.");
		Log.d(TAG, "robin____enTclwindow:"+enTclwindow+",tvideoWindowType:"+tvideoWindowType);
		TvOsType.EnumScalerWindow ewindow;
		switch (enTclwindow) {
		case EN_TCL_MAIN:
			ewindow = TvOsType.EnumScalerWindow.E_MAIN_WINDOW;
			break;
		case EN_TCL_SUB_WINDOW:
			ewindow = TvOsType.EnumScalerWindow.E_SUB_WINDOW;
			break;
		case EN_TCL_MAX_WINDOW:
			ewindow = TvOsType.EnumScalerWindow.E_MAX_WINDOW;
			break;
		default:
			ewindow = TvOsType.EnumScalerWindow.E_MAIN_WINDOW;
			break;
		}
		
		VideoWindowType mVideoWindowType = new VideoWindowType();
        mVideoWindowType.x = tvideoWindowType.x;
        mVideoWindowType.y = tvideoWindowType.y;
        mVideoWindowType.width = tvideoWindowType.width;
        mVideoWindowType.height = tvideoWindowType.height;
        
        try {
			TvManager.getPictureManager().selectWindow(ewindow);
			TvManager.getPictureManager().setDisplayWindow(mVideoWindowType);
			TvManager.getPictureManager().scaleWindow();
		} catch (TvCommonException e) {
			e.printStackTrace();
		}
        Log.d(TAG, "robin____call scaleVideoWindow finish. result:");
	}
	
	private TTvPictureManager(Context context) {
		mContext = context;
	}
	
	/**
	 * Only the Context from the first call is kept; later calls get the same instance.
	 */
	public static TTvPictureManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (TTvPictureManager.class) {	
				if (sInstance == null) {	
					sInstance = new TTvPictureManager(context);
				}
			}
		}
		return sInstance;
	}
	
	
	/**
	 * The value is passed on without a range check; a platform failure is printed and the method
	 * returns normally.
	 */
	public void setBacklight(int value) {
	    try {
            TvManager.getPictureManager().setBacklight(value);
        } catch (TvCommonException e) {
            e.printStackTrace();
        }
	}
	
	public int getBacklight() {
        // Callers get 50 if reading the backlight fails; otherwise the platform value is returned
        // unchanged.
        int value = 50;
        try {
            value = TvManager.getPictureManager().getBacklight();
        } catch (TvCommonException e) {
            e.printStackTrace();
        }
        return value;
	}
	
	public boolean sendMsgToDBC(EnTCLMsgToDBC msgToDBC) {
	    
	    return false;
	}
	
	
	private static void logd(String msg) {
		Log.d(TAG, msg);
	}
}
