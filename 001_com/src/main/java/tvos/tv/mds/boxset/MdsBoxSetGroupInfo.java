package tvos.tv.mds.boxset;

/** A box set category or a box set, with the number of results it holds, filled in by the chip. */
public class MdsBoxSetGroupInfo {
    public String id;
    public String title;
    public int count;
}
