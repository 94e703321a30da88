package tvos.tv.mds;

/** A group of applications shown at a location, filled in by the chip. */
public class MdsAppGroupInfo {
    public String groupId;
    public String name;
}
