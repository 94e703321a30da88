package tvos.tv.mds;

/** A programme of a service's schedule, filled in by the chip. Times are epoch seconds. */
public class MdsProgramInfo {
    public String programId;
    public String title;
    public long startTime;
    public long endTime;
}
