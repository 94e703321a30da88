package tvos.tv.channel;

/** A DVB-S service; it also carries the id of its satellite. */
public class TVSatelliteService extends TVService {
    private static final String TAG = "TVSatelliteService";

    protected int mSatelliteId;

    protected TVSatelliteService() {
    }
}
