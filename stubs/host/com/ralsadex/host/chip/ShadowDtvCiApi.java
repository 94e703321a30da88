package com.ralsadex.host.chip;

import com.ralsadex.tosapi.dtv.DtvCiApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.DtvCiResult;
import com.ralsadex.tosapi.model.MMIEnq;
import com.ralsadex.tosapi.model.MMIMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the TV chip's CI (common interface) natives behind DtvCiApi: one CAM slot holding a
 * CAM (inserted or not), its MMI menu and enquiry, its CI+ operator profile and the installed
 * certificate. A run or test sets the CAM up with the static methods. The certificate files start
 * empty, as on a set that has been given none, so a certificate update is refused (-1). The chip's
 * CI event (EventNotify.DTV_CI_EVENT with a DtvCiResult whose type is an EnTCLCamNtyType ordinal)
 * is raised when the CAM changes, as the chip does. Menu choice 0 is "back": from an enquiry back to the menu, from the menu out of the
 * MMI.
 */
@Implements(value = DtvCiApi.class, isInAndroidSdk = false)
public class ShadowDtvCiApi {
    public static final int NTY_INSERTED = 0;
    public static final int NTY_REMOVED = 1;
    public static final int NTY_MMI_CLOSE = 2;
    public static final int NTY_ENQ = 3;
    public static final int NTY_MENU = 4;

    private static boolean sInserted;
    private static String sCamName;
    private static String[] sMenu;          // title, subtitle, bottom; null: the CAM has no menu
    private static String[] sMenuItems = new String[0];
    private static String sEnqText;         // null: the CAM has no enquiry
    private static int sEnqAnsLen;
    private static boolean sEnqBlind;
    private static int sShown;              // 0: MMI closed, else NTY_MENU or NTY_ENQ
    private static int sLastEvent = -1;
    private static final List<String> sChosen = new ArrayList<>();
    private static final List<String> sAnswers = new ArrayList<>();
    private static String sOpName;
    private static final List<String> sOpOffered = new ArrayList<>();
    private static final List<String> sOpInstalled = new ArrayList<>();
    private static int sOpNitUpdates;
    private static final Map<String, String> sCertFiles = new HashMap<>();
    private static String sCert;
    private static int sCertType;
    private static boolean sAiHdsStopped;
    private static boolean sAiPoweroffPrepared;
    private static int sResendSource = -1;
    private static boolean sResendChannelIsKey;

    // ---- set up by a run or test ----

    /** A CAM named name goes into the slot. */
    public static void insertCam(String name) {
        sInserted = true;
        sCamName = name;
        raise(NTY_INSERTED);
    }

    /** The CAM is pulled out: its MMI closes. */
    public static void removeCam() {
        sInserted = false;
        sShown = 0;
        raise(NTY_REMOVED);
    }

    /** The CAM's menu; if the menu is on screen the CAM sends it again. */
    public static void setMenu(String title, String subtitle, String bottom, String... items) {
        sMenu = new String[] {title, subtitle, bottom};
        sMenuItems = items.clone();
        if (sShown == NTY_MENU) {
            raise(NTY_MENU);
        }
    }

    /**
     * The enquiry the CAM asks when a menu item is chosen (answerLength: the expected answer
     * length; blind: the answer is hidden, e.g. a PIN); if the menu is on screen it asks it now.
     */
    public static void setEnquiry(String text, int answerLength, boolean blind) {
        sEnqText = text;
        sEnqAnsLen = answerLength;
        sEnqBlind = blind;
        if (sShown == NTY_MENU) {
            sShown = NTY_ENQ;
            raise(NTY_ENQ);
        }
    }

    /** The CAM's CI+ operator profile: its name and the channels it offers. */
    public static void setOperatorProfile(String name, String... channels) {
        sOpName = name;
        sOpOffered.clear();
        for (String c : channels) {
            sOpOffered.add(c);
        }
    }

    // ---- read by a run or test ----

    /** The enquiry answers the CAM got, in order; null for a cancel. */
    public static List<String> getEnquiryAnswers() {
        return new ArrayList<>(sAnswers);
    }

    private static void raise(int type) {
        sLastEvent = type;
        EventNotify.onEventNotify(EventNotify.DTV_CI_EVENT, new DtvCiResult(type));
    }

    // ---- the natives ----

    @Implementation
    protected static int isCamInsert_native() {
        return sInserted ? 1 : 0;
    }

    @Implementation
    protected static int enterMMI_native() {
        if (!sInserted) {
            return -1;
        }
        sShown = NTY_MENU;
        raise(NTY_MENU);
        return 0;
    }

    @Implementation
    protected static int answerMMIMenu_native(int choice) {
        if (sShown == 0) {
            return -1;
        }
        if (choice == 0) {
            if (sShown == NTY_ENQ) {
                sShown = NTY_MENU;
                raise(NTY_MENU);
            } else {
                sShown = 0;
                raise(NTY_MMI_CLOSE);
            }
            return 0;
        }
        if (sShown != NTY_MENU || choice < 0 || choice > sMenuItems.length) {
            return -1;
        }
        sChosen.add(sMenuItems[choice - 1]);
        if (sEnqText != null) {
            sShown = NTY_ENQ;
            raise(NTY_ENQ);
        }
        return 0;
    }

    @Implementation
    protected static int answerMMIEnq_native(boolean cancel, String resp) {
        if (sShown != NTY_ENQ) {
            return -1;
        }
        sAnswers.add(cancel ? null : resp);
        sShown = NTY_MENU;
        raise(NTY_MENU);
        return 0;
    }

    @Implementation
    protected static int closeMMI_native() {
        if (sShown == 0) {
            return -1;
        }
        sShown = 0;
        return 0;
    }

    @Implementation
    protected static int getMMIMenu_native(MMIMenu mmiMenu) {
        if (!sInserted || sMenu == null) {
            return -1;
        }
        mmiMenu.setMMIMenu((byte) sMenuItems.length, sMenu[0], sMenu[1], sMenu[2], sMenuItems.clone());
        return 0;
    }

    @Implementation
    protected static int getMMIEnq_native(MMIEnq mmiEnq) {
        if (!sInserted || sEnqText == null) {
            return -1;
        }
        mmiEnq.setMMIEnq((byte) sEnqAnsLen, (byte) (sEnqBlind ? 1 : 0), sEnqText);
        return 0;
    }

    @Implementation
    protected static int getAICount_native() {
        return sInserted ? 1 : 0;
    }

    @Implementation
    protected static String getAIName_native(int slotId) {
        return sInserted && slotId == 0 ? sCamName : null;
    }

    @Implementation
    protected static int isOPExisted_native() {
        return sInserted && sOpName != null ? 1 : 0;
    }

    @Implementation
    protected static String getOPName_native() {
        return sInserted ? sOpName : null;
    }

    @Implementation
    protected static int handleOPChannelUpdate_native() {
        if (isOPExisted_native() != 1) {
            return -1;
        }
        sOpInstalled.clear();
        sOpInstalled.addAll(sOpOffered);
        return 0;
    }

    @Implementation
    protected static int handleOPNITUpdate_native() {
        if (isOPExisted_native() != 1) {
            return -1;
        }
        sOpNitUpdates++;
        return 0;
    }

    @Implementation
    protected static int clearOPChannels_native() {
        sOpInstalled.clear();
        return 0;
    }

    @Implementation
    protected static int updateCert_native(int type, String name) {
        if (!sCertFiles.containsKey(name)) {
            return -1;
        }
        sCert = name;
        sCertType = type;
        return 0;
    }

    @Implementation
    protected static int eraseCert_native() {
        sCert = null;
        return 0;
    }

    @Implementation
    protected static String getCertCustomCode_native() {
        return sCert == null ? null : sCertFiles.get(sCert);
    }

    @Implementation
    protected static int stopAIHds_native() {
        sAiHdsStopped = true;
        return 0;
    }

    @Implementation
    protected static int prepareAIPoweroff_native() {
        sAiPoweroffPrepared = true;
        return 0;
    }

    /** Sends the last CI notification again. */
    @Implementation
    protected static int resendCIMessage_native() {
        if (sLastEvent < 0) {
            return -1;
        }
        raise(sLastEvent);
        return 0;
    }

    @Implementation
    protected static int setCIMessageResendFlag_native(int backSource, boolean channelIsKey) {
        sResendSource = backSource;
        sResendChannelIsKey = channelIsKey;
        return 0;
    }

    @Resetter
    public static void reset() {
        sInserted = false;
        sCamName = null;
        sMenu = null;
        sMenuItems = new String[0];
        sEnqText = null;
        sEnqAnsLen = 0;
        sEnqBlind = false;
        sShown = 0;
        sLastEvent = -1;
        sChosen.clear();
        sAnswers.clear();
        sOpName = null;
        sOpOffered.clear();
        sOpInstalled.clear();
        sOpNitUpdates = 0;
        sCertFiles.clear();
        sCert = null;
        sCertType = 0;
        sAiHdsStopped = false;
        sAiPoweroffPrepared = false;
        sResendSource = -1;
        sResendChannelIsKey = false;
    }
}
