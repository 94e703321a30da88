package tvos.tv.channel.rating;

import tvos.tv.impl.TVChipOpenDimensionInner;

public class TVChipOpenLevel {
	protected int mLevelIndex;
	protected TVChipOpenDimensionInner mDimension;
	protected String mText;
	protected String mAbbrationText;
	/**
	 * if the value is true, the player should block the program which this
	 * level represents
	 */
	protected boolean mBlock;
	/**
	 * A new level starts unblocked at index 0 with no parent, so getDimension returns null until
	 * mDimension is assigned.
	 */
	protected TVChipOpenLevel() {
		mBlock = false;
		mLevelIndex = 0;
		mDimension = null;
	}
	public String getText() {
		return mText;
	}
	public String getAbbration() {
		return mAbbrationText;
	}
	/**
	 * @param isBlock
	 *            the value passed from UI, set by user.
	 */
	public void setBlock(boolean isBlock) {
		mBlock = isBlock;
	}
	/**
	 * @return true, which represents players should execute a block action, eg.
	 *         video and audio mute, shows warning dialog,<br>
	 *         false, which represents player can continue to play.
	 */
	public boolean isBlock() {
		return mBlock;
	}
	public TVChipOpenDimension getDimension() {
		// The field is typed as the inner subclass, so only a TVChipOpenDimensionInner can be a
		// level's parent.
		return mDimension;
	}
	@Override
	public String toString() {
		return super.toString();
	}
}
