package com.tvos.common;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.tvos.common.exception.TvCommonException;
import com.tvos.common.vo.TvOsType;

/**
 * Stand-in for the vendor TV SDK's entry point: hands out its managers and switches the chip's input
 * source. The chip (TvPlayerApi) keeps the one current and saved source: the current source is
 * read from it, and a switch is sent to it as its source-switch message, so the chip reports it as
 * any switch.
 */
public class TvManager {
    /**
     * The chip's source of each EnumInputSource, in that enum's order; the chip stand-in maps a
     * saved source by it.
     */
    public static final EnTCLInputSource[] CHIP_SOURCES = {
        EnTCLInputSource.EN_TCL_VGA, EnTCLInputSource.EN_TCL_ATV, EnTCLInputSource.EN_TCL_DTV,
        EnTCLInputSource.EN_TCL_AV1, EnTCLInputSource.EN_TCL_AV2, EnTCLInputSource.EN_TCL_YPBPR,
        EnTCLInputSource.EN_TCL_YPBPR2, EnTCLInputSource.EN_TCL_YPBPR3, EnTCLInputSource.EN_TCL_HDMI1,
        EnTCLInputSource.EN_TCL_HDMI2, EnTCLInputSource.EN_TCL_HDMI3, EnTCLInputSource.EN_TCL_HDMI4,
        EnTCLInputSource.EN_TCL_DV, EnTCLInputSource.EN_TCL_DV2, EnTCLInputSource.EN_TCL_DV3,
        EnTCLInputSource.EN_TCL_DV4, EnTCLInputSource.EN_TCL_STORAGE, EnTCLInputSource.EN_TCL_STORAGE2,
        EnTCLInputSource.EN_TCL_KTV
    };

    private static final AudioManager sAudioManager = new AudioManager();
    private static final ChannelManager sChannelManager = new ChannelManager();
    private static final ThreeDimensionManager sThreeDimensionManager = new ThreeDimensionManager();

    public static AudioManager getAudioManager() {
        return sAudioManager;
    }

    public static ChannelManager getChannelManager() {
        return sChannelManager;
    }

    public static ThreeDimensionManager getThreeDimensionManager() {
        return sThreeDimensionManager;
    }

    /** The EnumInputSource of the chip's source code, null for one the SDK has none for. */
    private static TvOsType.EnumInputSource fromChip(int chipSource) {
        for (TvOsType.EnumInputSource source : TvOsType.EnumInputSource.values()) {
            if (CHIP_SOURCES[source.ordinal()].ordinal() == chipSource) {
                return source;
            }
        }
        return null;
    }

    public static synchronized TvOsType.EnumInputSource getCurrentInputSource() throws TvCommonException {
        int chipSource = TvPlayerApi.getInstance().getCurrentInputSource();
        TvOsType.EnumInputSource source = fromChip(chipSource);
        if (source == null) {
            throw new TvCommonException("no EnumInputSource for the chip's source " + chipSource);
        }
        return source;
    }

    /**
     * Switches the chip to the source; with save, it is also stored as the source to start with.
     * The two last flags are passed by the callers as false and change nothing here.
     */
    public static synchronized boolean setInputSource(TvOsType.EnumInputSource source, boolean save,
            boolean flag1, boolean flag2) throws TvCommonException {
        return TvPlayerApi.getInstance().sendMessage(EventNotify.SOURCE_SWITCH_EVENT,
                CHIP_SOURCES[source.ordinal()].ordinal(), save ? 1 : 0) == 0;
    }
}
