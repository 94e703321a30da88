package tvos.tv.channel;

/**
 * DTMB scanner: the scans of TScanner on the DTMB tuner.
 */
public class TDTMBScanner extends TScanner {
    private static final String TAG = "TDTMBScanner";

    protected TDTMBScanner() {
        super(TEnTunerType.TUNER_DTMB);
    }
}
