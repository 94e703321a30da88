package com.ralsadex.tvmanager.vo;

/**
 * Channel list type; the ordinal goes to the chip: 0 all, 1 digital, 2 analogue, 3 radio, 4 free,
 * 5 favourite (003 TvChannelApi getChannelListType comment). ALL_COMPLETE is the last valid value.
 */
public enum EnTCLChanelListType {
    EN_CHANNEL_ALL,
    EN_CHANNEL_DIGINAL,
    EN_CHANNEL_ANALOGUE,
    EN_CHANNEL_RADIO,
    EN_CHANNEL_FREE,
    EN_CHANNEL_FAVORITES,
    EN_CHANNEL_ALL_COMPLETE
}
