package tvos.browser;

import android.content.Context;
import android.media.AudioManager;

import tvos.tv.TUtils;

/**
 * The browser's audio manager, which TclTvService registers when the chip asks for it (UI notify
 * command 1501). Registering takes the system AudioManager that the browser's audio goes through.
 */
public class TBrowserAudioManager {
    private static final String TAG = "TBrowserAudioManager";
    private static TBrowserAudioManager sInstance = null;
    private Context mContext;
    private AudioManager mAudioManager = null;

    private TBrowserAudioManager(Context context) {
        mContext = context;
    }

    public static synchronized TBrowserAudioManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TBrowserAudioManager(context);
        }
        return sInstance;
    }

    public void registerAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        TUtils.logd(TAG, "registerAudioManager " + mAudioManager);
    }
}
