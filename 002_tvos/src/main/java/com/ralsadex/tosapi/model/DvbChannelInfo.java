/*
 * Extends ChannelInfo with DVB service identifiers, stream PIDs, user flags and numbering, all as
 * public fields that callers read and write directly with no checks. Of its own flags, only
 * is_skip and is_deleted affect behaviour here, through getOptionMask. toString prints a subset of
 * the fields under a ChannelInfo label.
 */
package com.ralsadex.tosapi.model;

import com.ralsadex.tosapi.common.ChannelCommon;

public class DvbChannelInfo extends ChannelInfo {
    public int    networkId         = 0;
    public int    originalNetworkId = 0;
    public int    transportStreamId = 0;
    public int    serviceID         = 0;
    public int    audioPid          = 0;
    public int    videoPid          = 0;
    public int    muxInfoId         = 0;

    /*user info*/
    public int    channelDBPrimaryKey = 0;
    public int    serviceType       = 0;
    public int    deliveryType      = 0;
    public int    real_service_type = 0;
    /**
     * colorSystem and soundSystem have no initializer, but as Java int fields they still start at
     * 0.
     */
    public int    colorSystem;
    public int    soundSystem;
    public int satelliteId= 0;

    public boolean  is_ci_op           = false;
    public boolean  is_favor           = false;
    public boolean  is_lock            = false;
    public boolean  is_skip            = false;
    public boolean  is_deleted         = false;
    public boolean  is_scramble        = false;
    public boolean  is_numeric         = false;
    public boolean  is_hd              = false;
    public boolean  is_have_unlocked   = false;
    public boolean  is_subtitle_on     = false;
    public boolean  is_teletext_on     = false;

    public int lcn;
    public int simuLcn;
    public boolean is_app_visible;
    public String provideName;
    public int categoryMask;

    public int getMuxInfoId() {
        return muxInfoId;
    }

    /**
     * The skip and delete flags of the chip's record as ChannelCommon bits.
     */
    @Override
    public int getOptionMask() {
        // Each flag adds its bit independently: skip alone yields SB_VNET_SKIP, both set yield the
        // two bits ORed together, and neither yields 0.
        return (is_skip ? ChannelCommon.SB_VNET_SKIP : 0) | (is_deleted ? ChannelCommon.SB_VNET_DELETE : 0);
    }

    @Override
    public String toString() {
        // channelId, channelNumber, frequency and serviceName come from ChannelInfo. The PIDs,
        // network ids, numbering and several flags are left out.
        return "ChannelInfo[deliveryType="+deliveryType
                +",serviceType="+serviceType
                +",channelId="+channelId
                +",channelNumber="+channelNumber
                +",frequency="+frequency
                +",is_favor="+is_favor
                +",is_lock="+is_lock
                +",is_skip="+is_skip
                +",is_deleted="+is_deleted
                +",is_scramble="+is_scramble
                +",dbPrimaryKey="+channelDBPrimaryKey
                +",serviceName="+serviceName
                +"]";
    }
}
