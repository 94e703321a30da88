/*
 * Lazily builds one shared THalManager, whose construction calls TManager.getInstance, and passes
 * on the decoder list from TvVideoApi, logging each entry through TUtils.
 */
package tvos.tv.thal;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvVideoApi;

import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;

public class THalManager {
    /**
     * Volatile so that double-checked locking publishes a fully constructed instance to other
     * threads.
     */
    private static volatile THalManager sInstance = null;
    private Context mContext;

    private THalManager(Context context) {
        TManager.getInstance(context);
    }

    public static THalManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (THalManager.class) {
                if (sInstance == null) {
                    try {
                        sInstance = new THalManager(context);
                    } catch (Exception e) {
                        // If construction throws, callers get null and the next call tries again.
                        sInstance = null;
                    }
                }
            }
        }
        return sInstance;
    }

    public List<TDecoderInfo> getDecoders() {
        // A null list skips logging and is returned as null.
        List decoders = TvVideoApi.getInstance().getDecoderListInfo();
        if (null != decoders){
            for (int i = 0; i < decoders.size(); i++) {
                TUtils.logd("THalManager", "decoder[" + i + "]=" + decoders.get(i));
            }
        }
        return decoders;
    }
}
