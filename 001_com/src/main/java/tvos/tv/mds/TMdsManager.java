package tvos.tv.mds;

import android.content.Context;
import android.os.Message;

import com.ralsadex.tosapi.mds.MdsApi;
import com.ralsadex.tvmanager.listener.THandlerAddCallback;

import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;
import tvos.tv.mds.boxset.MdsBoxSetCategoriesGroupInfo;
import tvos.tv.mds.boxset.MdsBoxSetContentProgram;
import tvos.tv.mds.boxset.MdsBoxSetGroupInfo;
import tvos.tv.mds.boxset.MdsBoxSetListsProgram;
import tvos.tv.mds.moreepisodes.MdsMoreEpisodesGroupInfo;
import tvos.tv.mds.moreepisodes.MdsMoreEpisodesProgram;
import tvos.tv.mds.recommendation.MdsRecommendGroupInfo;
import tvos.tv.mds.recommendation.MdsRecommendProgramInfo;
import tvos.tv.mds.search.MdsSearchOndemandInfo;

/*
 *
 *  MDS manager interface
 *
 *  to get those data from the Micro Data Service
 */
public class TMdsManager implements THandlerAddCallback {

    private static final String TAG = "TMdsManager";

    /**
     * Every query below passes straight through to this MdsApi instance. This class adds only
     * optional debug logging, plus the event forwarding set up in the constructor.
     */
    private MdsApi mMdsApi = null;
    private static volatile TMdsManager sInstance = null;
    private Context mContext = null;

    private MDSEventListener TCLMdsEventListener;
    private TManagerInner mTManager;
    private TEventRegister mTEventRegister;
    /**
     * 0 means the MDS event listener has not been registered yet. Any nonzero value is the id
     * returned by registerEventListener.
     */
    private int mListenerId0 = 0;

    public static TMdsManager getInstance(Context context) {
        
        // Only the context from the first call is kept. Later calls return the existing instance
        // and ignore their argument.
        if (sInstance == null) {

            synchronized (TMdsManager.class)
            {
                if (sInstance == null) {
                    sInstance = new TMdsManager(context);
                }
            }

        }
        return sInstance;
    }
    
    private TMdsManager(Context context) {
        super();
        mContext = context;
        mMdsApi = MdsApi.getInstance();
        
        // Must exist before onHanderAdded runs below, because that call registers this exact
        // listener object.
        TCLMdsEventListener = new MDSEventListener();
        // Must be set before the listener is registered, because onEvent sends every forwarded
        // message through mTManager.
        mTManager = (TManagerInner) TManager.getInstance(context);

        // 14: MDS handler id
        mTManager.addHanderAddedCallback(14, this);      
        // Calls the callback once directly, so the listener is registered even if handler 14 was
        // added before this object asked to be told about it. The mListenerId0 check in
        // onHanderAdded stops a later callback from registering the same listener a second time.
        onHanderAdded(14);

        TUtils.logd(TAG, "TMdsManager context enter TCLMdsEventListener=" + TCLMdsEventListener);
        
    }

    @Override
    public void onHanderAdded(int handlerId) {
        // Fetched lazily and retried on every callback while it is still null. If it is null the
        // first time, a later handler-added callback can still register the listener.
        if (mTEventRegister == null) {
            mTEventRegister = TEventRegister.getInstance();
        }

        if (mTEventRegister != null) {
            // If registration throws, the exception is dropped and mListenerId0 stays 0. The next
            // callback for handler 14 then tries to register again.
            try {

                // 34: MDS event type
                if (handlerId == 14
                        && mListenerId0 == 0) {
                    // Once this stores a nonzero id, repeated callbacks for handler 14 skip
                    // registration.
                    mListenerId0 = mTEventRegister.registerEventListener(
                            34, TCLMdsEventListener);

                    TUtils.logd(TAG, " EventNotify.FVP_MDS_EVENT TCLMdsEventListener="
                            + TCLMdsEventListener + ", mListenerId0=" + mListenerId0);
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * This class never tests these codes itself. onEvent copies param0 into Message.what without
     * any mapping, so code receiving the forwarded message sees the value exactly as the event
     * carried it.
     */
    public class MdsNotify {

        public static final int NOTIFY_MDS_SCH_FINISH                   = 1301;
        public static final int NOTIFY_MDS_DETAILED_SCH_FINISH          = 1302;
        public static final int NOTIFY_MDS_APPLIST_FINISH               = 1303;
        public static final int NOTIFY_MDS_RECOMMEND                    = 1330;
        public static final int NOTIFY_MDS_RECOMMEND_BY_GROUPID         = 1331;
        public static final int NOTIFY_MDS_RECOMMEND_BY_SERVICEID       = 1332;
        public static final int NOTIFY_MDS_SEARCH_FINISH                = 1333;
        public static final int NOTIFY_MDS_IMAGE_PROCESS_END            = 1344;
        public static final int NOTIFY_MDS_SEARCH_SUGGESTION            = 1345;
        public static final int NOTIFY_MDS_NOW_NEXT_FINISH              = 2024;
        public static final int NOTIFY_MDS_RECOMMENDATION_BY_APPID_FINISH = 2025;
        public static final int NOTIFY_MDS_MORE_EPISODES_FINISH         = 2026;
        public static final int NOTIFY_MDS_CP_PLAYER_URL_FINISH         = 2027;
        public static final int NOTIFY_MDS_BOX_SET_CATEGORIES_UPDATED   = 2028;
        public static final int NOTIFY_MDS_BOX_SET_LISTS_FINSH          = 2029;
        public static final int NOTIFY_MDS_BOX_SET_CONTENT_FINSH        = 2030; 
        public static final int NOTIFY_MDS_CLIENT_AUTH_END              = 2031;
        public static final int NOTIFY_MDS_AUTH_URL_CHANGED             = 2033;
        public static final int NOTIFY_MDS_APP_PACKAGE_FINISH           = 2035;
    }

    private class MDSEventListener implements ITypedEventListener {
      /**
        * on Event call back; MDS events are forwarded to the MDS handler
        *
        * @param eventType event type
        * @param param0 message what
        * @param param1 message arg1
        * @param param2 message arg2
        * @param param3 unused
        */
        @Override
        public void onEvent(int eventType, int param0, int param1, int param2, int param3) {
            TUtils.logd(TAG, " onEvent (eventType is " + eventType + ", param0 is " + param0
                    + ", param1 is " + param1 + ", param2 is " + param2 + ")");

            // Only event type 34 is forwarded; any other type is logged above and dropped. param3
            // is never passed on.
            if (34 == eventType) {
                // Message.obtain takes a message from the shared pool. Once it is sent, the
                // message belongs to the handler's queue and must not be changed or reused here.
                Message msg = Message.obtain();

                msg.what = param0;
                msg.arg1 = param1;
                msg.arg2 = param2;

                // Delivered through handler id 14, the same id this class registered for in the
                // constructor.
                mTManager.sendMessage(14, msg);
            }
        }
    }
    
    /* 
     * set/get MDS work mode
     */
    public boolean getMode() {
        boolean ret = false;

        // Checking isDebugEnabled first keeps the stack-trace capture, which walks the whole call
        // stack, out of ordinary calls. Every method below repeats this pattern around its MdsApi
        // call.
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        
        ret = mMdsApi.get_mode();

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ", ret:" + ret);
        }

        return ret;
    }

    public int setMode(boolean mode) {
        // The -1 is always overwritten by the set_mode result, so callers get exactly what MdsApi
        // returns. The same holds for the initial values in the other methods of this class.
        int ret = -1;        

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        ret = mMdsApi.set_mode(mode);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return ret;
    }

    public int deleteCookie() {
        int ret = -1;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        ret = mMdsApi.deleteCookies();

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return ret;
    }


    /*
     * to get the service detail information: channels detail information
     *
     * int serviceIndex: service index
     *
     * Return: MdsServiceInfo: the service detailed information
     */
    public MdsServiceInfo getService(int serviceIndex) {
        MdsServiceInfo info = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        
        // serviceIndex is the same index that getProgramCount and getProgramList take for that
        // service.
        info = mMdsApi.get_service(serviceIndex);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return info;
    }

    /*
     * to get the tv service programs amount by service
     *
     * int serviceIndex: service index
     * long beginSeconds: the start time of you want to search, you should give number of seconds since
     *        January 1, 1970 GM
     * long endSeconds: the end time of you want to search, you should give number of seconds since
     *        January 1, 1970 GMT
     * int schedule: the mSchedule whether you want to check for valid, 0 means all mSchedule(default);
     *        1 means only check valid mSchedule from mds cache
     *
     * Return: int: the tv service programs amount
     *
     */
    public int getProgramCount(int serviceIndex, long beginSeconds, long endSeconds, int schedule) {
        int count = 0;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // Both times are in epoch seconds. For example, a one-day window starting at beginSeconds
        // = 1000 ends at endSeconds = 1000 + 86400 = 87400.
        count = mMdsApi.get_program_count(serviceIndex, beginSeconds, endSeconds, schedule);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ", count=" + count);
        }

        return count;
    }

    /*
     * to get the tv service programs by index
     *
     * int serviceIndex: service index
     * long beginSeconds: the start time of you want to search, you should give number of seconds since January
     *        1, 1970 GMT
     * long endSeconds: the end time of you want to search, you should give number of seconds since January 1,
     *        1970 GMT
     * int offset: first index of the results. 0 is the first elment of the record
     * int count: the number of results to get
     *
     * Return: List MdsProgramInfo: the program detail information list
     *
     */
    public List<MdsProgramInfo> getProgramList(int serviceIndex, long beginSeconds, long endSeconds, int offset, int count) {
        List<MdsProgramInfo> list = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // offset and count page through the same time window. For example, offset 20 with count 10
        // asks for the 21st through 30th programs.
        list = mMdsApi.get_program_list(serviceIndex, beginSeconds, endSeconds, offset, count);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return list;
    }

    public MdsOndemandInfo getProgramOndemand(String programID) {
        MdsOndemandInfo ondemaneinfo = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        ondemaneinfo = mMdsApi.getProgramOndemand(programID);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return ondemaneinfo;
    }

    public MdsDetailInfo getDetailProgram(String programID) {
        MdsDetailInfo detailinfo = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        detailinfo = mMdsApi.getDetailProgram(programID);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return detailinfo;
    }

    public String getProgramShortSynopsisDescription(String programID) {
        String description = "";

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        description = mMdsApi.getProgramShortSynopsisDescription(programID);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return description;
    }

    public String getProgramMediumSynopsisDescription(String programID) {
        String description = "";

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        description = mMdsApi.getProgramMediumSynopsisDescription(programID);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return description;
    }

    public String getProgramLongSynopsisDescription(String programID) {
        String description = "";

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        description = mMdsApi.getProgramLongSynopsisDescription(programID);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return description;
    }

    public int getNowAndNextProgramCount(int serviceIndex, int schedule) {
        int count = 0;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        count = mMdsApi.getNowAndNextProgramCount(serviceIndex, schedule);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ", count = " + count);
        }

        return count;
    }

    public List<MdsProgramInfo> getNowAndNextProgramList(int offset, int count, int schedule){
        List<MdsProgramInfo> list = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // offset is the service's offset in the service list (the serviceIndex of
        // getNowAndNextProgramCount); schedule goes to from and count to capacity, as there.
        list = mMdsApi.getNowAndNextProgramList(offset, schedule, count);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return list;
    }

    public MdsRestartInfo getRestartInfo(String programId) {
        MdsRestartInfo restartInfo = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        restartInfo = mMdsApi.getRestartInfo(programId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return restartInfo;
    }

    /*
     * to get the thumbnail path by given url
     *
     * String url: the image url
     * int imageGroupId: image group id
     *
     * Return: String image filename
     *
     */
    public String getImage(String url, int imageGroupId) {
        String filename = "";

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // Both the url and the imageGroupId go to MdsApi unchanged. The initial empty string is
        // always replaced by its result.
        filename = mMdsApi.getImage(url, imageGroupId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return filename;
    }

    /*
     * /////////////////////////////for applications begin
     */
    /*
     * Get Application launcher URL from MDS
     */
    public String getLaucherUrl(MdsLocationType type, String uri) {
        String laucherUrl = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // The type and uri pair passed here is the same pair that getAppList takes.
        laucherUrl = mMdsApi.getLaucherUrl(type, uri);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return laucherUrl;
    }

    /*
     *  * Get quick launch APP information from MDS.
     */
    public MdsApplicationInfo getQuicklaunchApp() {
        MdsApplicationInfo MdsApplicationInfo = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        MdsApplicationInfo = mMdsApi.getQuicklaunchApp();

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return MdsApplicationInfo;
    }

    /*
     * Get APP group information from MDS.
     */
    public List<MdsAppGroupInfo> getAppGroupList(MdsLocationType type, int[] groupId) {
        List<MdsAppGroupInfo> list = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // groupId is passed as an array, so one call can name several groups at once.
        list = mMdsApi.getAppGroupList(type, groupId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /*
     * Get APP information from MDS.
     */
    public List<MdsApplicationInfo> getAppList(MdsLocationType type, String uri) {
        List<MdsApplicationInfo> lists = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        lists = mMdsApi.getAppList(type, uri);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return lists;
    }

    public List<MdsAppPackageInfo> getAppPackageLists() {
        List<MdsAppPackageInfo> lists = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        lists = mMdsApi.getAppPackageLists();

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return lists;
    }

    /*
     * ///////////////////////////////////for applications end
     */

    /*******
     * For more episodes
     ******************************************************************/
    /**
     * sent request for more episodes
     * 
     * @param programId programId to request
     * @param fields meta category of the response
     * @return request id. <0 means fail.
     */
    public int requestMoreEpisodes(String programId, int[] fields) {
        int requestID = 0;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // The returned id is what getMoreEpisodesResultsCount and getMoreEpisodesResultsInfos take
        // as requestId. A negative id marks a failed request and has no results to fetch.
        requestID = mMdsApi.requestMoreEpisodes(programId, fields);
        
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return requestID;
    }

    /**
     * more episodesgroup
     * 
     * @param reserve
     * @return group of more episodes program.
     */
    public MdsMoreEpisodesGroupInfo getMoreEpisodesGroup(String reserve,
            int[] field) {

        MdsMoreEpisodesGroupInfo moreEpisodesInfo = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        moreEpisodesInfo = mMdsApi.getMoreEpisodesGroup(reserve, field);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return moreEpisodesInfo;
    }

    /**
     * get result count of request
     * 
     * @param requestId request id
     * 
     * @return the count of the result
     */
    public int getMoreEpisodesResultsCount(int requestId) {
        int resultCount = 0;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        resultCount = mMdsApi.getMoreEpisodesResultsCount(requestId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return resultCount;
    }

    /**
     * get result information
     * 
     * @param requestId request id
     * @param offset start index
     * 
     * @return result information
     */
    public List<MdsMoreEpisodesProgram> getMoreEpisodesResultsInfos(int requestId,
            int offset) {
        List<MdsMoreEpisodesProgram> moreEpisodesProgramList = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // offset is a start index into the results whose total getMoreEpisodesResultsCount reports
        // for the same requestId.
        moreEpisodesProgramList = mMdsApi.getMoreEpisodesResultsInfos(requestId, offset);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return moreEpisodesProgramList;
    }

    /*******
     * End for more episodes
     ******************************************************************/

    /*******
     * For Box set
     ******************************************************************/
    /**
     * get box set categories groups total count
     * 
     * @param region - region spec
     * @return - total count of box set categories
     */
    public int getBoxSetCategoriesGroupCount(int[] region) {
        int count = 0;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // The region passed here selects which categories are counted.
        // getBoxSetCategoriesGroupInfos takes no region, only an offset.
        count = mMdsApi.getBoxSetCategoriesGroupCount(region);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return count;
    }

    /**
     * get all box set categories group info list
     * 
     * @param offset - offset of categories in total count
     * @return list of box set categories group info
     */
    public List<MdsBoxSetCategoriesGroupInfo> getBoxSetCategoriesGroupInfos(
            int offset) {
        List<MdsBoxSetCategoriesGroupInfo> list = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // offset is a start index into the categories counted by getBoxSetCategoriesGroupCount.
        list = mMdsApi.getBoxSetCategoriesGroupInfos(offset);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /**
     * send request for box set lists of certain group
     * 
     * @param region - region spec
     * @param group_id - [in] id of box set group
     * @return request id. <0 means fail.
     */
    public int requestBoxSetLists(int[] region, String group_id) {
        int requestId = 0;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // The returned id keys getBoxSetListsResultsCount and getBoxSetListsResultsInfos.
        // getBoxSetListsGroup is looked up by region and group_id instead.
        requestId = mMdsApi.requestBoxSetLists(region, group_id);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return requestId;
    }

    /**
     * get group info of box set lists
     * 
     * @param region - region spec
     * @param group_id - [in] id of box set group
     * @return group info of box set lists
     */
    public MdsBoxSetGroupInfo getBoxSetListsGroup(int[] region, String group_id) {
        MdsBoxSetGroupInfo boxSetGroupInfo = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // Takes the same region and group_id that were passed to requestBoxSetLists, not the
        // request id.
        boxSetGroupInfo = mMdsApi.getBoxSetListsGroup(region, group_id);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return boxSetGroupInfo;
    }

    /**
     * get total count of box set lists
     * 
     * @param requestId - request id
     * @return total count of box set lists
     */
    public int getBoxSetListsResultsCount(int requestId) {
        int count = 0;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        count = mMdsApi.getBoxSetListsResultsCount(requestId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return count;
    }

    /**
     * get results info of box set lists
     * 
     * @param requestId - request id
     * @param offset - offset in total count
     * @return list of box set lists
     */
    public List<MdsBoxSetListsProgram> getBoxSetListsResultsInfos(int requestId,
            int offset) {
        List<MdsBoxSetListsProgram> list = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // offset is a start index into the lists counted by getBoxSetListsResultsCount for the
        // same requestId.
        list = mMdsApi.getBoxSetListsResultsInfos(requestId, offset);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /**
     * send request for box set content of certain lists program id
     * 
     * @param programid
     * @param region
     * @return request id. <0 means fail.
     */
    public int requestBoxSetContent(String programid, int[] region) {
        int requestId = 0;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // Note that the argument order is programid then region, the reverse of
        // requestBoxSetLists. The returned id keys getBoxSetContentResultsCount and
        // getBoxSetContentResultsInfos.
        requestId = mMdsApi.requestBoxSetContent(programid, region);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return requestId;
    }

    /**
     * get group info of box set content
     * 
     * @param programid
     * @param region
     * @return group info of box set content
     */
    public MdsBoxSetGroupInfo getBoxSetContentGroup(String programid, int[] region) {
        MdsBoxSetGroupInfo boxSetGroupInfo = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // Looked up by programid and region, in the same order as requestBoxSetContent.
        boxSetGroupInfo = mMdsApi.getBoxSetContentGroup(programid, region);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return boxSetGroupInfo;
    }

    /**
     * get total count of box set content
     * 
     * @param requestId
     * @return total count of box set content
     */
    public int getBoxSetContentResultsCount(int requestId) {
        int count = 0;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        count = mMdsApi.getBoxSetContentResultsCount(requestId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return count;
    }

    /**
     * get results info of box set content
     * 
     * @param requestId
     * @param offset
     * @return list of box set content
     */
    public List<MdsBoxSetContentProgram> getBoxSetContentResultsInfos(
            int requestId, int offset) {
        List<MdsBoxSetContentProgram> boxSetContentList = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // offset is a start index into the content counted by getBoxSetContentResultsCount for the
        // same requestId.
        boxSetContentList = mMdsApi.getBoxSetContentResultsInfos(requestId, offset);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return boxSetContentList;
    }

    /*******
     * End for Box Set\
     ******************************************************************/

    /*******
     * for Search\
     ******************************************************************/
    /**
     * send request for search suggestions
     * 
     * @param keyword
     * @return search suggestions
     */
    public List<String> requestSearchSuggestions(String keyword) {
        List<String> list = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // Unlike the other request methods, this returns the suggestion list itself rather than a
        // request id.
        list = mMdsApi.requestSearchSuggestions(keyword);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /**
     * send request for search
     * 
     * @param keyword
     * @param field
     * @return request id
     */
    public int requestSearch(String keyword, int[] field) {
        int requestId = 0;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // The returned id is what getSearchResultsCount and getSearchResultsInfos take as
        // requestId.
        requestId = mMdsApi.requestSearch(keyword, field);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return requestId;
    }

    /**
     * get result count of request
     * 
     * @param requestId
     * @return the count of the result
     */
    public int getSearchResultsCount(int requestId) {
        int count = 0;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        count = mMdsApi.getSearchResultsCount(requestId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ", count=" + count);
        }

        return count;
    }

    /**
     * get result information
     * 
     * @param requestId request id
     * @param offset start index
     * 
     * @return result information
     */
    public List<MdsSearchOndemandInfo> getSearchResultsInfos(int requestId,
            int offset) {
        List<MdsSearchOndemandInfo> list = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // offset is a start index into the results counted by getSearchResultsCount for the same
        // requestId.
        list = mMdsApi.getSearchResultsInfos(requestId, offset);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ", infoslist=" + list.size());
        }

        return list;
    }

    /*******
     * End for Search
     ******************************************************************/

    /*******
     * for Recommendation begin
     ******************************************************************/
    /**
     * get recommend group count
     * 
     * @return group count
     */
    public int getRecommendGroupCount() {
        int count = 0;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        count = mMdsApi.getRecommendGroupCount();

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return count;
    }

    /**
     * Obtains the recommend group info list
     * 
     * @param offset start index
     * 
     * @return group info list
     */
    public List<MdsRecommendGroupInfo> getRecommendGroupInfos(int offset) {
        List<MdsRecommendGroupInfo> list = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // offset is a start index into the groups counted by getRecommendGroupCount.
        list = mMdsApi.getRecommendGroupInfos(offset);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /**
     * get recommend program count of the service (channel)
     * 
     * @param serviceIndex
     * 
     * @return recommend program count
     */
    public int getRecommendProgramCntByChannel(int serviceIndex) {
        int count = 0;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        count = mMdsApi.getRecommendProgramCntByChannel(serviceIndex);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return count;
    }

    /**
     * Obtains recommend program info list of the service
     * 
     * @param serviceIndex service to get info
     * @param offset start index
     * 
     * @return recommend info list of the service
     */
    public List<MdsRecommendProgramInfo> getRecommendProgramInfosByChannel(int serviceIndex,
            int offset) {
        List<MdsRecommendProgramInfo> list = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // offset is a start index into the programs counted by getRecommendProgramCntByChannel for
        // the same serviceIndex.
        list = mMdsApi.getRecommendProgramInfosByChannel(serviceIndex, offset);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /**
     * get recommend program count of the group
     * 
     * @param groupId
     * @return recommend program count
     */
    public int getRecommendProgramCntByGroupId(String groupId) {
        int count = 0;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        count = mMdsApi.getRecommendProgramCntByGroupId(groupId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return count;
    }

    /**
     * Obtains recommend info list
     * 
     * @param groupId group id
     * @param offset start index
     * @return recommend info list
     */
    public List<MdsRecommendProgramInfo> getRecommendProgramInfosByGroupId(
            String groupId, int offset) {
        List<MdsRecommendProgramInfo> list = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // offset is a start index into the programs counted by getRecommendProgramCntByGroupId for
        // the same groupId.
        list = mMdsApi.getRecommendProgramInfosByGroupId(groupId, offset);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /**
     * get recommend program count of the application
     * 
     * @param appId
     * @return recommend program count
     */
    public int getRecommendProgramCntByAppId(String appId) {
        int count = 0;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        count = mMdsApi.getRecommendProgramCntByAppId(appId);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return count;
    }

    /**
     * Obtains recommend program info list of the application
     * 
     * @param appId application id
     *            (http://developer.android.com/reference/android/content/pm/PackageItemInfo
     *            .html#packageName)
     * @param offset start index
     * @return recommend info list of the application
     */
    public List<MdsRecommendProgramInfo> getRecommendProgramInfosByAppId(String appId,
            int offset) {
        List<MdsRecommendProgramInfo> list = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // offset is a start index into the programs counted by getRecommendProgramCntByAppId for
        // the same appId.
        list = mMdsApi.getRecommendProgramInfosByAppId(appId, offset);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return list;
    }

    /*******
     * for IPTV auth begin
     ******************************************************************/
    public String getAuthUrl() {

        String url = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        url = mMdsApi.getAuthUrl();

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return url;
    };

    /*******
     * for IPTV auth end
     ******************************************************************/

    /**
     * Obtains channel logo URI string of the program
     * 
     * @param id program id
     * @return channel logo url
     */
    public String getChannelLogoByProgramid(String id) {
        String url = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        url = mMdsApi.getChannelLogoByProgramid(id);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return url;
    }

    /**
     * Obtains synopsis description of the specified program id
     * 
     * @param programid program id
     * @return synopsis description
     */
    public String getBoxSetContentMediumSynopsisDescription(String programid) {
        String description = "";

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        // Unlike getProgramMediumSynopsisDescription, this is meant for ids from box set content
        // results, though both take a plain program id string.
        description = mMdsApi.getBoxSetContentMediumSynopsisDescription(programid);

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }

        return description;
    }
}
