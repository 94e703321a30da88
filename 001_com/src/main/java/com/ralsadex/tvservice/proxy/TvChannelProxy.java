/*
 * Keeps an in-memory cache of digital TV channels, split into one list per delivery type, and
 * answers filtered queries against it. The constructor fills every list from a single blob
 * returned by the channel API, and a background handler thread rebuilds them when a full update is
 * requested. clearChannelLists and updateChannelLists share the mCleared flag, so queries block in
 * waitUpdate until a reload has finished. A query filters the lists with matches, converts each
 * hit to ProgramInfoInner and keeps the result under an integer id; callers page through it with
 * getTVServices and drop it with releaseQuery. Single-channel edits are written back to the
 * channel API at once, while full updates travel as a broadcast that the inner receiver turns into
 * a handler message.
 */
package com.ralsadex.tvservice.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.TVServiceQueryParameter;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tvos.tv.TUtils;
import tvos.tv.common.ProgramInfoInner;

/**
 * Process-wide singleton: all callers share one set of channel lists, one query map and one worker
 * thread.
 */
public class TvChannelProxy {
	
    private static final String TAG = "TvChannelProxy";
    
    private static final String QUERY_TAG = "query";
    
    /**
     * volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    private static volatile TvChannelProxy sInstance = null;
    
    private Context mContext;
    
    /**
     * Bound to mThread's looper, so the full reloads it receives run off the caller's thread.
     */
    private final ChannelProxyHander mHandler;
	private HandlerThread mThread;
	
	/**
	 * Message codes for mHandler; the update code is derived from the init code, so the two stay
	 * distinct (2 and 3).
	 */
	private static final int MESSAGE_INIT_CHANNEL_LISTS = 2;
	private static final int MESSAGE_UPDATE_CHANNEL_LISTS = MESSAGE_INIT_CHANNEL_LISTS + 1;

	/**
	 * Static, yet assigned from the constructor; it holds the shared API instance that supplies
	 * raw channel blobs and takes single-channel write-backs.
	 */
	private static TvChannelApi mTvChannelApi;
    private TvVideoApi mTvVideoApi;
    private Tuner mTuner;
    
    /**
     * Parked query results keyed by QUERY_TAG plus the id, for example "query3"; entries stay
     * until releaseQuery removes them.
     */
    private Map<String,List<ProgramInfoInner>> mServiceQueryMap = new HashMap<String,List<ProgramInfoInner>>();
    /**
     * Next id handed out by queryTVServices; it starts at 1 so that a return of 0 can mean "no
     * matches".
     */
    private int mQueryId;
    
    /**
     * One list per delivery type; updateChannelLists fills them by comparing each record's
     * deliveryType with the enum ordinal. The list objects are created once and only cleared and
     * refilled afterwards, so references to them stay valid.
     */
    private List<DvbChannelInfo>    mChannelListDVBC;
    private List<DvbChannelInfo>    mChannelListDTMB;
    private List<DvbChannelInfo>    mChannelListDVBT;
    private List<DvbChannelInfo>    mChannelListDVBS;
    private List<DvbChannelInfo>    mChannelListATSC;
    private List<DvbChannelInfo>    mChannelListCQAM;
    
    private List<DvbChannelInfo>    mChannelListISDB;
    private List<DvbChannelInfo>    mChannelListISDBC;
    private List<DvbChannelInfo>    mChannelListISDBS;
    private List<DvbChannelInfo>    mChannelListISDBS3;
    
    /**
     * Points at one of the per-type lists (not a copy) for the tuner that was active when it was
     * last set; getProgramFormList searches it first.
     */
    private List<DvbChannelInfo>    mCurrentTunerChannelList = null;
    
    private ChannelUpdateReceiver mChannelUpdateReceiver;
    private IntentFilter          mChannelUpdateIntentFilter = new IntentFilter();
    
    /**
     * 用于表示是否已经清除了当前的频道列表
     */
    private boolean mCleared = false;
    
    /**
     * Order matters here: the lists must exist before initChannelLists fills them, and the thread
     * must be started before getLooper is called, since HandlerThread.getLooper waits for a
     * started thread's looper.
     */
    TvChannelProxy(Context ctx) {
        
        mContext = ctx;
        mChannelListDVBC = new ArrayList<DvbChannelInfo>();
        mChannelListDTMB = new ArrayList<DvbChannelInfo>();
        mChannelListDVBS = new ArrayList<DvbChannelInfo>();
        mChannelListDVBT = new ArrayList<DvbChannelInfo>();
        mChannelListATSC = new ArrayList<DvbChannelInfo>();
        mChannelListCQAM = new ArrayList<DvbChannelInfo>();
        
        mChannelListISDB = new ArrayList<DvbChannelInfo>();
        mChannelListISDBC = new ArrayList<DvbChannelInfo>();
        mChannelListISDBS = new ArrayList<DvbChannelInfo>();
        mChannelListISDBS3 = new ArrayList<DvbChannelInfo>();
        
        mTvChannelApi = TvChannelApi.getInstance();
        mTuner = Tuner.getInstance();
        mTvVideoApi = TvVideoApi.getInstance();

		mThread = new HandlerThread("ChannelProxyHander");
		mThread.start();
		mHandler = new ChannelProxyHander(mThread.getLooper());
		// Ids start at 1; 0 is reserved as the "nothing found" result of the public query.
		mQueryId = 1;
		// The first load runs synchronously on the constructing thread, so the lists are ready
		// when getInstance returns.
		initChannelLists();
        
        // Taken after the load so it refers to a filled list; it is null when the tuner type is
        // out of range or has no list.
        mCurrentTunerChannelList = getChannelListByTunerType(mTuner.getTuner());
        
        mChannelUpdateReceiver = new ChannelUpdateReceiver();
        mChannelUpdateIntentFilter.addAction(ACTION_CHANNEL_UPDATE);
        // Registration goes through the application context so it does not depend on the lifetime
        // of ctx; RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. A failure is
        // only printed, which leaves queries working while full updates sent by broadcast never
        // arrive.
        if(mContext != null) {
            try {
                mContext.getApplicationContext().registerReceiver(mChannelUpdateReceiver, mChannelUpdateIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } catch(Exception e) {
                e.printStackTrace();
            }
        } 
        
	}

	/**
	 * The same action string is used to send in updateChannelInfo and to filter in
	 * ChannelUpdateReceiver, so the two must stay equal.
	 */
	private static final String ACTION_CHANNEL_UPDATE = "com.ralsadex.channelUpdate_by_app";
    
    /**
     * Double-checked locking: only the first call's context is used; later calls ignore the
     * argument.
     */
    public static TvChannelProxy getInstance(Context context) {
        
        if (sInstance == null) {
            synchronized (TvChannelProxy.class) {
                if (sInstance == null) {
                    sInstance = new TvChannelProxy(context);
                }
            }
            
        }
        return sInstance;
    }
    
    /**
     * True once the lists are loaded, false from clearChannelLists until the end of the next full
     * update; it reads the flag without taking the lock.
     */
    public boolean readyQueryTVService(){
    	if(!mCleared)
    		return true;
    	else
    		return false;
    }
    
    /**
     * Maps an enum ordinal to the matching live list, for example the DVBC ordinal to
     * mChannelListDVBC. It returns null for values outside 0..MAX-1 and for in-range values that
     * have no list here.
     */
    private List<DvbChannelInfo> getChannelListByTunerType(int type) {
    	List<DvbChannelInfo> list = null;
    	
    	
    	// The range check must come before values()[type], which would otherwise throw for a
    	// negative or too-large index.
    	if(type>=0 && type< EnTCLDtvType.EN_TCL_MAX.ordinal()) {
    		EnTCLDtvType tvType = EnTCLDtvType.values()[type];
    		if(tvType == EnTCLDtvType.EN_TCL_DVBC){
    			list = this.mChannelListDVBC;
    		}
    		else if(tvType == EnTCLDtvType.EN_TCL_DTMB){
    			list = this.mChannelListDTMB;
    		}
    		else if(tvType == EnTCLDtvType.EN_TCL_DVBT){
    			list = this.mChannelListDVBT;
    		}
    		else if(tvType == EnTCLDtvType.EN_TCL_ATSC){
    			list = this.mChannelListATSC;
    		}
    		else if(tvType == EnTCLDtvType.EN_TCL_CQAM){
    			list = this.mChannelListCQAM;
    		}
    		else if(tvType == EnTCLDtvType.EN_TCL_ISDB){
    			list = this.mChannelListISDB;
    		}
    		else if(tvType == EnTCLDtvType.EN_TCL_ISDB_C){
    			list = this.mChannelListISDBC;
    		}
    		else if(tvType == EnTCLDtvType.EN_TCL_DVBS){
    			list = this.mChannelListDVBS;
    		}
    		else if(tvType == EnTCLDtvType.EN_TCL_ISDB_S){
    			list = this.mChannelListISDBS;
    		}
    		else if(tvType == EnTCLDtvType.EN_TCL_ISDB_S3){
    			list = this.mChannelListISDBS3;
    		}
    	}
    	
        if(list != null) {
            TUtils.logd(TAG,"in getChannelListByTunerType("+type+"),list size="+list.size());
        }
    	
        return list;
    }
    
    /**
     * A full reload taken under the instance lock, the same path the update handler uses.
     */
    public synchronized void initChannelLists(){
    	updateChannelLists(UPDATE_BY_ALL);
    }
    
    /**
     * Only event codes 5 and 7 trigger a full reload; other codes are logged and ignored.
     */
    public synchronized void updateByEvent(int evt){
    	TUtils.logd(TAG,"updateByEvent : "+evt);
    	switch(evt){
		case 5:
		case 7:
			this.updateChannelLists(UPDATE_BY_ALL);
			break;
    	}
    }
    
    /**
     * 将 com.ralsadex.tosapi.model.DvbChannelInfo 对象 转化为 tvos.tv.common.ProgramInfoInner 对象
     * @param dvbInfo
     * @return 
     */
    public ProgramInfoInner toProgramInfo(DvbChannelInfo dvbInfo) {
    	// Null input gives a null result rather than an empty object.
    	ProgramInfoInner inner = null;
    	
    	if(dvbInfo != null) {
    		inner = new ProgramInfoInner();
    		inner.dbPrimaryKey = dvbInfo.channelDBPrimaryKey;
    		inner.channelId = dvbInfo.channelId;
    		inner.number = dvbInfo.channelNumber;
    		inner.satelliteId = dvbInfo.satelliteId;
    		// Hidden when either flag is set; for example skip=false and deleted=true still gives
    		// isHide=true.
    		inner.isHide = dvbInfo.is_skip || dvbInfo.is_deleted;
    		inner.isFavorite = dvbInfo.is_favor;
    		inner.isNumeric = dvbInfo.is_numeric;
    		inner.isLock = dvbInfo.is_lock;
    		inner.isScramble = dvbInfo.is_scramble;
    		inner.isSkip = dvbInfo.is_skip;
    		inner.isDelete = dvbInfo.is_deleted;
    		inner.programName = dvbInfo.serviceName;
    		inner.freq = dvbInfo.frequency;
    		// serviceType is used as an ordinal index, so it must lie inside the service-type
    		// enum, or values()[...] throws.
    		inner.serviceType = EnTCLMemberServiceType.values()[dvbInfo.serviceType];
    		inner.isUnlocked = dvbInfo.is_have_unlocked;
    		inner.isCiOp = dvbInfo.is_ci_op;
    		inner.deliveryType = dvbInfo.deliveryType;
    		inner.serviceID = dvbInfo.serviceID;
    		inner.transportStreamID = dvbInfo.transportStreamId;
    		inner.onID = dvbInfo.originalNetworkId;
    		inner.isHD = dvbInfo.is_hd;
    		inner.lcn = dvbInfo.lcn;
    		inner.simuLcn = dvbInfo.simuLcn;
    		inner.provideName = dvbInfo.provideName;
    		// Any one of these three raw service-type values marks the program as special; every
    		// other value clears the flag.
    		if(dvbInfo.real_service_type == 0xa1 || dvbInfo.real_service_type == 0xa2 || dvbInfo.real_service_type == 0xa3 ){
    			inner.isSpecial = true;
    		} else{
    			inner.isSpecial = false;
    		}
    		inner.categoryMask = dvbInfo.categoryMask;
    	}
    	
    	return inner;
    }
    
    /**
     * Refills a single list in place from a per-type blob; if the API returns null the list is
     * left empty rather than unchanged.
     */
    private void updateTunerChannelLists(int type,List<DvbChannelInfo> list) {
    	list.clear();
    	
    	byte[] serviceDatas = mTvChannelApi.getChannelListData(type);
        if (serviceDatas != null) {
        	mTvChannelApi.getChannelListByData(serviceDatas, list);
        }
    }
    
    /**
     * 清除当前所有节目列表
     */
    public synchronized void clearChannelLists() {
    	// Clears the lists instead of replacing them, so mCurrentTunerChannelList and any other
    	// held references stay attached to the lists that get refilled.
    	mChannelListDVBC.clear();
    	mChannelListDTMB.clear();
    	mChannelListDVBS.clear();
    	mChannelListDVBT.clear();
    	mChannelListATSC.clear();
    	mChannelListCQAM.clear();
    	
    	mChannelListISDB.clear();
    	mChannelListISDBC.clear();
    	mChannelListISDBS.clear();
    	mChannelListISDBS3.clear();
    	
    	// Marks the lists as unusable: readyQueryTVService now returns false and waitUpdate blocks
    	// until updateChannelLists resets the flag.
    	mCleared = true;
    }
    
    /**
     * 更新节目列表数据，首先按照 updateMode 清除对应的当前的节目列表
     * @param updateMode
     */
    public synchronized void updateChannelLists(int updateMode) {

    	// Only UPDATE_BY_ALL does anything; any other mode leaves the lists and the flag
    	// untouched.
    	if(updateMode == UPDATE_BY_ALL) {
    	    TUtils.logd(TAG,"in updateChannelLists() mCleared="+mCleared);
    		// Skips clearing when the lists were already cleared, for example by
    		// updateChannelInfo_from_reciver before it queued the reload.
    		if(!mCleared) {
    			this.clearChannelLists();
    		}
    		
    		// One blob holds the channels of every delivery type, packed as fixed-size records.
    		byte[] serviceDatas = mTvChannelApi.getChannelListData(EnTCLDtvType.EN_TCL_ALL.ordinal());
            if (serviceDatas != null) {
            	// The record count comes from integer division; for example a 1000-byte blob with
            	// 200-byte records gives 5 records, and any trailing remainder is ignored.
            	int channelCount = serviceDatas.length/mTvChannelApi.getChannelInfoLength();
            	int offset = 0;
            	for(int i=0;i<channelCount;i++){
            		DvbChannelInfo channelInfo = mTvChannelApi.getChannelByData(serviceDatas, offset, mTvChannelApi.getChannelInfoLength());
            		// A record that fails to parse is skipped, but the offset still advances
            		// below, so the records after it stay aligned.
            		if( null != channelInfo ){
	            		// Each record goes to the list whose enum ordinal equals its deliveryType;
	            		// records with any other type are not kept.
	            		if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_DVBC.ordinal()){
	            			mChannelListDVBC.add(channelInfo);
	            		} else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_DTMB.ordinal()){
	            			mChannelListDTMB.add(channelInfo);
	            		} else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_DVBT.ordinal()){
	            			mChannelListDVBT.add(channelInfo);
	            		} else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_DVBS.ordinal()){
	            			mChannelListDVBS.add(channelInfo);
	            		} else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_ATSC.ordinal()){
	            			mChannelListATSC.add(channelInfo);
	            		} else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_CQAM.ordinal()){
	            			mChannelListCQAM.add(channelInfo);
	            		} else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_ISDB.ordinal()){
	            			mChannelListISDB.add(channelInfo);
	            		} else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_ISDB_C.ordinal()){
	            			mChannelListISDBC.add(channelInfo);
	            		} else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_ISDB_S.ordinal()){
	            			mChannelListISDBS.add(channelInfo);
	            		} else if(channelInfo.deliveryType==EnTCLDtvType.EN_TCL_ISDB_S3.ordinal()){
	            			mChannelListISDBS3.add(channelInfo);
	            		}
            		}
            		offset += mTvChannelApi.getChannelInfoLength();
            	}
            }
    		
            TUtils.logd(TAG,"in updateChannelLists() mChannelListDVBC.size()="+mChannelListDVBC.size());
            TUtils.logd(TAG,"in updateChannelLists() mChannelListDTMB.size()="+mChannelListDTMB.size());
            TUtils.logd(TAG,"in updateChannelLists() mChannelListDVBT.size()="+mChannelListDVBT.size());
            TUtils.logd(TAG,"in updateChannelLists() mChannelListDVBS.size()="+mChannelListDVBS.size());
            TUtils.logd(TAG,"in updateChannelLists() mChannelListATSC.size()="+mChannelListATSC.size());
            TUtils.logd(TAG,"in updateChannelLists() mChannelListCQAM.size()="+mChannelListCQAM.size());
            
            TUtils.logd(TAG,"in updateChannelLists() mChannelListISDB.size()="+mChannelListISDB.size());
            TUtils.logd(TAG,"in updateChannelLists() mChannelListISDBC.size()="+mChannelListISDBC.size());
            TUtils.logd(TAG,"in updateChannelLists() mChannelListISDBS.size()="+mChannelListISDBS.size());
            TUtils.logd(TAG,"in updateChannelLists() mChannelListISDBS3.size()="+mChannelListISDBS3.size());
            
            // Reset only after every list is filled, so blocked queries never see a half-built
            // set.
            mCleared  = false;
    	}
    }
    
    /**
     * Must run while holding the monitor, as it does from the synchronized query. wait releases
     * the lock, which lets the handler thread enter updateChannelLists, and the 100 ms timeout
     * makes it recheck the flag on each pass. An exception ends the wait even if the flag is still
     * set.
     */
    private void waitUpdate() {
    	long startTime = System.currentTimeMillis();
    	try{
	    	while(mCleared) {
	    		wait(100);
	    	}
		} catch(Exception e) {
			e.printStackTrace();
		}    	
    }
    
    /**
     * Looks up a cached record by channelId in three stages: the cached current-tuner list, then
     * the list for the tuner active now, then every list in ordinal order. The first hit wins, and
     * null means no list holds the id.
     */
    private DvbChannelInfo getProgramFormList(int channelId){
    	DvbChannelInfo ret = null;
    	
    	// 首先试图在当前列表中查找
    	if(mCurrentTunerChannelList !=null) {
    		// The lists have no index, so each stage is a linear scan.
    		for(int i=0;i<mCurrentTunerChannelList.size();i++) {
    			DvbChannelInfo itemInfo = mCurrentTunerChannelList.get(i);
    			if(itemInfo.channelId == channelId) {
    				ret = itemInfo;
    				break;
    			}
    		}
    	}
    	
    	if(ret == null) {
        	// 如果未找到则更新当前tuner的节目列表
        	this.mCurrentTunerChannelList = getChannelListByTunerType(mTuner.getTuner());
        	if(mCurrentTunerChannelList !=null) {
        		for(int i=0;i<mCurrentTunerChannelList.size();i++) {
        			DvbChannelInfo itemInfo = mCurrentTunerChannelList.get(i);
        			if(itemInfo.channelId == channelId) {
        				ret = itemInfo;
        				break;
        			}
        		}
        	}        		
    	}

    	if(ret == null) {
	    	// 如果还是未找到就查询所有节目列表 
    		for(int tunerIndex = 0; tunerIndex<EnTCLDtvType.EN_TCL_MAX.ordinal();tunerIndex++) {
    			// Lists that are null or already searched are scanned again here, which only costs
    			// time; the method returns as soon as a hit is found.
    			List<DvbChannelInfo> itemList = getChannelListByTunerType(tunerIndex);
    			if(itemList != null) {
    				for(int i=0;i<itemList.size();i++) {
    					DvbChannelInfo itemInfo = itemList.get(i);
    					if(itemInfo.channelId == channelId) {
    						ret = itemInfo;
    						return ret;
    					}
    				}
    			}
    		}
    	}
    	
    	return ret;
    }
    
    /**
     * Each field enabled in the parameter narrows the match, and a check runs only while ret is
     * still true. A positive value list means "must be one of these", a negative list means "must
     * be none of these", and an enabled field with both lists empty rejects every channel. For
     * example, serviceType values {1,2} accept a channel with serviceType 2 and reject one with 3.
     */
    private boolean matches(TVServiceQueryParameter parameter,DvbChannelInfo param){

    	boolean ret = true;
    	
    	if( parameter.serviceTypeField ) {
    		if(parameter.serviceTypeValueCount>0){
    			int i=0;
    			for(i=0;i<parameter.serviceTypeValueCount;i++) {
    				// The requested value is cast to byte before comparing, so 257 is compared as
    				// 1.
    				if(param.serviceType == (byte)parameter.serviceTypeValues[i]) {
    					ret = true;
    					break;
    				}
    			}
    			// The loop only reaches the count when it finished without a break, which means no
    			// value matched.
    			if(i == parameter.serviceTypeValueCount){
    				ret = false;
    			}
    		}
    		else if(parameter.serviceTypeNegtiveValueCount>0) {
    			int i=0;
    			for(i=0;i<parameter.serviceTypeNegtiveValueCount;i++){
    				if(param.serviceType == (byte)parameter.serviceTypeNegtiveValues[i]) {
    					ret = false;
    					break;
    				}
    			}
    			if(i == parameter.serviceTypeNegtiveValueCount){
    				ret = true;
    			}
    		}
    		else
    			ret = false;
    	}
    	
    	// From here on the checks form a chain: once ret is false, every later block is skipped.
    	if(ret) {
    		if(parameter.deletedField){
    	    	// With the deleted field enabled, a channel matches only when its deleted flag
    	    	// equals the requested one, whether that is true or false.
    	    	if(param.is_deleted== parameter.deleted)
    	    		ret=true;
    	    	else
    	    		ret = false;
    		}
    	}
    	
    	if(ret) {
    		if(parameter.favoriteField){
    			if(param.is_favor == parameter.favorite) {
    				ret = true;
    			}
    			else {
    				ret = false;
    			}
    		}
    	}
    	
    	if(ret) {
    		if(parameter.hdField){
    			if(param.is_hd == parameter.isHD) {
    				ret = true;
    			}
    			else {
    				ret = false;
    			}
    		}
    	}
    	
    	if(ret) {
    		if(parameter.lockedField){
    		}
    	}
    	
    	if(ret) {
    		if(parameter.scrambledField){
    		}
    	}
    	
    	if(ret) {
    		if(parameter.skippedField){
    			if(param.is_skip == parameter.skipped) {
    				ret = true;
    			}
    			else {
    				ret = false;
    			}
    		}
    	}
    	
    	if(ret) {
    		if(parameter.numberField){
    			if(parameter.numberValueCount>0){
        			int i=0;
        			for(i=0;i<parameter.numberValueCount;i++) {
        				// Requested numbers are cast to short before comparing, so only their low
        				// 16 bits count.
        				if(param.channelNumber == (short)parameter.numberValues[i]) {
        					ret = true;
        					break;
        				}
        			}
        			if(i == parameter.numberValueCount){
        				ret = false;
        			}
    			}
    			else {
    				ret = false;
    			}
    		}
    	}
    	
    	if(ret) {
    		if(parameter.lcnField){
    			// The negative list is consulted only when the positive list is empty; with both
    			// empty the field rejects every channel.
    			if(parameter.lcnValueCount>0){
        			int i=0;
        			for(i=0;i<parameter.lcnValueCount;i++) {
        				if(param.lcn == parameter.lcnValues[i]) {
        					ret = true;
        					break;
        				}
        			}
        			if(i == parameter.lcnValueCount){
        				ret = false;
        			}
    			}
    			else  if(parameter.lcnNegtiveValueCount>0) {
    				int i=0;
        			for(i=0;i<parameter.lcnNegtiveValueCount;i++) {
        				if(param.lcn == parameter.lcnNegtiveValues[i]) {
        					ret = false;
        					break;
        				}
        			}
        			if(i == parameter.lcnNegtiveValueCount){
        				ret = true;
        			}
    			}
    			else {
    				ret = false;
    			}
    		}
    	}
    	
    	if(ret) {
    		if(parameter.simuLcnField){
    			if(parameter.simuLcnValueCount>0){
        			int i=0;
        			for(i=0;i<parameter.simuLcnValueCount;i++) {
        				if(param.simuLcn == parameter.simuLcnValues[i]) {
        					ret = true;
        					break;
        				}
        			}
        			if(i == parameter.simuLcnValueCount){
        				ret = false;
        			}
    			}
    			else  if(parameter.simuLcnNegtiveValueCount>0) {
    				int i=0;
        			for(i=0;i<parameter.simuLcnNegtiveValueCount;i++) {
        				if(param.simuLcn == parameter.simuLcnNegtiveValues[i]) {
        					ret = false;
        					break;
        				}
        			}
        			if(i == parameter.simuLcnNegtiveValueCount){
        				ret = true;
        			}
    			}
    			else {
    				ret = false;
    			}
    		}
    	}
    	
    	if(ret) {
    		if(parameter.keyField){
    			if(parameter.keyValueCount>0){
        			int i=0;
        			for(i=0;i<parameter.keyValueCount;i++) {
        				if(param.channelDBPrimaryKey == parameter.keyValues[i]) {
        					ret = true;
        					break;
        				}
        			}
        			if(i == parameter.keyValueCount){
        				ret = false;
        			}
    			}
    			else{
    				// The key filter follows the same rule: exclusions apply only when no positive
    				// keys are given.
    				if(parameter.keyNegtiveValueCount>0){
    					int i=0;
            			for(i=0;i<parameter.keyNegtiveValueCount;i++) {
            				if(param.channelDBPrimaryKey == parameter.keyNegtiveValues[i]) {
            					ret = false;
            					break;
            				}
            			}
            			if(i == parameter.keyNegtiveValueCount){
            				ret = true;
            			}
    				} else
    					ret = false;
    			}
    		}
    	}
    	
    	if(ret) {
    		if(parameter.channelIdField){
    			if(parameter.channelIdValueCount>0){
        			int i=0;
        			for(i=0;i<parameter.channelIdValueCount;i++) {
        				
        				// Channel ids are compared after a cast to short, like channel numbers.
        				if(param.channelId == (short)parameter.channelIdValues[i]) {
        					ret = true;
        					break;
        				}
        			}
        			if(i == parameter.channelIdValueCount){
        				ret = false;
        			}
    			}
    			else {
    				ret = false;
    			}
    		}
    	}
    	
    	if(ret) {
    		if(parameter.satelliteIdField){
    			if(parameter.satelliteIdValueCount>0){
        			int i=0;
        			for(i=0;i<parameter.satelliteIdValueCount;i++) {
        				
        				if(param.satelliteId == (short)parameter.satelliteIdValues[i]) {
        					ret = true;
        					break;
        				}
        			}
        			if(i == parameter.satelliteIdValueCount){
        				ret = false;
        			}
    			}
    			else {
    				ret = false;
    			}
    		}
    	}
    	
    	if(ret) {
    		if(parameter.frequencyField){
    			if(parameter.frequencyValueCount>0){
        			int i=0;
        			for(i=0;i<parameter.frequencyValueCount;i++) {
        				
        				// An exact frequency match is tried first, with the requested value cast
        				// to short.
        				if(param.frequency == (short)parameter.frequencyValues[i]) {
        					ret = true;
        					break;
        				}
        			}
        			if(i == parameter.frequencyValueCount){
        				ret = false;
        			}
    			}
    			else {
    				ret = false;
    			}
    			
    			// The range test runs only when the exact match failed, and passing it sets ret
    			// back to true. Sections are ANDed: for example, sections {100,200} with actions
    			// {2,3} require 100 <= frequency < 200, so 150 matches and 250 does not. An
    			// unknown action code leaves ret unchanged.
    			if(!ret) {
    				// 按频率区间进行比较
    				if(parameter.frequencySectionCount>0) {
    					ret = true;
    					for(int i=0;i<parameter.frequencySectionCount;i++) {
    						if(parameter.frequencyCompareActions[i] == 1) {
    							if(param.frequency>parameter.frequencySections[i] ) {
    								ret &= true;
    							} else {
    								ret &= false;
    							}
    						} else if(parameter.frequencyCompareActions[i] == 2) {
    							if(param.frequency>=parameter.frequencySections[i] ) {
    								ret &= true;
    							} else {
    								ret &= false;
    							}
    						} else if(parameter.frequencyCompareActions[i] == 3) {
    							if(param.frequency<parameter.frequencySections[i] ) {
    								ret &= true;
    							} else {
    								ret &= false;
    							}
    						} else if(parameter.frequencyCompareActions[i] == 4) {
    							if(param.frequency<parameter.frequencySections[i] ) {
    								ret &= true;
    							} else {
    								ret &= false;
    							}
    						}
    						
    						// Stops at the first bound the frequency fails.
    						if(!ret) {
    							break;
    						}
    					}
    				}
    			}
    		}
    	}
    	
    	return ret;
    }
    
    /**
     * 通过查询语句执行查询获取匹配的tv节目列表集合
     * @param queryType
     * @param projection
     * @param selection
     * @return 
     */
    public synchronized int queryTVServices(String queryType,String[] projection,String selection){
    	
    	// Public wrapper: it runs the real query into a fresh list and turns a non-empty result
    	// into a query id.
    	TUtils.logd(TAG,"in queryTVServices()");
    	
    	int ret = 0;
    	
    	List<ProgramInfoInner> result = new ArrayList<ProgramInfoInner>(); 
    	
    	ret = queryTVServices(queryType,projection,selection,result);
    	
    	// A negative result from the inner query is passed back to the caller unchanged.
    	if(ret<0){
    		TUtils.logd(TAG,"can't queryTVServices now, please call later");
    		return ret;
    	}
    	
    	// Zero hits hands out no id and stores nothing, so the caller gets 0.
    	if(ret==0)
    		result = null;
    	
    	if(result!=null && result.size()>0){
    		// From here the return value is the id, not the count; callers get the size from
    		// getTVServiceCount. For example, a first query with 12 hits returns 1, is stored as
    		// "query1", and the next id becomes 2.
    		ret = mQueryId;
    		mServiceQueryMap.put(QUERY_TAG+mQueryId, result);
    		mQueryId++;
    		// Once the id passes Integer.MAX_VALUE it wraps negative, so it restarts at 1 to keep
    		// ids positive and distinct from the 0 and negative results.
    		if(mQueryId<0)
    			mQueryId = 1;
    	}
    	
    	TUtils.logd(TAG, "out queryTVServices(),ret="+ret);
    	
    	return ret;
    }
    
    /**
     * 获取一个前次查询语句查询的tv节目列表对象集合的子集，需要注意的是，查询结果列表对象被临时的保存于内存
     * 所以查询者必须及时通过其返回的 queryId 使用完即消除查询结果列表使用的内存
     * @param queryId
     * @param offset		列表的起始索引位置
     * @param count         列表的元素个数
     * @return
     */
    public synchronized List<ProgramInfoInner> getTVServices(int queryId,int offset,int count) {
    	
    	List<ProgramInfoInner> result = null;
    	
    	// An unknown or released id gives null; a known id with an invalid range gives an empty
    	// list.
    	List<ProgramInfoInner> queryList = mServiceQueryMap.get(QUERY_TAG+queryId);
    	
    	if(queryList != null) {
    		result = new  ArrayList<ProgramInfoInner>();
    		
    		// The whole window must fit: with 10 stored items, offset 8 and count 3 ask for index
    		// 10, so nothing is copied.
    		if(offset >=0 && count>0 && (offset+count)<=queryList.size())
    		for(int i=0;i<count;i++) {
    			// Copies references only, so the returned elements are the same objects held in
    			// the stored result.
    			result.add(queryList.get(i+offset));
    		}
    	}
    	
    	return result;
    }
    
    /**
     * 获取前次查询操作结果tv节目列表对象集合的元素个数
     * @param queryId
     * @return
     */
    public synchronized int getTVServiceCount(int queryId) {
    	// Unknown or already released ids count as 0, the same as an empty result.
    	int ret = 0;
    	List<ProgramInfoInner> queryList = mServiceQueryMap.get(QUERY_TAG+queryId);
    	if(queryList != null) {
    		ret = queryList.size();
    	}
    	return ret;
    }
    
    /**
     * 释放指定查询结果集，由于结果集占用大量内存，建议使用完毕后立即释放
     * @param queryId
     */
    public void releaseQuery(int queryId) {
    	// After removal the stored list is no longer held by the map, and later get calls for this
    	// id return null or 0.
    	mServiceQueryMap.remove(QUERY_TAG+queryId);
    }
    
    /**
     * Runs under the instance lock, but waitUpdate first yields it until any pending full reload
     * has refilled the lists.
     */
    private synchronized int queryTVServices(String queryType,String[] projection,String selection,List<ProgramInfoInner> outResult){
    	
    	int ret = 0;
    	// 确保当前节目表状态正常
    	waitUpdate();
    	
    	String projectionStr = null;
    	
    	// The bracketed projection string is built only for the log line at the end.
    	if(projection!=null){
    		projectionStr = "[";
    		for(int i=0;i<projection.length;i++){
    			projectionStr += (projection[i]+",");
    		}
    		projectionStr += "]";
    	}
    	
    	// A null parse result leaves ret at 0, so an unparseable selection looks the same as one
    	// with no matches.
    	TVServiceQueryParameter param = TVServiceQueryParameter.parseQueryParameter(queryType,projection,selection);
    	
    	if(param != null){
    		// Only the requested delivery types are scanned, in the order given; a type listed
    		// twice is scanned and counted twice.
    		if(param.deliveryTypeField){
    			for(int tunerIndex=0;tunerIndex<param.deliveryTypeValueCount;tunerIndex++){
    				List<DvbChannelInfo> channelList =  getChannelListByTunerType(param.deliveryTypeValues[tunerIndex]);
    				
    				if(channelList != null){
    					for(int i=0;i<channelList.size();i++){
    						DvbChannelInfo info = channelList.get(i);
    						if(matches(param,info)){
    							// With a null output list the method only counts matches.
    							if(outResult!=null)
    								outResult.add(toProgramInfo(info));
    							ret ++;
    						}
    					}
    				}
    			}
    		} else {
    			// Without a delivery-type filter every list is scanned in ordinal order, so
    			// results are grouped by type and keep each list's own order.
    			for(int tunerIndex=0;tunerIndex<EnTCLDtvType.EN_TCL_MAX.ordinal();tunerIndex++){
    				List<DvbChannelInfo> channelList =  getChannelListByTunerType(tunerIndex);
    				
    				if(channelList != null){
    					for(int i=0;i<channelList.size();i++){
    						DvbChannelInfo info = channelList.get(i);
    						if(matches(param,info)){
    							if(outResult!=null)
    								outResult.add(toProgramInfo(info));
    							ret ++;
    						}
    					}
    				}
    			}
    		}
    		
    	} else{
    		TUtils.logd(TAG,"in queryTVServices(),can not parse selection parameter");
    	}
    	TUtils.logd(TAG,"queryTVServices("+queryType+","+projectionStr+","+selection+")="+ret+",parsed param="+param);
    	
    	return ret;
    }
    
    /**
     * The only update mode that updateChannelLists acts on; updateByEvent, initChannelLists and
     * the update handler all pass it.
     */
    public static final int UPDATE_BY_ALL = 0;
    
    /**
     * 通知services更新对应channelId的program信息，如果updateAll为true，则表示更新所有的节目信息
     * @param channel_id_0
     * @param channel_id_1
     * @param updateAll
     */
    public void updateChannelInfo(int channel_id_0, int channel_id_1,boolean updateAll) {
    	
    	TUtils.logd(TAG,"enter updateChannelInfo(" + channel_id_0 + ","+channel_id_1+","+updateAll+")");
    	// The intent is built and broadcast in both cases, so in the single-channel case the
    	// registered receiver repeats the same write-back when the broadcast arrives.
    	Intent intent = new Intent(ACTION_CHANNEL_UPDATE);
    	Bundle bundle = new Bundle();
    	bundle.putInt("channelId_0", channel_id_0);
    	bundle.putInt("channelId_1", channel_id_1);
    	bundle.putBoolean("updateAll", updateAll);
    	intent.putExtras(bundle);
    	
    	// A single-channel update is applied synchronously on the caller's thread before the
    	// broadcast goes out.
    	if(!updateAll) {
	        // 只更新单个节目时直接更新，不经过广播
	        updateChannelInfo_from_reciver(channel_id_0, channel_id_1,updateAll);
    	}
        if(mContext != null)
        	mContext.sendBroadcast(intent);   
    }
    
    /**
     * Shared by the direct call and the receiver. A full update clears the lists on the calling
     * thread before queuing the reload, so mCleared is already set when the handler resets it and
     * queries arriving in between wait instead of reading half-built lists.
     */
    private void updateChannelInfo_from_reciver(int _id_0,int _id_1,boolean updateAll){
    	TUtils.logd(TAG,"enter updateChannelInfo_from_reciver("+_id_0+","+_id_1+","+updateAll+")");
    	if(updateAll){
    		Message msg = mHandler.obtainMessage(MESSAGE_UPDATE_CHANNEL_LISTS);
    		this.clearChannelLists();
    		msg.arg1 = _id_0;
    		msg.arg2 = _id_1;
    		// Autoboxed here and unboxed again in handleMessage; the handler reads arg1, arg2 and
    		// obj back in that form.
    		msg.obj = updateAll;
    		msg.sendToTarget();
    	} else{
    		// -1 marks an unused slot; any other id is looked up in the cache and, if found, the
    		// cached record is written back through the channel API.
    		if(_id_0 != -1) {
        		DvbChannelInfo channelInfo = getProgramFormList(_id_0);
        		if(channelInfo != null) {
        			mTvChannelApi.updateChannelInfo(_id_0, channelInfo);
        		}
        	}
        	if(_id_1 != -1){
        		DvbChannelInfo channelInfo = getProgramFormList(_id_1);
        		if(channelInfo != null) {
        			mTvChannelApi.updateChannelInfo(_id_1, channelInfo);
        		}
        	}
    	}
    }
    
    /**
     * Runs on the handler thread; without updateAll it does nothing, since single-channel work
     * never reaches the handler.
     */
    private void updateChannelInfoInner(int _id_0,int _id_1,boolean updateAll){
    	if(updateAll)
    		this.updateChannelLists(UPDATE_BY_ALL);
    }
	/**
	 * Executes queued reload messages one at a time on mThread, so full reloads never overlap.
	 */
	private class ChannelProxyHander extends Handler {

		ChannelProxyHander(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_INIT_CHANNEL_LISTS:
				initChannelLists();
				break;
			case MESSAGE_UPDATE_CHANNEL_LISTS:
				// The Boolean comes from msg.obj set in updateChannelInfo_from_reciver and is
				// unboxed in the call below.
				Boolean updateAll = (Boolean) (msg.obj);
				updateChannelInfoInner(msg.arg1, msg.arg2,updateAll);
				break;
			}

			return;
		}
	}
	
	/**
	 * Turns the update broadcast back into a call to updateChannelInfo_from_reciver; onReceive
	 * runs on the main thread of the registering process.
	 */
	private class ChannelUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(ACTION_CHANNEL_UPDATE.equals(intent.getAction())){
				Bundle bundle = intent.getExtras();
				// An intent without extras is ignored; missing keys read as 0 and false, so a
				// channel id of 0 would be looked up and written back.
				if(bundle != null){
					int _id_0 = bundle.getInt("channelId_0");
					int _id_1 = bundle.getInt("channelId_1");
					boolean updateAll = bundle.getBoolean("updateAll");
					// 直接更新频道信息
					updateChannelInfo_from_reciver(_id_0,_id_1,updateAll);
				}
			}
		}
		
	} 
}
