package tvos.tv.mds;

/** An application that the metadata service offers, filled in by the chip. */
public class MdsApplicationInfo {
    /** The Android package name of the application. */
    public String appId;
    public String name;
}
