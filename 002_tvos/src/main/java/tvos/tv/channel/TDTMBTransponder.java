package tvos.tv.channel;

/**
 * A DTMB transponder; its frequency is that of TTransponder, and the symbol rate field holds the bandwidth.
 */
public class TDTMBTransponder extends TTransponder {

    protected TDTMBTransponder() {
        super(TEnTunerType.TUNER_DTMB);
    }
}
