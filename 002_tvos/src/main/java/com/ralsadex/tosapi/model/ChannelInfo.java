package com.ralsadex.tosapi.model;

/**
 * A channel of a channel list: number, id, name, frequency and its attribute bits
 * (ChannelCommon.SB_VNET_*). A plain ChannelInfo is an empty channel with no attributes.
 */
public class ChannelInfo {
    public int    channelNumber     = 0;
    public int    channelId         = 0;
    public String serviceName       = "";
    public int    frequency         = 0;

    public int getChannelNumber() {
        return channelNumber;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getOptionMask() {
        return 0;
    }
}
