package tvos.tv.impl;

import tvos.tv.channel.rating.TVChipOpenLevel;

/**
 * A level of an open V-chip dimension, created and filled by the chip (TvChannelApi).
 */
public class TVChipOpenLevelInner extends TVChipOpenLevel {
    public int getIndex() {
        return mLevelIndex;
    }

    /**
     * Stores the block state the chip reports, without asking the chip again.
     */
    public void setBlockWithNoUpdate(boolean block) {
        mBlock = block;
    }
}
