package tvos.tv.mds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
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
import tvos.tv.mds.boxset.MdsBoxSetContentProgram;
import tvos.tv.mds.boxset.MdsBoxSetGroupInfo;
import tvos.tv.mds.boxset.MdsBoxSetListsProgram;
import tvos.tv.mds.moreepisodes.MdsMoreEpisodesProgram;
import tvos.tv.mds.recommendation.MdsRecommendGroupInfo;
import tvos.tv.mds.recommendation.MdsRecommendProgramInfo;
import tvos.tv.mds.search.MdsSearchOndemandInfo;

@RunWith(RobolectricTestRunner.class)
public class TMdsManagerTest {
    private static final int HD = 2;
    private Context mContext;
    private TMdsManager mMds;

    @Before
    public void setUp() {
        mContext = TvHost.start();
        mMds = TMdsManager.getInstance(mContext);
    }

    private static MdsProgramInfo programme(String id, String title, long start, long end) {
        MdsProgramInfo p = new MdsProgramInfo();
        p.programId = id;
        p.title = title;
        p.startTime = start;
        p.endTime = end;
        return p;
    }

    private static MdsOndemandInfo ondemand(String id, String title) {
        MdsOndemandInfo item = new MdsOndemandInfo();
        item.programId = id;
        item.title = title;
        item.url = "https://vod.example/" + id;
        return item;
    }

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
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(new int[] {msg.what, msg.arg1, msg.arg2});
            }
        };
        ((TManagerInner) TManager.getInstance(mContext)).innerAddHandler(handler, 14);
        return messages;
    }

    @Test
    public void scheduleOfAServiceWithDetailsAndRestart() {
        MdsServiceInfo news = new MdsServiceInfo();
        news.name = "News 24";
        news.logo = "https://logo.example/news24.png";
        int sid = ShadowMdsApi.addService(news);
        // the device's clock, which the program and the chip read: 2026-01-01 00:00 UTC
        long now = 1767225600L;
        SystemClock.setCurrentTimeMillis(now * 1000);
        ShadowMdsApi.addProgramme(sid, programme("p3", "Late news", now + 3600, now + 7200));
        ShadowMdsApi.addProgramme(sid, programme("p0", "Yesterday", now - 90000, now - 86400));
        ShadowMdsApi.addProgramme(sid, programme("p1", "Morning news", now - 1800, now + 1800));
        ShadowMdsApi.addProgramme(sid, programme("p2", "Weather", now + 1800, now + 3600));
        MdsDetailInfo detail = new MdsDetailInfo();
        detail.programId = "p1";
        detail.title = "Morning news";
        detail.genre = "News";
        ShadowMdsApi.putDetail(detail, "Headlines", "The morning headlines", "All of the morning headlines");
        MdsRestartInfo restart = new MdsRestartInfo();
        restart.programId = "p1";
        restart.url = "https://restart.example/p1";
        ShadowMdsApi.putRestart(restart);

        assertEquals("News 24", mMds.getService(sid).name);
        long from = now - 100000;
        long to = now + 100000;
        assertEquals(4, mMds.getProgramCount(sid, from, to, 0));
        assertEquals(3, mMds.getProgramCount(sid, from, to, 1));
        assertEquals(1, mMds.getProgramCount(sid, now + 2000, now + 3000, 0));
        List<MdsProgramInfo> page = mMds.getProgramList(sid, from, to, 1, 2);
        assertEquals(Arrays.asList("p1", "p2"), ids(page));
        assertEquals(now + 1800, page.get(1).startTime);

        assertEquals(2, mMds.getNowAndNextProgramCount(sid, 0));
        assertEquals(Arrays.asList("p1", "p2"), ids(mMds.getNowAndNextProgramList(sid, 5, 0)));
        assertEquals(Arrays.asList("p1"), ids(mMds.getNowAndNextProgramList(sid, 1, 0)));

        assertEquals("News", mMds.getDetailProgram("p1").genre);
        assertEquals("Headlines", mMds.getProgramShortSynopsisDescription("p1"));
        assertEquals("The morning headlines", mMds.getProgramMediumSynopsisDescription("p1"));
        assertEquals("All of the morning headlines", mMds.getProgramLongSynopsisDescription("p1"));
        assertEquals("https://restart.example/p1", mMds.getRestartInfo("p1").url);
        assertEquals(news.logo, mMds.getChannelLogoByProgramid("p2"));
    }

    @Test
    public void ondemandItemOfAProgramme() {
        ShadowMdsApi.addOndemand(0, ondemand("p7", "Gardens of the north"));

        MdsOndemandInfo item = mMds.getProgramOndemand("p7");
        assertEquals("Gardens of the north", item.title);
        assertEquals("https://vod.example/p7", item.url);
        // a programme without an on-demand item leaves the object empty
        assertNull(mMds.getProgramOndemand("p8").url);
        ShadowMdsApi.putImage("https://img.example/p7.jpg", HD, "/data/mds/p7.jpg");
        assertEquals("/data/mds/p7.jpg", mMds.getImage("https://img.example/p7.jpg", HD));
    }

    @Test
    public void applicationsGroupsAndPackagesForALocation() {
        MdsAppGroupInfo catchUp = new MdsAppGroupInfo();
        catchUp.groupId = "catchup";
        catchUp.name = "Catch up";
        MdsAppGroupInfo uhd = new MdsAppGroupInfo();
        uhd.groupId = "uhd";
        uhd.name = "UHD players";
        MdsAppGroupInfo home = new MdsAppGroupInfo();
        home.groupId = "home";
        ShadowMdsApi.addAppGroup("epg", 0, catchUp);
        ShadowMdsApi.addAppGroup("epg", HD, uhd);
        ShadowMdsApi.addAppGroup("homepage", 0, home);
        MdsApplicationInfo player = new MdsApplicationInfo();
        player.appId = "org.example.player";
        player.name = "Player";
        ShadowMdsApi.addApp("epg", "catchup", player);
        ShadowMdsApi.setQuicklaunchApp("org.example.player");
        MdsAppPackageInfo pkg = new MdsAppPackageInfo();
        pkg.packageName = "org.example.player";
        ShadowMdsApi.addAppPackage(pkg);
        ShadowMdsApi.putLauncherUrl("epg", "p1", "https://player.example/launch?p1");

        List<MdsAppGroupInfo> groups = mMds.getAppGroupList(MdsLocationType.EN_MDS_LOCATION_EPG, new int[0]);
        assertEquals(1, groups.size());
        assertEquals("Catch up", groups.get(0).name);
        assertEquals(2, mMds.getAppGroupList(MdsLocationType.EN_MDS_LOCATION_EPG, new int[] {HD}).size());
        List<MdsApplicationInfo> apps = mMds.getAppList(MdsLocationType.EN_MDS_LOCATION_EPG, "catchup");
        assertEquals("Player", apps.get(0).name);
        assertTrue(mMds.getAppList(MdsLocationType.EN_MDS_LOCATION_HOMEPAGE, "catchup").isEmpty());
        assertEquals("org.example.player", mMds.getQuicklaunchApp().appId);
        assertEquals("org.example.player", mMds.getAppPackageLists().get(0).packageName);
        assertEquals("https://player.example/launch?p1",
                mMds.getLaucherUrl(MdsLocationType.EN_MDS_LOCATION_EPG, "p1"));
    }

    @Test
    public void moreEpisodesAndBoxSets() {
        for (int i = 1; i <= 3; i++) {
            MdsMoreEpisodesProgram episode = new MdsMoreEpisodesProgram();
            episode.programId = "e" + i;
            ShadowMdsApi.addMoreEpisode("p1", "Gardens", i == 3 ? HD : 0, episode);
        }
        int request = mMds.requestMoreEpisodes("p1", new int[0]);
        assertEquals(2, mMds.getMoreEpisodesResultsCount(request));
        assertEquals(Arrays.asList("e2"), ids(mMds.getMoreEpisodesResultsInfos(request, 1)));
        assertEquals("Gardens", mMds.getMoreEpisodesGroup("p1", new int[] {HD}).title);
        assertEquals(3, mMds.getMoreEpisodesGroup("p1", new int[] {HD}).count);
        assertTrue(mMds.requestMoreEpisodes("unknown", new int[0]) < 0);

        MdsBoxSetCategoriesGroupInfo drama = new MdsBoxSetCategoriesGroupInfo();
        drama.categoryId = "drama";
        drama.name = "Drama";
        MdsBoxSetCategoriesGroupInfo uhd = new MdsBoxSetCategoriesGroupInfo();
        uhd.categoryId = "uhd";
        ShadowMdsApi.addBoxSetCategory(0, drama);
        ShadowMdsApi.addBoxSetCategory(HD, uhd);
        MdsBoxSetListsProgram crime = new MdsBoxSetListsProgram();
        crime.programId = "b1";
        crime.title = "Crime";
        ShadowMdsApi.addBoxSet("drama", 0, crime);
        for (int i = 1; i <= 2; i++) {
            MdsBoxSetContentProgram part = new MdsBoxSetContentProgram();
            part.programId = "b1-" + i;
            ShadowMdsApi.addBoxSetContent("b1", 0, part, "Part " + i + " of the crime");
        }

        assertEquals(1, mMds.getBoxSetCategoriesGroupCount(new int[0]));
        List<MdsBoxSetCategoriesGroupInfo> categories = mMds.getBoxSetCategoriesGroupInfos(0);
        assertEquals(1, categories.size());
        assertEquals("Drama", categories.get(0).name);
        assertEquals(2, mMds.getBoxSetCategoriesGroupCount(new int[] {HD}));

        int lists = mMds.requestBoxSetLists(new int[0], "drama");
        assertEquals(1, mMds.getBoxSetListsResultsCount(lists));
        assertEquals("Crime", mMds.getBoxSetListsResultsInfos(lists, 0).get(0).title);
        MdsBoxSetGroupInfo group = mMds.getBoxSetListsGroup(new int[0], "drama");
        assertEquals("Drama", group.title);
        assertEquals(1, group.count);

        int content = mMds.requestBoxSetContent("b1", new int[0]);
        assertEquals(2, mMds.getBoxSetContentResultsCount(content));
        assertEquals(Arrays.asList("b1-2"), ids(mMds.getBoxSetContentResultsInfos(content, 1)));
        assertEquals("Crime", mMds.getBoxSetContentGroup("b1", new int[0]).title);
        assertEquals("Part 2 of the crime", mMds.getBoxSetContentMediumSynopsisDescription("b1-2"));
    }

    @Test
    public void searchForOndemandItems() {
        ShadowMdsApi.addOndemand(0, ondemand("v1", "Evening News"));
        ShadowMdsApi.addOndemand(0, ondemand("v2", "Gardens"));
        ShadowMdsApi.addOndemand(HD, ondemand("v3", "News in UHD"));
        ShadowMdsApi.addOndemand(0, ondemand("v4", "Sports news"));

        assertEquals(Arrays.asList("Evening News", "News in UHD", "Sports news"),
                mMds.requestSearchSuggestions("news"));
        int plain = mMds.requestSearch("news", new int[0]);
        assertEquals(2, mMds.getSearchResultsCount(plain));
        assertEquals(Arrays.asList("v1", "v4"), ids(mMds.getSearchResultsInfos(plain, 0)));
        int hd = mMds.requestSearch("NEWS", new int[] {HD});
        List<MdsSearchOndemandInfo> found = mMds.getSearchResultsInfos(hd, 1);
        assertEquals(Arrays.asList("v3", "v4"), ids(found));
        assertEquals("News in UHD", found.get(0).title);
    }

    @Test
    public void recommendations() {
        MdsRecommendGroupInfo popular = new MdsRecommendGroupInfo();
        popular.groupId = "popular";
        popular.name = "Popular";
        MdsRecommendGroupInfo kids = new MdsRecommendGroupInfo();
        kids.groupId = "kids";
        ShadowMdsApi.addRecommendGroup(popular);
        ShadowMdsApi.addRecommendGroup(kids);
        String[][] recommended = {{"r1", "popular", "0", null}, {"r2", "popular", "-1", "org.example.player"},
            {"r3", "kids", "0", "org.example.player"}};
        for (String[] r : recommended) {
            MdsRecommendProgramInfo info = new MdsRecommendProgramInfo();
            info.programId = r[0];
            ShadowMdsApi.addRecommendation(r[1], Integer.parseInt(r[2]), r[3], info);
        }

        assertEquals(2, mMds.getRecommendGroupCount());
        assertEquals("kids", mMds.getRecommendGroupInfos(1).get(0).groupId);
        assertEquals(2, mMds.getRecommendProgramCntByGroupId("popular"));
        assertEquals(Arrays.asList("r2"), ids(mMds.getRecommendProgramInfosByGroupId("popular", 1)));
        assertEquals(2, mMds.getRecommendProgramCntByChannel(0));
        assertEquals(Arrays.asList("r1", "r3"), ids(mMds.getRecommendProgramInfosByChannel(0, 0)));
        assertEquals(2, mMds.getRecommendProgramCntByAppId("org.example.player"));
        assertEquals(Arrays.asList("r2", "r3"),
                ids(mMds.getRecommendProgramInfosByAppId("org.example.player", 0)));
    }

    @Test
    public void mdsEventReachesTheAppHandler() {
        List<int[]> messages = addMdsHandler();
        ShadowMdsApi.addOndemand(0, ondemand("v1", "Evening News"));

        int request = mMds.requestSearch("news", new int[0]);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, messages.size());
        assertArrayEquals(new int[] {MdsNotify.NOTIFY_MDS_SEARCH_FINISH, request, 1}, messages.get(0));
    }

    @Test
    public void repeatedHandlerAddedCallbacksStillDeliverEachEventOnce() {
        // adding the handler calls back again, and so does this; the listener is registered once
        List<int[]> messages = addMdsHandler();
        mMds.onHanderAdded(14);
        assertSame(mMds, TMdsManager.getInstance(mContext));
        MdsBoxSetCategoriesGroupInfo drama = new MdsBoxSetCategoriesGroupInfo();
        drama.categoryId = "drama";
        ShadowMdsApi.addBoxSetCategory(0, drama);

        int request = mMds.requestBoxSetLists(new int[0], "drama");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, messages.size());
        assertArrayEquals(new int[] {MdsNotify.NOTIFY_MDS_BOX_SET_LISTS_FINSH, request, 0}, messages.get(0));
    }
}
