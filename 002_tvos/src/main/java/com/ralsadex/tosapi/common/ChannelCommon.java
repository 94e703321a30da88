package com.ralsadex.tosapi.common;

/** Channel constants: the ATV service type code and the bits of ChannelInfo.getOptionMask(). */
public class ChannelCommon {
    public static final int SERVICE_TYPE_ATV = 0;

    public static final int SB_VNET_SKIP = 0x01;
    public static final int SB_VNET_DELETE = 0x02;
    public static final int SB_VNET_HIDE = 0x04;
}
