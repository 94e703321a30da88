package tvos.tv.mds.boxset;

/** A programme of a box set, filled in by the chip. */
public class MdsBoxSetContentProgram {
    public String programId;
    public String title;
}
