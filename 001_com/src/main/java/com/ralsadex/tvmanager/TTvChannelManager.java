/*
 * Wraps the TV channel layer behind one process-wide object. It turns caller requests into
 * selection strings for the channel manager, converts channel records into ProgramInfo values, and
 * maps schedule entries between ScheduleInfo and ScheduleRemindInfo. Every selection built here
 * starts with the current tuner's delivery type, so channel queries only cover the tuner that
 * mTuner reports at call time. Settings for the current service go to the playing TVService when
 * one exists, and otherwise to mTvChannelApi with -1 in place of a service. Signal queries use a
 * lazily created player proxy, satellite settings use mDtvSatelliteProxy, and most other calls
 * pass straight to mTvChannelApi.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tvmanager.vo.DtvCategory;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.DtvTkgsConfigInfo;
import com.ralsadex.tvmanager.vo.DtvTkgsLocation;
import com.ralsadex.tvmanager.vo.DtvTkgsServiceGroup;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.ENTCLChannelSelectMode;
import com.ralsadex.tvmanager.vo.EWSInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLBookingMode;
import com.ralsadex.tvmanager.vo.EnTCLBookingRepeatMode;
import com.ralsadex.tvmanager.vo.EnTCLBookingResult;
import com.ralsadex.tvmanager.vo.EnTCLBookingState;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLDtvSSMode;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;
import com.ralsadex.tvmanager.vo.EnTCLSatelliteAntennaType;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvmanager.vo.SatAntennaInfo;
import com.ralsadex.tvmanager.vo.SatBandInfo;
import com.ralsadex.tvmanager.vo.ScheduleInfo;
import com.ralsadex.tvservice.proxy.DtvSatelliteProxy;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TMessageListener;
import tvos.tv.TUtils;
import tvos.tv.channel.TBouquet;
import tvos.tv.channel.TChannelManager;
import tvos.tv.channel.TEnTunerType;
import tvos.tv.channel.TNetworkInterface;
import tvos.tv.channel.TSelection;
import tvos.tv.channel.TVService;
import tvos.tv.channel.utils.TListIterator;
import tvos.tv.common.ProgramInfoInner;
import tvos.tv.impl.TManagerInner;

/**
 * Holds no channel data of its own apart from the cached helpers, so every call reads fresh state.
 * Two calls made around a tuner change can therefore query different tuners.
 */
public class TTvChannelManager {
	/**
	 * Holds only int constants for booking play and record start and end notices. It is an inner,
	 * non-static class, so creating an instance needs a TTvChannelManager, but the constants can
	 * be read through the class name.
	 */
	public class BookNotify {
		public static final int NOTIFY_BOOKING_PLAY_START = 0x421;
		public static final int NOTIFY_BOOKING_PLAY_END = 0x422;
		public static final int NOTIFY_BOOKING_RECORD_START = 0x423;
		public static final int NOTIFY_BOOKING_RECORD_END = 0x424;

		public BookNotify() {

		}
	}

	private static final String TAG = "TTvChannelManager";

	/**
	 * volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile TTvChannelManager sInstance = null;
	private TManagerInner mTManager;
	private ITclTvService mService;
	private Tuner mTuner;
	private TChannelManager mTChannelManager;

	private TvVideoApi mTvVideoApi;
	private TvChannelApi mTvChannelApi;
	private TSelection mTSelection;
	private DtvSatelliteProxy mDtvSatelliteProxy;

	/**
	 * Joiner placed between conditions in every selection string. Its surrounding spaces keep
	 * clauses apart, as in "number=5 and service_type=1".
	 */
	private String mSelectionAnd = " and ";

	private TMessageListener mChannelMsgLis = null;

	private Context mContext;

	/**
	 * Stays null if the constructor skipped it or failed to create it. The two
	 * getCurrentSignalInfo methods retry creation on each call until it succeeds.
	 */
	private TvPlayerProxy tvPlayerProxy;

	/**
	 * Order matters here. mService and mTChannelManager both come from mTManager, and mTSelection
	 * is created from mTChannelManager, so moving those lines ahead of their sources would
	 * dereference null fields.
	 */
	private TTvChannelManager(Context context) {
		mTManager = (TManagerInner) TManager.getInstance(context);
		mService = mTManager.getTvService();
		mTuner = Tuner.getInstance();
		mTChannelManager = mTManager.getChannelManager();

		// The player proxy is only attempted when the TV service handle exists. A failure is
		// printed and swallowed, so construction still completes and the proxy stays null until
		// first use.
		if (mService != null) {
			try {
				tvPlayerProxy = TvPlayerProxy.getInstance(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		mContext = context;
		mTvVideoApi = TvVideoApi.getInstance();
		mTvChannelApi = TvChannelApi.getInstance();
		mTSelection = mTChannelManager.createSelection();
		mDtvSatelliteProxy = DtvSatelliteProxy.getInstance();
	}

	/**
	 * Lazy, thread-safe creation by double-checked locking. The outer check avoids taking the lock
	 * once the instance exists, and the inner check stops two racing threads from both
	 * constructing. Only the first caller's context is kept; contexts passed later are ignored.
	 */
	public static TTvChannelManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (TTvChannelManager.class) {
				if (sInstance == null) {
					sInstance = new TTvChannelManager(context);
				}
			}
		}
		return sInstance;
	}

	/**
	 * Returns the number of the playing service, or -1 when no service is current.
	 */
	public int getCurrentChannelNumber() {
		TVService curService = this.mTChannelManager.getCurrentService();
		int num = -1;

		if (curService != null) {
			num = curService.getNumber();
		}
		return num;
	}

	/**
	 * Builds the tuner prefix that every query starts with. It ends with the joiner so callers can
	 * append the next condition directly: with getTuner() returning 2 the result is
	 * "delivery_type=2 and ".
	 */
	private String getCurrentTunerSelection() {
		return "delivery_type" + "=" + mTuner.getTuner()
				+ mSelectionAnd;
	}

	/**
	 * Reads the analog frequency from the channel API. Entry and exit are logged only when debug
	 * logging is on, so the stack-trace walk is skipped otherwise.
	 */
	public int atvGetCurrentFrequency() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		int freq = mTvChannelApi.getAtvFrequcy();
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName() + ",ret=" + freq);
		}
		return freq;
	}

	/**
	 * Takes the frequency from the current mux description and returns 0 when the API reports no
	 * mux.
	 */
	public int dtvGetCurrentFrequency() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		int freq = 0;
		// A null mux leaves freq at its initial 0 instead of throwing.
		DvbMuxInfo mux = mTvChannelApi.getCurrentMuxInfo();
		if (mux != null) {
			freq = mux.freq;
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName() + ",ret=" + freq);
		}
		return freq;
	}

	/**
	 * Applies the standard to the playing service when there is one. Otherwise it calls the
	 * channel API with -1 as the service and the enum's ordinal, treating a return code of 0 as
	 * success and any other code as false.
	 */
	public boolean setVideoStandard(EnTCLVideoStandard mode) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		boolean retVal = false;
		TVService service = mTChannelManager.getCurrentService();
		if (null != service) {
			retVal = service.setVideoStandard(mode);
		} else {// no current service
			retVal = (mTvChannelApi.setVideoStandard(
					-1,
					mode.ordinal()) == 0 ? true : false);
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		return retVal;
	}

	/**
	 * Reads from the playing service, or from the channel API with -1 when nothing is current,
	 * matching the two paths in setVideoStandard.
	 */
	public EnTCLVideoStandard getVideoStandard() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		EnTCLVideoStandard videoStandard;
		TVService service = mTChannelManager.getCurrentService();
		if (null != service) {
			videoStandard = service.getVideoStandard();
		} else {// no current service
			videoStandard = (mTvChannelApi.getVideoStandard(
					-1));
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving " + Thread.currentThread().getStackTrace()[2]
							.getMethodName() +
							",ret=" + videoStandard);
		}
		return videoStandard;
	}

	/**
	 * Returns true on both paths, because the results of the service call and the API call are not
	 * read.
	 */
	public boolean setAudioStandard(EnTCLAudioStandard mode) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		TVService service = mTChannelManager.getCurrentService();
		if (null != service) {
			service.setAudioStandard(mode);
		} else {// no current service
			mTvChannelApi.setAudioStandard(
					-1,
					mode.ordinal());
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		return true;
	}

	/**
	 * Same two-path lookup as getVideoStandard: the current service first, then the channel API
	 * with -1 when none is playing.
	 */
	public EnTCLAudioStandard getAudioStandard() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		EnTCLAudioStandard audioStandard;
		TVService service = mTChannelManager.getCurrentService();
		if (null != service) {
			audioStandard = service.getAudioStandard();
		} else {// no current service
			audioStandard = mTvChannelApi.getAudioStandard(
					-1);
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"leaving " + Thread.currentThread().getStackTrace()[2]
							.getMethodName() +
							",ret=" + audioStandard);
		}
		return audioStandard;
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
	 * Finds the service with the given number on the current tuner, optionally narrowed to one
	 * service type. With tuner 3, number 5 and a type of ordinal 1, the selection is
	 * "delivery_type=3 and number=5 and service_type=1". Returns false when nothing matches or
	 * when selecting the match fails.
	 */
	public boolean selectProgram(int number, EnTCLMemberServiceType serviceType) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(
					TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
							.getMethodName() + ",number=" + number
							+ ",serviceType=" + serviceType);
		}
		boolean ret = false;
		String selection = getCurrentTunerSelection() + "number"
				+ "=" + number;
		// A null serviceType adds no type condition, so a service of any type with that number may
		// be chosen.
		if (serviceType != null) {
			selection += mSelectionAnd + "service_type" + "="
					+ serviceType.ordinal();
		}

		// No selection arguments or sort order are passed, because all values are inlined into the
		// selection string.
		TListIterator<TVService> itt = mTChannelManager.queryTVServices(
				selection, null, null);
		if (itt != null && itt.hasNext()) {
			TVService s = itt.next();
			ret = mTSelection.selectService(s);
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		return ret;
	}

	/**
	 * Builds the same number and type selection as selectProgram. For TUNER_ISDB_S and
	 * TUNER_ISDB_S3 it also adds the user-selected satellite; with satellite id 4 it appends " and
	 * satellite_id=4". The satellite condition is only added when serviceType is non-null.
	 */
	public boolean selectAribProgram(int number,
			EnTCLMemberServiceType serviceType) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(
					TAG,
					"entering "
							+ Thread.currentThread().getStackTrace()[2]
							.getMethodName() + ",number=" + number
							+ ",serviceType=" + serviceType);
		}
		boolean ret = false;
		String selection = getCurrentTunerSelection() + "number"
				+ "=" + number;
		if (serviceType != null) {
			// The tuner value is used as an index into TEnTunerType.values(), so it must lie
			// within that enum's range or this line throws.
			TEnTunerType tunerType = TEnTunerType.values()[mTuner.getTuner()];
			if (tunerType == TEnTunerType.TUNER_ISDB_S ||
					tunerType == TEnTunerType.TUNER_ISDB_S3) {

				selection += mSelectionAnd + "service_type" + "="
						+ serviceType.ordinal() + mSelectionAnd
						+ "satellite_id" + "="
						+ mDtvSatelliteProxy.getUserSelectedSatelliteId();
			} else {
				selection += mSelectionAnd + "service_type" + "="
						+ serviceType.ordinal();
			}
		}

		TListIterator<TVService> itt = mTChannelManager.queryTVServices(
				selection, null, null);
		// Only the first matching service is selected; any further matches are ignored.
		if (itt != null && itt.hasNext()) {
			TVService s = itt.next();
			ret = mTSelection.selectService(s);
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		return ret;
	}

	/**
	 * Converts the playing service, returning null when none is current.
	 */
	public ProgramInfo getCurrentProgramInfo() {

		TVService tvsevice = mTChannelManager.getCurrentService();
		return innerService2Outer(tvsevice);
	}

	/**
	 * Looks the channel up by channelIndex alone and returns null when no service has that index.
	 */
	public ProgramInfo getProgramInfoByIndex(
			int channelIndex,
			String channekListTag) {
		TVService tvService = mTChannelManager.getService(channelIndex);
		return innerService2Outer(tvService);
	}

	public List<ProgramInfo> getChannelList(EnTCLInputSource inputSourceType) {

		TUtils.logd(TAG, "getChannelList(" + inputSourceType
				+ "),by input source not implemented");
		return null;
	}

	/**
	 * Hands the where clause, values and modes straight to the channel manager and returns its
	 * result.
	 */
	public boolean editTVServices(String where, String[] values, String modes) {
		return this.mTChannelManager.editTVServices(where, values, modes);

	}

	/**
	 * Skipped channels are included only for EN_CHANNEL_ALL_COMPLETE; every other type excludes
	 * them.
	 */
	public List<ProgramInfo> getChannelList(EnTCLChanelListType type) {
		boolean hasSkipped = type == EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE;
		return getChannelList(type, hasSkipped);
	}

	/**
	 * get channel info list of the current tuner.
	 * 
	 * @param type
	 *            - to choice which type of programs to be gotten , all/digtal
	 *            atv/favorites...
	 * @param hasSkipped
	 *            - whether skipped channels are included
	 * @return the matching programs, empty if none
	 */
	public List<ProgramInfo> getChannelList(EnTCLChanelListType type, boolean hasSkipped) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG,
					"entering " + Thread.currentThread().getStackTrace()[2]
							.getMethodName()
							+ ",type=" + type
							+ ",hasSkipped=" + hasSkipped);
		}
		// Created up front so the method returns an empty list, not null, when the query yields
		// nothing.
		List<ProgramInfo> channelList = new ArrayList<ProgramInfo>();
		// EN_CHANNEL_ALL_COMPLETE is queried as EN_CHANNEL_ALL with skipped channels forced in,
		// whatever value hasSkipped had.
		if (type == EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE) {
			type = EnTCLChanelListType.EN_CHANNEL_ALL;
			hasSkipped = true;
		}
		// The type condition uses a ? placeholder, and the branches below choose the values passed
		// with it; how those values bind is left to queryTVServices. For example, tuner 1 with
		// EN_CHANNEL_DIGINAL and skipped channels excluded sends "delivery_type=1 and
		// service_type=? and skipped=false" with the arguments "1", "2" and "3".
		String selection = getCurrentTunerSelection() + "service_type" + "=?";
		String[] selectionArgs = null;
		if (EnTCLChanelListType.EN_CHANNEL_ALL == type) {
			selectionArgs = new String[4];
			selectionArgs[0] = "0";
			selectionArgs[1] = "1";
			selectionArgs[2] = "2";
			selectionArgs[3] = "3";
		} else if (EnTCLChanelListType.EN_CHANNEL_DIGINAL == type) {
			selectionArgs = new String[3];
			selectionArgs[0] = "1";
			selectionArgs[1] = "2";
			selectionArgs[2] = "3";
		} else if (EnTCLChanelListType.EN_CHANNEL_ANALOGUE == type) {
			selectionArgs = new String[1];
			selectionArgs[0] = "0";
		} else if (EnTCLChanelListType.EN_CHANNEL_RADIO == type) {
			selectionArgs = new String[1];
			selectionArgs[0] = "2";
		} else if (EnTCLChanelListType.EN_CHANNEL_FAVORITES == type) {
			// Favorites replace the whole selection, dropping the placeholder, and leave
			// selectionArgs null.
			selection = getCurrentTunerSelection() + "favorite" + "=true";
		}

		// The skipped filter is appended after the type branches, so it also applies to the
		// favorites selection.
		if (!hasSkipped) {
			selection += mSelectionAnd + "skipped" + "=false";
		}

		// Each returned service is converted by innerService2Outer in the order the iterator
		// yields them. A null iterator is treated as no matches.
		TListIterator<TVService> itt = mTChannelManager.queryTVServices(
				selection, selectionArgs, null);
		if (itt != null) {
			while (itt.hasNext()) {
				TVService s = itt.next();
				channelList.add(innerService2Outer(s));
			}
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(
					TAG,
					"leaving " + Thread.currentThread().getStackTrace()[2]
							.getMethodName());
		}

		return channelList;
	}

	/**
	 * Counts the services of one type on the current tuner. serviceType must not be null, because
	 * its ordinal is read. With tuner 2 and a type of ordinal 0, the count uses "delivery_type=2
	 * and service_type=0".
	 */
	public int getProgramCount(EnTCLMemberServiceType serviceType) {

		String tunerType = getCurrentTunerSelection();
		String selection = tunerType + "service_type" + "=" + serviceType.ordinal();

		return mTChannelManager.queryTVServiceCount(selection, null);
	}

	public boolean saveAtvProgram(int index) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		boolean ret = false;

		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName() + ",ret=" + ret);
		}
		return ret;
	}

	public boolean setChannelChangeFreezeMode(boolean isEnable) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		return true;
	}

	/**
	 * Returns false when no service is current, and otherwise the current service's own flag.
	 */
	public boolean isAftEnabled() {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		boolean enabled = false;
		TVService curService = mTChannelManager.getCurrentService();
		if (curService != null) {
			enabled = curService.isAftEnabled();
		}

		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName() + ",ret=" + enabled);
		}
		return enabled;
	}

	/**
	 * Changes one flag on the service at index and saves it. EN_TCL_SKIP and EN_TCL_HIDE both
	 * write the skipped flag, and innerService2Outer fills isSkip and isHide from that same flag,
	 * so marking either one shows as both. Returns false when no service has that index or the
	 * action is not one of the five handled here; otherwise it returns the result of saveService.
	 */
	public boolean setProgramAttribute(EnTCLProgramAtrribute action, int index, boolean isMark) {
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName()
					+ ",action:" + action + "(" + index
					+ ","
					+ isMark + ")");
		}
		boolean retn = false;
		// Set only by a handled action, so an unhandled action skips the save.
		boolean need = false;
		// The lookup is by channel index, the same key used by getProgramInfoByIndex, moveProgram
		// and swapProgram.
		TVService s = mTChannelManager.getService(index);
		if (s != null) {
			if (action == EnTCLProgramAtrribute.EN_TCL_FAVORITE) {
				s.setFavorite(isMark);
				need = true;
			}else if (action == EnTCLProgramAtrribute.EN_TCL_LOCK) {
				s.setLocked(isMark);
				need = true;
			}else if (action == EnTCLProgramAtrribute.EN_TCL_SKIP) {
				s.setSkipped(isMark);
				need = true;
			}else if (action == EnTCLProgramAtrribute.EN_TCL_DELETE) {
				s.setDeleted(isMark);
				need = true;
			}else if (action == EnTCLProgramAtrribute.EN_TCL_HIDE) {
				s.setSkipped(isMark);
				need = true;
			}
			if (need) {
				retn = mTChannelManager.saveService(s);
			}
		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		return retn;
	}

	/**
	 * Renames the service found by index and saves it. False means no service has that index or
	 * the save failed.
	 */
	public boolean setProgramName(
			EnTCLMemberServiceType serviceType, int index,
			String name) {
		boolean result = false;
		TVService service = mTChannelManager.getService(index);
		if (service != null) {
			service.setName(name);
			result = mTChannelManager.saveService(service);
		}
		return result;
	}

	/**
	 * Returns the channel manager's result for updating its service database.
	 */
	public boolean updatePrograms() {
		return mTChannelManager.updateServicesDb();
	}

	/**
	 * Both indexes must resolve to services. If either is missing, nothing moves and false is
	 * returned; otherwise moveService is called with a fixed true third argument.
	 */
	public boolean moveProgram(int sourceIndex, int destinationIndex) {
		boolean result = false;
		TVService source = mTChannelManager.getService(sourceIndex);
		TVService destination = mTChannelManager.getService(destinationIndex);
		if (destination != null && source != null) {
			result = mTChannelManager.moveService(source, destination, true);

		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		return result;
	}

	/**
	 * Delegates to the two-argument moveProgram.
	 */
	public boolean moveProgram(
			int sourceIndex, int destinationIndex,
			boolean needUpdate) {
		return moveProgram(sourceIndex, destinationIndex);
	}

	/**
	 * Delegates to the two-argument swapProgram.
	 */
	public boolean swapProgram(
			int sourceIndex, int destinationIndex,
			boolean needUpdate) {
		return swapProgram(sourceIndex, destinationIndex);
	}

	/**
	 * Swaps two services found by index, and returns false when either index has no service.
	 */
	public boolean swapProgram(int sourceIndex, int destinationIndex) {
		boolean result = false;
		TVService source = mTChannelManager.getService(sourceIndex);
		TVService destination = mTChannelManager.getService(destinationIndex);
		if (destination != null && source != null) {
			result = mTChannelManager.swapService(source, destination);

		}
		if (TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving " + Thread.currentThread()
					.getStackTrace()[2]
					.getMethodName());
		}
		return result;
	}

	/**
	 * Creates the player proxy on demand if the constructor could not. Any exception, including
	 * one from that creation, yields a placeholder with quality and strength 50 and the other
	 * listed fields 0. The caller therefore gets a non-null object unless the proxy itself returns
	 * null.
	 */
	public DtvProgramSignalInfo getCurrentSignalInfo() {
		try {
			if (tvPlayerProxy == null) {
				tvPlayerProxy = TvPlayerProxy.getInstance(mContext);
			}
			return tvPlayerProxy.getCurrentSignalInfo();
		} catch (Exception e) {
			e.printStackTrace();
			DtvProgramSignalInfo sigInfo = new DtvProgramSignalInfo();
			sigInfo.signalquality = 50;
			sigInfo.signalStrength = 50;
			sigInfo.is_subtitle_on = 0;
			sigInfo.is_teletext_on = 0;
			sigInfo.signalBer = 0;
			return sigInfo;
		}
	}

	/**
	 * Same lazy creation and fallback as the no-argument form, with signalCN also set to 0.
	 * currentMode is passed to the proxy unchanged.
	 */
	public DtvProgramSignalInfo getCurrentSignalInfo(int currentMode) {
		try {
			if (tvPlayerProxy == null) {
				tvPlayerProxy = TvPlayerProxy.getInstance(mContext);
			}
			return tvPlayerProxy.getCurrentSignalInfoForArib(currentMode);
		} catch (Exception e) {
			e.printStackTrace();
			DtvProgramSignalInfo sigInfo = new DtvProgramSignalInfo();
			sigInfo.signalquality = 50;
			sigInfo.signalStrength = 50;
			sigInfo.is_subtitle_on = 0;
			sigInfo.is_teletext_on = 0;
			sigInfo.signalBer = 0;
			sigInfo.signalCN = 0;
			return sigInfo;
		}
	}

	/**
	 * Returns the raw mux description from the channel API; dtvGetCurrentFrequency maps a null
	 * result to 0.
	 */
	public DvbMuxInfo getCurrentMuxInfo() {
		return mTvChannelApi.getCurrentMuxInfo();
	}

	public boolean changeToFirstService() {
		TUtils.logd(TAG,
				"!!!!!!!!!!!!!!!!!!!!!! changeToFirstService. do not supported");
		return false;
	}

	public boolean clearDtvChannelList() {
		return false;
	}

	@Deprecated
	public boolean addDtvCurProgramInfoItem(int programDesCount) {
		return false;
	}

	@Deprecated
	public boolean addDtvDVBMuxInfoItem(
			int freq, int symbolRate, int modu, int netWorkId,
			int tsId, int onId, int serviceCount, String standard) {
		return false;
	}

	@Deprecated
	public boolean addDtvNITMainFreqInfoItem(
			int frequency, int orignialNetworkId,
			int transportStreamId, int reserve) {
		return false;
	}

	@Deprecated
	public boolean addDtvProgramerInfoItem(
			int freq, int tsId, int onId,
			int serviceId, int serviceType, int programNumber,
			int showNumber, String serviceName, int isVisible,
			String pmt_pid, String others) {
		return false;
	}

	@Deprecated
	public boolean addDTMBCurProgramInfoItem(int programDesCount) {
		return false;
	}

	@Deprecated
	public boolean addDTMBDVBMuxInfoItem(
			int freq, int symbolRate, int modu, int netWorkId,
			int tsId, int onId, int serviceCount, String standard) {
		return false;
	}

	@Deprecated
	public boolean addDTMBNITMainFreqInfoItem(
			int frequency, int orignialNetworkId,
			int transportStreamId, int reserve) {
		return false;
	}

	@Deprecated
	public boolean addDTMBProgramerInfoItem(
			int freq, int tsId, int onId,
			int serviceId, int serviceType, int programNumber,
			int showNumber, String serviceName, int isVisible,
			String pmt_pid, String others) {
		return false;
	}

	/**
	 * Converts the channel API's schedule list into ScheduleInfo values. Returns null rather than
	 * an empty list when the API list is empty, and also when the first read throws, for example
	 * on a null list. Byte codes become enums by ordinal, so a code outside an enum's range throws
	 * inside the loop, and the catch then returns the entries converted before that item.
	 */
	public List<ScheduleInfo> getBookingRemindList() {
		List<ScheduleInfo> scheduleList = null;
		List<ScheduleRemindInfo> list1 = new ArrayList<ScheduleRemindInfo>();
		list1 = mTvChannelApi.getScheduleList();
		try {
			int size = list1.size();
			if (size > 0) {
				scheduleList = new ArrayList<ScheduleInfo>();
				for (int i = 0; i < size; i++) {
					ScheduleInfo schedule = new ScheduleInfo();
					ScheduleRemindInfo scheduleInfo = list1.get(i);

					// The byte code is cast to int and used as an index into values(); a stored 2
					// maps to the enum's third constant.
					schedule.bookingMode = EnTCLBookingMode.values()[(int) scheduleInfo
							.getBookingMode()];
					schedule.bookingRepeatMode = EnTCLBookingRepeatMode.values()[(int) scheduleInfo
							.getBookingRepeatMode()];
					schedule.channelName = scheduleInfo.getChannelName();
					schedule.channelNum = scheduleInfo.getChannelNum();
					schedule.duration = scheduleInfo.getDuration();
					schedule.programTitle = scheduleInfo.getProgramTitle();
					schedule.scheduleId = scheduleInfo.getScheduleId();
					schedule.serviceType = EnTCLMemberServiceType.values()[(int) scheduleInfo
							.getServiceType()];
					schedule.startTimeYear = scheduleInfo.getStartTimeYear();
					schedule.startTimeMonth = scheduleInfo.getStartTimeMonth();
					schedule.startTimeDay = scheduleInfo.getStartTimeDay();
					schedule.startTimeHour = scheduleInfo.getStartTimeHour();
					schedule.startTimeMinute = scheduleInfo.getStartTimeMinute();
					schedule.startTimeSecond = scheduleInfo.getStartTimeSecond();
					schedule.weekday = scheduleInfo.getWeekDay();
					schedule.tunerMode = EnTCLDtvType.values()[(int) scheduleInfo.getTunerMode()];
					schedule.channelIndex = scheduleInfo.getChannelIndex();

					scheduleList.add(schedule);
				}
			} else {
				TUtils.logd(TAG,
						"==getBookingRemindEvents() fail=======");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return scheduleList;
	}

	/**
	 * Same conversion as getBookingRemindList, with the extra satellite, state, event,
	 * registration-time, repeat, protect and result fields, and the same null and partial-list
	 * outcomes. Each converted entry's repeat mode and start month, day, hour and minute are
	 * logged.
	 */
	public List<ScheduleInfo> getAribBookingRemindList() {
		List<ScheduleInfo> scheduleList = null;
		List<ScheduleRemindInfo> list1 = new ArrayList<ScheduleRemindInfo>();
		list1 = mTvChannelApi.getAribScheduleList();
		try {
			int size = list1.size();
			if (size > 0) {
				scheduleList = new ArrayList<ScheduleInfo>();
				for (int i = 0; i < size; i++) {
					ScheduleInfo schedule = new ScheduleInfo();
					ScheduleRemindInfo scheduleInfo = list1.get(i);

					schedule.bookingMode = EnTCLBookingMode.values()[(int) scheduleInfo
							.getBookingMode()];
					schedule.bookingRepeatMode = EnTCLBookingRepeatMode.values()[(int) scheduleInfo
							.getBookingRepeatMode()];
					schedule.channelName = scheduleInfo.getChannelName();
					schedule.channelNum = scheduleInfo.getChannelNum();
					schedule.duration = scheduleInfo.getDuration();
					schedule.programTitle = scheduleInfo.getProgramTitle();
					schedule.scheduleId = scheduleInfo.getScheduleId();
					schedule.serviceType = EnTCLMemberServiceType.values()[(int) scheduleInfo
							.getServiceType()];
					schedule.startTimeYear = scheduleInfo.getStartTimeYear();
					schedule.startTimeMonth = scheduleInfo.getStartTimeMonth();
					schedule.startTimeDay = scheduleInfo.getStartTimeDay();
					schedule.startTimeHour = scheduleInfo.getStartTimeHour();
					schedule.startTimeMinute = scheduleInfo.getStartTimeMinute();
					schedule.startTimeSecond = scheduleInfo.getStartTimeSecond();
					schedule.weekday = scheduleInfo.getWeekDay();
					schedule.tunerMode = EnTCLDtvType.values()[(int) scheduleInfo.getTunerMode()];
					schedule.satelliteId = scheduleInfo.getSatelliteId();
					schedule.channelIndex = scheduleInfo.getChannelIndex();
					schedule.state = EnTCLBookingState.values()[(int) scheduleInfo.getState()];
					schedule.eventId = scheduleInfo.getEventId();
					schedule.registerTimeYear = scheduleInfo.getRegisterTimeYear();
					schedule.registerTimeMonth = scheduleInfo.getRegisterTimeMonth();
					schedule.registerTimeDay = scheduleInfo.getRegisterTimeDay();
					schedule.registerTimeHour = scheduleInfo.getRegisterTimeHour();
					schedule.registerTimeMinute = scheduleInfo.getRegisterTimeMinute();
					schedule.registerTimeSecond = scheduleInfo.getRegisterTimeSecond();
					schedule.registerWeekday = scheduleInfo.getRegisterWeekday();
					schedule.isRepeat = scheduleInfo.isRepeat();
					schedule.protectFlag = scheduleInfo.protectFlag();
					schedule.bookingResult = EnTCLBookingResult.values()[(int) scheduleInfo
							.getBookingResult()];
					TUtils.logd(TAG,
							"==getAribBookingRemindEvents() the repeatmode is" + schedule.bookingRepeatMode
									+ "time"
									+ schedule.startTimeMonth + "/" + schedule.startTimeDay + "/" + schedule.startTimeHour
									+ "/"
									+ schedule.startTimeMinute);
					scheduleList.add(schedule);
				}
			} else {
				TUtils.logd(TAG,
						"==getAribBookingRemindEvents() fail=======");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return scheduleList;
	}

	/**
	 * Copies the fields that the plain booking call uses into a ScheduleRemindInfo, narrowing each
	 * enum to a byte ordinal, and returns the API's code unchanged. All four enum fields of
	 * scheduleInfo must be non-null, because reading the ordinal of a null one throws.
	 */
	public int addBookingRemindItem(ScheduleInfo scheduleInfo) {
		int ret = 0;

		ScheduleRemindInfo scheduleRemindInfo = new ScheduleRemindInfo();

		scheduleRemindInfo.setBookingMode((byte) scheduleInfo.bookingMode.ordinal());
		scheduleRemindInfo.setBookingRepeatMode((byte) scheduleInfo.bookingRepeatMode.ordinal());
		scheduleRemindInfo.setChannelName(scheduleInfo.channelName);
		scheduleRemindInfo.setChannelNum(scheduleInfo.channelNum);
		scheduleRemindInfo.setDuration(scheduleInfo.duration);
		scheduleRemindInfo.setProgramTitle(scheduleInfo.programTitle);
		scheduleRemindInfo.setScheduleId(scheduleInfo.scheduleId);
		scheduleRemindInfo.setServiceType((byte) scheduleInfo.serviceType.ordinal());
		scheduleRemindInfo.setStartTimeDay(scheduleInfo.startTimeDay);
		scheduleRemindInfo.setStartTimeHour(scheduleInfo.startTimeHour);
		scheduleRemindInfo.setStartTimeMinute(scheduleInfo.startTimeMinute);
		scheduleRemindInfo.setStartTimeMonth(scheduleInfo.startTimeMonth);
		scheduleRemindInfo.setStartTimeSecond(scheduleInfo.startTimeSecond);
		scheduleRemindInfo.setWeekDay(scheduleInfo.weekday);
		scheduleRemindInfo.setStartTimeYear(scheduleInfo.startTimeYear);
		scheduleRemindInfo.setTunerMode((byte) scheduleInfo.tunerMode.ordinal());
		scheduleRemindInfo.setChannelIndex(scheduleInfo.channelIndex);
		ret = mTvChannelApi.addBookingRemindItem(scheduleRemindInfo);

		return ret;
	}

	/**
	 * Same copy as addBookingRemindItem, plus the satellite, state, event, registration-time,
	 * repeat, protect and result fields. All six enum fields must be non-null.
	 */
	public int addAribBookingRemindItem(ScheduleInfo scheduleInfo) {
		int ret = 0;

		ScheduleRemindInfo scheduleRemindInfo = new ScheduleRemindInfo();

		scheduleRemindInfo.setBookingMode((byte) scheduleInfo.bookingMode.ordinal());
		scheduleRemindInfo.setBookingRepeatMode((byte) scheduleInfo.bookingRepeatMode.ordinal());
		scheduleRemindInfo.setChannelName(scheduleInfo.channelName);
		scheduleRemindInfo.setChannelNum(scheduleInfo.channelNum);
		scheduleRemindInfo.setDuration(scheduleInfo.duration);
		scheduleRemindInfo.setProgramTitle(scheduleInfo.programTitle);
		scheduleRemindInfo.setScheduleId(scheduleInfo.scheduleId);
		scheduleRemindInfo.setServiceType((byte) scheduleInfo.serviceType.ordinal());
		scheduleRemindInfo.setStartTimeDay(scheduleInfo.startTimeDay);
		scheduleRemindInfo.setStartTimeHour(scheduleInfo.startTimeHour);
		scheduleRemindInfo.setStartTimeMinute(scheduleInfo.startTimeMinute);
		scheduleRemindInfo.setStartTimeMonth(scheduleInfo.startTimeMonth);
		scheduleRemindInfo.setStartTimeSecond(scheduleInfo.startTimeSecond);
		scheduleRemindInfo.setWeekDay(scheduleInfo.weekday);
		scheduleRemindInfo.setStartTimeYear(scheduleInfo.startTimeYear);
		scheduleRemindInfo.setTunerMode((byte) scheduleInfo.tunerMode.ordinal());
		scheduleRemindInfo.setSatelliteId(scheduleInfo.satelliteId);
		scheduleRemindInfo.setChannelIndex(scheduleInfo.channelIndex);
		scheduleRemindInfo.setState((byte) scheduleInfo.state.ordinal());
		scheduleRemindInfo.setEventId(scheduleInfo.eventId);
		scheduleRemindInfo.setRegisterTimeYear(scheduleInfo.registerTimeYear);
		scheduleRemindInfo.setRegisterTimeMonth(scheduleInfo.registerTimeMonth);
		scheduleRemindInfo.setRegisterTimeDay(scheduleInfo.registerTimeDay);
		scheduleRemindInfo.setRegisterTimeHour(scheduleInfo.registerTimeHour);
		scheduleRemindInfo.setRegisterTimeMinute(scheduleInfo.registerTimeMinute);
		scheduleRemindInfo.setRegisterTimeSecond(scheduleInfo.registerTimeSecond);
		scheduleRemindInfo.setRegisterWeekday(scheduleInfo.registerWeekday);
		scheduleRemindInfo.setRepeat(scheduleInfo.isRepeat);
		scheduleRemindInfo.setProtectFlag(scheduleInfo.protectFlag);
		scheduleRemindInfo.setBookingResult((byte) scheduleInfo.bookingResult.ordinal());
		ret = mTvChannelApi.addAribBookingRemindItem(scheduleRemindInfo);

		return ret;
	}

	/**
	 * Builds the same field set as addBookingRemindItem, including scheduleId, and hands it to the
	 * replace call instead of the add call.
	 */
	public int replaceBookingRemindItem(ScheduleInfo scheduleInfo) {
		int ret = 0;

		ScheduleRemindInfo scheduleRemindInfo = new ScheduleRemindInfo();
		scheduleRemindInfo.setBookingMode((byte) scheduleInfo.bookingMode.ordinal());
		scheduleRemindInfo.setBookingRepeatMode((byte) scheduleInfo.bookingRepeatMode.ordinal());
		scheduleRemindInfo.setChannelName(scheduleInfo.channelName);
		scheduleRemindInfo.setChannelNum(scheduleInfo.channelNum);
		scheduleRemindInfo.setDuration(scheduleInfo.duration);
		scheduleRemindInfo.setProgramTitle(scheduleInfo.programTitle);
		scheduleRemindInfo.setScheduleId(scheduleInfo.scheduleId);
		scheduleRemindInfo.setServiceType((byte) scheduleInfo.serviceType.ordinal());
		scheduleRemindInfo.setStartTimeDay(scheduleInfo.startTimeDay);
		scheduleRemindInfo.setStartTimeHour(scheduleInfo.startTimeHour);
		scheduleRemindInfo.setStartTimeMinute(scheduleInfo.startTimeMinute);
		scheduleRemindInfo.setStartTimeMonth(scheduleInfo.startTimeMonth);
		scheduleRemindInfo.setStartTimeSecond(scheduleInfo.startTimeSecond);
		scheduleRemindInfo.setWeekDay(scheduleInfo.weekday);
		scheduleRemindInfo.setStartTimeYear(scheduleInfo.startTimeYear);
		scheduleRemindInfo.setTunerMode((byte) scheduleInfo.tunerMode.ordinal());
		scheduleRemindInfo.setChannelIndex(scheduleInfo.channelIndex);
		ret = mTvChannelApi.replaceBookingRemindItem(scheduleRemindInfo);

		return ret;
	}

	/**
	 * Fills the same fields as addAribBookingRemindItem and sends them to the replace call,
	 * returning its code unchanged.
	 */
	public int replaceAribBookingRemindItem(ScheduleInfo scheduleInfo) {
		int ret = 0;

		ScheduleRemindInfo scheduleRemindInfo = new ScheduleRemindInfo();

		scheduleRemindInfo.setBookingMode((byte) scheduleInfo.bookingMode.ordinal());
		scheduleRemindInfo.setBookingRepeatMode((byte) scheduleInfo.bookingRepeatMode.ordinal());
		scheduleRemindInfo.setChannelName(scheduleInfo.channelName);
		scheduleRemindInfo.setChannelNum(scheduleInfo.channelNum);
		scheduleRemindInfo.setDuration(scheduleInfo.duration);
		scheduleRemindInfo.setProgramTitle(scheduleInfo.programTitle);
		scheduleRemindInfo.setScheduleId(scheduleInfo.scheduleId);
		scheduleRemindInfo.setServiceType((byte) scheduleInfo.serviceType.ordinal());
		scheduleRemindInfo.setStartTimeDay(scheduleInfo.startTimeDay);
		scheduleRemindInfo.setStartTimeHour(scheduleInfo.startTimeHour);
		scheduleRemindInfo.setStartTimeMinute(scheduleInfo.startTimeMinute);
		scheduleRemindInfo.setStartTimeMonth(scheduleInfo.startTimeMonth);
		scheduleRemindInfo.setStartTimeSecond(scheduleInfo.startTimeSecond);
		scheduleRemindInfo.setWeekDay(scheduleInfo.weekday);
		scheduleRemindInfo.setStartTimeYear(scheduleInfo.startTimeYear);
		scheduleRemindInfo.setTunerMode((byte) scheduleInfo.tunerMode.ordinal());
		scheduleRemindInfo.setChannelIndex(scheduleInfo.channelIndex);
		scheduleRemindInfo.setState((byte) scheduleInfo.state.ordinal());
		scheduleRemindInfo.setEventId(scheduleInfo.eventId);
		scheduleRemindInfo.setRegisterTimeYear(scheduleInfo.registerTimeYear);
		scheduleRemindInfo.setRegisterTimeMonth(scheduleInfo.registerTimeMonth);
		scheduleRemindInfo.setRegisterTimeDay(scheduleInfo.registerTimeDay);
		scheduleRemindInfo.setRegisterTimeHour(scheduleInfo.registerTimeHour);
		scheduleRemindInfo.setRegisterTimeMinute(scheduleInfo.registerTimeMinute);
		scheduleRemindInfo.setRegisterTimeSecond(scheduleInfo.registerTimeSecond);
		scheduleRemindInfo.setRegisterWeekday(scheduleInfo.registerWeekday);
		scheduleRemindInfo.setRepeat(scheduleInfo.isRepeat);
		scheduleRemindInfo.setProtectFlag(scheduleInfo.protectFlag);
		scheduleRemindInfo.setBookingResult((byte) scheduleInfo.bookingResult.ordinal());

		ret = mTvChannelApi.replaceAribBookingRemindItem(scheduleRemindInfo);

		return ret;
	}

	/**
	 * Reads one schedule by id and converts it with the same field mapping as
	 * getBookingRemindList. Unlike the list methods it has no catch, so a null result from the API
	 * or an out-of-range byte code throws to the caller.
	 */
	public ScheduleInfo getBookedItemBySchedule(int scheduleId) {
		ScheduleInfo schedule = new ScheduleInfo();
		ScheduleRemindInfo scheduleInfo = new ScheduleRemindInfo();

		scheduleInfo = mTvChannelApi.getBookedItemBySchedule(scheduleId);

		schedule.bookingMode = EnTCLBookingMode.values()[(int) scheduleInfo.getBookingMode()];
		schedule.bookingRepeatMode = EnTCLBookingRepeatMode.values()[(int) scheduleInfo
				.getBookingRepeatMode()];
		schedule.channelName = scheduleInfo.getChannelName();
		schedule.channelNum = scheduleInfo.getChannelNum();
		schedule.duration = scheduleInfo.getDuration();
		schedule.programTitle = scheduleInfo.getProgramTitle();
		schedule.scheduleId = scheduleInfo.getScheduleId();
		schedule.serviceType = EnTCLMemberServiceType.values()[(int) scheduleInfo.getServiceType()];
		schedule.startTimeDay = scheduleInfo.getStartTimeDay();
		schedule.startTimeHour = scheduleInfo.getStartTimeHour();
		schedule.startTimeMinute = scheduleInfo.getStartTimeMinute();
		schedule.startTimeMonth = scheduleInfo.getStartTimeMonth();
		schedule.startTimeSecond = scheduleInfo.getStartTimeSecond();
		schedule.startTimeYear = scheduleInfo.getStartTimeYear();
		schedule.weekday = scheduleInfo.getWeekDay();
		schedule.tunerMode = EnTCLDtvType.values()[(int) scheduleInfo.getTunerMode()];
		schedule.channelIndex = scheduleInfo.getChannelIndex();

		return schedule;
	}

	/**
	 * Extended form of getBookedItemBySchedule that also converts state, event, registration time,
	 * repeat, protect and result. The same uncaught failures apply.
	 */
	public ScheduleInfo getAribBookedItemBySchedule(int scheduleId) {
		ScheduleInfo schedule = new ScheduleInfo();
		ScheduleRemindInfo scheduleInfo = new ScheduleRemindInfo();

		scheduleInfo = mTvChannelApi.getAribBookedItemBySchedule(scheduleId);

		schedule.bookingMode = EnTCLBookingMode.values()[(int) scheduleInfo.getBookingMode()];
		schedule.bookingRepeatMode = EnTCLBookingRepeatMode.values()[(int) scheduleInfo
				.getBookingRepeatMode()];
		schedule.channelName = scheduleInfo.getChannelName();
		schedule.channelNum = scheduleInfo.getChannelNum();
		schedule.duration = scheduleInfo.getDuration();
		schedule.programTitle = scheduleInfo.getProgramTitle();
		schedule.scheduleId = scheduleInfo.getScheduleId();
		schedule.serviceType = EnTCLMemberServiceType.values()[(int) scheduleInfo.getServiceType()];
		schedule.startTimeDay = scheduleInfo.getStartTimeDay();
		schedule.startTimeHour = scheduleInfo.getStartTimeHour();
		schedule.startTimeMinute = scheduleInfo.getStartTimeMinute();
		schedule.startTimeMonth = scheduleInfo.getStartTimeMonth();
		schedule.startTimeSecond = scheduleInfo.getStartTimeSecond();
		schedule.startTimeYear = scheduleInfo.getStartTimeYear();
		schedule.weekday = scheduleInfo.getWeekDay();
		schedule.tunerMode = EnTCLDtvType.values()[(int) scheduleInfo.getTunerMode()];
		schedule.channelIndex = scheduleInfo.getChannelIndex();

		schedule.state = EnTCLBookingState.values()[(int) scheduleInfo.getState()];
		schedule.eventId = scheduleInfo.getEventId();
		schedule.registerTimeYear = scheduleInfo.getRegisterTimeYear();
		schedule.registerTimeMonth = scheduleInfo.getRegisterTimeMonth();
		schedule.registerTimeDay = scheduleInfo.getRegisterTimeDay();
		schedule.registerTimeHour = scheduleInfo.getRegisterTimeHour();
		schedule.registerTimeMinute = scheduleInfo.getRegisterTimeMinute();
		schedule.registerTimeSecond = scheduleInfo.getRegisterTimeSecond();
		schedule.registerWeekday = scheduleInfo.getRegisterWeekday();
		schedule.isRepeat = scheduleInfo.isRepeat();
		schedule.protectFlag = scheduleInfo.protectFlag();
		schedule.bookingResult = EnTCLBookingResult.values()[(int) scheduleInfo.getBookingResult()];

		return schedule;
	}

	/**
	 * Passes straight through to the channel API.
	 */
	public int getBookingAheadSecond() {
		return mTvChannelApi.getBookingAheadSecond();
	}

	/**
	 * Returns the channel API's result for removing the schedule with this id.
	 */
	public boolean deleteBookingRemindItem(int scheduleId) {
		return mTvChannelApi.deleteBookingRemindItem(scheduleId);
	}

	/**
	 * Sends only the channel number, service type, start time, weekday, duration and channel
	 * index. Booking mode, repeat mode, names and schedule id are not copied, so the API sees the
	 * new record's defaults for them.
	 */
	public boolean isItemBookingReminded(ScheduleInfo scheduleInfo) {
		boolean isReminding = false;
		ScheduleRemindInfo schedule = new ScheduleRemindInfo();
		schedule.setChannelNum(scheduleInfo.channelNum);
		schedule.setServiceType((byte) scheduleInfo.serviceType.ordinal());
		schedule.setStartTimeDay(scheduleInfo.startTimeDay);
		schedule.setStartTimeHour(scheduleInfo.startTimeHour);
		schedule.setStartTimeMinute(scheduleInfo.startTimeMinute);
		schedule.setStartTimeMonth(scheduleInfo.startTimeMonth);
		schedule.setStartTimeSecond(scheduleInfo.startTimeSecond);
		schedule.setStartTimeYear(scheduleInfo.startTimeYear);
		schedule.setWeekDay(scheduleInfo.weekday);
		schedule.setDuration(scheduleInfo.duration);
		schedule.setChannelIndex(scheduleInfo.channelIndex);

		isReminding = mTvChannelApi.isItemBookingReminded(schedule);
		return isReminding;
	}

	/**
	 * Passes the flag straight to the channel API and returns its result.
	 */
	public boolean bookingStart(boolean isStart) {
		return mTvChannelApi.bookingStart(isStart);
	}

	/**
	 * Returns the result of the channel manager's unlockAndPlayCurrentService.
	 */
	public boolean playLockProgram() {
		return this.mTChannelManager.unlockAndPlayCurrentService();
	}

	/**
	 * Returns the result of the channel manager's clearAllServices.
	 */
	public boolean clearAllChannelList() {
		return this.mTChannelManager.clearAllServices();
	}

	public boolean setPowerOnChannel(int mode) {
		return mTvChannelApi.setPowerOnChannel(mode);
	}

	/**
	 * Maps the stored code to an enum. Codes from 0 through E_TCL_MAX's ordinal map by ordinal,
	 * and anything outside that range, such as -1, falls back to E_TCL_LAST_STATUS.
	 */
	public ENTCLChannelSelectMode getPowerOnChannelSelectMode() {
		ENTCLChannelSelectMode mode = ENTCLChannelSelectMode.E_TCL_LAST_STATUS;
		int temp = mTvChannelApi.getPowerOnChannelSelectMode();
		if (temp < 0 || temp > ENTCLChannelSelectMode.E_TCL_MAX.ordinal()) {
			mode = ENTCLChannelSelectMode.E_TCL_LAST_STATUS;
		} else {
			mode = ENTCLChannelSelectMode.values()[temp];
		}
		return mode;
	}

	/**
	 * Sends the mode's ordinal, matching the ordinal decoding in getPowerOnChannelSelectMode.
	 */
	public boolean setPowerOnOhannelSelectMode(ENTCLChannelSelectMode powerMode) {
		boolean ret = mTvChannelApi
				.setPowerOnChannelSelectMode(powerMode.ordinal());
		return ret;
	}

	public int getChannelListVersion() {
		return mTvChannelApi.getChannelListVersion();
	}

	/**
	 * Returns the boot channel's id, or 0 when the channel manager reports no boot channel. The
	 * result is logged every time, not only in debug mode.
	 */
	public int getPowerOnChannel() {
		int ret = 0;
		TVService service = this.mTChannelManager.getBootChannel();
		if (service != null) {
			ret = service.getChannelId();
		}
		TUtils.logd(TAG, "TTvChannelManager,getPowerOnChannel,ret=" + ret);
		return ret;
	}

	/**
	 * Passes the enum itself, not its ordinal, to the channel API, together with the refresh flag.
	 */
	public boolean setChannelListType(
			EnTCLChanelListType channelListType, boolean isRefresh) {
		return mTvChannelApi.setChannelListType(channelListType, isRefresh);
	}

	/**
	 * Codes from 0 through EN_CHANNEL_ALL_COMPLETE's ordinal map by ordinal. Any other value, such
	 * as -1, becomes EN_CHANNEL_ALL.
	 */
	public EnTCLChanelListType getChannelListType() {
		EnTCLChanelListType listType = EnTCLChanelListType.EN_CHANNEL_ALL;
		int temp = mTvChannelApi.getCurChannelListType();
		if (temp < 0 || temp > EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE.ordinal()) {
			listType = EnTCLChanelListType.EN_CHANNEL_ALL;
		} else {
			listType = EnTCLChanelListType.values()[temp];
		}
		return listType;
	}

	public EnTCLCountry getSystemCountry() {
		return mTvChannelApi.getSystemCountry();
	}

	/**
	 * Sends the country as its ordinal, while getSystemCountry receives the enum from the API
	 * directly.
	 */
	public boolean setSystemCountry(EnTCLCountry mode) {
		return mTvChannelApi.setSystemCountry(mode.ordinal());
	}

	public EnTCLDtvSSMode getDtvScreenSaverMode() {
		return mTvVideoApi.getDtvScreenSaverMode();
	}

	public int getPowerOnChannelNumber() {
		return mTvChannelApi.getPowerOnChannelNumber();
	}

	/**
	 * The list type is an int here, unlike setChannelListType, and is passed through unchanged.
	 */
	public boolean setCIOPChannelListType(int type) {
		return mTvChannelApi.setCIOPChannelListType(type);
	}

	public int getCIOPChannelListType() {
		return mTvChannelApi.getCIOPChannelListType();
	}

	public String getSystemCountryCode() {
		return mTvChannelApi.getSystemCountryCode();
	}

	public boolean setSystemCountryCode(String countryCode) {
		return mTvChannelApi.setSystemCountryCode(countryCode);
	}

	public int getSystemAreaCode() {
		return mTvChannelApi.getSystemAreaCode();
	}

	public boolean setSystemAreaCode(int areaCode) {
		return mTvChannelApi.setSystemAreaCode(areaCode);
	}

	/**
	 * Returns the channel manager's code unchanged; stopPlayStream below follows the same pattern.
	 */
	public int stopPlay() {
		return mTChannelManager.stopPlay();
	}

	public int stopPlayStream() {
		return mTChannelManager.stopPlayStream();
	}

	/**
	 * Copies a ProgramInfoInner field by field. channelId fills both index and channelId,
	 * deliveryType becomes antennaType, isCiOp becomes isCam, and simuLcn becomes simucastLcn. A
	 * null input gives a null result.
	 */
	private ProgramInfo innerProgram2Outer(ProgramInfoInner inner) {
		if (inner == null) {
			return null;
		}

		ProgramInfo info = new ProgramInfo();
		info.dbPrimaryKey = inner.dbPrimaryKey;
		info.number = inner.number;
		info.isSkip = inner.isSkip;
		info.isDelete = inner.isDelete;
		info.isHide = inner.isHide;
		info.serviceType = inner.serviceType;

		info.index = inner.channelId;
		info.programName = inner.programName;
		info.freq = inner.freq;
		info.antennaType = inner.deliveryType;
		info.isFavorite = inner.isFavorite;
		info.isNumeric = inner.isNumeric;
		info.isLock = inner.isLock;
		info.isScramble = inner.isScramble;
		info.serviceID = inner.serviceID;
		info.transportStreamID = inner.transportStreamID;
		info.onID = inner.onID;
		info.isUnlocked = inner.isUnlocked;
		info.channelId = inner.channelId;
		info.isCam = inner.isCiOp;
		info.isHD = inner.isHD;
		info.lcn = inner.lcn;
		info.simucastLcn = inner.simuLcn;
		info.isSpecial = inner.isSpecial; 
		info.isAppVisible= inner.isAppVisible;
		return info;
	}

	/**
	 * Builds a ProgramInfo from a live TVService. index and channelId both take the channel id,
	 * isSkip and isHide both take the skipped flag, and pcrpid copies the video pid. The
	 * transponder is read for both frequency and delivery type, so a service without one throws
	 * here. antennaType is the delivery type's ordinal, and a null input gives a null result.
	 */
	private ProgramInfo innerService2Outer(TVService tvService) {
		if (tvService == null) {
			return null;
		}

		ProgramInfo info = new ProgramInfo();
		info.dbPrimaryKey = tvService.getKey();
		info.number = tvService.getNumber();
		info.isSkip = tvService.isSkipped();
		info.isDelete = tvService.isDeleted();
		info.isHide = tvService.isSkipped();
		info.serviceType = tvService.getServiceType();

		info.index = tvService.getChannelId();
		info.programName = tvService.getName();
		info.freq = tvService.getTransponder().getFrquency();
		info.antennaType = tvService.getTransponder().getDeliveryType().ordinal();
		info.isFavorite = tvService.isFavorite();
		info.isNumeric = tvService.isNumeric();
		info.isLock = tvService.isLocked();
		info.isScramble = tvService.isScrambled();
		info.serviceID = tvService.getServiceID();
		info.transportStreamID = tvService.getTransportStreamID();
		info.onID = tvService.getOnID();
		info.isUnlocked = tvService.isUnlockedTemp();
		info.channelId = tvService.getChannelId();
		info.isCam = tvService.isCam();
		info.isHD = tvService.isHD();
		info.lcn = tvService.getLcn();
		info.simucastLcn = tvService.getSimucastLcn();
		info.videopid = tvService.getCurVideoPid();
		info.audiopid = tvService.getCurAudioPid();
		info.pcrpid = info.videopid;
		info.provideName=tvService.getProvideName();
		info.isSpecial = tvService.isSpecial(); 
		info.isAppVisible = tvService.isAppVisible();
		return info;
	}

	/**
	 * Network, sort, linkage and favorite-network calls below pass straight to the channel API and
	 * return its results unchanged.
	 */
	public List<TNetworkInterface> getNetworks(TEnTunerType tunerType, int mode) {
		return mTvChannelApi.getNetworks(tunerType, mode);
	}

	public int setFavoriteNetworkId(int id) {
		return mTvChannelApi.native_setFavoriteNetworkId(id);
	}

	public int setDtvChannelSortByRules(int rule) {
		return mTvChannelApi.native_DtvChannelSortByRules(rule);
	}

	public int setEPGLinkageEnable(boolean on) {
		return mTvChannelApi.native_EPGLinkageEnable(on);
	}

	public int getFavoriteNetworkId() {
		return mTvChannelApi.native_getFavoriteNetworkId();
	}

	public int getEwbsChannelId() {
		return mTvChannelApi.native_getEwbsChannelIndex();
	}

	/**
	 * Stores the code through the native entry point without checking it here. setEwsAreaCode
	 * further down sets a separate value through a different API call.
	 */
	public void setEwbsAreaCode(int ewbsCode) {
		mTvChannelApi.native_setEwbsAreaCode(ewbsCode);
	}

	public int getEwbsAreaCode() {
		return mTvChannelApi.native_getEwbsAreaCode();

	}

	/**
	 * Lets the native call fill a raw list. A negative return code yields null; otherwise the list
	 * is returned, even when it is empty.
	 */
	public List<TBouquet> getScanBouquets() {
		ArrayList outRecvList = new ArrayList();
		int nRet = mTvChannelApi.native_getScanBouquets(outRecvList);
		if (nRet < 0) {
			return null;
		}
		return outRecvList;
	}

	public int setScanBouquetId(int bouquest) {
		return mTvChannelApi.native_setScanBouquet(bouquest);
	}

	/**
	 * Resolves a channel id from the original network id, transport stream id and service id,
	 * passed in that order.
	 */
	public int getChannelIdByTriplet(int orignalNetworkId,
			int transportStreamId, int serviceId) {
		return mTvChannelApi.getChannelIdByTriplet(orignalNetworkId, transportStreamId, serviceId);
	}

	public boolean getSystemBGMStatus() {
		return mTvChannelApi.getSystemBGMStatus();
	}

	/**
	 * Sends the code as given, with no range check here.
	 */
	public void setEwsAreaCode(int type) {
		mTvChannelApi.setEwsAreaCode(type);
	}

	public int getEwsAreaCode() {
		return mTvChannelApi.getEwsAreaCode();
	}

	public EWSInfo getDtvEWSInfo() {
		return mTvChannelApi.getDtvEWSInfo();
	}

	public void setEwsEnable(int enable) {
		mTvChannelApi.setEwsEnable(enable);
	}

	/**
	 * Satellite antenna, band and related settings go through the satellite proxy rather than the
	 * channel API, and return its results unchanged.
	 */
	public SatAntennaInfo getSatelliteAntennaInfo() {
		return mDtvSatelliteProxy.getSatelliteAntennaInfo();
	}

	public int setSatelliteAntennaInfo(SatAntennaInfo satAntennaInfo) {
		return mDtvSatelliteProxy.setSatelliteAntennaInfo(satAntennaInfo);
	}

	/**
	 * antennaType is passed as an enum and mode as a raw int, both unchanged.
	 */
	public List<SatBandInfo> getSatelliteBandFreqList(EnTCLSatelliteAntennaType antennaType, int mode) {
		return mDtvSatelliteProxy.getSatelliteBandFreqList(antennaType, mode);
	}

	/**
	 * Both band frequencies are forwarded as given, with no ordering or range check here.
	 */
	public int setSatelliteBandFreq(EnTCLSatelliteAntennaType antennaType, int mode, int lowBandFreq,
			int highBandFreq) {
		return mDtvSatelliteProxy.setSatelliteBandFreq(antennaType, mode, lowBandFreq, highBandFreq);
	}

	public int getSatelliteUbAvail() {
		return mDtvSatelliteProxy.getSatelliteUbAvail();
	}

	public int getSatelliteUbPin() {
		return mDtvSatelliteProxy.getSatelliteUbPin();
	}

	public int getSatelliteUbInuse() {
		return mDtvSatelliteProxy.getSatelliteUbInuse();
	}

	public int getSatelliteUbfrequ(int type) {
		return mDtvSatelliteProxy.getSatelliteUbfrequ(type);
	}

	public int getSatelliteUnicableSupport() {
		return mDtvSatelliteProxy.getSatelliteUnicableSupport();
	}

	public void setSatelliteUnicableDetectEnableMode(boolean flag) {
		mDtvSatelliteProxy.setSatelliteUnicableDetectEnableMode(flag);
	}

	/**
	 * The configuration, category, service-group and location calls from here to the end pass
	 * straight to the channel API and return its values unchanged.
	 */
	public DtvTkgsConfigInfo getDtvTkgsConfigInfo() {
		return mTvChannelApi.getDtvTkgsConfigInfo();
	}

	public int setDtvTkgsConfigProfile(int profile) {
		return mTvChannelApi.setDtvTkgsConfigProfile(profile);
	}

	public int resetDtvTkgsConfigVersion() {
		return mTvChannelApi.resetDtvTkgsConfigVersion();
	}

	public int dtvTkgsConfigEnable(boolean enable) {
		return mTvChannelApi.dtvTkgsConfigEnable(enable);
	}

	public int dtvTkgsConfigCertification(boolean enable) {
		return mTvChannelApi.dtvTkgsConfigCertification(enable);
	}

	public int setPreferedServicelist(int id) {
		return mTvChannelApi.setPreferedServicelist(id);
	}

	public int setSelectCategory(int id) {
		return mTvChannelApi.setSelectCategory(id);
	}

	public int getSelectCategory() {
		return mTvChannelApi.getSelectCategory();
	}

	public List<DtvTkgsServiceGroup> getDtvTkgsServicegroupList() {
		return mTvChannelApi.getDtvTkgsServicegroupList();
	}

	public List<DtvCategory> getDtvCategoryList() {
		return mTvChannelApi.getDtvCategoryList();
	}

	/**
	 * The tuner type and flag are forwarded unchanged, so the shape of the returned list is set by
	 * the channel API.
	 */
	public List<DtvTkgsLocation> getDtvTkgsLocationList(TEnTunerType tunerType, boolean flag) {
		return mTvChannelApi.getDtvTkgsLocationList(tunerType, flag);
	}

	public int addDtvTkgsLocation(DtvTkgsLocation location) {
		return mTvChannelApi.addDtvTkgsLocation(location);
	}

	public int updateDtvTkgsLocation(DtvTkgsLocation location) {
		return mTvChannelApi.updateDtvTkgsLocation(location);
	}

	public int deleteDtvTkgsLocation(int id) {
		return mTvChannelApi.deleteDtvTkgsLocation(id);
	}

	public int getDtvTkgsBroadcastingVersion() {
		return mTvChannelApi.getDtvTkgsBroadcastingVersion();
	}

	public String getDtvTkgsUserinfo() {
		return mTvChannelApi.getDtvTkgsUserinfo();
	}

}
