/*
 * Wraps the native channel, tuner, lock and CI APIs into one channel manager. It reads and edits
 * the service list, runs paged service queries through a channel proxy that is fetched on first
 * use, builds a scanner for each tuner type, and converts parental rating settings between stored
 * integers and TContentRating objects. Most calls that change channels follow one order: call the
 * native API, then, on success, pass the changed channel ids to the proxy through
 * updateChannelInfo. US and Canadian rating systems live in native rating slots, while the other
 * systems share the lock API's parental rating and content lock level. Paired private helpers
 * translate each system's levels in both directions, and the nested RatingBlockInfoUsTv turns the
 * US TV bitmask into flags and back.
 */
package tvos.tv.channel;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvLockApi;
import com.ralsadex.tosapi.common.TVServiceQueryParameter;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.DtvCiApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvservice.proxy.TvChannelProxy;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.channel.caption.TClosedCaption;
import tvos.tv.channel.rating.TContentRating;
import tvos.tv.channel.rating.TCurrentRatingInfo;
import tvos.tv.channel.rating.TEpgRatingInfo;
import tvos.tv.channel.utils.TArrayList;
import tvos.tv.channel.utils.TListIterator;
import tvos.tv.common.ProgramInfoInner;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TClosedCaptionInner;
import tvos.tv.impl.TManagerInner;

public class TChannelManager {
    private static final String TAG = "TChannelManager";
    protected TEventRegister mTEventRegister;
    protected TManagerInner mTManager;
    /**
     * Proxy for service queries and change notices. The constructor leaves it null and
     * getChannelProxy fills it on first use, so every method that touches it calls getChannelProxy
     * first, inside a try block whose exceptions are printed and swallowed.
     */
    protected TvChannelProxy mIChannelProxy;
    protected Context mContext;
    private TvChannelApi mTvChannelApi;
    private Tuner mTuner = null;
    /**
     * Holds the most recent TSelection from createSelection; each call replaces it with a new
     * instance.
     */
    private TSelection mTSelection = null;
    private TvLockApi mTvLockApi;
    private DtvCiApi mDtvCiApi;
    /**
     * Static, so one counter is shared by every instance. Each public getBlockedRatings() and
     * getBlockedRatings(String, int) call increments it to build a per-call tag such as "all3" or
     * "bySystem4". The tag reaches only the private getBlockedRatings, where it appears in log
     * lines and has no effect on the result.
     */
    private static int ratingGetTime = 0;

    /**
     * Fetches the channel, tuner, lock and CI API singletons once, so later calls reuse them. The
     * proxy is not fetched here; getChannelProxy obtains it with the stored context when a method
     * first needs it.
     */
    protected TChannelManager(Context context) {
        mContext = context;
        mTManager = (TManagerInner) TManager.getInstance(context);
        mTvChannelApi = TvChannelApi.getInstance();
        mTuner = Tuner.getInstance();
        mTvLockApi = TvLockApi.getInstance();
        mDtvCiApi = DtvCiApi.getInstance();
    }

    /**
     * Fetches the proxy singleton with the stored context and caches it in the field. After the
     * first successful call it does nothing, so calling it before every proxy use costs only a
     * null check.
     */
    private void getChannelProxy() {
        if (mIChannelProxy == null) {
            mIChannelProxy = TvChannelProxy.getInstance(mContext);
        }
    }

    public TVService getCurrentService() {
        // The current program info is converted straight into the public TVService type; no proxy
        // or query is involved.
        return TVService.innerDvbChannel2TVService(mTvChannelApi.getCurrentProgramInfo());
    }

    public TVService getService(int serviceId) {
        // serviceId is passed to the native API as a channel id, so callers must use the same id
        // space that TVService.getChannelId returns.
        return TVService.innerDvbChannel2TVService(mTvChannelApi.getProgramByChannelId(serviceId));
    }

    /**
     * Parses the where clause into query fields and acts only when editType is exactly "delete";
     * any other value, or a null editType, returns false. The CAM test is checked first, so a
     * clause that sets both the CAM and the delivery-type fields only clears the CAM channels.
     * Unlike the other methods here that change channels, this one sends no updateChannelInfo
     * notice to the proxy.
     */
    public boolean editTVServices(String where, String[] whereArgs, String editType) {
        boolean ret = false;
        if (editType != null) {
            TVServiceQueryParameter tvsp = TVServiceQueryParameter.parseQueryParameter(
                    where, whereArgs, null);
            if (tvsp != null) {
                if (tvsp.camField && tvsp.isCam) {
                    if (editType.equals("delete")) {
                        ret = mDtvCiApi.clearOPChannels();
                    }
                } else if (tvsp.deliveryTypeField) {
                    if (editType.equals("delete")) {
                        // Clears the channel list of each listed delivery type in turn. ret keeps
                        // only the last call's result: with two types where the first clear fails
                        // and the second succeeds, the method returns true. A count of zero leaves
                        // ret false.
                        for (int i = 0; i < tvsp.deliveryTypeValueCount; i++) {
                            ret = mTvChannelApi.clearChannelListByTuner(tvsp.deliveryTypeValues[i]);
                        }
                    }
                }
            }
        }
        TUtils.logd(TAG, "editTVServices(" + where + "," + whereArgs + "," + editType + ")=" + ret);
        return ret;
    }

    /**
     * Opens a proxy query, reads its total, copies the results in pages into a TArrayList,
     * converting each ProgramInfoInner into a TVService, and returns an iterator over that list.
     * It returns null, not an empty iterator, when the query id is not positive, when the total is
     * zero or less, or when anything throws, so callers must check for null.
     */
    public TListIterator<TVService> queryTVServices(String where, String[] whereArgs,
            String sortOrder) {
        TListIterator<TVService> tlist = null;
        // Logging only: when debug is on, the method name taken from the current stack trace and
        // the selection go to the log before and after the query.
        if (TUtils.isDebugEnabled()) {
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[2];
            TUtils.logd(TAG, " " + stackTraceElement.getMethodName() + ",selection=\"" + where + "\"");
        }
        try {
            getChannelProxy();
            int queryId = mIChannelProxy.queryTVServices(where, whereArgs, sortOrder);
            if (queryId > 0) {
                int total = mIChannelProxy.getTVServiceCount(queryId);
                if (total > 0) {
                    int start = 0;
                    int remaining = total;
                    TArrayList<TVService> tvServices = new TArrayList<TVService>();
                    // fetch the services in chunks of at most 4096
                    while (remaining > 0) {
                        int count;
                        if (remaining > 4096) {
                            count = 4096;
                        } else {
                            count = remaining;
                        }
                        // Each element is cast to ProgramInfoInner; an element of another type
                        // throws ClassCastException, which the catch below logs, and the method
                        // then returns null.
                        List<?> l = mIChannelProxy.getTVServices(queryId, start, count);
                        TUtils.logd(TAG, "in queryTVServices(),getTVServices(" + queryId + "," + start + "," + count + ")=" + l.size());
                        for (int i = 0; i < l.size(); i++) {
                            tvServices.add(TVService.innerProgram2Outer((ProgramInfoInner) l.get(i)));
                        }
                        remaining -= count;
                        start += count;
                    }
                    // The list iterator is cast to the raw TListIterator type, so callers rely on
                    // TArrayList returning that iterator type.
                    tlist = (TListIterator) tvServices.listIterator();
                }
                // The query handle is released once paging ends, and also when the total was zero,
                // because this call sits outside the total check.
                mIChannelProxy.releaseQuery(queryId);
            } else {
                TUtils.logd(TAG, "in queryTVServices(),queryId is zero");
            }
        } catch (Exception e) {
            TUtils.logd(TAG, "in queryTVServices(),e=" + e);
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled()) {
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[2];
            TUtils.logd(TAG, " " + stackTraceElement.getMethodName() + ",count=" + (tlist != null ? tlist.getCount() : -1));
        }
        return tlist;
    }

    /**
     * Runs the same query without a sort order only to read its count, then releases it. It
     * returns 0 for a non-positive query id and for any exception, so a 0 result does not tell
     * failure apart from an empty match.
     */
    public int queryTVServiceCount(String where, String[] whereArgs) {
        int ret = 0;
        try {
            getChannelProxy();
            int queryId = mIChannelProxy.queryTVServices(where, whereArgs, null);
            if (queryId > 0) {
                ret = mIChannelProxy.getTVServiceCount(queryId);
                mIChannelProxy.releaseQuery(queryId);
            } else {
                TUtils.logd(TAG, "in queryTVServiceCount(),queryId is zero");
            }
        } catch (Exception e) {
            TUtils.logd(TAG, "in queryTVServiceCount(),e=" + e);
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * A native result of 0 counts as success. The proxy refresh with (-1, -1, true) runs whatever
     * that result was, in the same form used after clearing all services, and its exceptions are
     * only printed.
     */
    public boolean updateServicesDb() {
        int ret = mTvChannelApi.native_channelDbUpdate();
        try {
            getChannelProxy();
            mIChannelProxy.updateChannelInfo(-1, -1, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret == 0;
    }

    /**
     * Moves service s to the place of s2 through moveProgram with the last argument false, where
     * swapService passes true; fromUserMove goes straight through. Either service null returns
     * false with no native call. Only a successful move tells the proxy both channel ids, and a
     * proxy failure does not change the returned value.
     */
    public boolean moveService(TVService s, TVService s2, boolean fromUserMove) {
        boolean ret = false;
        if (s != null && s2 != null) {
            ret = mTvChannelApi.moveProgram(s.getChannelId(), s2.getChannelId(), fromUserMove, false);
            if (ret) {
                try {
                    getChannelProxy();
                    mIChannelProxy.updateChannelInfo(s.getChannelId(), s2.getChannelId(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Same flow as moveService, but fromUserMove is fixed to false and the last moveProgram
     * argument is true. A null on either side returns false with no native call, and the proxy
     * hears of the change only when the native call succeeds.
     */
    public boolean swapService(TVService s, TVService s2) {
        boolean ret = false;
        if (!(s == null || s2 == null)) {
            ret = mTvChannelApi.moveProgram(s.getChannelId(), s2.getChannelId(), false, true);
            if (ret) {
                try {
                    getChannelProxy();
                    mIChannelProxy.updateChannelInfo(s.getChannelId(), s2.getChannelId(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Saves with enableSignal true.
     */
    public boolean saveService(TVService tvService) {
        return saveService(tvService, true);
    }

    /**
     * saveProgram returns a code: 1 triggers a full proxy refresh with (-1, -1, true) and 0
     * triggers a refresh of only this service, for example updateChannelInfo(12, -1, false) for
     * channel id 12. Both codes return true. Any other code returns false and skips the proxy.
     * Exceptions from the native save or the proxy are printed and give false, unless ret was
     * already set before the proxy call failed.
     */
    public boolean saveService(TVService tvService, boolean enableSignal) {
        boolean ret = false;
        try {
            int save = mTvChannelApi.saveProgram(tvService, enableSignal);
            getChannelProxy();
            if (save == 1) {
                ret = true;
                mIChannelProxy.updateChannelInfo(-1, -1, true);
            } else if (save == 0) {
                ret = true;
                mIChannelProxy.updateChannelInfo(tvService.getChannelId(), -1, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * On success the proxy gets the full-refresh form (-1, -1, true); a failed clear returns false
     * and skips the proxy.
     */
    public boolean clearAllServices() {
        boolean ret = mTvChannelApi.clearAllChannelList();
        if (ret) {
            try {
                getChannelProxy();
                mIChannelProxy.updateChannelInfo(-1, -1, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Returns null when the native API reports no power-on channel, so the conversion only runs on
     * a real value.
     */
    public TVService getBootChannel() {
        DvbChannelInfo dci = mTvChannelApi.getPowerOnChannel();
        TVService ret = null;
        if (dci != null) {
            ret = TVService.innerDvbChannel2TVService(dci);
        }
        return ret;
    }

    /**
     * Returns a new scanner on each call for each of the ten tuner types listed; any other value,
     * including null and TUNER_MAX, gives null. The comparisons use ==, so a null ttype reaches
     * the end without throwing.
     */
    public TScanner createScanner(TEnTunerType ttype) {
        TScanner tscanner = null;
        if (ttype == TEnTunerType.TUNER_DVBS) {
            tscanner = new TDVBSScanner();
        } else if (ttype == TEnTunerType.TUNER_DVBT) {
            tscanner = new TDVBTScanner();
        } else if (ttype == TEnTunerType.TUNER_DVBC) {
            tscanner = new TDVBCScanner();
        } else if (ttype == TEnTunerType.TUNER_ISDB) {
            tscanner = new TISDBScanner();
        } else if (ttype == TEnTunerType.TUNER_ISDB_C) {
            tscanner = new TISDBCScanner();
        } else if (ttype == TEnTunerType.TUNER_ISDB_S) {
            tscanner = new TISDBSScanner();
        } else if (ttype == TEnTunerType.TUNER_ISDB_S3) {
            tscanner = new TISDBS3Scanner();
        } else if (ttype == TEnTunerType.TUNER_DTMB) {
            tscanner = new TDTMBScanner();
        } else if (ttype == TEnTunerType.TUNER_ATSC) {
            tscanner = new TATSCScanner();
        } else if (ttype == TEnTunerType.TUNER_CQAM) {
            tscanner = new TCQAMScanner();
        }
        return tscanner;
    }

    /**
     * After the native unlock succeeds, the proxy is told the current channel id so that channel
     * alone is refreshed. If no current service can be converted, nothing is sent, and the native
     * result is still returned.
     */
    public boolean unlockAndPlayCurrentService() {
        boolean ret = mTvChannelApi.playLockProgram();
        if (ret) {
            try {
                getChannelProxy();
                TVService curService = getCurrentService();
                if (curService != null) {
                    mIChannelProxy.updateChannelInfo(curService.getChannelId(), -1, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Maps the native tuner index onto the enum by ordinal, so the enum's constant order must
     * match the native numbering. A negative index or one at or above the ordinal of TUNER_MAX
     * gives null; for example, index 2 returns the third constant.
     */
    public TEnTunerType getCurrentTunerType() {
        TEnTunerType ret = null;
        int tunertype = mTuner.getTuner();
        if (tunertype >= 0 && tunertype < TEnTunerType.TUNER_MAX.ordinal()) {
            ret = TEnTunerType.values()[tunertype];
        }
        return ret;
    }

    /**
     * Sends the enum ordinal as the native tuner index and treats a native result of 0 as success.
     * A null ttype throws NullPointerException from ordinal().
     */
    public boolean setCurrentTunerType(TEnTunerType ttype) {
        return mTuner.setTuner(ttype.ordinal()) == 0;
    }

    /**
     * Maps main ratings DVB_4 through DVB_21 to their numbers, for example DVB_12 to 12. Any other
     * string, including DVB_ALL or a null main rating, gives 0, which editBlockedRating writes as
     * the parental rating. A null rating object throws.
     */
    private int DVBRatingObjectToInt(TContentRating rating) {
        String mainRating = rating.getMainRating();
        int blocklevel = 0;
        if ("DVB_4".equals(mainRating)) {
            blocklevel = 4;
        } else if ("DVB_5".equals(mainRating)) {
            blocklevel = 5;
        } else if ("DVB_6".equals(mainRating)) {
            blocklevel = 6;
        } else if ("DVB_7".equals(mainRating)) {
            blocklevel = 7;
        } else if ("DVB_8".equals(mainRating)) {
            blocklevel = 8;
        } else if ("DVB_9".equals(mainRating)) {
            blocklevel = 9;
        } else if ("DVB_10".equals(mainRating)) {
            blocklevel = 10;
        } else if ("DVB_11".equals(mainRating)) {
            blocklevel = 11;
        } else if ("DVB_12".equals(mainRating)) {
            blocklevel = 12;
        } else if ("DVB_13".equals(mainRating)) {
            blocklevel = 13;
        } else if ("DVB_14".equals(mainRating)) {
            blocklevel = 14;
        } else if ("DVB_15".equals(mainRating)) {
            blocklevel = 15;
        } else if ("DVB_16".equals(mainRating)) {
            blocklevel = 16;
        } else if ("DVB_17".equals(mainRating)) {
            blocklevel = 17;
        } else if ("DVB_18".equals(mainRating)) {
            blocklevel = 18;
        } else if ("DVB_19".equals(mainRating)) {
            blocklevel = 19;
        } else if ("DVB_20".equals(mainRating)) {
            blocklevel = 20;
        } else if ("DVB_21".equals(mainRating)) {
            blocklevel = 21;
        }
        return blocklevel;
    }

    /**
     * Inverse of DVBRatingObjectToInt for 4 through 21. Every other value, for example 0 or 3,
     * gives "DVB_ALL", which DVBRatingObjectToInt maps back to 0, so 0 round-trips while 1 to 3
     * come back as 0.
     */
    private String DVBRatingIntToString(int rating) {
        String retstr = "DVB_ALL";
        if (rating == 4) {
            retstr = "DVB_4";
        } else if (rating == 5) {
            retstr = "DVB_5";
        } else if (rating == 6) {
            retstr = "DVB_6";
        } else if (rating == 7) {
            retstr = "DVB_7";
        } else if (rating == 8) {
            retstr = "DVB_8";
        } else if (rating == 9) {
            retstr = "DVB_9";
        } else if (rating == 10) {
            retstr = "DVB_10";
        } else if (rating == 11) {
            retstr = "DVB_11";
        } else if (rating == 12) {
            retstr = "DVB_12";
        } else if (rating == 13) {
            retstr = "DVB_13";
        } else if (rating == 14) {
            retstr = "DVB_14";
        } else if (rating == 15) {
            retstr = "DVB_15";
        } else if (rating == 16) {
            retstr = "DVB_16";
        } else if (rating == 17) {
            retstr = "DVB_17";
        } else if (rating == 18) {
            retstr = "DVB_18";
        } else if (rating == 19) {
            retstr = "DVB_19";
        } else if (rating == 20) {
            retstr = "DVB_20";
        } else if (rating == 21) {
            retstr = "DVB_21";
        }
        return retstr;
    }

    /**
     * Maps ISDB_4 through ISDB_20 to 4 through 20; any other main rating gives 0. The range ends
     * at 20, one lower than DVB.
     */
    private int ISDBRatingObjectToInt(TContentRating rating) {
        String mainRating = rating.getMainRating();
        int blocklevel = 0;
        if ("ISDB_4".equals(mainRating)) {
            blocklevel = 4;
        } else if ("ISDB_5".equals(mainRating)) {
            blocklevel = 5;
        } else if ("ISDB_6".equals(mainRating)) {
            blocklevel = 6;
        } else if ("ISDB_7".equals(mainRating)) {
            blocklevel = 7;
        } else if ("ISDB_8".equals(mainRating)) {
            blocklevel = 8;
        } else if ("ISDB_9".equals(mainRating)) {
            blocklevel = 9;
        } else if ("ISDB_10".equals(mainRating)) {
            blocklevel = 10;
        } else if ("ISDB_11".equals(mainRating)) {
            blocklevel = 11;
        } else if ("ISDB_12".equals(mainRating)) {
            blocklevel = 12;
        } else if ("ISDB_13".equals(mainRating)) {
            blocklevel = 13;
        } else if ("ISDB_14".equals(mainRating)) {
            blocklevel = 14;
        } else if ("ISDB_15".equals(mainRating)) {
            blocklevel = 15;
        } else if ("ISDB_16".equals(mainRating)) {
            blocklevel = 16;
        } else if ("ISDB_17".equals(mainRating)) {
            blocklevel = 17;
        } else if ("ISDB_18".equals(mainRating)) {
            blocklevel = 18;
        } else if ("ISDB_19".equals(mainRating)) {
            blocklevel = 19;
        } else if ("ISDB_20".equals(mainRating)) {
            blocklevel = 20;
        }
        return blocklevel;
    }

    /**
     * Inverse for 4 through 20. Other values give the bare "ISDB", which ISDBRatingObjectToInt
     * maps to 0.
     */
    private String ISDBRatingIntToString(int rating) {
        String retstr = "ISDB";
        if (rating == 4) {
            retstr = "ISDB_4";
        } else if (rating == 5) {
            retstr = "ISDB_5";
        } else if (rating == 6) {
            retstr = "ISDB_6";
        } else if (rating == 7) {
            retstr = "ISDB_7";
        } else if (rating == 8) {
            retstr = "ISDB_8";
        } else if (rating == 9) {
            retstr = "ISDB_9";
        } else if (rating == 10) {
            retstr = "ISDB_10";
        } else if (rating == 11) {
            retstr = "ISDB_11";
        } else if (rating == 12) {
            retstr = "ISDB_12";
        } else if (rating == 13) {
            retstr = "ISDB_13";
        } else if (rating == 14) {
            retstr = "ISDB_14";
        } else if (rating == 15) {
            retstr = "ISDB_15";
        } else if (rating == 16) {
            retstr = "ISDB_16";
        } else if (rating == 17) {
            retstr = "ISDB_17";
        } else if (rating == 18) {
            retstr = "ISDB_18";
        } else if (rating == 19) {
            retstr = "ISDB_19";
        } else if (rating == 20) {
            retstr = "ISDB_20";
        }
        return retstr;
    }

    /**
     * Maps FR_DVB_4 through FR_DVB_18 to 4 through 18; anything else, including "FR_DVB_U", gives
     * 0.
     */
    private int FR_DVBRatingObjectToInt(TContentRating rating) {
        String mainRating = rating.getMainRating();
        int blocklevel = 0;
        if ("FR_DVB_4".equals(mainRating)) {
            blocklevel = 4;
        } else if ("FR_DVB_5".equals(mainRating)) {
            blocklevel = 5;
        } else if ("FR_DVB_6".equals(mainRating)) {
            blocklevel = 6;
        } else if ("FR_DVB_7".equals(mainRating)) {
            blocklevel = 7;
        } else if ("FR_DVB_8".equals(mainRating)) {
            blocklevel = 8;
        } else if ("FR_DVB_9".equals(mainRating)) {
            blocklevel = 9;
        } else if ("FR_DVB_10".equals(mainRating)) {
            blocklevel = 10;
        } else if ("FR_DVB_11".equals(mainRating)) {
            blocklevel = 11;
        } else if ("FR_DVB_12".equals(mainRating)) {
            blocklevel = 12;
        } else if ("FR_DVB_13".equals(mainRating)) {
            blocklevel = 13;
        } else if ("FR_DVB_14".equals(mainRating)) {
            blocklevel = 14;
        } else if ("FR_DVB_15".equals(mainRating)) {
            blocklevel = 15;
        } else if ("FR_DVB_16".equals(mainRating)) {
            blocklevel = 16;
        } else if ("FR_DVB_17".equals(mainRating)) {
            blocklevel = 17;
        } else if ("FR_DVB_18".equals(mainRating)) {
            blocklevel = 18;
        }
        return blocklevel;
    }

    /**
     * Inverse for 4 through 18. Other values give "FR_DVB_U", so a stored 0 comes back as FR_DVB_U
     * and then maps to 0 again.
     */
    private String FR_DVBRatingIntToString(int rating) {
        String retstr = "FR_DVB_U";
        if (rating == 4) {
            retstr = "FR_DVB_4";
        } else if (rating == 5) {
            retstr = "FR_DVB_5";
        } else if (rating == 6) {
            retstr = "FR_DVB_6";
        } else if (rating == 7) {
            retstr = "FR_DVB_7";
        } else if (rating == 8) {
            retstr = "FR_DVB_8";
        } else if (rating == 9) {
            retstr = "FR_DVB_9";
        } else if (rating == 10) {
            retstr = "FR_DVB_10";
        } else if (rating == 11) {
            retstr = "FR_DVB_11";
        } else if (rating == 12) {
            retstr = "FR_DVB_12";
        } else if (rating == 13) {
            retstr = "FR_DVB_13";
        } else if (rating == 14) {
            retstr = "FR_DVB_14";
        } else if (rating == 15) {
            retstr = "FR_DVB_15";
        } else if (rating == 16) {
            retstr = "FR_DVB_16";
        } else if (rating == 17) {
            retstr = "FR_DVB_17";
        } else if (rating == 18) {
            retstr = "FR_DVB_18";
        }
        return retstr;
    }

    /**
     * Returns null, not a default, for values it does not know: 1 to 3 and anything above 19. 0
     * maps to ES_DVB_ALL and 19 to ES_DVB_X, so the valid range is 0 and 4 through 19. The caller
     * adds an entry only when the result is not null.
     */
    private String ESDVBRatingIntToString(int rating) {
        String retstr = null;
        if (rating == 4) {
            retstr = "ES_DVB_4";
        } else if (rating == 5) {
            retstr = "ES_DVB_5";
        } else if (rating == 6) {
            retstr = "ES_DVB_6";
        } else if (rating == 7) {
            retstr = "ES_DVB_7";
        } else if (rating == 8) {
            retstr = "ES_DVB_8";
        } else if (rating == 9) {
            retstr = "ES_DVB_9";
        } else if (rating == 10) {
            retstr = "ES_DVB_10";
        } else if (rating == 11) {
            retstr = "ES_DVB_11";
        } else if (rating == 12) {
            retstr = "ES_DVB_12";
        } else if (rating == 13) {
            retstr = "ES_DVB_13";
        } else if (rating == 14) {
            retstr = "ES_DVB_14";
        } else if (rating == 15) {
            retstr = "ES_DVB_15";
        } else if (rating == 16) {
            retstr = "ES_DVB_16";
        } else if (rating == 17) {
            retstr = "ES_DVB_17";
        } else if (rating == 18) {
            retstr = "ES_DVB_18";
        } else if (rating == 0) {
            retstr = "ES_DVB_ALL";
        } else if (rating == 19) {
            retstr = "ES_DVB_X";
        }
        return retstr;
    }

    /**
     * Inverse of ESDVBRatingIntToString: ES_DVB_X maps to 19, and ES_DVB_ALL together with any
     * unknown string gives 0, the same value that the int-to-string direction reads back as
     * ES_DVB_ALL.
     */
    private int ESDVBRatingObjectToInt(TContentRating rating) {
        String mainRating = rating.getMainRating();
        int blocklevel = 0;
        if ("ES_DVB_4".equals(mainRating)) {
            blocklevel = 4;
        } else if ("ES_DVB_5".equals(mainRating)) {
            blocklevel = 5;
        } else if ("ES_DVB_6".equals(mainRating)) {
            blocklevel = 6;
        } else if ("ES_DVB_7".equals(mainRating)) {
            blocklevel = 7;
        } else if ("ES_DVB_8".equals(mainRating)) {
            blocklevel = 8;
        } else if ("ES_DVB_9".equals(mainRating)) {
            blocklevel = 9;
        } else if ("ES_DVB_10".equals(mainRating)) {
            blocklevel = 10;
        } else if ("ES_DVB_11".equals(mainRating)) {
            blocklevel = 11;
        } else if ("ES_DVB_12".equals(mainRating)) {
            blocklevel = 12;
        } else if ("ES_DVB_13".equals(mainRating)) {
            blocklevel = 13;
        } else if ("ES_DVB_14".equals(mainRating)) {
            blocklevel = 14;
        } else if ("ES_DVB_15".equals(mainRating)) {
            blocklevel = 15;
        } else if ("ES_DVB_16".equals(mainRating)) {
            blocklevel = 16;
        } else if ("ES_DVB_17".equals(mainRating)) {
            blocklevel = 17;
        } else if ("ES_DVB_18".equals(mainRating)) {
            blocklevel = 18;
        } else if ("ES_DVB_X".equals(mainRating)) {
            blocklevel = 19;
        }
        return blocklevel;
    }

    /**
     * Age part of the Brazil-style rating. 0 maps to BR_TV_L and 2 through 6 to the numbered
     * ratings; 1 and every other value give null, so the caller adds no entry for them.
     */
    private String BRAgeRatingIntToString(int rating) {
        String ret = null;
        if (rating == 0) {
            ret = "BR_TV_L";
        } else if (rating == 2) {
            ret = "BR_TV_10";
        } else if (rating == 3) {
            ret = "BR_TV_12";
        } else if (rating == 4) {
            ret = "BR_TV_14";
        } else if (rating == 5) {
            ret = "BR_TV_16";
        } else if (rating == 6) {
            ret = "BR_TV_18";
        }
        return ret;
    }

    /**
     * Inverse of BRAgeRatingIntToString. A null or unknown main rating gives -1, which
     * editBlockedRating treats as "leave the stored age untouched".
     */
    private int BRAgeRatingObjectToInt(TContentRating rating) {
        int blocklevel = -1;
        String ratingStr = rating.getMainRating();
        if (ratingStr != null) {
            if ("BR_TV_L".equals(ratingStr)) {
                blocklevel = 0;
            } else if ("BR_TV_10".equals(ratingStr)) {
                blocklevel = 2;
            } else if ("BR_TV_12".equals(ratingStr)) {
                blocklevel = 3;
            } else if ("BR_TV_14".equals(ratingStr)) {
                blocklevel = 4;
            } else if ("BR_TV_16".equals(ratingStr)) {
                blocklevel = 5;
            } else if ("BR_TV_18".equals(ratingStr)) {
                blocklevel = 6;
            }
        }
        return blocklevel;
    }

    /**
     * Levels 0 through 5 map in order from US_MV_G to US_MV_X; any other value gives null.
     * getBlockedRatings checks the same 0 to 5 range before calling.
     */
    private String usMVRatingLevelInt2String(int value) {
        String retstr = null;
        switch (value) {
            case 0:
                retstr = "US_MV_G";
                break;
            case 1:
                retstr = "US_MV_PG";
                break;
            case 2:
                retstr = "US_MV_PG13";
                break;
            case 3:
                retstr = "US_MV_R";
                break;
            case 4:
                retstr = "US_MV_NC17";
                break;
            case 5:
                retstr = "US_MV_X";
                break;
        }
        return retstr;
    }

    /**
     * Inverse of usMVRatingLevelInt2String. Unknown strings give 6, the same value
     * editBlockedRating writes on removal and the one isRatingBlocked never treats as blocked. A
     * null value throws NullPointerException.
     */
    private int usMVRatingLevelString2Int(String value) {
        int retlevel = 6;
        if (value.equals("US_MV_G")) {
            retlevel = 0;
        } else if (value.equals("US_MV_PG")) {
            retlevel = 1;
        } else if (value.equals("US_MV_PG13")) {
            retlevel = 2;
        } else if (value.equals("US_MV_R")) {
            retlevel = 3;
        } else if (value.equals("US_MV_NC17")) {
            retlevel = 4;
        } else if (value.equals("US_MV_X")) {
            retlevel = 5;
        }
        return retlevel;
    }

    /**
     * Levels 0 through 6 map from CA_TV_EN_EXEMPT to CA_TV_EN_18; any other value gives null. The
     * caller's range check, 0 to 6, matches.
     */
    private String caTVENRatingLevelInt2String(int value) {
        String retstr = null;
        switch (value) {
            case 0:
                retstr = "CA_TV_EN_EXEMPT";
                break;
            case 1:
                retstr = "CA_TV_EN_C";
                break;
            case 2:
                retstr = "CA_TV_EN_C8";
                break;
            case 3:
                retstr = "CA_TV_EN_G";
                break;
            case 4:
                retstr = "CA_TV_EN_PG";
                break;
            case 5:
                retstr = "CA_TV_EN_14";
                break;
            case 6:
                retstr = "CA_TV_EN_18";
                break;
        }
        return retstr;
    }

    /**
     * Unknown strings give 7, the value editBlockedRating writes when this system is removed. A
     * null value throws.
     */
    private int caTVENRatingLevelString2Int(String value) {
        int retlevel = 7;
        if (value.equals("CA_TV_EN_EXEMPT")) {
            retlevel = 0;
        } else if (value.equals("CA_TV_EN_C")) {
            retlevel = 1;
        } else if (value.equals("CA_TV_EN_C8")) {
            retlevel = 2;
        } else if (value.equals("CA_TV_EN_G")) {
            retlevel = 3;
        } else if (value.equals("CA_TV_EN_PG")) {
            retlevel = 4;
        } else if (value.equals("CA_TV_EN_14")) {
            retlevel = 5;
        } else if (value.equals("CA_TV_EN_18")) {
            retlevel = 6;
        }
        return retlevel;
    }

    /**
     * Levels 0 through 5 map from CA_TV_FR_E to CA_TV_FR_18; any other value gives null.
     */
    private String caTVFRRatingLevelInt2String(int value) {
        String retstr = null;
        switch (value) {
            case 0:
                retstr = "CA_TV_FR_E";
                break;
            case 1:
                retstr = "CA_TV_FR_G";
                break;
            case 2:
                retstr = "CA_TV_FR_8";
                break;
            case 3:
                retstr = "CA_TV_FR_13";
                break;
            case 4:
                retstr = "CA_TV_FR_16";
                break;
            case 5:
                retstr = "CA_TV_FR_18";
                break;
        }
        return retstr;
    }

    /**
     * Unknown strings give 6, the value editBlockedRating writes when this system is removed. A
     * null value throws.
     */
    private int caTVFRRatingLevelString2Int(String value) {
        int retlevel = 6;
        if (value.equals("CA_TV_FR_E")) {
            retlevel = 0;
        } else if (value.equals("CA_TV_FR_G")) {
            retlevel = 1;
        } else if (value.equals("CA_TV_FR_8")) {
            retlevel = 2;
        } else if (value.equals("CA_TV_FR_13")) {
            retlevel = 3;
        } else if (value.equals("CA_TV_FR_16")) {
            retlevel = 4;
        } else if (value.equals("CA_TV_FR_18")) {
            retlevel = 5;
        }
        return retlevel;
    }

    /**
     * Reads the value as a bit set where 1 is D, 2 is V and 4 is S, and 0 alone stands for N. For
     * example, 5 gives [BR_TV_S, BR_TV_D] and 7 gives all three. Values outside 0 to 7, including
     * the -1 used when no content level is passed, give an empty list rather than null.
     */
    private List<String> BRContentRatingIntToString(int rating) {
        ArrayList<String> ret = new ArrayList<>();
        if (rating == 0) {
            ret.add("BR_TV_N");
        } else if (rating == 1) {
            ret.add("BR_TV_D");
        } else if (rating == 2) {
            ret.add("BR_TV_V");
        } else if (rating == 4) {
            ret.add("BR_TV_S");
        } else if (rating == 3) {
            ret.add("BR_TV_V");
            ret.add("BR_TV_D");
        } else if (rating == 5) {
            ret.add("BR_TV_S");
            ret.add("BR_TV_D");
        } else if (rating == 6) {
            ret.add("BR_TV_S");
            ret.add("BR_TV_V");
        } else if (rating == 7) {
            ret.add("BR_TV_V");
            ret.add("BR_TV_S");
            ret.add("BR_TV_D");
        }
        return ret;
    }

    /**
     * Inverse of BRContentRatingIntToString. BR_TV_N wins over every other entry and gives 0;
     * otherwise D adds 1, V adds 2 and S adds 4. For example, [BR_TV_S, BR_TV_D] gives 5. Null
     * sub-ratings or no known entries give -1, which editBlockedRating skips.
     */
    private int BRContentRatingObjectToInt(TContentRating rating) {
        boolean hasD = false;
        boolean hasV = false;
        boolean hasS = false;
        boolean hasN = false;
        List<String> subRatings = rating.getSubRatings();
        int blocklevel = -1;
        if (subRatings != null) {
            for (int index = 0; index < subRatings.size(); index++) {
                String subRatingstr = subRatings.get(index);
                if ("BR_TV_D".equals(subRatingstr)) {
                    hasD = true;
                } else if ("BR_TV_V".equals(subRatingstr)) {
                    hasV = true;
                } else if ("BR_TV_S".equals(subRatingstr)) {
                    hasS = true;
                } else if ("BR_TV_N".equals(subRatingstr)) {
                    hasN = true;
                }
            }
        }
        if (hasN) {
            blocklevel = 0;
        } else if (hasD) {
            if (hasS) {
                if (hasV) {
                    blocklevel = 7;
                } else {
                    blocklevel = 5;
                }
            } else if (hasV) {
                blocklevel = 3;
            } else {
                blocklevel = 1;
            }
        } else if (hasV) {
            if (hasS) {
                blocklevel = 6;
            } else {
                blocklevel = 2;
            }
        } else if (hasS) {
            blocklevel = 4;
        }
        return blocklevel;
    }

    /**
     * Several stored levels share one label: 3 is ALL, 4 to 6 are P, 7 and 8 are C, 9 and 10 are
     * G, 11 and 12 are PG, 13 and 14 are M, 15 and 16 are MA, 17 is AV, 18 is R and 19 is NONE.
     * Values outside 3 to 19 give null, so the caller adds no entry.
     */
    private String auRatingLevelInt2String(int value) {
        String retstr = null;
        switch (value) {
            case 3:
                retstr = "AU_TV_ALL";
                break;
            case 4:
            case 5:
            case 6:
                retstr = "AU_TV_P";
                break;
            case 7:
            case 8:
                retstr = "AU_TV_C";
                break;
            case 9:
            case 10:
                retstr = "AU_TV_G";
                break;
            case 11:
            case 12:
                retstr = "AU_TV_PG";
                break;
            case 13:
            case 14:
                retstr = "AU_TV_M";
                break;
            case 15:
            case 16:
                retstr = "AU_TV_MA";
                break;
            case 17:
                retstr = "AU_TV_AV";
                break;
            case 18:
                retstr = "AU_TV_R";
                break;
            case 19:
                retstr = "AU_TV_NONE";
                break;
        }
        return retstr;
    }

    /**
     * Picks the lowest level of each band, for example AU_TV_M gives 13, which maps back to
     * AU_TV_M. AU_TV_P and AU_TV_C have no case here, so they fall to the default 19, the same as
     * NONE and any unknown string. A null value throws.
     */
    private int auRatingLevelString2Int(String value) {
        int retlevel = 19;
        if (value.equals("AU_TV_G")) {
            retlevel = 9;
        } else if (value.equals("AU_TV_PG")) {
            retlevel = 11;
        } else if (value.equals("AU_TV_M")) {
            retlevel = 13;
        } else if (value.equals("AU_TV_MA")) {
            retlevel = 15;
        } else if (value.equals("AU_TV_AV")) {
            retlevel = 17;
        } else if (value.equals("AU_TV_R")) {
            retlevel = 18;
        } else if (value.equals("AU_TV_ALL")) {
            retlevel = 3;
        } else if (value.equals("AU_TV_NONE")) {
            retlevel = 19;
        }
        return retlevel;
    }

    /**
     * Bands: 3 is ALL, 4 to 9 are G, 10 and 11 are PG, 12 to 15 are M, 16 is 16, and 17 and 18 are
     * 18. Values outside 3 to 18 give null.
     */
    private String nzRatingLevelInt2String(int value) {
        String retstr = null;
        switch (value) {
            case 3:
                retstr = "NZ_TV_ALL";
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                retstr = "NZ_TV_G";
                break;
            case 10:
            case 11:
                retstr = "NZ_TV_PG";
                break;
            case 12:
            case 13:
            case 14:
            case 15:
                retstr = "NZ_TV_M";
                break;
            case 16:
                retstr = "NZ_TV_16";
                break;
            case 17:
            case 18:
                retstr = "NZ_TV_18";
                break;
        }
        return retstr;
    }

    /**
     * Picks the lowest level of each band, for example NZ_TV_M gives 12. Unknown or null strings
     * give 0, which nzRatingLevelInt2String maps to null, and 0 is also the value written when
     * NZ_TV is removed.
     */
    private int nzRatingLevelString2Int(String value) {
        int retlevel = 0;
        if ("NZ_TV_18".equals(value)) {
            retlevel = 17;
        } else if ("NZ_TV_16".equals(value)) {
            retlevel = 16;
        } else if ("NZ_TV_M".equals(value)) {
            retlevel = 12;
        } else if ("NZ_TV_PG".equals(value)) {
            retlevel = 10;
        } else if ("NZ_TV_G".equals(value)) {
            retlevel = 4;
        } else if ("NZ_TV_ALL".equals(value)) {
            retlevel = 3;
        }
        return retlevel;
    }

    /**
     * Starts from SG_TV_NONE, so every value outside the listed cases, including 0 to 3, negatives
     * and numbers above 22, gives SG_TV_NONE and never null. An SG_TV lookup therefore always
     * yields exactly one entry.
     */
    private String sgRatingLevelInt2String(int value) {
        String retstr = "SG_TV_NONE";
        switch (value) {
            case 4:
                retstr = "SG_TV_G";
                break;
            case 5:
            case 6:
            case 7:
                retstr = "SG_TV_PG";
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                retstr = "SG_TV_PG13";
                break;
            case 14:
            case 15:
            case 16:
                retstr = "SG_TV_NC16";
                break;
            case 17:
            case 18:
                retstr = "SG_TV_M18";
                break;
            case 19:
            case 20:
            case 21:
                retstr = "SG_TV_R21";
                break;
            case 22:
                retstr = "SG_TV_NONE";
                break;
        }
        return retstr;
    }

    /**
     * Unlike the AU and NZ helpers, this maps each label to the highest level of its band (PG
     * gives 7, PG13 gives 13, NC16 gives 16, M18 gives 18, R21 gives 21), except SG_TV_G, which
     * gives 4. Unknown or null strings give 22, the same value written on removal.
     */
    private int sgRatingLevelString2Int(String value) {
        TUtils.logd(TAG, "in dev sgRatingLevelString2Int(" + value + ")");
        int retlevel = 22;
        if ("SG_TV_G".equals(value)) {
            retlevel = 4;
        } else if ("SG_TV_PG".equals(value)) {
            retlevel = 7;
        } else if ("SG_TV_PG13".equals(value)) {
            retlevel = 13;
        } else if ("SG_TV_NC16".equals(value)) {
            retlevel = 16;
        } else if ("SG_TV_M18".equals(value)) {
            retlevel = 18;
        } else if ("SG_TV_R21".equals(value)) {
            retlevel = 21;
        }
        return retlevel;
    }

    /**
     * Reads the stored setting for a rating system key. US_TV, US_MV, CA_TV_EN and CA_TV_FR read
     * native rating slots 0 to 3. ES_DVB, DVB, AU_TV, NZ_TV and ISDB_S read the lock API's
     * parental rating. Null and keys not listed, such as SG_TV, FR_DVB or ISDB, return -1.
     */
    public int getRatingValue(String rating) {
        int ratingValue = -1;
        if (rating == null) {
            return ratingValue;
        } else if (rating.equals("US_TV")) {
            return mTvChannelApi.native_getRating(0);
        } else {
            if (rating.equals("US_MV")) {
                return mTvChannelApi.native_getRating(1);
            }
            if (rating.equals("CA_TV_EN")) {
                return mTvChannelApi.native_getRating(2);
            }
            if (rating.equals("CA_TV_FR")) {
                return mTvChannelApi.native_getRating(3);
            }
            if (rating.equals("ES_DVB")) {
                return mTvLockApi.getParentalControlRating();
            }
            if (rating.equals("DVB") || rating.equals("ES_DVB") || rating.equals("AU_TV") || rating.equals("NZ_TV") || rating.equals("ES_DVB") || rating.equals("ISDB_S")) {
                return mTvLockApi.getParentalControlRating();
            }
            if (rating.equals("BR_TV")) {
                // Packs two lock values into one int: the parental rating in the low 4 bits and
                // the content lock level in the next 4. For example, parental rating 3 and content
                // level 5 give 3 | 80 = 83, which getBlockedRatings and setRatingValue split apart
                // again.
                return (mTvLockApi.getParentalControlRating() & 15) | ((mTvLockApi.getContentLockLevel() << 4) & 240);
            }
            return ratingValue;
        }
    }

    /**
     * Write counterpart of getRatingValue with the same key groups. It returns 1 for a null or
     * unknown key. For ES_DVB it returns 1 whatever the lock API reports, while the other lock-API
     * keys return the API's own result.
     */
    public int setRatingValue(String rating, int value) {
        int ret = 1;
        if (rating == null) {
            return ret;
        } else if (rating.equals("US_TV")) {
            return mTvChannelApi.native_setRating(0, value);
        } else {
            if (rating.equals("US_MV")) {
                return mTvChannelApi.native_setRating(1, value);
            }
            if (rating.equals("CA_TV_EN")) {
                return mTvChannelApi.native_setRating(2, value);
            }
            if (rating.equals("CA_TV_FR")) {
                return mTvChannelApi.native_setRating(3, value);
            }
            if (rating.equals("ES_DVB")) {
                mTvLockApi.setParentalControlRating(value);
                return ret;
            }
            if (rating.equals("DVB") || rating.equals("ES_DVB") || rating.equals("AU_TV") || rating.equals("NZ_TV") || rating.equals("ES_DVB") || rating.equals("ISDB_S")) {
                return mTvLockApi.setParentalControlRating(value);
            }
            if (rating.equals("BR_TV")) {
                // Splits a packed value the same way getRatingValue builds it: 83 writes parental
                // rating 3 and content level 5. The two status codes are combined with bitwise OR.
                return (mTvLockApi.setParentalControlRating(value & 15) | (mTvLockApi.setContentLockLevel((value >> 4) & 15)));
            }
            return ret;
        }
    }

    /**
     * Decodes a stored setting into rating objects. BR_TV values are split into the age nibble and
     * the content nibble; every other system passes -1 as the content part. A null rating returns
     * null, whereas the private overload always returns a list, possibly empty.
     */
    public List<TContentRating> getBlockedRatings(String rating, int ratingBlockInfo) {
        ArrayList<TContentRating> ret = null;
        String ratingCountry = "bySystem" + (ratingGetTime++);
        if (rating != null) {
            if (rating.equals("BR_TV")) {
                return getBlockedRatings(rating, ratingBlockInfo & 15, (ratingBlockInfo >> 4) & 15, ratingCountry);
            }
            return getBlockedRatings(rating, ratingBlockInfo, -1, ratingCountry);
        }
        return ret;
    }

    /**
     * Builds the blocked-rating list for one system from its stored int. Out-of-range values and
     * unknown system names leave the list empty. rating must not be null; every caller checks or
     * fixes it first. ratingCountry is used only in the log lines.
     */
    private List<TContentRating> getBlockedRatings(String rating, int ratingBlockInfo, int subratingBlockInfo, String ratingCountry) {
        ArrayList<TContentRating> ret2 = new ArrayList<>();
        TUtils.logd(TAG, "in dev getBlockedRatings3()");
        String ratingSystem = rating;
        int ratingValue = ratingBlockInfo;
        // For US_TV, a value other than -1 always gives six entries, one each for Y, Y7, G, PG, 14
        // and MA, and each entry's sub-ratings list the flags set for that age. For example, 520
        // (8 | 512) gives US_TV_PG with [US_TV_PG, US_TV_D] and five entries with empty lists. The
        // Y and Y7 content bits are not reported here.
        if (ratingSystem.equals("US_TV")) {
            if (ratingValue != -1) {
                ArrayList<String> subRatings = new ArrayList<>();
                RatingBlockInfoUsTv blockinfo = RatingBlockInfoUsTv.intValueToRatingBlockInfo(ratingValue);
                if (blockinfo.b_TV_Y_block_age) {
                    subRatings.add("US_TV_Y");
                }
                ret2.add(TContentRating.createRating("tvos.tv", rating, "US_TV_Y", subRatings));
                ArrayList<String> subRatings2 = new ArrayList<>();
                if (blockinfo.b_TV_Y7_block_age) {
                    subRatings2.add("US_TV_Y7");
                }
                if (blockinfo.b_TV_Y7_FV_block_content) {
                    subRatings2.add("US_TV_FV");
                }
                ret2.add(TContentRating.createRating("tvos.tv", rating, "US_TV_Y7", subRatings2));
                ArrayList<String> subRatings3 = new ArrayList<>();
                if (blockinfo.b_TV_G_block_age) {
                    subRatings3.add("US_TV_G");
                }
                ret2.add(TContentRating.createRating("tvos.tv", rating, "US_TV_G", subRatings3));
                ArrayList<String> subRatings4 = new ArrayList<>();
                if (blockinfo.b_TV_PG_block_age) {
                    subRatings4.add("US_TV_PG");
                }
                if (blockinfo.b_TV_PG_D_block_content) {
                    subRatings4.add("US_TV_D");
                }
                if (blockinfo.b_TV_PG_L_block_content) {
                    subRatings4.add("US_TV_L");
                }
                if (blockinfo.b_TV_PG_S_block_content) {
                    subRatings4.add("US_TV_S");
                }
                if (blockinfo.b_TV_PG_V_block_content) {
                    subRatings4.add("US_TV_V");
                }
                ret2.add(TContentRating.createRating("tvos.tv", rating, "US_TV_PG", subRatings4));
                ArrayList<String> subRatings5 = new ArrayList<>();
                if (blockinfo.b_TV_14_block_age) {
                    subRatings5.add("US_TV_14");
                }
                if (blockinfo.b_TV_14_D_block_content) {
                    subRatings5.add("US_TV_D");
                }
                if (blockinfo.b_TV_14_L_block_content) {
                    subRatings5.add("US_TV_L");
                }
                if (blockinfo.b_TV_14_S_block_content) {
                    subRatings5.add("US_TV_S");
                }
                if (blockinfo.b_TV_14_V_block_content) {
                    subRatings5.add("US_TV_V");
                }
                ret2.add(TContentRating.createRating("tvos.tv", rating, "US_TV_14", subRatings5));
                ArrayList<String> subRatings6 = new ArrayList<>();
                if (blockinfo.b_TV_MA_block_age) {
                    subRatings6.add("US_TV_MA");
                }
                if (blockinfo.b_TV_MA_L_block_content) {
                    subRatings6.add("US_TV_L");
                }
                if (blockinfo.b_TV_MA_S_block_content) {
                    subRatings6.add("US_TV_S");
                }
                if (blockinfo.b_TV_MA_V_block_content) {
                    subRatings6.add("US_TV_V");
                }
                ret2.add(TContentRating.createRating("tvos.tv", rating, "US_TV_MA", subRatings6));
            }
        } else if (ratingSystem.equals("US_MV")) {
            if (ratingValue >= 0 && ratingValue < 6) {
                ret2.add(TContentRating.createRating("tvos.tv", rating, usMVRatingLevelInt2String(ratingValue), null));
            }
        } else if (ratingSystem.equals("CA_TV_EN")) {
            if (ratingValue >= 0 && ratingValue < 7) {
                ret2.add(TContentRating.createRating("tvos.tv", rating, caTVENRatingLevelInt2String(ratingValue), null));
            }
        } else if (ratingSystem.equals("CA_TV_FR")) {
            if (ratingValue >= 0 && ratingValue < 6) {
                ret2.add(TContentRating.createRating("tvos.tv", rating, caTVFRRatingLevelInt2String(ratingValue), null));
            }
        } else if (ratingSystem.equals("ES_DVB")) {
            String tmpstr = ESDVBRatingIntToString(ratingValue);
            if (tmpstr != null) {
                ret2.add(TContentRating.createRating("tvos.tv", rating, tmpstr, null));
            }
        } else if (ratingSystem.equals("BR_TV")) {
            // The age part decides whether an entry exists; the content part only fills its
            // sub-ratings, which may be an empty list when subratingBlockInfo is -1.
            String tmpstr2 = BRAgeRatingIntToString(ratingValue);
            if (tmpstr2 != null) {
                ret2.add(TContentRating.createRating("tvos.tv", rating, tmpstr2, BRContentRatingIntToString(subratingBlockInfo)));
            }
        } else if (ratingSystem.equals("AU_TV")) {
            String tmpstr3 = auRatingLevelInt2String(ratingValue);
            if (tmpstr3 != null) {
                ret2.add(TContentRating.createRating("tvos.tv", rating, tmpstr3, null));
            }
        } else if (ratingSystem.equals("NZ_TV")) {
            String tmpstr4 = nzRatingLevelInt2String(ratingValue);
            if (tmpstr4 != null) {
                ret2.add(TContentRating.createRating("tvos.tv", rating, tmpstr4, null));
            }
        } else if (ratingSystem.equals("SG_TV")) {
            String tmpstr5 = sgRatingLevelInt2String(ratingValue);
            if (tmpstr5 != null) {
                ret2.add(TContentRating.createRating("tvos.tv", rating, tmpstr5, null));
            }
        } else if (ratingSystem.equals("FR_DVB")) {
            // The range starts at 0, so stored values 0 to 3 produce an FR_DVB_U entry instead of
            // none.
            if (ratingValue >= 0 && ratingValue <= 18) {
                ret2.add(TContentRating.createRating("tvos.tv", rating, FR_DVBRatingIntToString(ratingValue), null));
            }
        } else if (ratingSystem.equals("ISDB")) {
            // Values 0 to 3 produce the bare "ISDB" main rating.
            if (ratingValue >= 0 && ratingValue <= 20) {
                ret2.add(TContentRating.createRating("tvos.tv", rating, ISDBRatingIntToString(ratingValue), null));
            }
        } else if (ratingSystem.equals("DVB") && ratingValue >= 0 && ratingValue <= 21) {
            ret2.add(TContentRating.createRating("tvos.tv", rating, DVBRatingIntToString(ratingValue), null));
        }
        if (ret2 != null) {
            for (int i = 0; i < ret2.size(); i++) {
                TUtils.logd(TAG, "in getBlockedRatings(" + rating + "," + ratingBlockInfo + "," + subratingBlockInfo + "," + ratingCountry + "),ret[" + i + "]=" + ret2.get(i));
            }
        } else {
            TUtils.logd(TAG, "in getBlockedRatings(),ret=null");
        }
        TUtils.logd(TAG, "in dev getBlockedRatings3()" + ret2);
        return ret2;
    }

    /**
     * Reads the stored value for the key and decodes it. For keys that getRatingValue does not
     * list, the value is -1: US_TV and most other systems then give an empty list, but SG_TV gives
     * one SG_TV_NONE entry because sgRatingLevelInt2String has no null result.
     */
    public List<TContentRating> getBlockedRatings(String keyword) {
        TUtils.logd(TAG, "in dev getBlockedRatings1()");
        return getBlockedRatings(keyword, getRatingValue(keyword));
    }

    /**
     * Collects every rating system that applies. The four native slots are always read, and then
     * exactly one lock-API system is chosen from the system country. Countries that are not listed
     * fall back to DVB, and only when the parental rating is 4 to 21. France uses the DVB names,
     * not FR_DVB.
     */
    public List<TContentRating> getBlockedRatings() {
        String ratingCountry = "all" + (ratingGetTime++);
        ArrayList<TContentRating> ret = new ArrayList<>();
        TUtils.logd(TAG, "in dev getBlockedRatings2()");
        int rating = mTvChannelApi.native_getRating(0);
        // Any value except -1 gives the six US_TV entries, so a mask of 0 still adds them, each
        // with an empty sub-rating list.
        if (rating != -1) {
            ret.addAll(getBlockedRatings("US_TV", rating, -1, ratingCountry));
        }
        int rating2 = mTvChannelApi.native_getRating(1);
        if (rating2 >= 0 && rating2 < 6) {
            ret.addAll(getBlockedRatings("US_MV", rating2, -1, ratingCountry));
        }
        int rating3 = mTvChannelApi.native_getRating(2);
        if (rating3 >= 0 && rating3 < 7) {
            ret.addAll(getBlockedRatings("CA_TV_EN", rating3, -1, ratingCountry));
        }
        int rating4 = mTvChannelApi.native_getRating(3);
        if (rating4 >= 0 && rating4 < 6) {
            ret.addAll(getBlockedRatings("CA_TV_FR", rating4, -1, ratingCountry));
        }
        EnTCLCountry tosCountry = mTvChannelApi.getSystemCountry();
        int ratingValue = mTvLockApi.getParentalControlRating();
        int level = mTvLockApi.getContentLockLevel();
        TUtils.logd(TAG, "in dev getBlockedRatings2() tosCountry =" + tosCountry + "ratingValue =" + ratingValue);
        if (tosCountry == EnTCLCountry.EN_TCL_SPAIN) {
            ret.addAll(getBlockedRatings("ES_DVB", ratingValue, -1, ratingCountry));
        } else if (tosCountry == EnTCLCountry.EN_TCL_BRAZIL || tosCountry == EnTCLCountry.EN_TCL_URUGUAY || tosCountry == EnTCLCountry.EN_TCL_PERU || tosCountry == EnTCLCountry.EN_TCL_ARGENTINA || tosCountry == EnTCLCountry.EN_TCL_CHILE || tosCountry == EnTCLCountry.EN_TCL_VENEZUELA || tosCountry == EnTCLCountry.EN_TCL_ECUADOR || tosCountry == EnTCLCountry.EN_TCL_COSTARICA || tosCountry == EnTCLCountry.EN_TCL_PARAGUAY || tosCountry == EnTCLCountry.EN_TCL_BOLIVIA || tosCountry == EnTCLCountry.EN_TCL_BELIZE || tosCountry == EnTCLCountry.EN_TCL_NICARAGUA || tosCountry == EnTCLCountry.EN_TCL_GUATEMALA || tosCountry == EnTCLCountry.EN_TCL_PHILIPPINES || tosCountry == EnTCLCountry.EN_TCL_SALVADO) {
            // This group of countries shares the Brazil-style system, and both the age value and
            // the content lock level are passed, in separate arguments rather than packed.
            ret.addAll(getBlockedRatings("BR_TV", ratingValue, level, ratingCountry));
        } else if (tosCountry == EnTCLCountry.EN_TCL_AUSTRALIA) {
            ret.addAll(getBlockedRatings("AU_TV", ratingValue, -1, ratingCountry));
        } else if (tosCountry == EnTCLCountry.EN_TCL_SINGAPORE) {
            ret.addAll(getBlockedRatings("SG_TV", ratingValue, -1, ratingCountry));
        } else if (tosCountry == EnTCLCountry.EN_TCL_FRANCE) {
            ret.addAll(getBlockedRatings("DVB", ratingValue, -1, ratingCountry));
        } else if (tosCountry == EnTCLCountry.EN_TCL_NEWZEALAND) {
            ret.addAll(getBlockedRatings("NZ_TV", ratingValue, -1, ratingCountry));
        } else if (tosCountry == EnTCLCountry.EN_TCL_JAPAN) {
            ret.addAll(getBlockedRatings("ISDB", ratingValue, -1, ratingCountry));
        } else if (ratingValue >= 4 && ratingValue <= 21) {
            ret.addAll(getBlockedRatings("DVB", ratingValue, -1, ratingCountry));
        }
        return ret;
    }

    /**
     * Only US and Canadian systems are checked; every other system returns false. For US_TV it is
     * true when every flag named by the object is set in the stored mask, with a stored -1 read as
     * 0; an unknown main rating makes info null and gives false. US_MV and both Canadian systems
     * need an exact match with the stored level, not a threshold. ratingObj and its system must be
     * non-null.
     */
    public boolean isRatingBlocked(TContentRating ratingObj) {
        boolean ret = false;
        String ratingSystem = ratingObj.getRatingSystem();
        if (ratingSystem.equals("US_TV")) {
            RatingBlockInfoUsTv info = RatingBlockInfoUsTv.objValuetoRatingBlockInfo(ratingObj);
            int current = mTvChannelApi.native_getRating(0);
            if (info != null && RatingBlockInfoUsTv.contains(RatingBlockInfoUsTv.intValueToRatingBlockInfo(current == -1 ? 0 : current), info)) {
                ret = true;
            }
        } else if (ratingSystem.equals("US_MV")) {
            int level = mTvChannelApi.native_getRating(1);
            // A stored 6, the value written when US_MV is removed, never counts as blocked, even
            // for an object whose main rating is unknown and so also maps to 6.
            ret = level != 6 && level == usMVRatingLevelString2Int(ratingObj.getMainRating());
        } else if (ratingSystem.equals("CA_TV_EN")) {
            ret = mTvChannelApi.native_getRating(2) == caTVENRatingLevelString2Int(ratingObj.getMainRating());
        } else if (ratingSystem.equals("CA_TV_FR")) {
            ret = mTvChannelApi.native_getRating(3) == caTVFRRatingLevelString2Int(ratingObj.getMainRating());
        }
        return ret;
    }

    public void removeBlockedRating(TContentRating ratingObj) {
        editBlockedRating(ratingObj, false);
    }

    public void addBlockedRating(TContentRating ratingObj) {
        editBlockedRating(ratingObj, true);
    }

    /**
     * Writes one rating object into the native or lock settings. A null object, system or main
     * rating does nothing. For lock-API systems, removal writes a fixed reset value (0 for most,
     * 19 for AU_TV, 22 for SG_TV) without checking what is stored, so removing any rating of that
     * system clears it. Adding overwrites the single stored level rather than adding to a set.
     */
    private void editBlockedRating(TContentRating ratingObj, boolean enable) {
        TUtils.logd(TAG, "in dev editBlockedRating(" + ratingObj + "),add=" + enable);
        if (ratingObj != null) {
            String ratingSystem = ratingObj.getRatingSystem();
            String mainRating = ratingObj.getMainRating();
            TUtils.logd(TAG, "in dev editBlockedRating(" + ratingSystem + "),add=" + enable);
            if (ratingSystem == null || mainRating == null) {
                return;
            }
            if (ratingSystem.equals("DVB")) {
                if (enable) {
                    mTvLockApi.setParentalControlRating(DVBRatingObjectToInt(ratingObj));
                } else {
                    mTvLockApi.setParentalControlRating(0);
                }
            } else if (ratingSystem.equals("ISDB")) {
                if (enable) {
                    mTvLockApi.setParentalControlRating(ISDBRatingObjectToInt(ratingObj));
                } else {
                    mTvLockApi.setParentalControlRating(0);
                }
            } else if (ratingSystem.equals("FR_DVB")) {
                if (enable) {
                    mTvLockApi.setParentalControlRating(FR_DVBRatingObjectToInt(ratingObj));
                } else {
                    mTvLockApi.setParentalControlRating(0);
                }
            } else if (ratingSystem.equals("AU_TV")) {
                if (enable) {
                    mTvLockApi.setParentalControlRating(auRatingLevelString2Int(mainRating));
                } else {
                    mTvLockApi.setParentalControlRating(19);
                }
            } else if (ratingSystem.equals("NZ_TV")) {
                if (enable) {
                    mTvLockApi.setParentalControlRating(nzRatingLevelString2Int(mainRating));
                } else {
                    mTvLockApi.setParentalControlRating(0);
                }
            } else if (ratingSystem.equals("SG_TV")) {
                if (enable) {
                    mTvLockApi.setParentalControlRating(sgRatingLevelString2Int(mainRating));
                } else {
                    mTvLockApi.setParentalControlRating(22);
                }
            } else if (ratingSystem.equals("ES_DVB")) {
                if (enable) {
                    mTvLockApi.setParentalControlRating(ESDVBRatingObjectToInt(ratingObj));
                } else {
                    mTvLockApi.setParentalControlRating(0);
                }
            } else if (ratingSystem.equals("BR_TV")) {
                // Both parts come from the same object: BR_TV_14 with sub-ratings [BR_TV_S,
                // BR_TV_D] gives age 4 and content 5. A part that comes out as -1 is left
                // unchanged when adding. When removing, each part is reset to 0 only if it equals
                // what is stored, so removing a rating that differs from the stored one changes
                // nothing.
                int blockedAge = BRAgeRatingObjectToInt(ratingObj);
                int blockedContent = BRContentRatingObjectToInt(ratingObj);
                if (enable) {
                    if (blockedAge >= 0) {
                        mTvLockApi.setParentalControlRating(blockedAge);
                    }
                    if (blockedContent >= 0) {
                        mTvLockApi.setContentLockLevel(blockedContent);
                    }
                } else {
                    int localAge = mTvLockApi.getParentalControlRating();
                    int localContent = mTvLockApi.getContentLockLevel();
                    if (blockedAge >= 0 && blockedAge == localAge) {
                        mTvLockApi.setParentalControlRating(0);
                    }
                    if (blockedContent >= 0 && blockedContent == localContent) {
                        mTvLockApi.setContentLockLevel(0);
                    }
                }
            } else if (ratingSystem.equals("US_TV")) {
                // Edits only the bits this object names and keeps every other bit. With a stored
                // mask of 8, adding US_TV_PG with [US_TV_D] writes 8 | 512 = 520; removing the
                // same object from 520 clears bit 512 and writes 8 again. A stored -1 is read as 0
                // first, and an unknown main rating writes nothing.
                int rating = mTvChannelApi.native_getRating(0);
                if (rating == -1) {
                    rating = 0;
                }
                RatingBlockInfoUsTv blockinfo = RatingBlockInfoUsTv.objValuetoRatingBlockInfo(ratingObj);
                if (blockinfo != null) {
                    mTvChannelApi.native_setRating(0, RatingBlockInfoUsTv.blockInfoToInt(rating, blockinfo, enable));
                }
            } else if (ratingSystem.equals("US_MV")) {
                if (enable) {
                    // The level comes from the string helper, so an unknown main rating writes 6,
                    // the same value as removal.
                    mTvChannelApi.native_setRating(1, usMVRatingLevelString2Int(mainRating));
                } else {
                    mTvChannelApi.native_setRating(1, 6);
                }
            } else if (ratingSystem.equals("CA_TV_EN")) {
                if (enable) {
                    mTvChannelApi.native_setRating(2, caTVENRatingLevelString2Int(mainRating));
                } else {
                    mTvChannelApi.native_setRating(2, 7);
                }
            } else if (ratingSystem.equals("CA_TV_FR")) {
                if (enable) {
                    mTvChannelApi.native_setRating(3, caTVFRRatingLevelString2Int(mainRating));
                } else {
                    mTvChannelApi.native_setRating(3, 6);
                }
            }
        }
    }

    public boolean isRRTAvailable() {
        return mTvChannelApi.native_isRRTAvailable();
    }

    public int resetRRT() {
        // Writes 0 to native rating slot 6 and returns the native status.
        return mTvChannelApi.native_setRating(6, 0);
    }

    public int setUnratedRatingBlock(boolean enable) {
        // Native slot 4 holds 1 when the block is on and 0 when it is off.
        return mTvChannelApi.native_setRating(4, enable ? 1 : 0);
    }

    public boolean getUnratedRatingBlock() {
        // Only an exact 1 counts as enabled; 0, -1 or any other value gives false.
        int value = mTvChannelApi.native_getRating(4);
        return value == 1;
    }

    public TClosedCaption getClosedCaption(int source) {
        // The instance comes from TClosedCaptionInner for the given source; this manager holds no
        // reference to it.
        return TClosedCaptionInner.getInstance(source);
    }

    public TSelection createSelection() {
        // Each call creates a new TSelection and replaces the stored one, so earlier selections
        // are no longer held here.
        this.mTSelection = new TSelection();
        return this.mTSelection;
    }

    public int stopPlay() {
        return mTvChannelApi.native_stopPlay();
    }

    public int stopPlayStream() {
        return mTvChannelApi.native_stopPlayStream();
    }

    public TEpgRatingInfo getEpgRatingInfo(int channelId, int eventId) {
        return mTvChannelApi.getEpgRatingInfo(channelId, eventId);
    }

    public TCurrentRatingInfo getCurrentRatingInfo() {
        return mTvChannelApi.getCurrentRatingInfo();
    }

    /**
     * Flag view of the US TV block mask with one boolean per bit. Age bits run from 1 for Y to 32
     * for MA, and content bits run from 64 for Y content to 524288 for MA V. The mask constants
     * record this layout; the methods mostly use the same numbers as literals, so a bit change
     * must be made in all of those places.
     */
    private static class RatingBlockInfoUsTv {
        private static final int TV_14_BLOCK_AGE_MASK = 16;
        private static final int TV_14_D_BLOCK_CONTENT_MASK = 8192;
        private static final int TV_14_L_BLOCK_CONTENT_MASK = 16384;
        private static final int TV_14_S_BLOCK_CONTENT_MASK = 32768;
        private static final int TV_14_V_BLOCK_CONTENT_MASK = 65536;
        private static final int TV_G_BLOCK_AGE_MASK = 4;
        private static final int TV_MA_BLOCK_AGE_MASK = 32;
        private static final int TV_MA_L_BLOCK_CONTENT_MASK = 131072;
        private static final int TV_MA_S_BLOCK_CONTENT_MASK = 262144;
        private static final int TV_MA_V_BLOCK_CONTENT_MASK = 524288;
        private static final int TV_PG_BLOCK_AGE_MASK = 8;
        private static final int TV_PG_D_BLOCK_CONTENT_MASK = 512;
        private static final int TV_PG_L_BLOCK_CONTENT_MASK = 1024;
        private static final int TV_PG_S_BLOCK_CONTENT_MASK = 2048;
        private static final int TV_PG_V_BLOCK_CONTENT_MASK = 4096;
        private static final int TV_Y7_BLOCK_AGE_MASK = 2;
        private static final int TV_Y7_BLOCK_CONTENT_MASK = 128;
        private static final int TV_Y7_FV_BLOCK_CONTENT_MASK = 256;
        private static final int TV_Y_BLOCK_AGE_MASK = 1;
        private static final int TV_Y_BLOCK_CONTENT_MASK = 64;
        public boolean b_TV_14_block_age = false;
        public boolean b_TV_14_D_block_content = false;
        public boolean b_TV_14_L_block_content = false;
        public boolean b_TV_14_S_block_content = false;
        public boolean b_TV_14_V_block_content = false;
        public boolean b_TV_G_block_age = false;
        public boolean b_TV_MA_L_block_content = false;
        public boolean b_TV_MA_S_block_content = false;
        public boolean b_TV_MA_V_block_content = false;
        public boolean b_TV_MA_block_age = false;
        public boolean b_TV_PG_D_block_content = false;
        public boolean b_TV_PG_L_block_content = false;
        public boolean b_TV_PG_S_block_content = false;
        public boolean b_TV_PG_V_block_content = false;
        public boolean b_TV_PG_block_age = false;
        public boolean b_TV_Y7_FV_block_content = false;
        public boolean b_TV_Y7_block_age = false;
        public boolean b_TV_Y7_block_content = false;
        public boolean b_TV_Y_block_age = false;
        public boolean b_TV_Y_block_content = false;

        /**
         * Starts from the existing mask id and changes only the bits whose flags are true: adding
         * ORs each mask in, and removing ANDs with its complement. False flags leave their bits as
         * they were. For example, id 520 with only the PG_D flag and enable false gives 8.
         */
        public static final int blockInfoToInt(int id, RatingBlockInfoUsTv blockinfo, boolean enable) {
            int result = id;
            if (enable) {
                if (blockinfo.b_TV_Y_block_age) {
                    result |= 1;
                }
                if (blockinfo.b_TV_Y7_block_age) {
                    result |= 2;
                }
                if (blockinfo.b_TV_G_block_age) {
                    result |= 4;
                }
                if (blockinfo.b_TV_PG_block_age) {
                    result |= 8;
                }
                if (blockinfo.b_TV_14_block_age) {
                    result |= 16;
                }
                if (blockinfo.b_TV_MA_block_age) {
                    result |= 32;
                }
                if (blockinfo.b_TV_Y_block_content) {
                    result |= 64;
                }
                if (blockinfo.b_TV_Y7_block_content) {
                    result |= 128;
                }
                if (blockinfo.b_TV_Y7_FV_block_content) {
                    result |= 256;
                }
                if (blockinfo.b_TV_PG_D_block_content) {
                    result |= 512;
                }
                if (blockinfo.b_TV_PG_L_block_content) {
                    result |= 1024;
                }
                if (blockinfo.b_TV_PG_S_block_content) {
                    result |= 2048;
                }
                if (blockinfo.b_TV_PG_V_block_content) {
                    result |= 4096;
                }
                if (blockinfo.b_TV_14_D_block_content) {
                    result |= TV_14_D_BLOCK_CONTENT_MASK;
                }
                if (blockinfo.b_TV_14_L_block_content) {
                    result |= 16384;
                }
                if (blockinfo.b_TV_14_S_block_content) {
                    result |= 32768;
                }
                if (blockinfo.b_TV_14_V_block_content) {
                    result |= TV_14_V_BLOCK_CONTENT_MASK;
                }
                if (blockinfo.b_TV_MA_L_block_content) {
                    result |= TV_MA_L_BLOCK_CONTENT_MASK;
                }
                if (blockinfo.b_TV_MA_S_block_content) {
                    result |= 262144;
                }
                if (blockinfo.b_TV_MA_V_block_content) {
                    result |= 524288;
                }
            } else {
                if (blockinfo.b_TV_Y_block_age) {
                    // Each negative constant is the bitwise complement of one mask (-2 is ~1, -513
                    // is ~512), so it clears exactly that bit.
                    result &= -2;
                }
                if (blockinfo.b_TV_Y7_block_age) {
                    result &= -3;
                }
                if (blockinfo.b_TV_G_block_age) {
                    result &= -5;
                }
                if (blockinfo.b_TV_PG_block_age) {
                    result &= -9;
                }
                if (blockinfo.b_TV_14_block_age) {
                    result &= -17;
                }
                if (blockinfo.b_TV_MA_block_age) {
                    result &= -33;
                }
                if (blockinfo.b_TV_Y_block_content) {
                    result &= -65;
                }
                if (blockinfo.b_TV_Y7_block_content) {
                    result &= -129;
                }
                if (blockinfo.b_TV_Y7_FV_block_content) {
                    result &= -257;
                }
                if (blockinfo.b_TV_PG_D_block_content) {
                    result &= -513;
                }
                if (blockinfo.b_TV_PG_L_block_content) {
                    result &= -1025;
                }
                if (blockinfo.b_TV_PG_S_block_content) {
                    result &= -2049;
                }
                if (blockinfo.b_TV_PG_V_block_content) {
                    result &= -4097;
                }
                if (blockinfo.b_TV_14_D_block_content) {
                    result &= -8193;
                }
                if (blockinfo.b_TV_14_L_block_content) {
                    result &= -16385;
                }
                if (blockinfo.b_TV_14_S_block_content) {
                    result &= -32769;
                }
                if (blockinfo.b_TV_14_V_block_content) {
                    result &= -65537;
                }
                if (blockinfo.b_TV_MA_L_block_content) {
                    result &= -131073;
                }
                if (blockinfo.b_TV_MA_S_block_content) {
                    result &= -262145;
                }
                if (blockinfo.b_TV_MA_V_block_content) {
                    result &= -524289;
                }
            }
            return result;
        }

        /**
         * True when every flag set in other is also set in self, so an other with no flags gives
         * true, and a null on either side also gives true. Inside each if the other flag is
         * already known to be true, so only self's flag decides that step.
         */
        public static final boolean contains(RatingBlockInfoUsTv self, RatingBlockInfoUsTv other) {
            boolean result = true;
            if (self == null || other == null) {
                return true;
            }
            if (other.b_TV_Y_block_age) {
                result = true & (self.b_TV_Y_block_age && other.b_TV_Y_block_age);
            }
            if (other.b_TV_Y7_block_age) {
                result &= self.b_TV_Y7_block_age && other.b_TV_Y7_block_age;
            }
            if (other.b_TV_G_block_age) {
                result &= self.b_TV_G_block_age && other.b_TV_G_block_age;
            }
            if (other.b_TV_PG_block_age) {
                result &= self.b_TV_PG_block_age && other.b_TV_PG_block_age;
            }
            if (other.b_TV_14_block_age) {
                result &= self.b_TV_14_block_age && other.b_TV_14_block_age;
            }
            if (other.b_TV_MA_block_age) {
                result &= self.b_TV_MA_block_age && other.b_TV_MA_block_age;
            }
            if (other.b_TV_Y_block_content) {
                result &= self.b_TV_Y_block_content && other.b_TV_Y_block_content;
            }
            if (other.b_TV_Y7_block_content) {
                result &= self.b_TV_Y7_block_content && other.b_TV_Y7_block_content;
            }
            if (other.b_TV_Y7_FV_block_content) {
                result &= self.b_TV_Y7_FV_block_content && other.b_TV_Y7_FV_block_content;
            }
            if (other.b_TV_PG_D_block_content) {
                result &= self.b_TV_PG_D_block_content && other.b_TV_PG_D_block_content;
            }
            if (other.b_TV_PG_L_block_content) {
                result &= self.b_TV_PG_L_block_content && other.b_TV_PG_L_block_content;
            }
            if (other.b_TV_PG_S_block_content) {
                result &= self.b_TV_PG_S_block_content && other.b_TV_PG_S_block_content;
            }
            if (other.b_TV_PG_V_block_content) {
                result &= self.b_TV_PG_V_block_content && other.b_TV_PG_V_block_content;
            }
            if (other.b_TV_14_D_block_content) {
                result &= self.b_TV_14_D_block_content && other.b_TV_14_D_block_content;
            }
            if (other.b_TV_14_L_block_content) {
                result &= self.b_TV_14_L_block_content && other.b_TV_14_L_block_content;
            }
            if (other.b_TV_14_S_block_content) {
                result &= self.b_TV_14_S_block_content && other.b_TV_14_S_block_content;
            }
            if (other.b_TV_14_V_block_content) {
                result &= self.b_TV_14_V_block_content && other.b_TV_14_V_block_content;
            }
            if (other.b_TV_MA_L_block_content) {
                result &= self.b_TV_MA_L_block_content && other.b_TV_MA_L_block_content;
            }
            if (other.b_TV_MA_S_block_content) {
                result &= self.b_TV_MA_S_block_content && other.b_TV_MA_S_block_content;
            }
            if (other.b_TV_MA_V_block_content) {
                return result & (self.b_TV_MA_V_block_content && other.b_TV_MA_V_block_content);
            }
            return result;
        }

        /**
         * Tests each bit on its own. A value of 520 sets b_TV_PG_block_age and
         * b_TV_PG_D_block_content. A value of -1 sets every flag, because all bits are on, which
         * is why the callers turn -1 into 0 before decoding or skip it.
         */
        public static final RatingBlockInfoUsTv intValueToRatingBlockInfo(int value) {
            RatingBlockInfoUsTv result = new RatingBlockInfoUsTv();
            result.b_TV_Y_block_age = (value & 1) > 0;
            result.b_TV_Y7_block_age = (value & 2) > 0;
            result.b_TV_G_block_age = (value & 4) > 0;
            result.b_TV_PG_block_age = (value & 8) > 0;
            result.b_TV_14_block_age = (value & 16) > 0;
            result.b_TV_MA_block_age = (value & 32) > 0;
            result.b_TV_Y_block_content = (value & 64) > 0;
            result.b_TV_Y7_block_content = (value & 128) > 0;
            result.b_TV_Y7_FV_block_content = (value & 256) > 0;
            result.b_TV_PG_D_block_content = (value & 512) > 0;
            result.b_TV_PG_L_block_content = (value & 1024) > 0;
            result.b_TV_PG_S_block_content = (value & 2048) > 0;
            result.b_TV_PG_V_block_content = (value & 4096) > 0;
            result.b_TV_14_D_block_content = (value & TV_14_D_BLOCK_CONTENT_MASK) > 0;
            result.b_TV_14_L_block_content = (value & 16384) > 0;
            result.b_TV_14_S_block_content = (value & 32768) > 0;
            result.b_TV_14_V_block_content = (value & TV_14_V_BLOCK_CONTENT_MASK) > 0;
            result.b_TV_MA_L_block_content = (value & TV_MA_L_BLOCK_CONTENT_MASK) > 0;
            result.b_TV_MA_S_block_content = (value & 262144) > 0;
            result.b_TV_MA_V_block_content = (value & 524288) > 0;
            return result;
        }

        /**
         * Builds the flags from a rating object in the shape getBlockedRatings produces, so the
         * two round-trip. US_TV_Y sets its age flag from the main rating alone. Every other age
         * flag needs the main rating repeated in the sub-ratings: main US_TV_PG with [US_TV_PG,
         * US_TV_V] sets the PG age and PG V flags. Null sub-ratings leave all flags false. A null
         * main rating throws.
         */
        public static final RatingBlockInfoUsTv objValuetoRatingBlockInfo(TContentRating ratingObj) {
            RatingBlockInfoUsTv result = new RatingBlockInfoUsTv();
            int i = 1;
            String mainRating = ratingObj.getMainRating();
            List<String> subRatings = ratingObj.getSubRatings();
            if (mainRating.equals("US_TV_Y")) {
                result.b_TV_Y_block_age = true;
            } else if (mainRating.equals("US_TV_Y7")) {
                if (subRatings != null) {
                    for (int i2 = 0; i2 < subRatings.size(); i2++) {
                        String subratingstr = subRatings.get(i2);
                        if (subratingstr.equals("US_TV_FV")) {
                            result.b_TV_Y7_FV_block_content = true;
                        } else if (subratingstr.equals("US_TV_Y7")) {
                            result.b_TV_Y7_block_age = true;
                        }
                    }
                }
            } else if (mainRating.equals("US_TV_G")) {
                if (subRatings != null) {
                    int i3 = 0;
                    while (i3 < subRatings.size()) {
                        if (subRatings.get(i3).equals("US_TV_G")) {
                            result.b_TV_G_block_age = true;
                        }
                        i3++;
                    }
                }
            } else if (mainRating.equals("US_TV_PG")) {
                if (subRatings != null) {
                    for (int i4 = 0; i4 < subRatings.size(); i4++) {
                        String subratingstr2 = subRatings.get(i4);
                        if (subratingstr2.equals("US_TV_D")) {
                            result.b_TV_PG_D_block_content = true;
                        } else if (subratingstr2.equals("US_TV_L")) {
                            result.b_TV_PG_L_block_content = true;
                        } else if (subratingstr2.equals("US_TV_S")) {
                            result.b_TV_PG_S_block_content = true;
                        } else if (subratingstr2.equals("US_TV_V")) {
                            result.b_TV_PG_V_block_content = true;
                        } else if (subratingstr2.equals("US_TV_PG")) {
                            result.b_TV_PG_block_age = true;
                        }
                    }
                }
            } else if (mainRating.equals("US_TV_14")) {
                if (subRatings != null) {
                    for (int i5 = 0; i5 < subRatings.size(); i5++) {
                        String subratingstr3 = subRatings.get(i5);
                        if (subratingstr3.equals("US_TV_D")) {
                            result.b_TV_14_D_block_content = true;
                        } else if (subratingstr3.equals("US_TV_L")) {
                            result.b_TV_14_L_block_content = true;
                        } else if (subratingstr3.equals("US_TV_S")) {
                            result.b_TV_14_S_block_content = true;
                        } else if (subratingstr3.equals("US_TV_V")) {
                            result.b_TV_14_V_block_content = true;
                        } else if (subratingstr3.equals("US_TV_14")) {
                            result.b_TV_14_block_age = true;
                        }
                    }
                }
            } else if (mainRating.equals("US_TV_MA")) {
                if (subRatings != null) {
                    for (int i6 = 0; i6 < subRatings.size(); i6++) {
                        String subratingstr4 = subRatings.get(i6);
                        if (subratingstr4.equals("US_TV_L")) {
                            result.b_TV_MA_L_block_content = true;
                        } else if (subratingstr4.equals("US_TV_S")) {
                            result.b_TV_MA_S_block_content = true;
                        } else if (subratingstr4.equals("US_TV_V")) {
                            result.b_TV_MA_V_block_content = true;
                        } else if (subratingstr4.equals("US_TV_MA")) {
                            result.b_TV_MA_block_age = true;
                        }
                    }
                }
            } else {
                // i marks whether the main rating was one of the six known ages; an unknown one
                // makes the method return null, which the callers treat as "nothing to check or
                // change".
                i = 0;
            }
            if (i == 0) {
                result = null;
            }
            return result;
        }
    }
}
