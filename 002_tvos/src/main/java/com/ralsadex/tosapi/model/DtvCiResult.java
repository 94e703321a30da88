package com.ralsadex.tosapi.model;

/**
 * CI event from the chip: the kind of CAM notification.
 */
public class DtvCiResult {
    private int mDtvCiType;

    public DtvCiResult(int dtvCiType) {
        mDtvCiType = dtvCiType;
    }

    public int getdtvCitype() {
        return mDtvCiType;
    }
}
