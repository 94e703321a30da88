package tvos.tv.channel.rating;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.impl.TVChipOpenRegionInner;

/**
 * Holds one rating dimension of a region. The level list starts empty, and this class never adds
 * to it.
 */
public class TVChipOpenDimension {
	protected TVChipOpenRegionInner mRegion;
	protected List<TVChipOpenLevel> mLevelList;
	/**
	 * the index in the parent region's dimension array
	 */
	protected int mDimensionIndex;
	protected int mLevelCount;
	/**
	 * the text of parental rating
	 */
	protected String mText;
	protected boolean mGrad;
	protected TVChipOpenDimension(TVChipOpenRegionInner region, int index) {
		mRegion = region;
		mDimensionIndex = index;
		mLevelList = new ArrayList<TVChipOpenLevel>();
	}
	/**
	 * @return the text of parental rating
	 */
	public String getText() {
		return mText;
	}
	public boolean isGrad() {
		return mGrad;
	}
	public void setGrad(boolean grad) {
		this.mGrad = grad;
	}
	/**
	 * @return the list of rating levels the user can set to
	 */
	public List<TVChipOpenLevel> getLevels() {
		// Returns the live list, not a copy, so changes made through it are seen by every holder
		// of this dimension.
		return mLevelList;
	}
	public TVChipOpenRegion getRegion() {
		return mRegion;
	}
	@Override
	public String toString() {
		return super.toString();
	}
}
