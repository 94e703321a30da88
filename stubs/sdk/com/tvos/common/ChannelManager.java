package com.tvos.common;

import com.tvos.common.exception.TvCommonException;

/** Stand-in for the vendor TV SDK's channel manager: keeps which kind of service plays. */
public class ChannelManager {

    public enum EnumFirstServiceInputType {
        E_FIRST_SERVICE_ATV,
        E_FIRST_SERVICE_DTV
    }

    public enum EnumFirstServiceType {
        E_DEFAULT
    }

    private EnumFirstServiceInputType mServiceInputType;

    ChannelManager() {
    }

    /** Changes to the first service of the given kind. */
    public synchronized boolean changeToFirstService(EnumFirstServiceInputType inputType,
            EnumFirstServiceType type) throws TvCommonException {
        mServiceInputType = inputType;
        return true;
    }
}
