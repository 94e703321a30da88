package tvos.tv.mds.moreepisodes;

/** The series that the more episodes of a programme belong to, filled in by the chip. */
public class MdsMoreEpisodesGroupInfo {
    public String title;
    public int count;
}
