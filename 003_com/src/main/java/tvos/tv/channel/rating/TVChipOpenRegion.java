/*
 * Holds one parental-rating region: its id, version, text, index and the list of dimensions. The
 * constructor sets only the index and an empty list; getDimensions returns that same list object,
 * not a copy.
 */
package tvos.tv.channel.rating;

import java.util.ArrayList;
import java.util.List;

public class TVChipOpenRegion {
	protected int mVersion;
	protected int mRegionId;
	/**
	 * the index of this region
	 */
	protected int mRegionIndex;
	protected List<TVChipOpenDimension> mDimensionList;
	protected int mDimensionCount;
	protected String mText;
	protected TVChipOpenRegion(int index) {
		mRegionIndex = index;
		mDimensionList = new ArrayList<TVChipOpenDimension>();
	}
	/**
	 * @return the text of ratings region
	 */
	public String getText() {
		return mText;
	}
	public int getId() {
		return mRegionId;
	}
	public int getVersion() {
		return mVersion;
	}
	public List<TVChipOpenDimension> getDimensions() {
		return mDimensionList;
	}
	@Override
	public String toString() {
		return super.toString();
	}
}
