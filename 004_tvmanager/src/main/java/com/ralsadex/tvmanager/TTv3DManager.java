/*
 * Translates between the EnTCL3DVideoDisplayFormat values that callers use and the platform's
 * TvOsType.Enum3dType, through the ThreeDimensionManager obtained from TvManager. setDisplayFormat
 * maps the requested format, or asks the platform to detect one in auto mode, and passes the
 * result to enable3d. getDisplayFormat reads the active platform format and maps it back. One
 * instance is kept per process, and platform exceptions are printed and swallowed, so both methods
 * return a default instead of throwing.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tvmanager.vo.EnTCL3DVideoDisplayFormat;
import com.tvos.common.ThreeDimensionManager;
import com.tvos.common.TvManager;
import com.tvos.common.exception.TvCommonException;
import com.tvos.common.vo.TvOsType;

public class TTv3DManager {
	private static final String TAG = "TTv3DManager";

	private Context mContext;
	/**
	 * Declared volatile so that the double-checked lock in getInstance hands other threads a fully
	 * built instance.
	 */
	private static volatile TTv3DManager sInstance = null;

	private TTv3DManager(Context context) {
		mContext = context;
	}
	
	/**
	 * Only the Context from the first call is kept; later calls return the same instance whatever
	 * context they pass.
	 */
	public static TTv3DManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (TTv3DManager.class) {	
				if (sInstance == null) {	
					sInstance = new TTv3DManager(context);
				}
			}
		}
		return sInstance;
	}
	
	/**
	 * Returns what enable3d reports, and false if it throws. The platform manager is looked up
	 * again on each call.
	 */
	public boolean setDisplayFormat(EnTCL3DVideoDisplayFormat displayFormat) {
	    // Maps the TCL 3D format to the MStar 3D type and enables it.
		boolean ret = false;        
		ThreeDimensionManager t3dm = TvManager.getThreeDimensionManager();
		// Starts at EN_3D_NONE, so a refused or failed auto detection ends up enabling no 3D.
		TvOsType.Enum3dType t3dtype = TvOsType.Enum3dType.EN_3D_NONE;
		
		switch (displayFormat) {
		    case EN_TCL_3D_NONE:
			    t3dtype = TvOsType.Enum3dType.EN_3D_NONE;
			    Log.d(TAG, "robin____EN_TCL_3D_NONE::");
			    
			    break;
		    case EN_TCL_3D_SIDE_BY_SIDE:
			    t3dtype = TvOsType.Enum3dType.EN_3D_SIDE_BY_SIDE_HALF;
			    Log.d(TAG, "robin____ EN_3D_SIDE_BY_SIDE_HALF:");
			    
			    break;
		    case EN_TCL_3D_TOP_BOTTOM:
			    t3dtype = TvOsType.Enum3dType.EN_3D_TOP_BOTTOM;
			    Log.d(TAG, "robin____ EN_3D_TOP_BOTTOM");
			    
			    break;
		    case EN_TCL_3D_FRAME_PACKING:
			    t3dtype = TvOsType.Enum3dType.EN_3D_FRAME_PACKING_1080P; 
			    Log.d(TAG, "robin____ EN_3D_FRAME_PACKING_1080P");
			    
			    break;
		    case EN_TCL_3D_LINE_ALTERNATIVE:
			    t3dtype = TvOsType.Enum3dType.EN_3D_LINE_ALTERNATIVE;
			    Log.d(TAG, "robin____ EN_3D_LINE_ALTERNATIVE");
			    
			    break;
		    case EN_TCL_3D_2DTO3D:
			    t3dtype = TvOsType.Enum3dType.EN_3D_2DTO3D;
			    Log.d(TAG, "robin____ EN_3D_2DTO3D");
			    
			    break;
		    case EN_TCL_3D_CHECK_BOARD:
			    t3dtype = TvOsType.Enum3dType.EN_3D_CHECK_BORAD;
			    Log.d(TAG, "robin____EN_TCL_3D_NONE::");
			    
			    break;
		    case EN_TCL_3D_PIXEL_ALTERNATIVE:
			    t3dtype = TvOsType.Enum3dType.EN_3D_PIXEL_ALTERNATIVE;
			    Log.d(TAG, "robin____ EN_3D_PIXEL_ALTERNATIVE");
			    
			    break;
		   
		    case EN_TCL_3D_ALTERNATIVE:
			    t3dtype = TvOsType.Enum3dType.EN_3D_FRAME_ALTERNATIVE;
			    Log.d(TAG, "robin____ EN_3D_FRAME_ALTERNATIVE");
			    
			    break;
		    // Auto mode first turns on format detection. The detected type for the main window is
		    // used only if the platform accepts that flag; otherwise t3dtype stays EN_3D_NONE.
		    case EN_TCL_3D_AUTO:
			    try {
			    	boolean bflagRet = false;
				    bflagRet = t3dm.set3dFormatDetectFlag(true);
				    if (bflagRet) {
				    	t3dtype = t3dm.detect3dFormat(TvOsType.EnumScalerWindow.E_MAIN_WINDOW);
			    	    Log.d(TAG, "robin____ EN_TCL_3D_AUTO");
				    }				    	
			    } catch (TvCommonException e) {
				    e.printStackTrace();
			    }
			    break;
		    // Any format without its own case turns 3D off.
		    default:
			    t3dtype = TvOsType.Enum3dType.EN_3D_NONE;
			    Log.d(TAG, "robin____default:");
			    
			    break;
		}
		
		
        // Runs after every branch, including auto, so the chosen type is always applied.
        try {
			ret = t3dm.enable3d(t3dtype);
			Log.d(TAG, "robin____ret = :" + ret);
			
		} catch (TvCommonException e) {
			e.printStackTrace();
		}
		
		return ret; 
 	}
	
	/**
	 * Reverses the mapping in setDisplayFormat. If reading the current format throws, t3dtype
	 * stays EN_3D_NONE and EN_TCL_3D_NONE is returned. This method never returns EN_TCL_3D_AUTO.
	 */
	public EnTCL3DVideoDisplayFormat getDisplayFormat() {
		EnTCL3DVideoDisplayFormat 	format = EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE;
		TvOsType.Enum3dType 			t3dtype = TvOsType.Enum3dType.EN_3D_NONE;
		ThreeDimensionManager 		t3dm = TvManager.getThreeDimensionManager();
		
	    try {
			t3dtype = t3dm.getCurrent3dFormat();
		} catch (TvCommonException e) {
			e.printStackTrace();
		}
	    		
		switch (t3dtype) {
	    case EN_3D_NONE:
	    	format = EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE;
	    	Log.d(TAG, "getDisplayFormat____EN_TCL_3D_NONE:");

		    break;
	    case EN_3D_SIDE_BY_SIDE_HALF:
	    	format =  EnTCL3DVideoDisplayFormat.EN_TCL_3D_SIDE_BY_SIDE;
	    	Log.d(TAG, "getDisplayFormat____ EN_TCL_3D_SIDE_BY_SIDE:");

		    break;
	    case EN_3D_TOP_BOTTOM:
	    	format =  EnTCL3DVideoDisplayFormat.EN_TCL_3D_TOP_BOTTOM;
	    	Log.d(TAG, "getDisplayFormat____ EN_TCL_3D_TOP_BOTTOM;");

		    break;
	    case EN_3D_FRAME_PACKING_1080P:
	    	format =  EnTCL3DVideoDisplayFormat.EN_TCL_3D_FRAME_PACKING; 
	    	Log.d(TAG, "getDisplayFormat____ EN_TCL_3D_FRAME_PACKING;");

		    break;
	    case EN_3D_LINE_ALTERNATIVE:
	    	format =  EnTCL3DVideoDisplayFormat.EN_TCL_3D_LINE_ALTERNATIVE;
	    	Log.d(TAG, "getDisplayFormat____ EN_TCL_3D_LINE_ALTERNATIVE;");

		    break;
	    case EN_3D_2DTO3D:
	    	format =  EnTCL3DVideoDisplayFormat.EN_TCL_3D_2DTO3D;
	    	Log.d(TAG, "getDisplayFormat____ EN_TCL_3D_2DTO3D;");

		    break;
	    case EN_3D_CHECK_BORAD:
	    	format =  EnTCL3DVideoDisplayFormat.EN_TCL_3D_CHECK_BOARD;
	    	Log.d(TAG, "getDisplayFormat____ EN_TCL_3D_CHECK_BOARD;");

		    break;
	    case EN_3D_PIXEL_ALTERNATIVE:
	    	format =  EnTCL3DVideoDisplayFormat.EN_TCL_3D_PIXEL_ALTERNATIVE;
	    	Log.d(TAG, "getDisplayFormat____ EN_TCL_3D_PIXEL_ALTERNATIVE;");

		    break;	
	               
	    case EN_3D_FRAME_ALTERNATIVE:
	    	format =  EnTCL3DVideoDisplayFormat.EN_TCL_3D_ALTERNATIVE;
	    	Log.d(TAG, "getDisplayFormat____ EN_TCL_3D_ALTERNATIVE;");

		    break;
	    // Platform types with no case here, including any type that auto detection chose outside
	    // this list, are reported as EN_TCL_3D_NONE.
	    default:
	    	format = EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE;
	    	Log.d(TAG, "getDisplayFormat____default: " + t3dtype);
	    	

		    break;
    }
		return format;
	}
}
