/*
 * Tests parental rating blocks and open V-chip levels through the channel manager that TManager
 * gives after the host starts. Ratings are built with the helper, added and removed as blocks, and
 * read back both one at a time and as a formatted list. The last test builds an ATSC channel with
 * an open V-chip region on the shadow channel chip and blocks one of its levels.
 */
package tvos.tv.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvChannelApi;
import com.ralsadex.tosapi.atv.TvLockApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tvos.tv.TManager;
import tvos.tv.channel.rating.TContentRating;
import tvos.tv.channel.rating.TVChipOpenLevel;

/** Parental ratings and the open V-chip through TChannelManager. */
@RunWith(RobolectricTestRunner.class)
public class TChannelManagerRatingTest {
    private TChannelManager mManager;

    @Before
    public void setUp() {
        mManager = TManager.getInstance(TvHost.start()).getChannelManager();
    }

    /**
     * Builds a rating in the tvos.tv domain; the sub-ratings become a list, which is empty when
     * none are given.
     */
    private static TContentRating rating(String system, String main, String... subs) {
        return TContentRating.createRating("tvos.tv", system, main, Arrays.asList(subs));
    }

    /**
     * Formats each blocked rating as system:main followed by its sub-rating list as List.toString
     * prints it, for example US_TV:US_TV_PG[US_TV_V]; a null sub-rating list adds nothing.
     */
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
        // Only the first four are checked one at a time; the DVB block shows up in the list below.
        for (TContentRating r : ratings.subList(0, 4)) {
            assertTrue(mManager.isRatingBlocked(r));
        }
        // A block is bound to its sub-ratings: the same main rating with another sub-rating is not
        // blocked.
        assertFalse(mManager.isRatingBlocked(rating("US_TV", "US_TV_PG", "US_TV_L")));
        assertEquals(Arrays.asList("US_TV:US_TV_PG[US_TV_V]", "US_MV:US_MV_R",
                "CA_TV_EN:CA_TV_EN_14", "CA_TV_FR:CA_TV_FR_16", "DVB:DVB_12"), blocked());
        // The blocks reach the lock API, whose parental control rating then reads 9.
        assertEquals(9, TvLockApi.getInstance().getParentalControlRating());

        for (TContentRating r : ratings) {
            mManager.removeBlockedRating(r);
        }
        assertTrue(blocked().isEmpty());
        // nor is a level that the chip has no number for
        assertFalse(mManager.isRatingBlocked(rating("US_MV", "US_MV_X")));
        assertFalse(mManager.isRatingBlocked(rating("US_TV", "US_TV_NONE")));
    }

    @Test
    public void ratingWithoutLevelIsIgnored() {
        // A block with no main rating is dropped and not stored.
        mManager.addBlockedRating(TContentRating.createRating("tvos.tv", "US_MV", null, null));
        assertTrue(blocked().isEmpty());
    }

    @Test
    public void blockingAnOpenVchipLevelTakesTheLevelStatesOfTheChip() {
        int region = ShadowTvChannelApi.addOpenChipRegion(5, 2, "Region five");
        // A dimension of three named levels, marked true, which the test below shows to be
        // graduated.
        ShadowTvChannelApi.addOpenChipDimension(region, "Humor", true,
                new String[] {"H1", "H2", "H3"}, new String[] {"Mild", "Some", "Strong"});
        int channelId = ShadowTvChannelApi.addChannel(TEnTunerType.TUNER_ATSC.ordinal(), 1, 5,
                "Five", 473000, 3);
        // The ATSC tuner type makes this channel's service an ATSC service, which carries the open
        // V-chip regions.
        TVATSCService service = (TVATSCService) mManager.getService(channelId);
        List<TVChipOpenLevel> levels = service.getOpenChipRegions().get(0).getDimensions().get(0)
                .getLevels();

        // blocking a level on the chip blocks the stricter levels of a graduated dimension
        levels.get(1).setBlock(true);
        assertFalse(levels.get(0).isBlock());
        assertTrue(levels.get(2).isBlock());
    }
}
