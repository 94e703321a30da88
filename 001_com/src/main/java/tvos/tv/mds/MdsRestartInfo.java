package tvos.tv.mds;

/** How a programme on air can be watched again from its start, filled in by the chip. */
public class MdsRestartInfo {
    public String programId;
    public String url;
}
