package tvos.tv.mds.search;

/** An on-demand item found by a search, filled in by the chip. */
public class MdsSearchOndemandInfo {
    public String programId;
    public String title;
}
