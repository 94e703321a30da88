package tvos.tv.mds;

/** A TV service (channel) that the metadata service describes, filled in by the chip. */
public class MdsServiceInfo {
    public String name;
    /** URL of the channel logo. */
    public String logo;
}
