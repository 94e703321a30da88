/*
 * Checks TChannelManagerInner.getEvents, which finds a service's events by network id, stream id
 * and a third key in the EPG data put into ShadowTvChannelApi. The test adds a channel with three
 * 30-minute events and sets its network and stream ids. It then reads the full schedule and the
 * present/following pair, and checks that an unknown key gives an empty list.
 */
package tvos.tv.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvChannelApi;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.EventInfo;
import com.ralsadex.tvmanager.vo.EpgEventInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tvos.tv.TManager;
import tvos.tv.channel.TEnTunerType;

/** EPG read from the database the chip's middleware writes. */
@RunWith(RobolectricTestRunner.class)
public class TChannelManagerInnerEpgTest {
    private static final long MINUTE = 60_000L;

    /**
     * Each event lasts 30 minutes, and its short text is its title followed by a colon and a
     * space, which the description checks depend on.
     */
    private static void put(int channelId, int eventId, long start, String title, int rate,
            String detail) {
        EventInfo e = new EventInfo();
        e.channelId = channelId;
        e.eventId = eventId;
        e.startTime = start;
        e.duration = 30 * MINUTE;
        e.eventTitle = title;
        e.strShortDes = title + ": ";
        e.parental_rate = rate;
        ShadowTvChannelApi.putEpgEvent(e, detail);
    }

    @Test
    public void eventsOfAServiceFromTheEpgDatabase() {
        Context context = TvHost.start();
        long now = 1_715_976_000_000L;
        SystemClock.setCurrentTimeMillis(now);
        // The last argument, 301, is the value getEvents later matches as its third key.
        int channelId = ShadowTvChannelApi.addChannel(TEnTunerType.TUNER_DVBT.ordinal(), 1, 3,
                "Three", 498000, 301);
        DvbChannelInfo channel = ShadowTvChannelApi.channel(channelId);
        channel.originalNetworkId = 8468;
        channel.transportStreamId = 4100;
        put(channelId, 31, now - 5 * MINUTE, "Quiz", 0, "in detail");
        put(channelId, 32, now + 25 * MINUTE, "Drama", 12, "in detail");
        put(channelId, 33, now + 55 * MINUTE, "Sport", 0, null);
        TChannelManagerInner inner =
                (TChannelManagerInner) TManager.getInstance(context).getChannelManager();

        // false gives all three events; true, below, gives only two.
        ArrayList<EpgEventInfo> schedule = inner.getEvents(8468, 4100, 301, false, 0);
        assertEquals(3, schedule.size());
        EpgEventInfo drama = schedule.get(1);
        assertEquals("Drama", drama.name);
        // The description is the short text with the extended text appended.
        assertEquals("Drama: in detail", drama.description);
        // Times here are in seconds: a 30-minute event spans 1800, while the EventInfo held
        // milliseconds.
        assertEquals(1800, drama.endTime - drama.startTime);
        assertEquals(12, drama.parental_rate);
        // an event without an extended description shows its short one alone
        assertEquals("Sport: ", schedule.get(2).description);

        ArrayList<EpgEventInfo> pf = inner.getEvents(8468, 4100, 301, true, 0);
        assertEquals(2, pf.size());
        // Quiz started five minutes before now, is still running, and comes first.
        assertEquals("Quiz", pf.get(0).name);

        // 302 matches no channel, so the result is an empty list rather than null.
        assertTrue(inner.getEvents(8468, 4100, 302, false, 0).isEmpty());
    }
}
