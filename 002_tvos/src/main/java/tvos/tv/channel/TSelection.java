package tvos.tv.channel;

import com.ralsadex.tosapi.common.TvChannelApi;

import tvos.tv.TUtils;

/**
 * Selects a service: the chip tunes to it and plays it, after which it is the current channel.
 */
public class TSelection {
    private static final String TAG = "TSelection";

    TSelection() {
    }

    public boolean selectService(TVService service) {
        boolean ret = false;
        if (service != null) {
            ret = TvChannelApi.getInstance().selectProgram(service.getChannelId());
        }
        TUtils.logd(TAG, "selectService(" + service + ")=" + ret);
        return ret;
    }
}
