/*
 * Lazily built singleton that fetches the platform TSoundManager once and forwards volume and
 * audio format calls to it unchanged.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.TCLAudioFormat;

import tvos.tv.TManager;
import tvos.tv.sound.TSoundManager;

/** Facade over the platform sound manager, in the manner of TTvPictureManager. */
public class TTvSoundManager {
    private static final String TAG = "TTvSoundManager";
    private static volatile TTvSoundManager sInstance = null;
    private TSoundManager mTSoundManager = null;

    private TTvSoundManager(Context context) {
        // Resolved once, so later calls use the first caller's context, and later contexts are
        // ignored.
        mTSoundManager = TManager.getInstance(context).getSoundManager();
    }

    /**
     * Volatile plus double-checked locking means concurrent first calls build one instance, and
     * later calls skip the lock.
     */
    public static TTvSoundManager getInstance(Context context) {
        if (null == sInstance) {
            synchronized (TTvSoundManager.class) {
                if (null == sInstance) {
                    sInstance = new TTvSoundManager(context);
                }
            }
        }
        return sInstance;
    }

    public void setVolume(int value) {
        mTSoundManager.setVolume(value);
    }

    public TCLAudioFormat getAudioFormat() {
        return mTSoundManager.getAudioFormat();
    }
}
