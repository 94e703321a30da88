package tvos.tv.mds;

/** Details of a programme, filled in by the chip. */
public class MdsDetailInfo {
    public String programId;
    public String title;
    public String genre;
}
