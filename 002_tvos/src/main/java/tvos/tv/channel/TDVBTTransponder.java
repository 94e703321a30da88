package tvos.tv.channel;

/**
 * A DVBT transponder; its frequency is that of TTransponder, and the symbol rate field holds the bandwidth.
 */
public class TDVBTTransponder extends TTransponder {

    protected TDVBTTransponder() {
        super(TEnTunerType.TUNER_DVBT);
    }
}
