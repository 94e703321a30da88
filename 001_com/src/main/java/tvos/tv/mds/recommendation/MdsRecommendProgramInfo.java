package tvos.tv.mds.recommendation;

/** A recommended programme, filled in by the chip. */
public class MdsRecommendProgramInfo {
    public String programId;
    public String title;
}
