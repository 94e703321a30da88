/*
 * Plain public data holder: a 4096-element int array plus four int counters, all starting at zero.
 */
package tvos.tv.picture;

public class TPicturePanel {
	public int[] aplarray = new int[4096];
	public int row = 0;
	public int col = 0;
	public int localdimmingrow = 0;
	public int localdimmingcow = 0;
}
