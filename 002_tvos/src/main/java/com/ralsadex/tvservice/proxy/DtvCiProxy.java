/*
 * Keeps one shared instance that forwards CAM menu, enquiry, certificate and operator-profile
 * calls to DtvCiApi and caches the latest MMI enquiry and menu. Construction registers an inner
 * listener with the TV event register. Each event records its notification type. For event types
 * 3, 4 and 5 it also reloads the cached enquiry or menu, sets the MMI type and the data-exists
 * flag. It then notifies the IDtvCamListener given to setCamListener. Clients read menu and
 * enquiry content through the getters, so they see what the most recent event of each kind loaded.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteException;

import com.ralsadex.tosapi.dtv.DtvCiApi;
import com.ralsadex.tosapi.model.MMIEnq;
import com.ralsadex.tosapi.model.MMIMenu;
import com.ralsadex.tvmanager.IDtvCamListener;
import com.ralsadex.tvmanager.vo.EnTCLCamNtyType;
import com.ralsadex.tvmanager.vo.EnTCLMmiType;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;

public class DtvCiProxy {

	private static final String TAG = "DtvCiProxy";

	/**
	 * These objects are never reassigned, so the one returned by getMMIEnq is the same object
	 * later events and setMMIEnq work on.
	 */
	private MMIEnq mMMIEnq = new MMIEnq();
	private MMIMenu mMMIMenu = new MMIMenu();
	private DtvCiApi tvCiApi;
	private static volatile DtvCiProxy sInstance;
	private EnTCLMmiType enMmiType;
	private EnTCLCamNtyType enCamNtyType;
	/**
	 * False until the first event or setDataExisted call reports content.
	 */
	private boolean isDataExist = false;
	private IDtvCamListener mDtvCiListener;
	private int mListenerId = 0;
	private TEventRegister mTEventRegister;
	private TManagerInner mTManager;

	/**
	 * Registration happens here, so event delivery starts with the first getInstance call; if the
	 * register is null or registration throws, direct calls still work but no events arrive and
	 * mListenerId stays 0.
	 */
	private DtvCiProxy() {
		tvCiApi = DtvCiApi.getInstance();
		DtvCiEventListener dtvCiEventListener = new DtvCiEventListener();
		mTManager = (TManagerInner) TManager.getInstance(null);
		mTEventRegister = mTManager.getEventRegister();
		if (mTEventRegister != null) {
			try {
				// 5: CAM event category
				mListenerId = mTEventRegister.registerEventListener(
						5, dtvCiEventListener);
			} catch (Exception e) {
				TUtils.logd(TAG, "registerEventListener failed: " + e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * The volatile field publishes a fully built instance, and the second null check inside the
	 * lock stops two racing callers from each constructing one and registering a second listener.
	 */
	public static DtvCiProxy getInstance() {
		if (null == sInstance) {
			synchronized (DtvCiProxy.class) {
				if (null == sInstance) {
					sInstance = new DtvCiProxy();
				}
			}
		}
		return sInstance;
	}

	public void answerMenu(int nSelNum) throws RemoteException {
		tvCiApi.answerMenu(nSelNum);
	}

	public void enterMenu() throws RemoteException {
		tvCiApi.enterMenu();
	}

	public boolean isBlindAns() {
		return mMMIEnq.isBlindAns();
	}

	public boolean isDataExisted() {
		TUtils.logd(TAG, "isDataExisted()=" + isDataExist);
		return isDataExist;
	}

	/**
	 * Any positive value means data exists; zero and negatives clear the flag, so the API's -1
	 * failure code can be passed straight in.
	 */
	public void setDataExisted(int nExist) {
		TUtils.logd(TAG, "setDataExisted(" + nExist + ")");
		if (nExist > 0) {
			isDataExist = true;
		} else {
			isDataExist = false;
		}
	}

	public EnTCLMmiType getMmiType() {
		return enMmiType;
	}

	public void setMmiType(EnTCLMmiType enType) {
		enMmiType = enType;
	}

	public void setCamNtyType(EnTCLCamNtyType enType) {
		enCamNtyType = enType;
	}

	public EnTCLCamNtyType getCamNtyType() {
		return enCamNtyType;
	}

	public void backMenu() throws RemoteException {
		tvCiApi.backMenu();
	}

	public boolean isCAMInserted() throws RemoteException {
		// Card state 1 is the only value treated as inserted.
		return tvCiApi.getCardState() == 1 ? true : false;
	}

	public void close() throws RemoteException {
		tvCiApi.closeCIMMI();
	}

	public boolean answerEnq(String acAnsStr) throws RemoteException {
		// Only -1 counts as failure; any other code, including 0, yields true.
		return tvCiApi.answerEnq(acAnsStr) == -1 ? false : true;
	}

	public int getEnqAnsLength() {
		return mMMIEnq.getAnsTextLen();
	}

	public String getEnqString() {
		return mMMIEnq.getText();
	}

	public byte getMenuChoiceNumber() {
		return mMMIMenu.getItemNum();
	}

	public String getMenuTitleString() {
		return mMMIMenu.getTitle();
	}

	public int getMenuTitleLength() {
		return mMMIMenu.getTitle().length();
	}

	public String getMenuSubtitleString() {
		return mMMIMenu.getSubtitle();
	}

	public int getMenuSubtitleLength() {
		return mMMIMenu.getSubtitle().length();
	}

	public String getMenuBottomString() {
		return mMMIMenu.getBottom();
	}

	public int getMenuBottomLength() {
		return mMMIMenu.getBottom().length();
	}

	public String getMenuSelectionString(int number) {
		// number indexes the cached item list from 0; a value outside it throws
		// ArrayIndexOutOfBoundsException.
		return mMMIMenu.getItemList()[number];
	}

	public void setMMIEnq(byte uAnsLen, byte blind, String text) {
		mMMIEnq.setMMIEnq(uAnsLen, blind, text);
	}

	public MMIEnq getMMIEnq() {
		return mMMIEnq;
	}

	public void setMMIMenu(byte uItemNum, String title, String subtitle,
			String bottom, String[] itemList) {
		mMMIMenu.setMMIMenu(uItemNum, title, subtitle, bottom, itemList);
	}

	public int getAICount() {
		return tvCiApi.getAICount();
	}

	public String getAIName(int nIndex) {
		return tvCiApi.getAIName(nIndex);
	}

	public boolean isOPExisted() {
		return tvCiApi.isOPExisted();
	}

	public String getOPName() {
		return tvCiApi.getOPName();
	}

	public void handleOPChannelUpdate() {
		tvCiApi.handleOPChannelUpdate();
	}

	public void handleOPNITUpdate() {
		tvCiApi.handleOPNITUpdate();
	}

	public void clearOPChannels() {
		tvCiApi.clearOPChannels();
	}

	public void updateCert(int bNeedCheck, String acCertName) {
		tvCiApi.updateCert(bNeedCheck, acCertName);
	}

	public void eraseCert() {
		tvCiApi.eraseCert();
	}

	public int stopAIHds() {
		return tvCiApi.stopAIHds();
	}

	public int prepareAIPoweroff() {
		return tvCiApi.prepareAIPoweroff();
	}

	public String getCertCustomCode() {
		return tvCiApi.getCertCustomCode();
	}

	public int resendCIMessage() {
		return tvCiApi.resendCIMessage();
	}

	public int setCIMessageResendFlag(int nType, boolean bEnable) {
		return tvCiApi.setCIMessageResendFlag(nType, bEnable);
	}

	public void setCamListener(IDtvCamListener l) {
		this.mDtvCiListener = l;
	}

	/**
	 * Receives CAM events, caches the MMI data and forwards the
	 * notification to the registered listener.
	 */
	private class DtvCiEventListener implements ITypedEventListener {

		@Override
		public void onEvent(int category, int eventType, int arg1,
				int arg2, int arg3) {
			int eType = eventType;
			// eventType is used directly as an EnTCLCamNtyType ordinal and stored before the
			// switch, so every event sets it, including ones without MMI data.
			setCamNtyType(EnTCLCamNtyType.values()[eType]);
			switch (eType) {
			// Content counts as present unless both prompt text and expected answer length are
			// empty; text "" with length 0 clears the flag.
			case 3:
				int nResult = tvCiApi.getMMIEnq(mMMIEnq);
				setMmiType(EnTCLMmiType.EN_TCL_ENQ);
				TUtils.logd(TAG, "EnTCLMmiType---->" + EnTCLMmiType.EN_TCL_ENQ);
				if (nResult == -1) {
					TUtils.logd(TAG, "getMMIEnq failed");
					setDataExisted(nResult);
				} else {
					if (mMMIEnq.getText().length() == 0
							&& mMMIEnq.getAnsTextLen() == 0) {
						setDataExisted(-1);
					} else {
						setDataExisted(1);
					}
					TUtils.logd(TAG, "getMMIEnq success");
				}
				break;
			// Both types load a menu, treated as empty only when items, bottom, subtitle and title
			// are all empty.
			case 4:
			case 5:
				nResult = tvCiApi.getMMIMenu(mMMIMenu);
				setMmiType(EnTCLMmiType.EN_TCL_MENU);
				TUtils.logd(TAG, "EnTCLMmiType---->" + EnTCLMmiType.EN_TCL_MENU);
				if (nResult == -1) {
					TUtils.logd(TAG, "getMMIMenu failed");
					setDataExisted(nResult);
				} else {
					if (mMMIMenu.getItemList().length == 0
							&& getMenuBottomLength() == 0
							&& getMenuSubtitleLength() == 0
							&& getMenuTitleLength() == 0) {
						setDataExisted(-1);
					} else {
						setDataExisted(1);
					}
					TUtils.logd(TAG, "getMMIMenu success");
				}
				break;
			default:
				break;
			}
			// The callback carries only the event type, so the listener must read content through
			// the getters; the cache is refreshed above first so that read sees the new data.
			if (mDtvCiListener != null) {
				try {
					mDtvCiListener.camNotify(0, "", eType, null);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
