/*
 * Models one broadcast channel as a record of its database key, channel number, user flags, name,
 * DVB identifiers and transponder, and answers EPG and analog standard queries for it through the
 * shared TvChannelApi. Instances come from the two static converters, which copy a
 * ProgramInfoInner or DvbChannelInfo record field by field and pick TVSatelliteService when the
 * delivery type is DVB-S. EPG calls are keyed by mChannelId, while audio, video and AFT calls are
 * keyed by mNumber, so a converter must fill both first. Setters only assign this object's fields.
 */
package tvos.tv.channel;

import android.text.format.Time;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.DvbChannelInfo;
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

    public final static String KEY = "key";
    /**
     * Database primary key, taken from dbPrimaryKey or channelDBPrimaryKey by the converters.
     */
    protected int mKey;

    public final static String NUMBER = "number";
    /**
     * Channel number, 0 until a converter sets it; the audio standard, video standard and AFT
     * calls use it as their key.
     */
    protected int mNumber = 0;

    public final static String SKIPPED = "skipped";
    protected boolean mSkipped;

    public final static String DELETED = "deleted";
    protected boolean mDeleted;

    public final static String IS_CAM = "is_cam";
    protected boolean mIsCam;

    public final static String IS_HD = "is_hd";
    protected boolean mIsHD;
    public final static String IS_NUMERIC = "is_numeric";
    /**
     * Copied from ProgramInfoInner.isNumeric only; the DvbChannelInfo converter leaves it false.
     */
    protected boolean mIsNumeric;

    public final static String SERVICE_TYPE = "service_type";
    protected EnTCLMemberServiceType mServiceType;

    public final static String NAME = "name";
    protected String mName;

    public final static String FREQUENCY = "frequency";
    public final static String DELIVERY_TYPE = "delivery_type";

    /**
     * Built by the converters through TTransponder.createTransponder for the delivery type, with
     * only its frequency set; innerTTVService2ProgramInner reads the frequency and tuner type
     * back.
     */
    protected TTransponder mTransponder;

    public final static String FAVORITE = "favorite";
    protected boolean mFavorite;

    public final static String LOCKED = "locked";
    protected boolean mLocked;

    public final static String SCRAMBLED = "scrambled";
    /**
     * Passed along with the channel id to the event list and present/following queries.
     */
    protected boolean mScrambled;

    public final static String SERVICE_ID = "service_id";
    /**
     * Service id, transport stream id and original network id are copied unchanged from the source
     * record.
     */
    protected int mServiceID;

    public final static String LCN = "lcn";
    protected int mLcn;

    public final static String SIMUCAST_LCN = "simu_lcn";
    protected int mSimucastLcn;

    public final static String TS_ID = "ts_id";
    protected int mTsID;

    public final static String ON_ID = "on_id";
    protected int mOnID;

    /**
     * Taken from isUnlocked or is_have_unlocked; it has no setter, so it only differs between
     * separately converted instances.
     */
    protected boolean mUnlockedTemp;

    public static final String CHANNEL_ID = "channel_id";
    /**
     * Native channel id that keys every EPG query in this class.
     */
    protected int mChannelId;

    public static final String EDIT_DELETE = "delete";
    public static final String EDIT_SKIP = "skip";

    /**
     * Video and audio PIDs are filled only by innerDvbChannel2TVService; services built from
     * ProgramInfoInner keep 0.
     */
    protected int mCurVideoPid;
    protected int mCurAudioPid;

    private TvChannelApi mTvChannelApi;

    protected TManagerInner mTManager;

    protected TVService() {
    	// The constructor is protected, so only this package and subclasses create instances; the
    	// cast throws ClassCastException if getInstance returns another TManager type.
    	mTManager = (TManagerInner) TManager.getInstance(null);
        mTvChannelApi = TvChannelApi.getInstance();
    }

    public int getChannelId() {
        return mChannelId;
    }

    public int getKey() {
        return mKey;
    }

    public int getNumber() {
        return mNumber;
    }

    public boolean isSkipped() {
        return mSkipped;
    }

    /**
     * Changes only this in-memory field; nothing in this class writes it to the native channel
     * store.
     */
    public void setSkipped(boolean skipped) {
        this.mSkipped = skipped;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public void setDeleted(boolean deleted) {
        this.mDeleted = deleted;
    }

    public boolean isCam() {
        return mIsCam;
    }

    public boolean isHD() {
        return mIsHD;
    }

    public boolean isNumeric() {
        return mIsNumeric;
    }

    public EnTCLMemberServiceType getServiceType() {
        return mServiceType;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public TTransponder getTransponder() {
        return mTransponder;
    }

    public boolean isFavorite() {
        return mFavorite;
    }

    public void setFavorite(boolean favorite) {
        this.mFavorite = favorite;
    }

    public boolean isLocked() {
        return mLocked;
    }

    public void setLocked(boolean locked) {
        this.mLocked = locked;
    }

    public boolean isScrambled() {
        return mScrambled;
    }

    public int getLcn() {
        return this.mLcn;
    }

    public int getSimucastLcn() {
        return this.mSimucastLcn;
    }

    public int getServiceID() {
        return mServiceID;
    }

    public int getTransportStreamID() {
        return mTsID;
    }

    public int getOnID() {
        return mOnID;
    }

    public boolean isUnlockedTemp() {
        return mUnlockedTemp;
    }

    public int getEventCount(long startTime, long endTime) {
        TUtils.logd(TAG, "entering getEventCount(" + this.mChannelId + "," + startTime + "," + endTime + ")");

        int count = -1;

        // Returns whatever count the native API reports for this channel id between startTime and
        // endTime, with no further checks.
        count = mTvChannelApi.getEventCount(this.mChannelId, startTime, endTime);

        TUtils.logd(TAG, "leaving getEventCount()=" + count);

        return count;
    }

    public ArrayList<EpgEventInfo> getEventInfo(long startTime, long endTime, int offset) {
        TUtils.logd(TAG, "entering getEventInfo(" + this.mChannelId + "," + startTime + "," + endTime + ")");

        ArrayList<EpgEventInfo> eventList = null;

        // The returned list is cast to ArrayList; a null result stays null, and this service's
        // scrambled flag is passed along.
        eventList = (ArrayList<EpgEventInfo>) mTvChannelApi.getEventInfo(this.mChannelId,
                startTime, endTime, offset, this.mScrambled);

        TUtils.logd(TAG, "leaving getEventInfo()=" + eventList);

        return eventList;
    }

    public String getEventDescriptor(Time time, EnTCLEpgDescriptionType descriptorType) {
        TUtils.logd(TAG, "entering getEventDescriptor(" + this.mChannelId + "," + time + "," + descriptorType + ")");
        long timeMills = 0L;
        String descriptor = "";

        // toMillis(true) ignores the isDst field of time; a null time throws NullPointerException
        // here before any native call.
        timeMills = time.toMillis(true);

        // The descriptor type reaches the native call as its enum ordinal, so reordering
        // EnTCLEpgDescriptionType changes the value sent.
        descriptor = mTvChannelApi.getEventDescriptor(this.mChannelId, timeMills, descriptorType.ordinal());

        TUtils.logd(TAG, "leaving getEventDescriptor()=" + descriptor);

        return descriptor;
    }

    public PresentFollowingEventInfo getPFEvent(boolean isPresent, EnTCLEpgDescriptionType descriptorType) {
        TUtils.logd(TAG, "entering getEventDescriptor(" + isPresent + "," + descriptorType + ")");

        PresentFollowingEventInfo info = null;

        // isPresent chooses between the current and the next event; like the other EPG calls this
        // is keyed by mChannelId and passes mScrambled.
        info = mTvChannelApi.getPresentFollowingEventInfo(this.mChannelId, isPresent, descriptorType.ordinal(), this.mScrambled);

        TUtils.logd(TAG, "leaving getPFEventInfo()=" + info);

        return info;
    }

    public EnTCLAudioStandard getAudioStandard() {
        // Standards are looked up by channel number, not channel id, so a service whose mNumber is
        // still 0 queries number 0.
        return mTvChannelApi.getAudioStandard(mNumber);
    }

    /**
     * Returns true on success. A null argument or any exception from the native call is caught,
     * printed, and reported to the caller as false.
     */
    public boolean setAudioStandard(EnTCLAudioStandard audioStandard) {
        try {
            mTvChannelApi.setAudioStandard(mNumber, audioStandard.ordinal());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public EnTCLVideoStandard getVideoStandard() {
        return mTvChannelApi.getVideoStandard(mNumber);
    }

    /**
     * Same contract as setAudioStandard: returns true on success, and failures are printed and return false.
     */
    public boolean setVideoStandard(EnTCLVideoStandard videoStandard) {
        try {
            // As in setAudioStandard, only the enum ordinal reaches the native call.
            mTvChannelApi.setVideoStandard(mNumber, videoStandard.ordinal());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public boolean isAftEnabled() {
        return mTvChannelApi.isAftEnabled(this.mNumber);
    }

    public int getCurVideoPid() {
        return mCurVideoPid;
    }

    public int getCurAudioPid() {
        return mCurAudioPid;
    }

    /**
     * Converts a ProgramInfoInner to a TVService; null input returns null, and the PIDs, absent
     * from this record, stay 0.
     */
    protected static TVService innerProgram2Outer(ProgramInfoInner innerProg) {
        TVService outerTVService = null;

        if (innerProg != null) {
            // deliveryType indexes TEnTunerType.values(), so it must follow the enum order that
            // innerTTVService2ProgramInner writes with ordinal(); an out-of-range value throws
            // ArrayIndexOutOfBoundsException.
            TEnTunerType tunerType = TEnTunerType.values()[innerProg.deliveryType];

            // For DVB-S the satellite subclass is created so satelliteId can be kept; every other
            // tuner type gets a plain TVService.
            if (tunerType == TEnTunerType.TUNER_DVBS) {
                outerTVService = new TVSatelliteService();
                ((TVSatelliteService) outerTVService).mSatelliteId = innerProg.satelliteId;
            } else {
                outerTVService = new TVService();
            }

            // Field names differ between the two source records, e.g. isSkip here versus is_skip
            // in DvbChannelInfo, so each converter maps them by hand.
            outerTVService.mKey = innerProg.dbPrimaryKey;
            outerTVService.mNumber = innerProg.number;
            outerTVService.mSkipped = innerProg.isSkip;
            outerTVService.mDeleted = innerProg.isDelete;

            outerTVService.mServiceType = innerProg.serviceType;
            outerTVService.mName = innerProg.programName;

            // createTransponder supplies the transponder object for the tuner type, and only its
            // frequency is set from the record.
            outerTVService.mTransponder = TTransponder.createTransponder(tunerType);
            outerTVService.mTransponder.mFrequency = innerProg.freq;
            outerTVService.mFavorite = innerProg.isFavorite;

            outerTVService.mIsNumeric = innerProg.isNumeric;
            outerTVService.mLocked = innerProg.isLock;
            outerTVService.mScrambled = innerProg.isScramble;
            outerTVService.mServiceID = innerProg.serviceID;
            outerTVService.mTsID = innerProg.transportStreamID;
            outerTVService.mOnID = innerProg.onID;
            outerTVService.mUnlockedTemp = innerProg.isUnlocked;

            outerTVService.mChannelId = innerProg.channelId;
            outerTVService.mIsCam = innerProg.isCiOp;
            outerTVService.mIsHD = innerProg.isHD;

            outerTVService.mLcn = innerProg.lcn;
            outerTVService.mSimucastLcn = innerProg.simuLcn;
        }

        return outerTVService;
    }

    /**
     * Converts a native DvbChannelInfo the same way, with null giving null; unlike
     * innerProgram2Outer it also copies the PIDs and leaves mIsNumeric false.
     */
    protected static TVService innerDvbChannel2TVService(DvbChannelInfo innerChannel) {
        TVService outerTVService = null;

        if (innerChannel != null) {
            TEnTunerType tunerType = TEnTunerType.values()[innerChannel.deliveryType];

            if (tunerType == TEnTunerType.TUNER_DVBS) {
                outerTVService = new TVSatelliteService();
                ((TVSatelliteService) outerTVService).mSatelliteId = innerChannel.satelliteId;
            } else {
                outerTVService = new TVService();
            }

            outerTVService.mKey = innerChannel.channelDBPrimaryKey;
            outerTVService.mNumber = innerChannel.channelNumber;
            outerTVService.mSkipped = innerChannel.is_skip;
            outerTVService.mDeleted = innerChannel.is_deleted;

            outerTVService.mIsCam = innerChannel.is_ci_op;
            // serviceType arrives as an int and indexes EnTCLMemberServiceType.values(): 0 yields
            // the first constant, and a value past the last constant throws
            // ArrayIndexOutOfBoundsException.
            outerTVService.mServiceType = EnTCLMemberServiceType.values()[innerChannel.serviceType];
            outerTVService.mName = innerChannel.serviceName;

            outerTVService.mTransponder = TTransponder.createTransponder(tunerType);
            outerTVService.mTransponder.mFrequency = innerChannel.frequency;
            outerTVService.mFavorite = innerChannel.is_favor;

            outerTVService.mLocked = innerChannel.is_lock;
            outerTVService.mScrambled = innerChannel.is_scramble;
            outerTVService.mServiceID = innerChannel.serviceID;
            outerTVService.mTsID = innerChannel.transportStreamId;
            outerTVService.mOnID = innerChannel.originalNetworkId;
            outerTVService.mUnlockedTemp = innerChannel.is_have_unlocked;

            outerTVService.mChannelId = innerChannel.channelId;

            outerTVService.mIsHD = innerChannel.is_hd;

            outerTVService.mLcn = innerChannel.lcn;
            outerTVService.mSimucastLcn = innerChannel.simuLcn;
            outerTVService.mCurVideoPid = innerChannel.videoPid;
            outerTVService.mCurAudioPid = innerChannel.audioPid;
        }

        return outerTVService;
    }

    /**
     * Builds the reverse ProgramInfoInner from this object's fields; mTransponder must be non-null
     * or this throws NullPointerException, and the PIDs and satellite id are not carried over.
     */
    private ProgramInfoInner innerTTVService2ProgramInner() {
        ProgramInfoInner programinfo = new ProgramInfoInner();

        programinfo.dbPrimaryKey = mKey;
        programinfo.number = mNumber;
        programinfo.isSkip = mSkipped;
        programinfo.isDelete = mDeleted;
        programinfo.serviceType = mServiceType;
        programinfo.programName = mName;
        programinfo.freq = mTransponder.mFrequency;
        // Storing the tuner type ordinal lets the values() lookup in innerProgram2Outer recover
        // the same type, so a DVB-S service maps back to TVSatelliteService.
        programinfo.deliveryType = mTransponder.mTunerType.ordinal();
        programinfo.isFavorite = mFavorite;
        programinfo.isNumeric = mIsNumeric;
        programinfo.isLock = mLocked;
        programinfo.isScramble = mScrambled;
        programinfo.serviceID = mServiceID;
        programinfo.transportStreamID = mTsID;
        programinfo.onID = mOnID;
        programinfo.isUnlocked = mUnlockedTemp;
        programinfo.isCiOp = mIsCam;
        programinfo.channelId = mChannelId;
        programinfo.isHD = mIsHD;
        programinfo.lcn = mLcn;
        programinfo.simuLcn = mSimucastLcn;

        return programinfo;
    }

    @Override
    public  String toString() {
        // Gives Object's default class name and hash text, since TVService extends no other class.
        return super.toString();
    }
}
