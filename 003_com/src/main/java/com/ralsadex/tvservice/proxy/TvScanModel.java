/*
 * Tracks a channel scan's state in one int: prepareScan sets 1, onComplete sets 0 and onCancel
 * sets 3. Subclasses supply scan() and set mTvScanApi and type, which defaults to ATV.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.dtv.Tuner;

public abstract class TvScanModel {

    private static final String TAG = "TvScanModel";

    public static final int TYPE_ATV = 0;
    public static final int TYPE_DTV = 1;
    protected int type = TYPE_ATV;
    protected TvScanApi mTvScanApi;
    // 0: complete, 1: running, 3: cancelled
    protected int state = 0;

    protected Context mContext;

    void onComplete() {
        finish();
        state = 0;
    }

    void onCancel() {
        finish();
        state = 3;
    }

    int getState() {
        return state;
    }

    private void finish() {

    }

    int getTunnerMode() {
        return Tuner.getInstance().getTuner();
    }

    public void prepareScan() {
        Logger.d(TAG, "prepare Scan ...");
        state = 1;
    }

    abstract public boolean scan();

    /**
     * state becomes 3 before the API call, so it stays cancelled even when mTvScanApi is null or
     * cancelScan returns false.
     */
    public boolean cancel() {
        Logger.d(TAG, "Cancel Scan ...");
        boolean flag = false;
        onCancel();
        if (mTvScanApi != null) {
            flag = mTvScanApi.cancelScan(type);
        }
        return flag;
    }

}
