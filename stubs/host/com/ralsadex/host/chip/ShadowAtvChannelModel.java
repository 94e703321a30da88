package com.ralsadex.host.chip;

import com.ralsadex.tosapi.atv.AtvChannelModel;
import com.ralsadex.tosapi.model.DvbChannelInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the TV chip's ATV programme store behind AtvChannelModel: saves the tuned ATV
 * frequency (the current ATV channel's) into the channel table of ShadowTvChannelApi.
 */
@Implements(value = AtvChannelModel.class, isInAndroidSdk = false)
public class ShadowAtvChannelModel {

    @Implementation
    protected int saveAtvProgram_native(int programNumber) {
        DvbChannelInfo current = ShadowTvChannelApi.channel(ShadowTvChannelApi.getCurrentChannelId());
        if (current == null || current.serviceType != 0) {
            return -1;
        }
        ShadowTvChannelApi.addChannel(current.deliveryType, 0, programNumber, "",
                current.frequency, 0);
        return programNumber;
    }
}
