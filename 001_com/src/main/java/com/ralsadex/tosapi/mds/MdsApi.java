/*
 * Wraps a set of native metadata calls behind one shared Java object obtained through getInstance.
 * Every public method follows the same path: log entry when TUtils debug logging is on, create an
 * empty result object or ArrayList, hand it to a matching native method as an out-parameter, log
 * exit, and return that same object. Location enums are turned into fixed lowercase keywords
 * before they reach native code, and int filter arrays travel with their length as a separate
 * count. The episode, box set, search and recommendation areas are split into request, group,
 * count and capacity-bounded list calls, where the count and list calls are keyed only by an
 * index, id or service number.
 */
package com.ralsadex.tosapi.mds;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;
import tvos.tv.mds.MdsAppGroupInfo;
import tvos.tv.mds.MdsAppPackageInfo;
import tvos.tv.mds.MdsApplicationInfo;
import tvos.tv.mds.MdsDetailInfo;
import tvos.tv.mds.MdsLocationType;
import tvos.tv.mds.MdsOndemandInfo;
import tvos.tv.mds.MdsProgramInfo;
import tvos.tv.mds.MdsRestartInfo;
import tvos.tv.mds.MdsServiceInfo;
import tvos.tv.mds.boxset.MdsBoxSetCategoriesGroupInfo;
import tvos.tv.mds.boxset.MdsBoxSetContentProgram;
import tvos.tv.mds.boxset.MdsBoxSetGroupInfo;
import tvos.tv.mds.boxset.MdsBoxSetListsProgram;
import tvos.tv.mds.moreepisodes.MdsMoreEpisodesGroupInfo;
import tvos.tv.mds.moreepisodes.MdsMoreEpisodesProgram;
import tvos.tv.mds.recommendation.MdsRecommendGroupInfo;
import tvos.tv.mds.recommendation.MdsRecommendProgramInfo;
import tvos.tv.mds.search.MdsSearchOndemandInfo;

/**
 * Declares no instance fields, so on the Java side nothing is kept between calls apart from the
 * static singleton reference; each call's data lives in the object or list it returns.
 */
public class MdsApi {
    /**
     * Tag passed to every TUtils.logd call in this class, so all of its log lines can be filtered
     * together.
     */
    private static final String TAG = "MdsApi";
    /**
     * volatile makes the reference written inside the synchronized block visible to threads doing
     * the unlocked first check, and stops them from seeing a reference to an instance whose
     * construction has not finished.
     */
    private static volatile MdsApi sInstance = null;

    /**
     * Creates the shared instance lazily with double-checked locking: the outer check skips the
     * lock once the instance exists, and the inner check stops two threads that both saw null from
     * each constructing one.
     */
    public static MdsApi getInstance() {
        if (sInstance == null) {
            synchronized (MdsApi.class) {
                if (sInstance == null) {
                    sInstance = new MdsApi();
                }
            }
        }
        // Unlike every other log in this class, this one is not guarded by isDebugEnabled, so a
        // stack trace is captured on each getInstance call; the name logged is the method name of
        // the frame at a fixed depth of that trace.
        TUtils.logd(TAG, "getInstance entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return sInstance;
    }

    /**
     * Returns the boolean from getMode_native unchanged; the false assigned first is always
     * overwritten before it is read.
     */
    public boolean get_mode() {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        boolean mode = false;
        mode = getMode_native();
        if (TUtils.isDebugEnabled()) {
            // The mode is concatenated straight after the method name with no separator, so a true
            // result appears as the name immediately followed by true.
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + mode);
        }
        return mode;
    }

    /**
     * Passes the flag straight to setMode_native and returns its int status as is; this method
     * does not interpret the status.
     */
    public int set_mode(boolean mode) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        ret = setMode_native(mode);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Calls deleteCookie_native with no arguments and returns its int status unchanged.
     */
    public int deleteCookies() {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        ret = deleteCookie_native();
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Creates an empty MdsServiceInfo for native code to fill and returns that object whatever
     * status getService_native reports, because the status is kept only in a local.
     */
    public MdsServiceInfo get_service(int id) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        MdsServiceInfo mdsServiceInfo = new MdsServiceInfo();
        // The caller's id goes into the native parameter declared as index.
        ret = getService_native(id, mdsServiceInfo);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return mdsServiceInfo;
    }

    /**
     * Returns the native count directly; it takes the same sid, start_time, end_time and from as
     * get_program_list, so the two can be called with matching arguments.
     */
    public int get_program_count(int sid, long start_time, long end_time, int from) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        ret = getProgramCount_native(sid, start_time, end_time, from);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Builds an empty ArrayList, lets getProgramList_native add MdsProgramInfo entries to it, and
     * returns it; capacity is passed alongside, so any cap on the number of entries is applied
     * natively, and if nothing is added the caller gets an empty list, not null.
     */
    public List<MdsProgramInfo> get_program_list(int sid, long start_time, long end_time, int from, int capacity) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsProgramInfo> lst = new ArrayList<MdsProgramInfo>();
        ret = getProgramList_native(sid, start_time, end_time, from, lst, capacity);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return lst;
    }

    /**
     * Returns a fresh MdsOndemandInfo after getProgramOndemand_native has received it for the
     * given emmid; a failing native status does not change what is returned.
     */
    public MdsOndemandInfo getProgramOndemand(String emmid) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        MdsOndemandInfo mdsOndemandInfo = new MdsOndemandInfo();
        ret = getProgramOndemand_native(emmid, mdsOndemandInfo);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return mdsOndemandInfo;
    }

    /**
     * Same out-parameter pattern for MdsDetailInfo; a new object is created on each call, so two
     * calls never return the same instance.
     */
    public MdsDetailInfo getDetailProgram(String emmid) {

        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        MdsDetailInfo mdsDetailInfo = new MdsDetailInfo();
        ret = getDetailProgram_native(emmid, mdsDetailInfo);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return mdsDetailInfo;
    }

    /**
     * The empty string assigned first is replaced by whatever the native call returns, so a null
     * from native reaches the caller as null, not as an empty string.
     */
    public String getProgramShortSynopsisDescription(String emmid) {
        String short_synopsis = "";
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        short_synopsis = getProgramShortSynopsisDescription_native(emmid);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return short_synopsis;
    }

    /**
     * Medium synopsis counterpart, keyed by the same emmid and passing the native result through
     * in the same way, null included.
     */
    public String getProgramMediumSynopsisDescription(String emmid) {
        String medium_synopsis = "";
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        medium_synopsis = getProgramMediumSynopsisDescription_native(emmid);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return medium_synopsis;
    }

    /**
     * Long synopsis variant; the three synopsis methods differ only in the native method they
     * call.
     */
    public String getProgramLongSynopsisDescription(String emmid) {
        String long_synopsis = "";
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        long_synopsis = getProgramLongSynopsisDescription_native(emmid);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return long_synopsis;
    }

    /**
     * Count for the now-and-next list; it takes no time range, only sid and from, the same
     * arguments as getNowAndNextProgramList minus capacity.
     */
    public int getNowAndNextProgramCount(int sid, int from) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        ret = getNowAndNextProgramCount_native(sid, from);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Fills a fresh list with MdsProgramInfo, the same element type as get_program_list; entries
     * are added natively and capacity is forwarded untouched.
     */
    public List<MdsProgramInfo> getNowAndNextProgramList(int sid, int from, int capacity) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsProgramInfo> lst = new ArrayList<MdsProgramInfo>();
        ret = getNowAndNextProgramList_native(sid, from, lst, capacity);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return lst;
    }

    /**
     * Creates an MdsRestartInfo per call, hands it with emmid to getRestartInfo_native, and
     * returns it regardless of the native status.
     */
    public MdsRestartInfo getRestartInfo(String emmid) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        MdsRestartInfo mdsRestartInfo = new MdsRestartInfo();
        ret = getRestartInfo_native(emmid, mdsRestartInfo);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return mdsRestartInfo;
    }

    /**
     * Forwards path and size to getImage_native and returns its string as is; as with the synopsis
     * methods, a null from native is returned as null.
     */
    public String getImage(String path, int size) {
        String image = "";
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        image = getImage_native(path, size);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return image;
    }

    /**
     * Maps the location enum to a lowercase keyword and passes keyword and emmid to native code;
     * for example EN_MDS_LOCATION_MINIGUIDE becomes "miniguide", and the native URL string is
     * returned unchanged.
     */
    public String getLaucherUrl(MdsLocationType type, String emmid) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        String str_type = null;
        // A null type makes this switch throw NullPointerException before any native call, because
        // switching on an enum reads the constant's ordinal.
        switch (type) {
        case EN_MDS_LOCATION_HOMEPAGE:
            str_type = "homepage";
            break;
        case EN_MDS_LOCATION_PLAYERPAGE:
            str_type = "playerpage";
            break;
        case EN_MDS_LOCATION_EPG:
            str_type = "epg";
            break;
        case EN_MDS_LOCATION_MINIGUIDE:
            str_type = "miniguide";
            break;
        case EN_MDS_LOCATION_SEARCH:
            str_type = "search";
            break;
        case EN_MDS_LOCATION_RECOMMENDATIONS:
            str_type = "recommendations";
            break;
        case EN_MDS_LOCATION_BROWSE:
            str_type = "browse";
            break;
        case EN_MDS_LOCATION_OTHER:
            str_type = "other";
            break;
        case EN_MDS_LOCATION_COMPANIONSCREEN:
            str_type = "companionscreen";
            break;
        case EN_MDS_LOCATION_SPEECH:
            str_type = "speech";
            break;
        // Reached only by constants not listed above; they get the same keyword as
        // EN_MDS_LOCATION_OTHER.
        default:
            str_type = "other";
        }
        // The emmid goes into the native parameter declared as parameters.
        String url = getLaucherUrl_native(str_type, emmid);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return url;
    }

    /**
     * Takes no input and fills a fresh MdsApplicationInfo; the native status is appended to the
     * exit log as ret, which makes this one of the few exit logs that carries a result.
     */
    public MdsApplicationInfo getQuicklaunchApp() {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        MdsApplicationInfo info = new MdsApplicationInfo();
        ret = getQuicklaunchApp_native(info);
        if (TUtils.isDebugEnabled()) {
            // The status is only logged, not returned; callers receive the info object either way.
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ", ret:" + ret);
        }
        return info;
    }

    /**
     * ret starts at -1 here instead of 0, but the native status overwrites it before it is read.
     * This is the only filter-taking method that passes ability_filter without a separate length,
     * so a null array is not dereferenced in Java here.
     */
    public List<MdsAppGroupInfo> getAppGroupList(MdsLocationType type, int[] ability_filter) {
        int ret = -1;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        String str_type = null;
        // Same enum-to-keyword table as getLaucherUrl and getAppList; all three copies have to
        // change together for the keywords to stay consistent.
        switch (type) {
        case EN_MDS_LOCATION_HOMEPAGE:
            str_type = "homepage";
            break;
        case EN_MDS_LOCATION_PLAYERPAGE:
            str_type = "playerpage";
            break;
        case EN_MDS_LOCATION_EPG:
            str_type = "epg";
            break;
        case EN_MDS_LOCATION_MINIGUIDE:
            str_type = "miniguide";
            break;
        case EN_MDS_LOCATION_SEARCH:
            str_type = "search";
            break;
        case EN_MDS_LOCATION_RECOMMENDATIONS:
            str_type = "recommendations";
            break;
        case EN_MDS_LOCATION_BROWSE:
            str_type = "browse";
            break;
        case EN_MDS_LOCATION_OTHER:
            str_type = "other";
            break;
        case EN_MDS_LOCATION_COMPANIONSCREEN:
            str_type = "companionscreen";
            break;
        case EN_MDS_LOCATION_SPEECH:
            str_type = "speech";
            break;
        default:
            str_type = "other";
        }
        // The group list is created after the switch, so a null type throws before anything is
        // allocated.
        List<MdsAppGroupInfo> appGrouplst = new ArrayList<MdsAppGroupInfo>();
        ret = getAppGroupList_native(str_type, ability_filter, appGrouplst);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return appGrouplst;
    }

    /**
     * Creates the result list before the switch, so a null type throws after that allocation but
     * before native code runs; group_id is forwarded unchanged next to the keyword.
     */
    public List<MdsApplicationInfo> getAppList(MdsLocationType type, String group_id) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsApplicationInfo> appList = new ArrayList<MdsApplicationInfo>();
        String str_type = null;
        switch (type) {
        case EN_MDS_LOCATION_HOMEPAGE:
            str_type = "homepage";
            break;
        case EN_MDS_LOCATION_PLAYERPAGE:
            str_type = "playerpage";
            break;
        case EN_MDS_LOCATION_EPG:
            str_type = "epg";
            break;
        case EN_MDS_LOCATION_MINIGUIDE:
            str_type = "miniguide";
            break;
        case EN_MDS_LOCATION_SEARCH:
            str_type = "search";
            break;
        case EN_MDS_LOCATION_RECOMMENDATIONS:
            str_type = "recommendations";
            break;
        case EN_MDS_LOCATION_BROWSE:
            str_type = "browse";
            break;
        case EN_MDS_LOCATION_OTHER:
            str_type = "other";
            break;
        case EN_MDS_LOCATION_COMPANIONSCREEN:
            str_type = "companionscreen";
            break;
        case EN_MDS_LOCATION_SPEECH:
            str_type = "speech";
            break;
        default:
            str_type = "other";
        }
        ret = getAppList_native(str_type, group_id, appList);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return appList;
    }

    /**
     * The exit log reports the list size, read after the native call has added entries; for
     * example three added packages log as size=3.
     */
    public List<MdsAppPackageInfo> getAppPackageLists() {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsAppPackageInfo> infoLst = new ArrayList<MdsAppPackageInfo>();
        ret = getAppPackageList_native(infoLst);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ", size=" + infoLst.size());
        }
        return infoLst;
    }

    /**
     * ability_filter.length is read before the native call, so a null filter throws
     * NullPointerException here; an empty array sends a count of 0, and {1, 4} sends a count of 2.
     */
    public int requestMoreEpisodes(String emmid, int[] ability_filter) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        // Returns the native int status unchanged; this request call returns no result objects.
        ret = requestMoreEpisodes_native(emmid, ability_filter, ability_filter.length);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Takes the same emmid and filter as requestMoreEpisodes and returns a freshly created
     * MdsMoreEpisodesGroupInfo after native code has received it.
     */
    public MdsMoreEpisodesGroupInfo getMoreEpisodesGroup(String emmid, int[] ability_filter) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        MdsMoreEpisodesGroupInfo moreEpisodesGroupInfo = new MdsMoreEpisodesGroupInfo();
        ret = getMoreEpisodesGroup_native(emmid, ability_filter, ability_filter.length, moreEpisodesGroupInfo);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return moreEpisodesGroupInfo;
    }

    /**
     * Takes only a group index; no emmid is passed, so which episodes are counted is decided
     * entirely by native code.
     */
    public int getMoreEpisodesResultsCount(int group_index) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        ret = getMoreEpisodesResultsCount_native(group_index);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Adds MdsMoreEpisodesProgram entries for group_index to a fresh list, with capacity forwarded
     * as the native size hint; it pairs with getMoreEpisodesResultsCount, which takes the same
     * index.
     */
    public List<MdsMoreEpisodesProgram> getMoreEpisodesResultsInfos(int group_index, int capacity) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsMoreEpisodesProgram> lst = new ArrayList<MdsMoreEpisodesProgram>();
        ret = getMoreEpisodesResultsInfos_native(group_index, lst, capacity);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return lst;
    }

    /**
     * Sends the filter and its length and returns the native count of category groups; a null
     * filter throws on the length read.
     */
    public int getBoxSetCategoriesGroupCount(int[] ability_filter) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        ret = getBoxSetCategoriesGroupCount_native(ability_filter, ability_filter.length);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Takes only capacity, with no filter, and returns the list that
     * getBoxSetCategoriesGroupInfos_native adds category groups to.
     */
    public List<MdsBoxSetCategoriesGroupInfo> getBoxSetCategoriesGroupInfos(int capacity) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsBoxSetCategoriesGroupInfo> lst = new ArrayList<MdsBoxSetCategoriesGroupInfo>();
        ret = getBoxSetCategoriesGroupInfos_native(lst, capacity);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return lst;
    }

    /**
     * category_id is sent after the filter and its length; the int returned is the native status.
     */
    public int requestBoxSetLists(int[] ability_filter, String category_id) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        ret = requestBoxSetLists_native(ability_filter, ability_filter.length, category_id);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Same arguments as requestBoxSetLists, plus a new MdsBoxSetGroupInfo that native code
     * receives and that is then returned.
     */
    public MdsBoxSetGroupInfo getBoxSetListsGroup(int[] ability_filter, String category_id) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        MdsBoxSetGroupInfo mdsBoxSetGroupInfo = new MdsBoxSetGroupInfo();
        ret = getBoxSetListsGroup_native(ability_filter, ability_filter.length, category_id, mdsBoxSetGroupInfo);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return mdsBoxSetGroupInfo;
    }

    /**
     * Keyed only by group_index, like the other results-count calls.
     */
    public int getBoxSetListsResultsCount(int group_index) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        ret = getBoxSetListsResultsCount_native(group_index);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * The Java parameter is named index, but it fills the native group_index slot; entries are
     * added to a fresh list bounded by capacity natively.
     */
    public List<MdsBoxSetListsProgram> getBoxSetListsResultsInfos(int index, int capacity) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsBoxSetListsProgram> lst = new ArrayList<MdsBoxSetListsProgram>();
        ret = getBoxSetListsResultsInfos_native(index, lst, capacity);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return lst;
    }

    /**
     * Java takes category_id first, but the native call receives the filter and its count first
     * and category_id last, in the slot declared as emmid.
     */
    public int requestBoxSetContent(String category_id, int[] ability_filter) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        // ability_filter.length is read here, so a null filter throws before native code runs.
        ret = requestBoxSetContent_native(ability_filter, ability_filter.length, category_id);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Uses the same argument swap as requestBoxSetContent and returns a fresh MdsBoxSetGroupInfo
     * after native code has received it.
     */
    public MdsBoxSetGroupInfo getBoxSetContentGroup(String category_id, int[] ability_filter) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        MdsBoxSetGroupInfo mdsBoxSetGroupInfo = new MdsBoxSetGroupInfo();
        ret = getBoxSetContentGroup_native(ability_filter, ability_filter.length, category_id, mdsBoxSetGroupInfo);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return mdsBoxSetGroupInfo;
    }

    /**
     * Returns the native count for group_index unchanged.
     */
    public int getBoxSetContentResultsCount(int group_index) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        ret = getBoxSetContentResultsCount_native(group_index);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Adds MdsBoxSetContentProgram entries to a fresh list; index fills the native group_index
     * parameter and capacity is forwarded as given.
     */
    public List<MdsBoxSetContentProgram> getBoxSetContentResultsInfos(int index, int capacity) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsBoxSetContentProgram> lst = new ArrayList<MdsBoxSetContentProgram>();
        ret = getBoxSetContentResultsInfos_native(index, lst, capacity);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return lst;
    }

    /**
     * Suggestions come back as plain strings added to a fresh list; no filter or capacity is
     * passed, so only the native side decides how many are added.
     */
    public List<String> requestSearchSuggestions(String keyword) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<String> lst = new ArrayList<String>();
        ret = requestSearchSuggestions_native(keyword, lst);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return lst;
    }

    /**
     * Sends the keyword, the filter and its length and returns the native status; for a filter of
     * {2} the count sent is 1.
     */
    public int requestSearch(String keyword, int[] ability_filter) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        ret = requestSearch_native(keyword, ability_filter, ability_filter.length);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Takes no keyword, only a group index, so the count is not selected by any search argument of
     * this call.
     */
    public int getSearchResultsCount(int group_index) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        ret = getSearchResultsCount_native(group_index);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Adds MdsSearchOndemandInfo entries for group_index to a fresh list with capacity forwarded;
     * an empty list comes back if nothing is added.
     */
    public List<MdsSearchOndemandInfo> getSearchResultsInfos(int group_index, int capacity) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsSearchOndemandInfo> lst = new ArrayList<MdsSearchOndemandInfo>();
        ret = getSearchResultsInfos_native(group_index, lst, capacity);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return lst;
    }

    /**
     * Takes no arguments and returns the native group count as is.
     */
    public int getRecommendGroupCount() {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        ret = getRecommendGroupCount_native();
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Takes only capacity and returns the list of recommendation groups that native code adds to.
     */
    public List<MdsRecommendGroupInfo> getRecommendGroupInfos(int capacity) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsRecommendGroupInfo> lst = new ArrayList<MdsRecommendGroupInfo>();
        ret = getRecommendGroupInfos_native(lst, capacity);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return lst;
    }

    /**
     * Counts recommended programs for a service id; getRecommendProgramInfosByChannel takes the
     * same sid.
     */
    public int getRecommendProgramCntByChannel(int sid) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        ret = getRecommendProgramCntByChannel_native(sid);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Adds MdsRecommendProgramInfo entries for sid to a fresh list; the same element type is used
     * for the channel, group and app lookups.
     */
    public List<MdsRecommendProgramInfo> getRecommendProgramInfosByChannel(int sid, int capacity) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsRecommendProgramInfo> lst = new ArrayList<MdsRecommendProgramInfo>();
        ret = getRecommendProgramInfosByChannel_native(sid, lst, capacity);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return lst;
    }

    /**
     * Counts recommended programs for a group id string, forwarded unchanged.
     */
    public int getRecommendProgramCntByGroupId(String group_id) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        ret = getRecommendProgramCntByGroupId_native(group_id);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Fills a fresh list for group_id with capacity forwarded; it pairs with
     * getRecommendProgramCntByGroupId.
     */
    public List<MdsRecommendProgramInfo> getRecommendProgramInfosByGroupId(String group_id, int capacity) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsRecommendProgramInfo> lst = new ArrayList<MdsRecommendProgramInfo>();
        ret = getRecommendProgramInfosByGroupId_native(group_id, lst, capacity);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return lst;
    }

    /**
     * Counts recommended programs for an app id string, forwarded unchanged.
     */
    public int getRecommendProgramCntByAppId(String app_id) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        ret = getRecommendProgramCntByAppId_native(app_id);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return ret;
    }

    /**
     * Fills a fresh list for app_id with capacity forwarded; it pairs with
     * getRecommendProgramCntByAppId.
     */
    public List<MdsRecommendProgramInfo> getRecommendProgramInfosByAppId(String app_id, int capacity) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<MdsRecommendProgramInfo> lst = new ArrayList<MdsRecommendProgramInfo>();
        ret = getRecommendProgramInfosByAppId_native(app_id, lst, capacity);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return lst;
    }

    /**
     * Returns the native string as is; the empty string assigned first is always overwritten, so a
     * native null is returned as null.
     */
    public String getAuthUrl() {
        String url = "";
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        url = getAuthUrl_native();
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return url;
    }

    /**
     * Looks up a logo string by program emmid and returns the native result unchanged.
     */
    public String getChannelLogoByProgramid(String emmid) {
        String url = "";
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        url = getChannelLogoByProgramid_native(emmid);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return url;
    }

    /**
     * Box set version of the medium synopsis lookup; it calls a separate native method but follows
     * the same null-passing rule as getProgramMediumSynopsisDescription.
     */
    public String getBoxSetContentMediumSynopsisDescription(String emmid) {
        String medium_synopsis = "";
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        medium_synopsis = getBoxSetContentMediumSynopsisDescription_native(emmid);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return medium_synopsis;
    }

    /**
     * Native entry points; each is public, so callers can also invoke them directly, which skips
     * the debug logging and the object or list creation that the wrappers do.
     */
    public native boolean getMode_native();

    public native int setMode_native(boolean mode);

    public native int deleteCookie_native();

    /**
     * index receives the id passed to get_service.
     */
    public native int getService_native(int index, MdsServiceInfo mdsServiceInfo);

    public native int getProgramCount_native(int sid, long start_time, long end_time, int from);

    public native int getProgramList_native(int sid, long start_time, long end_time, int from, List<MdsProgramInfo> lst,
            int capacity);

    public native int getProgramOndemand_native(String emmid, MdsOndemandInfo mdsOndemandInfo);

    public native int getDetailProgram_native(String emmid, MdsDetailInfo mdsDetailInfo);

    public native String getProgramShortSynopsisDescription_native(String emmid);

    public native String getProgramMediumSynopsisDescription_native(String emmid);

    public native String getProgramLongSynopsisDescription_native(String emmid);

    public native int getNowAndNextProgramCount_native(int sid, int from);

    public native int getNowAndNextProgramList_native(int sid, int from, List<MdsProgramInfo> lst, int capacity);

    public native int getRestartInfo_native(String emmid, MdsRestartInfo mdsRestartInfo);

    public native String getImage_native(String path, int size);

    /**
     * parameters receives the emmid passed to getLaucherUrl, and type receives the mapped keyword.
     */
    public native String getLaucherUrl_native(String type, String parameters);

    public native int getQuicklaunchApp_native(MdsApplicationInfo inifo);

    /**
     * Unlike the other filter-taking natives, this one takes no count argument.
     */
    public native int getAppGroupList_native(String type, int[] ability_filter, List<MdsAppGroupInfo> lst);

    public native int getAppList_native(String type, String group_id, List<MdsApplicationInfo> appList);

    /* More Episodes API */
    public native int requestMoreEpisodes_native(String emmid, int[] ability_filter, int cnt);

    /**
     * cnt is always ability_filter.length when called from getMoreEpisodesGroup.
     */
    public native int getMoreEpisodesGroup_native(String emmid, int[] ability_filter, int cnt,
            MdsMoreEpisodesGroupInfo moreEpisodesGroupInfo);

    public native int getMoreEpisodesResultsCount_native(int group_index);

    public native int getMoreEpisodesResultsInfos_native(int group_index, List<MdsMoreEpisodesProgram> lst,
            int capacity);

    /* Box Set API */
    public native int getBoxSetCategoriesGroupCount_native(int[] ability_filter, int cnt);

    public native int getBoxSetCategoriesGroupInfos_native(List<MdsBoxSetCategoriesGroupInfo> lst, int capacity);

    public native int requestBoxSetLists_native(int[] ability_filter, int cnt, String category_id);

    public native int getBoxSetListsGroup_native(int[] ability_filter, int cnt, String category_id,
            MdsBoxSetGroupInfo mdsBoxSetGroupInfo);

    public native int getBoxSetListsResultsCount_native(int group_index);

    public native int getBoxSetListsResultsInfos_native(int group_index, List<MdsBoxSetListsProgram> lst, int capacity);

    /**
     * The emmid slot receives category_id from requestBoxSetContent, and the same holds for
     * getBoxSetContentGroup_native below.
     */
    public native int requestBoxSetContent_native(int[] ability_filter, int cnt, String emmid);

    public native int getBoxSetContentGroup_native(int[] ability_filter, int cnt, String emmid,
            MdsBoxSetGroupInfo mdsBoxSetGroupInfo);

    public native int getBoxSetContentResultsCount_native(int group_index);

    public native int getBoxSetContentResultsInfos_native(int group_index, List<MdsBoxSetContentProgram> lst,
            int capacity);

    /* Search API */
    public native int requestSearchSuggestions_native(String keyword, List<String> lst);

    public native int requestSearch_native(String keyword, int[] ability_filter, int cnt);

    public native int getSearchResultsCount_native(int group_index);

    /**
     * Receives the list created in getSearchResultsInfos; entries added here are what the caller
     * gets back.
     */
    public native int getSearchResultsInfos_native(int group_index, List<MdsSearchOndemandInfo> lst, int capacity);

    /* Recommendations API */
    public native int getRecommendGroupCount_native();

    public native int getRecommendGroupInfos_native(List<MdsRecommendGroupInfo> lst, int capacity);

    public native int getRecommendProgramCntByChannel_native(int sid);

    public native int getRecommendProgramInfosByChannel_native(int sid, List<MdsRecommendProgramInfo> lst,
            int capacity);

    public native int getRecommendProgramCntByGroupId_native(String group_id);

    public native int getRecommendProgramInfosByGroupId_native(String group_id, List<MdsRecommendProgramInfo> lst,
            int capacity);

    public native int getRecommendProgramCntByAppId_native(String app_id);

    public native int getRecommendProgramInfosByAppId_native(String app_id, List<MdsRecommendProgramInfo> lst,
            int capacity);

    public native int getAppPackageList_native(List<MdsAppPackageInfo> lst);

    public native String getAuthUrl_native();

    public native String getChannelLogoByProgramid_native(String emmid);

    public native String getBoxSetContentMediumSynopsisDescription_native(String emmid);
}
