package tvos.tv.impl;

import tvos.tv.channel.rating.TVChipOpenDimension;
import tvos.tv.channel.rating.TVChipOpenRegion;

/**
 * A region of the open V-chip as TvChannelApi builds it: the chip fills id, version, text and the
 * dimension count, then the dimensions are added one by one.
 */
public class TVChipOpenRegionInner extends TVChipOpenRegion {
    public TVChipOpenRegionInner(int index) {
        super(index);
    }

    public int getIndex() {
        return mRegionIndex;
    }

    public int getDimensionCount() {
        return mDimensionCount;
    }

    public void addDimension(TVChipOpenDimension dimension) {
        mDimensionList.add(dimension);
    }
}
