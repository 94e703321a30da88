package tvos.tv.channel;

/**
 * A DVBS transponder; its frequency and symbol rate are those of TTransponder.
 */
public class TDVBSTransponder extends TTransponder {

    protected TDVBSTransponder() {
        super(TEnTunerType.TUNER_DVBS);
    }
}
