package com.ralsadex.tvmanager.vo;

/** Multiplex (transport stream) information of the current channel, as the apps get it. */
public class DvbMuxInfo {
    public int freq;
    public int mod;
    public int symRate;
    public String networkName;
    public int networkId;
    public int originalNetworkId;
    public int transportStreamId;
    public int bandWidth;
    public int antennaType;
}
