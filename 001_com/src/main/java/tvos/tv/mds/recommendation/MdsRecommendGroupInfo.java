package tvos.tv.mds.recommendation;

/** A group of recommendations, filled in by the chip. */
public class MdsRecommendGroupInfo {
    public String groupId;
    public String name;
}
