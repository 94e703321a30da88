/*
 * Scans terrestrial DVB-T channels with TScanner's scan flow, and adds a lock for DVB-T
 * transponders.
 */
package tvos.tv.channel;

public class TDVBTScanner extends TScanner {
    private static final String TAG = "TDVBTScanner";

    protected TDVBTScanner() {
        super(TEnTunerType.TUNER_DVBT);
    }

    @Override
    public int lockTransponder(TTransponder tTransponder) {
        // Null or non-DVB-T input returns 1, as the base class does.
        int result = 1;
        if (tTransponder != null && tTransponder instanceof TDVBTTransponder) {
            result = mTvScanApi.lockDVBT((TDVBTTransponder) tTransponder);
        }
        return result;
    }
}
