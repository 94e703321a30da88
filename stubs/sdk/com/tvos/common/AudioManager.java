package com.tvos.common;

import com.tvos.common.exception.TvCommonException;

import java.util.EnumSet;

/** Stand-in for the vendor TV SDK's audio manager: keeps which mutes are on. */
public class AudioManager {

    public enum EnumMuteType {
        E_MOMENT
    }

    private final EnumSet<EnumMuteType> mMuted = EnumSet.noneOf(EnumMuteType.class);

    AudioManager() {
    }

    public synchronized boolean enableMute(EnumMuteType type) throws TvCommonException {
        mMuted.add(type);
        return true;
    }

    public synchronized boolean disableMute(EnumMuteType type) throws TvCommonException {
        mMuted.remove(type);
        return true;
    }
}
