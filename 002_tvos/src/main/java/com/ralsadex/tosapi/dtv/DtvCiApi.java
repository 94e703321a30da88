/*
 * Exposes a card's menu dialogs, card detection, operator profile channels, certificates and
 * message resend through one lazily created singleton. Each public method logs entry, calls one
 * static native function and logs exit. All but isOPExisted return the native result unchanged.
 * The Java object holds no state besides the singleton reference, so any required call order is
 * kept only on the native side.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.MMIEnq;
import com.ralsadex.tosapi.model.MMIMenu;

import tvos.tv.TUtils;

public class DtvCiApi {
	private static final String TAG = "DtvCiApi";
	/**
	 * volatile makes the double-checked lock work, so a thread that reads a non-null reference
	 * sees a fully constructed instance.
	 */
	private static volatile DtvCiApi sInstance;

	private DtvCiApi() {

	}

	/**
	 * The outer check skips locking once the instance exists. The inner check under the class lock
	 * stops two racing threads from each creating one.
	 */
	public static DtvCiApi getInstance() {
		if (sInstance == null) {
			synchronized (DtvCiApi.class) {
				if (sInstance == null) {
					sInstance = new DtvCiApi();
				}
			}
		}

		return sInstance;
	}

	/**
	 * The natives are static, so they take no instance data and the singleton only serves as an
	 * access point.
	 */
	private static native int answerMMIMenu_native(int choice);

	private static native int enterMMI_native();

	private static native int answerMMIEnq_native(boolean cancel, String resp);

	private static native int isCamInsert_native();

	private static native int closeMMI_native();

	private static native int getMMIMenu_native(MMIMenu mmiMenu);

	private static native int getMMIEnq_native(MMIEnq mmiEnq);

	// MIS functions
	private static native int getAICount_native();

	private static native String getAIName_native(int slotId);

	// OP functions
	private static native int isOPExisted_native();

	private static native String getOPName_native();

	private static native int handleOPChannelUpdate_native();

	private static native int handleOPNITUpdate_native();

	private static native int clearOPChannels_native();

	private static native int updateCert_native(int type, String name);

	private static native int eraseCert_native();

	private static native String getCertCustomCode_native();

	private static native int stopAIHds_native();

	private static native int prepareAIPoweroff_native();

	// CI Resend function
	private static native int resendCIMessage_native();

	private static native int setCIMessageResendFlag_native(int backSource, boolean channelIsKey);

	public int answerMenu(int choice) {
		// The -1 is always overwritten by the native result, so the caller sees -1 only when the
		// native call returns it. The same holds for the other int methods here.
		int result = -1;

		TUtils.logd(TAG, "Enter answerMenu");
		result = answerMMIMenu_native(choice);
		TUtils.logd(TAG, "Leave answerMenu");

		return result;
	}

	public int enterMenu() {
		int result = -1;

		TUtils.logd(TAG, "Enter enterMenu");
		result = enterMMI_native();
		TUtils.logd(TAG, "Leave enterMenu");

		return result;
	}

	/**
	 * No path in this class passes cancel as true, so an enquiry can only be answered, never
	 * cancelled, through here.
	 */
	public int answerEnq(String answer) {
		int result = -1;

		TUtils.logd(TAG, "Enter answerEnq");
		// The answer text is passed with cancel false.
		result = answerMMIEnq_native(false, answer);
		TUtils.logd(TAG, "Leave answerEnq");

		return result;
	}

	public int backMenu() {
		int result = -1;

		TUtils.logd(TAG, "Enter backMenu");
		// Sends choice 0 through the same native call as answerMenu, so backMenu() and
		// answerMenu(0) behave identically.
		result = answerMMIMenu_native(0);
		TUtils.logd(TAG, "Leave backMenu");

		return result;
	}

	/**
	 * 获得CI卡是否插入
	 */
	public int getCardState() {
		int result = -1;

		TUtils.logd(TAG, "Enter getCardState");
		result = isCamInsert_native();
		// Unlike most wrappers here, the exit log includes the native result, which makes the card
		// state visible in logs.
		TUtils.logd(TAG, "Leave getCardState=" + result);

		return result;
	}

	public int closeCIMMI() {
		int result = -1;

		TUtils.logd(TAG, "Enter closeCIMMI");
		result = closeMMI_native();
		TUtils.logd(TAG, "Leave closeCIMMI");

		return result;
	}

	public int getMMIMenu(MMIMenu mmiMenu) {
		int result = -1;

		TUtils.logd(TAG, "Enter getMMIMenu");
		// The native side fills the caller's MMIMenu in place. The int return is only a status.
		result = getMMIMenu_native(mmiMenu);
		TUtils.logd(TAG, "Leave getMMIMenu");

		return result;
	}

	public int getMMIEnq(MMIEnq mmiEnq) {
		int result = -1;

		TUtils.logd(TAG, "Enter getMMIEnq");
		result = getMMIEnq_native(mmiEnq);
		TUtils.logd(TAG, "Leave getMMIEnq");

		return result;
	}

	public int getAICount() {
		int result = -1;

		TUtils.logd(TAG, "Enter getAICount");
		result = getAICount_native();
		TUtils.logd(TAG, "Leave getAICount");

		return result;
	}

	public String getAIName(int aiid) {
		String result = null;

		TUtils.logd(TAG, "Enter getAIName");
		// The caller's aiid is passed as the native slotId argument.
		result = getAIName_native(aiid);
		TUtils.logd(TAG, "Leave getAIName");

		return result;
	}

	public boolean isOPExisted() {
		int ret = -1;
		boolean result = false;

		TUtils.logd(TAG, "Enter isOPExisted");
		ret = isOPExisted_native();
		TUtils.logd(TAG, "Leave isOPExisted,ret--->" + ret);
		// Only a positive native value maps to true. Zero and negatives such as -1 both give
		// false, so an error cannot be told apart from absence.
		if (ret > 0) {
			result = true;
		}

		return result;
	}

	public String getOPName() {
		String result = null;

		TUtils.logd(TAG, "Enter getOPName");
		result = getOPName_native();
		TUtils.logd(TAG, "Leave getOPName");

		return result;
	}

	public int handleOPChannelUpdate() {
		int result = -1;

		TUtils.logd(TAG, "Enter handleOPChannelUpdate");
		result = handleOPChannelUpdate_native();
		TUtils.logd(TAG, "Leave handleOPChannelUpdate");

		return result;
	}

	public int handleOPNITUpdate() {
		int result = -1;

		TUtils.logd(TAG, "Enter handleOPNITUpdate");
		result = handleOPNITUpdate_native();
		TUtils.logd(TAG, "Leave handleOPNITUpdate");

		return result;
	}

	public int clearOPChannels() {
		int result = -1;

		TUtils.logd(TAG, "Enter clearOPChannels");
		result = clearOPChannels_native();
		TUtils.logd(TAG, "Leave clearOPChannels");

		return result;
	}

	public int updateCert(int slot, String path) {
		int result = -1;

		TUtils.logd(TAG, "Enter updateCert");
		// slot goes to the native type parameter and path to its name parameter, unchanged.
		result = updateCert_native(slot, path);
		TUtils.logd(TAG, "Leave updateCert");

		return result;
	}

	public int eraseCert() {
		int result = -1;

		TUtils.logd(TAG, "Enter eraseCert");
		result = eraseCert_native();
		TUtils.logd(TAG, "Leave eraseCert");

		return result;
	}

	public String getCertCustomCode() {
		String result = null;

		TUtils.logd(TAG, "Enter getCertCustomCode");
		result = getCertCustomCode_native();
		TUtils.logd(TAG, "Leave getCertCustomCode");

		return result;
	}

	public int stopAIHds() {
		int result = -1;

		TUtils.logd(TAG, "Enter stopAIHds");
		result = stopAIHds_native();
		TUtils.logd(TAG, "Leave stopAIHds");

		return result;
	}

	public int prepareAIPoweroff() {
		int result = -1;

		TUtils.logd(TAG, "Enter prepareAIPoweroff");
		result = prepareAIPoweroff_native();
		TUtils.logd(TAG, "Leave prepareAIPoweroff");

		return result;
	}

	public int resendCIMessage() {
		int result = -1;

		TUtils.logd(TAG, "Enter resendCIMessage");
		result = resendCIMessage_native();
		TUtils.logd(TAG, "Leave resendCIMessage");

		return result;
	}

	public int setCIMessageResendFlag(int backSource, boolean channelIsKey) {
		int result = -1;

		TUtils.logd(TAG, "Enter setCIMessageResendFlag");
		// Both flags are forwarded as is. This class neither stores them nor uses them for
		// resendCIMessage.
		result = setCIMessageResendFlag_native(backSource, channelIsKey);
		TUtils.logd(TAG, "Leave setCIMessageResendFlag");

		return result;
	}
}
