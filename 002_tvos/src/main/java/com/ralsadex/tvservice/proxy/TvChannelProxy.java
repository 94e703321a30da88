/*
 * Serves channel queries over the ITvChannelProxy binder interface from in-memory copies of the
 * channel lists, one list per tuner type. A single instance, made by getInstance, starts a
 * background HandlerThread whose ChannelProxyHander loads every list through TvChannelApi.
 * updateByEvent and updateChannelInfo reload the lists later. A query passes a selection string of
 * space-separated field-operator-value tokens, which parseQueryParameter turns into a
 * TVServiceQueryParameter; queryTVServices then walks the chosen lists, filters each entry with
 * matches and converts each hit with toProgramInfo. Loading and querying are synchronized on the
 * instance, so a query never sees a list half refilled.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.ChannelCommon;
import com.ralsadex.tosapi.common.TVServiceQueryParameter;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;
import tvos.tv.common.ProgramInfoInner;

/**
 * Binder stub implementation. Each list field is created once in the constructor and afterwards
 * only cleared and refilled, so any reference to one of them stays valid across reloads.
 */
public class TvChannelProxy extends ITvChannelProxy.Stub {
    private Context mContext;
    /**
     * Bound to mThread's looper; created once in the constructor, after the thread has started.
     */
    private final ChannelProxyHander mHandler;
    /**
     * Started in the constructor. HandlerThread.getLooper waits until the thread's looper exists,
     * so mHandler is bound to a running looper.
     */
    private HandlerThread mThread;
    private static volatile TvChannelProxy sInstance;
    private static final String TAG = "TvChannelProxy";
    /**
     * One cached list per delivery system, each filled by updateTunerChannelLists; DVBT also
     * serves DVBT2, because getChannelListByTunerType maps both to it.
     */
    private List<DvbChannelInfo> mChannelListDVBC;
    private List<DvbChannelInfo> mChannelListDTMB;
    private List<DvbChannelInfo> mChannelListDVBT;
    private List<DvbChannelInfo> mChannelListDVBS;
    private List<DvbChannelInfo> mChannelListATSC;
    /**
     * Points at whichever of the five lists belongs to the tuner last reported by mTuner.
     * getProgramFormList searches it first and re-points it when a lookup misses.
     */
    private List<DvbChannelInfo> mCurrentTunerChannelList = null;
    /**
     * Static but assigned in the constructor, so it holds nothing until the first instance is
     * built.
     */
    private static TvChannelApi mTvChannelApi;
    private Tuner mTuner;
    private TvVideoApi mTvVideoApi;
    /**
     * The only update type updateChannelLists acts on; any other value leaves every list
     * untouched.
     */
    public static final int UPDATE_BY_ALL = 0;
    /**
     * Message code the constructor posts so that the first full load runs on mThread instead of on
     * the caller's thread.
     */
    private static final int MESSAGE_INIT_CHANNEL_LISTS = 2;
    /**
     * Package-private; code outside the package goes through getInstance. The lists exist before
     * mCurrentTunerChannelList is chosen, and because the initial load is only posted, the chosen
     * list is still empty when the constructor returns. It fills in place once the handler runs
     * initChannelLists.
     */
    TvChannelProxy(Context context) {
        mContext = context;
        mChannelListDVBC = new ArrayList<DvbChannelInfo>();
        mChannelListDTMB = new ArrayList<DvbChannelInfo>();
        mChannelListDVBS = new ArrayList<DvbChannelInfo>();
        mChannelListDVBT = new ArrayList<DvbChannelInfo>();
        mChannelListATSC = new ArrayList<DvbChannelInfo>();
        mTvChannelApi = TvChannelApi.getInstance();
        mTuner = Tuner.getInstance();
        mTvVideoApi = TvVideoApi.getInstance();
        mThread = new HandlerThread("ChannelProxyHander");
        mThread.start();
        mHandler = new ChannelProxyHander(mThread.getLooper());

        // Picks the current tuner's list now, while it is still empty. If the tuner value is out
        // of range this is null, and the first lookup in getProgramFormList picks a list again.
        mCurrentTunerChannelList = getChannelListByTunerType(mTuner.getTuner());
        // Posted rather than called, so building the singleton does not wait for the channel data.
        // Until the message is handled, queries see empty lists and find no matches.
        mHandler.obtainMessage(MESSAGE_INIT_CHANNEL_LISTS).sendToTarget();
    }

    /**
     * Double-checked locking on the class, with a volatile field, yields one instance per process.
     * The context from the first call is kept, and contexts from later calls are ignored.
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
     * Maps a tuner ordinal to its cached list. Values below zero or at or above
     * EN_TCL_MAX.ordinal() give null, as do in-range types that have no branch here. DVBT2 shares
     * the DVBT list, so asking for both returns the same object twice.
     */
    private List<DvbChannelInfo> getChannelListByTunerType(int tType) {
        List<DvbChannelInfo> result = null;

        // The range check keeps the values() lookup from throwing ArrayIndexOutOfBoundsException
        // for an input such as -1.
        if (tType >= 0 && tType < EnTCLDtvType.EN_TCL_MAX.ordinal()) {
            EnTCLDtvType tunerType = EnTCLDtvType.values()[tType];

            if (tunerType == EnTCLDtvType.EN_TCL_DVBC) {
                result = mChannelListDVBC;
            } else if (tunerType == EnTCLDtvType.EN_TCL_DTMB) {
                result = mChannelListDTMB;
            } else if (tunerType == EnTCLDtvType.EN_TCL_DVBT) {
                result = mChannelListDVBT;
            } else if (tunerType == EnTCLDtvType.EN_TCL_ATSC) {
                result = mChannelListATSC;
            } else if (tunerType == EnTCLDtvType.EN_TCL_DVBT2) {
                result = mChannelListDVBT;
            } else if (tunerType == EnTCLDtvType.EN_TCL_DVBS) {
                result = mChannelListDVBS;
            }
        }

        if (result != null) {
            TUtils.logd(TAG, "in getChannelListByTunerType(" + tType + "),list size=" + result.size());
        }
        return result;
    }

    /**
     * Reached from the handler thread after construction. It is synchronized like the other
     * loaders so that it cannot interleave with a query.
     */
    public synchronized void initChannelLists() {
        updateChannelLists(UPDATE_BY_ALL);
    }

    /**
     * Only event codes 5 and 7 trigger a full reload; every other code is logged and ignored.
     */
    public synchronized void updateByEvent(int evt) {
        TUtils.logd(TAG, "updateByEvent : " + evt);
        switch (evt) {
            case 5:
            case 7:
                updateChannelLists(UPDATE_BY_ALL);
                break;
        }
    }

    /**
     * Converts one cached entry into the ProgramInfoInner returned over binder; null input gives
     * null. The serviceType value is used as an index into EnTCLMemberServiceType.values(), so a
     * value outside that enum's range throws ArrayIndexOutOfBoundsException.
     */
    public ProgramInfoInner toProgramInfo(DvbChannelInfo channelInfo) {
        ProgramInfoInner result = null;

        if (channelInfo != null) {
            result = new ProgramInfoInner();

            result.dbPrimaryKey = channelInfo.channelDBPrimaryKey;
            result.channelId = channelInfo.channelId;
            result.number = channelInfo.channelNumber;
            result.satelliteId = channelInfo.satelliteId;
            // Hidden means skipped or deleted. For example, an entry with is_skip false and
            // is_deleted true comes out hidden.
            result.isHide = channelInfo.is_skip || channelInfo.is_deleted;
            result.isFavorite = channelInfo.is_favor;
            result.isLock = channelInfo.is_lock;
            result.isScramble = channelInfo.is_scramble;
            result.isSkip = channelInfo.is_skip;
            result.isDelete = channelInfo.is_deleted;
            result.programName = channelInfo.serviceName;

            result.freq = channelInfo.frequency;
            result.serviceType = EnTCLMemberServiceType.values()[channelInfo.serviceType];

            result.isUnlocked = (channelInfo.is_have_unlocked);

            // The DTV identifiers are copied only for non-ATV services. For ATV they keep whatever
            // the ProgramInfoInner constructor set.
            if (result.serviceType.ordinal() != ChannelCommon.SERVICE_TYPE_ATV) {
                result.deliveryType = channelInfo.deliveryType;
                result.serviceID = channelInfo.serviceID;
                result.transportStreamID = channelInfo.transportStreamId;
                result.onID = channelInfo.originalNetworkId;
            }
        }

        return result;
    }

    /**
     * Clears the list first, so that when TvChannelApi returns no data buffer the list ends up
     * empty instead of keeping stale entries. The list is refilled in place, so the list object
     * stays the same.
     */
    private void updateTunerChannelLists(int tType, List<DvbChannelInfo> channelList) {
        channelList.clear();
        // getChannelListByData decodes the raw buffer straight into channelList.
        byte[] dataBuf = mTvChannelApi.getChannelListData(tType);
        if (dataBuf != null) {
            mTvChannelApi.getChannelListByData(dataBuf, channelList);
        }
    }

    /**
     * When type is UPDATE_BY_ALL, reloads all five lists in a fixed order. DVBT2 is not loaded
     * separately because it reads the DVBT list. The method is synchronized, so queries wait until
     * the reload finishes.
     */
    public synchronized void updateChannelLists(int type) {
        if (type == UPDATE_BY_ALL) {
            // DVBC
            updateTunerChannelLists(EnTCLDtvType.EN_TCL_DVBC.ordinal(), mChannelListDVBC);
            TUtils.logd(TAG, "in updateChannelLists() mChannelListDVBC.size()=" + mChannelListDVBC.size());

            // DTMB
            updateTunerChannelLists(EnTCLDtvType.EN_TCL_DTMB.ordinal(), mChannelListDTMB);
            TUtils.logd(TAG, "in updateChannelLists() mChannelListDTMB.size()=" + mChannelListDTMB.size());

            // DVBT
            updateTunerChannelLists(EnTCLDtvType.EN_TCL_DVBT.ordinal(), mChannelListDVBT);
            TUtils.logd(TAG, "in updateChannelLists() mChannelListDVBT.size()=" + mChannelListDVBT.size());

            // DVBS
            updateTunerChannelLists(EnTCLDtvType.EN_TCL_DVBS.ordinal(), mChannelListDVBS);
            TUtils.logd(TAG, "in updateChannelLists() mChannelListDVBS.size()=" + mChannelListDVBS.size());

            // ATSC
            updateTunerChannelLists(EnTCLDtvType.EN_TCL_ATSC.ordinal(), mChannelListATSC);
            TUtils.logd(TAG, "in updateChannelLists() mChannelListATSC.size()=" + mChannelListATSC.size());
        }
    }

    /**
     * Finds the cached entry with the given channelId in up to three passes: the remembered
     * current-tuner list, then the list for the tuner mTuner reports now, then every tuner ordinal
     * below EN_TCL_MAX. The first match wins, and null means no list holds the id.
     */
    private DvbChannelInfo getProgramFormList(int channelId) {
        DvbChannelInfo program = null;

        if (mCurrentTunerChannelList != null) {
            for (int i = 0; i < mCurrentTunerChannelList.size(); i++) {
                DvbChannelInfo tmpProgram = mCurrentTunerChannelList.get(i);
                if (tmpProgram.channelId == channelId) {
                    program = tmpProgram;
                    break;
                }
            }
        }

        // The second pass also re-points mCurrentTunerChannelList, so later lookups start from the
        // tuner now in use, even when this lookup fails.
        if (program == null) {
            mCurrentTunerChannelList = getChannelListByTunerType(mTuner.getTuner());
            if (mCurrentTunerChannelList != null) {
                for (int i = 0; i < mCurrentTunerChannelList.size(); i++) {
                    DvbChannelInfo tmpProgram = mCurrentTunerChannelList.get(i);
                    if (tmpProgram.channelId == channelId) {
                        program = tmpProgram;
                        break;
                    }
                }
            }
        }

        // Scans every list as a last resort. The DVBT list is visited twice because DVBT2 maps to
        // it, which costs time but does not change the result.
        if (program == null) {
            int maxTunerNum = EnTCLDtvType.EN_TCL_MAX.ordinal();
            List<DvbChannelInfo> channelList = null;
            for (int i = 0; i < maxTunerNum; i++) {
                channelList = getChannelListByTunerType(i);
                if (channelList != null) {
                    for (int j = 0; j < channelList.size(); j++) {
                        DvbChannelInfo tmpProgram = channelList.get(j);
                        if (tmpProgram.channelId == channelId) {
                            program = tmpProgram;
                            return program;
                        }
                    }
                }
            }
        }

        return program;
    }

    /**
     * Returns whether an entry passes every enabled filter. Filters combine with AND, and the
     * values listed for one filter combine with OR. A filter that is enabled but has no values
     * rejects every entry. Each test after the first runs only while result is still true.
     */
    private boolean matches(TVServiceQueryParameter tvServiceQueryParameter, DvbChannelInfo channelInfo) {
        boolean result = true;
        if (tvServiceQueryParameter.serviceTypeField) {
            if (tvServiceQueryParameter.serviceTypeValueCount > 0) {
                result = false;
                int i = 0;
                for (i = 0; i < tvServiceQueryParameter.serviceTypeValueCount; i++) {
                    // The query value is cast to byte before the comparison, so a value of 257
                    // matches a serviceType of 1.
                    if (channelInfo.serviceType == (byte) tvServiceQueryParameter.serviceTypeValues[i]) {
                        result = true;
                        break;
                    }
                }
                if (i == tvServiceQueryParameter.serviceTypeValueCount) {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        // Boolean filters require exact equality with the parsed flag; favorite=false keeps only
        // entries that are not favorites.
        if (result && tvServiceQueryParameter.deletedField) {
            if (channelInfo.is_deleted == tvServiceQueryParameter.deleted) {
                result = true;
            } else {
                result = false;
            }
        }

        if (result && tvServiceQueryParameter.favoriteField) {
            if (channelInfo.is_favor == tvServiceQueryParameter.favorite) {
                result = true;
            } else {
                result = false;
            }
        }

        if (result && tvServiceQueryParameter.lockedField) {
            if (channelInfo.is_lock == tvServiceQueryParameter.locked) {
                result = true;
            } else {
                result = false;
            }
        }

        if (result && tvServiceQueryParameter.scrambledField) {
            if (channelInfo.is_scramble == tvServiceQueryParameter.scrambled) {
                result = true;
            } else {
                result = false;
            }
        }

        if (result && tvServiceQueryParameter.skippedField) {
            if (channelInfo.is_skip == tvServiceQueryParameter.skipped) {
                result = true;
            } else {
                result = false;
            }
        }

        if (result && tvServiceQueryParameter.numberField) {
            if (tvServiceQueryParameter.numberValueCount > 0) {
                result = false;
                int i = 0;
                for (i = 0; i < tvServiceQueryParameter.numberValueCount; i++) {
                    // Cast to short: a query value of 65537 wraps to 1 and so matches channel
                    // number 1. The channel_id and satellite_id filters below narrow the same way.
                    if (channelInfo.channelNumber == (short) tvServiceQueryParameter.numberValues[i]) {
                        result = true;
                        break;
                    }
                }
                if (i == tvServiceQueryParameter.numberValueCount) {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        if (result && tvServiceQueryParameter.keyField) {
            if (tvServiceQueryParameter.keyValueCount > 0) {
                result = false;
                int i = 0;
                for (i = 0; i < tvServiceQueryParameter.keyValueCount; i++) {
                    // Primary keys are compared as full ints, without the narrowing cast used for
                    // number and channel_id.
                    if (channelInfo.channelDBPrimaryKey == tvServiceQueryParameter.keyValues[i]) {
                        result = true;
                        break;
                    }
                }
                if (i == tvServiceQueryParameter.keyValueCount) {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        if (result && tvServiceQueryParameter.channelIdField) {
            if (tvServiceQueryParameter.channelIdValueCount > 0) {
                result = false;
                int i = 0;
                for (i = 0; i < tvServiceQueryParameter.channelIdValueCount; i++) {
                    if (channelInfo.channelId == (short) tvServiceQueryParameter.channelIdValues[i]) {
                        result = true;
                        break;
                    }
                }
                if (i == tvServiceQueryParameter.channelIdValueCount) {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        if (result && tvServiceQueryParameter.satelliteIdField) {
            if (tvServiceQueryParameter.satelliteIdValueCount > 0) {
                result = false;
                int i = 0;
                for (i = 0; i < tvServiceQueryParameter.satelliteIdValueCount; i++) {
                    if (channelInfo.satelliteId == (short) tvServiceQueryParameter.satelliteIdValues[i]) {
                        result = true;
                        break;
                    }
                }
                if (i == tvServiceQueryParameter.satelliteIdValueCount) {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        // Names are compared ignoring case, which matters because parseQueryParameter lower-cases
        // literal names. An enabled name filter with no values leaves result false.
        if (result && tvServiceQueryParameter.nameField) {
            result = false;
            for (int i = 0; i < tvServiceQueryParameter.nameValueCount; i++) {
                result |= tvServiceQueryParameter.nameValues[i].equalsIgnoreCase(channelInfo.serviceName);
            }
        }

        // The three ID filters use anyEquals, so a count of zero rejects the entry here as well.
        if (result && tvServiceQueryParameter.serviceIDField) {
            result = anyEquals(tvServiceQueryParameter.serviceIDValues, tvServiceQueryParameter.serviceIDValueCount, channelInfo.serviceID);
        }

        if (result && tvServiceQueryParameter.tsIDField) {
            result = anyEquals(tvServiceQueryParameter.tsIDValues, tvServiceQueryParameter.tsIDValueCount, channelInfo.transportStreamId);
        }

        if (result && tvServiceQueryParameter.onIDField) {
            result = anyEquals(tvServiceQueryParameter.onIDValues, tvServiceQueryParameter.onIDValueCount, channelInfo.originalNetworkId);
        }

        // Frequency first tries the exact values. Only if none of them matched are the range
        // bounds tested, and then all bounds must hold. An exact match skips the bounds.
        if (result && tvServiceQueryParameter.frequencyField) {
            if (tvServiceQueryParameter.frequencyValueCount > 0) {
                result = false;
                int i = 0;
                for (i = 0; i < tvServiceQueryParameter.frequencyValueCount; i++) {
                    if (channelInfo.frequency == tvServiceQueryParameter.frequencyValues[i]) {
                        result = true;
                        break;
                    }
                }
                if (i == tvServiceQueryParameter.frequencyValueCount) {
                    result = false;
                }
            } else {
                result = false;
            }

            // Worked case: with the bounds >=474000 and <=858000, a frequency of 500000 passes
            // both action 2 and action 4. A frequency of 900000 fails action 4 and stops the loop.
            if (!result && tvServiceQueryParameter.frequencySectionCount > 0) {
                result = true;
                for (int i = 0; i < tvServiceQueryParameter.frequencySectionCount; i++) {
                    // An action code other than 1 to 4 leaves result unchanged, so such a bound
                    // accepts every entry.
                    if (tvServiceQueryParameter.frequencyCompareActions[i] == 1) { // >
                        if (channelInfo.frequency > tvServiceQueryParameter.frequencySections[i]) {
                            result &= true;
                        } else {
                            result &= false;
                        }
                    } else if (tvServiceQueryParameter.frequencyCompareActions[i] == 2) { // >=
                        if (channelInfo.frequency >= tvServiceQueryParameter.frequencySections[i]) {
                            result &= true;
                        } else {
                            result &= false;
                        }
                    } else if (tvServiceQueryParameter.frequencyCompareActions[i] == 3) { // <
                        if (channelInfo.frequency < tvServiceQueryParameter.frequencySections[i]) {
                            result &= true;
                        } else {
                            result &= false;
                        }
                    } else if (tvServiceQueryParameter.frequencyCompareActions[i] == 4) { // <=
                        if (channelInfo.frequency <= tvServiceQueryParameter.frequencySections[i]) {
                            result &= true;
                        } else {
                            result &= false;
                        }
                    }
                    if (!result) {
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Reads only the first count slots, so unused trailing slots never match; a count of 0 returns
     * false.
     */
    private static boolean anyEquals(int[] values, int count, int value) {
        for (int i = 0; i < count; i++) {
            if (values[i] == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the same scan as queryTVServices but passes no list, so it only counts the matches;
     * sortOrder is passed as null.
     */
    @Override
    public int queryTVServiceCount(String selection, String[] selectionArgs) {
        int result = 0;

        result = queryTVServices(selection, selectionArgs, null, null);

        return result;
    }

    /**
     * Returns null, not an empty list, when nothing matches or the selection cannot be parsed.
     * sortOrder reaches parseQueryParameter, but the results stay in scan order: lists by tuner
     * ordinal, then entries in list order.
     */
    @Override
    public List<ProgramInfoInner> queryTVServices(String selection, String[] selectionArgs, String sortOrder) {
        List<ProgramInfoInner> matchingProgramList = null;

        matchingProgramList = new ArrayList<ProgramInfoInner>();
        if (queryTVServices(selection, selectionArgs, sortOrder, matchingProgramList) == 0) {
            matchingProgramList = null;
        }

        return matchingProgramList;
    }

    /**
     * Does the matching for both public queries. It parses the selection, picks the lists, counts
     * each entry that passes matches, and appends a converted copy when a result list is given. It
     * returns 0 when the selection names no recognised field.
     */
    private synchronized int queryTVServices(String selection, String[] selectionArgs, String sortOrder, List<ProgramInfoInner> matchingProgramList) {
        String selectionArgsString = null;
        int count = 0;

        // Builds a string used only for the log; arguments {"1","2"} become [1,2,].
        if (selectionArgs != null) {
            selectionArgsString = "[";
            for (int i = 0; i < selectionArgs.length; i++) {
                selectionArgsString += selectionArgs[i] + ",";
            }
            selectionArgsString += "]";
        }
        TUtils.logd(TAG, "entering queryTVServices(" + selection + "," + selectionArgsString + "," + sortOrder + ")");

        TVServiceQueryParameter tvServiceQueryParameter = parseQueryParameter(selection, selectionArgs, sortOrder);
        if (tvServiceQueryParameter != null) {
            // With delivery_type set, only the lists for the listed ordinals are scanned, in the
            // order given. Naming a type twice, or naming both DVBT and DVBT2, scans the same list
            // twice and counts its matches twice.
            if (tvServiceQueryParameter.deliveryTypeField) {
                for (int i = 0; i < tvServiceQueryParameter.deliveryTypeValueCount; i++) {
                    List<DvbChannelInfo> channelList = getChannelListByTunerType(tvServiceQueryParameter.deliveryTypeValues[i]);
                    if (channelList != null) {
                        for (int j = 0; j < channelList.size(); j++) {
                            DvbChannelInfo tmpChannelInfo = channelList.get(j);
                            if (matches(tvServiceQueryParameter, tmpChannelInfo)) {
                                // The count rises even when there is no list to fill, which is how
                                // queryTVServiceCount gets its number.
                                if (matchingProgramList != null) {
                                    matchingProgramList.add(toProgramInfo(tmpChannelInfo));
                                }
                                count++;
                            }
                        }
                    }
                }
            } else {
                List<DvbChannelInfo> channelList = null;
                // Without delivery_type, every tuner ordinal from 0 up to EN_TCL_MAX is scanned,
                // but DVBT2, whose list is DVBT's.
                for (int i = 0; i < EnTCLDtvType.EN_TCL_MAX.ordinal(); i++) {
                    channelList = i == EnTCLDtvType.EN_TCL_DVBT2.ordinal() ? null : getChannelListByTunerType(i);
                    if (channelList != null) {
                        for (int j = 0; j < channelList.size(); j++) {
                            DvbChannelInfo tmpChannelInfo = channelList.get(j);
                            if (matches(tvServiceQueryParameter, tmpChannelInfo)) {
                                if (matchingProgramList != null) {
                                    matchingProgramList.add(toProgramInfo(tmpChannelInfo));
                                }
                                count++;
                            }
                        }
                    }
                }
            }
        } else {
            TUtils.logd(TAG, "in queryTVServices(),can not parse selection parameter");
        }

        TUtils.logd(TAG, "leaving queryTVServices(),count=" + count);
        return count;
    }

    /**
     * Turns a selection such as "service_type=? favorite=true" into a TVServiceQueryParameter. The
     * selection is split on single spaces, so a token must contain no inner spaces. Tokens without
     * an operator, such as AND, are skipped, and so are unknown field names. Returns null when no
     * token names a known field. sortOrder is not read. selection must be non-null because
     * contains is called on it.
     */
    private TVServiceQueryParameter parseQueryParameter(String selection, String[] selectionArgs, String sortOrder) {
        int i;
        TVServiceQueryParameter result = null;
        int argLen = 0;
        String[] selections;

        // A selection with no space becomes a one-token array.
        if (selection.contains(" ")) {
            selections = selection.split(" ");
        } else {
            selections = new String[1];
            selections[0] = selection;
        }
        if (selections != null) {
            boolean validField = false;
            result = new TVServiceQueryParameter();
            for (i = 0; i < selections.length; i++) {
                String[] selections1 = null;
                boolean equals = false;
                boolean greater = false;
                boolean greaterOrEquels = false;
                boolean lesser = false;
                boolean lesserOrEquels = false;
                boolean compareExpress = false;
                // Two-character operators are tested first; otherwise "frequency>=5" would split
                // on '>' into "frequency" and "=5".
                if (selections[i].contains(">=")) {
                    selections1 = selections[i].split(">=");
                    greaterOrEquels = true;
                    compareExpress = true;
                } else if (selections[i].contains("<=")) {
                    selections1 = selections[i].split("<=");
                    lesserOrEquels = true;
                    compareExpress = true;
                } else if (selections[i].contains(">")) {
                    selections1 = selections[i].split(">");
                    greater = true;
                    compareExpress = true;
                } else if (selections[i].contains("<")) {
                    selections1 = selections[i].split("<");
                    lesser = true;
                    compareExpress = true;
                } else if (selections[i].contains("=")) {
                    selections1 = selections[i].split("=");
                    equals = true;
                    compareExpress = true;
                }
                if (compareExpress) {
                    // Exactly one operator is allowed. "a=b=c" splits into three parts, and a
                    // token like that is dropped with a log message.
                    if (selections1 != null && selections1.length == 2) {
                        String field = selections1[0];
                        String value = selections1[1];

                        // argLen stays 0 when selectionArgs is null. A "?" value is then parsed
                        // literally: it gives false for booleans and throws NumberFormatException
                        // for numeric fields.
                        if (selectionArgs != null) {
                            argLen = selectionArgs.length;
                        }

                        // Both sides are lower-cased, so field names match in any case and literal
                        // names lose their case. A value of "?" means the value comes from
                        // selectionArgs.
                        String fieldStrLow = field.toLowerCase();
                        String valueStrLow = value.toLowerCase();
                        // For every field except frequency the operator is ignored, so
                        // "deleted<true" acts like "deleted=true". Boolean.parseBoolean gives true
                        // only for "true", in any case. A "?" boolean reads only selectionArgs[0].
                        if (fieldStrLow.equals("deleted")) {
                            validField = true;
                            result.deletedField = true;
                            if (valueStrLow.equals("?") && argLen > 0) {
                                result.deleted = Boolean.parseBoolean(selectionArgs[0]);
                            } else {
                                result.deleted = Boolean.parseBoolean(valueStrLow);
                            }
                        } else if (fieldStrLow.equals("favorite")) {
                            validField = true;
                            result.favoriteField = true;
                            if (valueStrLow.equals("?") && argLen > 0) {
                                result.favorite = Boolean.parseBoolean(selectionArgs[0]);
                            } else {
                                result.favorite = Boolean.parseBoolean(valueStrLow);
                            }
                        } else if (fieldStrLow.equals("locked")) {
                            validField = true;
                            result.lockedField = true;
                            if (valueStrLow.equals("?") && argLen > 0) {
                                result.locked = Boolean.parseBoolean(selectionArgs[0]);
                            } else {
                                result.locked = Boolean.parseBoolean(valueStrLow);
                            }
                        } else if (fieldStrLow.equals("skipped")) {
                            validField = true;
                            result.skippedField = true;
                            if (valueStrLow.equals("?") && argLen > 0) {
                                result.skipped = Boolean.parseBoolean(selectionArgs[0]);
                            } else {
                                result.skipped = Boolean.parseBoolean(valueStrLow);
                            }
                        } else if (fieldStrLow.equals("scrambled")) {
                            validField = true;
                            result.scrambledField = true;
                            if (valueStrLow.equals("?") && argLen > 0) {
                                result.scrambled = Boolean.parseBoolean(selectionArgs[0]);
                            } else {
                                result.scrambled = Boolean.parseBoolean(valueStrLow);
                            }
                        } else if (fieldStrLow.equals("name")) {
                            validField = true;
                            result.nameField = true;
                            if (valueStrLow.equals("?") && argLen > 0) {
                                // A "?" list field copies all of selectionArgs, last first, until
                                // the array is full; args {"A","B"} give nameValues [B, A]. Each
                                // "?" field in the same selection reads the same arguments.
                                for (int j = argLen; j > 0 && result.nameValueCount < result.nameValues.length; j--) {
                                    result.nameValues[result.nameValueCount++] = selectionArgs[j - 1];
                                }
                            } else if (result.nameValueCount < result.nameValues.length) {
                                result.nameValues[result.nameValueCount++] = valueStrLow;
                            }
                        } else if (fieldStrLow.equals("service_type")) {
                            validField = true;
                            result.serviceTypeField = true;
                            // Numeric fields are parsed with Integer.parseInt, so a non-numeric
                            // value or argument throws NumberFormatException out of the query.
                            // Repeated tokens add values: "service_type=1 service_type=2" stores
                            // [1, 2], which matches either value.
                            if (valueStrLow.equals("?") && argLen > 0) {
                                for (int j = argLen; j > 0 && result.serviceTypeValueCount < result.serviceTypeValues.length; j--) {
                                    result.serviceTypeValues[result.serviceTypeValueCount++] = Integer.parseInt(selectionArgs[j - 1]);
                                }
                            } else if (result.serviceTypeValueCount < result.serviceTypeValues.length) {
                                result.serviceTypeValues[result.serviceTypeValueCount++] = Integer.parseInt(valueStrLow);
                            }
                        } else if (fieldStrLow.equals("service_id")) {
                            validField = true;
                            result.serviceIDField = true;
                            if (valueStrLow.equals("?") && argLen > 0) {
                                for (int j = argLen; j > 0 && result.serviceIDValueCount < result.serviceIDValues.length; j--) {
                                    result.serviceIDValues[result.serviceIDValueCount++] = Integer.parseInt(selectionArgs[j - 1]);
                                }
                            } else if (result.serviceIDValueCount < result.serviceIDValues.length) {
                                result.serviceIDValues[result.serviceIDValueCount++] = Integer.parseInt(valueStrLow);
                            }
                        } else if (fieldStrLow.equals("ts_id")) {
                            validField = true;
                            result.tsIDField = true;
                            if (valueStrLow.equals("?") && argLen > 0) {
                                for (int j = argLen; j > 0 && result.tsIDValueCount < result.tsIDValues.length; j--) {
                                    result.tsIDValues[result.tsIDValueCount++] = Integer.parseInt(selectionArgs[j - 1]);
                                }
                            } else if (result.tsIDValueCount < result.tsIDValues.length) {
                                result.tsIDValues[result.tsIDValueCount++] = Integer.parseInt(valueStrLow);
                            }
                        } else if (fieldStrLow.equals("on_id")) {
                            validField = true;
                            result.onIDField = true;
                            if (valueStrLow.equals("?") && argLen > 0) {
                                for (int j = argLen; j > 0 && result.onIDValueCount < result.onIDValues.length; j--) {
                                    result.onIDValues[result.onIDValueCount++] = Integer.parseInt(selectionArgs[j - 1]);
                                }
                            } else if (result.onIDValueCount < result.onIDValues.length) {
                                result.onIDValues[result.onIDValueCount++] = Integer.parseInt(valueStrLow);
                            }
                        } else if (fieldStrLow.equals("channel_id")) {
                            validField = true;
                            result.channelIdField = true;
                            if (valueStrLow.equals("?") && argLen > 0) {
                                for (int j = argLen; j > 0 && result.channelIdValueCount < result.channelIdValues.length; j--) {
                                    result.channelIdValues[result.channelIdValueCount++] = Integer.parseInt(selectionArgs[j - 1]);
                                }
                            } else if (result.channelIdValueCount < result.channelIdValues.length) {
                                result.channelIdValues[result.channelIdValueCount++] = Integer.parseInt(valueStrLow);
                            }
                        } else if (fieldStrLow.equals("number")) {
                            validField = true;
                            result.numberField = true;
                            if (valueStrLow.equals("?") && argLen > 0) {
                                for (int j = argLen; j > 0 && result.numberValueCount < result.numberValues.length; j--) {
                                    result.numberValues[result.numberValueCount++] = Integer.parseInt(selectionArgs[j - 1]);
                                }
                            } else if (result.numberValueCount < result.numberValues.length) {
                                result.numberValues[result.numberValueCount++] = Integer.parseInt(valueStrLow);
                            }
                        } else if (fieldStrLow.equals("satellite_id")) {
                            validField = true;
                            result.satelliteIdField = true;
                            if (valueStrLow.equals("?") && argLen > 0) {
                                for (int j = argLen; j > 0 && result.satelliteIdValueCount < result.satelliteIdValues.length; j--) {
                                    result.satelliteIdValues[result.satelliteIdValueCount++] = Integer.parseInt(selectionArgs[j - 1]);
                                }
                            } else if (result.satelliteIdValueCount < result.satelliteIdValues.length) {
                                result.satelliteIdValues[result.satelliteIdValueCount++] = Integer.parseInt(valueStrLow);
                            }
                        } else if (fieldStrLow.equals("frequency")) {
                            validField = true;
                            result.frequencyField = true;
                            // Only "=" fills the list of exact frequencies. The other operators
                            // each add a bound with an action code from 1 to 4, which matches
                            // reads. A bound whose value is "?" is skipped, and bounds beyond the
                            // array capacity are dropped.
                            if (equals) {
                                if (valueStrLow.equals("?") && argLen > 0) {
                                    for (int j = argLen; j > 0 && result.frequencyValueCount < result.frequencyValues.length; j--) {
                                        result.frequencyValues[result.frequencyValueCount++] = Integer.parseInt(selectionArgs[j - 1]);
                                    }
                                } else if (result.frequencyValueCount < result.frequencyValues.length) {
                                    result.frequencyValues[result.frequencyValueCount++] = Integer.parseInt(valueStrLow);
                                }
                            } else {
                                if (!valueStrLow.equals("?")
                                        && result.frequencySectionCount < result.frequencySections.length
                                        && result.frequencySectionCount < result.frequencyCompareActions.length) {
                                    if (greater) {
                                        result.frequencySections[result.frequencySectionCount] = Integer.parseInt(valueStrLow);
                                        result.frequencyCompareActions[result.frequencySectionCount] = 1; // >
                                        result.frequencySectionCount++;
                                    } else if (greaterOrEquels) {
                                        result.frequencySections[result.frequencySectionCount] = Integer.parseInt(valueStrLow);
                                        result.frequencyCompareActions[result.frequencySectionCount] = 2; // >=
                                        result.frequencySectionCount++;
                                    } else if (lesser) {
                                        result.frequencySections[result.frequencySectionCount] = Integer.parseInt(valueStrLow);
                                        result.frequencyCompareActions[result.frequencySectionCount] = 3; // <
                                        result.frequencySectionCount++;
                                    } else if (lesserOrEquels) {
                                        result.frequencySections[result.frequencySectionCount] = Integer.parseInt(valueStrLow);
                                        result.frequencyCompareActions[result.frequencySectionCount] = 4; // <=
                                        result.frequencySectionCount++;
                                    }
                                }
                            }
                        } else if (fieldStrLow.equals("delivery_type")) {
                            // The values are tuner ordinals, which queryTVServices passes to
                            // getChannelListByTunerType; an out-of-range value selects no list.
                            validField = true;
                            result.deliveryTypeField = true;
                            if (valueStrLow.equals("?") && argLen > 0) {
                                for (int j = argLen; j > 0 && result.deliveryTypeValueCount < result.deliveryTypeValues.length; j--) {
                                    result.deliveryTypeValues[result.deliveryTypeValueCount++] = Integer.parseInt(selectionArgs[j - 1]);
                                }
                            } else if (result.deliveryTypeValueCount < result.deliveryTypeValues.length) {
                                result.deliveryTypeValues[result.deliveryTypeValueCount++] = Integer.parseInt(valueStrLow);
                            }
                        } else if (fieldStrLow.equals("key")) {
                            validField = true;
                            result.keyField = true;
                            if (valueStrLow.equals("?") && argLen > 0) {
                                for (int j = argLen; j > 0 && result.keyValueCount < result.keyValues.length; j--) {
                                    result.keyValues[result.keyValueCount++] = Integer.parseInt(selectionArgs[j - 1]);
                                }
                            } else if (result.keyValueCount < result.keyValues.length) {
                                result.keyValues[result.keyValueCount++] = Integer.parseInt(valueStrLow);
                            }
                        }
                    } else if (selections1 == null) {
                        TUtils.logd(TAG, "in parseQueryParameter(),selections1 is null");
                    } else {
                        if (selections1.length != 3) {
                            TUtils.logd(TAG, "in parseQueryParameter(),selections1.length=" + selections1.length);
                        }
                    }
                }
            }
            // A null result tells queryTVServices to log and return 0 instead of scanning with no
            // filter.
            if (!validField) {
                result = null;
            }
        }
        return result;
    }

    /**
     * With complex set, every list is reloaded and both ids are ignored. Otherwise, each id other
     * than -1 is looked up through getProgramFormList, and if found, the cached entry is passed
     * with its id to TvChannelApi.updateChannelInfo. This method is not synchronized itself; the
     * complex path takes the lock inside updateChannelLists.
     */
    @Override
    public void updateChannelInfo(int oldChannelId, int newChannelId, boolean complex) {
        TUtils.logd(TAG, "enter updateChannelInfo(" + oldChannelId + "," + newChannelId + "," + complex + ")");
        if (complex) {
            updateChannelLists(TvChannelProxy.UPDATE_BY_ALL);
        } else {
            // -1 means there is no channel on that side, so the old id or the new id can be
            // refreshed on its own.
            if (oldChannelId != -1) {
                DvbChannelInfo program;
                program = getProgramFormList(oldChannelId);
                if (program != null) {
                    mTvChannelApi.updateChannelInfo(oldChannelId, program);
                }
            }

            if (newChannelId != -1) {
                DvbChannelInfo program;
                program = getProgramFormList(newChannelId);
                if (program != null) {
                    mTvChannelApi.updateChannelInfo(newChannelId, program);
                }
            }
        }
    }

    /**
     * Runs on mThread's looper. Its one handled message, MESSAGE_INIT_CHANNEL_LISTS, performs the
     * initial load away from the caller's thread; other message codes are ignored.
     */
    private class ChannelProxyHander extends Handler {
        ChannelProxyHander(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_INIT_CHANNEL_LISTS:
                    initChannelLists();
                    break;
            }
        }
    }
}
