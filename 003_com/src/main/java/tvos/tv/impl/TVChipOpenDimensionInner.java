/*
 * Exposes a dimension's position in its parent region's dimension array, which the base class
 * keeps protected, and passes construction straight to it.
 */
package tvos.tv.impl;

import tvos.tv.channel.rating.TVChipOpenDimension;

/**
 * @see TVChipOpenRegionInner
 */
public class TVChipOpenDimensionInner extends TVChipOpenDimension {
    public TVChipOpenDimensionInner(TVChipOpenRegionInner region, int index) {
        super(region, index);
    }

    public int getIndex() {
        return this.mDimensionIndex;
    }
}
