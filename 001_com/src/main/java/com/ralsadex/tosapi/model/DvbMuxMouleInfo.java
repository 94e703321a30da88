package com.ralsadex.tosapi.model;

/** Multiplex record of the chip's channel database (TvChannelApi.getDvbMuxInfo), filled by the chip by field name. */
public class DvbMuxMouleInfo extends DvbMuxInfo {
}
