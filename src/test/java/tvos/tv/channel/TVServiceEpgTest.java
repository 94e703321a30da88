/*
 * Tests how TVService and TvChannelApi answer EPG queries for one DVB-T channel from events put
 * into ShadowTvChannelApi. Before each test, setUp starts the host, fixes the clock at NOW and
 * adds three back-to-back events. News runs from ten minutes before NOW, Film starts twenty
 * minutes after NOW and lasts three hours, and Late show follows for an hour. The checks are
 * worked out from these times, and the last test checks the update message sent when another event
 * is added.
 */
package tvos.tv.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.Time;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvChannelApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.EventInfo;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.EpgEventInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tvos.tv.TManager;
import tvos.tv.TMessageListener;

/** EPG of a channel through TVService: present/following, schedule, descriptions, updates. */
@RunWith(RobolectricTestRunner.class)
public class TVServiceEpgTest {
    /**
     * Event times here are in milliseconds, so every duration is a count of minutes times this
     * value.
     */
    private static final long MINUTE = 60_000L;
    /** The chip's clock in these tests: 2024-05-17 20:00 UTC. */
    private static final long NOW = 1_715_976_000_000L;
    /**
     * Used for every description-type argument in these tests; no test varies it.
     */
    private static final EnTCLEpgDescriptionType SHORT = EnTCLEpgDescriptionType.EN_TCL_SHORT;
    private Context mContext;
    private int mChannelId;
    private TVService mService;
    /**
     * All event times are built from this value, which setUp sets to NOW before putting any event.
     */
    private long mNow;

    @Before
    public void setUp() {
        mContext = TvHost.start();
        mNow = NOW;
        // With the clock at NOW, News, which runs from ten minutes before to twenty after, counts
        // as the present event.
        SystemClock.setCurrentTimeMillis(mNow);
        // Adds a DVB-T channel and returns its id, which each event and each query below uses.
        mChannelId = ShadowTvChannelApi.addChannel(TEnTunerType.TUNER_DVBT.ordinal(), 1, 7, "Seven",
                522000, 701);
        // The service is fetched before any event exists, yet the events put next are found
        // through it, so it reads the chip's EPG when queried.
        mService = TManager.getInstance(mContext).getChannelManager().getService(mChannelId);
        put(11, mNow - 10 * MINUTE, 30 * MINUTE, "News", "Headlines", "Headlines, then the weather.");
        put(12, mNow + 20 * MINUTE, 180 * MINUTE, "Film", "A western", "A western in two parts.");
        put(13, mNow + 200 * MINUTE, 60 * MINUTE, "Late show", "Talk", "Guests talk.");
    }

    /**
     * Builds an event on the test channel and hands it to the chip with its extended text; fields
     * not set here keep their defaults.
     */
    private void put(int eventId, long start, long duration, String title, String shortText,
            String detail) {
        EventInfo e = new EventInfo();
        e.channelId = mChannelId;
        e.eventId = eventId;
        e.startTime = start;
        e.duration = duration;
        e.eventTitle = title;
        e.strShortDes = shortText;
        // The detail string is stored beside the event and is what getEventDescriptor and
        // getEventDetailDescriptorExt return, while strShortDes is what getEventShortDescriptor
        // returns.
        ShadowTvChannelApi.putEpgEvent(e, detail);
    }

    @Test
    public void presentAndFollowingEvent() {
        EpgEventInfo present = mService.getPFEvent(true, SHORT).epgEventInfo;
        assertEquals("News", present.name);
        assertEquals(mChannelId, present.channelIndex);
        // endTime is start plus duration in milliseconds: NOW minus 10 minutes plus 30 minutes
        // gives NOW plus 20 minutes.
        assertEquals(mNow + 20 * MINUTE, present.endTime);

        EpgEventInfo following = mService.getPFEvent(false, SHORT).epgEventInfo;
        // The following event is Film, which starts just as News ends.
        assertEquals(12, following.eventId);
        assertEquals(180 * MINUTE, following.durationTime);
    }

    @Test
    public void scheduleInATimeRangeWithCountAndDescriptions() {
        long start = mNow + 30 * MINUTE;
        long end = mNow + 240 * MINUTE;
        // Events that overlap the range count, not only those starting in it: Film runs from
        // NOW+20 to NOW+200 minutes, Late show from NOW+200 to NOW+260, and News, ending at
        // NOW+20, is left out.
        assertEquals(2, mService.getEventCount(start, end));
        assertEquals("Film", mService.getEventInfo(start, end, 10).get(0).name);

        Time during = new Time();
        during.set(mNow + 110 * MINUTE);
        // NOW+110 minutes falls inside Film, and its detail text is returned even though the short
        // type is asked for.
        assertEquals("A western in two parts.", mService.getEventDescriptor(during, SHORT));
        // The short text is found by channel id and event id alone, with no time involved.
        assertEquals("A western", TvChannelApi.getInstance().getEventShortDescriptor(mChannelId, 12));

        // a negative end time asks nothing of the chip
        assertEquals(0, mService.getEventCount(mNow, -1));
        assertTrue(mService.getEventInfo(mNow, -1, 10).isEmpty());
    }

    @Test
    public void extendedAndAribQueriesAnswerFromTheSameEvents() {
        TvChannelApi api = TvChannelApi.getInstance();
        assertEquals("Film", api.getPresentFollowingEventInfoEx(mChannelId, false, SHORT.ordinal(),
                false).epgEventInfo.name);
        // an end of 0 asks from now on
        assertEquals(11, api.getEventInfoEx(mChannelId, 0, 0, 2, false).get(0).eventId);
        // The extended query gives the same detail text for Film that getEventDescriptor gave.
        assertEquals("A western in two parts.", api.getEventDetailDescriptorExt(mChannelId, 12, true));

        assertEquals(2, api.getAribPresentFollowingEventInfo(mChannelId).size());
        // Channel id 99 was never added; within the range Film comes first, so index 1 holds Late
        // show, whose short text is Talk.
        List<EpgEventInfo> arib = api.getAribEventInfo(new int[] {mChannelId, 99}, 2,
                mNow + 30 * MINUTE, mNow + 240 * MINUTE, 10);
        assertEquals(mChannelId, arib.get(1).channelIndex);
        assertEquals("Talk", arib.get(1).strShortDes);
    }

    @Test
    public void eventsOfAGenreLeadBackToTheirChannel() {
        // Network and stream ids are set on this channel before its event is put, and the event's
        // triplet later leads back to it.
        int eight = ShadowTvChannelApi.addChannel(TEnTunerType.TUNER_DVBT.ordinal(), 1, 8, "Eight",
                530000, 801);
        ShadowTvChannelApi.channel(eight).originalNetworkId = 8470;
        ShadowTvChannelApi.channel(eight).transportStreamId = 4101;
        EventInfo e = new EventInfo();
        e.channelId = eight;
        e.eventId = 21;
        e.startTime = mNow;
        e.duration = 60 * MINUTE;
        e.eventTitle = "Match";
        // This is the only event given genre 4, so the genre filter below finds just this one.
        e.genre = 4;
        ShadowTvChannelApi.putEpgEvent(e, "");
        TvChannelApi api = TvChannelApi.getInstance();
        long end = mNow + 120 * MINUTE;

        // No channel is passed, only a time range and a genre, so the filter looks across
        // channels.
        assertEquals(1, api.getFilterEventCount(mNow, end, 4));
        EpgEventInfo match = api.getFilterEventInfo(mNow, end, 10, 4).get(0);
        assertEquals("Match", match.name);
        int[] triplet = match.tripletInfo;
        // The triplet read from the event maps back to channel Eight's id.
        assertEquals(eight, api.getChannelIdByTriplet(triplet[0], triplet[1], triplet[2]));
        assertEquals(4, api.getEpgEventProperty(eight, 21).genre);
    }

    @Test
    public void epgUpdateReachesTheApp() {
        List<Message> received = new ArrayList<>();
        // The listener is added after setUp has put its three events, so only the event put below
        // is counted.
        TManager.getInstance(mContext).addListener(0, new TMessageListener() {
            @Override
            public void onMessage(int type, Message msg) {
                // Message.obtain(msg) makes a copy, so the checks read the fields as they were
                // when delivered.
                received.add(Message.obtain(msg));
            }
        });
        put(14, mNow + 260 * MINUTE, 30 * MINUTE, "Weather", "Weather", "The weather.");

        assertEquals(1, received.size());
        assertEquals(EnTCLCallBackTvStatusMsg.EN_TCL_DTV_EPG_UPDATE.ordinal(), received.get(0).what);
        // The update names the channel of the new event under programIndex.
        assertEquals(mChannelId, received.get(0).getData().getInt("programIndex"));
    }
}
