package tvos.tv.mds;

/** The on-demand item of a programme, filled in by the chip. */
public class MdsOndemandInfo {
    public String programId;
    public String title;
    /** Where the player finds the item. */
    public String url;
}
