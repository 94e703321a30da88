/*
 * Wraps the native channel, tuner, lock and DtvCiApi interfaces behind one API for TV services,
 * scanners and parental rating blocks. Channel edits go first to the native channel interface and
 * are mirrored to the channel proxy through updateChannelInfo only when the native call reports
 * success. List and count queries go to the proxy, and its exceptions are printed rather than
 * thrown. Ratings are converted between TContentRating objects and native integer codes: US_TV as
 * a bit mask in rating slot 0, US_MV and the two Canadian systems as single levels in slots 1 to
 * 3, and the DVB, Spanish, Brazilian and Australian systems through one shared parental-control
 * value that is read according to the system country.
 */
package tvos.tv.channel;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvLockApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.TVServiceQueryParameter;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.DtvCiApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.EnTCLCountry;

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
 * Instances come only through the protected constructor, which fetches every API handle once; all
 * methods then reuse those handles.
 */
public class TChannelManager {
	private static final String TAG = "TChannelManager";
	protected Context mContext;
	protected TManagerInner mTManager;
	/**
	 * Proxy from the TV manager that answers list and count queries and receives an
	 * updateChannelInfo notice after each successful native edit.
	 */
	protected ITvChannelProxy mIChannelProxy;
	protected TEventRegister mTEventRegister;

	private TvVideoApi mTvVideoApi;
	private TvChannelApi mTvChannelApi;
	/**
	 * Tuner handle whose integer type is mapped to and from TEnTunerType by ordinal.
	 */
	private Tuner mTuner = null;
	/**
	 * Set only by createSelection.
	 */
	private TSelection mTSelection = null;
	private TvLockApi mTvLockApi;
	private DtvCiApi mDtvCiApi;

	/**
	 * Ages for the DVB and Spanish systems: the stored value is the age itself, and 0 means no age
	 * block.
	 */
	private final static int DVB_AGE_NONE = 0;
	private final static int DVB_AGE_4 = 4;
	private final static int DVB_AGE_5 = 5;
	private final static int DVB_AGE_6 = 6;
	private final static int DVB_AGE_7 = 7;
	private final static int DVB_AGE_8 = 8;
	private final static int DVB_AGE_9 = 9;
	private final static int DVB_AGE_10 = 10;
	private final static int DVB_AGE_11 = 11;
	private final static int DVB_AGE_12 = 12;
	private final static int DVB_AGE_13 = 13;
	private final static int DVB_AGE_14 = 14;
	private final static int DVB_AGE_15 = 15;
	private final static int DVB_AGE_16 = 16;
	private final static int DVB_AGE_17 = 17;
	private final static int DVB_AGE_18 = 18;

	/**
	 * Brazilian age levels as stored in the parental-control value; code 1 is not used by these
	 * mappings, so BR_TV_10 is 2.
	 */
	private final static int INT_BR_TV_L = 0;
	private final static int INT_BR_TV_10 = 2;
	private final static int INT_BR_TV_12 = 3;
	private final static int INT_BR_TV_14 = 4;
	private final static int INT_BR_TV_16 = 5;
	private final static int INT_BR_TV_18 = 6;

	/**
	 * US movie levels stored in rating slot 1; US_MV_OFF (6) means no block and is the exclusive
	 * upper end of the range getBlockedRatings reports.
	 */
	private final static int US_MV_G = 0;
	private final static int US_MV_PG = 1;
	private final static int US_MV_PG13 = 2;
	private final static int US_MV_R = 3;
	private final static int US_MV_NC17 = 4;
	private final static int US_MV_X = 5;
	private final static int US_MV_OFF = 6;

	/**
	 * Canadian English levels in slot 2, with CA_TV_EN_OFF (7) as the no-block value and the end
	 * of the reported range.
	 */
	private final static int CA_TV_EN_EXEMPT = 0;
	private final static int CA_TV_EN_C = 1;
	private final static int CA_TV_EN_C8 = 2;
	private final static int CA_TV_EN_G = 3;
	private final static int CA_TV_EN_PG = 4;
	private final static int CA_TV_EN_14 = 5;
	private final static int CA_TV_EN_18 = 6;
	private final static int CA_TV_EN_OFF = 7;

	/**
	 * Canadian French levels in slot 3; code 3 is not named in either direction, and CA_TV_FR_OFF
	 * (7) means no block.
	 */
	private final static int CA_TV_FR_E = 0;
	private final static int CA_TV_FR_G = 1;
	private final static int CA_TV_FR_8 = 2;
	private final static int CA_TV_FR_13 = 4;
	private final static int CA_TV_FR_16 = 5;
	private final static int CA_TV_FR_18 = 6;
	private final static int CA_TV_FR_OFF = 7;

	/**
	 * Australian levels as written to the parental-control value; LEVEL_AU_TV_NONE (0x13) is
	 * written when an AU_TV block is removed or when the name is unknown.
	 */
	private final static int LEVEL_AU_TV_NONE = 0x13;
	private final static int LEVEL_AU_TV_G = 0x9;
	private final static int LEVEL_AU_TV_PG = 0xb;
	private final static int LEVEL_AU_TV_M = 0xd;
	private final static int LEVEL_AU_TV_MA = 0xf;
	private final static int LEVEL_AU_TV_AV = 0x11;
	private final static int LEVEL_AU_TV_R = 0x12;
	private final static int LEVEL_AU_TV_ALL = 0x3;

	/**
	 * Fetches the shared TV manager for the context and the singleton API objects; the cast
	 * requires TManager.getInstance to return a TManagerInner, otherwise construction fails with a
	 * ClassCastException.
	 */
	protected TChannelManager(Context context) {
		mContext = context;
		mTManager = (TManagerInner)TManager.getInstance(context);
		mIChannelProxy = mTManager.getTvChannelProxy();
		mTvVideoApi = TvVideoApi.getInstance();
		mTvChannelApi = TvChannelApi.getInstance();
		mTuner = Tuner.getInstance();
		mTvLockApi = TvLockApi.getInstance();
		mDtvCiApi = DtvCiApi.getInstance();
	}
	/**
	 * Converts the native current program through TVService.innerDvbChannel2TVService; the logging
	 * around it runs only when TUtils reports that debug output is enabled.
	 */
	public TVService getCurrentService() {
		TVService ret = null;
		if(TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		ret = TVService.innerDvbChannel2TVService(mTvChannelApi.getCurrentProgramInfo());
		if(TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName()+",ret="+ret);
		}
		return ret;
	}
	/**
	 * Looks the program up by channel id in the native channel interface, not through the proxy,
	 * and converts it the same way as getCurrentService.
	 */
	public TVService getService(int serviceId) {
		TVService ret = null;
		ret = TVService.innerDvbChannel2TVService(mTvChannelApi.getProgramByChannelId(serviceId));
		return ret;
	}
	/**
	 * Parses the selection into a TVServiceQueryParameter and acts only on the "delete" action; a
	 * null action or a selection that parses to null leaves the result false.
	 */
	public boolean editTVServices(String selection, String[] selectionArgs,String action) {
		boolean ret = false;
		if(action != null) {
			TVServiceQueryParameter para= TVServiceQueryParameter.parseQueryParameter(selection,selectionArgs,null);
			if(para!=null) {
				// A CAM selection takes precedence: it calls clearOPChannels and ignores any
				// delivery-type fields in the same selection.
				if (para.camField && para.isCam) {
					if (action.equals("delete")) {
						ret = mDtvCiApi.clearOPChannels();
					}
				} else if (para.deliveryTypeField && action.equals("delete")) {
					// Clears the list of each delivery type value in turn; ret holds the result of
					// the last call, and with zero values it stays false.
					for (int i = 0; i < para.deliveryTypeValueCount; i++) {
						ret = mTvChannelApi.clearChannelListByTuner(para.deliveryTypeValues[i]);
					}
				}
			}
		}
		TUtils.logd(TAG,"editTVServices("+selection+","+selectionArgs+","+action+")="+ret);
		return ret;
	}

	/**
	 * Returns null when the proxy returns null or throws; an empty proxy result still yields an
	 * iterator, over an empty list.
	 */
	public TListIterator<TVService> queryTVServices(String selection, String[] selectionArgs, String sortOrder) {
		TListIterator<TVService> ret = null;
		if(TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "entering "+ Thread.currentThread().getStackTrace()[2].getMethodName()+",selection="+selection);
		}
		try {
			List<ProgramInfoInner> array = mIChannelProxy.queryTVServices(selection, selectionArgs, sortOrder);
			if(array != null){
				TArrayList<TVService> ls = new TArrayList<TVService>();
				for(int i=0;i<array.size();i++) {
					// Each ProgramInfoInner from the proxy is converted to a public TVService,
					// keeping the proxy's order.
					TVService t = TVService.innerProgram2Outer(array.get(i));
					ls.add(t);
				}
				// The cast relies on TArrayList.listIterator returning a TListIterator.
				ret = (TListIterator<TVService>) ls.listIterator();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(TUtils.isDebugEnabled()) {
			TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
		}
		return ret;
	}
	/**
	 * Returns 0 both for an empty match and when the proxy call throws, so the two cases give the
	 * same result.
	 */
	public int queryTVServiceCount(String selection, String[] selectionArgs){
		int ret = 0;
		try {
			ret = mIChannelProxy.queryTVServiceCount(selection, selectionArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * Moves moveSrv to follow afterSrv by channel id; if either service is null it returns false
	 * without calling anything.
	 */
	public boolean moveService(TVService moveSrv, TVService afterSrv,boolean isNotSaved){
		boolean ret = false;
		if (moveSrv != null && afterSrv != null) {
			ret = mTvChannelApi.moveProgram(moveSrv.getChannelId(),afterSrv.getChannelId(), isNotSaved, false);
			// The proxy is told only after the native move succeeds; if the proxy call throws, the
			// method still returns true because the native change has already been made.
			if (ret) {
				try {
					mIChannelProxy.updateChannelInfo(moveSrv.getChannelId(),afterSrv.getChannelId(), false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}
	/**
	 * Uses the same native moveProgram call as moveService, but with isNotSaved false and the last
	 * flag true, then mirrors the change to the proxy on success.
	 */
	public boolean swapService(TVService srv1, TVService srv2) {
		boolean ret = false;
		if (srv1 != null && srv2 != null) {
			ret = mTvChannelApi.moveProgram(srv1.getChannelId(), srv2.getChannelId(),false,true);
			if (ret) {
				try {
					mIChannelProxy.updateChannelInfo(srv1.getChannelId(),srv2.getChannelId(), false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}
	/**
	 * Maps the native result code: 1 triggers a full proxy refresh (-1, -1, true), 0 refreshes
	 * only this service's channel, and any other code returns false with no proxy call.
	 */
	public boolean saveService(TVService service) {
		boolean ret = false;
		// If the proxy call throws after a code of 0 or 1, ret is already true and is returned as
		// true.
		try {
			int rt = mTvChannelApi.saveProgram(service);
			if (rt == 1) {
				ret = true;
				mIChannelProxy.updateChannelInfo(-1,-1, true);
			} else if (rt == 0) {
				ret = true;
				mIChannelProxy.updateChannelInfo(service.getChannelId(),-1, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * After a successful native clear, the proxy gets the same full refresh (-1, -1, true) as a
	 * save that returns code 1.
	 */
	public boolean clearAllServices() {
		boolean ret = false;
		ret = mTvChannelApi.clearAllChannelList();
		if (ret) {
			try {
				mIChannelProxy.updateChannelInfo(-1,-1, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	/**
	 * Returns null when the native side has no power-on channel, instead of passing null to the
	 * converter.
	 */
	public TVService getBootChannel() {
		TVService ret =null;
		DvbChannelInfo ch = mTvChannelApi.getPowerOnChannel();
		if (ch != null) {
			ret = TVService.innerDvbChannel2TVService(ch);
		}
		return ret;
	}

	/**
	 * Builds a fresh scanner on each call. CQAM and ATSC share TATSCScanner, which receives the
	 * type to tell them apart; any other type, including null, returns null.
	 */
	public TScanner createScanner(TEnTunerType tunerType) {
		TScanner ret =null;
		if(tunerType==TEnTunerType.TUNER_DVBS) {
			ret  = new TDVBSScanner();
		} else if(tunerType==TEnTunerType.TUNER_DVBT) {
			ret  = new TDVBTScanner();
		} else if(tunerType==TEnTunerType.TUNER_DVBC) {
			ret  = new TDVBCScanner();
		}else if ( tunerType == TEnTunerType.TUNER_ISDB) {
			ret = new TISDBScanner();
		}else if ( tunerType == TEnTunerType.TUNER_ISDB_C) {
			ret = new TISDBCScanner();
		} else if ( tunerType == TEnTunerType.TUNER_DTMB) {
			ret = new TDTMBScanner();
		}else if ( tunerType == TEnTunerType.TUNER_CQAM ||tunerType == TEnTunerType.TUNER_ATSC) {
			ret = new TATSCScanner(tunerType);
		}
		return ret;
	}
	/**
	 * After the native side plays the locked program, the proxy is refreshed for the channel that
	 * is now current, read back through getCurrentService; no refresh happens when that returns
	 * null.
	 */
	public boolean unlockAndPlayCurrentService(){
		boolean ret =false;
		ret = mTvChannelApi.playLockProgram();
		if (ret) {
			try {
				TVService service = getCurrentService();
				if (null != service) {
					mIChannelProxy.updateChannelInfo(service.getChannelId(), -1, false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Treats the native tuner value as a TEnTunerType ordinal: 2 maps to values()[2], while
	 * negatives and values at or beyond TUNER_MAX give null.
	 */
	public TEnTunerType getCurrentTunerType(){
		TEnTunerType ret =null;
		int type = mTuner.getTuner();
		if(type>=0 && type<TEnTunerType.TUNER_MAX.ordinal()) {
			ret = TEnTunerType.values()[type];
		}
		return ret;
	}
	/**
	 * Sends the ordinal to the native tuner and reads a return of 0 as success; tunerType must not
	 * be null.
	 */
	public boolean setCurrentTunerType(TEnTunerType tunerType) {
		boolean ret = mTuner.setTuner(tunerType.ordinal())==0?true:false;
		return ret;
	}


	/**
	 * Maps "DVB_4" to "DVB_18" to the matching age; any other main rating, or null, gives 0, the
	 * DVB_AGE_NONE value.
	 */
	private int DVBRatingObjectToInt(TContentRating rating) {
		int ret = 0;
		String ratingStr = rating.getMainRating();
		if("DVB_4".equals(ratingStr)) {
			ret = DVB_AGE_4;
		} else if("DVB_5".equals(ratingStr)) {
			ret = DVB_AGE_5;
		} else if("DVB_6".equals(ratingStr)) {
			ret = DVB_AGE_6;
		} else if("DVB_7".equals(ratingStr)) {
			ret = DVB_AGE_7;
		}else if("DVB_8".equals(ratingStr)) {
			ret = DVB_AGE_8;
		}else if("DVB_9".equals(ratingStr)) {
			ret = DVB_AGE_9;
		}else if("DVB_10".equals(ratingStr)) {
			ret = DVB_AGE_10;
		}else if("DVB_11".equals(ratingStr)) {
			ret = DVB_AGE_11;
		}else if("DVB_12".equals(ratingStr)) {
			ret = DVB_AGE_12;
		}else if("DVB_13".equals(ratingStr)) {
			ret = DVB_AGE_13;
		}else if("DVB_14".equals(ratingStr)) {
			ret = DVB_AGE_14;
		}else if("DVB_15".equals(ratingStr)) {
			ret = DVB_AGE_15;
		}else if("DVB_16".equals(ratingStr)) {
			ret = DVB_AGE_16;
		}else if("DVB_17".equals(ratingStr)) {
			ret = DVB_AGE_17;
		}else if("DVB_18".equals(ratingStr)) {
			ret = DVB_AGE_18;
		}
		return ret;
	}
	/**
	 * Inverse of DVBRatingObjectToInt for ages 4 to 18; 0 and any other value give null, which is
	 * why getBlockedRatings calls it only inside that range.
	 */
	private String DVBRatingIntToString(int rating) {
		String ret = null;
		if(rating == DVB_AGE_4) {
			ret = "DVB_4";
		} else if(rating == DVB_AGE_5) {
			ret = "DVB_5";
		}else if(rating == DVB_AGE_6) {
			ret = "DVB_6";
		}else if(rating == DVB_AGE_7) {
			ret = "DVB_7";
		}else if(rating == DVB_AGE_8) {
			ret = "DVB_8";
		}else if(rating == DVB_AGE_9) {
			ret = "DVB_9";
		}else if(rating == DVB_AGE_10) {
			ret = "DVB_10";
		}else if(rating == DVB_AGE_11) {
			ret = "DVB_11";
		}else if(rating == DVB_AGE_12) {
			ret = "DVB_12";
		}else if(rating == DVB_AGE_13) {
			ret = "DVB_13";
		}else if(rating == DVB_AGE_14) {
			ret = "DVB_14";
		}else if(rating == DVB_AGE_15) {
			ret = "DVB_15";
		}else if(rating == DVB_AGE_16) {
			ret = "DVB_16";
		}else if(rating == DVB_AGE_17) {
			ret = "DVB_17";
		}else if(rating == DVB_AGE_18) {
			ret = "DVB_18";
		}
		return ret;
	}
	/**
	 * Spanish variant of the DVB mapping that also names 0 as ES_DVB_ALL and 0x13 as ES_DVB_X, so
	 * a stored 0 is still reported as a rating; other values give null.
	 */
	private String ESDVBRatingIntToString(int rating) {
		String ret = null;
		if(rating == DVB_AGE_4) {
			ret = "ES_DVB_4";
		} else if(rating == DVB_AGE_5) {
			ret = "ES_DVB_5";
		}else if(rating == DVB_AGE_6) {
			ret = "ES_DVB_6";
		}else if(rating == DVB_AGE_7) {
			ret = "ES_DVB_7";
		}else if(rating == DVB_AGE_8) {
			ret = "ES_DVB_8";
		}else if(rating == DVB_AGE_9) {
			ret = "ES_DVB_9";
		}else if(rating == DVB_AGE_10) {
			ret = "ES_DVB_10";
		}else if(rating == DVB_AGE_11) {
			ret = "ES_DVB_11";
		}else if(rating == DVB_AGE_12) {
			ret = "ES_DVB_12";
		}else if(rating == DVB_AGE_13) {
			ret = "ES_DVB_13";
		}else if(rating == DVB_AGE_14) {
			ret = "ES_DVB_14";
		}else if(rating == DVB_AGE_15) {
			ret = "ES_DVB_15";
		}else if(rating == DVB_AGE_16) {
			ret = "ES_DVB_16";
		}else if(rating == DVB_AGE_17) {
			ret = "ES_DVB_17";
		}else if(rating == DVB_AGE_18) {
			ret = "ES_DVB_18";
		}else if(rating == 0) {
			ret = "ES_DVB_ALL";
		}else if(rating == 0x13) {
			ret = "ES_DVB_X";
		}
		return ret;
	}
	/**
	 * Inverse of ESDVBRatingIntToString: ES_DVB_X maps back to 0x13, and anything unmatched,
	 * ES_DVB_ALL included, falls to 0, which reads back as ES_DVB_ALL.
	 */
	private int ESDVBRatingObjectToInt(TContentRating rating) {
		int ret = 0;
		String ratingStr = rating.getMainRating();
		if("ES_DVB_4".equals(ratingStr)) {
			ret = DVB_AGE_4;
		} else if("ES_DVB_5".equals(ratingStr)) {
			ret = DVB_AGE_5;
		} else if("ES_DVB_6".equals(ratingStr)) {
			ret = DVB_AGE_6;
		} else if("ES_DVB_7".equals(ratingStr)) {
			ret = DVB_AGE_7;
		}else if("ES_DVB_8".equals(ratingStr)) {
			ret = DVB_AGE_8;
		}else if("ES_DVB_9".equals(ratingStr)) {
			ret = DVB_AGE_9;
		}else if("ES_DVB_10".equals(ratingStr)) {
			ret = DVB_AGE_10;
		}else if("ES_DVB_11".equals(ratingStr)) {
			ret = DVB_AGE_11;
		}else if("ES_DVB_12".equals(ratingStr)) {
			ret = DVB_AGE_12;
		}else if("ES_DVB_13".equals(ratingStr)) {
			ret = DVB_AGE_13;
		}else if("ES_DVB_14".equals(ratingStr)) {
			ret = DVB_AGE_14;
		}else if("ES_DVB_15".equals(ratingStr)) {
			ret = DVB_AGE_15;
		}else if("ES_DVB_16".equals(ratingStr)) {
			ret = DVB_AGE_16;
		}else if("ES_DVB_17".equals(ratingStr)) {
			ret = DVB_AGE_17;
		}else if("ES_DVB_18".equals(ratingStr)) {
			ret = DVB_AGE_18;
		}else if("ES_DVB_X".equals(ratingStr)) {
			ret = 0x13;
		}
		return ret;
	}
	/**
	 * Names the Brazilian age codes 0 and 2 to 6; code 1 and values out of range give null, so
	 * getBlockedRatings adds no BR_TV entry for them.
	 */
	private String BRAgeRatingIntToString(int rating){
		String ret = null;
		if(rating == INT_BR_TV_L) {
			ret = "BR_TV_L";
		}else if(rating == INT_BR_TV_10) {
			ret = "BR_TV_10";
		}else if(rating == INT_BR_TV_12) {
			ret = "BR_TV_12";
		}else if(rating == INT_BR_TV_14) {
			ret = "BR_TV_14";
		}else if(rating == INT_BR_TV_16) {
			ret = "BR_TV_16";
		}else if(rating == INT_BR_TV_18) {
			ret = "BR_TV_18";
		}
		return ret;
	}
	/**
	 * Returns -1 for a null or unknown main rating. editBlockedRating checks for a non-negative
	 * value before using the age, so a BR_TV rating with only sub-ratings leaves the stored age
	 * untouched.
	 */
	private int BRAgeRatingObjectToInt(TContentRating rating){
		int ret = -1;
		String rateString = rating.getMainRating();
		if(rateString == null){

		}else if("BR_TV_L".equals(rateString)) {
			ret = INT_BR_TV_L;
		}else if("BR_TV_10".equals(rateString)) {
			ret =  INT_BR_TV_10;
		}else if("BR_TV_12".equals(rateString)) {
			ret =  INT_BR_TV_12;
		}else if("BR_TV_14".equals(rateString)) {
			ret =  INT_BR_TV_14;
		}else if("BR_TV_16".equals(rateString)) {
			ret =  INT_BR_TV_16;
		}else if("BR_TV_18".equals(rateString)) {
			ret =  INT_BR_TV_18;
		}
		return ret;
	}
	/**
	 * Turns a slot 1 level into its name; US_MV_OFF and unknown codes give null.
	 */
	private String usMVRatingLevelInt2String(int level){
		String ret = null;
		switch(level) {
		case US_MV_G:
			ret = "US_MV_G";
			break;
		case US_MV_PG:
			ret = "US_MV_PG";
			break;
		case US_MV_PG13:
			ret = "US_MV_PG13";
			break;
		case US_MV_R:
			ret = "US_MV_R";
			break;
		case US_MV_NC17:
			ret = "US_MV_NC17";
			break;
		case US_MV_X:
			ret = "US_MV_X";
			break;
		default:
			break;
		}
		return ret;
	}
	/**
	 * Unknown names give US_MV_OFF; level must be non-null because equals is called on it.
	 */
	private int usMVRatingLevelString2Int(String level) {
		int ret = US_MV_OFF;
		if(level.equals("US_MV_G")) {
			ret = US_MV_G;
		} else if(level.equals("US_MV_PG")) {
			ret = US_MV_PG;
		} else if(level.equals("US_MV_PG13")) {
			ret = US_MV_PG13;
		} else if(level.equals("US_MV_R")) {
			ret = US_MV_R;
		} else if(level.equals("US_MV_NC17")) {
			ret = US_MV_NC17;
		} else if(level.equals("US_MV_X")) {
			ret = US_MV_X;
		}
		return ret;
	}
	/**
	 * Names the Canadian English levels 0 to 6; 7 and any other code give null.
	 */
	private String caTVENRatingLevelInt2String(int level){
		String ret=null;
		switch(level) {
		case CA_TV_EN_EXEMPT:
			ret = "CA_TV_EN_EXEMPT";
			break;
		case CA_TV_EN_C:
			ret = "CA_TV_EN_C";
			break;
		case CA_TV_EN_C8:
			ret = "CA_TV_EN_C8";
			break;
		case CA_TV_EN_G:
			ret = "CA_TV_EN_G";
			break;
		case CA_TV_EN_PG:
			ret = "CA_TV_EN_PG";
			break;
		case CA_TV_EN_14:
			ret = "CA_TV_EN_14";
			break;
		case CA_TV_EN_18:
			ret = "CA_TV_EN_18";
			break;
		default:
			break;
		}
		return ret;
	}
	/**
	 * Unknown names give CA_TV_EN_OFF; the argument must be non-null.
	 */
	private int caTVENRatingLevelString2Int(String level) {
		int ret = CA_TV_EN_OFF;
		if(level.equals("CA_TV_EN_EXEMPT")) {
			ret = CA_TV_EN_EXEMPT;
		} else if(level.equals("CA_TV_EN_C")) {
			ret = CA_TV_EN_C;
		} else if(level.equals("CA_TV_EN_C8")) {
			ret = CA_TV_EN_C8;
		} else if(level.equals("CA_TV_EN_G")) {
			ret = CA_TV_EN_G;
		} else if(level.equals("CA_TV_EN_PG")) {
			ret = CA_TV_EN_PG;
		} else if(level.equals("CA_TV_EN_14")) {
			ret = CA_TV_EN_14;
		} else if(level.equals("CA_TV_EN_18")) {
			ret = CA_TV_EN_18;
		}
		return ret;
	}
	/**
	 * Names the Canadian French codes 0, 1, 2, 4, 5 and 6; 3, 7 and any other code give null.
	 */
	private String caTVFRRatingLevelInt2String(int level) {
		String ret=null;
		switch(level) {
		case CA_TV_FR_E:
			ret = "CA_TV_FR_E";
			break;
		case CA_TV_FR_G:
			ret = "CA_TV_FR_G";
			break;
		case CA_TV_FR_8:
			ret = "CA_TV_FR_8";
			break;
		case CA_TV_FR_13:
			ret = "CA_TV_FR_13";
			break;
		case CA_TV_FR_16:
			ret = "CA_TV_FR_16";
			break;
		case CA_TV_FR_18:
			ret = "CA_TV_FR_18";
			break;
		default:
			break;
		}
		return ret;
	}
	/**
	 * Unknown names give CA_TV_FR_OFF; the argument must be non-null.
	 */
	private int caTVFRRatingLevelString2Int(String level) {
		int ret = CA_TV_FR_OFF;
		if(level.equals("CA_TV_FR_E")) {
			ret = CA_TV_FR_E;
		} else if(level.equals("CA_TV_FR_G")) {
			ret = CA_TV_FR_G;
		} else if(level.equals("CA_TV_FR_8")) {
			ret = CA_TV_FR_8;
		} else if(level.equals("CA_TV_FR_13")) {
			ret = CA_TV_FR_13;
		} else if(level.equals("CA_TV_FR_16")) {
			ret = CA_TV_FR_16;
		} else if(level.equals("CA_TV_FR_18")) {
			ret = CA_TV_FR_18;
		}
		return ret;
	}
	/**
	 * Expands the Brazilian content lock code into sub-rating names: 0 is N alone, 1 is D, 2 is V,
	 * 3 is S, 4 is V and D, 5 is S and D, 6 is S and V, and 7 is all three. Any other code gives
	 * an empty list, not null.
	 */
	private List<String> BRContentRatingIntToString(int rating){
		List<String> subRatings = new ArrayList<String>();
		if (rating == 0) {
			subRatings.add("BR_TV_N");
		} else if (rating == 1) {
			subRatings.add("BR_TV_D");
		} else if (rating == 2) {
			subRatings.add("BR_TV_V");
		} else if (rating == 3) {
			subRatings.add("BR_TV_S");
		} else if (rating == 4) {
			subRatings.add("BR_TV_V");
			subRatings.add("BR_TV_D");
		} else if (rating == 5) {
			subRatings.add("BR_TV_S");
			subRatings.add("BR_TV_D");
		} else if (rating == 6) {
			subRatings.add("BR_TV_S");
			subRatings.add("BR_TV_V");
		} else if (rating == 7) {
			subRatings.add("BR_TV_V");
			subRatings.add("BR_TV_S");
			subRatings.add("BR_TV_D");
		}
		return subRatings;
	}
	/**
	 * Records which of the D, V, S and N sub-ratings appear, ignoring duplicates and unknown
	 * names, then folds them into the code that BRContentRatingIntToString expands.
	 */
	private int BRContentRatingObjectToInt(TContentRating rating){
		int ret = -1;
		List<String> subList = rating.getSubRatings();
		boolean bRatingD = false;
		boolean bRatingV = false;
		boolean bRatingS = false;
		boolean bRatingN = false;
		if (subList != null) {
			for (int i = 0; i < subList.size(); i++) {
				String subString = subList.get(i);
				if ("BR_TV_D".equals(subString)) {
					bRatingD = true;
				} else if ("BR_TV_V".equals(subString)) {
					bRatingV = true;
				} else if ("BR_TV_S".equals(subString)) {
					bRatingS = true;
				} else if ("BR_TV_N".equals(subString)) {
					bRatingN = true;
				}
			}
		}

		// N wins over everything else, so [N, D] gives 0. Otherwise the combination is encoded:
		// [S, D] gives 5 and [V, S, D] gives 7. With no recognised sub-rating the result stays -1.
		if(bRatingN){
			ret = 0;
		}else if(bRatingD) {
			if (bRatingS) {
				if (bRatingV) {
					ret = 7;
				}else{
					ret =5;
				}
			}else{
				if(bRatingV){
				ret = 4;
				}else{
				ret = 1;
				}
			}
		} else if (bRatingV) {
			if (bRatingS) {
				ret = 6;
			}else{
				ret= 2;
			}
		} else if (bRatingS) {
			ret = 3;
		}
		return ret;
	}
	/**
	 * Unknown names give LEVEL_AU_TV_NONE (0x13), the same value written when an AU_TV block is
	 * removed; the argument must be non-null.
	 */
	private int auRatingLevelString2Int(String level) {
		int ret = LEVEL_AU_TV_NONE;
		if(level.equals("AU_TV_G")) {
			ret = LEVEL_AU_TV_G;
		} else if(level.equals("AU_TV_PG")) {
			ret = LEVEL_AU_TV_PG;
		} else if(level.equals("AU_TV_M")) {
			ret = LEVEL_AU_TV_M;
		} else if(level.equals("AU_TV_MA")) {
			ret = LEVEL_AU_TV_MA;
		} else if(level.equals("AU_TV_AV")) {
			ret = LEVEL_AU_TV_AV;
		} else if(level.equals("AU_TV_R")) {
			ret = LEVEL_AU_TV_R;
		}
		return ret;
	}
	/**
	 * Names the six Australian levels; LEVEL_AU_TV_NONE and any other value give null, so no AU_TV
	 * entry is reported.
	 */
	private String auRatingLevelInt2String(int level){
		String ret = null;
		if(level == LEVEL_AU_TV_G) {
			ret = "AU_TV_G";
		} else if(level == LEVEL_AU_TV_PG) {
			ret = "AU_TV_PG";
		} else if(level == LEVEL_AU_TV_M) {
			ret = "AU_TV_M";
		} else if(level == LEVEL_AU_TV_MA) {
			ret = "AU_TV_MA";
		} else if(level == LEVEL_AU_TV_AV) {
			ret = "AU_TV_AV";
		} else if(level == LEVEL_AU_TV_R) {
			ret = "AU_TV_R";
		}
		return ret;
	}

	/**
	 * Rebuilds the blocked list from native state on every call. US_TV comes from the bit mask in
	 * slot 0, and one level each for US_MV, CA_TV_EN and CA_TV_FR comes from slots 1 to 3. At most
	 * one further entry is read from the shared parental-control value according to the system
	 * country. Every entry uses the "tvos.tv" domain.
	 */
	public List<TContentRating> getBlockedRatings() {
		List<TContentRating> ret  = new ArrayList<TContentRating>();
		int rating = 0;
		//US_TV
		rating = mTvChannelApi.native_getRating(0);
		// A value of -1 means slot 0 holds no US_TV information, so no US_TV entries are produced.
		if(rating != -1) {
			List<String> subRatings = new ArrayList<String>();
			boolean insert = false;
			String mainRating = "US_TV";
			// Decodes the mask into one flag per bit; each age level below becomes its own
			// TContentRating, in the fixed order Y, Y7, G, PG, 14, MA.
			RatingBlockInfoUsTv rbi = RatingBlockInfoUsTv
					.intValueToRatingBlockInfo(rating);
			if(rbi.b_TV_Y_block_age) {
				mainRating = "US_TV_Y";
				insert = true;
			}
			if(rbi.b_TV_Y_block_content) {
			}
			// An entry is added only when that level's age bit is set, so content bits for a level
			// whose age bit is clear are not reported.
			if(insert) {
				TContentRating cc= TContentRating.createRating("tvos.tv", "US_TV", mainRating, subRatings);
				ret.add(cc);
				insert = false;
			}
			if(rbi.b_TV_Y7_block_age) {
				mainRating = "US_TV_Y7";
				insert = true;
			}
			// A fresh list for each level keeps one level's sub-ratings out of the next; for
			// example, mask 0x1009 yields US_TV_Y with no sub-ratings and US_TV_PG with US_TV_V.
			subRatings = new ArrayList<String>();
			if(rbi.b_TV_Y7_block_content) {
			}
			if(rbi.b_TV_Y7_FV_block_content) {
				subRatings.add("US_TV_FV");
			}
			if(insert) {
				TContentRating cc= TContentRating.createRating("tvos.tv", "US_TV", mainRating, subRatings);
				ret.add(cc);
				insert = false;
			}

			if(rbi.b_TV_G_block_age) {
				mainRating = "US_TV_G";
				insert = true;
			}
			subRatings = new ArrayList<String>();
			if(insert) {
				TContentRating cc= TContentRating.createRating("tvos.tv", "US_TV", mainRating, subRatings);
				ret.add(cc);
				insert = false;
			}

			if(rbi.b_TV_PG_block_age) {
				mainRating = "US_TV_PG";
				insert = true;
			}
			subRatings = new ArrayList<String>();
			if(rbi.b_TV_PG_D_block_content) {
				subRatings.add("US_TV_D");
			}
			if(rbi.b_TV_PG_L_block_content) {
				subRatings.add("US_TV_L");
			}
			if(rbi.b_TV_PG_S_block_content) {
				subRatings.add("US_TV_S");
			}
			if(rbi.b_TV_PG_V_block_content) {
				subRatings.add("US_TV_V");
			}
			if(insert) {
				TContentRating cc= TContentRating.createRating("tvos.tv", "US_TV", mainRating, subRatings);
				ret.add(cc);
				insert = false;
			}

			if(rbi.b_TV_14_block_age) {
				mainRating = "US_TV_14";
				insert = true;
			}
			subRatings = new ArrayList<String>();
			if(rbi.b_TV_14_D_block_content) {
				subRatings.add("US_TV_D");
			}
			if(rbi.b_TV_14_L_block_content) {
				subRatings.add("US_TV_L");
			}
			if(rbi.b_TV_14_S_block_content) {
				subRatings.add("US_TV_S");
			}
			if(rbi.b_TV_14_V_block_content) {
				subRatings.add("US_TV_V");
			}
			if(insert) {
				TContentRating cc= TContentRating.createRating("tvos.tv", "US_TV", mainRating, subRatings);
				ret.add(cc);
				insert = false;
			}

			if(rbi.b_TV_MA_block_age) {
				mainRating = "US_TV_MA";
				insert = true;
			}
			subRatings = new ArrayList<String>();
			if(rbi.b_TV_MA_L_block_content) {
				subRatings.add("US_TV_L");
			}
			if(rbi.b_TV_MA_S_block_content) {
				subRatings.add("US_TV_S");
			}
			if(rbi.b_TV_MA_V_block_content) {
				subRatings.add("US_TV_V");
			}
			if(insert) {
				TContentRating cc= TContentRating.createRating("tvos.tv", "US_TV", mainRating, subRatings);
				ret.add(cc);
				insert = false;
			}
		}

		//US_MV
		rating = mTvChannelApi.native_getRating(1);
		// Levels 0 to 5 are reported; US_MV_OFF (6) and any other value mean there is no movie
		// block.
		if(rating>=0 && rating < US_MV_OFF) {
			TContentRating cc = TContentRating.createRating("tvos.tv", "US_MV", usMVRatingLevelInt2String(rating), null);
			ret.add(cc);
		}

		//CA_TV_EN
		rating = mTvChannelApi.native_getRating(2);
		// Same range rule for Canadian English, with CA_TV_EN_OFF (7) as the end of the range.
		if(rating>=0 && rating < CA_TV_EN_OFF) {
			TContentRating cc = TContentRating.createRating("tvos.tv", "CA_TV_EN", caTVENRatingLevelInt2String(rating), null);
			ret.add(cc);
		}

		//CA_TV_FR
		rating = mTvChannelApi.native_getRating(3);
		// Same range rule for Canadian French in slot 3.
		if(rating>=0 && rating < CA_TV_FR_OFF) {
			TContentRating cc = TContentRating.createRating("tvos.tv", "CA_TV_FR", caTVFRRatingLevelInt2String(rating), null);
			ret.add(cc);
		}

		// The parental-control rating and the content lock level are one shared pair of values,
		// and the country decides which system they are read as, so at most one of ES_DVB, BR_TV,
		// AU_TV or DVB can appear.
		EnTCLCountry country = mTvChannelApi.getSystemCountry();
		rating = mTvLockApi.getParentalControlRating();
		int content = mTvLockApi.getContentLockLevel();
		if(country==EnTCLCountry.EN_TCL_SPAIN) {
			String value = ESDVBRatingIntToString(rating);
			if(value != null) {
				TContentRating cc = TContentRating.createRating("tvos.tv", "ES_DVB", value, null);
				ret.add(cc);
			}
		}else if(country==EnTCLCountry.EN_TCL_BRAZIL) {
			// For Brazil, the age level becomes the main rating and the content lock level
			// supplies its sub-ratings; for example, age 3 with content 5 gives BR_TV_12 with S
			// and D.
			String value = BRAgeRatingIntToString(rating);
			if (value != null) {
				TContentRating cc = TContentRating.createRating("tvos.tv",
						"BR_TV", value, BRContentRatingIntToString(content));
				ret.add(cc);
			}
		}else  if(country==EnTCLCountry.EN_TCL_AUSTRALIA) {
			String value = auRatingLevelInt2String(rating);
			if(value != null) {
				TContentRating cc = TContentRating.createRating("tvos.tv", "AU_TV", value, null);
				ret.add(cc);
			}
		}else if(rating >=DVB_AGE_4  && rating <= DVB_AGE_18) {
			String value = DVBRatingIntToString(rating);
			TContentRating cc = TContentRating.createRating("tvos.tv", "DVB", value, null);
			ret.add(cc);

		}
		if (null != ret) {
			for (int i = 0; i < ret.size(); ++i) {
				TUtils.logd(TAG, "in getBlockedRatings(),ret[" + i + "]="
						+ ret.get(i));
			}
		} else {
			TUtils.logd(TAG, "in getBlockedRatings(),ret=null");
		}

		return ret;
	}
	/**
	 * Checks one rating against native state for the US and Canadian systems only; any other
	 * system, including DVB, ES_DVB, BR_TV and AU_TV, returns false. The rating, its system and
	 * its main rating must be non-null.
	 */
	public boolean isRatingBlocked(TContentRating rating) {
		boolean ret=false;
		int ratingBlock = 0;
		String ratingSystem = rating.getRatingSystem();
		RatingBlockInfoUsTv rbi = null;
		if(ratingSystem.equals("US_TV")) {
			ratingBlock = mTvChannelApi.native_getRating(0);
			// -1 means no US_TV block information is available
			if(ratingBlock != -1) {
				// The rating becomes a one-level flag set, which is null for an unknown US_TV main
				// rating and then gives false. It is checked against the stored mask with
				// contains, so every flag it sets must also be set in the mask.
				rbi = RatingBlockInfoUsTv.objValuetoRatingBlockInfo(rating);
				RatingBlockInfoUsTv temp = RatingBlockInfoUsTv.intValueToRatingBlockInfo(ratingBlock);
				ret = rbi != null && RatingBlockInfoUsTv.contains(temp, rbi);
			}
		}else if(ratingSystem.equals("US_MV")) {
			ratingBlock = mTvChannelApi.native_getRating(1);
			// A US movie block matches only the exact stored level, not a stricter one. The OFF
			// check stops an unknown name, which also maps to US_MV_OFF, from matching an unset
			// slot.
			ret = ratingBlock!=US_MV_OFF && ratingBlock==usMVRatingLevelString2Int(rating.getMainRating())?true:false;
		}else if(ratingSystem.equals("CA_TV_EN")) {
			ratingBlock = mTvChannelApi.native_getRating(2);
			// Canadian English is matched by exact equality with the level stored in slot 2.
			ret = ratingBlock==caTVENRatingLevelString2Int(rating.getMainRating())?true:false;
		}else if(ratingSystem.equals("CA_TV_FR")) {
			ratingBlock = mTvChannelApi.native_getRating(3);
			// Canadian French uses the same exact comparison with slot 3.
			ret = ratingBlock==caTVFRRatingLevelString2Int(rating.getMainRating())?true:false;
		}else {
		}
		return ret;
	}
	/**
	 * removeBlockedRating and addBlockedRating both delegate to editBlockedRating and differ only
	 * in the add flag.
	 */
	public void removeBlockedRating(TContentRating rating) {
		editBlockedRating(rating,false);
	}
	public void addBlockedRating(TContentRating rating) {
		editBlockedRating(rating,true);
	}
	/**
	 * Writes a block change to native state for each rating system; a null rating, system or main
	 * rating returns without any change, and unknown systems are ignored.
	 */
	private void editBlockedRating(TContentRating rating, boolean add) {
		TUtils.logd(TAG, "in editBlockedRating(" + rating + "),add=" + add);
		if(rating==null) {
			return ;
		}
		String ratingSystem = rating.getRatingSystem();
		String mainRating = rating.getMainRating();
		if((ratingSystem==null) || (mainRating==null)) {
			return;
		}
		// DVB and ES_DVB removal writes 0 whatever rating is passed, so removing any DVB rating
		// clears the current age block.
		if(ratingSystem.equals("DVB")) {
			if(add) {
				mTvLockApi.setParentalControlRating(DVBRatingObjectToInt(rating));
			}else {
				mTvLockApi.setParentalControlRating(0);
			}
		} else if(ratingSystem.equals("AU_TV")) {
			if(add) {
				mTvLockApi.setParentalControlRating(auRatingLevelString2Int(mainRating));
			}else {
				mTvLockApi.setParentalControlRating(LEVEL_AU_TV_NONE);
			}
		} else if(ratingSystem.equals("ES_DVB")) {
			if(add) {
				mTvLockApi.setParentalControlRating(ESDVBRatingObjectToInt(rating));
			}else {
				mTvLockApi.setParentalControlRating(0);
			}
		} else if(ratingSystem.equals("BR_TV")) {
			// The Brazilian age and content parts are decoded separately and each is applied only
			// when recognised, so a rating with sub-ratings but an unknown main rating still sets
			// the content lock.
			int age = BRAgeRatingObjectToInt(rating);
			int content = BRContentRatingObjectToInt(rating);
			if(add){
				if(age>=0) {
					mTvLockApi.setParentalControlRating(age);
				}
				if(content>=0){
					mTvLockApi.setContentLockLevel(content);
				}
			}else{
				// Removal clears each part only when it equals the value now stored; for example,
				// removing BR_TV_14 while BR_TV_16 (5) is stored leaves the age block in place.
				int ageNow =  mTvLockApi.getParentalControlRating();
				int contentNow = mTvLockApi.getContentLockLevel();
				if(age>=0 && age==ageNow){
					mTvLockApi.setParentalControlRating(0);
				}
				if(content>=0 && content == contentNow){
					mTvLockApi.setContentLockLevel(0);
				}
			}
		} else if(ratingSystem.equals("US_TV")) {
			// A mask of -1 means there is no US_TV data yet, so it is treated as 0 before bits are
			// added or removed; otherwise every bit of -1 would read as set.
			int ratingInInt = mTvChannelApi.native_getRating(0);
			if(ratingInInt == -1) {
				ratingInInt = 0;
			}
			RatingBlockInfoUsTv rbi = RatingBlockInfoUsTv.objValuetoRatingBlockInfo(rating);
			if(rbi!=null) {
				// Only the bits of this one rating are set or cleared, and the rest of the mask is
				// kept; for example, a stored 0x1 plus US_TV_PG with US_TV_V gives 0x1 | 0x8 |
				// 0x1000 = 0x1009. An unknown main rating gives a null rbi, and nothing is
				// written.
				int ratingInInt2 = RatingBlockInfoUsTv.blockInfoToInt(ratingInInt,rbi,add);
				mTvChannelApi.native_setRating(0,ratingInInt2);
			}
		} else if(ratingSystem.equals("US_MV")) {
			// US movie and Canadian blocks are single levels, so adding replaces the stored level
			// and removing writes the OFF value whatever rating is passed.
			if(add) {
				mTvChannelApi.native_setRating(1,usMVRatingLevelString2Int(mainRating));
			} else {
				mTvChannelApi.native_setRating(1,US_MV_OFF);
			}
		} else if(ratingSystem.equals("CA_TV_EN")) {
			if(add) {
				mTvChannelApi.native_setRating(2,caTVENRatingLevelString2Int(mainRating));
			} else {
				mTvChannelApi.native_setRating(2,CA_TV_EN_OFF);
			}
		} else if(ratingSystem.equals("CA_TV_FR")) {
			if(add) {
				mTvChannelApi.native_setRating(3,caTVFRRatingLevelString2Int(mainRating));
			} else {
				mTvChannelApi.native_setRating(3,CA_TV_FR_OFF);
			}
		}else {

		}

	}
	/**
	 * Writes 0 to rating slot 6 and returns the native result code unchanged.
	 */
	public int resetRRT() {
		return mTvChannelApi.native_setRating(6, 0);
	}
	/**
	 * Slot 4 holds the unrated block as 1 for blocked and 0 for not blocked; getUnratedRatingBlock
	 * treats any value other than 1 as not blocked.
	 */
	public int setUnratedRatingBlock(boolean bBlock) {
		return mTvChannelApi.native_setRating(4,bBlock==true?1:0);
	}
	public boolean getUnratedRatingBlock() {
		return (mTvChannelApi.native_getRating(4) == 1)?true:false;
	}
	/**
	 * Returns the TClosedCaptionInner instance for the given type through its own getInstance,
	 * typed as the public TClosedCaption.
	 */
	public TClosedCaption getClosedCaption(int type) {
		TClosedCaptionInner ret  =TClosedCaptionInner.getInstance(type);
		return ret;
	}
	/**
	 * Each call creates a new TSelection and keeps it in mTSelection, replacing the previous one.
	 */
	public TSelection createSelection() {
		mTSelection = new TSelection();
		return mTSelection;
	}
	public TNetworkInterface requestNetwork(){
		TNetworkInterface ret = null;
		return ret;
	}
	public TDisplayWindow requestDisplay(){
		TDisplayWindow ret = null;
		return ret;
	}


	/**
	 * Unpacked form of the US_TV block mask, with one public flag per bit: six age flags for the
	 * levels Y to MA and fourteen content flags for pairs of level and sub-rating.
	 */
	private static class RatingBlockInfoUsTv {
		public boolean b_TV_Y_block_age = false;
		public boolean b_TV_Y7_block_age = false;
		public boolean b_TV_G_block_age = false;
		public boolean b_TV_PG_block_age = false;
		public boolean b_TV_14_block_age = false;
		public boolean b_TV_MA_block_age = false;
		public boolean b_TV_Y_block_content = false;
		public boolean b_TV_Y7_block_content = false;
		public boolean b_TV_Y7_FV_block_content = false;
		public boolean b_TV_PG_D_block_content = false;
		public boolean b_TV_PG_L_block_content = false;
		public boolean b_TV_PG_S_block_content = false;
		public boolean b_TV_PG_V_block_content = false;
		public boolean b_TV_14_D_block_content = false;
		public boolean b_TV_14_L_block_content = false;
		public boolean b_TV_14_S_block_content = false;
		public boolean b_TV_14_V_block_content = false;
		public boolean b_TV_MA_L_block_content = false;
		public boolean b_TV_MA_S_block_content = false;
		public boolean b_TV_MA_V_block_content = false;

		/**
		 * Age bits take 0x1 to 0x20 and content bits follow from 0x40 to 0x80000, so the whole
		 * mask fits in the low 20 bits.
		 */
		private static final int TV_Y_BLOCK_AGE_MASK = 0x00000001;
		private static final int TV_Y7_BLOCK_AGE_MASK = 0x00000002;
		private static final int TV_G_BLOCK_AGE_MASK = 0x00000004;
		private static final int TV_PG_BLOCK_AGE_MASK = 0x00000008;
		private static final int TV_14_BLOCK_AGE_MASK = 0x00000010;
		private static final int TV_MA_BLOCK_AGE_MASK = 0x00000020;

		private static final int TV_Y_BLOCK_CONTENT_MASK = 0x00000040;
		private static final int TV_Y7_BLOCK_CONTENT_MASK = 0x00000080;
		private static final int TV_Y7_FV_BLOCK_CONTENT_MASK = 0x00000100;

		private static final int TV_PG_D_BLOCK_CONTENT_MASK = 0x00000200;
		private static final int TV_PG_L_BLOCK_CONTENT_MASK = 0x00000400;
		private static final int TV_PG_S_BLOCK_CONTENT_MASK = 0x00000800;
		private static final int TV_PG_V_BLOCK_CONTENT_MASK = 0x00001000;

		private static final int TV_14_D_BLOCK_CONTENT_MASK = 0x00002000;
		private static final int TV_14_L_BLOCK_CONTENT_MASK = 0x00004000;
		private static final int TV_14_S_BLOCK_CONTENT_MASK = 0x00008000;
		private static final int TV_14_V_BLOCK_CONTENT_MASK = 0x00010000;

		private static final int TV_MA_L_BLOCK_CONTENT_MASK = 0x00020000;
		private static final int TV_MA_S_BLOCK_CONTENT_MASK = 0x00040000;
		private static final int TV_MA_V_BLOCK_CONTENT_MASK = 0x00080000;

		/**
		 * Starts from the stored mask ret and, when add is true, ORs in every bit whose flag is
		 * set in rbi, or clears those bits when add is false; bits whose flags are false are never
		 * touched.
		 */
		public static final int blockInfoToInt(int ret, RatingBlockInfoUsTv rbi, boolean add) {
			if(add) {
				if(rbi.b_TV_Y_block_age) {
					ret |= TV_Y_BLOCK_AGE_MASK;
				}
				if(rbi.b_TV_Y7_block_age) {
					ret |=TV_Y7_BLOCK_AGE_MASK;
				}
				if(rbi.b_TV_G_block_age) {
					ret |= TV_G_BLOCK_AGE_MASK;
				}
				if(rbi.b_TV_PG_block_age) {
					ret |= TV_PG_BLOCK_AGE_MASK;
				}
				if(rbi.b_TV_14_block_age) {
					ret |= TV_14_BLOCK_AGE_MASK;
				}
				if(rbi.b_TV_MA_block_age) {
					ret |= TV_MA_BLOCK_AGE_MASK;
				}
				if(rbi.b_TV_Y_block_content) {
					ret |=TV_Y_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_Y7_block_content) {
					ret |=TV_Y7_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_Y7_FV_block_content) {
					ret |= TV_Y7_FV_BLOCK_CONTENT_MASK;
				}

				if(rbi.b_TV_PG_D_block_content) {
					ret |= TV_PG_D_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_PG_L_block_content) {
					ret |= TV_PG_L_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_PG_S_block_content) {
					ret |= TV_PG_S_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_PG_V_block_content) {
					ret |= TV_PG_V_BLOCK_CONTENT_MASK;
				}

				if(rbi.b_TV_14_D_block_content) {
					ret |= TV_14_D_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_14_L_block_content) {
					ret |= TV_14_L_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_14_S_block_content) {
					ret |= TV_14_S_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_14_V_block_content) {
					ret |= TV_14_V_BLOCK_CONTENT_MASK;
				}

				if(rbi.b_TV_MA_L_block_content) {
					ret |=TV_MA_L_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_MA_S_block_content) {
					ret |=TV_MA_S_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_MA_V_block_content) {
					ret |=TV_MA_V_BLOCK_CONTENT_MASK;
				}
			}else {
				// Removal ANDs with the complement, so taking US_TV_PG with US_TV_V out of 0x1009
				// gives 0x1009 & ~0x8 & ~0x1000 = 0x1.
				if(rbi.b_TV_Y_block_age) {
					ret &= ~TV_Y_BLOCK_AGE_MASK;
				}
				if(rbi.b_TV_Y7_block_age) {
					ret &=~TV_Y7_BLOCK_AGE_MASK;
				}
				if(rbi.b_TV_G_block_age) {
					ret &= ~TV_G_BLOCK_AGE_MASK;
				}
				if(rbi.b_TV_PG_block_age) {
					ret &= ~TV_PG_BLOCK_AGE_MASK;
				}
				if(rbi.b_TV_14_block_age) {
					ret &= ~TV_14_BLOCK_AGE_MASK;
				}
				if(rbi.b_TV_MA_block_age) {
					ret &= ~TV_MA_BLOCK_AGE_MASK;
				}
				if(rbi.b_TV_Y_block_content) {
					ret &=~TV_Y_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_Y7_block_content) {
					ret &=~TV_Y7_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_Y7_FV_block_content) {
					ret &= ~TV_Y7_FV_BLOCK_CONTENT_MASK;
				}

				if(rbi.b_TV_PG_D_block_content) {
					ret &= ~TV_PG_D_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_PG_L_block_content) {
					ret &= ~TV_PG_L_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_PG_S_block_content) {
					ret &= ~TV_PG_S_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_PG_V_block_content) {
					ret &= ~TV_PG_V_BLOCK_CONTENT_MASK;
				}

				if(rbi.b_TV_14_D_block_content) {
					ret &= ~TV_14_D_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_14_L_block_content) {
					ret &= ~TV_14_L_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_14_S_block_content) {
					ret &= ~TV_14_S_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_14_V_block_content) {
					ret &= ~TV_14_V_BLOCK_CONTENT_MASK;
				}

				if(rbi.b_TV_MA_L_block_content) {
					ret &=~TV_MA_L_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_MA_S_block_content) {
					ret &=~TV_MA_S_BLOCK_CONTENT_MASK;
				}
				if(rbi.b_TV_MA_V_block_content) {
					ret &=~TV_MA_V_BLOCK_CONTENT_MASK;
				}
			}

			return ret;
		}
		/**
		 * Returns true when every flag set in blockTo is also set in blocked; flags that are clear
		 * in blockTo are ignored, and if either argument is null the result stays true.
		 */
		public static final boolean contains(RatingBlockInfoUsTv blocked,
				RatingBlockInfoUsTv blockTo) {
			boolean ret = true;
			if (blocked != null && blockTo != null) {
				// For a stored mask 0x208 (PG age plus PG D), US_TV_PG with US_TV_D is contained,
				// but US_TV_PG with D and L is not, because bit 0x400 is clear.
				if (blockTo.b_TV_Y_block_age) {
					ret &= (blocked.b_TV_Y_block_age && blockTo.b_TV_Y_block_age);
				}
				if (blockTo.b_TV_Y7_block_age) {
					ret &= (blocked.b_TV_Y7_block_age && blockTo.b_TV_Y7_block_age);
				}
				if (blockTo.b_TV_G_block_age) {
					ret &= (blocked.b_TV_G_block_age && blockTo.b_TV_G_block_age);
				}
				if (blockTo.b_TV_PG_block_age) {
					ret &= (blocked.b_TV_PG_block_age && blockTo.b_TV_PG_block_age);
				}
				if (blockTo.b_TV_14_block_age) {
					ret &= (blocked.b_TV_14_block_age && blockTo.b_TV_14_block_age);
				}
				if (blockTo.b_TV_MA_block_age) {
					ret &= (blocked.b_TV_MA_block_age && blockTo.b_TV_MA_block_age);
				}
				if (blockTo.b_TV_Y_block_content) {
					ret &= (blocked.b_TV_Y_block_content && blockTo.b_TV_Y_block_content);
				}
				if (blockTo.b_TV_Y7_block_content) {
					ret &= (blocked.b_TV_Y7_block_content && blockTo.b_TV_Y7_block_content);
				}
				if (blockTo.b_TV_Y7_FV_block_content) {
					ret &= (blocked.b_TV_Y7_FV_block_content && blockTo.b_TV_Y7_FV_block_content);
				}
				if (blockTo.b_TV_PG_D_block_content) {
					ret &= (blocked.b_TV_PG_D_block_content && blockTo.b_TV_PG_D_block_content);
				}
				if (blockTo.b_TV_PG_L_block_content) {
					ret &= (blocked.b_TV_PG_L_block_content && blockTo.b_TV_PG_L_block_content);
				}
				if (blockTo.b_TV_PG_S_block_content) {
					ret &= (blocked.b_TV_PG_S_block_content && blockTo.b_TV_PG_S_block_content);
				}
				if (blockTo.b_TV_PG_V_block_content) {
					ret &= (blocked.b_TV_PG_V_block_content && blockTo.b_TV_PG_V_block_content);
				}
				if (blockTo.b_TV_14_D_block_content) {
					ret &= (blocked.b_TV_14_D_block_content && blockTo.b_TV_14_D_block_content);
				}
				if (blockTo.b_TV_14_L_block_content) {
					ret &= (blocked.b_TV_14_L_block_content && blockTo.b_TV_14_L_block_content);
				}
				if (blockTo.b_TV_14_S_block_content) {
					ret &= (blocked.b_TV_14_S_block_content && blockTo.b_TV_14_S_block_content);
				}
				if (blockTo.b_TV_14_V_block_content) {
					ret &= (blocked.b_TV_14_V_block_content && blockTo.b_TV_14_V_block_content);
				}
				if (blockTo.b_TV_MA_L_block_content) {
					ret &= (blocked.b_TV_MA_L_block_content && blockTo.b_TV_MA_L_block_content);
				}
				if (blockTo.b_TV_MA_S_block_content) {
					ret &= (blocked.b_TV_MA_S_block_content && blockTo.b_TV_MA_S_block_content);
				}
				if (blockTo.b_TV_MA_V_block_content) {
					ret &= (blocked.b_TV_MA_V_block_content && blockTo.b_TV_MA_V_block_content);
				}
			}
			return ret;

		}
		/**
		 * Sets each flag from its bit; a value of -1 would set all twenty flags, so callers check
		 * for -1 first.
		 */
		public static final RatingBlockInfoUsTv intValueToRatingBlockInfo(int value) {
			RatingBlockInfoUsTv ret = new RatingBlockInfoUsTv();
			ret.b_TV_Y_block_age = (value &TV_Y_BLOCK_AGE_MASK)>0?true:false;
			ret.b_TV_Y7_block_age= (value &TV_Y7_BLOCK_AGE_MASK)>0?true:false;
			ret.b_TV_G_block_age= (value &TV_G_BLOCK_AGE_MASK)>0?true:false;
			ret.b_TV_PG_block_age = (value &TV_PG_BLOCK_AGE_MASK)>0?true:false;
			ret.b_TV_14_block_age = (value &TV_14_BLOCK_AGE_MASK)>0?true:false;
			ret.b_TV_MA_block_age = (value &TV_MA_BLOCK_AGE_MASK)>0?true:false;
			ret.b_TV_Y_block_content = (value &TV_Y_BLOCK_CONTENT_MASK)>0?true:false;
			ret.b_TV_Y7_block_content = (value &TV_Y7_BLOCK_CONTENT_MASK)>0?true:false;
			ret.b_TV_Y7_FV_block_content = (value &TV_Y7_FV_BLOCK_CONTENT_MASK)>0?true:false;
			ret.b_TV_PG_D_block_content = (value &TV_PG_D_BLOCK_CONTENT_MASK)>0?true:false;
			ret.b_TV_PG_L_block_content = (value &TV_PG_L_BLOCK_CONTENT_MASK)>0?true:false;
			ret.b_TV_PG_S_block_content = (value &TV_PG_S_BLOCK_CONTENT_MASK)>0?true:false;
			ret.b_TV_PG_V_block_content = (value &TV_PG_V_BLOCK_CONTENT_MASK)>0?true:false;
			ret.b_TV_14_D_block_content = (value &TV_14_D_BLOCK_CONTENT_MASK)>0?true:false;
			ret.b_TV_14_L_block_content = (value &TV_14_L_BLOCK_CONTENT_MASK)>0?true:false;
			ret.b_TV_14_S_block_content = (value &TV_14_S_BLOCK_CONTENT_MASK)>0?true:false;
			ret.b_TV_14_V_block_content = (value &TV_14_V_BLOCK_CONTENT_MASK)>0?true:false;
			ret.b_TV_MA_L_block_content = (value &TV_MA_L_BLOCK_CONTENT_MASK)>0?true:false;
			ret.b_TV_MA_S_block_content = (value &TV_MA_S_BLOCK_CONTENT_MASK)>0?true:false;
			ret.b_TV_MA_V_block_content = (value &TV_MA_V_BLOCK_CONTENT_MASK)>0?true:false;
			return ret;
		}
		/**
		 * Sets the age flag of the main rating plus the content flags of that level's allowed
		 * sub-ratings. Sub-ratings not defined for that level are ignored, such as US_TV_D under
		 * US_TV_MA or anything under US_TV_Y and US_TV_G. An unknown main rating returns null; the
		 * rating system itself is not checked, and the main rating must be non-null.
		 */
		public static final RatingBlockInfoUsTv objValuetoRatingBlockInfo(TContentRating rating) {
			RatingBlockInfoUsTv ret = new RatingBlockInfoUsTv();
			//the rating system string should be "US_TV";
			boolean ok = true;
			String ratingSystem = rating.getRatingSystem();
			String mainRating = rating.getMainRating();
			List<String> subList = rating.getSubRatings();
			if(mainRating.equals("US_TV_Y")) {
				ret.b_TV_Y_block_age = true;
			}else if(mainRating.equals("US_TV_Y7")) {
				ret.b_TV_Y7_block_age = true;
				if(subList!=null) {
					for(int i=0;i < subList.size();i++ ) {
						String subStr = subList.get(i);
						if(subStr.equals("US_TV_FV")) {
							ret.b_TV_Y7_FV_block_content=true;
						}
					}
				}

			}else if(mainRating.equals("US_TV_G")) {
				ret.b_TV_G_block_age=true;
			}else if(mainRating.equals("US_TV_PG")) {
				ret.b_TV_PG_block_age=true;
				if(subList!=null) {
					for(int i=0;i < subList.size();i++ ) {
						String subStr = subList.get(i);
						if(subStr.equals("US_TV_D")) {
							ret.b_TV_PG_D_block_content=true;
						}else if(subStr.equals("US_TV_L")) {
							ret.b_TV_PG_L_block_content=true;
						}else if(subStr.equals("US_TV_S")) {
							ret.b_TV_PG_S_block_content=true;
						}else if(subStr.equals("US_TV_V")) {
							ret.b_TV_PG_V_block_content=true;
						}
					}
				}

			}else if(mainRating.equals("US_TV_14")) {
				ret.b_TV_14_block_age=true;
				if(subList!=null) {
					for(int i=0;i < subList.size();i++ ) {
						String subStr = subList.get(i);
						if(subStr.equals("US_TV_D")) {
							ret.b_TV_14_D_block_content=true;
						}else if(subStr.equals("US_TV_L")) {
							ret.b_TV_14_L_block_content=true;
						}else if(subStr.equals("US_TV_S")) {
							ret.b_TV_14_S_block_content=true;
						}else if(subStr.equals("US_TV_V")) {
							ret.b_TV_14_V_block_content=true;
						}
					}
				}
			}else if(mainRating.equals("US_TV_MA")) {
				ret.b_TV_MA_block_age=true;
				if(subList!=null) {
					for(int i=0;i < subList.size();i++ ) {
						String subStr = subList.get(i);
						if(subStr.equals("US_TV_L")) {
							ret.b_TV_MA_L_block_content=true;
						}else if(subStr.equals("US_TV_S")) {
							ret.b_TV_MA_S_block_content=true;
						}else if(subStr.equals("US_TV_V")) {
							ret.b_TV_MA_V_block_content=true;
						}
					}
				}
			}else {
				ok=false;
			}
			if(ok==false) {
				ret = null;
			}
			return ret;
		}
	}
}
