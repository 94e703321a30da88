/*
 * Exposes channel-list and parental-rating operations by combining direct calls to native channel,
 * tuner and lock APIs with a remote channel proxy. Single services are read from the native
 * channel API and converted into TVService objects, while list queries and counts go through the
 * proxy. Moves, swaps, saves, clears and unlock-and-play are carried out in the native API first
 * and, when that succeeds, reported to the proxy through updateChannelInfo, either for specific
 * channel ids or as a full refresh with -1, -1, true. Parental ratings are stored as integers per
 * rating system: US TV as a bit mask decoded by the nested RatingBlockInfoUsTv, US movie and the
 * two Canadian systems as one level each with an off code, and DVB as an age level on the lock
 * API. The get, check, add and remove rating methods translate between those integers and
 * TContentRating objects.
 */
package tvos.tv.channel;

import android.content.Context;
import android.os.RemoteException;

import com.ralsadex.tosapi.atv.TvLockApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.channel.caption.TClosedCaption;
import tvos.tv.channel.rating.TContentRating;
import tvos.tv.channel.utils.TArrayList;
import tvos.tv.channel.utils.TListIterator;
import tvos.tv.common.ProgramInfoInner;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TClosedCaptionInner;
import tvos.tv.impl.TManagerInner;

/**
 * TChannelManager inherits from Object
 *
 * TChannelManager is a manager in {@link TManager}
 *
 * TChannelManager includes the action relate to Channel,Tag,Description of tv service,etc.
 *
 */
public class TChannelManager {

    /**
     * Tuner singleton used only to read and write the current tuner type as an integer that has to
     * line up with TEnTunerType ordinals.
     */
    private Tuner mTuner = null;
    /**
     * Holds the most recent TSelection made by createSelection; each call replaces it.
     */
    private TSelection mTSelection = null;
    /**
     * Remote channel proxy: answers service queries and counts, and is told through
     * updateChannelInfo after each successful change to the channel list so that its view follows
     * the native list.
     */
    protected ITvChannelProxy mIChannelProxy;
    protected Context mContext;
    protected TEventRegister mTEventRegister;
    protected TManagerInner mTManager;
    /**
     * Native channel API: source of single services, target of list edits, and store of the US and
     * Canadian rating values read and written by the rating methods.
     */
    private TvChannelApi mTvChannelApi;
    /**
     * Lock API that holds the DVB parental age level, kept apart from the other rating systems.
     */
    private TvLockApi mTvLockApi;
    private TvVideoApi mTvVideoApi;

    private static final String TAG = "TChannelManager";

    /**
     * Gathers every collaborator at construction. The cast assumes TManager.getInstance returns a
     * TManagerInner; any other type makes this constructor throw ClassCastException.
     */
    protected TChannelManager(Context context) {
        this.mContext = context;
        this.mTManager = (TManagerInner) TManager.getInstance(mContext);
        this.mIChannelProxy = mTManager.getTvChannelProxy();
        this.mTvVideoApi = TvVideoApi.getInstance();
        this.mTvChannelApi = TvChannelApi.getInstance();
        this.mTuner = Tuner.getInstance();
        this.mTvLockApi = TvLockApi.getInstance();
    }

    /**
     * Gets the {@link TVService} which the system is showing currently.
     * @return TVService
     */
    public TVService getCurrentService() {
        TVService tmp = null;
        // The method name for the debug log comes from the current thread's stack trace, which
        // costs a stack walk, so it is built only when debug logging is enabled.
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());

        // Reads the playing program from the native channel API; the converter's result is
        // returned as is, including whatever it yields for a null info, unlike getBootChannel
        // which checks for null first.
        DvbChannelInfo info=mTvChannelApi.getCurrentProgramInfo();
         tmp=TVService.innerDvbChannel2TVService(info);

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ",ret=" + tmp);
        return tmp;
    }

    /**
     * Gets the {@link TVService} with specified channelId
     * @param channelId
     * @return TVService
     */
    public TVService getService(int channelId) {
        TVService tmp = null;
        // Looks the channel up directly in the native list by id; the proxy is not consulted here.
        DvbChannelInfo info=mTvChannelApi.getProgramByChannelId(channelId);
            tmp=TVService.innerDvbChannel2TVService(info);

        return tmp;
    }

    /**
     * Queries specified {@link TVService}, the same way with query function defined in {@link android.content.ContentProvider}
     * @param selection
     * @param selectionArgs
     * @param sortOrder
     * @return TListIterator
     */
    public TListIterator<TVService> queryTVServices(String selection, String[] selectionArgs, String sortOrder) {

        // Stays null when the proxy returns null or throws, so callers get null rather than an
        // empty iterator and must check for it.
        TListIterator<TVService> retlist = null;
        List<?> a;
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName()+",selection="+selection);
        try {
            // Selection, arguments and sort order are handed to the proxy unchanged, so their
            // accepted syntax is whatever the proxy's query supports.
            a = mIChannelProxy.queryTVServices(selection, selectionArgs, sortOrder);
            if ( a != null ) {
                TArrayList<TVService> tmplist = new TArrayList<TVService>();
                for ( int i=0 ; i<a.size() ; i++ ) {
                     // Each element is cast to ProgramInfoInner before conversion; an element of
                     // another type throws ClassCastException, which is not caught here.
                     tmplist.add(TVService.innerProgram2Outer((ProgramInfoInner)a.get(i)));
                }
                retlist = tmplist.listIterator();
            }
        } catch (RemoteException e) {
            // The RemoteException is printed and swallowed, leaving retlist null as the result.
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
                TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        return retlist;
    }

    /**
     * Counts through the proxy with the same selection syntax as queryTVServices; a
     * RemoteException yields 0, which cannot be told apart from an empty result.
     */
    public int queryTVServiceCount(String selection, String[] selectionArgs) {

        int tmp = 0;
        try {
            tmp = mIChannelProxy.queryTVServiceCount(selection, selectionArgs);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return tmp;
    }

    /**
     * Reorders the native list first and, only if that succeeds, tells the proxy which two channel
     * ids were involved. `after` is passed straight to moveProgram, whose final argument is false
     * here and true in swapService. The native result is returned, so a failed proxy notification
     * still reports true; a null service returns false with no call made.
     */
    public boolean moveService(TVService from, TVService to, boolean after) {
        boolean tmp = false;
        if (from != null && to != null) {
			   tmp = mTvChannelApi.moveProgram(from.getChannelId(), to.getChannelId(), after, false);
			   if (tmp) {
            try {
                // The trailing false names individual channels; the -1, -1, true form used by
                // clearAllServices is the whole-list case.
                mIChannelProxy.updateChannelInfo(from.getChannelId(), to
                        .getChannelId(), false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        }
        return tmp;
    }

    /**
     * Uses the same native call as moveService with `after` fixed to false and the last flag set
     * to true, then reports both channel ids to the proxy only if the native call succeeded. A
     * null argument returns false without touching either side.
     */
    public boolean swapService(TVService s1, TVService s2) {
        boolean tmp = false;
        if (s1 != null && s2 != null) {
			tmp = mTvChannelApi.moveProgram(s1.getChannelId(), s2.getChannelId(), false, true);
			 if (tmp) {
            try {
                mIChannelProxy.updateChannelInfo(s1.getChannelId(), s2
                        .getChannelId(), false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        }
        return tmp;
    }

    public boolean saveService(TVService s) {
        boolean tmp = false;

        try {
              // Return values other than 0 and 1 leave the result false and send no notification.
              // A RemoteException from the proxy after a 0 or 1 is swallowed, and true is still
              // returned because tmp is set before the proxy call.
              int ret = mTvChannelApi.saveProgram(s);
            // 1: whole channel list changed, 0: only this channel changed
            if (ret == 1) {
                tmp = true;
                    // -1, -1 with true reports a change to the whole list, since no single channel
                    // id describes it.
                    mIChannelProxy.updateChannelInfo(-1, -1, true);
            } else if(ret == 0){
                tmp = true;
                    // Only this channel's id is sent; -1 fills the second id slot that moveService
                    // and swapService use for the other channel.
                    mIChannelProxy.updateChannelInfo(s.getChannelId(), -1, false);
             }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return tmp;
    }

    public boolean clearAllServices() {
		// Clears the native list first; the proxy is told to reload everything only when clearing
		// succeeded, and the native result is returned whether or not that notification goes
		// through.
		boolean tmpReturn = mTvChannelApi.clearAllChannelList();
		if (tmpReturn) {
            try {
                mIChannelProxy.updateChannelInfo(-1, -1, true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return tmpReturn;
    }

    public TVService getBootChannel() {
        TVService service = null;
              // Reads the channel used at power-on; a null from the native API returns null
              // without calling the converter.
              DvbChannelInfo info = mTvChannelApi.getPowerOnChannel();
              if(info != null) {
                  service = TVService.innerDvbChannel2TVService(info);
              }
              return service;
    }

    /**
     * Creates TScanner
     * @param type
     * @return TScanner
     */
    public TScanner createScanner(TEnTunerType type) {
        // Picks one scanner class per tuner type: CQAM and ATSC share TATSCScanner, which is given
        // the type, while the other scanners take no argument. Any type not listed, including
        // TUNER_MAX or null, returns null, so callers must check before use.
        TScanner ret = null;
        if (type == TEnTunerType.TUNER_DVBS) {
            ret = new TDVBSScanner();
        } else if (type == TEnTunerType.TUNER_DVBT) {
            ret = new TDVBTScanner();
        } else if (type == TEnTunerType.TUNER_DVBC) {
            ret = new TDVBCScanner();
        } else if (type == TEnTunerType.TUNER_DTMB) {
            ret = new TDTMBScanner();
        } else if (type == TEnTunerType.TUNER_CQAM || type == TEnTunerType.TUNER_ATSC) {
            ret = new TATSCScanner(type);
        } else if (type == TEnTunerType.TUNER_ISDB) {
            ret = new TISDBScanner();
        }
        return ret;
    }

    public boolean unlockAndPlayCurrentService() {
        // Asks the native API to play the locked program; only on success is the proxy told about
        // the service now current, found through getCurrentService. If no current service comes
        // back, no notification is sent but true is still returned.
        boolean ret = mTvChannelApi.playLockProgram();
        if (ret) {
            try {
                TVService tmp = getCurrentService();
                if (tmp != null) {
        		    mIChannelProxy.updateChannelInfo(tmp.getChannelId(),-1,false);
                }
        	} catch (RemoteException e) {
        		e.printStackTrace();
        	}	
        }
        return ret;
    }

    /**
     * Gets current TunerType
     * @return TEnTunerType
     */
    public TEnTunerType getCurrentTunerType() {
        TEnTunerType ret=null;
        // The native tuner reports an integer used directly as an ordinal of TEnTunerType; values
        // below 0 or at or above the ordinal of TUNER_MAX give null. For example a reported 0
        // yields values()[0], so the enum's order must match the native numbering.
        int t = mTuner.getTuner();
        if (0 <= t && t < TEnTunerType.TUNER_MAX.ordinal()) {
            ret = TEnTunerType.values()[t];
        }
        return ret;
    }

    /**
     * Sets current TunerType.
     * @param t
     * @return boolean if true means successful,otherwise false .
     */
    public boolean setCurrentTunerType(TEnTunerType t) {
        // Writes the ordinal back to the tuner; a native return of 0 counts as success and any
        // other value as failure, keeping the same ordinal mapping as getCurrentTunerType.
        return mTuner.setTuner(t.ordinal()) == 0? true : false;
    }

    /**
     * Maps a "DVB_n" main rating to lock-API level n - 3, so DVB_4 gives 1 and DVB_18 gives 15;
     * for example DVB_12 becomes 9. Any other string returns 0, which editBlockedRating then
     * stores as no DVB age block.
     */
    private int DVBRatingObjectToInt(TContentRating rating) {
        int ret = 0;

        String str = rating.getMainRating();

        if ("DVB_4".equals(str)) return 1;
        if ("DVB_5".equals(str)) return 2;
        if ("DVB_6".equals(str)) return 3;
        if ("DVB_7".equals(str)) return 4;
        if ("DVB_8".equals(str)) return 5;
        if ("DVB_9".equals(str)) return 6;
        if ("DVB_10".equals(str)) return 7;
        if ("DVB_11".equals(str)) return 8;
        if ("DVB_12".equals(str)) return 9;
        if ("DVB_13".equals(str)) return 10;
        if ("DVB_14".equals(str)) return 11;
        if ("DVB_15".equals(str)) return 12;
        if ("DVB_16".equals(str)) return 13;
        if ("DVB_17".equals(str)) return 14;
        if ("DVB_18".equals(str)) return 15;

        return ret;
    }

    /**
     * Inverse of DVBRatingObjectToInt: level i from 1 to 15 becomes "DVB_" followed by i + 3, so 9
     * becomes DVB_12, and every other value returns null. getBlockedRatings calls it only for
     * levels 1 to 15.
     */
    private String DVBRatingIntToString(int i) {
        String ret = null;

        if ( i == 1 ) return "DVB_4";
        else if ( i == 2 ) return "DVB_5";
        else if ( i == 3 ) return "DVB_6";
        else if ( i == 4 ) return "DVB_7";
        else if ( i == 5 ) return "DVB_8";
        else if ( i == 6 ) return "DVB_9";
        else if ( i == 7 ) return "DVB_10";
        else if ( i == 8 ) return "DVB_11";
        else if ( i == 9 ) return "DVB_12";
        else if ( i == 10 ) return "DVB_13";
        else if ( i == 11 ) return "DVB_14";
        else if ( i == 12 ) return "DVB_15";
        else if ( i == 13 ) return "DVB_16";
        else if ( i == 14 ) return "DVB_17";
        else if ( i == 15 ) return "DVB_18";

        return ret;
    }

    /**
     * Level codes as held by the lock API, with the same n - 3 offset as the two conversion
     * methods; 0 is the value written when a DVB rating is removed and is skipped by
     * getBlockedRatings.
     */
    private static final int DVB_AGE_NONE = 0;
    private static final int DVB_AGE_4 = 1;
    private static final int DVB_AGE_5 = 2;
    private static final int DVB_AGE_6 = 3;
    private static final int DVB_AGE_7 = 4;
    private static final int DVB_AGE_8 = 5;
    private static final int DVB_AGE_9 = 6;
    private static final int DVB_AGE_10 = 7;
    private static final int DVB_AGE_11 = 8;
    private static final int DVB_AGE_12 = 9;
    private static final int DVB_AGE_13 = 10;
    private static final int DVB_AGE_14 = 11;
    private static final int DVB_AGE_15 = 12;
    private static final int DVB_AGE_16 = 13;
    private static final int DVB_AGE_17 = 14;
    private static final int DVB_AGE_18 = 15;


   /**
    * Codes for the single stored US movie level; US_MV_OFF (6) is what removal writes and what
    * isRatingBlocked treats as unblocked.
    */
   private static final int US_MV_G = 0;
   private static final int US_MV_PG = 1;
   private static final int US_MV_PG13 = 2;
   private static final int US_MV_R = 3;
   private static final int US_MV_NC17 = 4;
   private static final int US_MV_X = 5;
   private static final int US_MV_OFF = 6;

    /**
     * Names only codes 0 to 4; every other code returns null.
     */
    private String usMVRatingLevelInt2String(int level) {
        String ret = null;
        switch ( level ) {
            case 0:
                ret = "US_MV_G";
                break;

            case 1:
                ret = "US_MV_PG";
                break;

            case 2:
                ret = "US_MV_PG13";
                break;

            case 3:
                ret = "US_MV_R";
                break;

            case 4:
                ret = "US_MV_NC17";
                break;

            default:
                break;
        }
        return ret;
    }

    /**
     * Unknown names fall back to US_MV_OFF, so adding an unrecognised movie level through
     * editBlockedRating stores the off code instead of a level. lvl must not be null.
     */
    private int usMVRatingLevelString2Int(String lvl) {
        int ret = US_MV_OFF;
        if ( lvl.equals("US_MV_G") ) {
            ret = US_MV_G;
        } else if ( lvl.equals("US_MV_PG") ) {
            ret = US_MV_PG;
        } else if ( lvl.equals("US_MV_PG13") ) {
            ret = US_MV_PG13;
        } else if ( lvl.equals("US_MV_R") ) {
            ret = US_MV_R;
        } else if ( lvl.equals("US_MV_NC17") ) {
            ret = US_MV_NC17;
        }
        return ret;
    }

   /**
    * Canadian English levels 0 to 6, with CA_TV_EN_OFF (7) as the off code written on removal.
    */
   private static final int CA_TV_EN_EXEMPT = 0;
   private static final int CA_TV_EN_C = 1;
   private static final int CA_TV_EN_C8 = 2;
   private static final int CA_TV_EN_G = 3;
   private static final int CA_TV_EN_PG = 4;
   private static final int CA_TV_EN_14 = 5;
   private static final int CA_TV_EN_18 = 6;
   private static final int CA_TV_EN_OFF = 7;

    /**
     * Maps each code 0 to 6 to its name; 7 and any other value give null.
     */
    private String caTVENRatingLevelInt2String(int level) {
        String ret = null;
        switch ( level ) {
            case 0:
                ret = "CA_TV_EN_EXEMPT";
                break;

            case 1:
                ret = "CA_TV_EN_C";
                break;

            case 2:
                ret = "CA_TV_EN_C8";
                break;

            case 3:
                ret = "CA_TV_EN_G";
                break;

            case 4:
                ret = "CA_TV_EN_PG";
                break;

            case 5:
                ret = "CA_TV_EN_14";
                break;

            case 6:
                ret = "CA_TV_EN_18";
                break;

            default:
                break;
        }
        return ret;
    }

    /**
     * Same fallback as the US movie lookup: an unknown name returns CA_TV_EN_OFF, which clears
     * blocking for this system when stored.
     */
    private int caTVENRatingLevelString2Int(String lvl) {
        int ret = CA_TV_EN_OFF;
        if ( lvl.equals("CA_TV_EN_EXEMPT") ) {
            ret = CA_TV_EN_EXEMPT;
        } else if ( lvl.equals("CA_TV_EN_C") ) {
            ret = CA_TV_EN_C;
        } else if ( lvl.equals("CA_TV_EN_C8") ) {
            ret = CA_TV_EN_C8;
        } else if ( lvl.equals("CA_TV_EN_G") ) {
            ret = CA_TV_EN_G;
        } else if ( lvl.equals("CA_TV_EN_PG") ) {
            ret = CA_TV_EN_PG;
        } else if ( lvl.equals("CA_TV_EN_14") ) {
            ret = CA_TV_EN_14;
        } else if ( lvl.equals("CA_TV_EN_18") ) {
            ret = CA_TV_EN_18;
        }
        return ret;
    }

   /**
    * Canadian French codes are 0, 1, 2, 4, 5 and 6 with 7 as off; no name in this file maps to 3.
    */
   private static final int CA_TV_FR_E = 0;
   private static final int CA_TV_FR_G = 1;
   private static final int CA_TV_FR_8 = 2;
   private static final int CA_TV_FR_13 = 4;
   private static final int CA_TV_FR_16 = 5;
   private static final int CA_TV_FR_18 = 6;
   private static final int CA_TV_FR_OFF = 7;

    /**
     * Follows the French constants, so code 3, like 7 and any other unlisted value, returns null.
     */
    private String caTVFRRatingLevelInt2String(int level) {
        String ret = null;
        switch ( level ) {
            case 0:
                ret = "CA_TV_FR_E";
                break;

            case 1:
                ret = "CA_TV_FR_G";
                break;

            case 2:
                ret = "CA_TV_FR_8";
                break;

            case 4:
                ret = "CA_TV_FR_13";
                break;

            case 5:
                ret = "CA_TV_FR_16";
                break;

            case 6:
                ret = "CA_TV_FR_18";
                break;

            default:
                break;
        }
        return ret;
    }

    /**
     * Unknown names return CA_TV_FR_OFF, matching the other single-level lookups.
     */
    private int caTVFRRatingLevelString2Int(String lvl) {
        int ret = CA_TV_FR_OFF;
        if ( lvl.equals("CA_TV_FR_E") ) {
            ret = CA_TV_FR_E;
        } else if ( lvl.equals("CA_TV_FR_G") ) {
            ret = CA_TV_FR_G;
        } else if ( lvl.equals("CA_TV_FR_8") ) {
            ret = CA_TV_FR_8;
        } else if ( lvl.equals("CA_TV_FR_13") ) {
            ret = CA_TV_FR_13;
        } else if ( lvl.equals("CA_TV_FR_16") ) {
            ret = CA_TV_FR_16;
        } else if ( lvl.equals("CA_TV_FR_18") ) {
            ret = CA_TV_FR_18;
        }
        return ret;
    }

    /**
     * Builds the list of currently blocked ratings from five stored values: the US TV bit mask,
     * the US movie level, the two Canadian levels, and the DVB age level from the lock API. Each
     * system is decoded on its own and appended in that order, so the list can hold up to six US
     * TV entries but at most one entry for each other system.
     */
    public List<TContentRating> getBlockedRatings() {
        int nRating = 0;
        ArrayList<TContentRating> retval = new ArrayList<TContentRating>();

        // A read of -1 means no US TV value is available, and the whole US TV block below is
        // skipped.
        nRating = mTvChannelApi.native_getRating(RatingBlockInfoUsTv.E_TOS_SAFETY_VCHIP_TYPE_US_RATING_VALUE);
        if ( nRating != -1 ) {
            boolean need_block = false;
            String risng_r = "US_TV";
            String risng_rl = null;
            ArrayList<String> risng_rs = new ArrayList<String>();
            // The mask is split into per-group flags; each age group below becomes at most one
            // TContentRating, and the three locals are reset before each group.
            RatingBlockInfoUsTv rbi = RatingBlockInfoUsTv.intValueToRatingBlockInfo(nRating);
            if ( rbi.b_TV_Y_block_age ) {
                need_block = true;
                risng_rl = "US_TV_Y";
            }
            if ( rbi.b_TV_Y_block_content ) {
            }
            // An entry is added only when the group's age bit is set; content flags alone produce
            // no entry.
            if ( need_block ) {
                retval.add(TContentRating.createRating("tvos.tv", risng_r, risng_rl, risng_rs));
            }

            need_block = false;
            risng_r = "US_TV";
            risng_rl = null;
            risng_rs = new ArrayList<String>();
            if ( rbi.b_TV_Y7_block_age ) {
                need_block = true;
                risng_rl = "US_TV_Y7";
            }
            if ( rbi.b_TV_Y7_block_content ) {
            }
            if ( rbi.b_TV_Y7_FV_block_content ) {
                risng_rs.add("US_TV_FV");
            }
            if ( need_block ) {
                retval.add(TContentRating.createRating("tvos.tv", risng_r, risng_rl, risng_rs));
            }

            need_block = false;
            risng_r = "US_TV";
            risng_rl = null;
            risng_rs = new ArrayList<String>();
            // The G group has no content flags, so its entry never carries sub-ratings.
            if ( rbi.b_TV_G_block_age ) {
                need_block = true;
                risng_rl = "US_TV_G";
            }
            if ( need_block ) {
                retval.add(TContentRating.createRating("tvos.tv", risng_r, risng_rl, risng_rs));
            }

            need_block = false;
            risng_r = "US_TV";
            risng_rl = null;
            risng_rs = new ArrayList<String>();
            if ( rbi.b_TV_PG_block_age ) {
                need_block = true;
                risng_rl = "US_TV_PG";
            }
            // PG content bits become sub-ratings of the PG entry. For example a mask of 0x408 has
            // the PG age bit 0x8 and the PG L bit 0x400, producing US_TV_PG with sub-rating
            // US_TV_L.
            if ( rbi.b_TV_PG_D_block_content ) {
                risng_rs.add("US_TV_D");
            }
            if ( rbi.b_TV_PG_L_block_content ) {
                risng_rs.add("US_TV_L");
            }
            if ( rbi.b_TV_PG_S_block_content ) {
                risng_rs.add("US_TV_S");
            }
            if ( rbi.b_TV_PG_V_block_content ) {
                risng_rs.add("US_TV_V");
            }
            if ( need_block ) {
                retval.add(TContentRating.createRating("tvos.tv", risng_r, risng_rl, risng_rs));
            }

            need_block = false;
            risng_r = "US_TV";
            risng_rl = null;
            risng_rs = new ArrayList<String>();
            if ( rbi.b_TV_14_block_age ) {
                need_block = true;
                risng_rl = "US_TV_14";
            }
            if ( rbi.b_TV_14_D_block_content ) {
                risng_rs.add("US_TV_D");
            }
            if ( rbi.b_TV_14_L_block_content ) {
                risng_rs.add("US_TV_L");
            }
            if ( rbi.b_TV_14_S_block_content ) {
                risng_rs.add("US_TV_S");
            }
            if ( rbi.b_TV_14_V_block_content ) {
                risng_rs.add("US_TV_V");
            }
            if ( need_block ) {
                retval.add(TContentRating.createRating("tvos.tv", risng_r, risng_rl, risng_rs));
            }

            need_block = false;
            risng_r = "US_TV";
            risng_rl = null;
            risng_rs = new ArrayList<String>();
            // MA has L, S and V content flags but no D.
            if ( rbi.b_TV_MA_block_age ) {
                need_block = true;
                risng_rl = "US_TV_MA";
            }
            if ( rbi.b_TV_MA_L_block_content ) {
                risng_rs.add("US_TV_L");
            }
            if ( rbi.b_TV_MA_S_block_content ) {
                risng_rs.add("US_TV_S");
            }
            if ( rbi.b_TV_MA_V_block_content ) {
                risng_rs.add("US_TV_V");
            }
            if ( need_block ) {
                retval.add(TContentRating.createRating("tvos.tv", risng_r, risng_rl, risng_rs));
            }
        }

        // Movie and the two Canadian systems each store one level; the range check drops the off
        // code and any negative or larger value, so an unset system adds nothing.
        nRating = mTvChannelApi.native_getRating(RatingBlockInfoUsTv.E_TOS_SAFETY_VCHIP_TYPE_US_MOVIE_LEVEL);
        if ( nRating >= 0 && nRating < US_MV_OFF ) {
            retval.add(TContentRating.createRating("tvos.tv", "US_MV", usMVRatingLevelInt2String(nRating), null));
        }
        nRating = mTvChannelApi.native_getRating(RatingBlockInfoUsTv.E_TOS_SAFETY_VCHIP_TYPE_CAN_ENG_RATING_VALUE);
        if ( nRating >= 0 && nRating < CA_TV_EN_OFF ) {
            retval.add(TContentRating.createRating("tvos.tv", "CA_TV_EN", caTVENRatingLevelInt2String(nRating), null));
        }

        nRating = mTvChannelApi.native_getRating(RatingBlockInfoUsTv.E_TOS_SAFETY_VCHIP_TYPE_CAN_FRE_RATING_VALUE);
        if ( nRating >= 0 && nRating < CA_TV_FR_OFF ) {
            retval.add(TContentRating.createRating("tvos.tv", "CA_TV_FR", caTVFRRatingLevelInt2String(nRating), null));
        }
        // DVB is read from the lock API rather than native_getRating; only levels 1 to 15 produce
        // an entry, so 0 adds nothing.
        nRating=mTvLockApi.getParentalControlRating();
        if ( nRating >= DVB_AGE_4 && nRating <= DVB_AGE_18 ) {
            retval.add(TContentRating.createRating("tvos.tv", "DVB", DVBRatingIntToString(nRating), null));
        }
        // Concatenates every entry into one string for the log line below, which, unlike the debug
        // logs in other methods, is written without checking isDebugEnabled.
        String str = "";
        if ( retval != null ) {
            for ( int i=0 ; i<retval.size() ; i++ ) {
                str = str + "rating[" + i + "]=" + retval.get(i);
            }
        }
        TUtils.logd(TAG, "in getBlockedRatings(),ret=" + str);
        return retval;
    }

    /**
     * Checks the given rating against the stored value of its rating system; any system other than
     * US_TV, US_MV, CA_TV_EN and CA_TV_FR, DVB included, returns false.
     */
    public boolean isRatingBlocked(TContentRating rating) {
        boolean blocked = false;
        int nRating = 0;

        String str = rating.getRatingSystem();
        if ( str.equals("US_TV") ) {
            nRating = mTvChannelApi.native_getRating(RatingBlockInfoUsTv.E_TOS_SAFETY_VCHIP_TYPE_US_RATING_VALUE);
            // A missing US TV value (-1) is treated as an empty mask, under which no rating reads
            // as blocked.
            if ( nRating == -1 ) nRating = 0;
            RatingBlockInfoUsTv objrbi = RatingBlockInfoUsTv.objValuetoRatingBlockInfo(rating);
            RatingBlockInfoUsTv intrbi = RatingBlockInfoUsTv.intValueToRatingBlockInfo(nRating);
            // Blocked only if every flag the rating sets, its age flag and any recognised
            // sub-ratings, is also set in the stored mask. With a stored 0x408, US_TV_PG with
            // US_TV_L is blocked, while US_TV_PG with US_TV_V is not because 0x1000 is clear. An
            // unrecognised main rating gives a null objrbi and false.
            blocked = objrbi != null && RatingBlockInfoUsTv.contains(intrbi, objrbi);
        } else if ( str.equals("US_MV") ) {
            nRating = mTvChannelApi.native_getRating(RatingBlockInfoUsTv.E_TOS_SAFETY_VCHIP_TYPE_US_MOVIE_LEVEL);
            // For the single-level systems a rating is blocked only when its level equals the
            // stored level exactly; any other level, stricter or looser, does not match. US_MV
            // also treats the off code as unblocked.
            blocked = ( nRating != US_MV_OFF && nRating == usMVRatingLevelString2Int(rating.getMainRating()) );
        } else if ( str.equals("CA_TV_EN") ) {
            nRating = mTvChannelApi.native_getRating(RatingBlockInfoUsTv.E_TOS_SAFETY_VCHIP_TYPE_CAN_ENG_RATING_VALUE);
            blocked = ( nRating == caTVENRatingLevelString2Int(rating.getMainRating()) );
        } else if ( str.equals("CA_TV_FR") ) {
            nRating = mTvChannelApi.native_getRating(RatingBlockInfoUsTv.E_TOS_SAFETY_VCHIP_TYPE_CAN_FRE_RATING_VALUE);
            blocked = ( nRating == caTVFRRatingLevelString2Int(rating.getMainRating()) );
        }
        return blocked;
    }

    public void removeBlockedRating(TContentRating rating) {
        // Removal uses the same dispatch as addition; for systems that hold a single level it
        // resets that system to off whatever level is passed.
        editBlockedRating(rating, false);
    }

    public void addBlockedRating(TContentRating rating) {
        editBlockedRating(rating, true);
    }

    /**
     * Dispatches on the rating system; a null rating, system or main rating returns with nothing
     * changed. DVB, US movie and the Canadian systems overwrite their one stored level, while US
     * TV merges bits into the existing mask so other groups keep their state.
     */
    private void editBlockedRating(TContentRating rating, boolean add) {
        int nRating = 0;
        // The log line is written before the null check, so a null rating is still logged.
        TUtils.logd(TAG, "in editBlockedRating(" + rating + "),add=" + add);
        if ( rating == null ) return;
        String risng = rating.getRatingSystem();

        String rl = rating.getMainRating(); //rating level
        if ( risng == null || rl == null ) return;

        if (risng.equals("DVB")) {
            if (add) {
                mTvLockApi.setParentalControlRating(DVBRatingObjectToInt(rating));
            } else {
                // Removing any DVB rating resets the age level to 0, not only the level that was
                // passed.
                mTvLockApi.setParentalControlRating(0);
            }
        }
        else if ( risng.equals("US_TV") ) {
            // Read-modify-write: the current mask is read, the rating's flags are set or cleared
            // by blockInfoToInt, and the result is written back. If the read gives -1 or the main
            // rating is not a known US TV level, nothing is written. Example: stored 0x8 and
            // adding US_TV_14 with US_TV_V writes 0x8 | 0x10 | 0x10000 = 0x10018.
            nRating = mTvChannelApi.native_getRating(RatingBlockInfoUsTv.E_TOS_SAFETY_VCHIP_TYPE_US_RATING_VALUE);
            if ( nRating != -1 ) {
                RatingBlockInfoUsTv rbi = RatingBlockInfoUsTv.objValuetoRatingBlockInfo(rating);
                if ( rbi != null ) {
                    int newRating = RatingBlockInfoUsTv.blockInfoToInt(nRating, rbi, add);
                    mTvChannelApi.native_setRating(RatingBlockInfoUsTv.E_TOS_SAFETY_VCHIP_TYPE_US_RATING_VALUE, newRating);
                }
            }
	    } else if ( risng.equals("US_MV") ) {
            if ( add ) {
                mTvChannelApi.native_setRating(RatingBlockInfoUsTv.E_TOS_SAFETY_VCHIP_TYPE_US_MOVIE_LEVEL, usMVRatingLevelString2Int(rl));
            } else {
                mTvChannelApi.native_setRating(RatingBlockInfoUsTv.E_TOS_SAFETY_VCHIP_TYPE_US_MOVIE_LEVEL, US_MV_OFF);
            }
	    } else if ( risng.equals("CA_TV_EN") ) {
            if ( add ) {
                mTvChannelApi.native_setRating(RatingBlockInfoUsTv.E_TOS_SAFETY_VCHIP_TYPE_CAN_ENG_RATING_VALUE, caTVENRatingLevelString2Int(rl));
            } else {
                mTvChannelApi.native_setRating(RatingBlockInfoUsTv.E_TOS_SAFETY_VCHIP_TYPE_CAN_ENG_RATING_VALUE, CA_TV_EN_OFF);
            }
	    } else if ( risng.equals("CA_TV_FR") ) {
		    if ( add ) {
                mTvChannelApi.native_setRating(RatingBlockInfoUsTv.E_TOS_SAFETY_VCHIP_TYPE_CAN_FRE_RATING_VALUE, caTVFRRatingLevelString2Int(rl));
            } else {
                mTvChannelApi.native_setRating(RatingBlockInfoUsTv.E_TOS_SAFETY_VCHIP_TYPE_CAN_FRE_RATING_VALUE, CA_TV_FR_OFF);
            }
        }
    }


    /**
     * Decodes, encodes and compares the US TV block mask as 20 boolean flags: six age flags in
     * bits 0 to 5 and fourteen content flags in bits 6 to 19. Being private and nested, it is
     * reachable only from the rating methods of the outer class.
     */
    private static class RatingBlockInfoUsTv {

        public RatingBlockInfoUsTv() {
          b_TV_Y_block_age = false;
          b_TV_Y7_block_age = false;
          b_TV_G_block_age = false;
          b_TV_PG_block_age = false;
          b_TV_14_block_age = false;
          b_TV_MA_block_age = false;
          b_TV_Y_block_content = false;
          b_TV_Y7_block_content = false;
          b_TV_Y7_FV_block_content = false;
          b_TV_PG_D_block_content = false;
          b_TV_PG_L_block_content = false;
          b_TV_PG_S_block_content = false;
          b_TV_PG_V_block_content = false;
          b_TV_14_D_block_content = false;
          b_TV_14_L_block_content = false;
          b_TV_14_S_block_content = false;
          b_TV_14_V_block_content = false;
          b_TV_MA_L_block_content = false;
          b_TV_MA_S_block_content = false;
          b_TV_MA_V_block_content = false;
        }

        /**
         * One flag per age group; a true flag stands for that group's age bit in the stored mask.
         */
        public boolean b_TV_Y_block_age;
        public boolean b_TV_Y7_block_age;
        public boolean b_TV_G_block_age;
        public boolean b_TV_PG_block_age;
        public boolean b_TV_14_block_age;
        public boolean b_TV_MA_block_age;
        /**
         * Content flags belong to one age group each, so a letter such as L has separate flags for
         * PG, 14 and MA.
         */
        public boolean b_TV_Y_block_content;
        public boolean b_TV_Y7_block_content;
        public boolean b_TV_Y7_FV_block_content;
        public boolean b_TV_PG_D_block_content;
        public boolean b_TV_PG_L_block_content;
        public boolean b_TV_PG_S_block_content;
        public boolean b_TV_PG_V_block_content;
        public boolean b_TV_14_D_block_content;
        public boolean b_TV_14_L_block_content;
        public boolean b_TV_14_S_block_content;
        public boolean b_TV_14_V_block_content;
        public boolean b_TV_MA_L_block_content;
        public boolean b_TV_MA_S_block_content;
        public boolean b_TV_MA_V_block_content;

        /**
         * Each mask is a single bit below the sign bit, which keeps the > 0 tests in
         * intValueToRatingBlockInfo valid.
         */
        private final static int TV_Y_BLOCK_AGE_MASK = 0x00000001;
        private final static int TV_Y7_BLOCK_AGE_MASK = 0x00000002;
        private final static int TV_G_BLOCK_AGE_MASK = 0x00000004;
        private final static int TV_PG_BLOCK_AGE_MASK = 0x00000008;
        private final static int TV_14_BLOCK_AGE_MASK = 0x00000010;
        private final static int TV_MA_BLOCK_AGE_MASK = 0x00000020;

        private final static int TV_Y_BLOCK_CONTENT_MASK = 0x00000040;
        private final static int TV_Y7_BLOCK_CONTENT_MASK = 0x00000080;
        private final static int TV_Y7_FV_BLOCK_CONTENT_MASK = 0x00000100;

        private final static int TV_PG_D_BLOCK_CONTENT_MASK = 0x00000200;
        private final static int TV_PG_L_BLOCK_CONTENT_MASK = 0x00000400;
        private final static int TV_PG_S_BLOCK_CONTENT_MASK = 0x00000800;
        private final static int TV_PG_V_BLOCK_CONTENT_MASK = 0x00001000;

        private final static int TV_14_D_BLOCK_CONTENT_MASK = 0x00002000;
        private final static int TV_14_L_BLOCK_CONTENT_MASK = 0x00004000;
        private final static int TV_14_S_BLOCK_CONTENT_MASK = 0x00008000;
        private final static int TV_14_V_BLOCK_CONTENT_MASK = 0x00010000;

        private final static int TV_MA_L_BLOCK_CONTENT_MASK = 0x00020000;
        private final static int TV_MA_S_BLOCK_CONTENT_MASK = 0x00040000;
        private final static int TV_MA_V_BLOCK_CONTENT_MASK = 0x00080000;

	    /**
	     * Selectors passed to native_getRating and native_setRating to choose which stored rating
	     * value is read or written.
	     */
	    public final static int E_TOS_SAFETY_VCHIP_TYPE_US_RATING_VALUE = 0;
	    public final static int E_TOS_SAFETY_VCHIP_TYPE_US_MOVIE_LEVEL = 1;
	    public final static int E_TOS_SAFETY_VCHIP_TYPE_CAN_ENG_RATING_VALUE = 2;
	    public final static int E_TOS_SAFETY_VCHIP_TYPE_CAN_FRE_RATING_VALUE = 3;
        public final static int E_TOS_SAFETY_VCHIP_TYPE_BLOCK_UNRATED = 4;
        public final static int E_TOS_SAFETY_VCHIP_TYPE_ENABLE_STATE = 5;

        /**
         * Starts from rating_orig and, for each flag set in rbi, sets the matching bit when
         * set_true is true or clears it when false; bits whose flags are false in rbi are left as
         * they were. For example removing US_TV_PG with US_TV_L from 0x408 clears 0x8 and 0x400
         * and returns 0.
         */
        public static final int blockInfoToInt(int rating_orig, RatingBlockInfoUsTv rbi, boolean set_true) {
            int ret = rating_orig;
            if ( set_true ) {
                if ( rbi.b_TV_Y_block_age ) ret |= TV_Y_BLOCK_AGE_MASK;
                if ( rbi.b_TV_Y7_block_age ) ret |= TV_Y7_BLOCK_AGE_MASK;
                if ( rbi.b_TV_G_block_age ) ret |= TV_G_BLOCK_AGE_MASK;
                if ( rbi.b_TV_PG_block_age ) ret |= TV_PG_BLOCK_AGE_MASK;
                if ( rbi.b_TV_14_block_age ) ret |= TV_14_BLOCK_AGE_MASK;
                if ( rbi.b_TV_MA_block_age ) ret |= TV_MA_BLOCK_AGE_MASK;
                if ( rbi.b_TV_Y_block_content ) ret |= TV_Y_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_Y7_block_content ) ret |= TV_Y7_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_Y7_FV_block_content ) ret |= TV_Y7_FV_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_PG_D_block_content ) ret |= TV_PG_D_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_PG_L_block_content ) ret |= TV_PG_L_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_PG_S_block_content ) ret |= TV_PG_S_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_PG_V_block_content ) ret |= TV_PG_V_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_14_D_block_content ) ret |= TV_14_D_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_14_L_block_content ) ret |= TV_14_L_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_14_S_block_content ) ret |= TV_14_S_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_14_V_block_content ) ret |= TV_14_V_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_MA_L_block_content ) ret |= TV_MA_L_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_MA_S_block_content ) ret |= TV_MA_S_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_MA_V_block_content ) ret |= TV_MA_V_BLOCK_CONTENT_MASK;
            } else {
                if ( rbi.b_TV_Y_block_age ) ret &= ~TV_Y_BLOCK_AGE_MASK;
                if ( rbi.b_TV_Y7_block_age ) ret &= ~TV_Y7_BLOCK_AGE_MASK;
                if ( rbi.b_TV_G_block_age ) ret &= ~TV_G_BLOCK_AGE_MASK;
                if ( rbi.b_TV_PG_block_age ) ret &= ~TV_PG_BLOCK_AGE_MASK;
                if ( rbi.b_TV_14_block_age ) ret &= ~TV_14_BLOCK_AGE_MASK;
                if ( rbi.b_TV_MA_block_age ) ret &= ~TV_MA_BLOCK_AGE_MASK;
                if ( rbi.b_TV_Y_block_content ) ret &= ~TV_Y_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_Y7_block_content ) ret &= ~TV_Y7_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_Y7_FV_block_content ) ret &= ~TV_Y7_FV_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_PG_D_block_content ) ret &= ~TV_PG_D_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_PG_L_block_content ) ret &= ~TV_PG_L_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_PG_S_block_content ) ret &= ~TV_PG_S_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_PG_V_block_content ) ret &= ~TV_PG_V_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_14_D_block_content ) ret &= ~TV_14_D_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_14_L_block_content ) ret &= ~TV_14_L_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_14_S_block_content ) ret &= ~TV_14_S_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_14_V_block_content ) ret &= ~TV_14_V_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_MA_L_block_content ) ret &= ~TV_MA_L_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_MA_S_block_content ) ret &= ~TV_MA_S_BLOCK_CONTENT_MASK;
                if ( rbi.b_TV_MA_V_block_content ) ret &= ~TV_MA_V_BLOCK_CONTENT_MASK;
            }
            return ret;
        }

        /**
         * True when every flag set in rbi_check is also set in rbi_unionsource; flags unset in
         * rbi_check are ignored. A check with no flags set returns true, and so does a null
         * argument, which is why isRatingBlocked tests objrbi for null before relying on this.
         */
        public static final boolean contains(RatingBlockInfoUsTv rbi_unionsource, RatingBlockInfoUsTv rbi_check) {
            boolean ret = true;
            if ( rbi_unionsource == null || rbi_check == null ) return ret;
            if ( rbi_check.b_TV_Y_block_age ) {
                ret &= rbi_unionsource.b_TV_Y_block_age && rbi_check.b_TV_Y_block_age;
            }

            if ( rbi_check.b_TV_Y7_block_age ) {
                ret &= rbi_unionsource.b_TV_Y7_block_age && rbi_check.b_TV_Y7_block_age;
            }

            if ( rbi_check.b_TV_G_block_age ) {
                ret &= rbi_unionsource.b_TV_G_block_age && rbi_check.b_TV_G_block_age;
            }

            if ( rbi_check.b_TV_PG_block_age ) {
                ret &= rbi_unionsource.b_TV_PG_block_age && rbi_check.b_TV_PG_block_age;
            }

            if ( rbi_check.b_TV_14_block_age ) {
                ret &= rbi_unionsource.b_TV_14_block_age && rbi_check.b_TV_14_block_age;
            }

            if ( rbi_check.b_TV_MA_block_age ) {
                ret &= rbi_unionsource.b_TV_MA_block_age && rbi_check.b_TV_MA_block_age;
            }

            if ( rbi_check.b_TV_Y_block_content ) {
                ret &= rbi_unionsource.b_TV_Y_block_content && rbi_check.b_TV_Y_block_content;
            }

            if ( rbi_check.b_TV_Y7_block_content ) {
                ret &= rbi_unionsource.b_TV_Y7_block_content && rbi_check.b_TV_Y7_block_content;
            }

            if ( rbi_check.b_TV_Y7_FV_block_content ) {
                ret &= rbi_unionsource.b_TV_Y7_FV_block_content && rbi_check.b_TV_Y7_FV_block_content;
            }

            if ( rbi_check.b_TV_PG_D_block_content ) {
                ret &= rbi_unionsource.b_TV_PG_D_block_content && rbi_check.b_TV_PG_D_block_content;
            }

            if ( rbi_check.b_TV_PG_L_block_content ) {
                ret &= rbi_unionsource.b_TV_PG_L_block_content && rbi_check.b_TV_PG_L_block_content;
            }

            if ( rbi_check.b_TV_PG_S_block_content ) {
                ret &= rbi_unionsource.b_TV_PG_S_block_content && rbi_check.b_TV_PG_S_block_content;
            }

            if ( rbi_check.b_TV_PG_V_block_content ) {
                ret &= rbi_unionsource.b_TV_PG_V_block_content && rbi_check.b_TV_PG_V_block_content;
            }

            if ( rbi_check.b_TV_14_D_block_content ) {
                ret &= rbi_unionsource.b_TV_14_D_block_content && rbi_check.b_TV_14_D_block_content;
            }

            if ( rbi_check.b_TV_14_L_block_content ) {
                ret &= rbi_unionsource.b_TV_14_L_block_content && rbi_check.b_TV_14_L_block_content;
            }

            if ( rbi_check.b_TV_14_S_block_content ) {
                ret &= rbi_unionsource.b_TV_14_S_block_content && rbi_check.b_TV_14_S_block_content;
            }

            if ( rbi_check.b_TV_14_V_block_content ) {
                ret &= rbi_unionsource.b_TV_14_V_block_content && rbi_check.b_TV_14_V_block_content;
            }

            if ( rbi_check.b_TV_MA_L_block_content ) {
                ret &= rbi_unionsource.b_TV_MA_L_block_content && rbi_check.b_TV_MA_L_block_content;
            }

            if ( rbi_check.b_TV_MA_S_block_content ) {
                ret &= rbi_unionsource.b_TV_MA_S_block_content && rbi_check.b_TV_MA_S_block_content;
            }

            if ( rbi_check.b_TV_MA_V_block_content ) {
                ret &= rbi_unionsource.b_TV_MA_V_block_content && rbi_check.b_TV_MA_V_block_content;
            }

            return ret;
        }

        /**
         * Turns a stored mask into flags with one bit test per flag; bits above 19 are ignored.
         * Example: 0x10018 gives the PG age, 14 age and 14 V content flags.
         */
        public static final RatingBlockInfoUsTv intValueToRatingBlockInfo(int value) {
            RatingBlockInfoUsTv ret = new RatingBlockInfoUsTv();
            ret.b_TV_Y_block_age = (value & TV_Y_BLOCK_AGE_MASK) > 0;
            ret.b_TV_Y7_block_age = (value & TV_Y7_BLOCK_AGE_MASK) > 0;
            ret.b_TV_G_block_age = (value & TV_G_BLOCK_AGE_MASK) > 0;
            ret.b_TV_PG_block_age = (value & TV_PG_BLOCK_AGE_MASK) > 0;
            ret.b_TV_14_block_age = (value & TV_14_BLOCK_AGE_MASK) > 0;
            ret.b_TV_MA_block_age = (value & TV_MA_BLOCK_AGE_MASK) > 0;
            ret.b_TV_Y_block_content = (value & TV_Y_BLOCK_CONTENT_MASK) > 0;
            ret.b_TV_Y7_block_content = (value & TV_Y7_BLOCK_CONTENT_MASK) > 0;
            ret.b_TV_Y7_FV_block_content = (value & TV_Y7_FV_BLOCK_CONTENT_MASK) > 0;
            ret.b_TV_PG_D_block_content = (value & TV_PG_D_BLOCK_CONTENT_MASK) > 0;
            ret.b_TV_PG_L_block_content = (value & TV_PG_L_BLOCK_CONTENT_MASK) > 0;
            ret.b_TV_PG_S_block_content = (value & TV_PG_S_BLOCK_CONTENT_MASK) > 0;
            ret.b_TV_PG_V_block_content = (value & TV_PG_V_BLOCK_CONTENT_MASK) > 0;
            ret.b_TV_14_D_block_content = (value & TV_14_D_BLOCK_CONTENT_MASK) > 0;
            ret.b_TV_14_L_block_content = (value & TV_14_L_BLOCK_CONTENT_MASK) > 0;
            ret.b_TV_14_S_block_content = (value & TV_14_S_BLOCK_CONTENT_MASK) > 0;
            ret.b_TV_14_V_block_content = (value & TV_14_V_BLOCK_CONTENT_MASK) > 0;
            ret.b_TV_MA_L_block_content = (value & TV_MA_L_BLOCK_CONTENT_MASK) > 0;
            ret.b_TV_MA_S_block_content = (value & TV_MA_S_BLOCK_CONTENT_MASK) > 0;
            ret.b_TV_MA_V_block_content = (value & TV_MA_V_BLOCK_CONTENT_MASK) > 0;
            return ret;
        }

        /**
         * Builds flags for one TContentRating: the main rating picks a single age flag and
         * sub-ratings set content flags only within that group. Sub-ratings that do not belong to
         * the group are ignored, for example US_TV_D under US_TV_MA, and sub-ratings of US_TV_Y
         * and US_TV_G are not read. The main rating, and for Y7, PG, 14 and MA the sub-rating
         * list, must be non-null.
         */
        public static final RatingBlockInfoUsTv objValuetoRatingBlockInfo(TContentRating rating) {
            RatingBlockInfoUsTv ret = new RatingBlockInfoUsTv();
            boolean local_ret = true;
            rating.getRatingSystem();//don't use string
            String rl = rating.getMainRating();
            List<String> rs = rating.getSubRatings();
            if ( rl.equals("US_TV_Y") ) {
                ret.b_TV_Y_block_age = true;
            } else if ( rl.equals("US_TV_Y7") ) {
                ret.b_TV_Y7_block_age = true;
                // Under US_TV_Y7 only the US_TV_FV sub-rating sets a flag.
                for ( int i=0 ; i<rs.size() ; i++ ) {
                    if ( rs.get(i).equals("US_TV_FV") ) {
                        ret.b_TV_Y7_FV_block_content = true;
                    }
                }
            } else if ( rl.equals("US_TV_G") ) {
                ret.b_TV_G_block_age = true;
            } else if ( rl.equals("US_TV_PG") ) {
                ret.b_TV_PG_block_age = true;
                for ( int i=0 ; i<rs.size() ; i++ ) {
                    String sr = rs.get(i);
                    if ( sr.equals("US_TV_D") ) {
                        ret.b_TV_PG_D_block_content = true;
                    } else if ( sr.equals("US_TV_L") ) {
                        ret.b_TV_PG_L_block_content = true;
                    } else if ( sr.equals("US_TV_S") ) {
                        ret.b_TV_PG_S_block_content = true;
                    } else if ( sr.equals("US_TV_V") ) {
                        ret.b_TV_PG_V_block_content = true;
                    }
                }
            } else if ( rl.equals("US_TV_14") ) {
                ret.b_TV_14_block_age = true;
                for ( int i=0 ; i<rs.size() ; i++ ) {
                    String sr = rs.get(i);
                    if ( sr.equals("US_TV_D") ) {
                        ret.b_TV_14_D_block_content = true;
                    } else if ( sr.equals("US_TV_L") ) {
                        ret.b_TV_14_L_block_content = true;
                    } else if ( sr.equals("US_TV_S") ) {
                        ret.b_TV_14_S_block_content = true;
                    } else if ( sr.equals("US_TV_V") ) {
                        ret.b_TV_14_V_block_content = true;
                    }
                }
            } else if ( rl.equals("US_TV_MA") ) {
                ret.b_TV_MA_block_age = true;
                for ( int i=0 ; i<rs.size() ; i++ ) {
                    String sr = rs.get(i);
                    if ( sr.equals("US_TV_L") ) {
                        ret.b_TV_MA_L_block_content = true;
                    } else if ( sr.equals("US_TV_S") ) {
                        ret.b_TV_MA_S_block_content = true;
                    } else if ( sr.equals("US_TV_V") ) {
                        ret.b_TV_MA_V_block_content = true;
                    }
                }
            } else {
                local_ret = false;
            }
            // An unrecognised main rating gives null, letting callers tell it apart from a known
            // level whose flags happen to be few.
            if ( !local_ret ) {
                ret = null;
            }

            return ret;
        }

    }

    /**
     * Returns whatever TClosedCaptionInner provides for the given sequence number; this manager
     * keeps no caption state of its own.
     */
    public TClosedCaption getClosedCaption(int seq) {
        return TClosedCaptionInner.getInstance(seq);
    }

	/**
	 * Creates TSelection
	 * @return TSelection
	 */
    public TSelection createSelection() {
        // Creates a new selection on every call and keeps the latest in mTSelection, replacing any
        // earlier one.
        mTSelection = new TSelection();
        return mTSelection;
    }

    public TNetworkInterface requestNetwork() {
        TNetworkInterface tif = null;
        return tif;
    }

    public TDisplayWindow requestDisplay() {
        TDisplayWindow td = null;
        return td;
    }

}
