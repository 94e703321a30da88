/*
 * Wraps the TV channel database and the lower-level channel, video and tuner APIs behind one
 * process-wide instance. Channel queries are built as selection strings limited to the current
 * tuner's delivery type, run through TChannelManager, and the TVService rows that come back are
 * copied into ProgramInfo objects for callers. Booking reminders travel the other way:
 * ScheduleInfo enums are packed into ScheduleRemindInfo as ordinal bytes, and codes read back are
 * mapped to enums by indexing values(). Most of the remaining methods pass straight through to
 * TvChannelApi or TvVideoApi. All collaborators are fetched once in the constructor and shared by
 * every later call.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.ENTCLChannelSelectMode;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLBookingMode;
import com.ralsadex.tvmanager.vo.EnTCLBookingRepeatMode;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLDtvSSMode;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvmanager.vo.ScheduleInfo;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;
import com.ralsadex.utility.property.PropertyImpl;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.channel.TChannelManager;
import tvos.tv.channel.TSelection;
import tvos.tv.channel.TVService;
import tvos.tv.channel.utils.TListIterator;
import tvos.tv.common.ProgramInfoInner;
import tvos.tv.impl.TManagerInner;

public class TTvChannelManager {
    private static final String TAG = "TTvChannelManager";
    /**
     * Volatile, so a thread that sees a non-null instance outside the lock also sees its fully
     * built fields.
     */
    private static volatile TTvChannelManager sInstance = null;
    private Context mContext;
    private ITclTvService mService;
    private Tuner mTuner;
    private TChannelManager mTChannelManager;
    private ITvChannelProxy mIChannelProxy;
    private TvPlayerProxy tvPlayerProxy;
    private PropertyImpl mProperty;
    private TManagerInner mTManager;
    private TvVideoApi mTvVideoApi;
    private TvChannelApi mTvChannelApi;
    private TSelection mTSelection;
    /**
     * The order matters: mTManager must exist before the tv service and channel manager are read
     * from it, and mTChannelManager must be set before the selection is created at the end.
     */
    private TTvChannelManager(Context context) {
        mContext = context;
        mTManager = (TManagerInner) TManager.getInstance(context);
        mService = mTManager.getTvService();
        mProperty = PropertyImpl.getInstance(context);
        mTuner = Tuner.getInstance();
        mTChannelManager = mTManager.getChannelManager();
        // The channel proxy and the player proxy are only fetched when the tv service is
        // available. A RemoteException leaves both null, and the constructor carries on.
        if(mService != null) {
            try {
                mIChannelProxy = mService.getTvChannelProxy();
                tvPlayerProxy = TvPlayerProxy.getInstance(context);
            } catch (RemoteException e) {
            }
        }
        mTvVideoApi = TvVideoApi.getInstance();
        mTvChannelApi = TvChannelApi.getInstance();
        // This one selection object is reused by selectProgram for every channel switch.
        mTSelection = mTChannelManager.createSelection();
    }
    /**
     * Notification codes for when a booking starts or ends, either for playback or for recording.
     * The four values run in order from 1057 to 1060.
     */
    public class BookNotify
    {
        public final static int NOTIFY_BOOKING_PLAY_START = 1057;
        public final static int NOTIFY_BOOKING_PLAY_END = 1058;
        public final static int NOTIFY_BOOKING_RECORD_START = 1059;
        public final static int NOTIFY_BOOKING_RECORD_END = 1060;
    }
    /**
     * Lazy singleton with double-checked locking. The context given on the first call is the one
     * kept, and contexts passed on later calls are ignored.
     */
    public static TTvChannelManager getInstance(Context context){
        if (sInstance== null) {
            synchronized (TTvChannelManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvChannelManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns -1 when no service is playing, so callers can tell that case apart from a real
     * channel number.
     */
    public int getCurrentChannelNumber() {
        TVService service = mTChannelManager.getCurrentService();
        return service != null ? service.getNumber() : -1;
    }
    
    /**
     * Produces "delivery_type=<tuner> and " with a trailing " and ", so every caller must append a
     * further condition. For example, tuner value 2 followed by "number=?" gives "delivery_type=2
     * and number=?".
     */
    private String getCurrentTunerSelection() {
        StringBuilder builder = new StringBuilder();
        builder.append("delivery_type").append("=").append(mTuner.getTuner()).append(" and ");
        return builder.toString();
    }

    /**
     * The service with that channel number on the current tuner, read from the chip by its id;
     * null when the number is not in the list.
     */
    private TVService getServiceByNumber(int number) {
        TListIterator<TVService> listIterator = mTChannelManager.queryTVServices(
                getCurrentTunerSelection() + "number=?", new String[] {String.valueOf(number)}, null);
        // When several rows share a number on this tuner, only the first row the iterator returns
        // is used.
        if (listIterator != null && listIterator.hasNext()) {
            return mTChannelManager.getService(listIterator.next().getChannelId());
        }
        return null;
    }

    /**
     * The result is whatever TvChannelApi reports for the analogue tuner. The log lines around the
     * call run only when debug logging is enabled.
     */
    public int atvGetCurrentFrequency() {
        int ret = 110;
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        ret = mTvChannelApi.getAtvFrequcy();
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret); 
        }
        return ret;
    }

    public int dtvGetCurrentFrequency() {
        int ret = 0;
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret); 
        }
        return ret;
    }

    /**
     * Applies the standard to the currently playing service only. It returns true even when no
     * service is current and nothing was changed.
     */
    public boolean setVideoStandard(EnTCLVideoStandard videoStandard) {
        boolean ret = false;
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        TVService service = mTChannelManager.getCurrentService();
        if (service != null) {
            service.setVideoStandard(videoStandard);
        }
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        return true;
    }

    /**
     * Falls back to EN_TCL_PAL_BGHI when no service is current.
     */
    public EnTCLVideoStandard getVideoStandard() {
        EnTCLVideoStandard ret = EnTCLVideoStandard.EN_TCL_PAL_BGHI;
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        TVService service = mTChannelManager.getCurrentService();
        if (service != null) {
            ret = service.getVideoStandard();
        }
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret); 
        }
        return ret;
    }

    /**
     * Acts like setVideoStandard: it changes only the current service and returns true in every
     * case.
     */
    public boolean setAudioStandard(EnTCLAudioStandard audioStandard) {
        boolean ret = false;
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        TVService service = mTChannelManager.getCurrentService();
        if (service != null) {
            service.setAudioStandard(audioStandard);
        }
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        return true;
    }

    /**
     * Falls back to EN_TCL_BG when no service is current.
     */
    public EnTCLAudioStandard getAudioStandard() {
        EnTCLAudioStandard ret = EnTCLAudioStandard.EN_TCL_BG;
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        TVService service = mTChannelManager.getCurrentService();
        if (service != null) {
            ret = service.getAudioStandard();
        }
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret); 
        }
        return ret;
    }

    public boolean programUp() {
        return false;
    }

    public boolean programDown() {
        return false;
    }

    public boolean programReturn() {
        return false;
    }

    /**
     * Builds a selection with the number written in directly and no placeholders. For example, n=5
     * and a service type with ordinal 1 give "delivery_type=T and number=5 and service_type=1",
     * where T is the current tuner. It returns the result of selectService, or false when nothing
     * matches.
     */
    public boolean selectProgram(int n, EnTCLMemberServiceType serviceType) {
        boolean ret = false;
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",number=" + n + ",serviceType=" + serviceType); 
        }
        StringBuilder builder = new StringBuilder();
        builder.append(getCurrentTunerSelection());
        builder.append("number").append("=").append(n);
        // With a null service type, only the number and tuner are used, so a service of any type
        // with that number can be picked.
        if (serviceType != null) {
            builder.append(" and ");
            builder.append("service_type").append("=").append(serviceType.ordinal());
        }
        TVService service = null;
        
        TListIterator<TVService> listIterator = mTChannelManager.queryTVServices(builder.toString(), null, null);
        if (listIterator != null) {
            // Only the first match is selected, even if there are more.
            if (listIterator.hasNext()) {
                service = listIterator.next();
                ret = mTSelection.selectService(service);
            }
        }
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        return ret;
    }

    /**
     * Returns null when no service is current, because innerService2Outer maps null to null.
     */
    public ProgramInfo getCurrentProgramInfo() {
        ProgramInfo ret = null;
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        TVService service = mTChannelManager.getCurrentService();
        ret = innerService2Outer(service);
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret); 
        }
        return ret;
    }

    /**
     * Looks up by channel number on the current tuner only. It returns null when the number is not
     * in the list.
     */
    public ProgramInfo getProgramInfoByIndex(int channelNumber,
            String serviceType) {
        TVService service = getServiceByNumber(channelNumber);
        ProgramInfo info = innerService2Outer(service);
        return info;
    }

    public List<ProgramInfo> getChannelList(EnTCLInputSource srcType) {
        TUtils.logd(TAG, "getChannelList(" + srcType + "),by input source not implemented");
        return null;
    }
    
    /**
     * Skipped channels are included only for EN_CHANNEL_ALL_COMPLETE. Every other list type leaves
     * them out.
     */
    public List<ProgramInfo> getChannelList(EnTCLChanelListType type) {
        boolean hasSkipped = type == EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE;
        return getChannelList(type,hasSkipped);
    }

    /**
     * Returns an empty list, never null, when the query finds nothing or the iterator is null.
     */
    public List<ProgramInfo> getChannelList(EnTCLChanelListType type, boolean hasSkipped) {
        List<ProgramInfo> infos = new ArrayList<ProgramInfo>();
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",type=" + type + ",hasSkipped=" + hasSkipped); 
        }
        
        // EN_CHANNEL_ALL_COMPLETE is treated as EN_CHANNEL_ALL with skipped channels included.
        // This wins over the hasSkipped argument, even when the caller passed false.
        if (type == EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE) {
            type = EnTCLChanelListType.EN_CHANNEL_ALL;
            hasSkipped = true;
        }
        String selection = "";
        String []values = null;
        selection += getCurrentTunerSelection();
        selection +=  "service_type" + "=?";
        
        // The values are service-type codes that match the ordinals selectProgram writes into
        // service_type. ALL covers codes 0 to 3, DIGINAL covers 1 to 3, ANALOGUE is 0 and RADIO is
        // 2.
        if (EnTCLChanelListType.EN_CHANNEL_ALL == type) {
            values = new String[]{"0", "1", "2", "3"};
        } else if (EnTCLChanelListType.EN_CHANNEL_DIGINAL == type) {
            values = new String[]{"1", "2", "3"};
        } else if (EnTCLChanelListType.EN_CHANNEL_ANALOGUE == type) {
            values = new String[]{"0"};
        } else if (EnTCLChanelListType.EN_CHANNEL_RADIO == type) {
            values = new String[]{"2"};
        } else if (EnTCLChanelListType.EN_CHANNEL_FAVORITES == type) {
            // The favorites list drops the service_type condition and its bound values. It filters
            // by the favorite flag on the current tuner instead.
            selection = "";
            selection += getCurrentTunerSelection();
            values = null;
            selection +=  "favorite" + "=true";
        }
        
        // Appended last, so it applies to every list type. For example, ANALOGUE without skipped
        // channels gives "delivery_type=T and service_type=? and skipped=false".
        if (!hasSkipped) {
            selection += " and " + "skipped" +"=false";
        }
        
        // Rows are converted in the order the query returns them.
        TListIterator<TVService> listIterator = mTChannelManager.queryTVServices(selection, values, null);
        if (listIterator != null) {
            while (listIterator.hasNext()) {
                TVService service = listIterator.next();
                ProgramInfo info = innerService2Outer(service);
                infos.add(info);
            }
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return infos;
    }

    public boolean updatePrograms() {
        return false;
    }

    /**
     * Both numbers must resolve on the current tuner. If either is missing, nothing is moved and
     * the method returns false.
     */
    public boolean moveProgram(int channelNumberA, int channelNumberB) {
        boolean ret = false;
        
        TVService serviceA = getServiceByNumber(channelNumberA);
        TVService serviceB = getServiceByNumber(channelNumberB);
        if (serviceB != null && serviceA != null) {
            ret = mTChannelManager.moveService(serviceA, serviceB, true);
        }
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        return ret;
    }

    /**
     * Like moveProgram, this needs both services to exist and returns false if either number is
     * unknown.
     */
    public boolean swapProgram(int channelNumberA, int channelNumberB) {
        boolean ret = false;
        TVService serviceA = getServiceByNumber(channelNumberA);
        TVService serviceB = getServiceByNumber(channelNumberB);
        if (serviceB != null && serviceA != null) {
            ret = mTChannelManager.swapService(serviceA, serviceB);
        }
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        return ret;
    }

    /**
     * Returns true in every case, including an unknown channel number or an action that matches no
     * branch. Callers cannot use the result to tell whether anything was stored.
     */
    public boolean setProgramAttribute(EnTCLProgramAtrribute action,
            int channelNumber, boolean value) {
        
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",action:" + action + "(" + channelNumber + "," + value + ")"); 
        }
        
        TVService service = getServiceByNumber(channelNumber);
        if (service != null) {
            boolean needSave = false;
            if (action == EnTCLProgramAtrribute.EN_TCL_FAVORITE) {
                service.setFavorite(value);
                needSave = true;
            } else if (action == EnTCLProgramAtrribute.EN_TCL_LOCK) {
                service.setLocked(value);
                needSave = true;
            } else if (action == EnTCLProgramAtrribute.EN_TCL_SKIP) {
                service.setSkipped(value);
                needSave = true;
            } else if (action == EnTCLProgramAtrribute.EN_TCL_DELETE) {
                service.setDeleted(value);
                needSave = true;
            } else if (action == EnTCLProgramAtrribute.EN_TCL_HIDE) {
                service.setSkipped(value);
                needSave = true;
            }
            // The service is saved only when one of the listed actions was applied, so unknown
            // actions write nothing.
            if (needSave) {
                mTChannelManager.saveService(service);
            }
        }
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        return true;
    }

    /**
     * The result is the outcome of saveService, or false when no service has that number on the
     * current tuner.
     */
    public boolean setProgramName(EnTCLMemberServiceType serviceType, int number, String name) {
        boolean ret = false;
        TVService service = getServiceByNumber(number);
        if (service != null) {
            service.setName(name);
            ret = mTChannelManager.saveService(service);
        }
        return ret;
    }

    /**
     * serviceType must not be null, because its ordinal is written straight into the selection.
     * The count is limited to the current tuner.
     */
    public int getProgramCount(EnTCLMemberServiceType serviceType) {
        int ret = 0;
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",serviceType=" + serviceType); 
        }
        StringBuilder builder = new StringBuilder();
        builder.append(getCurrentTunerSelection());
        builder.append("service_type").append("=").append(serviceType.ordinal());
        
        ret = mTChannelManager.queryTVServiceCount(builder.toString(), null);
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret); 
        }
        return ret;
    }

    public boolean saveAtvProgram(int programNumber) {
        boolean ret = false;
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret); 
        }
        return ret;
    }

    public boolean setChannelChangeFreezeMode(boolean freeze) {
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        return true;
    }

    /**
     * Returns false when no service is current.
     */
    public boolean isAftEnabled() {
        boolean ret = false;
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName()); 
        }
        TVService service = mTChannelManager.getCurrentService();
        if (service != null) {
            ret = service.isAftEnabled();
        }
        if (TUtils.isDebugEnabled()) { 
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret); 
        }
        return ret;
    }

    /**
     * Reads live signal data through the player proxy.
     */
    public DtvProgramSignalInfo getCurrentSignalInfo() {
        DtvProgramSignalInfo ret = null;
        try {
            ret = tvPlayerProxy.getCurrentSignalInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
            ret = new DtvProgramSignalInfo();
            ret.signalquality = 50;
            ret.signalStrength = 50;
            ret.is_subtitle_on = 0;
            ret.is_teletext_on = 0;
        }
        return ret;
    }

    /**
     * Passes straight through, so the mux info is whatever TvChannelApi returns.
     */
    public DvbMuxInfo getCurrentMuxInfo() {
        DvbMuxInfo ret = null;
        ret = mTvChannelApi.getCurrentMuxInfo();
        return ret;
    }

    public boolean changeToFirstService() {
        boolean ret = false;
        TUtils.logd(TAG, "!!!!!!!!!!!!!!!!!!!!!! changeToFirstService. do not supported");
        return ret;
    }

    public boolean clearDtvChannelList() {
        return false;
    }

    @Deprecated
    public boolean addDtvCurProgramInfoItem(int channelNum) {
        return false;
    }

    @Deprecated
    public boolean addDtvDVBMuxInfoItem(int TSId, int lcn, int major, int minor,
            int fre, int midulation, int symbol, String strguardinterval) {
        return false;
    }

    @Deprecated
    public boolean addDtvNITMainFreqInfoItem(int TSId, int fre, int midulation,
            int symbol) {
        return false;
    }

    @Deprecated
    public boolean addDtvProgramerInfoItem(int PID, int serviceId, int programNum,
            int SubProgramNum, int ChannelID, int SubChannelID, int PcrPid, String name,
            int videoGenre, String audiolanguageone, String audiolanguagetwo) {
        return false;
    }

    @Deprecated
    public boolean addDTMBCurProgramInfoItem(int channelNum) {
        return false;
    }

    @Deprecated
    public boolean addDTMBDVBMuxInfoItem(int TSId, int lcn, int major, int minor,
            int fre, int midulation, int symbol, String strguardinterval) {
        return false;
    }

    @Deprecated
    public boolean addDTMBNITMainFreqInfoItem(int TSId, int fre, int midulation,
            int symbol) {
        return false;
    }

    @Deprecated
    public boolean addDTMBProgramerInfoItem(int PID, int serviceId, int programNum,
            int SubProgramNum, int ChannelID, int SubChannelID, int PcrPid, String name,
            int videoGenre, String audiolanguageone, String audiolanguagetwo) {
        return false;
    }

    /**
     * Converts each ScheduleRemindInfo into a ScheduleInfo, keeping the order of the API's list.
     */
    public List<ScheduleInfo> getBookingRemindList() {
        List<ScheduleInfo> scheduleList = new ArrayList<ScheduleInfo>();
        List<ScheduleRemindInfo> infoList = new ArrayList<ScheduleRemindInfo>();
        infoList = mTvChannelApi.getScheduleList();
        // An empty schedule list gives null rather than an empty list, so callers must check for
        // null.
        if (infoList.size() > 0) {
            int size = infoList.size();
            for(int i = 0; i < size; i++) {
                ScheduleInfo info = new ScheduleInfo();
                // The stored byte codes are used as indexes into each enum's values(). A code
                // outside the enum's range throws ArrayIndexOutOfBoundsException.
                info.bookingMode = EnTCLBookingMode.values()[infoList.get(i).getBookingMode()];
                info.bookingRepeatMode = EnTCLBookingRepeatMode.values()[infoList.get(i).getBookingRepeatMode()];
                info.channelName = infoList.get(i).getChannelName();
                info.channelNum= infoList.get(i).getChannelNum();
                info.duration = infoList.get(i).getDuration();
                info.programTitle = infoList.get(i).getProgramTitle();
                info.scheduleId = infoList.get(i).getScheduleId();
                info.serviceType = EnTCLMemberServiceType.values()[infoList.get(i).getServiceType()];
                info.startTimeYear = infoList.get(i).getStartTimeYear();
                info.startTimeMonth = infoList.get(i).getStartTimeMonth();
                info.startTimeDay = infoList.get(i).getStartTimeDay();
                info.startTimeHour = infoList.get(i).getStartTimeHour();
                info.startTimeMinute = infoList.get(i).getStartTimeMinute();
                info.startTimeSecond = infoList.get(i).getStartTimeSecond();
                info.weekday = infoList.get(i).getWeekDay();
                info.tunerMode = EnTCLDtvType.values()[infoList.get(i).getTunerMode()];
                info.channelIndex = infoList.get(i).getChannelIndex();
                scheduleList.add(info);
            }
            return scheduleList;
        } else {
            TUtils.logd(TAG, "==getBookingRemindEvents() fail=======");
            return null;
        }
    }

    /**
     * Packs every ScheduleInfo field into a ScheduleRemindInfo, and each enum is stored as its
     * ordinal cast to a byte. bookingMode, bookingRepeatMode, serviceType and tunerMode must all
     * be non-null. The int returned is the API's result, passed through unchanged.
     */
    public int addBookingRemindItem(ScheduleInfo scheduleInfo) {
        ScheduleRemindInfo info = new ScheduleRemindInfo();
        info.setBookingMode((byte) scheduleInfo.bookingMode.ordinal());
        info.setBookingRepeatMode((byte) scheduleInfo.bookingRepeatMode.ordinal());
        info.setChannelName(scheduleInfo.channelName);
        info.setChannelNum(scheduleInfo.channelNum);
        info.setDuration(scheduleInfo.duration);
        info.setProgramTitle(scheduleInfo.programTitle);
        info.setScheduleId(scheduleInfo.scheduleId);
        info.setServiceType((byte) scheduleInfo.serviceType.ordinal());
        info.setStartTimeDay(scheduleInfo.startTimeDay);
        info.setStartTimeHour(scheduleInfo.startTimeHour);
        info.setStartTimeMinute(scheduleInfo.startTimeMinute);
        info.setStartTimeMonth(scheduleInfo.startTimeMonth);
        info.setStartTimeSecond(scheduleInfo.startTimeSecond);
        info.setWeekDay(scheduleInfo.weekday);
        info.setStartTimeYear(scheduleInfo.startTimeYear);
        info.setTunerMode((byte) scheduleInfo.tunerMode.ordinal());
        info.setChannelIndex(scheduleInfo.channelIndex);
        return mTvChannelApi.addBookingRemindItem(info);
    }

    /**
     * Packs the fields exactly as addBookingRemindItem does, so the two must be changed together.
     * The item to replace is identified by the API, using the fields it is given.
     */
    public int replaceBookingRemindItem(ScheduleInfo scheduleInfo) {
        ScheduleRemindInfo info = new ScheduleRemindInfo();
        info.setBookingMode((byte) scheduleInfo.bookingMode.ordinal());
        info.setBookingRepeatMode((byte) scheduleInfo.bookingRepeatMode.ordinal());
        info.setChannelName(scheduleInfo.channelName);
        info.setChannelNum(scheduleInfo.channelNum);
        info.setDuration(scheduleInfo.duration);
        info.setProgramTitle(scheduleInfo.programTitle);
        info.setScheduleId(scheduleInfo.scheduleId);
        info.setServiceType((byte) scheduleInfo.serviceType.ordinal());
        info.setStartTimeDay(scheduleInfo.startTimeDay);
        info.setStartTimeHour(scheduleInfo.startTimeHour);
        info.setStartTimeMinute(scheduleInfo.startTimeMinute);
        info.setStartTimeMonth(scheduleInfo.startTimeMonth);
        info.setStartTimeSecond(scheduleInfo.startTimeSecond);
        info.setWeekDay(scheduleInfo.weekday);
        info.setStartTimeYear(scheduleInfo.startTimeYear);
        info.setTunerMode((byte) scheduleInfo.tunerMode.ordinal());
        info.setChannelIndex(scheduleInfo.channelIndex);
        return mTvChannelApi.replaceBookingRemindItem(info);
    }

    /**
     * The reverse of addBookingRemindItem's packing: each byte code is turned back into an enum by
     * indexing values(). The same index-range rule as getBookingRemindList applies.
     */
    public ScheduleInfo getBookedItemBySchedule(int scheduleID) {
        ScheduleInfo info = new ScheduleInfo();
        ScheduleRemindInfo scheduleRemindInfo = new ScheduleRemindInfo();
        scheduleRemindInfo = mTvChannelApi.getBookedItemBySchedule(scheduleID);
        info.bookingMode = EnTCLBookingMode.values()[scheduleRemindInfo.getBookingMode()];
        info.bookingRepeatMode = EnTCLBookingRepeatMode.values()[scheduleRemindInfo.getBookingRepeatMode()];
        info.channelName = scheduleRemindInfo.getChannelName();
        info.channelNum= scheduleRemindInfo.getChannelNum();
        info.duration = scheduleRemindInfo.getDuration();
        info.programTitle = scheduleRemindInfo.getProgramTitle();
        info.scheduleId = scheduleRemindInfo.getScheduleId();
        info.serviceType = EnTCLMemberServiceType.values()[scheduleRemindInfo.getServiceType()];
        info.startTimeDay = scheduleRemindInfo.getStartTimeDay();
        info.startTimeHour = scheduleRemindInfo.getStartTimeHour();
        info.startTimeMinute = scheduleRemindInfo.getStartTimeMinute();
        info.startTimeMonth = scheduleRemindInfo.getStartTimeMonth();
        info.startTimeSecond = scheduleRemindInfo.getStartTimeSecond();
        info.startTimeYear = scheduleRemindInfo.getStartTimeYear();
        info.weekday = scheduleRemindInfo.getWeekDay();
        info.tunerMode = EnTCLDtvType.values()[scheduleRemindInfo.getTunerMode()];
        info.channelIndex = scheduleRemindInfo.getChannelIndex();
        return info;
    }

    public int getBookingAheadSecond() {
        return mTvChannelApi.getBookingAheadSecond();
    }

    public boolean deleteBookingRemindItem(int scheduleID) {
        return mTvChannelApi.deleteBookingRemindItem(scheduleID);
    }

    /**
     * Sends only the channel number, service type, start time fields, weekday, duration and
     * channel index. Booking mode, repeat mode, names, title, schedule id and tuner mode are left
     * unset, so they play no part in the check.
     */
    public boolean isItemBookingReminded(ScheduleInfo scheduleInfo) {
        ScheduleRemindInfo info = new ScheduleRemindInfo();
        info.setChannelNum(scheduleInfo.channelNum);
        info.setServiceType((byte) scheduleInfo.serviceType.ordinal());
        info.setStartTimeDay(scheduleInfo.startTimeDay);
        info.setStartTimeHour(scheduleInfo.startTimeHour);
        info.setStartTimeMinute(scheduleInfo.startTimeMinute);
        info.setStartTimeMonth(scheduleInfo.startTimeMonth);
        info.setStartTimeSecond(scheduleInfo.startTimeSecond);
        info.setStartTimeYear(scheduleInfo.startTimeYear);
        info.setWeekDay(scheduleInfo.weekday);
        
        info.setDuration(scheduleInfo.duration);
        info.setChannelIndex(scheduleInfo.channelIndex);
        
        return mTvChannelApi.isItemBookingReminded(info);
    }

    public boolean bookingStart(boolean sync) {
        return mTvChannelApi.bookingStart(sync);
    }

    public boolean playLockProgram() {
        return mTChannelManager.unlockAndPlayCurrentService();
    }

    public boolean clearAllChannelList() {
        return mTChannelManager.clearAllServices();
    }

    public boolean setPowerOnChannel(int channelId) {
        return mTvChannelApi.setPowerOnChannel(channelId);
    }

    public ENTCLChannelSelectMode getPowerOnChannelSelectMode() {
        // This default is returned for any code outside the accepted range.
        ENTCLChannelSelectMode ret = ENTCLChannelSelectMode.E_TCL_LAST_STATUS;
        int ord = mTvChannelApi.getPowerOnChannelSelectMode();
        // Codes below E_TCL_MAX's ordinal are accepted. Anything else, including a negative error
        // code, falls back to E_TCL_LAST_STATUS.
        if (ord >=0 && ord < ENTCLChannelSelectMode.E_TCL_MAX.ordinal()) {
            ret = ENTCLChannelSelectMode.values()[ord];
        }
        return ret;
    }

    /**
     * selectMode must be non-null, because only its ordinal is passed down.
     */
    public boolean setPowerOnOhannelSelectMode(ENTCLChannelSelectMode selectMode) {
        return mTvChannelApi.setPowerOnChannelSelectMode(selectMode.ordinal());
    }

    public int getChannelListVersion() {
        return mTvChannelApi.getChannelListVersion();
    }

    /**
     * Returns the boot channel's channel id, not its number, and 0 when there is no boot channel.
     * getPowerOnChannelNumber reads its value from TvChannelApi instead.
     */
    public int getPowerOnChannel() {
        int ret = 0;
        TVService service = mTChannelManager.getBootChannel();
        if (service != null) {
            ret = service.getChannelId();
        }
        TUtils.logd(TAG, "TTvChannelManager,getPowerOnChannel,ret=" + ret);
        return ret;
    }

    public boolean setChannelListType(EnTCLChanelListType listType, boolean isUpdateDB) {
        return mTvChannelApi.setChannelListType(listType, isUpdateDB);
    }

    /**
     * Unlike getPowerOnChannelSelectMode, the upper bound here is inclusive, so
     * EN_CHANNEL_ALL_COMPLETE's own ordinal is accepted. Any other value, such as -1, falls back
     * to EN_CHANNEL_ALL.
     */
    public EnTCLChanelListType getChannelListType() {
        EnTCLChanelListType ret = EnTCLChanelListType.EN_CHANNEL_ALL;
        int ord = mTvChannelApi.getCurChannelListType();
        if (ord >=0 && ord <= EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE.ordinal() ) {
            ret = EnTCLChanelListType.values()[ord];
        }
        return ret;
    }

    public EnTCLCountry getSystemCountry() {
        return mTvChannelApi.getSystemCountry();
    }

    /**
     * ctrgion must be non-null, because the country is sent as its ordinal.
     */
    public boolean setSystemCountry(EnTCLCountry ctrgion) {
        return mTvChannelApi.setSystemCountry(ctrgion.ordinal());
    }

    public EnTCLDtvSSMode getDtvScreenSaverMode() {
        return mTvVideoApi.getDtvScreenSaverMode();
    }

    public int getPowerOnChannelNumber() {
        return mTvChannelApi.getPowerOnChannelNumber();
    }

    public boolean setCIOPChannelListType(int mode) {
        return mTvChannelApi.setCIOPChannelListType(mode);
    }

    public int getCIOPChannelListType() {
        return mTvChannelApi.getCIOPChannelListType();
    }

    public String getSystemCountryCode()
    {
        return mTvChannelApi.getSystemCountryCode();
    }

    public boolean setSystemCountryCode(String countryCode)
    {
        return mTvChannelApi.setSystemCountryCode(countryCode);
    }
    
    /**
     * Copies a ProgramInfoInner field by field into a ProgramInfo and returns null for null input.
     * index and channelId both take channelId, and antennaType takes deliveryType.
     */
    private ProgramInfo innerProgram2Outer(ProgramInfoInner service) {
        ProgramInfo ret = null;
        if (service != null) {
            ret = new ProgramInfo();
            ret.dbPrimaryKey = service.dbPrimaryKey;
            ret.number = service.number;
            ret.isSkip = service.isSkip;
            ret.isDelete = service.isDelete;
            ret.isHide = service.isHide;
            
            ret.serviceType = service.serviceType;
            ret.index = service.channelId;
            ret.programName = service.programName;
            ret.freq = service.freq;
            ret.antennaType = service.deliveryType;
            ret.isFavorite = service.isFavorite;
            ret.isLock = service.isLock;
            ret.isScramble = service.isScramble;
            ret.serviceID = service.serviceID;
            ret.transportStreamID = service.transportStreamID;
            ret.onID = service.onID;
            ret.isUnlocked = service.isUnlocked;
            ret.channelId = service.channelId;
        }
        return ret;
    }
    
    /**
     * Builds a ProgramInfo from a live TVService and returns null for null input. index and
     * channelId both carry the channel id, and dbPrimaryKey carries the service's key.
     */
    private ProgramInfo innerService2Outer(TVService service) {
        ProgramInfo ret = null;
        if (service != null) {
            ret = new ProgramInfo();
            ret.dbPrimaryKey = service.getKey();
            ret.number = service.getNumber();
            ret.isSkip = service.isSkipped();
            ret.isDelete = service.isDeleted();
            // isHide is read from the skipped flag, the same source as isSkip, which matches how
            // setProgramAttribute stores HIDE.
            ret.isHide = service.isSkipped();
            
            ret.serviceType = service.getServiceType();
            ret.index = service.getChannelId();
            ret.programName = service.getName();
            // Frequency and antenna type come from the service's transponder, and the delivery
            // type is stored as its enum ordinal.
            ret.freq = service.getTransponder().getFrquency();
            ret.antennaType = service.getTransponder().getDeliveryType().ordinal();
            ret.isFavorite = service.isFavorite();
            ret.isLock = service.isLocked();
            ret.isScramble = service.isScrambled();
            ret.serviceID = service.getServiceID();
            ret.transportStreamID = service.getTransportStreamID();
            ret.onID = service.getOnID();
            ret.isUnlocked = service.isUnlockedTemp();
            ret.channelId = service.getChannelId();
        }
        return ret;
    }
    
}
