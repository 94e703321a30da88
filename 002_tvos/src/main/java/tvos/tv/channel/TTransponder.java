/*
 * Base class for a channel's tuning data (its tuner type, frequency and symbol rate), with a
 * static factory that picks the subclass for a tuner type. TVService's converters write mFrequency
 * directly after calling the factory.
 */
package tvos.tv.channel;

public abstract class TTransponder {
    protected TEnTunerType mTunerType;
    protected int mFrequency = 0;
    protected int mSymbolRate;

    protected TTransponder(TEnTunerType deliveryType) {
        this.mTunerType = deliveryType;
    };

    public int getSymbolRate() {
        return mSymbolRate;
    }

    public void setSymbolRate(int mSymbolRate) {
        this.mSymbolRate = mSymbolRate;
    }

    public int getFrquency() {
        return mFrequency;
    }

    public void setFrquency(int mFrequency) {
        this.mFrequency = mFrequency;
    };

    public TEnTunerType getDeliveryType() {
        return mTunerType;
    }

    /**
     * Returns null for a tuner type without a branch. DVBT and DVBT2 share one subclass, as do
     * ATSC and CQAM, and only the ATSC subclass is given the requested type.
     */
    public static final TTransponder createTransponder(TEnTunerType mTunerType) {
        TTransponder transponder = null;
        if (mTunerType == TEnTunerType.TUNER_DVBC) {
            transponder = new TDVBCTransponder();
        } else if (mTunerType == TEnTunerType.TUNER_DTMB) {
            transponder = new TDTMBTransponder();
        } else if (mTunerType == TEnTunerType.TUNER_DVBT || mTunerType == TEnTunerType.TUNER_DVBT2) {
            transponder = new TDVBTTransponder();
        } else if (mTunerType == TEnTunerType.TUNER_ATSC || mTunerType == TEnTunerType.TUNER_CQAM) {
            transponder = new TATSCTransponder(mTunerType);
        } else if (mTunerType == TEnTunerType.TUNER_DVBS) {
            transponder = new TDVBSTransponder();
        } else if (mTunerType == TEnTunerType.TUNER_ISDB) {
            transponder = new TISDBTransponder();
        }

        return transponder;
    };
    
    @Override
    public String toString() {
        return super.toString() + ", mFrequency=" + mFrequency + ",mTunerType=" + mTunerType;
    }
}
