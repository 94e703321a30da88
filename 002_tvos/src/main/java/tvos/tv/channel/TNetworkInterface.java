/*
 * getId returns 0 for every TVService, null included.
 */
package tvos.tv.channel;

public class TNetworkInterface {
    private static final String TAG = "TNetworkInterface";

    protected TNetworkInterface() {
    }

    public int getId(TVService service) {
        return 0;
    }
}
