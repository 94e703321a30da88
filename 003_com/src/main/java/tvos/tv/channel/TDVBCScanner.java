/*
 * Scans cable DVB-C channels: keeps a chosen QAM constellation, starting at QAM64, and writes its
 * ordinal into the inherited mDtvScanParams.mModulation at construction, on setQAMType, and again
 * just before startDtvAutoScan hands over to TScanner's dispatch on scan type.
 */
package tvos.tv.channel;

import com.ralsadex.tvmanager.vo.EnTCLCabConstelType;

public class TDVBCScanner extends TScanner {
    private static final String TAG = "TDVBCScanner";

    private EnTCLCabConstelType mConstelType = EnTCLCabConstelType.EN_TCL_CAB_QAM64;

    protected TDVBCScanner() {
        super(TEnTunerType.TUNER_DVBC);
        mDtvScanParams.mModulation = EnTCLCabConstelType.EN_TCL_CAB_QAM64.ordinal();
    }

    public void setQAMType(EnTCLCabConstelType constelType) {
        mConstelType = constelType;
        // A null type is stored and returned by getQAMType, but the previous modulation stays in
        // the scan params.
        if (mConstelType != null) {
            mDtvScanParams.mModulation = mConstelType.ordinal();
        }
    }

    public EnTCLCabConstelType getQAMType() {
        return mConstelType;
    }

    @Override
    public int lockTransponder(TTransponder tTransponder) {
        // Null or non-DVB-C input keeps 1, the same value the base lockTransponder returns.
        int result = 1;

        if (tTransponder != null && tTransponder instanceof TDVBCTransponder) {
            result = mTvScanApi.lockDVBC((TDVBCTransponder) tTransponder);
        }

        return result;
    }

    @Override
    public boolean startDtvAutoScan() {
        if (mConstelType != null) {
            mDtvScanParams.mModulation = mConstelType.ordinal();
        }
        return super.startDtvAutoScan();
    }
}
