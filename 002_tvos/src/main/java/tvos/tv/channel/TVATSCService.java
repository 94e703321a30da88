/*
 * Channel object that TVService's converters build for ATSC rows. Beyond the inherited fields it
 * only adds a query for open chip regions, read from the channel API singleton. Its constructor
 * runs the base constructor, which looks up the manager.
 */
package tvos.tv.channel;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;

import java.util.List;

import tvos.tv.channel.rating.TVChipOpenRegion;
import tvos.tv.impl.TManagerInner;

public class TVATSCService extends TVService{
	private static final String TAG = "TVATSCService";

    protected TVATSCService() {
    }
    private TvChannelApi mTvChannelApi = TvChannelApi.getInstance();
    private ITvChannelProxy mIChannelProxy;
    private TManagerInner mTManager;
    
    /*
     * get open chip region
     */
    public List<TVChipOpenRegion> getOpenChipRegions(){
        return mTvChannelApi.getOpenChipRegions();
    }

    
    @Override
    public String toString() {
        return super.toString();
    }
}
