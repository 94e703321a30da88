package tvos.tv.channel;

/**
 * ATSC or CQAM scanner: the scans of TScanner on the tuner type it is made for.
 */
public class TATSCScanner extends TScanner {
    private static final String TAG = "TATSCScanner";

    protected TATSCScanner(TEnTunerType tunerType) {
        super(tunerType);
    }
}
