/*
 * A transponder fixed to the ISDB tuner type; toString keeps the base text.
 */
package tvos.tv.channel;

public class TISDBTransponder extends TTransponder {

    protected TISDBTransponder() {
        super(TEnTunerType.TUNER_ISDB);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
