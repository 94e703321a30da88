package com.ralsadex.host.chip;

import android.view.KeyEvent;

import com.ralsadex.tosapi.dtv.DtvTeletextApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.DtvTeletextShowState;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the TV chip's teletext natives behind DtvTeletextApi: whether the current service
 * carries teletext (given by a run or test), and the decoder's state (open or closed, page,
 * subpage, reveal, subpage cycling, half screen, languages, newsflash and alarm page). The table of
 * pages starts empty, as on a set that has received no pages: each page has one subpage and no
 * concealed text. Keys: the digit keys enter a page number, CHANNEL_UP/DOWN step the page,
 * DPAD_RIGHT/LEFT the subpage. A newsflash page that arrives while awaited (given by a run or test)
 * raises EventNotify.TTX_NTY_NEWSFLASH (arg1: the page), as the chip does; no alarm page arrives.
 */
@Implements(value = DtvTeletextApi.class, isInAndroidSdk = false)
public class ShadowDtvTeletextApi {
    private static boolean sAvailable;
    private static final Map<Integer, int[]> sPages = new HashMap<>(); // page -> {subpages, concealed}
    private static boolean sOpen;
    private static int sPage = 100;
    private static int sSubpage = 1;
    private static int sDigits;
    private static int sDigitCount;
    private static boolean sReveal;
    private static boolean sCycle;
    private static boolean sHalf;
    private static int sLanguage;
    private static int sDecodingLanguage;
    private static boolean sWaitNewsflash;
    private static int sNewsflashPage = -1;   // the newsflash page that arrived, or -1
    private static boolean sShowNewsflash;
    private static int sAlarmPage = -1;       // the page awaited as an alarm page, or -1
    private static boolean sAlarmArrived;
    private static boolean sShowAlarm;

    // ---- set up by a run or test ----

    /** Whether the current service carries teletext. */
    public static void setTeletextAvailable(boolean available) {
        sAvailable = available;
    }

    /** A newsflash page arrives in the broadcast. */
    public static void receiveNewsflash(int page) {
        if (sWaitNewsflash) {
            sNewsflashPage = page;
            EventNotify.onEventNotify(EventNotify.TTX_NTY_NEWSFLASH, page, 0, 0, 0);
        }
    }

    // ---- the page shown ----

    private static int[] page() {
        int[] p = sPages.get(sPage);
        return p == null ? new int[] {1, 0} : p;
    }

    private static void goTo(int page) {
        sPage = page;
        sSubpage = 1;
        sReveal = false;
    }

    // ---- the natives ----

    @Implementation
    protected static boolean openTeletext_native() {
        if (!sAvailable) {
            return false;
        }
        sOpen = true;
        return true;
    }

    @Implementation
    protected static void closeTeletext_native() {
        sOpen = false;
        sReveal = false;
        sHalf = false;
        sShowNewsflash = false;
        sShowAlarm = false;
    }

    @Implementation
    protected static int getTeletextState_native() {
        return sOpen ? 1 : 0;
    }

    @Implementation
    protected static boolean isTeletextAvailable_native() {
        return sAvailable;
    }

    @Implementation
    protected static boolean isTeletextRevealAvailable_native() {
        return sOpen && page()[1] != 0;
    }

    @Implementation
    protected static boolean isTeletextSubpateCycleAvailable_native() {
        return sOpen && page()[0] > 1;
    }

    @Implementation
    protected static boolean isTeletextAlarmpageAvailable_native() {
        return sAlarmArrived;
    }

    @Implementation
    protected static void setTeletextReveal_native() {
        if (sOpen) {
            sReveal = !sReveal;
        }
    }

    @Implementation
    protected static void setTeletextSubpageCycleModel_native() {
        if (sOpen) {
            sCycle = !sCycle;
        }
    }

    @Implementation
    protected static boolean setTeletextHalfScreen_native() {
        if (!sOpen) {
            return false;
        }
        sHalf = !sHalf;
        return true;
    }

    @Implementation
    protected static DtvTeletextShowState getTeletextShowState_native() {
        return new DtvTeletextShowState(sCycle, sShowNewsflash, sReveal, sShowAlarm);
    }

    @Implementation
    protected static boolean getTeletextNewsFlashState_native() {
        return sNewsflashPage >= 0;
    }

    @Implementation
    protected static void waitTeletextNewsFlash_native() {
        sWaitNewsflash = true;
    }

    @Implementation
    protected static void showTeletextNewsFlash_native() {
        if (sNewsflashPage >= 0) {
            sOpen = true;
            goTo(sNewsflashPage);
            sShowNewsflash = true;
            sWaitNewsflash = false;
        }
    }

    @Implementation
    protected static void waitTeletextAlarmPage_native(int pageNum) {
        sAlarmPage = pageNum;
        sAlarmArrived = false;
    }

    @Implementation
    protected static void showTeletextAlarmPage_native() {
        if (sAlarmArrived) {
            sOpen = true;
            goTo(sAlarmPage);
            sShowAlarm = true;
        }
    }

    @Implementation
    protected static void setTeletextLanguage_native(int lang) {
        sLanguage = lang;
    }

    @Implementation
    protected static int getTeletextLanguage_native() {
        return sLanguage;
    }

    @Implementation
    protected static void setDecodingLanguage_native(int lang) {
        sDecodingLanguage = lang;
    }

    @Implementation
    protected static int getDecodingLanguage_native() {
        return sDecodingLanguage;
    }

    @Implementation
    protected static void keyHandler_native(int keyCode) {
        if (!sOpen) {
            return;
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            sDigits = sDigits * 10 + (keyCode - KeyEvent.KEYCODE_0);
            if (++sDigitCount == 3) {
                if (sDigits >= 100 && sDigits <= 899) {
                    goTo(sDigits);
                }
                sDigits = 0;
                sDigitCount = 0;
            }
        } else if (keyCode == KeyEvent.KEYCODE_CHANNEL_UP) {
            goTo(sPage == 899 ? 100 : sPage + 1);
        } else if (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
            goTo(sPage == 100 ? 899 : sPage - 1);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            sSubpage = sSubpage % page()[0] + 1;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            sSubpage = sSubpage == 1 ? page()[0] : sSubpage - 1;
        }
    }

    @Resetter
    public static void reset() {
        sAvailable = false;
        sPages.clear();
        sOpen = false;
        sPage = 100;
        sSubpage = 1;
        sDigits = 0;
        sDigitCount = 0;
        sReveal = false;
        sCycle = false;
        sHalf = false;
        sLanguage = 0;
        sDecodingLanguage = 0;
        sWaitNewsflash = false;
        sNewsflashPage = -1;
        sShowNewsflash = false;
        sAlarmPage = -1;
        sAlarmArrived = false;
        sShowAlarm = false;
    }
}
