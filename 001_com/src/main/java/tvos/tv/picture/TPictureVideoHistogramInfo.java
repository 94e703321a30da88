package tvos.tv.picture;

/**
 * A video histogram: the chip's array (size entries, then the real count) and the real count.
 */
public class TPictureVideoHistogramInfo {
    public int[] aplarray;
    public int realsize;
}
