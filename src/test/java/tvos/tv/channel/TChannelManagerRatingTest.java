package tvos.tv.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvChannelApi;
import com.ralsadex.tosapi.atv.TvLockApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.EventInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tvos.tv.TManager;
import tvos.tv.channel.rating.TContentRating;
import tvos.tv.channel.rating.TCurrentRatingInfo;
import tvos.tv.channel.rating.TEpgRatingInfo;
import tvos.tv.channel.rating.TVChipOpenDimension;
import tvos.tv.channel.rating.TVChipOpenLevel;
import tvos.tv.channel.rating.TVChipOpenRegion;
import tvos.tv.impl.TVChipOpenLevelInner;

/** Parental ratings, the open V-chip and programme ratings through TChannelManager. */
@RunWith(RobolectricTestRunner.class)
public class TChannelManagerRatingTest {
    private Context mContext;
    private TChannelManager mManager;

    @Before
    public void setUp() {
        mContext = TvHost.start();
        mManager = TManager.getInstance(mContext).getChannelManager();
    }

    private static TContentRating rating(String system, String main, String... subs) {
        return TContentRating.createRating("tvos.tv", system, main, Arrays.asList(subs));
    }

    private List<String> blocked() {
        List<String> names = new ArrayList<>();
        for (TContentRating r : mManager.getBlockedRatings()) {
            names.add(r.getRatingSystem() + ":" + r.getMainRating()
                    + (r.getSubRatings() == null ? "" : r.getSubRatings()));
        }
        return names;
    }

    @Test
    public void blockAndUnblockRatingsOfEachSystem() {
        List<TContentRating> ratings = Arrays.asList(rating("US_TV", "US_TV_PG", "US_TV_V"),
                rating("US_MV", "US_MV_R"), rating("CA_TV_EN", "CA_TV_EN_14"),
                rating("CA_TV_FR", "CA_TV_FR_16"), rating("DVB", "DVB_12"));
        for (TContentRating r : ratings) {
            mManager.addBlockedRating(r);
        }
        for (TContentRating r : ratings.subList(0, 4)) {
            assertTrue(mManager.isRatingBlocked(r));
        }
        assertFalse(mManager.isRatingBlocked(rating("US_TV", "US_TV_PG", "US_TV_L")));
        assertEquals(Arrays.asList("US_TV:US_TV_PG[US_TV_V]", "US_MV:US_MV_R",
                "CA_TV_EN:CA_TV_EN_14", "CA_TV_FR:CA_TV_FR_16", "DVB:DVB_12"), blocked());
        assertEquals(9, TvLockApi.getInstance().getParentalControlRating());

        for (TContentRating r : ratings) {
            mManager.removeBlockedRating(r);
        }
        assertTrue(blocked().isEmpty());
    }

    @Test
    public void ratingWithoutLevelIsIgnored() {
        mManager.addBlockedRating(TContentRating.createRating("tvos.tv", "US_MV", null, null));
        assertTrue(blocked().isEmpty());
    }

    @Test
    public void openVchipRegionsAndLevelBlocking() {
        int region = ShadowTvChannelApi.addOpenChipRegion(5, 2, "US region 5");
        ShadowTvChannelApi.addOpenChipDimension(region, "Humor", true,
                new String[] {"H1", "H2", "H3"}, new String[] {"Mild", "Some", "Strong"});
        ShadowTvChannelApi.addOpenChipDimension(region, "Language", false,
                new String[] {"L"}, new String[] {"Language"});
        int channelId = ShadowTvChannelApi.addChannel(TEnTunerType.TUNER_ATSC.ordinal(), 1, 5,
                "Five", 473000, 3);
        TVATSCService service = (TVATSCService) mManager.getService(channelId);

        List<TVChipOpenRegion> regions = service.getOpenChipRegions();
        assertEquals(1, regions.size());
        assertEquals("US region 5", regions.get(0).getText());
        assertEquals(2, regions.get(0).getVersion());
        List<TVChipOpenDimension> dimensions = regions.get(0).getDimensions();
        assertEquals(2, dimensions.size());
        assertEquals("Humor", dimensions.get(0).getText());
        assertEquals("H2", dimensions.get(0).getLevels().get(1).getAbbration());

        TVChipOpenLevelInner some = (TVChipOpenLevelInner) dimensions.get(0).getLevels().get(1);
        // blocking a level on the chip blocks the stricter levels of a graduated dimension
        some.setBlock(true);
        List<TVChipOpenLevel> levels = dimensions.get(0).getLevels();
        assertFalse(levels.get(0).isBlock());
        assertTrue(levels.get(2).isBlock());
        assertTrue(service.getOpenChipRegions().get(0).getDimensions().get(0).getLevels().get(2)
                .isBlock());
    }

    @Test
    public void currentProgrammeAndEpgEventRatings() {
        int channelId = ShadowTvChannelApi.addChannel(TEnTunerType.TUNER_DVBT.ordinal(), 1, 4,
                "Four", 530000, 401);
        long now = 1_715_976_000_000L;
        SystemClock.setCurrentTimeMillis(now);
        for (int i = 0; i < 2; i++) {
            EventInfo e = new EventInfo();
            e.channelId = channelId;
            e.eventId = 41 + i;
            e.startTime = now - 600_000L + i * 3_600_000L;
            e.duration = 3_600_000L;
            e.eventTitle = "Event " + i;
            e.parental_rate = i == 0 ? 9 : 0;
            ShadowTvChannelApi.putEpgEvent(e, "");
        }
        assertTrue(TvChannelApi.getInstance().selectProgram(channelId));

        TCurrentRatingInfo current = TvChannelApi.getInstance().getCurrentRatingInfo();
        assertEquals("DVB", current.ratingSystem);
        assertEquals("DVB_12", current.mainRating);
        TEpgRatingInfo present = TvChannelApi.getInstance().getEpgRatingInfo(channelId, 41);
        assertEquals("DVB_12", present.mainRating);
        assertNull(TvChannelApi.getInstance().getEpgRatingInfo(channelId, 42));
    }
}
