package tvos.tv.mds.boxset;

/** A box set category, filled in by the chip. */
public class MdsBoxSetCategoriesGroupInfo {
    public String categoryId;
    public String name;
}
