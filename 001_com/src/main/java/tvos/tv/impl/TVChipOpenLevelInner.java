package tvos.tv.impl;

import com.ralsadex.tosapi.common.TvChannelApi;

import tvos.tv.channel.rating.TVChipOpenLevel;

/**
 * A level of an open V-chip dimension, created and filled by the chip (TvChannelApi).
 */
public class TVChipOpenLevelInner extends TVChipOpenLevel {
    public int getIndex() {
        return mLevelIndex;
    }

    /**
     * Blocks or unblocks the level on the chip; the dimension's levels take the states it returns.
     */
    @Override
    public void setBlock(boolean isBlock) {
        mBlock = isBlock;
        TvChannelApi.getInstance().updateLevelBlockStatus(this);
    }

    /**
     * Stores the block state the chip reports, without asking the chip again.
     */
    public void setBlockWithNoUpdate(boolean block) {
        mBlock = block;
    }
}
