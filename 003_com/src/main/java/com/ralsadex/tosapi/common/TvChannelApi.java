/*
 * Keeps the in-memory channel lists that the TV service uses for zapping, editing, power-on
 * settings and booking reminders, filling them from native methods and tracking which channel is
 * current. update() allocates per-source lists (analog plus five digital delivery systems),
 * updateChListData() fills them through getChannelList_native, and tvChannelList is built from the
 * current tuner's digital list followed by the analog list. mCurrentChannelList is then chosen
 * from these by input source or list type, and curIndex and preIndex are positions in it, so
 * anything that replaces that list must also reset the indices. Key handlers move those indices
 * and play through the private selectProgram(ChannelInfo), while a saved channel scene overrides
 * the index-based lookup until a channel is played. Many paths branch on the EN_TCL_AU area, which
 * also searches tvChannelList when a channel is missing from the current list.
 */
package com.ralsadex.tosapi.common;

import android.util.Log;

import com.ralsadex.config.Config;
import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.dtv.DtvEpgApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.DvbMuxInfo;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tosapi.utility.PropertyApi;
import com.ralsadex.tvservice.proxy.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TvChannelApi {

    /**
     * Channel saved by saveCurrentCHScene; while bSaveCurrentCHScene is true it is returned
     * instead of the entry at curIndex, because the current list may not contain the playing
     * channel.
     */
    private ChannelInfo currentCHScene;
    private static final String TAG = "TvChannelApi";
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance to another thread.
     */
    private static volatile TvChannelApi sInstance = null;
    
    private TvPlayerApi mTvPlayerApi;
    /**
     * Holds a reference to one of the source or filtered lists, not a copy, so edits through it
     * also change that list.
     */
    private List<ChannelInfo> mCurrentChannelList;

    /**
     * Position of the playing channel in mCurrentChannelList; -1 means none, and readers
     * bound-check it against getChLength().
     */
    protected int curIndex = -1;
    private DtvEpgApi mDtvEpgApi;

    /**
     * Position played before the last zap, used by programReturn to swap back.
     */
    protected int preIndex = -1;
    /**
     * Updated by selectProgram(int, int) from its argument; the constructor seeds it from the
     * input source.
     */
    private int serviceType = -1;
    private int screenMode = -1;
    /**
     * Last list type applied through setChannelListType or the EN_TCL_AU branch of
     * setCurChannelList(int); -1 until then.
     */
    private int chListType = -1;
    private boolean bSaveCurrentCHScene = false;

    private int maskIndex = 0;
    private boolean isAtvAndDtvScan = false;

    /**
     * Grabs the collaborating singletons before calling getCurInputSource, which needs
     * mTvPlayerApi to be set.
     */
    protected TvChannelApi() {
        mCurrentChannelList = new ArrayList<ChannelInfo>();
        mTvPlayerApi = TvPlayerApi.getInstance();
        mDtvEpgApi = DtvEpgApi.getInstance();
        tuner = Tuner.getInstance();
        mpropertyApi = PropertyApi.getInstance();
        // Input source 1 is the analog source (it selects atvChannelList in
        // getChannelListByInputSource), so serviceType starts at 0 there and at 1 for anything
        // else.
        if(getCurInputSource() == 1){
            serviceType = 0;
        }else{
            serviceType = 1;
        }

        Log.d(TAG, "TvChannelApi.");
    }
    

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static TvChannelApi getInstance() {
        if (sInstance == null) {
            synchronized (TvChannelApi.class) {
                if (sInstance == null) {
                    sInstance = new TvChannelApi();
                }
            }
        }

        return sInstance;
    }

    /**
     * Set screen mode status.
     * @param mode ref to {ScreenMode}.
     */
    public synchronized void setScreenModeStatus(int mode) {
        screenMode = mode;
        Logger.d(TAG, "setScreenModeStatus:"+screenMode);
    }

    /**
     * Reads the mode from native on every call and overwrites the cached value, so a mode stored
     * by setScreenModeStatus is replaced on the next read.
     */
    public synchronized int getScreenModeStatus() {
        return screenMode = getScreenModeStatus_native();
    }
    
    /**
     * Returns the live list, not a copy; it may be replaced wholesale by setCurChannelList, so
     * callers should not keep it across updates.
     */
    public synchronized List<ChannelInfo> getCurChannelList() {
        return mCurrentChannelList;
    }

    public synchronized int getCurIndex() {
        return curIndex;
    }
    
    public synchronized void setCurIndex(int index) {
        curIndex = index;
    }
    
    public synchronized int getPreIndex() {
        return preIndex;
    }

    public synchronized void setPreIndex(int index) {
        preIndex = index;
    }

    /**
     * A saved scene wins over curIndex; otherwise the number comes from the indexed channel, and 1
     * is returned when the index is out of range or the list is empty.
     */
    public int getCurrentChannelNumber() {
        if (isSaveCurrentCHScene() == true) {
            ChannelInfo pi = recCurrentCHScene();
            if (pi != null) {
                return pi.getChannelNumber();
            }
        }

        int index = getCurIndex();
        int num = 1;
        if(mCurrentChannelList != null && index > -1 && index < getChLength()){
            num = mCurrentChannelList.get(index).getChannelNumber();
        }
        log("getCurrentChannelNumber:"+num);
        return num;
    }
    
    /**
     * In EN_TCL_AU the native current channel is the source of truth: its unlocked bit is copied
     * into the in-memory current channel, then the channel is looked up by id. Other areas just
     * return the entry at curIndex. Null means no match.
     */
    public ChannelInfo getCurrentProgramInfo() {
    	if(Config.getConfigArea() == Config.Area.EN_TCL_AU)
    	{
    		DvbChannelInfo channel = new DvbChannelInfo();
            // A return of 0 means the DvbChannelInfo was filled; anything else skips the lookup
            // and falls through to return null.
            int nRet = getCurrentChannelInfo_native(channel);
            
            if( nRet == 0)
            {
                // Mirrors the native SB_VNET_UNLOCKED bit into the in-memory channel;
                // ChangeChannelLockByData sets the bit when iLock is 1 and clears it when 0.
                int iLock = 0;
                if ((channel.getOptionMask() & ChannelCommon.SB_VNET_UNLOCKED) != 0)
                    iLock = 1;
                ChangeChannelLockByData(ChannelCommon.SB_VNET_UNLOCKED,iLock);
            	
            		if (isSaveCurrentCHScene() == true) {
	                	ChannelInfo pi = recCurrentCHScene();
	                	if (pi != null) {
	                		return pi;
	                	}
    	            }
                    
                    int chId = channel.getChannelId();

                    Logger.d(TAG, "dev_a******,channel channelId=" + chId);
                	// Search the current list first, then tvChannelList, so a playing channel that
                	// a filtered list (favorites, radio and so on) leaves out is still found.
                	if(null != mCurrentChannelList)
                	{
                    		int iLoop = 0;
                    		int iChannelCount = mCurrentChannelList.size();
							for (; iLoop < iChannelCount; iLoop++) 
							{
                        			if (mCurrentChannelList.get(iLoop).getChannelId() == chId) 
									{
                            			return mCurrentChannelList.get(iLoop);
                        			}
                    		}
							if( iLoop >= iChannelCount && null != tvChannelList)
							{
								int iListSize = tvChannelList.size();
								for (int iListLoop = 0; iListLoop < iListSize; iListLoop++) 
								{
									if (tvChannelList.get(iListLoop).getChannelId() == chId) 
									{
										return tvChannelList.get(iListLoop);
									}
								}
							}
				}
            	}else
                	Logger.d(TAG, "[dev_a]---getCurrentChannelInfo_native error");
    	}
	else{
	        int id = getCurIndex();
	        Logger.i(TAG, "getCurrentProgramInfo:"+id);
	        if(id > -1 && id < getChLength()){
	            return getCurChannelList().get(id);
	        }
    	}
        return null;
    }
    
   	/**
   	 * Maps a tuner id to the channel id last played on that tuner, recorded by update(4) before a
   	 * tuner switch and read back by play(4).
   	 */
   	private HashMap<Integer,Integer> tunerChangeMapInfo = new HashMap<Integer,Integer>();
    /**
     * Despite the name this holds a channel id, written by selectProgram(ChannelInfo) on every
     * play; -1 means nothing played yet.
     */
    private int lastTunerChannelIndex = -1;
    /**
     * Looks up the remembered channel id for tunerId in tvChannelList, which at that point holds
     * the lists of the tuner now in use; null when no id is stored or none matches.
     */
    private ChannelInfo getLastChannelInfo(int tunerId) {
        log("\tgetLastChannelInfo\ttunerId: "+tunerId);
        if(tunerChangeMapInfo.containsKey(tunerId)){
            int lastChannelIndex = Integer.valueOf(tunerChangeMapInfo.get(tunerId).intValue());
            log("\tgetLastChannelInfo\tlastChannelIndex: "+lastChannelIndex);
            if(tvChannelList != null && tvChannelList.size() != 0){
                for(int i = 0; i < tvChannelList.size(); i++){
                    if(tvChannelList.get(i).getChannelId() == lastChannelIndex){
                        log("lastService, getChannelId\t"+tvChannelList.get(i).getChannelId());
                        log("lastService, getServiceName\t"+tvChannelList.get(i).getServiceName());
                        return tvChannelList.get(i);
                    }
                }
            }
        }else{
            log("\tgetLastChannelInfo\tNo this tunerId. ");
        }
        return null;
    }
    
    /**
     * A later call for the same tuner id overwrites the earlier entry.
     */
    private void saveInfoBeforeTunerChange(int lastTunerId, int lastChannelIndex) {
        tunerChangeMapInfo.put(lastTunerId,lastChannelIndex);
        log("saveInfoBeforeTunerChange\tlastTunerId: "+lastTunerId+", lastChannelIndex: "+lastChannelIndex);
    }
   
    /**
     * Sets the bits in type when data is positive and clears them otherwise, on the saved scene if
     * there is one, else on the entry at curIndex. Example: mask 0b0100 with type 0b0001 becomes
     * 0b0101 for data 1 and stays 0b0100 for data 0.
     */
    public void ChangeChannelLockByData(int type,int data) {
		Logger.i(TAG, "dev_b ChangeChannelLockByData data"+data);
        if (isSaveCurrentCHScene() == true) {
            ChannelInfo pi = recCurrentCHScene();
            
            if (pi != null) {
            	int iRet = pi.getOptionMask();
				if(data > 0)
				{
					iRet |= type;
				}
				else
				{
					iRet  &= ~type;
				}
				pi.setOptionMask(iRet);
				// Re-saving keeps the scene flag set and the same object stored after the mask
				// change.
				saveCurrentCHScene(pi);
				Logger.i(TAG, "dev_b ChangeChannelLockByData Lock Atrribute is "+((iRet&type)>0));
            }
            
            return;
        }

        int id = getCurIndex();
        Logger.i(TAG, "dev_b getCurrentProgramInfo:"+id);
        if(id > -1 && id < getChLength()){
            ChannelInfo ch = getCurChannelList().get(id);
            int iRet = ch.getOptionMask();
			if(data > 0)
			{
				iRet |= type;
			}
			else
			{
				iRet  &= ~type;
			}
			ch.setOptionMask(iRet);
			Logger.i(TAG, "dev_b ChangeChannelLockByData Lock  is "+((iRet&type)>0));
		}
    }

    /* cmd: switch to TV mode */
    public synchronized int getCurProgramIndex(int dbId) {
        // Clears any saved scene, asks native for the current channel id of database dbId, and
        // finds that id in mCurrentChannelList. Both indices are set to its position, or to 0 when
        // it is not in the list.
        int chIndex = -1;
        int index = -1;
        
        cleanCurrentCHScene();

        int channelid = getCurProgramIndex_native(dbId);

		log("getCurProgramIndex_native channelid = "+channelid);

		for(int i = 0; i < mCurrentChannelList.size(); i++)
		{
			if(getCurChannelList().get(i).getChannelId() == channelid)
			{
				index = i;
				log("getChannelId ="+mCurrentChannelList.get(i).getChannelId()+"index = "+index);
				break;
			}
		}

        if (index == -1) {
			log("getCurProgramIndex_native error!!");
			index = 0;
		}

        log("getCurProgramIndex native:"+index);
        setCurIndex(index);
        setPreIndex(index);
        
        return index;
    }

	/**
	 * Only in EN_TCL_AU, and only when isAtvAndDtvScan is false, is the first analog channel made
	 * current after an analog scan.
	 */
	public void setAtvChannelWhileAtvScanFinish()
	{
		if(Config.getConfigArea() == Config.Area.EN_TCL_AU)
    	{
			log("[dev_b] setAtvChannelWhileAtvScanFinish");
			log("dev_c====isAtvAndDtvScan=="+isAtvAndDtvScan);	
			if(!isAtvAndDtvScan)
			{
				log("dev_c==set==isAtvAndDtvScan=="+isAtvAndDtvScan);	
				playAtvProgram();
			}
    	}
	}

	/**
	 * Records the first analog entry (service type 0) of tvChannelList as the saved scene and
	 * points both indices at it in the current list, or at 0 if the current list lacks it. No
	 * native play call is made here.
	 */
	private void playAtvProgram()
	{
		if(Config.getConfigArea() == Config.Area.EN_TCL_AU)
    	{
	        int chIndex = -1;
	        int index = -1;
	        
	        cleanCurrentCHScene();
	
			for(int i = 0; i < tvChannelList.size(); i++)
			{
				if(tvChannelList.get(i).getServiceType() == 0) //0:atv
				{
					index = i;
					break;
				}
			}

	        if (index == -1) {
	            log("[dev_b] getCurProgramIndex_native error!!");
	            return;
	        }
			
			ChannelInfo atvChannel = tvChannelList.get(index);
			saveCurrentCHScene(atvChannel);
			index = getCurChannelList() != null ? getCurChannelList().indexOf(atvChannel) : -1;
			if (index < 0) {
				index = 0;
			}

	        setCurIndex(index);
	        setPreIndex(index);
    	}
	}

    //cmd: UP key
    public int programUp() {
        // Moves to the next channel with wrap-around, skipping hidden, skipped or deleted ones.
        // Example: with 5 channels and curIndex 4 the candidate is 0. An out-of-range curIndex is
        // reset to 0 and 0 is returned without playing.
        int index = getCurIndex();

        log("programUp index:"+index);
        int ret = -1;
        if(index < 0 || index > (getChLength()-1)){
            Log.d(TAG, "programDown invalid index !!"+index);
            setCurIndex(0);
            return 0;
        }else
            setPreIndex(index);

        if(index < getChLength()-1) {
            index = index+1;
        }else{
            index = 0;
        }

        // checkHideProgramUp returns the list size when every channel is blocked, which the bound
        // check below turns into no play and a return of -1.
        int nindex = checkHideProgramUp(index);
        if(nindex < getChLength()){
            ret = selectProgram(getCurChannelList().get(nindex));
            setCurIndex(nindex);
        }else{
            log("channel invalid index:"+nindex);
        }
        log("programUp:"+nindex);
        return ret;
    }
    //cmd: DOWN key
    public int programDown() {
        // Mirror of programUp going backwards; from index 0 the candidate wraps to the last
        // channel, for example 0 becomes 4 with 5 channels.
        int index = getCurIndex();
        log("channelDown index:"+index);
        int ret = -1;
        if(index < 0 || index > (getChLength()-1)){
            Log.d(TAG, "programDown invalid index !!"+index);
            setCurIndex(0);
            return 0;
        }else
            setPreIndex(curIndex);
        
        if(index > 0) {
            index = index-1;
        }else{
            index = getChLength()-1;
        }
        int nindex = checkHideProgramDown(index);
        if(nindex < getChLength()){
            ret = selectProgram(getCurChannelList().get(nindex));
            setCurIndex(nindex);
        }
        else{
            log("channel invalid index:"+nindex);
        }
        
        return ret;
    }

    /* cmd: channel return */
    public int programReturn() {
        // Swaps current and previous: with curIndex 7 and preIndex 3 it plays entry 3, then
        // preIndex becomes 7 and curIndex 3. Returns -1 without playing when preIndex is outside
        // the list.
        int ret = -1;
        int index = getPreIndex();
        int cur = getCurIndex();
        log("programReturn curIndex:"+cur+", preIndex:"+index);
        if(mCurrentChannelList == null)
            return ret;

        boolean b1 = index > -1? true:false;
        boolean b2 = index < getCurChannelList().size()? true:false;

        if(b1 & b2) {
            setPreIndex(cur);
            
            ret = selectProgram(getCurChannelList().get(index));
            setCurIndex(index);
        }

        return ret;
    }

    /* Cmd: get program info by index and input source*/
    private List<ChannelInfo> getChannelListByInputSource(int inputSource) {
		// Source 1 gives the analog list and source 2 the list of the active digital tuner; any
		// other source gives null, which callers treat as "use mCurrentChannelList".
		List<ChannelInfo> channelList = null;
		if(inputSource == 1){
			channelList = atvChannelList;
		}else if(inputSource == 2){
			int tunerId = getTunerId();
			channelList = getDtvChannelListByTunerId(tunerId);
		}

		return channelList;
	}

    /**
     * Tuner ids 0 to 4 select DVB-C, DTMB, DVB-T, ATSC and DVB-T2; any other id falls back to the
     * DVB-C list.
     */
    private List<ChannelInfo> getDtvChannelListByTunerId(int tunerId) {
		List<ChannelInfo> channelList = dvbcChannelList;
		switch(tunerId){
			case 0:
				channelList = dvbcChannelList;
				break;
			case 1:
				channelList = dtmbChannelList;
				break;
			case 2:
				channelList = dvbtChannelList;
				break;
			case 3:
				channelList = atscChannelList;
				break;
			case 4:
				channelList = dvbt2ChannelList;
				break;
		}

		return channelList;
	}

    /**
     * Returns a new empty ChannelInfo rather than null when the index is out of range, so callers
     * can always read its fields.
     */
    public ChannelInfo getProgramInfoByIndex(int index, int inputSource) {
        ChannelInfo ch = new ChannelInfo();
        
        List<ChannelInfo> channelList = getChannelListByInputSource(inputSource);
        if(channelList != null){
            if(index > -1 && index < channelList.size()){
                ch = channelList.get(index);
            }
        }else{
            if(mCurrentChannelList != null){
            
                if(index > -1 && index < mCurrentChannelList.size()){
                    	ch = mCurrentChannelList.get(index);
                }
            }           
        }

        Logger.d(TAG, "getProgramInfoByIndex: index:"+index+", Num:"+ch.getChannelNumber()+", Name:"+ch.getServiceName());
        
        return ch;
    }

    /* Cmd: get program info*/
    public synchronized  List<ChannelInfo> getChannelList(int serviceType, List<ChannelInfo> channelList) {
        // The caller's list is cleared and filled in place by native, and that same object is
        // returned; serviceType here is the database id (0 analog, 1 DVB-C, 2 DTMB, 3 DVB-T, 4
        // ATSC, 5 DVB-T2 per updateChListData).
        channelList.clear();
        Log.d(TAG, "getChannelList_native starttime is "+System.currentTimeMillis());
        getChannelList_native(serviceType, channelList);
        Log.d(TAG, "getChannelList_native endtime is "+System.currentTimeMillis());

        Log.d(TAG, "getChannelList,size:"+channelList.size()+", dbId:"+serviceType);
        
        return channelList;
    }

    /* Cmd: set channel lock,skip,hide,move */
    public int setProgramAttribute(int serviceType, int index, int attribute, boolean enable) {
        // Native works on channel ids, so the list index is turned into an id first; when the
        // index is out of range id stays 1.
        int result = -1;
        int id = 1;
		if(Config.getConfigArea() == Config.Area.EN_TCL_AU)
        {
			// In EN_TCL_AU the favorite attribute is indexed in the current list, while every
			// other attribute is indexed in tvChannelList.
			if(attribute == ChannelCommon.SB_VNET_FAVORITE)
			{
				if(index > -1 && index < mCurrentChannelList.size()) {
					id = mCurrentChannelList.get(index).getChannelId();
				}
			}
			else
			{
				if(index > -1 && index < tvChannelList.size()) {
					id = tvChannelList.get(index).getChannelId();
				}
			}
        }
		else
		{
			if(index > -1 && index < mCurrentChannelList.size()) {
					id = mCurrentChannelList.get(index).getChannelId();
			}
		}
        
        result = setProgramAttribute_native(serviceType, id, attribute, enable);
        maskIndex = 1;
        return result;
    }
    
    /* Cmd: set program name */
    public int setProgramName(int serviceType, int index, String name) {
        // Renames in native first, then mirrors the name in memory; an out-of-range index still
        // calls native with id 1 but skips the in-memory update.
        int result = -1;
        int id = 1;
        if(index > -1 && index < mCurrentChannelList.size()) {
            id = mCurrentChannelList.get(index).getChannelId();
        }
        
        result = setProgramName_native(serviceType, id, name);
		if(index < 0 || index >= mCurrentChannelList.size()) {
			return result;
		}
		mCurrentChannelList.get(index).setServiceName(name);
		// EN_TCL_AU copies the name to every tvChannelList entry with the same service type and
		// channel number; other areas update the same index in the source list.
		if(Config.getConfigArea() == Config.Area.EN_TCL_AU)
        {
			ChannelInfo tempChannelInfo = mCurrentChannelList.get(index);
			if(tvChannelList != null)
			{
				for(int i = 0; i < tvChannelList.size(); i++){
					ChannelInfo cTmp = tvChannelList.get(i);
					if(cTmp != null && cTmp.getServiceType() == tempChannelInfo.getServiceType())
					{
					   if(cTmp.getChannelNumber() == tempChannelInfo.getChannelNumber())
					   {
						   log("setServiceName:"+name);
						   cTmp.setServiceName(name);

					   }
				   }
				}
			}
        }
		else
		{
			List<ChannelInfo> channelList = getChannelListByInputSource(getCurInputSource());
			if(channelList != null) {
				if(index >= 0 && index < channelList.size()) {
					channelList.get(index).setServiceName(name);
				}
			}
		}
        return result;
    }

    /* Cmd: set program option mask*/
    public void setOptionMask(int serviceType, int index, int optionMask,int list)
    {
    	// Only updates the in-memory masks; nothing is written to native here. EN_TCL_AU matches
    	// entries by service type and channel number, other areas by index in both the current and
    	// source lists.
    	if(Config.getConfigArea() == Config.Area.EN_TCL_AU)
        {
    		if(list == ChannelCommon.SB_VNET_FAVORITE)
			{
				ChannelInfo tempChannelInfo = mCurrentChannelList.get(index);
				tempChannelInfo.setOptionMask(optionMask);
				if(tvChannelList != null)
				{
					for(int i = 0; i < tvChannelList.size(); i++){
						ChannelInfo cTmp = tvChannelList.get(i);
						if(cTmp != null && cTmp.getServiceType() == tempChannelInfo.getServiceType())
						{
						   if(cTmp.getChannelNumber() == tempChannelInfo.getChannelNumber())
						   {
							   cTmp.setOptionMask(optionMask);
						   }
					   }
					}
				}
			}
			else
			{
				// Non-favorite lists are indexed in tvChannelList; after the masks change the
				// current list is rebuilt, because the favorite and free lists are filtered by
				// option mask and their members may change.
				ChannelInfo tempChannelInfo = tvChannelList.get(index);
				if(tvChannelList != null)
				{
					for(int i = 0; i < tvChannelList.size(); i++){
						ChannelInfo cTmp = tvChannelList.get(i);
						if(cTmp != null && cTmp.getServiceType() == tempChannelInfo.getServiceType())
						{
						   if(cTmp.getChannelNumber() == tempChannelInfo.getChannelNumber())
						   {
							   log("setOptionMask:"+optionMask);
							   cTmp.setOptionMask(optionMask);
						   }
					   }
					}
					setCurChannelList(getChannelListType());
				}
			}
        }
		else
		{
			if(index > -1 && index < mCurrentChannelList.size()) 
			{
        		mCurrentChannelList.get(index).setOptionMask(optionMask);
    		}

			List<ChannelInfo> channelList = getChannelListByInputSource(getCurInputSource());
			if (channelList != null && index > -1 && index < channelList.size()) 
			{
				channelList.get(index).setOptionMask(optionMask);
			}
		}
    }

    /* Cmd: move program */
    public int moveProgram(int progSourceIndex, int progTargetIndex) {
        // Native moves only within one service type or between types 1, 2 and 3; for other pairs
        // ret stays -1, yet the lists are still reloaded. curIndex follows the moved channel: if
        // it was the source it becomes the target, if it was the target it becomes the source.
        int ret = -1;
        int index = curIndex;
        Log.d(TAG, "moveProgram. progSourceIndex:"+progSourceIndex+"; progTargetIndex:"+progTargetIndex);
        Log.d(TAG, "moveProgram. mCurrentChannelList.get(progSourceIndex):"+mCurrentChannelList.get(progSourceIndex).getChannelId()+"; mCurrentChannelList.get(progTargetIndex):"+mCurrentChannelList.get(progTargetIndex).getChannelId());

        byte s_type = mCurrentChannelList.get(progSourceIndex).getServiceType();
        byte e_type = mCurrentChannelList.get(progTargetIndex).getServiceType();
        
        if(s_type == e_type) {
            ret =  moveProgram_native(mCurrentChannelList.get(progSourceIndex).getChannelId(), mCurrentChannelList.get(progTargetIndex).getChannelId());
        }else if((s_type == 1 || s_type == 2 || s_type == 3) 
            && (e_type == 1 || e_type == 2 || e_type == 3)) {
            ret = moveProgram_native(mCurrentChannelList.get(progSourceIndex).getChannelId(), mCurrentChannelList.get(progTargetIndex).getChannelId());
        }
        // update from DB
        updateChListData();
        setCurChannelList(getChannelListType());
        
        
        if (index == progSourceIndex)
            index = progTargetIndex;
        else if (index == progTargetIndex)
            index = progSourceIndex;
        setCurIndex(index);
        Log.d(TAG, "moveProgram. curIndex:"+curIndex);

        return ret;
    }

    /* Cmd: get program count*/
    public synchronized int getProgramCount(int serviceType) {
        // Type 0 counts the analog list; other types count matching entries in the active tuner's
        // list, or in the current list when that is null.
        int count = 0;
        if(serviceType == 0){
            if(atvChannelList != null){
                count = atvChannelList.size();
            }
        }else{
            int tunerId = getTunerId();
            List<ChannelInfo> channelList = getDtvChannelListByTunerId(tunerId);
            if(channelList != null){
                for(int i = 0; i < channelList.size(); i++) {
                    ChannelInfo ch = channelList.get(i);
                    if(ch.getServiceType() == serviceType){
                        count++;
                    }
                }
            }else{
                if(mCurrentChannelList != null) {
                    
                    for(int i = 0; i < mCurrentChannelList.size(); i++) {
                        
                        ChannelInfo ch = mCurrentChannelList.get(i);
                        if(ch.getServiceType() == serviceType){
                            count++;
                        }
                    }
                }
            }
        }

        Logger.i(TAG, "getProgramCount. serviceType:"+serviceType+"; count:"+count);
        return count;
    }
    
    /* Cmd: select TV or Radio, and set the program number */
    public int selectProgram(int serviceType, int programId) {
        // EN_TCL_AU first matches number and type in the current list and updates the indices; if
        // none matches it plays a match from tvChannelList without touching the indices. Other
        // areas move the indices before playing and put curIndex back when native returns -1,
        // leaving preIndex changed.
        int result = -1;
        this.serviceType = serviceType;
        Logger.d(TAG, "selectProgram: serviceType:"+serviceType+", number:"+programId);
        List<ChannelInfo> tmp = mCurrentChannelList;
        if(Config.getConfigArea() == Config.Area.EN_TCL_AU)
        {
            if(tmp != null){
                int size = tmp.size();
                int i = 0;
                for(; i < size; i++) {
                    Logger.d(TAG,"selectProgram  getChannelNumber num is "+tmp.get(i).getChannelNumber());
                    if(tmp.get(i).getChannelNumber() == programId && serviceType == tmp.get(i).getServiceType()) {

                        result = selectProgram(tmp.get(i));
                        setPreIndex(this.curIndex);
                        setCurIndex(i);
                        break;
                    }
                }
                // i reaches size only when the loop above finished without a match.
                if( i >= size && tvChannelList != null)
                {
                    int listSize = tvChannelList.size();
                    for(int j = 0; j < listSize; j++) {
                        Logger.d(TAG,"selectProgram  getChannelNumber num is "+tvChannelList.get(j).getChannelNumber());
                        if(tvChannelList.get(j).getChannelNumber() == programId && serviceType == tvChannelList.get(j).getServiceType()) {
                            return selectProgram(tvChannelList.get(j));
                        }
                    }
                }
            }
        }
        else
        {
            if(tmp != null){
                int size = tmp.size();
                for(int i = 0; i < size; i++) {
                    Logger.d(TAG,"selectProgram  getChannelNumber num is "+tmp.get(i).getChannelNumber());
                    if(tmp.get(i).getChannelNumber() == programId) {
                        ChannelInfo ch = tmp.get(i);
                        if(serviceType == ch.getServiceType()) {
                            int index = getCurIndex();
                            setPreIndex(index);
                            setCurIndex(i);
                            
                            result = selectProgram(tmp.get(i));
                            if(result == -1) {
                                Logger.e(TAG, "selectPrgram error!");
                                setCurIndex(index);
                            }
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /* Get current frequeny */
    public int getCurrentFrequency() {
        // Returns 0 when there is no valid current channel.
        int ret = 0;
        int index = getCurIndex();

        if(mCurrentChannelList != null && index > -1 && index < getChLength()) {
            ChannelInfo tch = mCurrentChannelList.get(index);
            ret = tch.getFrequency();
        }

        Log.d(TAG, "getCurrentFrequency:"+ret);
        return ret;
    }
    public int updatePrograms() {
        return 0;
    }

    /* Update ch list */
    public void update() {
        // Fresh list objects replace the old ones, so any list reference taken earlier goes stale;
        // this allocation must happen before updateChListData or update(int), which call clear()
        // on these fields.
        atvChannelList = new ArrayList<ChannelInfo>();
        dvbcChannelList = new ArrayList<ChannelInfo>();
        dtmbChannelList = new ArrayList<ChannelInfo>();
        dvbtChannelList = new ArrayList<ChannelInfo>();
        dvbt2ChannelList = new ArrayList<ChannelInfo>();
        atscChannelList = new ArrayList<ChannelInfo>();
        tvChannelList = new ArrayList<ChannelInfo>();
        updateChListData();
        setCurChannelList(getChannelListType());
        updateEpgChList();

	 if(Config.getConfigArea() == Config.Area.EN_TCL_AU)
        {
	        // The current channel is taken from native by channel id; a match in the current list
	        // becomes the saved scene and sets both indices, while a match only in tvChannelList
	        // is saved as the scene with the indices set to 0.
	        if(getCurInputSource() == 1 || getCurInputSource() == 2){
	        	int index = 0;
			 int channelid = getCurProgramIndex_native(getDBIdbyInputSource(getCurInputSource()));
	        	for(index = 0; index < mCurrentChannelList.size(); index++)
			{
				if(mCurrentChannelList.get(index).getChannelId() == channelid)
				{
					saveCurrentCHScene(mCurrentChannelList.get(index));
					setCurIndex(index);
					setPreIndex(index);
					break;
				}
			}
			if(index >= mCurrentChannelList.size())
			{
				for(int i = 0; i < tvChannelList.size(); i++)
				{
					if(tvChannelList.get(i).getChannelId() == channelid)
					{
						saveCurrentCHScene(tvChannelList.get(i));
						setCurIndex(0);
						setPreIndex(0);
						break;
					}
				}
			}
        }
		}
		else
		{
        	setCurrentProgram();
		}

        // On the digital source the cached screen mode is refreshed from native after the reload.
        if(getCurInputSource() == 2){
            screenMode = getScreenModeStatus_native();
            Logger.d(TAG, "dtv getScreenModeStatus_native:"+screenMode);
        }
    }

    /* Update */
    public synchronized void update(int type) {
        // Type 1 re-picks the list and channel without a reload; 2 reloads and resets both indices
        // to 0; 3 reloads after a scan; 4 handles a tuner change; 5 reloads and re-picks the
        // current channel.
        int cur = getCurInputSource();
        
        Log.d(TAG, "update : "+type);
        switch(type){
            case 1:
                setCurChannelList(getChannelListType());
                setCurrentProgram();
                updateEpgChList();
                break;

            case 2:
                updateChListData();
                // List type 0 means all services, which in EN_TCL_AU resolves to tvChannelList;
                // other areas use the source list whatever the type.
                setCurChannelList(0);
                updateEpgChList();
                setPreIndex(0);
                setCurIndex(0);
                break;

            case 3:
                updateChListData();
                setCurChannelList(getChannelListType());
                updateEpgChList();
                if(cur == 1){
                    // Database id 0 is the analog database, matching getDBIdbyInputSource for
                    // source 1.
                    getCurProgramIndex(0);
                }else{
                    int index = obtainCurIndexForManualScan();
                    setPreIndex(index);
                    setCurIndex(index);
                }
                break;

            case 4:
                // Before the lists are reloaded for the new tuner, the last played channel id is
                // filed under the previous tuner, read from a property with "1" as its default.
                if(lastTunerChannelIndex != -1){
                    int lastTunerId= Integer.parseInt(mpropertyApi.get("memory.sita.tuner.lastTuner", "1"));
					log("lastTuner is : "+lastTunerId);
                    saveInfoBeforeTunerChange(lastTunerId,lastTunerChannelIndex);
                }else{
                    log(" no lastChannelInfo. ");
                }
                updateChListData();
                setCurChannelList(getChannelListType());
                setCurrentProgram();
                updateEpgChList();
                break;
            case 5:
                updateChListData();
                setCurChannelList(getChannelListType());
                setCurrentProgram();		
                updateEpgChList();
                break;

            default:
                break;
        }
    }

    /* play */
    public void play(int number) {
        // 4 replays the last channel of the current tuner, 1 to 3 replay the current program, 6
        // plays the first entry of tvChannelList; other numbers play nothing.
        ChannelInfo ch = null;
        switch(number){
            case 4:
                ch = getLastChannelInfo(getTunerId());
                break;
            case 1:
            case 2:
            case 3:
                ch = getCurrentProgramInfo();
                break;
            case 6:
                if(tvChannelList != null && tvChannelList.size() > 0){
                    ch = tvChannelList.get(0);
                }
                break;
        }
        if(ch != null){
            selectProgram(ch);
        }
    }

    /* Cmd:get dvb mux info */
    public DvbMuxInfo getDvbMuxInfo(int dvbMuxId) {
        // The returned object is returned even when native reports -1, in which case it may be
        // left unfilled.
        int result = -1;
        
        DvbMuxInfo m = new DvbMuxInfo();
        result = getDvbMuxInfo_native(dvbMuxId, m);
        if(result == -1){
            Logger.d(TAG, "getDvbMuxInfo_native error!!");
        }

        return m;
    }

    /* Cmd: get schedule list */
    public List<ScheduleRemindInfo> getScheduleList() {
        // Native fills the new list in place; an empty list comes back when there is nothing
        // scheduled.
        List<ScheduleRemindInfo> tmp = new ArrayList<ScheduleRemindInfo>();
        tmp.clear();
       
        int rel = getScheduleList_native(tmp);
        
       	Logger.d(TAG,"== getScheduleList == getBookingRemindEvents == size is "+tmp.size()+"===========");
		return tmp;
    }

    /* add a booking remind item */
    public int addBookingRemindItem(ScheduleRemindInfo serviceRemindInfo) {
        int result = -1;
        
        result = addBookingRemindItem_native(serviceRemindInfo);
        
        return result;
    }

    /* replace a booking remind item */
    public int replaceBookingRemindItem(ScheduleRemindInfo serviceRemindInfo) {
        int result = -1;
        
        result = replaceBookingRemindItem_native(serviceRemindInfo);
        
        return result;
    }

    /* get booked item by schedule*/
    public ScheduleRemindInfo getBookedItemBySchedule(int id) {
        ScheduleRemindInfo serviceReminderInfo = new ScheduleRemindInfo();
        
        serviceReminderInfo = getBookedItemBySchedule_native(id);
        
        return serviceReminderInfo;
    }

    /* delete booking remind item */
    public boolean deleteBookingRemindItem(int id) {
        // True only when native returns 0.
        boolean b = false;
        int result = 0;
        
        result = deleteBookingRemindItem_native(id);
        if(result == 0){
            b = true;
        }
        
        return b;
    }

    /* is item booking reminded */
    public boolean isItemBookingReminded(ScheduleRemindInfo m) {
        // Native 1 means booked and 0 means not booked; any other value is a failure and is
        // reported as false.
        boolean b = false;
        int result = 0;
        
        result = isItemBookingReminded_native(m);
        if(result == 1){
            Logger.d(TAG,"====this program is already booked=======");
            b = true;
        }
        else if(result == 0){
            Logger.d(TAG,"====this program is not booked yet=======");
            b = false;
        }
        else {
            Logger.d(TAG,"====TVNative.isItemBookingReminded_nativ ===fail=======retval is :" + result );
            b = false;
        }
        return b;   
    }

    /* clear all channel list */
    public boolean clearAllChannelList() {
        // The in-memory list is emptied whatever native returns; since mCurrentChannelList may be
        // the same object as tvChannelList or a source list, that list is emptied too.
        boolean b = false;
        int result = -1;
        
        Logger.d(TAG, "====clearAllChannelList=======");
        mCurrentChannelList.clear();
        result = cleanAllChannelList_native();
        if(result == 0){
            b = true;
        }
        
        return b;
    }

    /* Get cur channel list' type */
    public int getCurChannelListType() {
        return chListType;
    }

    /*
    * Get channel list type:
    * 0: all service
    * 1: digital channel
    * 2: analog channel
    * 3: radio
    * 4: free channel
    * 5: favorite channel
    * */
    public int getChannelListType() {
        int ret = 0;
        
        log("Enter getChannelListType!");
        ret = getChannelListType_native();
        log("Leave getChannelListType:" + ret);
        
        return ret;
    }
    /* Set channel list type */
    public void setChannelListType(int listType, boolean needChangeCh) {
        // The type is always sent to native; the in-memory list is switched only when needChangeCh
        // is true and the filtered list is non-empty, otherwise chListType keeps its old value.
        setChannelListType_native(listType);

        if(needChangeCh) {
            List<ChannelInfo> list = getChannelListByType(listType);
            if(list != null && list.size() > 0) {
                chListType = listType;
                // The playing channel is saved as the scene before the list is swapped, because
                // curIndex may point at a different channel, or past the end, in the new list.
                saveCurrentCHScene(getCurrentProgramInfo());
                setCurChannelList(list);
            }
        }
    }

    /*
    * CI OP set get userSel list type:
    * 0: all service
    * 1: digital channel
    * 2: analog channel
    * 3: radio
    * 4: free channel
    * 5: favorite channel
    * */
    public int getCIOPChannelListType() {
        int ret = 0;

        log("Enter getCIOPChannelListType!");
        ret = ciOPGetChannelListType_native();
        log("Leave getCIOPChannelListType:" + ret);

        return ret;
    }
    /* CI OP set user sel list type */
    public void setCIOPChannelListType(int listType) {
        ciOPSetChannelListType_native(listType);
    }

    /**
     * The index is a position in tvChannelList; an out-of-range index or a null entry sends -1 to
     * native.
     */
    public void setPowerOnChannel(int channel_index) {
        int result = -1;

        int channel_id = -1;
        Logger.d(TAG,"====setPowerOnChannel=======");
        if(channel_index > -1 && channel_index < tvChannelList.size()) {
            ChannelInfo channel = tvChannelList.get(channel_index);
            if( null!= channel)
                channel_id = channel.getChannelId();
        }
        result = setPowerOnChannel_native(channel_id);
        if(result == -1)
            Logger.d(TAG,"====setPowerOnChannel_native failure");
        else
        {
            Logger.d("dev_a",TAG + "====setPowerOnChannel_native success channel_index=" + channel_index);
        }

    }
    public void setPowerOnOhannelSelectMode(int mode) {
        setPowerOnOhannelSelectMode_native(mode);

    }
    public int getPowerOnOhannelSelectMode() {
        return getPowerOnOhannelSelectMode_native();
    }

    public int getChannelListVersion() {
        return getChannelListVersion_native();
    }

    public void setSystemCountry(int country_index) {
        setSystemCountry_native(country_index);
    }

    public int getSystemCountry() {
        return getSystemCountry_native();
    }

    /**
     * Native gives a channel id, which is mapped to its position in tvChannelList; 0 is returned
     * when no entry has that id.
     */
    public int getPowerOnChannel() {

        int channelId = getPowerOnChannel_native();
        int result = -1;

        // default index when the power-on channel is not found
        result = 0;
        for(int i=0; i<tvChannelList.size(); i++){
            ChannelInfo channel = tvChannelList.get(i);
            if(channel.getChannelId() == channelId){
                result = i;
                Logger.d(TAG,"obtainCurIndexForPowerOnChannel:" + result);
                break;
            }
        }
        Log.d("dev_a",TAG + ",getPowerOnChannel,value= " + result);
        return result;
    }

    public int getPowerOnChannelNumber() {
        int result = getPowerOnChannelNumber_native();
        Log.d("dev_a",TAG + ",getPowerOnChannelNumber,value= " + result);
        return result;
    }

    /**
     * Types 1 to 5 give new filtered lists sharing ChannelInfo objects with tvChannelList; any
     * other type, including 0, returns tvChannelList itself.
     */
    public List<ChannelInfo> getChannelListByType(int listType) {

        List<ChannelInfo> ret = tvChannelList;

        if(listType == 2) {
            ret = getAnalogChannelList();
        }else if(listType == 1) {
            ret = getDigitalChannelList();
        }else if(listType == 5) {
            ret = getFavoriteChannelList();
        }else if(listType == 4) {
            ret = getFreeChannelList();
        }else if(listType == 3) {
            ret = getRadioChannelList();
        }

        return ret;
    }

    public int getDtvScreenSaverMode() {
        return getDtvScreenSaverMode_native();
    }

    public int getBookingAheadSecond() {
        return getBookingAheadSecond_native();
    }

    public void bookingStart(boolean play_dtv) {
        bookingStart_native(play_dtv);
    }

    public void playLockProgram() {
        playLockProgram_native();
    }

    /**
     * As with getProgramInfoByIndex, a miss yields a new empty ChannelInfo, not null.
     */
    public ChannelInfo getProgramInfoByIndexAndType(int index, int type) {
        ChannelInfo ch = new ChannelInfo();

        List<ChannelInfo> tmp = getChannelListByType(type);
        if(tmp != null && tmp.size() > 0) {
            
            if(index > -1 && index < tmp.size()) {
                ch = tmp.get(index);
            }
        }
        
        return ch;
    }
    /* Cmd: swap channel */
    protected void swapProgram(int progSourceIndex, int progTargetIndex) {
        // Uses the same native move as moveProgram, but curIndex is adjusted as if the other
        // entries shifted by one: with source 2 and target 5, a current index of 5 becomes 4; with
        // source 5 and target 2, a current index of 2 becomes 3. A current index equal to the
        // source becomes the target.
        int ret = -1;
        Log.d(TAG, "swapProgram. progSourceIndex:"+progSourceIndex+"; progTargetIndex:"+progTargetIndex);
        
        byte s_type = mCurrentChannelList.get(progSourceIndex).getServiceType();
        byte e_type = mCurrentChannelList.get(progTargetIndex).getServiceType();
        
        if(s_type == e_type) {
            ret = moveProgram_native(mCurrentChannelList.get(progSourceIndex).getChannelId(), mCurrentChannelList.get(progTargetIndex).getChannelId());
        }else if((s_type == 1 || s_type == 2 || s_type == 3) 
            && (e_type == 1 || e_type == 2 || e_type == 3)) {
            ret = moveProgram_native(mCurrentChannelList.get(progSourceIndex).getChannelId(), mCurrentChannelList.get(progTargetIndex).getChannelId());
        }

        // update from DB
        updateChListData();
        setCurChannelList(getChannelListType());

        if (curIndex == progSourceIndex){
            curIndex = progTargetIndex;
            Log.d(TAG, "swapProgram. curIndex1:"+curIndex);
        }else if (curIndex == progTargetIndex){
        	if(progSourceIndex < progTargetIndex){
        		curIndex = progTargetIndex - 1;
        		Log.d(TAG, "swapProgram. curIndex2:"+curIndex);
        	}else if(progSourceIndex > progTargetIndex){
        		curIndex = progTargetIndex + 1;
        		Log.d(TAG, "swapProgram. curIndex3:"+curIndex);
        	}
            
        }
        setCurIndex(curIndex);
        Log.d(TAG, "swapProgram. curIndex:"+curIndex);
    }

    /**
     * Each public wrapper above calls one of these; callers treat -1 as failure for play, mux and
     * power-on calls and 0 as success for deletes and clears.
     */
    private static native int selectProgram_native(int type, ChannelInfo channel);

    private static native int moveProgram_native(int progSourceIndex, int progTargetIndex);
    protected static native int getChannelList_native(int serviceType, List<ChannelInfo> programs);
    protected static native int setChannelList_native(int type, List<ChannelInfo> programs);
    private static native int getProgramCount_native(int num);
    private static native int getCurProgramIndex_native(int serviceType);
    private static native int setProgramAttribute_native(int serviceType, int channelId, int property, boolean set);
    private static native int setProgramName_native(int serviceType, int channelId, String name);
    private static native int DBClean_native(int serviceType);
    private static native int getScreenModeStatus_native();
    private static native int getDvbMuxInfo_native(int id, DvbMuxInfo mux);
    private static native int getScheduleList_native(List<ScheduleRemindInfo> list);
    private static native int addBookingRemindItem_native(ScheduleRemindInfo item);
    private static native int deleteBookingRemindItem_native(int ScheduleId);
    private static native int isItemBookingReminded_native(ScheduleRemindInfo item);
    private static native int cleanAllChannelList_native();
    private static native int getChannelListType_native();
    private static native void setChannelListType_native(int type);
    private static native int getChannelListVersion_native();
    private static native int setPowerOnChannel_native(int chNum);
    private static native int setPowerOnOhannelSelectMode_native(int mode);
    private static native int getPowerOnOhannelSelectMode_native();
    private static native int getPowerOnChannel_native();
    private static native void setSystemCountry_native(int country_index);
    private static native int getSystemCountry_native();
    private static native int getDtvScreenSaverMode_native();
    private static native void bookingStart_native(boolean play_dtv);
    private static native void playLockProgram_native();
    private static native int getBookingAheadSecond_native();
    private static native int getCurrentChannelInfo_native(DvbChannelInfo channel);
    private static native int replaceBookingRemindItem_native(ScheduleRemindInfo channel);
    private static native ScheduleRemindInfo getBookedItemBySchedule_native(int id);
    private static native int getPowerOnChannelNumber_native();
    private static native void ciOPSetChannelListType_native(int type);
    private static native int ciOPGetChannelListType_native();
    private static native int setSystemCountryCode_native(String country_code);
    private static native String getSystemCountryCode_native();


    /**
     * These per-source lists and tvChannelList stay null until update() allocates them.
     */
    private List<ChannelInfo> atvChannelList;
	private List<ChannelInfo> dvbcChannelList;
	private List<ChannelInfo> dtmbChannelList;
	private List<ChannelInfo> dvbtChannelList;
	private List<ChannelInfo> dvbt2ChannelList;
	private List<ChannelInfo> atscChannelList;
	private List<ChannelInfo> tvChannelList;
    
    private Tuner tuner;
    private PropertyApi mpropertyApi;
    
    /**
     * Returns the saved scene, which may be null even when the flag is set, so callers check for
     * null.
     */
    private ChannelInfo recCurrentCHScene() {
        log("Recovery current channel is: " + currentCHScene);
        return currentCHScene;
    }
    /**
     * Called when a channel is actually played or the current index is reloaded from native, so
     * the index-based lookup applies again.
     */
    private void cleanCurrentCHScene() {
        log("Clean current channel scene!");
        bSaveCurrentCHScene = false;
        currentCHScene = null;
    }
    private boolean isSaveCurrentCHScene() {
        return bSaveCurrentCHScene;
    }
    /**
     * Used when the playing channel cannot be described by curIndex, for example after a list swap
     * or when it is found only in tvChannelList.
     */
    private void saveCurrentCHScene(ChannelInfo pi) {
        log("Save current channel scene!");
        bSaveCurrentCHScene = true;
        currentCHScene = pi;
    }

    /**
     * Returns the first channel whose frequency equals the stored last-scan frequency, else 0. A
     * non-numeric stored value makes Integer.parseInt throw NumberFormatException.
     */
    private int obtainCurIndexForManualScan()
    {
		String TUNER_DTV_SCAN_LAST_SCAN_PARAM = "memory.sita.scan.dtvScanParams";
		int freq = Integer.parseInt(mpropertyApi.get(TUNER_DTV_SCAN_LAST_SCAN_PARAM, "0"));
		Log.d(TAG, "freq is : "+freq);
        for(int i = 0; i < getChLength(); i++) {
            if(mCurrentChannelList.get(i).getFrequency() == freq) {
                Logger.d(TAG, "obtainCurIndexForManualScan:" + i);
                return i;
            }
        }
        return 0;
    }

    private void clearCurChannelList() {
        mCurrentChannelList.clear();
    }
    /**
     * A null list is ignored; otherwise the reference is stored as is, not copied.
     */
    private synchronized void setCurChannelList(List<ChannelInfo> channelList) {
        if(channelList != null) {
            mCurrentChannelList = channelList;
            Logger.d(TAG, "setCurChannelList, size:"+mCurrentChannelList.size());
        }
    }

    /**
     * 0 when the current list is null.
     */
    private int getChLength() {
        if(mCurrentChannelList == null) {
            return 0;
        }
        Logger.d(TAG, "getChLength:" + mCurrentChannelList.size());
        return mCurrentChannelList.size();
    }

    // Skips hidden, skipped and deleted channels upwards; returns size if none is playable
    private int checkHideProgramUp(int index) {
        // Walks forward with wrap-around, checking each channel at most once; returns the first
        // one without the hide, skip or delete bit, or size when all are blocked. Example: size 3,
        // start 1, channels 1 and 2 hidden: 1 moves to 2, 2 wraps to 0, and 0 is returned.
        int size = mCurrentChannelList.size();

        if(index < size && index >= 0) {
            for (int i = 0; i < size; i++) {
                boolean bInvalid = false;
                ChannelInfo ch = mCurrentChannelList.get(index);
                int optionMask = ch.getOptionMask();
                if ((optionMask & ChannelCommon.SB_VNET_HIDE) > 0) {
                    bInvalid = true;
                } else if ((optionMask & ChannelCommon.SB_VNET_SKIP) > 0) {
                    bInvalid = true;
                } else if ((optionMask & ChannelCommon.SB_VNET_DELETE) > 0) {
                    bInvalid = true;
                }
                if (!bInvalid) {
                    break;
                } else {
                    if (index < size - 1) {
                        index = index + 1;
                    } else if (index == size - 1) {
                        index = 0;
                    }

                    // On the last pass every channel has been checked and found blocked, so size
                    // is returned as the "none" marker.
                    if (i == size - 1) {
                        index = size;
						Log.d(TAG, "dev_d----->index invalid");
						break;
                    }
                }
            }


        }else {
            Log.d(TAG, "Invalid index in checkHideProgramUp!");
        }
        return index;
    }

    // Skips hidden, skipped and deleted channels downwards; returns size if none is playable
    private int checkHideProgramDown(int index) {
        // Same walk as checkHideProgramUp but backwards, wrapping from 0 to the last index; size
        // again means no playable channel.
        int size = mCurrentChannelList.size();
        if(index < size && index >= 0) {
            for (int i = 0; i < size; i++) {
                boolean bInvalid = false;
                ChannelInfo ch = mCurrentChannelList.get(index);
                int optionMask = ch.getOptionMask();

                if ((optionMask & ChannelCommon.SB_VNET_HIDE) > 0) {
                    bInvalid = true;
                } else if ((optionMask & ChannelCommon.SB_VNET_SKIP) > 0) {
                    bInvalid = true;
                } else if ((optionMask & ChannelCommon.SB_VNET_DELETE) > 0) {
                    bInvalid = true;
                }
                if (!bInvalid) {
                    break;
                } else {
                    if (index > 0) {
                        index = index - 1;
                    } else if (index == 0) {
                        index = mCurrentChannelList.size() - 1;
                    }

                    if (i == size - 1) {
                        index = size;
						Log.d(TAG, "dev_d----->index invalid");
						break;
                    }
                }
            }
        }else {
            log("Invalid index in checkHideProgramDown!");
        }
        return index;
    }

    /**
     * Digital types (any non-zero type) reset the screen mode to common video before playing. The
     * saved scene is cleared because the played channel becomes current, and its id is recorded
     * for the tuner-change memory even when native fails.
     */
    private int selectProgram(ChannelInfo channel) {
        int result = -1;

        if(channel != null) {
            byte type = channel.getServiceType();

            if(type != 0) {
                setScreenModeStatus(ChannelCommon.ScreenMode.EN_TCL_DTV_SS_COMMON_VIDEO.ordinal());
            }
            
            cleanCurrentCHScene();
            
            result = selectProgram_native(type, channel);

            lastTunerChannelIndex = channel.getChannelId();
        }
        return result;
    }

    public int getCurInputSource() {
        return mTvPlayerApi.getCurrentInputSource();
    }

 	/**
 	 * Digital database ids are tuner id plus one for tuners 0 to 4, matching the order used in
 	 * updateChListData; unknown tuners map to 1.
 	 */
 	private int getDtvDBIdByTuner(int tunerId){
		int dbId = 1;
		switch(tunerId){
			case 0:
				dbId = 1;
				break;
			case 1:
				dbId = 2;
				break;
			case 2:
				dbId = 3;
				break;
			case 3:
				dbId = 4;
				break;
			case 4:
				dbId = 5;
				break;
		}
		return dbId;
	}

    /**
     * Source 1 uses the analog database 0; every other source uses the database of the active
     * tuner.
     */
    private int getDBIdbyInputSource(int source){
    	int dbId = 0;
    	if(source == 1){
    		dbId = 0;
    	}else{
    		dbId = getDtvDBIdByTuner(getTunerId());
    	}

		return dbId;
	}
    
    /**
     * 0, the DVB-C tuner, when no Tuner instance is available.
     */
    private int getTunerId(){
        int tunerId = 0;
        
        if(tuner != null){
            tunerId = tuner.getTuner();
        }
        return tunerId;
    }
    private int getCurServiceType(){ 
        return serviceType;
    }
    // update data from DB
    private synchronized void updateChListData(){
        
        atvChannelList.clear();
        dtmbChannelList.clear();
        dvbcChannelList.clear();
        atscChannelList.clear();
        dvbtChannelList.clear();
        dvbt2ChannelList.clear();
        tvChannelList.clear();

        getChannelList(0, atvChannelList);
        getChannelList(2, dtmbChannelList);
        getChannelList(1, dvbcChannelList);
        getChannelList(4, atscChannelList);
        getChannelList(3, dvbtChannelList);
        getChannelList(5, dvbt2ChannelList);

         // tvChannelList becomes a new list, so filtered lists made earlier do not see later
         // reloads.
         tvChannelList = getAllChannelList();

        
    }
    /**
     * EN_TCL_AU picks the filtered list for listType, falling back to all channels with type 0
     * when it is empty, and pushes that type to native; it changes nothing on other input sources.
     * Other areas ignore listType and use the source list.
     */
    private void setCurChannelList(int listType){
        List<ChannelInfo> list = null;
        if(Config.getConfigArea() == Config.Area.EN_TCL_AU)
        {
	        if(getCurInputSource() == 1 || getCurInputSource() == 2){
	        	List<ChannelInfo> tmpList = getChannelListByType(listType);
				if(tmpList != null && tmpList.size() > 0) {
		            chListType = listType;
					setChannelListType(chListType,false);
					setCurChannelList(tmpList);
	        	}
	        	else
				{
					chListType = 0;
					setChannelListType(chListType,false);
					setCurChannelList(tvChannelList);
	        	}
	        }
        }
	    else
	        list = getChannelListByInputSource(getCurInputSource());
        if(list != null){
            setCurChannelList(list);
        }
    }
    /**
     * Reloads the current index from native for the database of the current input source.
     */
    private void setCurrentProgram(){
        int dbId = getDBIdbyInputSource(getCurInputSource());
        if(dbId >= 0){
            getCurProgramIndex(dbId);
        }
    }
    /**
     * Digital channels of the active tuner come first, then analog ones, with null entries
     * dropped; for example 3 DVB-T and 2 analog channels give digital at positions 0 to 2 and
     * analog at 3 to 4.
     */
    private List<ChannelInfo> getAllChannelList(){
        List<ChannelInfo> list = new ArrayList<ChannelInfo>();
        ChannelInfo ch = null;
        
        List<ChannelInfo> chList = getDtvChannelListByTunerId(getTunerId());
        if(chList != null && chList.size() > 0){
            for(int i = 0; i < chList.size(); i++){
                ch = chList.get(i);
                if(ch != null){
                    list.add(ch);
                }
            }
        }

        if(atvChannelList != null && atvChannelList.size() > 0){
            for(int i = 0; i < atvChannelList.size(); i++){
                ch = atvChannelList.get(i);
                if(ch != null){
                    list.add(ch);
                }
            }

        }
        
        return list;
    }
    /**
     * Service types 1 and 3 are digital here, type 0 is analog and type 2 is radio, as the sibling
     * filters below use them.
     */
    private List<ChannelInfo> getDigitalChannelList(){
        List<ChannelInfo> tmp = new ArrayList<ChannelInfo>();
        
        if(tvChannelList != null && tvChannelList.size() > 0){
            for(int i = 0; i < tvChannelList.size(); i++){
                ChannelInfo ch = tvChannelList.get(i);
                if(ch != null){
                    byte type = ch.getServiceType();
                    if(type == 1 || type == 3){
                        tmp.add(ch);
                    }
                }
            }
        }
        
        return tmp;
    }
    private List<ChannelInfo> getAnalogChannelList(){
        List<ChannelInfo> tmp = new ArrayList<ChannelInfo>();
        
        if(tvChannelList != null && tvChannelList.size() > 0){
            for(int i = 0; i < tvChannelList.size(); i++){
                ChannelInfo ch = tvChannelList.get(i);
                if(ch != null){
                    byte type = ch.getServiceType();
                    if(type == 0){
                        tmp.add(ch);
                    }
                }
            }
        }
        
        return tmp;
    }
    private List<ChannelInfo> getFavoriteChannelList(){
        List<ChannelInfo> tmp = new ArrayList<ChannelInfo>();
        
        if(tvChannelList != null && tvChannelList.size() > 0){
            for(int i = 0; i < tvChannelList.size(); i++){
                ChannelInfo ch = tvChannelList.get(i);
                if(ch != null){
                    if((ch.getOptionMask() & ChannelCommon.SB_VNET_FAVORITE) > 0){
                        tmp.add(ch);
                    }
                }
            }
        }
        
        return tmp;
    }
    private List<ChannelInfo> getRadioChannelList(){
        List<ChannelInfo> tmp = new ArrayList<ChannelInfo>();
        
        if(tvChannelList != null && tvChannelList.size() > 0){
            for(int i = 0; i < tvChannelList.size(); i++){
                ChannelInfo ch = tvChannelList.get(i);
                if(ch != null){
                    byte type = ch.getServiceType();
                    if(type == 2){
                        tmp.add(ch);
                    }
                }
            }
        }
        
        return tmp;
    }
    /**
     * Analog channels always count as free; others count only when the scrambled bit is clear.
     */
    private List<ChannelInfo> getFreeChannelList(){
        List<ChannelInfo> tmp = new ArrayList<ChannelInfo>();
        
        if(tvChannelList != null && tvChannelList.size() > 0){
            for(int i = 0; i < tvChannelList.size(); i++){
                ChannelInfo ch = tvChannelList.get(i);
                if(ch != null){
                    byte type = ch.getServiceType();
                    if(type == 0){
                        tmp.add(ch);
                    }else if((ch.getOptionMask() & ChannelCommon.SB_VNET_SCRAMBLED) <= 0){
                        tmp.add(ch);
                    }
                }
            }
        }
        
        return tmp;
    }
    
    protected void log(String msg) {
        Log.d(TAG, msg);
    }

    public void setSystemCountryCode(String country_code) {
       setSystemCountryCode_native(country_code);
    }

    public String getSystemCountryCode() {
        return getSystemCountryCode_native();
    }
    /**
     * EN_TCL_AU feeds the EPG the digital and radio lists together, both freshly built; other
     * areas feed it the current list, and only on the digital source. Nothing is sent when the
     * combined list is empty.
     */
    private void updateEpgChList(){
        if(Config.getConfigArea() == Config.Area.EN_TCL_AU)
        {
        	if(getCurInputSource() == 1 || getCurInputSource() == 2)
			{
	            List<ChannelInfo> channels1 = getChannelListByType(1);
				List<ChannelInfo> channels2 = getChannelListByType(3);
	            if(channels1 != null && channels2 != null)
				{
					// addAll is safe here because getChannelListByType(1) returns a new list, so
					// tvChannelList is not modified.
					channels1.addAll(channels2);
	   			}
				else if( channels1 == null && channels2 != null)
				{
					channels1 = channels2;
				}
				if( channels1 != null && channels1.size() > 0)
				{
				 	mDtvEpgApi.updateEpgChList(channels1); 
	        	}
	    	}
    	}
        else
        {
	        if(getCurInputSource() == 2 ){
	            mDtvEpgApi.updateEpgChList(getCurChannelList());
	        }
        }
    }
}
