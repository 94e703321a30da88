package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.listener.DtvChannelListener;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.ENTCLChannelSelectMode;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLDtvSSMode;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvmanager.vo.ScheduleInfo;
import com.ralsadex.tvservice.proxy.TvChannelSettingProxy;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

/**
 * Provide tv channel interface for a tv channel with video, audio data of signal, used by frontend apps.
 *
 */

public class TTvChannelManager {
	
	 /**
     *
     * This class contains constants for DVB booking callback notify.
     *
     */
	public class BookNotify {
	    /**
	     * These are compile-time constants, which is what lets a non-static inner class declare
	     * them static. The values run consecutively from 1057 to 1060.
	     */
	    public static final int NOTIFY_BOOKING_PLAY_START = 1057;
	    public static final int NOTIFY_BOOKING_PLAY_END = 1058;
	    public static final int NOTIFY_BOOKING_RECORD_START = 1059;
	    public static final int NOTIFY_BOOKING_RECORD_END = 1060;
	}

    /**
     *
     * TVChannelCallBack extends from ITVChannelCallBack.Stub
     *
     */
    private class TVChannelCallBack extends ITVChannelCallBack.Stub {
        /**
         * Notify channel update.
         */
        @Override
        public void notifyChannelUpdated(int condition, int reason, int data) throws RemoteException {
            // Stub methods run on a binder thread. Each one only packs its arguments into a
            // Message and hands it to TTvManager.
            Bundle bundle = new Bundle();
            Message msg = Message.obtain();
            // msg.what is the enum's ordinal, so reordering EnTCLCallBackTvStatusMsg changes the
            // code receivers see, and they must decode it with the same enum. Receivers read the
            // Bundle keys "condition", "reason" and "data".
            msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_CHANNEL_UPDATE.ordinal();
            bundle.putInt("condition", condition);
            bundle.putInt("reason", reason);
            bundle.putInt("data", data);
            msg.setData(bundle);
            // Status notifications are sent with 0; booking reminders further down use 5.
            TTvManager.getInstance(mContext).sendMessage(0, msg);
            TUtils.logd(TAG, "notifyChannelUpdated-condition->" + condition + ";reason->" + reason + ";data->" + data);

        }

        /**
         * callback scramble change msg.
         * @param bChange, whether the channel is scrambled.
         * @param scrambleStatus  the current channel scramble status.
         */
        @Override
        public void onChScrambleChange(boolean bChange, String scrambleStatus) throws RemoteException {
            Bundle bundle = new Bundle();
            Message msg = Message.obtain();
            msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_SCRAMBLE_CHANGE.ordinal();
            // "isScramble" carries bChange exactly as received, and "ScrambleState" carries the
            // status text. Bundle keys are case-sensitive.
            bundle.putBoolean("isScramble", bChange);
            bundle.putString("ScrambleState", scrambleStatus);
            msg.setData(bundle);
            TTvManager.getInstance(mContext).sendMessage(0, msg);
            TUtils.logd(TAG, "onChScrambleChange--isScramble->" + bChange + ";ScrambleState->" + scrambleStatus);
        }

        /**
         * Booking reminders keep the service's own code as msg.what instead of mapping it to an
         * EnTCLCallBackTvStatusMsg ordinal, and they are routed with 5 rather than 0. id travels
         * under "scheduleId" but is left out of the log line.
         */
        @Override
        public void onBookingRemindNotify(int what, int num, int serviceType, int id, int type) throws RemoteException {
            Bundle bundle = new Bundle();
            TUtils.logd(TAG, "onBookingRemindNotify:what->" + what + ";channelNumber->" + num + ";serviceType->"
                    + serviceType + ";tunerMode->" + type);
            Message msg = Message.obtain();
            msg.what = what;
            bundle.putInt("channelNumber", num);
            bundle.putInt("serviceType", serviceType);
            bundle.putInt("scheduleId", id);
            bundle.putInt("tunerMode", type);
            msg.setData(bundle);
            TTvManager.getInstance(mContext).sendMessage(5, msg);
        }

        /**
         * callback channel block notify.
         * @param id, notify key.
         * @param type notify data, passed on as arg1 of the message.
         */
        @Override
        public void onChannelBlockNotify(String id, int type) throws RemoteException {
            TUtils.logd(TAG, "onChannelBlockNotify(key:" + id + ", data:" + type + ")");
            // -1 marks an unrecognised key, and nothing is sent for it. Matching is exact and
            // case-sensitive. A null id matches none of the keys because equals is called on the
            // literal.
            int msgType = -1;
            if ("ParentalBlock".equals(id)) {
                msgType = EnTCLCallBackTvStatusMsg.EN_TCL_PARENTAL_BLOCK.ordinal();
            } else if ("InputBlock".equals(id)) {
                msgType = EnTCLCallBackTvStatusMsg.EN_TCL_INPUT_BLOCK.ordinal();
            } else if ("CHBlock".equals(id)) {
                msgType = EnTCLCallBackTvStatusMsg.EN_TCL_CHANNEL_BLOCK.ordinal();
            }else if ("ChannelPlayEnd".equals(id)){
                msgType = EnTCLCallBackTvStatusMsg.EN_TCL_CHANNEL_PLAY_END.ordinal();
                TUtils.logd(TAG, "EN_TCL_CHANNEL_PLAY_END -Message");
            }
            if (msgType >= 0) {
                Message msg = Message.obtain();
                msg.what = msgType;
                // No Bundle is attached here; the only payload is type, carried in arg1.
                msg.arg1 = type;
                TTvManager.getInstance(mContext).sendMessage(0, msg);
            }
        }
    }


    private static final String TAG = "TTvChannelManager";
    private Context mContext;

    private ITclTvService mService;
    private ITvChannelProxy tvChannelProxy;
    private TvPlayerProxy tvPlayerProxy;

    /** Callback registered with the channel proxy.
    * {@hide}
    */
    private TVChannelCallBack mTVChannelCallBack;

    private DtvChannelListener mDtvChannelListener;

    /**
     * singleton object of tvChannel.
     */
    private static volatile TTvChannelManager sInstance = null;

    /**
     * Runs once per process through getInstance. If the "tcl_tv" service is not registered,
     * mService is null and all three proxies stay null; the callback is still created but never
     * registered. Any exception that escapes here, including a RemoteException from registering
     * the listener, makes getInstance return null.
     */
    private TTvChannelManager(Context context) throws Exception {
        mContext = context;
        mService = ITclTvService.Stub.asInterface(ServiceManager.getService("tcl_tv"));
        if (null != mService) {
            // The proxies are assigned in this order, so a RemoteException from getTvChannelProxy
            // also leaves tvPlayerProxy and tvChannelSettingProxy null. The failure is only logged
            // and construction carries on.
            try {
				tvChannelProxy = mService.getTvChannelProxy();
	            tvPlayerProxy = TvPlayerProxy.getInstance(context);
	            tvChannelSettingProxy = TvChannelSettingProxy.getInstance();
			} catch (RemoteException e) {
				TUtils.logd(TAG,"getTvScreenRecordProxy error!!");
			}
           
        }
        // In a fresh instance mTVChannelCallBack is always null, so every constructor run makes a
        // new callback. Registration sits outside the try above, so a RemoteException from it
        // propagates out of the constructor.
        if (null == mTVChannelCallBack) {
            mTVChannelCallBack = new TVChannelCallBack();

            if(tvChannelProxy != null){
				// The proxy keeps this callback and delivers notifications through it. Nothing in
				// this class unregisters it.
				tvChannelProxy.registerTvChannelListener(mTVChannelCallBack);
			}

        }

    }

    /**
     * Singleton interface in addtion with private constructor.
     * @param context
     * 			application context.
     * @return TTvChannelManager
     * 			object of this TTvChannelManager.
     */
    public static TTvChannelManager getInstance(Context context) {
        // Double-checked so that a thread which waited on the lock does not build a second
        // instance. Only the first successful caller's context is kept; contexts passed by later
        // callers are ignored.
        if (sInstance == null) {
            synchronized (TTvChannelManager.class) {
                if (sInstance == null) {
                    try {
                        sInstance = new TTvChannelManager(context);
                    } catch (Exception e) {
                        // A failed construction leaves sInstance null, so this call returns null
                        // and the next call tries again from scratch.
                        sInstance = null;
                        TUtils.logd(TAG,"tcl_tv service error!!");
                    }
                }
            }
        }
        return sInstance;
    }

    
    /**
     * Get current channel number.
     * @return int
     * 			current channel number.
     */
    public int getCurrentChannelNumber() {
        // 1 is returned when the remote call fails, which looks the same as a real channel 1. This
        // method, like the other direct tvChannelProxy calls here, needs the constructor to have
        // obtained the proxy; only RemoteException is caught.
        int ret = 1;
        // Logging is guarded by isDebugEnabled because building a stack trace is costly. The
        // method name comes from a fixed frame index, so moving this call into a helper would log
        // a different frame.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        try {
            ret = tvChannelProxy.getCurrentChannelNumber();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        }
        return ret;
    }

    /**
     * Get current analog frequency.
     * @return int
     * 			current analog frequency.
     */
    public int atvGetCurrentFrequency() {
        // On failure the caller gets 110, the same as a real reading of 110.
        int ret = 110;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        try {
            ret = tvChannelProxy.atvGetCurrentFrequency();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        }
        return ret;
    }

    /**
     * Get current digital frequency.
     * @return int
     * 			current digital frequency.
     */
    public int dtvGetCurrentFrequency() {
        // On failure the caller gets 110, the same as a real reading of 110.
        int ret = 110;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        try {
            ret = tvChannelProxy.dtvGetCurrentFrequency();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        }
        return ret;
    }

    /**
     * set video standard type of current channel.
     * @param nVideoStandardType
     * 			current video standard type.
     */
    public void setVideoStandard(EnTCLVideoStandard nVideoStandardType) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        try {
            tvChannelProxy.setVideoStandard(nVideoStandardType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
    }

    /**
     * get video standard type of current channel.
     * @return EnTCLVideoStandard
     * 			current video standard type.
     */
    public EnTCLVideoStandard getVideoStandard() {
        // Returns null on failure, so callers must check before use.
        EnTCLVideoStandard ret = null;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        try {
            ret = tvChannelProxy.getVideoStandard();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        }
        return ret;
    }

    /**
     * set audio standard type of current channel.
     * @param nAudioStandardType
     * 			current audio standard type.
     */
    public void setAudioStandard(EnTCLAudioStandard nAudioStandardType) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        try {
            tvChannelProxy.setAudioStandard(nAudioStandardType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
    }

    /**
     * get audio standard type of current channel.
     * @return EnTCLAudioStandard
     * 			current audio standard type.
     */
    public EnTCLAudioStandard getAudioStandard() {
        // Returns null on failure, so callers must check before use.
        EnTCLAudioStandard ret = null;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        try {
            ret = tvChannelProxy.getAudioStandard();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        }
        return ret;
    }

    
    /**
     * Set power on channel as current channel.
     * @param channel_index
     * 			current channel number.
     */
    public void setPowerOnChannel(int channel_index){
        try {
        	tvChannelProxy.setPowerOnChannel(channel_index);
        	Log.d("tvdebug", "TTvChannelManager setPowerOnChannel channel_index="+channel_index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public ENTCLChannelSelectMode getPowerOnOhannelSelectMode(){
    	// E_TCL_LAST_STATUS is the fallback. This method catches every Exception, not only
    	// RemoteException.
    	ENTCLChannelSelectMode powerOnMode = ENTCLChannelSelectMode.E_TCL_LAST_STATUS;
    	try {
		    powerOnMode = tvChannelProxy.getPowerOnOhannelSelectMode();
            // The log line makes a second remote call, so the logged value can differ from the one
            // returned. If that second call throws, powerOnMode already holds the first result and
            // keeps it.
            TUtils.logd(TAG, "tvChannelProxy.getPowerOnOhannelSelectMode:" + tvChannelProxy.getPowerOnOhannelSelectMode());
    	}catch(Exception e) {
    		e.printStackTrace();            		
    	}
    	return powerOnMode;
    }

    public void setPowerOnOhannelSelectMode(ENTCLChannelSelectMode nChanelSelectMode) {
            try {
                    tvChannelProxy.setPowerOnOhannelSelectMode(nChanelSelectMode);
            } catch (RemoteException e) {
                    e.printStackTrace();
            }
    }

     /**
     * Get power on channel as current channel.
     * @return int
     * 			current channel number.
     */
    public int getPowerOnChannel(){
    	// Returns 0 on failure.
    	int value = 0;
        try {
        	value = tvChannelProxy.getPowerOnChannel();
        	Log.d("tvdebug", "TTvChannelManager,getPowerOnChannel,value="+value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Switch to the next program.
     */
    public void programUp() {
        try {
            tvChannelProxy.programUp();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Switch to the previous program.
     * @return boolean
     * 			result from the channel service, false on failure.
     */
    public boolean programDown() {
        // Returns false on failure after printing a stack trace, so the returned value looks the
        // same as a false from the service.
        boolean val = false;
        try {
            val = tvChannelProxy.programDown();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Return to the last watched program.
     */
    public void programReturn() {
        try {
            tvChannelProxy.programReturn();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * select channel by index.
     * @param index
     * 			channel index in the user's channel list.
     * @param eServiceType
     * 			type of the channel service type: E_TCL_MEMBER_SVC_TV or E_TCL_MEMBER_SVC_RADIO.
     */
    public void selectProgram(int index, EnTCLMemberServiceType eServiceType) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",number="
                    + index + ",serviceType=" + eServiceType);
        }
        try {
            tvChannelProxy.selectProgram(index, eServiceType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
    }
    
    /**
     * Qeury current program info.
     * @return ProgramInfo
     * 			program info contains: program name, channel number ...
     * @see ProgramInfo
     */
    public ProgramInfo getCurrentProgramInfo() {
        // Returns null on failure.
        ProgramInfo ret = null;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        try {
            ret = tvChannelProxy.getCurrentProgramInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        }
        return ret;
    }

    /**
     * Get ProgramInfo by channel index.
     * @param number
     * 			the channel number.
     * @param lang
     * 			language to be used.
     * @return ProgramInfo
     */
    public ProgramInfo getProgramInfoByIndex(int number, String lang) {
        // Returns null on failure.
        ProgramInfo ret = null;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        try {
            ret = tvChannelProxy.getProgramInfoByIndex(number, lang);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        }
        return ret;
    }

    
    /**
     * Get channal list by type.
     * @param enSourceType
     * 			the source type of channel list, including DTV, STV...
     * @return List
     * 			list of ProgramInfo
     */
    public List<ProgramInfo> getChannelList(EnTCLInputSource enSourceType){
        // Returns null on failure, not an empty list.
        List<ProgramInfo> ret = null;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        try {
            ret = tvChannelProxy.getChannelList(enSourceType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        }
        return ret;
    }

    /**
     * Same shape as the EnTCLInputSource overload, but it asks getChannelListByType. Returns null
     * on failure.
     */
    public List<ProgramInfo> getChannelList(EnTCLChanelListType channelListType){
        List<ProgramInfo> ret = null;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        try {
            ret = tvChannelProxy.getChannelListByType(channelListType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Get the count of a specified channel list.
     * @param serviceType
     * 			serviceType is the type of the program info.
     * @return int
     * 			channel count of the channel list.
     */
    public int getProgramCount(EnTCLMemberServiceType serviceType) {
        // Returns 0 on failure, the same as an empty list.
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",serviceType="
                    + serviceType);
        }
        try {
            ret = tvChannelProxy.getProgramCount(serviceType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        }
        return ret;
    }

    
    /**
     * Save an analog program.
     * @param iFrequency
     * 			iFrequency is the channel frequency parameter to be set.
     * @return boolean.
     */
    public boolean saveAtvProgram(int iFrequency) {
        // Returns false on failure.
        boolean ret = false;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        try {
            ret = tvChannelProxy.saveAtvProgram(iFrequency);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        }
        return ret;
    }

    /**
     * Enable or disable channel change freeze during channel scanning or auto manual tuning receives no signal.
     * @param bEnableFreeze
     * 			true: enable channel changed freeze mode,program can not be changed.
     * 			false: disable channel changed free mode.
     */
    public void setChannelChangeFreezeMode(boolean bEnableFreeze) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        try {
            tvChannelProxy.setChannelChangeFreezeMode(bEnableFreeze);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
    }

    /**
     * Check whether AFT function is open or not.
     * @return boolean
     * 			true is AFT open, false is AFT closed.
     * 
     */
    public boolean isAftEnabled() {
        // Returns false on failure, which reads as AFT closed.
        boolean ret = false;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        try {
            ret = tvChannelProxy.isAftEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        }
        return ret;
    }

    /**
     * Set the program's attribute of this ProgramInfo.
     * @param attr,
     * 			The attr whose value to be set is the bit constant enum of an int value
     * @param threshold
     * 			Specify the program position in channel list.
     * @param attrValue
     * 			It is the value of the attribute, which is either ture or false.
     */
    public void setProgramAttribute(EnTCLProgramAtrribute attr, int threshold, boolean attrValue) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        try {
            tvChannelProxy.setProgramAttribute(attr, threshold, attrValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
    }

    /**
     * Set the program name of this ProgramInfo.
     * @param serviceType,
     * 			Service type can be EN_TCL_TV_SVC_TYPE_TV or EN_TCL_TV_SVC_TYPE_RADIO
     * @param iIndex,
     * 			Specify the program position in channel list.
     * @param name
     * 			New name to be set.
     */
    public void setProgramName(EnTCLMemberServiceType serviceType, int iIndex, String name) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        try {
            tvChannelProxy.setProgramName(serviceType, iIndex, name);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
    }

    
    /**
     * Update all the chenly lists.
     * 
     */
    public void updatePrograms() {
        TUtils.logd(TAG, "updatePrograms...");
        try {
            tvChannelProxy.updatePrograms();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both indexes go to the proxy unchecked. A failure only prints a stack trace.
     */
    public void moveProgram(int oldIndex, int newIndex)
    {
        TUtils.logd(TAG, "moveProgram...");        
    	try {
            tvChannelProxy.moveProgram(oldIndex, newIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both indexes go to the proxy unchecked. A failure only prints a stack trace.
     */
    public void swapProgram(int oldIndex, int newIndex)
    {
        TUtils.logd(TAG, "swapProgram...");        
    	try {
            tvChannelProxy.swapProgram(oldIndex, newIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Qeury current DTV signal info.
     * @return DtvProgramSignalInfo
     * 			signal info contains: signal strength, signal quality, subtitle on...
     * @see DtvProgramSignalInfo
     */
    public DtvProgramSignalInfo getCurrentSignalInfo() {
    	TUtils.logd(TAG, "getCurrentSignalInfo...");
        try {            
        	// Reads from the player proxy, not the channel proxy.
        	DtvProgramSignalInfo sinfo = tvPlayerProxy.getCurrentSignalInfo();     
        	return sinfo;
        } catch (RemoteException e) {            
        	e.printStackTrace();
            // On a remote failure callers get a made-up mid-range reading rather than null:
            // strength 50 and quality 50, with subtitles and teletext off. This cannot be told
            // apart from a real 50/50 signal.
            DtvProgramSignalInfo sinfo = new DtvProgramSignalInfo();
            sinfo.signalquality = 50; 
            sinfo.signalStrength = 50; 
            sinfo.is_subtitle_on = 0; 
            sinfo.is_teletext_on = 0; 
            
            return sinfo;
        }    	
    }

    

    /**
     * Qeury current Dvb Mux info.
     * @return DvbMuxInfo
     * 			signal info contains: frequency, symbol rate, modulation...
     * @see DvbMuxInfo
     */
    public DvbMuxInfo getCurrentMuxInfo() {
    	TUtils.logd(TAG, "getCurrentMuxInfo...");
        try {
        	return tvChannelProxy.getCurrentMuxInfo();
        } catch (RemoteException e) {
        	e.printStackTrace();
            // Unlike getCurrentSignalInfo, a failure here yields null.
            return null;
        }
    }
    

    /**
     * Change to the first service of the SVLd in the current mux.
     */
    public void changeToFirstService() {
    	TUtils.logd(TAG, "changeToFirstService...");
        try {        	
        	tvChannelProxy.changeToFirstService();
        } catch (RemoteException e) {
            e.printStackTrace();
        }    	
    }
    
    /** No longer supported; only logs the call.
     */
    public void clearDtvChannelList() {
        TUtils.logd(TAG, "clearDtvChannelList...");        
    }

    /**
     * No longer supported; only logs the call.
      */
    @Deprecated public void addDtvCurProgramInfoItem(int curproginfoindex) {
        TUtils.logd(TAG, "addDtvCurProgramInfoItem...");        
    }

     /**
      * No longer supported; only logs the call.
      */
    @Deprecated public void addDtvDVBMuxInfoItem(int channnelid, int frequency, int system, int bandwidth,
                                                                  int plpid, int polarity, int symbolrate, String inputDevice) {
        TUtils.logd(TAG, "addDtvDVBMuxInfoItem...");
    }

     /**
     * No longer supported; only logs the call.
      */
    @Deprecated public void addDtvNITMainFreqInfoItem(int groupnumber, int flag, int freqnum, int NITfreq)
    {
        TUtils.logd(TAG, "addDtvNITMainFreqInfoItem...");
    }

     /**
      * No longer supported; only logs the call.
      */
    @Deprecated public void addDtvProgramerInfoItem(int lcn, int tsid, int onid, int freq, int sid, int scramed,
                                                                     int servicetype, String proname, int pidnum, String pid, String capid) {
        TUtils.logd(TAG, "addDtvProgramerInfoItem...");
    }

    
    /**
     * No longer supported; only logs the call.
     * @param curproginfoindex
     */
    @Deprecated public void addDTMBCurProgramInfoItem(int curproginfoindex) {
        TUtils.logd(TAG, "addDTMBCurProgramInfoItem...");        
    }

    /**
     * Only logs; every argument is ignored.
     */
    @Deprecated public void addDTMBDVBMuxInfoItem(int channnelid, int frequency, int system, int bandwidth,
                                                                  int plpid, int polarity, int symbolrate, String inputDevice) {
        TUtils.logd(TAG, "addDTMBDVBMuxInfoItem...");        
    }

    /**
     * Only logs; every argument is ignored.
     */
    @Deprecated public void addDTMBNITMainFreqInfoItem(int groupnumber, int flag, int freqnum, int NITfreq)
    {
        TUtils.logd(TAG, "addDTMBNITMainFreqInfoItem...");     
    }

    /**
     * Only logs; every argument is ignored.
     */
    @Deprecated public void addDTMBProgramerInfoItem(int lcn, int tsid, int onid, int freq, int sid, int scramed,
                                                                     int servicetype, String proname, int pidnum, String pid, String capid) {
        TUtils.logd(TAG, "addDTMBProgramerInfoItem...");
    }           

    /**
     * Get all the booking remind ScheduleInfo.
     * The ScheduleInfo info contains: current channel number, source type ...
     * @return List
     * 			List of ScheduleInfo.
     * @see ScheduleInfo
     */
    public List<ScheduleInfo> getBookingRemindList() {
        TUtils.logd(TAG, "===getBookingRemindList====");
        // If the remote call fails, this empty list survives, so callers get an empty list rather
        // than null. On success it is replaced by whatever the proxy returns.
        List<ScheduleInfo> scheduleList = new ArrayList<ScheduleInfo>();
        try {
        	scheduleList = tvChannelProxy.getScheduleList();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return scheduleList;
    }
       
    /**
     * Add booking remind ScheduleInfo that will be reserved.
     * The ScheduleInfo info contains: current channel number, source type ...
     * @param item
     * 			remind item scheduled		
     * @return int
     * 			booked item number.
     */
    public int addBookingRemindItem(ScheduleInfo item) {
        TUtils.logd(TAG, "===addBookingRemindItem====");
        try {
        	return tvChannelProxy.addBookingRemindItem(item);
        } catch (RemoteException e) {
            e.printStackTrace();
            TUtils.logd(TAG, "===addBookingRemindItem fail!");
            // -1 signals a failed remote call.
            return -1;
        }

    }
    
    /**
     * Replace a booking remind ScheduleInfo.
     * The ScheduleInfo info contains: current channel number, source type ...
     * @param item
     * 			remind item scheduled
     * @return int
     * 			booked item number.
     */
    public int replaceBookingRemindItem(ScheduleInfo item) {
        TUtils.logd(TAG, "===replaceBookingRemindItem====");
        try {
        	return tvChannelProxy.replaceBookingRemindItem(item);
        } catch (RemoteException e) {
            e.printStackTrace();
            TUtils.logd(TAG, "===replaceBookingRemindItem fail!");
            // -1 signals a failed remote call.
            return -1;
        }

    }
    
    /**
     * Get booked remind ScheduleInfo by scheduleID.
     * The ScheduleInfo info contains: current channel number, source type ...
     * @param scheduleID
     * 			the specified scheduleID to be fetched.
     * @return ScheduleInfo
     * 			booked remind item .
     * @see ScheduleInfo
     */
    public ScheduleInfo getBookedItemBySchedule(int scheduleID) {
        TUtils.logd(TAG, "===getBookedItemBySchedule====");
        // Built before the call and discarded on success. On failure the caller gets this default
        // ScheduleInfo instead of null.
        ScheduleInfo item = new ScheduleInfo();
        try {
        	return tvChannelProxy.getBookedItemBySchedule(scheduleID);
        } catch (RemoteException e) {
            e.printStackTrace();
            TUtils.logd(TAG, "===getBookedItemBySchedule fail!");
        }
        return item;
    }

    public int getBookingAheadSecond(){
        // Returns 0 on failure; the exception is logged without a stack trace.
        int ret = 0;
        try {
        	ret = tvChannelProxy.getBookingAheadSecond();
        } catch (RemoteException e) {
            TUtils.logd(TAG, "getBookingAheadSecond fail!");
        }
    
        return ret;
    }
    
    /**
     * delete specified booking remind item by scheduleID.
     * The CScheduleInfo info contains: current channel number, source type ...
     * @param scheduleID
     * 			delete scheduled item with scheduleID.
     * @return true if deleted successfully.
     * 		   false of deletion fails.
     * 
     */
    public boolean deleteBookingRemindItem(int scheduleID) {
        TUtils.logd(TAG, "===deleteBookingRemindItem====");
        try {
        	return tvChannelProxy.deleteBookingRemindItem(scheduleID);
        } catch (RemoteException e) {
            e.printStackTrace();
            // false covers both a refused deletion and a failed remote call.
            return false;
        }
    	
    }
       
    /**
     * Check if indicated remind item has been booked.
     * The ScheduleInfo info contains: current channel number, source type ...
     * @param item
     * 			remind item to check.
     * @return boolean
     * 		   true if item be found 
     * 		   false if item not been found.
     */
    public boolean isItemBookingReminded(ScheduleInfo item) {
        TUtils.logd(TAG, "===isItemBookingReminded====");
        try {
        	boolean res = tvChannelProxy.isItemBookingReminded(item);
        	TUtils.logd(TAG, "===isItemBookingReminded ===="+res+"========");
        	return res;
        } catch (RemoteException e) {
            e.printStackTrace();           
            // false covers both an item that was not found and a failed remote call.
            return false;
        }
    	
    }
    
    public void bookingStart(boolean start){    	
    	try {
    		 tvChannelProxy.bookingStart(start);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }
        
    /** Play the locked program.
     * 
     */
    public void playLockProgram() {
    	// Does nothing when tvChannelSettingProxy is null.
    	if (tvChannelSettingProxy != null) {
    		tvChannelSettingProxy.playLockProgram();
    	}
    }  
    
    /**
     * Clear all channel list.
     * @return boolean
     * 			true if execution succeeded.
     * 			false if execution fail.
     */ 
    public boolean clearAllChannelList(){
        TUtils.logd(TAG, "===clearAllChannelList====");
        try {
        	return tvChannelProxy.clearAllChannelList();
        } catch (RemoteException e) {
            e.printStackTrace();
            // false covers both a failed clear and a failed remote call.
            return false;
        }
    	
    } 
    public int getChannelListVersion() {
    	// 0 is returned both when tvChannelSettingProxy is null and when any exception occurs; the
    	// exception is dropped without a log.
    	int count =0;
    	try{
    		if(tvChannelSettingProxy != null){
    	         count = tvChannelSettingProxy.getChannelListVersion();
    		}
       } catch(Exception e){}
    	return count;
    }    
    
   public void setChannelListType(EnTCLChanelListType type, boolean ctrl_lcn) {
   	   try{
   		   // Does nothing when tvChannelProxy is null. A RemoteException is dropped without a log.
   		   if(tvChannelProxy != null) {
   		      
			  tvChannelProxy.setChannelListType(type,ctrl_lcn);
		   }
       } catch(RemoteException e){}
   } 
  public EnTCLChanelListType getChannelListType() {
		// EN_CHANNEL_ALL is returned when the proxy is null or the call fails.
		EnTCLChanelListType ch_type = EnTCLChanelListType.EN_CHANNEL_ALL; 
                try{
		   if(tvChannelProxy != null) {
			  
			  ch_type = tvChannelProxy.getChannelListType();
		   }
       } catch(RemoteException e){}
                return ch_type;
   	}  
   public EnTCLCountry getSystemCountry() {
	   // EN_TCL_ARAB is returned when tvChannelSettingProxy is null.
	   EnTCLCountry country = EnTCLCountry.EN_TCL_ARAB;
   	   if(tvChannelSettingProxy != null) {
		   	country = tvChannelSettingProxy.getSystemCountry();
       }    
       return country;
   }    

   public void setSystemCountry(EnTCLCountry country) {
	   // Does nothing when tvChannelSettingProxy is null.
	   if(tvChannelSettingProxy != null){
		   tvChannelSettingProxy.setSystemCountry(country);
	   }
   }

   

	public EnTCLDtvSSMode getDtvScreenSaverMode() {
		// EN_TCL_SS_COMMON_VIDEO is returned when tvChannelSettingProxy is null.
		EnTCLDtvSSMode mode = EnTCLDtvSSMode.EN_TCL_SS_COMMON_VIDEO;
	    if (tvChannelSettingProxy != null) {
	       mode = tvChannelSettingProxy.getDtvScreenSaverMode();
         }
	   return mode;
   }  
	 
   /**
    * Read through the settings proxy, whereas getPowerOnChannel asks the channel proxy. Returns 0
    * when the settings proxy is null.
    */
   public int getPowerOnChannelNumber() {
    	int value=0;
    	if(tvChannelSettingProxy != null){
    		value = tvChannelSettingProxy.getPowerOnChannelNumber();
        }
    Log.d("tvdebug", "TTvChannelManager,getPowerOnChannelNumber,value="+value);
    	return value;
   }
   
   public void setCIOPChannelListType(int type) {
	   // Does nothing when tvChannelSettingProxy is null.
	   if(tvChannelSettingProxy != null){
		   tvChannelSettingProxy.setCIOPChannelListType(type);
	   }
   }
       
   public int getCIOPChannelListType() {
	   // Returns 0 when tvChannelSettingProxy is null.
	   int type = 0 ;
	   if(tvChannelSettingProxy != null) {
		 type =  tvChannelSettingProxy.getCIOPChannelListType();
	   }
	   return type;
   }

   public String getSystemCountryCode() {
       // "OTHER" is returned when the settings proxy is null or the remote call fails.
       String country = "OTHER";
       TUtils.logd(TAG, "getSystemCountryCode");
       if(tvChannelSettingProxy != null) {
           try {
               country =  tvChannelSettingProxy.getSystemCountryCode();
           } catch (RemoteException e) {
               e.printStackTrace();
           }
       }
       TUtils.logd(TAG, "getSystemCountryCode country = " + country);
       return country;
   }

   public void setSystemCountryCode(String country) {
       TUtils.logd(TAG, "setSystemCountryCode country = " + country);
       // Does nothing when tvChannelSettingProxy is null. A RemoteException only prints a stack
       // trace.
       if(tvChannelSettingProxy != null){
           try {
               tvChannelSettingProxy.setSystemCountryCode(country);
           } catch (RemoteException e) {
               e.printStackTrace();
           }
        }
   }

    /**
     * Declared last but assigned in the constructor next to the other proxies. It stays null if
     * the service or getTvChannelProxy was unavailable.
     */
    private TvChannelSettingProxy tvChannelSettingProxy;

}
