/*
 * Caches one TClosedCaptionInner per caption sequence number in a static SparseArray and creates
 * it on first request; getInstance is synchronized, so callers asking for the same number get the
 * same object.
 */
package tvos.tv.impl;

import android.util.SparseArray;

import tvos.tv.channel.caption.TClosedCaption;

/** One TClosedCaption per caption sequence number. */
public class TClosedCaptionInner extends TClosedCaption {
    private static final String TAG = "TClosedCaptionInner";

    private static final SparseArray<TClosedCaptionInner> sInstances = new SparseArray<TClosedCaptionInner>();

    private TClosedCaptionInner() {
    }

    /**
     * Entries are never removed, so each number ever asked for keeps its instance.
     */
    public static synchronized TClosedCaptionInner getInstance(int seq) {
        TClosedCaptionInner caption = sInstances.get(seq);
        if (caption == null) {
            caption = new TClosedCaptionInner();
            sInstances.put(seq, caption);
        }
        return caption;
    }
}
