/*
 * Sets up the ISDB tuner type over TScanner; its auto scan defers to the base dispatch on scan
 * type, and its transponder lock returns 1 for every input.
 */
package tvos.tv.channel;

public class TISDBScanner extends TScanner {
    private static final String TAG = "TISDBScanner";

    protected TISDBScanner() {
        super(TEnTunerType.TUNER_ISDB);
    }

    @Override
    public boolean startDtvAutoScan() {
        return super.startDtvAutoScan();
    }

    @Override
    public int lockTransponder(TTransponder tTransponder) {
        int result = 1;
        if (tTransponder != null && tTransponder instanceof TISDBTransponder) {
        }
        return result;
    }
}
