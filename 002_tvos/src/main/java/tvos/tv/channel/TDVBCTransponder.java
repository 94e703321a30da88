package tvos.tv.channel;

/**
 * A DVBC transponder; its frequency and symbol rate are those of TTransponder.
 */
public class TDVBCTransponder extends TTransponder {

    protected TDVBCTransponder() {
        super(TEnTunerType.TUNER_DVBC);
    }
}
