/*
 * Tests TMdsManager against ShadowMdsApi for services and their programme schedules, programme
 * details, restart links, images, applications by location, and the search and box-set requests
 * that answer later. In each test, data is put into the chip first and then read back through the
 * manager. For the requests, a Handler registered with TManagerInner records each message's what,
 * arg1 and arg2. The main looper is then idled so that the posted messages run before the checks.
 */
package tvos.tv.mds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowMdsApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tvos.tv.TManager;
import tvos.tv.impl.TManagerInner;
import tvos.tv.mds.TMdsManager.MdsNotify;
import tvos.tv.mds.boxset.MdsBoxSetCategoriesGroupInfo;

@RunWith(RobolectricTestRunner.class)
public class TMdsManagerTest {
    /**
     * Passed as the second argument of both putImage and getImage; the lookup only needs the two
     * to match.
     */
    private static final int HD = 2;
    private Context mContext;
    private TMdsManager mMds;

    @Before
    public void setUp() {
        mContext = TvHost.start();
        mMds = TMdsManager.getInstance(mContext);
    }

    /**
     * Builds a programme with an id, a title and times, which in the schedule test are in seconds,
     * like its clock value.
     */
    private static MdsProgramInfo programme(String id, String title, long start, long end) {
        MdsProgramInfo p = new MdsProgramInfo();
        p.programId = id;
        p.title = title;
        p.startTime = start;
        p.endTime = end;
        return p;
    }

    /**
     * Reads the public field programId by reflection, so lists of programme infos and on-demand
     * infos alike reduce to their ids; an info without that field fails the test with an
     * AssertionError.
     */
    private static List<String> ids(List<?> infos) {
        List<String> ids = new ArrayList<>();
        for (Object info : infos) {
            try {
                ids.add((String) info.getClass().getField("programId").get(info));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return ids;
    }

    private List<int[]> addMdsHandler() {
        List<int[]> messages = new ArrayList<>();
        // Bound to the main looper, so its messages are handled only when a test idles that
        // looper.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // what, arg1 and arg2 are copied into a new array, so any later reuse of the
                // Message cannot change what was recorded.
                messages.add(new int[] {msg.what, msg.arg1, msg.arg2});
            }
        };
        ((TManagerInner) TManager.getInstance(mContext)).innerAddHandler(handler, 14);
        return messages;
    }

    @Test
    public void scheduleOfAServiceWithDetailsAndRestart() {
        MdsServiceInfo news = new MdsServiceInfo();
        news.name = "Town News";
        news.logo = "https://logo.example/town.png";
        // addService returns the id under which programmes are added and the manager is queried.
        int sid = ShadowMdsApi.addService(news);
        // the device's clock, which the program and the chip read: 2026-01-01 00:00 UTC
        long now = 1767225600L;
        // Programme times are in seconds and the clock is in milliseconds, hence the factor of
        // 1000.
        SystemClock.setCurrentTimeMillis(now * 1000);
        ShadowMdsApi.addProgramme(sid, programme("p1", "Morning news", now - 1800, now + 1800));
        ShadowMdsApi.addProgramme(sid, programme("p2", "Weather", now + 1800, now + 3600));
        MdsDetailInfo detail = new MdsDetailInfo();
        detail.programId = "p1";
        detail.genre = "News";
        // The first text is the short synopsis that is read back below; the two empty strings are
        // not checked.
        ShadowMdsApi.putDetail(detail, "Headlines", "", "");
        MdsRestartInfo restart = new MdsRestartInfo();
        restart.programId = "p1";
        restart.url = "https://restart.example/p1";
        ShadowMdsApi.putRestart(restart);

        // Both programmes fall between an hour before and an hour after now, so offset 1 skips p1
        // and leaves only p2, although 2 are allowed; a now-and-next count of 1 keeps only p1,
        // which is running now.
        assertEquals("Town News", mMds.getService(sid).name);
        // a page: from offset 1, at most 2
        assertEquals(Arrays.asList("p2"), ids(mMds.getProgramList(sid, now - 3600, now + 3600, 1, 2)));
        // now and next of the service, at most the count asked
        assertEquals(Arrays.asList("p1"), ids(mMds.getNowAndNextProgramList(sid, 1, 0)));
        assertEquals("News", mMds.getDetailProgram("p1").genre);
        assertEquals("Headlines", mMds.getProgramShortSynopsisDescription("p1"));
        assertEquals("https://restart.example/p1", mMds.getRestartInfo("p1").url);
        // The logo is found from a programme id: p2 leads to its service, Town News, whose logo is
        // returned.
        assertEquals(news.logo, mMds.getChannelLogoByProgramid("p2"));
    }

    @Test
    public void imageIsTheFileTheChipFetched() {
        // The chip maps the URL and HD to a file path, which getImage returns unchanged.
        ShadowMdsApi.putImage("https://img.example/p7.jpg", HD, "/data/mds/p7.jpg");
        assertEquals("/data/mds/p7.jpg", mMds.getImage("https://img.example/p7.jpg", HD));
    }

    /** Each location goes to the chip by its name. */
    @Test
    public void applicationsOfALocation() {
        // The group, app and launcher URL are stored under epg, homepage and search, and each
        // query finds its entry only if its location maps to that name.
        MdsAppGroupInfo catchUp = new MdsAppGroupInfo();
        catchUp.name = "Catch up";
        ShadowMdsApi.addAppGroup("epg", 0, catchUp);
        MdsApplicationInfo player = new MdsApplicationInfo();
        player.name = "Player";
        ShadowMdsApi.addApp("homepage", "catchup", player);
        ShadowMdsApi.putLauncherUrl("search", "p1", "https://player.example/launch?p1");

        assertEquals("Catch up",
                mMds.getAppGroupList(MdsLocationType.EN_MDS_LOCATION_EPG, new int[0]).get(0).name);
        assertEquals("Player", mMds.getAppList(MdsLocationType.EN_MDS_LOCATION_HOMEPAGE, "catchup").get(0).name);
        assertEquals("https://player.example/launch?p1",
                mMds.getLaucherUrl(MdsLocationType.EN_MDS_LOCATION_SEARCH, "p1"));
    }

    @Test
    public void searchResultsAndTheirEventReachTheApp() {
        List<int[]> messages = addMdsHandler();
        MdsOndemandInfo item = new MdsOndemandInfo();
        item.programId = "v1";
        item.title = "Evening News";
        ShadowMdsApi.addOndemand(0, item);

        // requestSearch returns a request id at once; the result arrives as a message when the
        // looper runs.
        int request = mMds.requestSearch("news", new int[0]);
        shadowOf(Looper.getMainLooper()).idle();

        // arg1 carries the request id, which getSearchResultsInfos then takes to read the
        // on-demand item found.
        assertArrayEquals(new int[] {MdsNotify.NOTIFY_MDS_SEARCH_FINISH, request, 1}, messages.get(0));
        assertEquals(Arrays.asList("v1"), ids(mMds.getSearchResultsInfos(request, 0)));
    }

    @Test
    public void repeatedHandlerAddedCallbacksStillDeliverEachEventOnce() {
        // adding the handler calls back again, and so does this; the listener is registered once
        List<int[]> messages = addMdsHandler();
        mMds.onHanderAdded(14);
        MdsBoxSetCategoriesGroupInfo drama = new MdsBoxSetCategoriesGroupInfo();
        drama.categoryId = "drama";
        ShadowMdsApi.addBoxSetCategory(0, drama);

        // The id returned here comes back as arg1 of the finish message.
        int request = mMds.requestBoxSetLists(new int[0], "drama");
        shadowOf(Looper.getMainLooper()).idle();

        // If each callback registered a listener, this event would arrive twice and the size would
        // be 2.
        assertEquals(1, messages.size());
        assertArrayEquals(new int[] {MdsNotify.NOTIFY_MDS_BOX_SET_LISTS_FINSH, request, 0}, messages.get(0));
    }
}
