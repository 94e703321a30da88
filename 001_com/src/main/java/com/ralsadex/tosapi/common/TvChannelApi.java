/*
 * Wraps a native TV middleware library behind one Java object. It covers the channel database, EPG
 * events, booking reminders, parental ratings, region and emergency-alert settings, and TKGS
 * configuration. Most public methods call a private native method and turn its status code into a
 * boolean, a null result or an enum value. Channel records come back as packed little-endian byte
 * arrays, and getChannelByData decodes them using a record length fetched from native code at
 * construction. EPG queries fill caller-allocated lists, and the class lock serializes the
 * schedule fetches. Key-driven channel navigation reloads a cached list under the instance lock on
 * every command and tracks the current and previous list positions.
 */
package com.ralsadex.tosapi.common;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.DvbMuxMouleInfo;
import com.ralsadex.tosapi.model.EventInfo;
import com.ralsadex.tosapi.model.EventPropertyInfo;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tvmanager.vo.DtvCategory;
import com.ralsadex.tvmanager.vo.DtvTkgsConfigInfo;
import com.ralsadex.tvmanager.vo.DtvTkgsLocation;
import com.ralsadex.tvmanager.vo.DtvTkgsServiceGroup;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.EWSInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLCopyControl;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EnTCLProgramPattern;
import com.ralsadex.tvmanager.vo.EnTCLResolutionRatio;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.EpgEventPropertyInfo;
import com.ralsadex.tvmanager.vo.EpgSeriesInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tvos.tv.TUtils;
import tvos.tv.channel.TBouquet;
import tvos.tv.channel.TEnTunerType;
import tvos.tv.channel.TNetworkInterface;
import tvos.tv.channel.TVService;
import tvos.tv.channel.rating.TCurrentRatingInfo;
import tvos.tv.channel.rating.TEpgRatingInfo;
import tvos.tv.channel.rating.TVChipOpenDimension;
import tvos.tv.channel.rating.TVChipOpenRegion;
import tvos.tv.impl.TVChipOpenDimensionInner;
import tvos.tv.impl.TVChipOpenLevelInner;
import tvos.tv.impl.TVChipOpenRegionInner;

/**
 * Single process-wide instance, created lazily by getInstance; the constructor is private, so
 * every caller shares the cached record length and the navigation state.
 */
public class TvChannelApi {
    private static final String TAG = "TvChannelApi";

    public static final int E_TOS_SAFETY_VCHIP_TYPE_US_RATING_VALUE = 0;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_US_MOVIE_LEVEL = 1;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_CAN_ENG_RATING_VALUE = 2;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_CAN_FRE_RATING_VALUE = 3;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_BLOCK_UNRATED = 4;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_ENABLE_STATE = 5;
    public static final int E_TOS_SAFETY_VCHIP_TYPE_RTT_RESET = 6;

    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * reference to a half-constructed instance.
     */
    private static volatile TvChannelApi sInstance;

    /**
     * Byte widths of native int and short fields inside a packed channel record; getChannelByData
     * advances its read offset by these amounts.
     */
    private static final int JINT_LENGTH = 4;
    private static final int JSHORT_LENGTH = 2;

    /**
     * Data-type code passed to getDataTypeLength in the constructor to learn the size in bytes of
     * one packed channel record.
     */
    private static final int DATA_TYPE_jni_channel_info_t = 10;
    /**
     * Size of one packed channel record as reported by native code. getChannelListByData uses it
     * to split a list buffer into records, so it must be nonzero before any list is decoded.
     */
    private int mLength_jni_channel_info_t;

    /**
     * SimpleDateFormat is not thread-safe, so every use of this formatter and of the date-only one
     * below is wrapped in a synchronized block on the formatter itself.
     */
    private SimpleDateFormat mDateYMDHMSFormater = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    private SimpleDateFormat mDateYMDFormater = new SimpleDateFormat(
            "yyyy-MM-dd");

    /**
     * Formats an epoch-millisecond time in the default time zone for log lines, for example 0
     * becomes the epoch instant shown in local time.
     */
    private String formatDateTime(long time) {
        synchronized (mDateYMDHMSFormater) {
            return mDateYMDHMSFormater.format(new Date(time));
        }
    }
    
    /**
     * Values for the mask argument of native_getChannelInfo: the playing channel, the power-on
     * channel, or a channel looked up by id. The first two are sent with channel index -1.
     */
    private static final int CHANNELINFO_TYPE_PLAYING = 0;
    private static final int CHANNELINFO_TYPE_BOOT = 1;
    private static final int CHANNELINFO_TYPE_BY_ID = 2;
    
    /**
     * Asks native code for the record length once, so every later decode of channel data uses the
     * same size.
     */
    private TvChannelApi() {
        mLength_jni_channel_info_t = getDataTypeLength(DATA_TYPE_jni_channel_info_t);
        TUtils.logd(TAG,
                "data type jni_channel_info_t's len=" + mLength_jni_channel_info_t);
    }

    /**
     * Double-checked locking: the unsynchronized null test keeps the common path lock-free, and
     * the second test inside the class lock stops two racing threads from each building an
     * instance.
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

    public int getChannelListVersion() {
        return getChannelListVersion_native();
    }

    /**
     * Returns true whatever the native call reports; its int status is discarded.
     */
    public boolean setSystemCountryCode(String country) {
        setSystemCountryCode_native(country);
        return true;
    }

    public String getSystemCountryCode() {
        return getSystemCountryCode_native();
    }

    public int getCIOPChannelListType() {
        return ciOPGetChannelListType_native();
    }

    public boolean setCIOPChannelListType(int listType) {
        ciOPSetChannelListType_native(listType);
        return true;
    }

    public int getPowerOnChannelNumber() {
        return getPowerOnChannelNumber_native();
    }

    public boolean setSystemCountry(int country) {
        setSystemCountry_native(country);
        return true;
    }

    /**
     * Maps the native country code to an enum constant by ordinal. A negative code, or one at or
     * past EN_TCL_COUNTRY_NUM, falls back to EN_TCL_ARAB. For example, -1 gives EN_TCL_ARAB.
     */
    public EnTCLCountry getSystemCountry() {
        EnTCLCountry result = EnTCLCountry.EN_TCL_ARAB;
        int country = getSystemCountry_native();
        if (country >= 0
                && country < EnTCLCountry.EN_TCL_COUNTRY_NUM.ordinal()) {
            result = EnTCLCountry.values()[country];
        }

        return result;
    }

    public boolean setPowerOnChannelSelectMode(int channelSelectMode) {
        setPowerOnOhannelSelectMode_native(channelSelectMode);
        return true;
    }

    public int getPowerOnChannelSelectMode() {
        return getPowerOnOhannelSelectMode_native();
    }

    public boolean bookingStart(boolean isStart) {
        bookingStart_native(isStart);
        return true;
    }

    /**
     * Only a native result of exactly 1 counts as reminded. Any other value, including other
     * nonzero codes, yields false.
     */
    public boolean isItemBookingReminded(ScheduleRemindInfo scheduleInfo) {
        if (isItemBookingReminded_native(scheduleInfo) == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the opposite convention to isItemBookingReminded: here native 0 means success and any
     * other value gives false.
     */
    public boolean deleteBookingRemindItem(int remindEventIndex) {
        if (deleteBookingRemindItem_native(remindEventIndex) == 0) {
            return true;
        } else {
            return false;
        }
    }

    public int getBookingAheadSecond() {
        return getBookingAheadSecond_native();
    }

    public ScheduleRemindInfo getBookedItemBySchedule(int scheduleIndex) {
        return getBookedItemBySchedule_native(scheduleIndex);
    }

    public ScheduleRemindInfo getAribBookedItemBySchedule(int scheduleIndex) {
        return getAribBookedItemBySchedule_native(scheduleIndex);
    }

    public int replaceBookingRemindItem(ScheduleRemindInfo scheduleInfo) {
        return replaceBookingRemindItem_native(scheduleInfo);
    }

    public int replaceAribBookingRemindItem(ScheduleRemindInfo scheduleInfo) {
        return replaceAribBookingRemindItem_native(scheduleInfo);
    }

    public int addBookingRemindItem(ScheduleRemindInfo scheduleInfo) {
        return addBookingRemindItem_native(scheduleInfo);
    }

    public int addAribBookingRemindItem(ScheduleRemindInfo scheduleInfo) {
        return addAribBookingRemindItem_native(scheduleInfo);
    }

    /**
     * Native code appends the booked reminders into the list passed in, so the returned list is a
     * new one on each call and empty when nothing is booked.
     */
    public List<ScheduleRemindInfo> getScheduleList() {
        List<ScheduleRemindInfo> list = new ArrayList<ScheduleRemindInfo>();

        getScheduleList_native(list);

        TUtils.logd(TAG, "== getScheduleList == getBookingRemindEvents == size is "
                + list.size() + "===========");

        return list;
    }

    public List<ScheduleRemindInfo> getAribScheduleList() {
        List<ScheduleRemindInfo> list = new ArrayList<ScheduleRemindInfo>();

        getAribScheduleList_native(list);

        TUtils.logd(TAG, "getAribScheduleList, size=" + list.size());

        return list;
    }

    /**
     * Builds the rating-region tree. It fetches the region count, fills each region natively, then
     * creates and fills each dimension of that region. It returns null rather than an empty list
     * when the count is zero or negative.
     */
    public List<TVChipOpenRegion> getOpenChipRegions() {  
        List<TVChipOpenRegion> result = null;        
        int count = native_getRegionCount();
        if (count > 0) {
            result = new ArrayList<TVChipOpenRegion>();
            for (int ri = 0; ri < count; ri++) {
                // The region is created with its index so that later calls, such as
                // updateLevelBlockStatus, can recover the index from the object.
                TVChipOpenRegionInner region = new TVChipOpenRegionInner(ri);                
                native_getRegion(ri, region);
                // The dimension count is read after native_getRegion has filled the region, so the
                // loop bound comes from native data.
                for (int di = 0; di < region.getDimensionCount(); di++) {
                    TVChipOpenDimensionInner dimension = new TVChipOpenDimensionInner(
                            region, di);
                    // A dimension whose native fetch returns nonzero is left out, but the region
                    // itself is still added, so a region can hold fewer dimensions than its count
                    // says.
                    if (native_getDimension(ri, di, dimension) == 0) {
                        region.addDimension(dimension);
                    }
                }
                result.add(region);
            }
        }   
        return result;
    }

    /**
     * Walks from the level up to its dimension and region to get the three indexes, then sends the
     * new block flag for that level to native code. Native code answers with the block state of
     * every level in the dimension.
     */
    public boolean updateLevelBlockStatus(TVChipOpenLevelInner level) {
        boolean ret = true;

        TVChipOpenDimensionInner dimension = (TVChipOpenDimensionInner) level.getDimension();
        TVChipOpenRegionInner region = (TVChipOpenRegionInner) dimension.getRegion();

        // Arguments go in region, dimension and level order, followed by the requested block
        // state.
        boolean blockStates[] = native_updateLevelBlock(region.getIndex(),
                dimension.getIndex(), level.getIndex(), level.isBlock());
        if (blockStates != null) {
            // Element i of the returned array is applied to level i of the dimension, so the array
            // must hold at least as many entries as the dimension has levels, or indexing throws.
            List<?> levels = dimension.getLevels();
            for (int i = 0; i < levels.size(); i++) {
                TVChipOpenLevelInner levelI = (TVChipOpenLevelInner) levels.get(i);
                // setBlockWithNoUpdate is used so that refreshing each level's flag from the
                // native answer does not start another native update.
                levelI.setBlockWithNoUpdate(blockStates[i]);
            }
        } else {
            // A null answer leaves every level's flag as it was and reports failure.
            ret = false;
        }
        return ret;
    }

    public int setAudioStandard(int channel_id, int audio_std) {
        return setAudioStandard_native(channel_id, audio_std);
    }

    /**
     * Any exception while mapping the native value, such as an ordinal outside the enum, is
     * caught, and EN_TCL_MAX is returned instead.
     */
    public EnTCLAudioStandard getAudioStandard(int channel_id) {
        EnTCLAudioStandard result = EnTCLAudioStandard.EN_TCL_MAX;
        try {
            result = EnTCLAudioStandard.values()[getAudioStandard_native(channel_id)];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public int setVideoStandard(int channel_id, int video_std) {
        return setVideoStandard_native(channel_id, video_std);
    }

    /**
     * Same mapping as getAudioStandard: an out-of-range native value leaves the EN_TCL_MAX
     * default.
     */
    public EnTCLVideoStandard getVideoStandard(int channel_id) {
        EnTCLVideoStandard result = EnTCLVideoStandard.EN_TCL_MAX;
        try {
            result = EnTCLVideoStandard.values()[getVideoStandard_native(channel_id)];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Any positive native value means enabled; zero and negative values mean disabled.
     */
    public boolean isAftEnabled(int channel_id) {
        return getAftEnabled_native(channel_id) > 0 ? true : false;
    }

    public int getAtvFrequcy() {
        return getAtvFrequency_native();
    }

    /**
     * Counts events in the time window for one channel. A negative end time returns 0 without
     * calling native code.
     */
    public int getEventCount(int channel_index, long start_time, long end_time) {
        int result = 0;

        TUtils.logd(TAG, "getEventCount() channel_id=" + channel_index
                + ",baseTime=" + start_time + ",endTime=" + end_time);

        if (end_time >= 0) {
            result = getEventsCount(channel_index, start_time, end_time);
        }

        TUtils.logd(TAG, "getEventCount()=" + result);

        return result;
    }

    /**
     * Fetches up to event_count schedule events for one channel in the time window and converts
     * each to an EpgEventInfo. The caller's isScramble flag is stamped on every item, and
     * channelIndex is set to the requested channel.
     */
    public List<EpgEventInfo> getEventInfo(int channel_index, long start_time,
            long end_time, int event_count, boolean isScramble) {
        List<EpgEventInfo> list = new ArrayList<EpgEventInfo>();

        TUtils.logd(TAG, "getEventInfo() channel_id=" + channel_index
                + ",startTime="
                + formatDateTime(start_time) + ",endTime="
                + formatDateTime(end_time) + ",maxCount="
                + event_count);

        // An end time of 0 moves the start to the current wall-clock time before the query. The
        // end time itself stays 0, so it still passes the non-negative check below.
        if (end_time == 0) {
            start_time = System.currentTimeMillis();
        }

        // A negative end time skips the query and returns an empty list.
        if (end_time >= 0) {
            List<EventInfo> events = new ArrayList<EventInfo>();
            getScheduleEvents(channel_index, start_time, end_time, events, event_count);
            if (events.size() > 0) {
                int count = events.size();
                for (int i = 0; i < count; i++) {
                    EventInfo event = events.get(i);
                    // The index test keeps entries 0 through event_count, so with event_count 5 at
                    // most six items are copied from whatever native code returned.
                    if (i < event_count + 1) {
                        EpgEventInfo item = new EpgEventInfo();
                        item.startTime = event.startTime;
                        // The end time is derived as start plus duration; for example, a start of
                        // 1000 and a duration of 500 give an end of 1500 in the same units.
                        item.endTime = event.startTime + event.duration;
                        item.durationTime = event.duration;
                        item.name = event.eventTitle;
                        item.eventId = event.eventId;
                        item.isScrambled = isScramble;
                        // parentalRating is always set to 1 here; the event's own rating goes into
                        // parental_rate on the next line.
                        item.parentalRating = 1;
                        item.parental_rate = event.parental_rate;
                        item.genre = event.genre;
                        item.subtitle_state = event.subtitle_state;
                        item.teletext_state = event.teletext_state;
                        item.hard_hearing_state = event.hard_hearing_state;
                        item.channelIndex = channel_index;
                        list.add(item);
                    }

                }
            }
        }

        TUtils.logd(TAG, "getEventInfo()=" + list.size());

        return list;
    }

    /**
     * Multi-channel variant: native code gathers events for all listed channels at once. Each
     * item's channelIndex comes from the event's own channelId, not from an argument. No scramble,
     * subtitle or teletext flags are copied.
     */
    public List<EpgEventInfo> getAribEventInfo(int[] channel_index_list,
            int channel_count, long start_time, long end_time, int event_count) {
        List<EpgEventInfo> list = new ArrayList<EpgEventInfo>();

        TUtils.logd(TAG, "getAribEventInfo(enter) channel_index_list="
                + channel_index_list + ",startTime="
                + formatDateTime(start_time) + ",endTime="
                + formatDateTime(end_time) + ",maxCount="
                + event_count);

        if (end_time == 0) {
            start_time = System.currentTimeMillis();
        }

        if (end_time >= 0) {
            List<EventInfo> events = new ArrayList<EventInfo>();
            // channel_count is passed to native code separately from the array, so it should not
            // exceed the array's length.
            getAribScheduleEvents(channel_index_list, channel_count,
                    start_time, end_time, events, event_count);
            if (events.size() > 0) {
                int count = events.size();
                for (int i = 0; i < count; i++) {
                    EventInfo event = events.get(i);
                    if (i < event_count + 1) {
                        EpgEventInfo item = new EpgEventInfo();
                        item.startTime = event.startTime;
                        item.endTime = event.startTime + event.duration;
                        item.durationTime = event.duration;
                        item.name = event.eventTitle;
                        item.eventId = event.eventId;
                        item.parentalRating = 1;
                        item.parental_rate = event.parental_rate;
                        item.genre = event.genre;
                        item.genre_mask = event.genre_mask;
                        item.channelIndex = event.channelId;
                        item.IsEventShare = event.IsEventShare;
                        item.isEventShareParent = event.isEventShareParent;
                        item.eventShareGroup = event.eventShareGroup;
                        item.strShortDes = event.strShortDes;
                        list.add(item);
                    }

                }
            }
        }

        TUtils.logd(TAG, "getAribEventInfo(exit), cnt=" + list.size());

        return list;
    }
    
    /**
     * Same conversion as getEventInfo, but the events come from the Ex native query used by
     * getScheduleEventsEx.
     */
    public List<EpgEventInfo> getEventInfoEx(int channel_index, long start_time,
            long end_time, int event_count, boolean isScramble) {
        List<EpgEventInfo> list = new ArrayList<EpgEventInfo>();

        TUtils.logd(TAG, "getEventInfoEx() channel_id=" + channel_index
                + ",startTime="
                + formatDateTime(start_time) + ",endTime="
                + formatDateTime(end_time) + ",maxCount="
                + event_count);

        if (end_time == 0) {
            start_time = System.currentTimeMillis();
        }

        if (end_time >= 0) {
            List<EventInfo> events = new ArrayList<EventInfo>();
            getScheduleEventsEx(channel_index, start_time, end_time, events, event_count);
            
            if (events.size() > 0) {
                int count = events.size();
                for (int i = 0; i < count; i++) {
                    EventInfo event = events.get(i);
                    if (i < event_count + 1) {
                        EpgEventInfo item = new EpgEventInfo();
                        item.startTime = event.startTime;
                        item.endTime = event.startTime + event.duration;
                        item.durationTime = event.duration;
                        item.name = event.eventTitle;
                        item.eventId = event.eventId;
                        item.isScrambled = isScramble;
                        item.parentalRating = 1;
                        item.parental_rate = event.parental_rate;
                        item.genre = event.genre;
                        item.subtitle_state = event.subtitle_state;
                        item.teletext_state = event.teletext_state;
                        item.hard_hearing_state = event.hard_hearing_state;
                        item.channelIndex = channel_index;
                        list.add(item);
                    }

                }
            }
        }

        TUtils.logd(TAG, "getEventInfoEx()=" + list.size());

        return list;
    }
    
    /**
     * Counts events across all channels in the window that match the genre. A negative end time
     * gives 0 without a native call.
     */
    public int getFilterEventCount(long start_time, long end_time, int genre) {
        int result = 0;

        TUtils.logd(TAG, "getFilterEventCount() genre=" + genre + ",baseTime="
                + start_time + ",endTime=" + end_time);

        if (end_time >= 0) {
            result = getFilterEventsCount(start_time, end_time, genre);
        }

        TUtils.logd(TAG, "getFilterEventCount()=" + result);

        return result;
    }

    /**
     * Genre-filtered events across channels. Unlike getEventInfo, no channelIndex or scramble flag
     * is set, and the event-share fields and short description are copied.
     */
    public List<EpgEventInfo> getFilterEventInfo(long start_time, long end_time,
            int event_count, int genre) {
        List<EpgEventInfo> list = new ArrayList<EpgEventInfo>();

        TUtils.logd(TAG, "getFilterEventInfo() genre=" + genre + ",startTime="
                + formatDateTime(start_time) + ",endTime="
                + formatDateTime(end_time) + ",maxCount="
                + event_count);

        if (end_time == 0) {
            start_time = System.currentTimeMillis();
        }

        if (end_time >= 0) {
            List<EventInfo> events = new ArrayList<EventInfo>();
            getFilterEvents(start_time, end_time, genre, events, event_count);
            if (events.size() > 0) {
                int count = events.size();
                for (int i = 0; i < count; i++) {
                    EventInfo event = events.get(i);
                    if (i < event_count + 1) {
                        EpgEventInfo item = new EpgEventInfo();
                        item.startTime = event.startTime;
                        item.endTime = event.startTime + event.duration;
                        item.durationTime = event.duration;
                        item.name = event.eventTitle;
                        item.eventId = event.eventId;
                        item.parentalRating = 1;
                        item.parental_rate = event.parental_rate;
                        item.genre = event.genre;
                        item.subtitle_state = event.subtitle_state;
                        item.teletext_state = event.teletext_state;
                        item.hard_hearing_state = event.hard_hearing_state;
                        item.IsEventShare = event.IsEventShare;
                        item.isEventShareParent = event.isEventShareParent;
                        item.eventShareGroup = event.eventShareGroup;
                        item.strShortDes = event.strShortDes;
                        // tripletInfo is copied only when present, so a null in the event leaves
                        // the item's own initial value untouched.
                        if (null != event.tripletInfo)
                        {
                            item.tripletInfo = event.tripletInfo;
                        }
                        list.add(item);
                    }

                }
            }
        }

        TUtils.logd(TAG, "getFilterEventInfo()=" + list.size());

        return list;
    }

    /**
     * The type must be a valid EnTCLEpgDescriptionType ordinal, because the log line indexes
     * values() with it and throws before any work otherwise. Only EN_TCL_SHORT performs a lookup;
     * any other type returns the single-space default.
     */
    public String getEventDescriptor(int channel_index, long start_time,
            int type) {
        TUtils.logd(TAG, "getEventDescriptor() channel_id=" + channel_index
                + ",baseTime=" + start_time + ",type="
                + EnTCLEpgDescriptionType.values()[type]);

        // Truncates the start time to its calendar day and then parses that day at 23:59:59. This
        // yields the last second of the start's local day as the base of the search window.
        Date curTime = new Date(start_time);
        String timeStr;
        synchronized (mDateYMDFormater) {
            timeStr = mDateYMDFormater.format(curTime);
        }
        long startTime = 0;
        long endTime = 0;
        // A single space, not an empty string, is returned when no event matches or the type is
        // not the short one.
        String result = " ";
        String tempstr = timeStr + " 23:59:59";
        try {
            synchronized (mDateYMDHMSFormater) {
                startTime = mDateYMDHMSFormater.parse(tempstr).getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // end of the given day plus six more days
        endTime = startTime + 6 * 24 * 60 * 60 * 1000;

        // If parsing failed, startTime stays 0 and endTime becomes 518400000 ms, six days after
        // the epoch, so the check still passes with that window.
        if (endTime >= 0) {
            List<EventInfo> descEvent = new ArrayList<EventInfo>();
            // A max count of 0 is passed here, unlike the list methods, which pass the caller's
            // count.
            getScheduleEvents(channel_index, start_time, endTime, descEvent, 0);

            TUtils.logd(TAG, "in getEventDescriptor desevents.size()="
                    + descEvent.size());
            // For the short type, the text returned is the one getEventDetailDescriptor produces
            // for the matched event id.
            if (type == EnTCLEpgDescriptionType.EN_TCL_SHORT.ordinal()) {
                if (descEvent.size() > 0) {
                    for (int i = 0; i < descEvent.size(); i++) {
                        EventInfo event = descEvent.get(i);
                        // Matches the event running at start_time: it must start at or before it
                        // and end after it. For example, an event at 100 with duration 50 covers
                        // times 100 through 149.
                        if ((event.startTime <= start_time)
                                && ((event.startTime + event.duration) > start_time)) {
                            result = getEventDetailDescriptor(channel_index,
                                    event.eventId);
                            break;
                        }
                    }
                }
            }
        }

        TUtils.logd(TAG, "getEventDescriptor()=\"" + result + "\"");
        return result;
    }

    /**
     * Fetches the present/following pair and converts either the first event (current true) or the
     * second (current false). The type must be a valid EnTCLEpgDescriptionType ordinal, because
     * the log line indexes values() with it.
     */
    public PresentFollowingEventInfo getPresentFollowingEventInfo(
            int channel_index, boolean current, int type, boolean isScramble) {
        PresentFollowingEventInfo result = new PresentFollowingEventInfo();
        EpgEventInfo current_info = new EpgEventInfo();

        List<EventInfo> list = new ArrayList<EventInfo>();
        getPFEvents(channel_index, list);

        EventInfo event_info;
        int event_count = list.size();

        TUtils.logd(TAG, "getPresentFollowingEventInfo() channel_id="
                + channel_index + ",present=" + current + ",epgType="
                + EnTCLEpgDescriptionType.values()[type] + ",event_count="
                + event_count);

        // Present needs at least one event and following needs at least two. For example, with a
        // single event and current false, nothing is converted and epgEventInfo keeps its initial
        // value.
        if (event_count > (current ? 0 : 1)) {
            if (current) {
                event_info = list.get(0);
            } else {
                event_info = list.get(1);
            }

            current_info.startTime = event_info.startTime;
            current_info.endTime = event_info.startTime + event_info.duration;
            current_info.durationTime = event_info.duration;
            current_info.name = event_info.eventTitle;
            current_info.eventId = event_info.eventId;
            current_info.isScrambled = isScramble;
            current_info.parentalRating = 1;
            current_info.parental_rate = event_info.parental_rate;
            current_info.genre = event_info.genre;
            current_info.subtitle_state = event_info.subtitle_state;
            current_info.teletext_state = event_info.teletext_state;
            current_info.hard_hearing_state = event_info.hard_hearing_state;
            current_info.channelIndex = channel_index;
            result.epgEventInfo = current_info;
        }

        TUtils.logd(TAG, "getPresentFollowingEventInfo()="
                + result.epgEventInfo);

        return result;
    }

    /**
     * Returns every present/following event native code supplies for the channel, with no limit,
     * each tagged with the requested channel index.
     */
    public List<EpgEventInfo> getAribPresentFollowingEventInfo(int channel_index) {
        List<EpgEventInfo> ret = new ArrayList<EpgEventInfo>();

        List<EventInfo> events = new ArrayList<EventInfo>();
        EventInfo event;

        getAribPFEvents(channel_index, events);

        int count = events.size();
        TUtils.logd(TAG,
                "getAribPresentFollowingEventInfo(enter) channel_id="
                        + channel_index);
        for (int i = 0; i < count; i++) {
            event = events.get(i);
            EpgEventInfo item = new EpgEventInfo();
            item.startTime = event.startTime;
            item.endTime = event.startTime + event.duration;
            item.durationTime = event.duration;
            item.name = event.eventTitle;
            item.eventId = event.eventId;
            item.parentalRating = 1;
            item.parental_rate = event.parental_rate;
            item.genre = event.genre;
            item.channelIndex = channel_index;
            item.IsEventShare = event.IsEventShare;
            item.isEventShareParent = event.isEventShareParent;
            item.eventShareGroup = event.eventShareGroup;
            ret.add(item);
        }

        TUtils.logd(TAG, "getAribPresentFollowingEventInfo(exit)=" + ret);
        return ret;
    }
    
    /**
     * Same selection as getPresentFollowingEventInfo, but the events come from getPFEventsEx,
     * which uses the Ex schedule query.
     */
    public PresentFollowingEventInfo getPresentFollowingEventInfoEx(
            int channel_index, boolean current, int type, boolean isScramble) {
        PresentFollowingEventInfo result = new PresentFollowingEventInfo();
        EpgEventInfo current_info = new EpgEventInfo();

        List<EventInfo> list = new ArrayList<EventInfo>();
        getPFEventsEx(channel_index, list);

        EventInfo event_info;
        int event_count = list.size();

        TUtils.logd(TAG, "getPresentFollowingEventInfoEx() channel_id="
                + channel_index + ",present=" + current + ",epgType="
                + EnTCLEpgDescriptionType.values()[type] + ",event_count="
                + event_count);

        if (event_count > (current ? 0 : 1)) {
            if (current) {
                event_info = list.get(0);
            } else {
                event_info = list.get(1);
            }

            current_info.startTime = event_info.startTime;
            current_info.endTime = event_info.startTime + event_info.duration;
            current_info.durationTime = event_info.duration;
            current_info.name = event_info.eventTitle;
            current_info.eventId = event_info.eventId;
            current_info.isScrambled = isScramble;
            current_info.parentalRating = 1;
            current_info.parental_rate = event_info.parental_rate;
            current_info.genre = event_info.genre;
            current_info.subtitle_state = event_info.subtitle_state;
            current_info.teletext_state = event_info.teletext_state;
            current_info.hard_hearing_state = event_info.hard_hearing_state;
            current_info.channelIndex = channel_index;
            result.epgEventInfo = current_info;
        }

        TUtils.logd(TAG, "getPresentFollowingEventInfoEx()="
                + result.epgEventInfo);

        return result;    
    }

    public int getEventsCount(int channel_id, long starttime, long endtime) {
        return getEventsCount_native(channel_id, starttime, endtime);
    }

    /**
     * Holds the class lock for the native fetch. This serializes all schedule, ARIB schedule,
     * filter and Ex schedule queries across threads; it is the same monitor getInstance uses, not
     * the instance monitor the navigation methods use.
     */
    public int getScheduleEvents(int channel_id, long starttime, long endtime,
            List<EventInfo> result_list, int event_count) {
        synchronized (TvChannelApi.class) {
            return getSchedulEvents_native(channel_id, starttime, endtime,
                    result_list, event_count);
        }
    }

    /**
     * The index array and count go straight to native code, which appends events for those
     * channels into result_list.
     */
    public int getAribScheduleEvents(int[] channel_index_list,
            int channel_count, long starttime, long endtime,
            List<EventInfo> result_list, int event_count) {
        synchronized (TvChannelApi.class) {
            return getAribSchedulEvents_native(channel_index_list,
                    channel_count, starttime, endtime, result_list, event_count);
        }
    }

    public int getFilterEventsCount(long starttime, long endtime, int genre) {
        return getFilterEventsCount_native(starttime, endtime, genre);
    }

    public int getFilterEvents(long starttime, long endtime, int genre,
            List<EventInfo> result_list, int event_count) {
        synchronized (TvChannelApi.class) {
            return getFilterEvents_native(starttime, endtime, genre,
                    result_list, event_count);
        }
    }

    /**
     * No class lock is taken here, unlike the schedule fetches.
     */
    public int getPFEvents(int channel_id, List<EventInfo> result_list) {
        return getPFEvents_native(channel_id, result_list);
    }

    public int getAribPFEvents(int channel_id, List<EventInfo> result_list) {
        return getAribPFEvents_native(channel_id, result_list);
    }

    public String getEventShortDescriptor(int channel_id, int event_id) {
        String ret = getEventShortDescriptor_native(channel_id, event_id);
        TUtils.logd(TAG, "getEventShortDescriptor(channel_id=" + channel_id
                + ",eventId=" + event_id + ")=" + ret);
        return ret;
    }

    public String getEventDetailDescriptor(int channel_id, int event_id) {
        return getEventDetailDescriptor_native(channel_id, event_id);
    }
    
    public String getEventDetailDescriptorExt(int channel_id, int event_id, boolean flag) {
        return getEventDetailDescriptorExt_native(channel_id, event_id, flag);
    }

    public int getCurChannelListType() {
        return getChannelListType_native();
    }

    public String getEasString() {
        return native_get_eas_string();
    }

    /**
     * Sends the enum's ordinal as the native list type; native 0 means success.
     */
    public boolean setChannelListType(EnTCLChanelListType channelListType,
            boolean isAntennaType) {
        if (setChannelListType_native(channelListType.ordinal()) == 0) {
            return true;
        }
        return false;
    }

    /**
     * The argument is sent to native code as given. The navigation methods below pass a channel id
     * read from a list entry.
     */
    public boolean selectProgram(int channelIndex) {
        boolean result = selectProgram_native(channelIndex);
        TUtils.logd(TAG, "selectProgram(" + channelIndex + ")=" + result);
        return result;
    }

    /**
     * The playing, power-on and by-id lookups all go through one native call that returns a packed
     * record; a null record becomes a null result through getChannelByData.
     */
    public DvbChannelInfo getCurrentProgramInfo() {
        return getChannelByData(
                native_getChannelInfo(-1, CHANNELINFO_TYPE_PLAYING));
    }

    public DvbChannelInfo getProgramByChannelId(int channelId) {
        return getChannelByData(
                native_getChannelInfo(channelId, CHANNELINFO_TYPE_BY_ID));
    }
    
    public DvbChannelInfo getPowerOnChannel() {
        return getChannelByData(
                native_getChannelInfo(-1, CHANNELINFO_TYPE_BOOT));
    }

    /**
     * Native 0 means success; any other status gives false.
     */
    public boolean setPowerOnChannel(int channelIndex) {
        return (0 == setPowerOnChannel_native(channelIndex));
    }

    /**
     * Returns the filled object whatever the native status, so callers cannot tell a failed lookup
     * from a successful one by the return value.
     */
    public DvbMuxMouleInfo getDvbMuxInfo(int muxInfoId) {
        DvbMuxMouleInfo dvbMuxInfo = new DvbMuxMouleInfo();
        getDvbMuxInfo_native(muxInfoId, dvbMuxInfo);

        return dvbMuxInfo;

    }

    /**
     * Chains getCurrentProgramInfo and getDvbMuxInfo, copying the mux fields into a DvbMuxInfo. It
     * returns null only when no current program record could be read.
     */
    public DvbMuxInfo getCurrentMuxInfo() {
        DvbMuxInfo muxInfo = null;
        DvbChannelInfo channelInfo = getCurrentProgramInfo();
        if (channelInfo != null) {
            DvbMuxMouleInfo dvbMuxModuleInfo = getDvbMuxInfo(channelInfo.muxInfoId);
            if (dvbMuxModuleInfo != null) {
                muxInfo = new DvbMuxInfo();
                muxInfo.freq = dvbMuxModuleInfo.getFrequency();
                muxInfo.mod = dvbMuxModuleInfo.getMod();
                muxInfo.symRate = dvbMuxModuleInfo.getSymRate();
                muxInfo.networkName = dvbMuxModuleInfo.getNetworkName();
                muxInfo.networkId = dvbMuxModuleInfo.getNetworkId();
                muxInfo.originalNetworkId = dvbMuxModuleInfo.getOriginalNetworkId();
                muxInfo.transportStreamId = dvbMuxModuleInfo.getTransportStreamId();
                muxInfo.bandWidth = dvbMuxModuleInfo.getBandWidth();
                muxInfo.antennaType = dvbMuxModuleInfo.getAntennaType();
                TUtils.logd(TAG, "getCurrentMuxInfo:" + muxInfo.networkName
                        + ", " + muxInfo.networkId);
            }

        }

        return muxInfo;
    }

    public boolean playLockProgram() {
        return (0 == playLockProgram_native());
    }

    /**
     * Native code receives the two indexes and the lock flag.
     */
    public boolean moveProgram(int fromIndex, int toIndex,
            boolean isAntennaType, boolean lockService) {
        TUtils.logd(TAG, "moveProgram(" + fromIndex + "," + toIndex + ")");
        return moveProgram_native(fromIndex, toIndex, lockService);
    }

    /**
     * Copies a TVService into a DvbChannelInfo, returning null for a null service. The number is
     * narrowed to short and the service type is stored as its ordinal narrowed to byte.
     */
    private DvbChannelInfo innerDvbChannel2TVService(TVService chn) {

        DvbChannelInfo info = null;
        if (chn != null) {
            info = new DvbChannelInfo();
            info.channelDBPrimaryKey = chn.getKey();
            info.channelNumber = (short) chn.getNumber();
            info.is_skip = chn.isSkipped();
            info.is_deleted = chn.isDeleted();
            info.serviceType = (byte) chn.getServiceType().ordinal();
            info.serviceName = chn.getName();
            info.frequency = chn.getTransponder().getFrquency();
            info.is_favor = chn.isFavorite();
            info.is_numeric = chn.isNumeric();
            info.is_lock = chn.isLocked();
            info.is_scramble = chn.isScrambled();
            info.serviceID = chn.getServiceID();
            info.transportStreamId = chn.getTransportStreamID();
            info.originalNetworkId = chn.getOnID();
            info.is_have_unlocked = chn.isUnlockedTemp();
            info.channelId=chn.getChannelId();
            info.is_hd=chn.isHD();
            info.lcn=chn.getLcn();
            info.simuLcn=chn.getSimucastLcn();
        }
        return info;
    }

    /**
     * Converts the service and writes it through native_updateChannelInfo with is_update false. It
     * returns -1 when chn is null, or the native status otherwise.
     */
    public int saveProgram(TVService chn, boolean isAntenna) {
        int ret = -1;
        TUtils.logd(TAG, "entering saveProgram(" + chn + ")");
        DvbChannelInfo info = innerDvbChannel2TVService(chn);
        if (info != null) {
            ret = native_updateChannelInfo(info.channelId, false, info, isAntenna);
            TUtils.logd(TAG, "leaving saveProgram()=" + ret);
        }
        return ret;
    }

    /**
     * Saves with the antenna flag set to true.
     */
    public int saveProgram(TVService chn) {
        return saveProgram(chn, true);
    }

    /**
     * Unlike saveProgram, this call sets is_update to true and the final native flag to false.
     */
    public int updateChannelInfo(int channelId, DvbChannelInfo info) {
        return native_updateChannelInfo(channelId, true, info, false);
    }

    /**
     * Runs under the instance monitor and clears the channel lists of every tuner type through
     * TUNER_ALL.
     */
    public synchronized boolean clearAllChannelList() {
        return clearChannelListByTuner(TEnTunerType.TUNER_ALL.ordinal());
    }

    /**
     * Native 0 means success.
     */
    public synchronized boolean clearChannelListByTuner(int tunerType) {
        return (0 == cleanAllChannelList_native(tunerType));
    }

    /**
     * A null array gives null; otherwise the whole array is decoded as one record from offset 0.
     */
    public DvbChannelInfo getChannelByData(byte[] dataArray) {
        DvbChannelInfo channelInfo = null;
        if (dataArray != null) {
            channelInfo = getChannelByData(
                    dataArray, 0, dataArray.length);
        }
        return channelInfo;
    }

    /**
     * Decodes one packed little-endian record starting at offset. It reads 216 bytes: thirteen int
     * slots, one of them skipped, then a type byte, eleven flag bytes, three ints, two shorts, a
     * 64-byte name, a flag with three padding bytes, a 64-byte provider name and a mask int. Too
     * few bytes throw, and the catch returns null.
     */
    public DvbChannelInfo getChannelByData(byte[] dataArray, 
            int offset, int dataLenght) {
        // The int and short fields are built by adding shifted bytes, so they hold the decoded
        // value only when they start at zero in this new object.
        DvbChannelInfo channelInfo = new DvbChannelInfo();

        int currentIndex = offset;
        try {
            // channel_type,serviceType
            for (int i = 0; i < JINT_LENGTH; i++) {
                // Each byte is masked to 0 to 255 and shifted by 8 times its position, least
                // significant first. For example, bytes 0x34, 0x12, 0, 0 give 0x1234, which is
                // 4660.
                channelInfo.serviceType += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JINT_LENGTH;

            for (int i = 0; i < JINT_LENGTH; i++) {
                channelInfo.deliveryType += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JINT_LENGTH;

            for (int i = 0; i < JINT_LENGTH; i++) {
                channelInfo.channelId += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JINT_LENGTH;

            // skipped field
            currentIndex += JINT_LENGTH;
            // The four-byte slot skipped just above sits at offset 12; channelNumber is read from
            // offset 16.
            for (int i = 0; i < JINT_LENGTH; i++) {
                channelInfo.channelNumber += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                channelInfo.frequency += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                channelInfo.satelliteId += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                channelInfo.audioPid += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                channelInfo.videoPid += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JINT_LENGTH;

            for (int i = 0; i < JINT_LENGTH; i++) {
                channelInfo.muxInfoId += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                channelInfo.originalNetworkId += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JINT_LENGTH;

            for (int i = 0; i < JINT_LENGTH; i++) {
                channelInfo.transportStreamId += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                channelInfo.serviceID += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JINT_LENGTH;

            // android type
            channelInfo.real_service_type = (dataArray[currentIndex + 0] & 0xff);
            // Offset 52 holds the one-byte service type; the flag bytes follow at offsets 53 to
            // 63.
            currentIndex += 1;

            // Every flag byte maps to true when it is any nonzero value, not only 1.
            channelInfo.is_ci_op = (dataArray[currentIndex + 0] == 0 ? false:true);
            currentIndex += 1;
            channelInfo.is_favor = (dataArray[currentIndex + 0] == 0 ? false
                    : true);
            currentIndex += 1;
            channelInfo.is_skip = (dataArray[currentIndex + 0] == 0 ? false
                    : true);
            currentIndex += 1;
            channelInfo.is_lock = (dataArray[currentIndex + 0] == 0 ? false
                    : true);
            currentIndex += 1;
            channelInfo.is_hd = (dataArray[currentIndex + 0] == 0 ? false : true);
            currentIndex += 1;
            channelInfo.is_have_unlocked = (dataArray[currentIndex + 0] == 0 ? false
                    : true);
            currentIndex += 1;
            channelInfo.is_deleted = (dataArray[currentIndex + 0] == 0 ? false
                    : true);
            currentIndex += 1;

            channelInfo.is_scramble = (dataArray[currentIndex + 0] == 0 ? false
                    : true);
            currentIndex += 1;
            channelInfo.is_numeric = (dataArray[currentIndex + 0] == 0 ? false
                    : true);
            currentIndex += 1;
            channelInfo.is_subtitle_on = (dataArray[currentIndex + 0] == 0 ? false
                    : true);
            currentIndex += 1;
            channelInfo.is_teletext_on = (dataArray[currentIndex + 0] == 0 ? false
                    : true);
            currentIndex += 1;

            for (int i = 0; i < JINT_LENGTH; i++) {
                channelInfo.colorSystem += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JINT_LENGTH;
            for (int i = 0; i < JINT_LENGTH; i++) {
                channelInfo.soundSystem += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JINT_LENGTH;

            for (int i = 0; i < JINT_LENGTH; i++) {
                channelInfo.channelDBPrimaryKey += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JINT_LENGTH;

            // lcn and simuLcn are two-byte fields at offsets 76 and 78, decoded in the same
            // little-endian way as the ints.
            for (int i = 0; i < JSHORT_LENGTH; i++) {
                channelInfo.lcn += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JSHORT_LENGTH;

            for (int i = 0; i < JSHORT_LENGTH; i++) {
                channelInfo.simuLcn += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JSHORT_LENGTH;

            int length = 0;

            // String channelInfo.serviceName
            length = 0;
            // Counts bytes up to the first zero, with at most 64, so an unterminated name uses all
            // 64 bytes.
            for (int i = 0; i < 64; i++) {
                if (dataArray[currentIndex + i] == 0)
                    break;
                length++;
            }
            if (length > 0) {
                // The name bytes are decoded as UTF-8, so a multi-byte character cut off at byte
                // 64 decodes to a replacement character rather than failing.
                channelInfo.serviceName = new String(dataArray, currentIndex, length, "UTF-8");
            } else {
                channelInfo.serviceName = "";
            }
            // Always advances the full 64-byte field, whatever the string's length, to keep later
            // offsets fixed; the app-visible flag sits at offset 144.
            currentIndex += 64;

            channelInfo.is_app_visible = (dataArray[currentIndex + 0] == 0 ? false
                    : true);
            
            currentIndex += 1;
            // padding after is_app_visible
            currentIndex += 3;

            // String channelINfo.provideName
            length = 0;
            // The provider name starts at offset 148, after the flag and its three padding bytes,
            // and is read the same way as the service name.
            for (int i = 0; i < 64; i++) {
                if (dataArray[currentIndex + i] == 0)
                    break;
                length++;
            }
        
            if (length > 0) {
                channelInfo.provideName = new String(dataArray, currentIndex,
                        length, "UTF-8");
            } else {
                channelInfo.provideName = "";
            }
            currentIndex += 64;

            // categoryMask is the last field, at offsets 212 to 215.
            for (int i = 0; i < JINT_LENGTH; i++) {
                channelInfo.categoryMask += (dataArray[currentIndex + i] & 0xff) << (i * 8);
            }
            currentIndex += JINT_LENGTH;

        } catch (Exception e) {
            // Any failure, including an index past the array end or an unsupported encoding, turns
            // the whole record into null rather than a partly filled one.
            channelInfo = null;
            e.printStackTrace();
        }
        return channelInfo;
    }

    /**
     * Splits a list buffer into fixed-length records and appends each decoded record to the
     * caller's list. Null arguments return without change.
     */
    public void getChannelListByData(byte[] dataArray,
            List<DvbChannelInfo> channelList) {
        if (dataArray == null || channelList == null) {
            return;
        }

        // Integer division drops any trailing partial record. For example, at a length of 300,
        // 1000 bytes give 3 records and the last 100 bytes are ignored.
        int itemCount = dataArray.length / mLength_jni_channel_info_t;
        
        int currentIndex = 0;
        for (int i = 0; i < itemCount; i++) {
            DvbChannelInfo channelInfo = getChannelByData(
                    dataArray, currentIndex, mLength_jni_channel_info_t);
            // A record that fails to decode is skipped, so the list may grow by fewer than
            // itemCount entries; the offset still advances past it.
            if (channelInfo != null) {
                channelList.add(channelInfo);
            }

            currentIndex += mLength_jni_channel_info_t;
        }
    }

    /**
     * Logs dataLenght bytes as hex, 16 per line, each followed by a comma. For example, 40 bytes
     * give lines of 16, 16 and 8 bytes. Values are not zero-padded, so byte 0x0a prints as a.
     */
    public void printHextString(String prefix, byte[] dataArray, int dataLenght) {
        int currentIndex = 0;
        int nCount = 0;
        int j = 0;
        while (currentIndex < dataLenght) {
            nCount = dataLenght - currentIndex;
            if (nCount > 16) {
                nCount = 16;
            }
            String msg = "";
            for (j = 0; j < nCount; j++) {
                msg += Integer.toHexString(dataArray[currentIndex + j] & 0xff)
                        + ",";
            }
            currentIndex += nCount;

            TUtils.logd(TAG, prefix + ":" + msg);
        }
    }

    /**
     * Returns the raw packed buffer for the given tuner type; getChannelListByData turns it into
     * records.
     */
    public byte[] getChannelListData(int channelType) {
        return getChannelList_native(channelType);
    }

    /**
     * Returns null rather than an empty list when native code reports zero or fewer networks.
     */
    public List<TNetworkInterface> getNetworks(TEnTunerType tunerType,
            int searchId) {
        List<TNetworkInterface> list = new ArrayList<TNetworkInterface>();
        if (native_getNetworks(tunerType.ordinal(), searchId, list) <= 0) {
            list = null;
        }

        return list;
    }

    /**
     * Any nonzero native status discards the info object and returns null.
     */
    public TEpgRatingInfo getEpgRatingInfo(int channelId, int eventId) {
        TEpgRatingInfo info = new TEpgRatingInfo();
        if (0 != native_getEpgRatingInfo(channelId, eventId, info)) {
            info = null;
        }

        return info;
    }

    /**
     * Native 0 means the area code was accepted.
     */
    public boolean setSystemAreaCode(int areaCode) {
        if (setSystemAreaCode_native(areaCode) == 0) {
            return true;
        }
        
        return false;
    }
    
    public int getSystemAreaCode() {
        return getSystemAreaCode_native();
    }
    
    public int getChannelIdByTriplet(int originalNetworkId, int transpondStreamId, int serviceId) {
        return getChannelIdByTriplet_native(originalNetworkId, transpondStreamId, serviceId);
    }

    public int getChannelInfoLength() {
        return mLength_jni_channel_info_t;
    }    
    
    /**
     * Only a native result of exactly 1 means true.
     */
    public boolean getSystemBGMStatus() {
        if (getSystemBGMStatus_native() == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies the native property object into the public type. The three enum fields are mapped by
     * ordinal through values(), so an out-of-range native value throws
     * ArrayIndexOutOfBoundsException. A null native object throws a NullPointerException on the
     * first field read.
     */
    public EpgEventPropertyInfo getEpgEventProperty(int channelIndex, int eventId) {
        EpgEventPropertyInfo result = new EpgEventPropertyInfo();
        EventPropertyInfo propertyInfo = getEpgEventProperty_native(channelIndex, eventId);
        result.parental_rate = propertyInfo.parental_rate;
        result.genre = propertyInfo.genre;
        result.userContentType = propertyInfo.userContentType;
        result.resolutionRatio = EnTCLResolutionRatio.values()[propertyInfo.resolutionRatio];
        result.independentFlag = propertyInfo.independentFlag;
        result.associatedContentsFlag = propertyInfo.associatedContentsFlag;
        result.subtitleContent = propertyInfo.subtitleContent;
        result.dataContent = propertyInfo.dataContent;
        result.eventRealyInfo = propertyInfo.eventRealyInfo;
        result.isMutiview = propertyInfo.isMutiview;
        // List and object fields are assigned, not copied, so the result shares them with the
        // native-built object.
        result.epgMutiviewList = propertyInfo.epgMutiviewList;
        result.audioComTypeList = propertyInfo.audioComTypeList;
        result.isMultiLingual = propertyInfo.isMultiLingual;
        result.flexibleItemChar = propertyInfo.flexibleItemChar;
        result.epgUserContentType = propertyInfo.epgUserContentType;
        result.isMultiUserContentType = propertyInfo.isMultiUserContentType;
        result.epgUserContentTypeCS = propertyInfo.epgUserContentTypeCS;
        result.copyControlType = EnTCLCopyControl.values()[propertyInfo.copyControlType];
        result.epgGenre = propertyInfo.epgGenre;
        result.isMultiGenre = propertyInfo.isMultiGenre;
        // The series block is built only when native code supplied one; otherwise epgSeries keeps
        // the initial value of a new EpgEventPropertyInfo.
        if (propertyInfo.epgSeries != null) {
            result.epgSeries = new EpgSeriesInfo();
            result.epgSeries.programPattern = EnTCLProgramPattern.values()[propertyInfo.epgSeries.programPattern];
            result.epgSeries.expireDateValidFlag = propertyInfo.epgSeries.expireDateValidFlag;
            result.epgSeries.expireDate = propertyInfo.epgSeries.expireDate;
            result.epgSeries.episodeNumber = propertyInfo.epgSeries.episodeNumber;
            result.epgSeries.lastEpisodeNumber = propertyInfo.epgSeries.lastEpisodeNumber;
        }
        return result;
    }
    
    public void setEwbsAreaCode(int areaCode) {
        native_setEwbsAreaCode(areaCode);
    }
    
    public int getEwbsAreaCode() {
        return native_getEwbsAreaCode();
    }
    
    public void setEwsAreaCode(int areaCode){
        native_setEwsAreaCode(areaCode);

    }
	
    public int getEwsAreaCode() {
        return native_getEwsAreaCode();
    }
    
    /**
     * Returns the object native code filled. The status code is only logged, so a failed fill
     * still returns an object.
     */
    public EWSInfo getDtvEWSInfo() {
        TUtils.logd(TAG, "Enter getDtvEWSInfo");
        EWSInfo ewsInfo = new EWSInfo();
        int ret = native_getDtvEWSInfo(ewsInfo);
        TUtils.logd(TAG, "Leave getDtvEWSInfo ret: " + ret);
        return ewsInfo;
    }
    
    public void setEwsEnable(int enable) {
        native_setEwsEnable(enable);
    }
    
    /**
     * Any nonzero native status gives null instead of a partly filled object.
     */
    public TCurrentRatingInfo getCurrentRatingInfo() {
        TCurrentRatingInfo result = new TCurrentRatingInfo();
        if (0 != native_getCurrentRatingInfo(result)) {
            result = null;
        }
        
        return result;
    }

    /**
     * @param channelId
     * @param eventList
     * @return 
     */
    public int getPFEventsEx(int channelId, List<EventInfo> eventList) {
        // Fetches the present/following pair through the Ex schedule call with start and end both
        // 0 and a max count of 2. Unlike getScheduleEventsEx, it does not take the class lock.
        return getSchedulEventsEx_native(channelId, 0, 0, eventList, 2);
    }
    
    /**
     * @param channelId
     * @param eventList 
     * @return 
     */
    public int getScheduleEventsEx(int channelId, long startTime, long endTime,
            List<EventInfo> eventList, int eventCount) {
       // Serialized on the class lock, like the other schedule fetches.
       synchronized(TvChannelApi.class) {
            return getSchedulEventsEx_native(channelId, startTime, endTime, eventList, eventCount);
       }
    }
    
    /**
     * tkgs config info
     *
     */
    public DtvTkgsConfigInfo getDtvTkgsConfigInfo(){
        // The native status is discarded; the returned object holds whatever native code wrote
        // into it.
        DtvTkgsConfigInfo tkgsConfigInfo = new DtvTkgsConfigInfo();
        native_getDtvTkgsConfigInfo(tkgsConfigInfo);
        return tkgsConfigInfo;
    }
    
    public int setDtvTkgsConfigProfile(int profile){
        return native_setDtvTkgsConfigProfile(profile);
    }
    
    public int resetDtvTkgsConfigVersion(){
        return native_resetDtvTkgsConfigVersion();
    }
    
    public int dtvTkgsConfigEnable(boolean enable){
        return native_dtvTkgsConfigEnable(enable); 
    }
	
	public int dtvTkgsConfigCertification(boolean enable){
        return native_dtvTkgsConfigCertification(enable); 
    }
    
    public int setPreferedServicelist(int servicelistindex){
        return native_setPreferedServicelist(servicelistindex);
    }
    
    public int setSelectCategory(int category){
        return native_setSelectCategory(category);
    }
    
    public int getSelectCategory(){
        return native_getSelectCategory();
    }
    
    /**
     * Returns null when the native fill reports nonzero, and the filled list, possibly empty, on
     * 0.
     */
    public List<DtvTkgsServiceGroup> getDtvTkgsServicegroupList(){
        List<DtvTkgsServiceGroup> result = new ArrayList<DtvTkgsServiceGroup>();
        if (native_getDtvTkgsServicegroupList(result) != 0) {
            result = null;
            TUtils.logd(TAG," getDtvTkgsServicegroupList null");
        } else {
            TUtils.logd(TAG,"getDtvTkgsServicegroupList size " + result.size());
        }
        return result;
    }
    
        /**
         * Same convention: null on a nonzero native status, otherwise the filled list.
         */
        public List<DtvCategory> getDtvCategoryList(){
        List<DtvCategory> result = new ArrayList<DtvCategory>();
        if (native_getDtvCategoryList(result) != 0) {
            result = null;
            TUtils.logd(TAG," DtvCategoryList null");
        } else {
            TUtils.logd(TAG,"getDtvCategoryList size " + result.size());
        }
        return result;
    }
    
    
    /**
     * The tuner type goes to native code as its ordinal; null on a nonzero status.
     */
    public List<DtvTkgsLocation> getDtvTkgsLocationList(TEnTunerType tunerType, boolean isPresent){
        List<DtvTkgsLocation> result = new ArrayList<DtvTkgsLocation>();
        if (native_getDtvTkgsLocationList(tunerType.ordinal(), isPresent, result) != 0) {
            result = null;
            TUtils.logd(TAG," DtvTkgsLocationList null");
        } else {
            TUtils.logd(TAG,"getDtvTkgsLocationList size " + result.size());
        }
        return result;
    }
    
    public int addDtvTkgsLocation(DtvTkgsLocation location){
        return native_addDtvTkgsLocation(location);
    }
    
    public int updateDtvTkgsLocation(DtvTkgsLocation location){
        return native_updateDtvTkgsLocation(location);
    }
    
    public int deleteDtvTkgsLocation(int locationid){
        return native_deleteTkgsLocation(locationid);
    }
    
    public int getDtvTkgsBroadcastingVersion(){
        return native_getDtvTkgsBroadcastingVersion();
    }

    public String getDtvTkgsUserinfo(){
        return native_getDtvTkgsUserinfo();
    }
    
    // Channel list navigation for TvChannelSettingProxy. The current list
    // is the current tuner's list in the chip; curIndex points at the chip's current channel and
    // preIndex at the channel played before the last step.
    private List<ChannelInfo> mCurrentChannelList = new ArrayList<ChannelInfo>();
    /**
     * Position in mCurrentChannelList of the chip's current channel; it is reset on every reload,
     * to 0 when the channel is not found or the list is empty.
     */
    private int curIndex = -1;
    /**
     * List position, not a channel id. It starts at -1 so programReturn fails until a step has
     * been taken, and because the list is reloaded on each command, it may point at a different
     * channel if the list changed.
     */
    private int preIndex = -1;

    /**
     * Reloads the current list from the chip and sets curIndex to the chip's current channel, or
     * to 0 when it is not in the list. preIndex stays.
     */
    private void updateCurChannelList() {
        List<DvbChannelInfo> list = new ArrayList<DvbChannelInfo>();
        // The list comes from the tuner type Tuner reports at the moment of the call, so switching
        // tuners changes what the navigation methods see.
        getChannelListByData(getChannelListData(Tuner.getInstance().getTuner()), list);
        // DvbChannelInfo records are copied into a List<ChannelInfo>, which the ArrayList copy
        // constructor allows because they are ChannelInfo values.
        mCurrentChannelList = new ArrayList<ChannelInfo>(list);
        DvbChannelInfo current = getCurrentProgramInfo();
        curIndex = 0;
        // Matching is by channelId. A null current program leaves curIndex at 0 without scanning.
        for (int i = 0; current != null && i < list.size(); i++) {
            if (list.get(i).channelId == current.channelId) {
                curIndex = i;
                break;
            }
        }
    }

    /**
     * Delegates to the player singleton; nothing in this class's state is involved.
     */
    public int getCurInputSource() {
        return TvPlayerApi.getInstance().getCurrentInputSource();
    }

    public synchronized int getCurrentChannelNumber() {
        // Without a current channel, the result defaults to channel number 1.
        updateCurChannelList();
        int num = 1;
        // The bound check covers the empty list, where curIndex is 0 and size is 0, so the result
        // stays 1. When the current channel is not in the list, the first entry's number is
        // returned.
        if (curIndex < mCurrentChannelList.size()) {
            num = mCurrentChannelList.get(curIndex).getChannelNumber();
        }
        TUtils.logd(TAG, "getCurrentChannelNumber:" + num);
        return num;
    }

    /**
     * Same rule as getCurrentChannelNumber, but an empty list gives 0.
     */
    public synchronized int getCurrentFrequency() {
        int ret = 0;
        updateCurChannelList();
        if (curIndex < mCurrentChannelList.size()) {
            ret = mCurrentChannelList.get(curIndex).getFrequency();
        }
        TUtils.logd(TAG, "getCurrentFrequency:" + ret);
        return ret;
    }

    //cmd: UP key
    public synchronized int programUp() {
        // Reloads first so the step starts from the chip's actual current channel, not from a
        // cached position.
        updateCurChannelList();
        int size = mCurrentChannelList.size();
        // An empty list returns 0 without tuning.
        if (size == 0) {
            return 0;
        }
        // preIndex is saved before the move, even if the selection that follows fails.
        preIndex = curIndex;
        // Wraps from the last entry to the first. For example, with 4 channels and curIndex 3 the
        // candidate is 0; hidden, skipped or deleted entries are then passed over upwards.
        int nindex = checkHideProgramUp(curIndex < size - 1 ? curIndex + 1 : 0);
        // Returns 0 when a channel was tuned, and -1 when none was playable or the native
        // selection failed.
        return selectByIndex(nindex);
    }

    //cmd: DOWN key
    public synchronized int programDown() {
        updateCurChannelList();
        int size = mCurrentChannelList.size();
        if (size == 0) {
            return 0;
        }
        preIndex = curIndex;
        // Wraps from the first entry to the last. For example, with 4 channels and curIndex 0 the
        // candidate is 3, and unplayable entries are then passed over downwards.
        int nindex = checkHideProgramDown(curIndex > 0 ? curIndex - 1 : size - 1);
        return selectByIndex(nindex);
    }

    /* cmd: channel return */
    public synchronized int programReturn() {
        // Jumps back to the position saved by the last step and swaps the two positions, so
        // repeated calls alternate between two channels.
        updateCurChannelList();
        int index = preIndex;
        // No saved position, or one past the end of a list that has shrunk, returns -1 and leaves
        // both positions unchanged.
        if (index < 0 || index >= mCurrentChannelList.size()) {
            return -1;
        }
        preIndex = curIndex;
        return selectByIndex(index);
    }

    /**
     * Plays the entry at index and makes it current. An index outside the list (size when no
     * channel is playable) tunes nothing and returns -1.
     */
    private int selectByIndex(int index) {
        // Shared by the up, down, return and play paths.
        TUtils.logd(TAG, "selectByIndex:" + index);
        if (index < 0 || index >= mCurrentChannelList.size()) {
            return -1;
        }
        // curIndex moves to the new position before tuning, so it is updated even when the native
        // selection then fails.
        curIndex = index;
        // The entry's channel id is what gets tuned, and the native boolean is turned into 0 or
        // -1.
        return selectProgram(mCurrentChannelList.get(index).getChannelId()) ? 0 : -1;
    }

    /* play */
    public synchronized void play(int number) {
        // 1 to 3 replay the current program and 6 the first entry of the current list. Other
        // values, or a missing channel, do nothing.
        if (number >= 1 && number <= 3) {
            // Replays by the current program's channel id and leaves curIndex and preIndex
            // untouched.
            DvbChannelInfo ch = getCurrentProgramInfo();
            if (ch != null) {
                selectProgram(ch.channelId);
            }
        } else if (number == 6) {
            // Entry 0 is selected without a playable check, so a hidden or skipped first channel
            // is still tuned.
            updateCurChannelList();
            selectByIndex(0);
        }
    }

    // Skips hidden, skipped and deleted channels upwards; returns size if none is playable
    private int checkHideProgramUp(int index) {
        // Walks from index with wraparound, testing each entry at most once; size loop steps cover
        // the whole list.
        int size = mCurrentChannelList.size();
        // The i < size test is evaluated first, so after index becomes size the loop stops before
        // get(size) is reached. For example, with 3 channels, start 1, entries 1 and 2 hidden and
        // 0 playable, the walk goes 1, 2, 0 and returns 0.
        for (int i = 0; i < size && !isPlayable(mCurrentChannelList.get(index)); i++) {
            // After the last step every entry has been rejected. For example, with 3 channels
            // all hidden the result is 3.
            index = (i == size - 1) ? size : (index < size - 1) ? index + 1 : 0;
        }
        return index;
    }

    // Skips hidden, skipped and deleted channels downwards; returns size if none is playable
    private int checkHideProgramDown(int index) {
        int size = mCurrentChannelList.size();
        for (int i = 0; i < size && !isPlayable(mCurrentChannelList.get(index)); i++) {
            // Mirror of the upward walk. With 4 channels, start 0, and only entry 2 playable, the
            // walk goes 0, 3, 2 and returns 2.
            index = (i == size - 1) ? size : (index > 0) ? index - 1 : size - 1;
        }
        return index;
    }

    /**
     * An entry is playable only when none of the three option bits is set in its mask.
     */
    private boolean isPlayable(ChannelInfo ch) {
        return (ch.getOptionMask() & (ChannelCommon.SB_VNET_HIDE | ChannelCommon.SB_VNET_SKIP
                | ChannelCommon.SB_VNET_DELETE)) == 0;
    }

    /**
     * Public pass-throughs to the same native power-on select mode calls used by
     * setPowerOnChannelSelectMode and getPowerOnChannelSelectMode.
     */
    public int getPowerOnOhannelSelectMode() {
        return getPowerOnOhannelSelectMode_native();
    }

    public void setPowerOnOhannelSelectMode(int mode) {
        setPowerOnOhannelSelectMode_native(mode);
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
        return getChannelListType_native();
    }

    public void setChannelListType(int listType, boolean needChangeCh) {
        setChannelListType_native(listType);
    }

    public int getDtvScreenSaverMode() {
        return getDtvScreenSaverMode_native();
    }

    private native int getDtvScreenSaverMode_native();

    private native int getChannelListVersion_native();

    private native int setSystemCountryCode_native(String countryCode);

    private native String getSystemCountryCode_native();

    private native int ciOPGetChannelListType_native();

    private native void ciOPSetChannelListType_native(int channelType);

    private native int getPowerOnChannelNumber_native();

    private native void setSystemCountry_native(int country);

    private native int getSystemCountry_native();

    private native int setPowerOnOhannelSelectMode_native(int channelSelectMode);

    private native int getPowerOnOhannelSelectMode_native();

    private native void bookingStart_native(boolean bookingValue);

    private native int isItemBookingReminded_native(
            ScheduleRemindInfo remindInfo);

    private native int deleteBookingRemindItem_native(int remindEventIndex);

    private native int getBookingAheadSecond_native();

    private native ScheduleRemindInfo getBookedItemBySchedule_native(
            int scheduleIndex);

    private native ScheduleRemindInfo getAribBookedItemBySchedule_native(
            int scheduleIndex);

    private native int replaceBookingRemindItem_native(
            ScheduleRemindInfo remindInfo);

    private native int addBookingRemindItem_native(ScheduleRemindInfo remindInfo);

    private native int getScheduleList_native(List<ScheduleRemindInfo> list);

    private native int getAribScheduleList_native(List<ScheduleRemindInfo> list);

    private native int replaceAribBookingRemindItem_native(
            ScheduleRemindInfo remindInfo);

    private native int addAribBookingRemindItem_native(
            ScheduleRemindInfo remindInfo);

    private native int setAudioStandard_native(int channel_id, int audio_std);

    private native int getAudioStandard_native(int channel_id);

    private native int setVideoStandard_native(int channel_id, int video_std);

    private native int getVideoStandard_native(int channel_id);

    private native int getAftEnabled_native(int channel_id);

    private native int getAtvFrequency_native();

    private native int getPFEvents_native(int channel_id, List<EventInfo> result_list);

    private native int getSchedulEvents_native(int ChannelId, long StartTime,
            long EndTime, List<EventInfo> EventInfoArray, int MaxCount);

    private native int getAribPFEvents_native(int channel_id,
            List<EventInfo> result_list);

    private native int getAribSchedulEvents_native(int[] channel_index_list,
            int channel_count, long starttime, long endtime,
            List<EventInfo> result_list, int event_count);

    private native int getEventsCount_native(int channel_id, long starttime,
            long endtime);

    private native int getFilterEvents_native(long starttime, long endtime,
            int genre, List<EventInfo> result_list, int event_count);

    private native int getFilterEventsCount_native(long starttime, long endtime,
            int genre);

    private native String getEventShortDescriptor_native(int channel_id,
            int event_id);

    private native String getEventDetailDescriptor_native(int channel_id,
            int event_id);
    
    private native String getEventDetailDescriptorExt_native(int channel_id,
            int event_id, boolean flag);

    private native int getChannelListType_native();

    private native int setChannelListType_native(int channel_type);

    private native boolean selectProgram_native(int channelIndex);

    /**
     * Returns the packed record that getChannelByData decodes; the second argument takes one of
     * the CHANNELINFO_TYPE constants.
     */
    private native byte[] native_getChannelInfo(int channelindex, int mask);

    private native int getDvbMuxInfo_native(int muxInfoIndex,
            DvbMuxMouleInfo outInfo);

    private native int setPowerOnChannel_native(int channelIndex);

    private native int playLockProgram_native();

    private native boolean moveProgram_native(int channelIndex, int toIndex,
            boolean isLock);

    private native int native_updateChannelInfo(int channelId, boolean is_update,
            DvbChannelInfo channelInfo, boolean is_save_change);

    private native int cleanAllChannelList_native(int channeltype);

    /**
     * Called once in the constructor with DATA_TYPE_jni_channel_info_t to size channel records.
     */
    private native int getDataTypeLength(int dataType);

    /**
     * Returns the packed record buffer that getChannelListByData splits by the record length.
     */
    private native byte[] getChannelList_native(int channelType);

    /**
     * Returns one block flag per level of the addressed dimension, or null; updateLevelBlockStatus
     * applies the array by level position.
     */
    private native boolean[] native_updateLevelBlock(int channelIndex,
            int regionIndex, int attributeIndex, boolean blocked);

    /**
     * Fills the given dimension and returns 0 on success; getOpenChipRegions drops the dimension
     * on any other value.
     */
    private native int native_getDimension(int channelIndex, int regionIndex,
            TVChipOpenDimension outDimension);

    private native int native_getRegion(int channelIndex, TVChipOpenRegion outRegion);

    private native int native_getRegionCount();
    
    public native int native_getRating(int rateType);
    public native boolean native_isRRTAvailable();
    public native int native_setRating(int rateType, int rate);
    
    public native int native_stopPlay();
    
    /**
     * Appends networks to the list and returns a count; getNetworks treats zero or less as no
     * result.
     */
    private native int native_getNetworks(int tunerType, int searchId,
            List<TNetworkInterface> networkInterfaces);
    
    public native int native_setFavoriteNetworkId(int favNwkId);
    
    public native int native_getFavoriteNetworkId();
    
    public native int native_getEwbsChannelIndex();
    
    public native void native_setEwbsAreaCode( int areaCode );
    public native int native_getEwbsAreaCode();
    
    public native int native_channelDbUpdate();   
    public native int native_DtvChannelSortByRules(int rules);	
	
    public native int native_EPGLinkageEnable(boolean enable);
    public native int native_getScanBouquets(List<TBouquet> bouquets);
    public native int native_setScanBouquet(int bouquetid);
	private native int native_getEpgRatingInfo(int channelId, int eventId, TEpgRatingInfo info);
	public native String native_get_eas_string();
    private native int setSystemAreaCode_native(int areacode);
    private native int getSystemAreaCode_native();
    private native int getChannelIdByTriplet_native(int original_network_id, int ts_stream_id, int service_id);
    public native boolean native_isSupportArib();
    public native int native_stopPlayStream();
    private native int getSystemBGMStatus_native();
    
    private native EventPropertyInfo getEpgEventProperty_native(int channelIndex, int eventId);
    private native void native_setEwsAreaCode(int areaCode);
    private native int native_getEwsAreaCode();
    private native int native_getDtvEWSInfo(EWSInfo ewsInfo);
    private native void native_setEwsEnable(int enable);
    private native int native_getCurrentRatingInfo( TCurrentRatingInfo currentRatingInfo );
    /**
     * Shared by getPFEventsEx, with a zero window and max count 2, and by getScheduleEventsEx,
     * with the caller's window under the class lock.
     */
    private native int getSchedulEventsEx_native(int ChannelId, long StartTime,
            long EndTime, List<EventInfo> EventInfoArray, int MaxCount);
    
    /**
     * tkgs configure info
     *
     */
    private native int native_getDtvTkgsConfigInfo(DtvTkgsConfigInfo tkgsConfigInfo);

    private native int native_setDtvTkgsConfigProfile(int profile);
    
    private native int native_resetDtvTkgsConfigVersion();
    
    private native int native_dtvTkgsConfigEnable(boolean enable);
    
	private native int native_dtvTkgsConfigCertification(boolean enable);
    
    private native int native_setPreferedServicelist(int servicelistindex);
    
    private native int native_setSelectCategory(int category);
    
    private native int native_getSelectCategory();
    
    private native int native_getDtvTkgsServicegroupList(List<DtvTkgsServiceGroup> result);
    
    private native int native_getDtvCategoryList(List<DtvCategory> result);
    
    private native int native_getDtvTkgsLocationList(int tunerType, boolean isPresent, List<DtvTkgsLocation> result);
    
    private native int native_addDtvTkgsLocation(DtvTkgsLocation location);
    
    private native int native_updateDtvTkgsLocation(DtvTkgsLocation location);
    
    private native int native_deleteTkgsLocation(int location);
    
    private native String native_getDtvTkgsUserinfo();
    
    private native int native_getDtvTkgsBroadcastingVersion();
}
