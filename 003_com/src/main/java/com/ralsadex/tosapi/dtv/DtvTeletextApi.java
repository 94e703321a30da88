/*
 * Gives the program one object through which teletext is opened, driven and queried. Each public
 * method calls the static native of the same name and passes its result back as is, with no
 * logging, checks or caching. Because the natives are static, the singleton holds no state and
 * only serves as the access point.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.DtvTeletextShowState;

/**
 * Process-wide wrapper over the chip's teletext calls; each method returns the native result
 * unchanged. Newsflash and alarm pages come back as EventNotify.TTX_NTY_NEWSFLASH events.
 */
public class DtvTeletextApi {
    private static final String TAG = "DtvTeletextApi";
    /**
     * volatile for the double-checked creation in getInstance, so no thread sees a partly built
     * instance.
     */
    private static volatile DtvTeletextApi sInstance;

    private DtvTeletextApi() {
    }

    public static DtvTeletextApi getInstance() {
        if (sInstance == null) {
            synchronized (DtvTeletextApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvTeletextApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the chip's success flag; no Java field records the open state, so every state query
     * goes to the chip.
     */
    public boolean openTeletext() {
        return openTeletext_native();
    }

    public void closeTeletext() {
        closeTeletext_native();
    }

    public boolean isTeletextAvailable() {
        return isTeletextAvailable_native();
    }

    public boolean isTeletextRevealAvailable() {
        return isTeletextRevealAvailable_native();
    }

    public boolean isTeletextSubpateCycleAvailable() {
        return isTeletextSubpateCycleAvailable_native();
    }

    public boolean isTeletextAlarmpageAvailable() {
        return isTeletextAlarmpageAvailable_native();
    }

    /**
     * Takes no value and returns nothing; the reveal state only comes back through
     * getTeletextShowState.
     */
    public void setTeletextReveal() {
        setTeletextReveal_native();
    }

    public void setTeletextSubpageCycleModel() {
        setTeletextSubpageCycleModel_native();
    }

    public boolean setTeletextHalfScreen() {
        return setTeletextHalfScreen_native();
    }

    /**
     * The returned object has no setters, so it reflects the state at the time of the call and
     * must be fetched again after a change.
     */
    public DtvTeletextShowState getTeletextShowState() {
        return getTeletextShowState_native();
    }

    public boolean getTeletextNewsFlashState() {
        return getTeletextNewsFlashState_native();
    }

    public void waitTeletextNewsFlash() {
        waitTeletextNewsFlash_native();
    }

    public void showTeletextNewsFlash() {
        showTeletextNewsFlash_native();
    }

    /**
     * pageNum goes to the chip unchanged; no range check is made here.
     */
    public void waitTeletextAlarmPage(int pageNum) {
        waitTeletextAlarmPage_native(pageNum);
    }

    public void showTeletextAlarmPage() {
        showTeletextAlarmPage_native();
    }

    /**
     * lang is a chip code passed as is; getTeletextLanguage asks the chip each time rather than
     * returning a cached copy.
     */
    public void setTeletextLanguage(int lang) {
        setTeletextLanguage_native(lang);
    }

    public int getTeletextLanguage() {
        return getTeletextLanguage_native();
    }

    public void setDecodingLanguage(int lang) {
        setDecodingLanguage_native(lang);
    }

    public int getDecodingLanguage() {
        return getDecodingLanguage_native();
    }

    /**
     * keyCode is forwarded unchanged; which keys act is decided natively.
     */
    public void keyHandler(int keyCode) {
        keyHandler_native(keyCode);
    }

    public int getTeletextState() {
        return getTeletextState_native();
    }

    /**
     * The natives are private, so the wrappers above are the only way in from outside this class.
     */
    private static native boolean openTeletext_native();

    private static native void closeTeletext_native();

    private static native boolean isTeletextAvailable_native();

    private static native boolean isTeletextRevealAvailable_native();

    private static native boolean isTeletextSubpateCycleAvailable_native();

    private static native boolean isTeletextAlarmpageAvailable_native();

    private static native void setTeletextReveal_native();

    private static native void setTeletextSubpageCycleModel_native();

    private static native boolean setTeletextHalfScreen_native();

    private static native DtvTeletextShowState getTeletextShowState_native();

    private static native boolean getTeletextNewsFlashState_native();

    private static native void waitTeletextNewsFlash_native();

    private static native void showTeletextNewsFlash_native();

    private static native void waitTeletextAlarmPage_native(int pageNum);

    private static native void showTeletextAlarmPage_native();

    private static native void setTeletextLanguage_native(int lang);

    private static native int getTeletextLanguage_native();

    private static native void setDecodingLanguage_native(int lang);

    private static native int getDecodingLanguage_native();

    private static native void keyHandler_native(int keyCode);

    private static native int getTeletextState_native();
}
