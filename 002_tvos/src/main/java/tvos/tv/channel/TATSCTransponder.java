package tvos.tv.channel;

/**
 * An ATSC or CQAM transponder; it keeps the tuner type it was made for.
 */
public class TATSCTransponder extends TTransponder {

    protected TATSCTransponder(TEnTunerType tunerType) {
        super(tunerType);
    }
}
