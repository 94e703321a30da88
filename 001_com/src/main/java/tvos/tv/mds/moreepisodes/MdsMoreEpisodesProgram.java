package tvos.tv.mds.moreepisodes;

/** One more episode of a programme, filled in by the chip. */
public class MdsMoreEpisodesProgram {
    public String programId;
    public String title;
}
