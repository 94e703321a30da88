package tvos.tv.mds;

/** An application package that the metadata service lists, filled in by the chip. */
public class MdsAppPackageInfo {
    public String packageName;
    public String name;
}
