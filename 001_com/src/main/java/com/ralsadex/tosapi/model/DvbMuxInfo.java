/*
 * A read-only holder with no setters, so its values come only from the native fill. That fill
 * matches fields by name, so renaming or retyping a field stops the chip from setting it, and the
 * field then keeps its default of 0 or null. DvbMuxMouleInfo extends it without adding fields.
 */
package com.ralsadex.tosapi.model;

/** Multiplex record of the chip's channel database (TvChannelApi.getDvbMuxInfo), filled by the chip by field name. */
public class DvbMuxInfo {
    private int frequency;
    private int mod;
    private int symRate;
    private String networkName;
    private int networkId;
    private int originalNetworkId;
    private int transportStreamId;
    private int bandWidth;
    private int antennaType;

    public int getFrequency() {
        return frequency;
    }

    public int getMod() {
        return mod;
    }

    public int getSymRate() {
        return symRate;
    }

    public String getNetworkName() {
        return networkName;
    }

    public int getNetworkId() {
        return networkId;
    }

    public int getOriginalNetworkId() {
        return originalNetworkId;
    }

    public int getTransportStreamId() {
        return transportStreamId;
    }

    public int getBandWidth() {
        return bandWidth;
    }

    public int getAntennaType() {
        return antennaType;
    }
}
