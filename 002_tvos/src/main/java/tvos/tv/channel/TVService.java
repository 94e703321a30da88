/*
 * Represents one broadcast channel as a value object plus a handle onto the channel API. The
 * static converters fill instances from a ProgramInfoInner or a DvbChannelInfo record. They pick
 * the satellite, ATSC or plain class from the delivery type and attach a transponder carrying the
 * frequency, and the private reverse converter rebuilds a ProgramInfoInner. EPG queries are keyed
 * by mChannelId, while audio, video and AFT calls are keyed by mNumber; an object that no
 * converter filled has 0 in both.
 */
package tvos.tv.channel;

import android.text.format.Time;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.util.ArrayList;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.common.ProgramInfoInner;
import tvos.tv.impl.TManagerInner;

public class TVService {
	private static final String TAG = "TVService";

	/**
	 * Each string constant sits beside the field it names, for example NUMBER beside mNumber and
	 * FREQUENCY beside mTransponder.
	 */
	public static final String KEY = "key";

	protected int mKey;

	public int getChannelId() {
		return mChannelId;
	}

	public int getKey() {
		return mKey;
	}

	public static final String CHANNEL_ID = "channel_id";

	/**
	 * Key for every EPG lookup in this class; it stays 0 until a converter sets it.
	 */
	protected int mChannelId;

    /**
     * These setters only change this in-memory object; nothing in this class writes the values
     * back through the API.
     */
    public void setSkipped(boolean skipped) {
        this.mSkipped = skipped;
    }

    public void setDeleted(boolean deleted) {
        this.mDeleted = deleted;
    }
    public void setName(String name) {
        this.mName = name;
    }
    public void setFavorite(boolean favorite) {
        this.mFavorite = favorite;
    }
    public void setLocked(boolean locked) {
        this.mLocked = locked;
    }

	public int getNumber() {
		return mNumber;
	}

	public static final String NUMBER = "number";

	/**
	 * Key for the audio standard, video standard and AFT calls; the constructor sets it to 0.
	 */
	protected int mNumber;

	public boolean isSkipped() {
		return mSkipped;
	}

	public static final String SKIPPED = "skipped";
	protected boolean mSkipped;

	public boolean isDeleted() {
		return mDeleted;
	}

	public static final String DELETED = "deleted";
	protected boolean mDeleted;

	public EnTCLMemberServiceType getServiceType() {
		return mServiceType;
	}

	public static final String SERVICE_TYPE = "service_type";
	protected EnTCLMemberServiceType mServiceType;

	public String getName() {
		return mName;
	}

	public static final String NAME = "name";
	protected String mName;

	public TTransponder getTransponder() {
		return mTransponder;
	}

	public static final String FREQUENCY = "frequency";
	public static final String DELIVERY_TYPE = "delivery_type";
	protected TTransponder mTransponder;

	public boolean isFavorite() {
		return mFavorite;
	}

	public static final String FAVORITE = "favorite";
	protected boolean mFavorite;

	public boolean isLocked() {
		return mLocked;
	}

	public static final String LOCKED = "locked";
	protected boolean mLocked;

	public boolean isScrambled() {
		return mScrambled;
	}

	public static final String SCRAMBLED = "scrambled";
	protected boolean mScrambled;

	public int getServiceID() {
		return mServiceID;
	}

	public static final String SERVICE_ID = "service_id";
	protected int mServiceID;

	public int getTransportStreamID() {
		return mTsID;
	}

	public static final String TS_ID = "ts_id";
	protected int mTsID;

	public static final String ON_ID = "on_id";
	protected int mOnID;

	public int getOnID() {
		return mOnID;
	}

	public boolean isUnlockedTemp() {
		return mUnlockedTemp;
	}

	/**
	 * Copied from the record's unlocked flag; there is no setter, so only the converters change
	 * it.
	 */
	protected boolean mUnlockedTemp;

	/**
	 * Filled only by innerDvbChannel2TVService; services made by innerProgram2Outer keep false and
	 * 0 here.
	 */
	protected boolean mIsHD;
	protected boolean mIsNumeric;
	protected int mLcn;
	protected int mSimucastLcn;

	public boolean isHD() {
		return mIsHD;
	}

	public boolean isNumeric() {
		return mIsNumeric;
	}

	public int getLcn() {
		return this.mLcn;
	}

	public int getSimucastLcn() {
		return this.mSimucastLcn;
	}

	/**
	 * Passes the API count straight through; the initial -1 is always overwritten, so a -1 result
	 * comes from the API itself.
	 */
	public int getEventCount(long startTime, long endTime) {
		TUtils.logd(TAG, "entering getEventCount(" + mChannelId + ","
				+ startTime + "," + endTime + ")");
		int toReturn = -1;
		toReturn = mTvChannelApi.getEventCount(mChannelId, startTime, endTime);
		TUtils.logd(TAG, "leaving getEventCount()=" + toReturn);
		return toReturn;
	}

	/**
	 * The API's list is cast to ArrayList, so any other List type throws ClassCastException. The
	 * scrambled flag is sent along with the time window and page size.
	 */
	public ArrayList<EpgEventInfo> getEventInfo(long startTime, long endTime,
			int pageShowCount) {
		TUtils.logd(TAG, "entering getEventInfo(" + mChannelId + ","
				+ startTime + "," + endTime + ")");
		ArrayList<EpgEventInfo> toReturn = null;
		toReturn = (ArrayList<EpgEventInfo>) mTvChannelApi.getEventInfo(
				mChannelId, startTime, endTime, pageShowCount, mScrambled);
		TUtils.logd(TAG, "leaving getEventInfo()=" + toReturn);
		return toReturn;
	}

	/**
	 * The Time value becomes epoch milliseconds through toMillis(true), which ignores its isDst
	 * field, and that number identifies the event; the description type is sent as its ordinal. A
	 * null eventId or type throws NullPointerException.
	 */
	public String getEventDescriptor(Time eventId, EnTCLEpgDescriptionType type) {
		TUtils.logd(TAG, "entering getEventDescriptor(" + mChannelId + ","
				+ eventId + "," + type + ")");
		String toReturn = null;
		long time = 0;
		time = eventId.toMillis(true);
		toReturn = mTvChannelApi.getEventDescriptor(mChannelId, time, type.ordinal());
		TUtils.logd(TAG, "leaving getEventDescriptor()=" + toReturn);
		return toReturn;
	}

	/**
	 * followCurrent, the type's ordinal and the scrambled flag go straight to the API for this
	 * channel id; a null type throws NullPointerException.
	 */
	public PresentFollowingEventInfo getPFEvent(boolean followCurrent,EnTCLEpgDescriptionType type) {
		TUtils.logd(TAG, "entering getEventDescriptor(" + followCurrent+ "," + type + ")");
		PresentFollowingEventInfo toReturn = null;
		toReturn = mTvChannelApi.getPresentFollowingEventInfo(mChannelId, 
		                                                        followCurrent, type.ordinal(), mScrambled);
		TUtils.logd(TAG, "leaving getPFEventInfo()=" + toReturn);
		return toReturn;
	}

    public EnTCLAudioStandard getAudioStandard() {
        EnTCLAudioStandard toReturn = null;
        try {
            // The API maps an out-of-range chip value to EN_TCL_MAX. Any API exception is printed,
            // and the method returns null.
            toReturn = mTvChannelApi.getAudioStandard(mNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toReturn;
    }
    
	public boolean setAudioStandard(EnTCLAudioStandard audioStandard) {
		try {
			// Exceptions, including the one from a null argument, are printed and make the method
			// return false.
			mTvChannelApi.setAudioStandard(mNumber, audioStandard.ordinal());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Same pattern as getAudioStandard: an API exception is printed and null is returned.
	 */
	public EnTCLVideoStandard getVideoStandard() {
		EnTCLVideoStandard toReturn = null;
		try {
			toReturn = mTvChannelApi.getVideoStandard(mNumber);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return toReturn;
	}

	/**
	 * Like setAudioStandard, any exception, including the one from a null argument, is printed and
	 * gives false.
	 */
	public boolean setVideoStandard(EnTCLVideoStandard videoStandard) {
		try {
			mTvChannelApi.setVideoStandard(mNumber, videoStandard.ordinal());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Unlike the standard getters and setters, exceptions from this call are not caught.
	 */
	public boolean isAftEnabled(){
	    return mTvChannelApi.isAftEnabled(mNumber);	    
	}
	
	protected TManagerInner mTManager;
	private ITvChannelProxy mIChannelProxy;
	private TvChannelApi mTvChannelApi;

	    
    /**
     * Casts the TManager singleton to TManagerInner, so that singleton must be of that class. It
     * then caches the manager's channel proxy and the channel API singleton.
     */
    protected TVService() {
        mTManager = (TManagerInner) (TManager.getInstance(null));
        mIChannelProxy = mTManager.getTvChannelProxy();
        mNumber = 0;
        mTvChannelApi = TvChannelApi.getInstance();
    }

    /**
     * Null input gives null. deliveryType is a TEnTunerType ordinal, and an out-of-range value
     * throws. It must also be a type createTransponder maps, because the frequency is written into
     * the result without a check. DVBS rows become TVSatelliteService objects that carry the
     * satellite id, and ATSC rows become TVATSCService objects.
     */
    protected static TVService innerProgram2Outer(ProgramInfoInner programInfo) {
        TVService outerService = null;
        if (programInfo != null) {
            TEnTunerType tunerType = TEnTunerType.values()[programInfo.deliveryType];
            TVService service = null;
            if (tunerType == TEnTunerType.TUNER_DVBS) {
                service = new TVSatelliteService();
                ((TVSatelliteService) service).mSatelliteId = programInfo.satelliteId;
            } else if (tunerType == TEnTunerType.TUNER_ATSC) {
                service = new TVATSCService();
            } else {
                service = new TVService();
            }
            // mKey takes the record's database primary key.
            service.mKey = programInfo.dbPrimaryKey;
            service.mNumber = programInfo.number;
            service.mSkipped = programInfo.isSkip;
            service.mDeleted = programInfo.isDelete;
            service.mServiceType = programInfo.serviceType;
            service.mName = programInfo.programName;

            service.mTransponder = TTransponder.createTransponder(tunerType);
            service.mTransponder.mFrequency = programInfo.freq;
            service.mFavorite = programInfo.isFavorite;
            service.mLocked = programInfo.isLock;
            service.mScrambled = programInfo.isScramble;
            service.mServiceID = programInfo.serviceID;
            service.mTsID = programInfo.transportStreamID;
            service.mOnID = programInfo.onID;
            service.mUnlockedTemp = programInfo.isUnlocked;
            service.mChannelId = programInfo.channelId;
            outerService = service;
        }

        return outerService;
    }

    /**
     * Works like innerProgram2Outer on a DvbChannelInfo and returns null for null input. It also
     * fills the HD, numeric, LCN and simulcast LCN fields. serviceType arrives as an ordinal and
     * is looked up in the member service type enum, so an out-of-range value throws.
     */
    protected static TVService innerDvbChannel2TVService(DvbChannelInfo dvbChannel) {
        TVService outerService = null;
        if (dvbChannel != null) {
            TEnTunerType tunerType = TEnTunerType.values()[dvbChannel.deliveryType];
            TVService service = null;
            if (tunerType == TEnTunerType.TUNER_DVBS) {
                service = new TVSatelliteService();
                ((TVSatelliteService) service).mSatelliteId = dvbChannel.satelliteId;
            } else if (tunerType == TEnTunerType.TUNER_ATSC) {
                service = new TVATSCService();
            } else {
                service = new TVService();
            }
            service.mKey = dvbChannel.channelDBPrimaryKey;
            service.mNumber = dvbChannel.channelNumber;
            service.mSkipped = dvbChannel.is_skip;
            service.mDeleted = dvbChannel.is_deleted;
            service.mServiceType = EnTCLMemberServiceType.values()[dvbChannel.serviceType];
            service.mName = dvbChannel.serviceName;

            service.mTransponder = TTransponder.createTransponder(tunerType);
            service.mTransponder.mFrequency = dvbChannel.frequency;
            service.mFavorite = dvbChannel.is_favor;
            service.mLocked = dvbChannel.is_lock;
            service.mScrambled = dvbChannel.is_scramble;
            service.mServiceID = dvbChannel.serviceID;
            service.mTsID = dvbChannel.transportStreamId;
            service.mOnID = dvbChannel.originalNetworkId;
            service.mUnlockedTemp = dvbChannel.is_have_unlocked;
            service.mChannelId = dvbChannel.channelId;
            service.mIsHD = dvbChannel.is_hd;
            service.mIsNumeric = dvbChannel.is_numeric;
            service.mLcn = dvbChannel.lcn;
            service.mSimucastLcn = dvbChannel.simuLcn;
            outerService = service;
        }

        return outerService;
    }

    /**
     * Reverse of innerProgram2Outer. mTransponder must be non-null because its frequency and tuner
     * type are read, and deliveryType is written as the tuner type ordinal so that
     * innerProgram2Outer can map it back. The HD, numeric and LCN fields are not carried over.
     */
    private ProgramInfoInner innerTTVService2ProgramInner() {
        ProgramInfoInner programInfo = null;
        programInfo = new ProgramInfoInner();
        programInfo.dbPrimaryKey = mKey;
        programInfo.number = mNumber;

        programInfo.isSkip = mSkipped;
        programInfo.isDelete = mDeleted;
        programInfo.serviceType = mServiceType;
        programInfo.programName = mName;

        programInfo.freq = mTransponder.mFrequency;
        programInfo.deliveryType = mTransponder.mTunerType.ordinal();

        programInfo.isFavorite = mFavorite;
        programInfo.isLock = mLocked;
        programInfo.isScramble = mScrambled;
        programInfo.serviceID = mServiceID;
        programInfo.transportStreamID = mTsID;
        programInfo.onID = mOnID;
        programInfo.isUnlocked = mUnlockedTemp;

        programInfo.channelId = mChannelId;
        return programInfo;
    }


    @Override
    public String toString() {
        return super.toString();
    }	
}
