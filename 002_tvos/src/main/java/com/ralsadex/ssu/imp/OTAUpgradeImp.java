package com.ralsadex.ssu.imp;

/**
 * The over-the-air upgrade, created at boot by TManagerInner.
 */
public class OTAUpgradeImp {
    private static OTAUpgradeImp sInstance = null;

    public static synchronized OTAUpgradeImp getInstance() {
        if (sInstance == null) {
            sInstance = new OTAUpgradeImp();
        }
        return sInstance;
    }
}
