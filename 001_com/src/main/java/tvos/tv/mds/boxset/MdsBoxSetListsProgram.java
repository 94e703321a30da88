package tvos.tv.mds.boxset;

/** A box set of a category, filled in by the chip. */
public class MdsBoxSetListsProgram {
    public String programId;
    public String title;
}
