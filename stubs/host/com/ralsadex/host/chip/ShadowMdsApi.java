package com.ralsadex.host.chip;

import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.mds.MdsApi;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import tvos.tv.mds.MdsAppGroupInfo;
import tvos.tv.mds.MdsAppPackageInfo;
import tvos.tv.mds.MdsApplicationInfo;
import tvos.tv.mds.MdsDetailInfo;
import tvos.tv.mds.MdsOndemandInfo;
import tvos.tv.mds.MdsProgramInfo;
import tvos.tv.mds.MdsRestartInfo;
import tvos.tv.mds.MdsServiceInfo;
import tvos.tv.mds.TMdsManager.MdsNotify;
import tvos.tv.mds.boxset.MdsBoxSetCategoriesGroupInfo;
import tvos.tv.mds.boxset.MdsBoxSetContentProgram;
import tvos.tv.mds.boxset.MdsBoxSetGroupInfo;
import tvos.tv.mds.boxset.MdsBoxSetListsProgram;
import tvos.tv.mds.moreepisodes.MdsMoreEpisodesGroupInfo;
import tvos.tv.mds.moreepisodes.MdsMoreEpisodesProgram;
import tvos.tv.mds.recommendation.MdsRecommendGroupInfo;
import tvos.tv.mds.recommendation.MdsRecommendProgramInfo;
import tvos.tv.mds.search.MdsSearchOndemandInfo;

/**
 * Stand-in for the TV chip's metadata service (MDS) natives behind MdsApi (library
 * com_ralsadex_tv_jni). Keeps the metadata a run or test gives it through the static add and put
 * methods: services (their index is their place in the table), each service's programmes with
 * details, synopses and restart information, on-demand items, applications with their groups and
 * launcher urls per location, box set categories and the images fetched (their file per image url
 * and group). Nothing fills the packages, the quick-launch application, more episodes, box sets
 * and their content, recommendations or the IPTV sign-in address: they start empty, as on a set
 * that has received no such data. The natives fill the caller's objects and lists with copies of
 * what is held. The work mode set is read back; the stand-in makes no web requests, so it holds
 * no cookies to delete.
 * <ul>
 * <li>A service's programmes are those overlapping the time window, in start order; a schedule
 * (from) of 1 counts only those not yet ended. In the programme list, from is the first index and
 * capacity the most programmes; now and next are the first two not yet ended, at most capacity.
 * <li>The other result lists take the first index wanted in their last argument (what TMdsManager
 * passes as offset) and give the results from there on.
 * <li>Items may need an ability (non-zero); they are kept only when the ability filter holds it.
 * <li>A request (more episodes, box set lists or content, search) keeps its results under a new
 * request id (0, 1, ... per kind; -1 for an unknown programme, category or box set, or an empty
 * keyword) and raises the MDS event (34) with the finish notification, the id and the count.
 * </ul>
 */
@Implements(value = MdsApi.class, isInAndroidSdk = false)
public class ShadowMdsApi {
    /** The chip's MDS event type. */
    static final int MDS_EVENT = 34;

    /** A row of a table: what the chip returns, the key it is listed under, the ability it needs. */
    private static final class Row {
        final Object key;
        final int ability;
        final Object info;

        Row(Object key, int ability, Object info) {
            this.key = key;
            this.ability = ability;
            this.info = info;
        }
    }

    private static final List<MdsServiceInfo> sServices = new ArrayList<>();
    /** Keyed by service index. */
    private static final List<Row> sProgrammes = new ArrayList<>();
    private static final Map<String, MdsDetailInfo> sDetails = new HashMap<>();
    /** Short, medium and long synopsis by programme id. */
    private static final Map<String, String[]> sSynopses = new HashMap<>();
    private static final Map<String, MdsRestartInfo> sRestarts = new HashMap<>();
    /** Keyed by programme id. */
    private static final List<Row> sOndemand = new ArrayList<>();
    /** Keyed by location key + " " + parameters. */
    private static final Map<String, String> sLauncherUrls = new HashMap<>();
    /** Keyed by location key. */
    private static final List<Row> sAppGroups = new ArrayList<>();
    /** Keyed by location key + "/" + group id. */
    private static final List<Row> sApps = new ArrayList<>();
    private static final List<MdsAppPackageInfo> sPackages = new ArrayList<>();
    private static String sQuicklaunchAppId;
    /** Keyed by the programme id they are more episodes of; sSeries holds the series title. */
    private static final List<Row> sEpisodes = new ArrayList<>();
    private static final Map<String, String> sSeries = new HashMap<>();
    private static final List<Row> sCategories = new ArrayList<>();
    /** The categories the last count selected; null selects them all. */
    private static List<Object> sCategorySelection;
    /** Keyed by category id. */
    private static final List<Row> sBoxSets = new ArrayList<>();
    /** Keyed by box set id. */
    private static final List<Row> sBoxSetContent = new ArrayList<>();
    private static final Map<String, String> sContentSynopses = new HashMap<>();
    private static final List<MdsRecommendGroupInfo> sRecommendGroups = new ArrayList<>();
    /** Keyed by "g:" group id, "s:" service index, "a:" application id. */
    private static final List<Row> sRecommendations = new ArrayList<>();
    /** Results of the requests, by request id. */
    private static final List<List<Object>> sEpisodeResults = new ArrayList<>();
    private static final List<List<Object>> sListsResults = new ArrayList<>();
    private static final List<List<Object>> sContentResults = new ArrayList<>();
    private static final List<List<Object>> sSearchResults = new ArrayList<>();
    private static boolean sMode;
    /** Keyed by image url + " " + image group id. */
    private static final Map<String, String> sImages = new HashMap<>();
    private static String sAuthUrl = "";

    /** Adds a service; returns its index. */
    public static int addService(MdsServiceInfo service) {
        sServices.add(service);
        return sServices.size() - 1;
    }

    public static void addProgramme(int serviceIndex, MdsProgramInfo programme) {
        sProgrammes.add(new Row(serviceIndex, 0, programme));
    }

    public static void putDetail(MdsDetailInfo detail, String shortSynopsis, String mediumSynopsis,
            String longSynopsis) {
        sDetails.put(detail.programId, detail);
        sSynopses.put(detail.programId, new String[] {shortSynopsis, mediumSynopsis, longSynopsis});
    }

    public static void putRestart(MdsRestartInfo restart) {
        sRestarts.put(restart.programId, restart);
    }

    public static void addOndemand(int ability, MdsOndemandInfo item) {
        sOndemand.add(new Row(item.programId, ability, item));
    }

    public static void putLauncherUrl(String location, String parameters, String url) {
        sLauncherUrls.put(location + " " + parameters, url);
    }

    public static void addAppGroup(String location, int ability, MdsAppGroupInfo group) {
        sAppGroups.add(new Row(location, ability, group));
    }

    public static void addApp(String location, String groupId, MdsApplicationInfo app) {
        sApps.add(new Row(location + "/" + groupId, 0, app));
    }

    public static void addBoxSetCategory(int ability, MdsBoxSetCategoriesGroupInfo category) {
        sCategories.add(new Row(category.categoryId, ability, category));
    }

    /** The image at the url, in the image group, is in the file. */
    public static void putImage(String url, int imageGroupId, String fileName) {
        sImages.put(url + " " + imageGroupId, fileName);
    }

    /** Copies the public fields that the two classes share, as the native side fills an object. */
    private static <T> T fill(Object from, T to) {
        for (Field field : to.getClass().getFields()) {
            try {
                field.set(to, from.getClass().getField(field.getName()).get(from));
            } catch (NoSuchFieldException e) {
                // the record does not carry this field
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return to;
    }

    /** Adds copies of at most max results from index first on to lst. */
    private static <T> int page(List<?> results, int first, int max, List<T> lst, Supplier<T> make) {
        for (int i = Math.max(first, 0), added = 0; i < results.size() && added < max; i++, added++) {
            lst.add(fill(results.get(i), make.get()));
        }
        return 0;
    }

    private static <T> int page(List<?> results, int first, List<T> lst, Supplier<T> make) {
        return page(results, first, Integer.MAX_VALUE, lst, make);
    }

    private static boolean able(int ability, int[] filter, int cnt) {
        if (ability == 0) {
            return true;
        }
        for (int i = 0; filter != null && i < cnt && i < filter.length; i++) {
            if (filter[i] == ability) {
                return true;
            }
        }
        return false;
    }

    /** The infos of the rows under key whose ability the filter holds. */
    private static List<Object> select(List<Row> table, Object key, int[] filter, int cnt) {
        List<Object> infos = new ArrayList<>();
        for (Row row : table) {
            if ((key == null || key.equals(row.key)) && able(row.ability, filter, cnt)) {
                infos.add(row.info);
            }
        }
        return infos;
    }

    private static Row find(List<Row> table, String programId) {
        for (Row row : table) {
            try {
                if (programId != null
                        && programId.equals(row.info.getClass().getField("programId").get(row.info))) {
                    return row;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    private static Row findKey(List<Row> table, Object key) {
        for (Row row : table) {
            if (row.key.equals(key)) {
                return row;
            }
        }
        return null;
    }

    /** Keeps the results of a request and tells the app, as the chip does when a request ends. */
    private static int finish(List<List<Object>> requests, List<Object> results, int notify) {
        requests.add(results);
        int id = requests.size() - 1;
        EventNotify.onEventNotify(MDS_EVENT, notify, id, results.size(), 0);
        return id;
    }

    private static List<Object> results(List<List<Object>> requests, int id) {
        return id >= 0 && id < requests.size() ? requests.get(id) : new ArrayList<>();
    }

    private static List<Object> programmes(int sid, long start, long end, boolean validOnly) {
        long now = System.currentTimeMillis() / 1000;
        List<Object> found = new ArrayList<>();
        for (Object info : select(sProgrammes, sid, null, 0)) {
            MdsProgramInfo p = (MdsProgramInfo) info;
            if (p.startTime < end && p.endTime > start && (!validOnly || p.endTime > now)) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingLong(p -> ((MdsProgramInfo) p).startTime));
        return found;
    }

    private static List<Object> nowAndNext(int sid) {
        List<Object> found = programmes(sid, Long.MIN_VALUE, Long.MAX_VALUE, true);
        return found.subList(0, Math.min(2, found.size()));
    }

    private static String synopsis(String emmid, int which) {
        String[] synopses = sSynopses.get(emmid);
        return synopses != null && synopses[which] != null ? synopses[which] : "";
    }

    @Implementation
    protected boolean getMode_native() {
        return sMode;
    }

    @Implementation
    protected int setMode_native(boolean mode) {
        sMode = mode;
        return 0;
    }

    @Implementation
    protected int deleteCookie_native() {
        return 0;
    }

    @Implementation
    protected int getService_native(int index, MdsServiceInfo mdsServiceInfo) {
        if (index < 0 || index >= sServices.size()) {
            return -1;
        }
        fill(sServices.get(index), mdsServiceInfo);
        return 0;
    }

    @Implementation
    protected int getProgramCount_native(int sid, long start_time, long end_time, int from) {
        return programmes(sid, start_time, end_time, from == 1).size();
    }

    @Implementation
    protected int getProgramList_native(int sid, long start_time, long end_time, int from,
            List<MdsProgramInfo> lst, int capacity) {
        return page(programmes(sid, start_time, end_time, false), from, capacity, lst,
                MdsProgramInfo::new);
    }

    @Implementation
    protected int getProgramOndemand_native(String emmid, MdsOndemandInfo mdsOndemandInfo) {
        Row row = findKey(sOndemand, emmid);
        if (row == null) {
            return -1;
        }
        fill(row.info, mdsOndemandInfo);
        return 0;
    }

    @Implementation
    protected int getDetailProgram_native(String emmid, MdsDetailInfo mdsDetailInfo) {
        MdsDetailInfo detail = sDetails.get(emmid);
        if (detail == null) {
            return -1;
        }
        fill(detail, mdsDetailInfo);
        return 0;
    }

    @Implementation
    protected String getProgramShortSynopsisDescription_native(String emmid) {
        return synopsis(emmid, 0);
    }

    @Implementation
    protected String getProgramMediumSynopsisDescription_native(String emmid) {
        return synopsis(emmid, 1);
    }

    @Implementation
    protected String getProgramLongSynopsisDescription_native(String emmid) {
        return synopsis(emmid, 2);
    }

    @Implementation
    protected int getNowAndNextProgramCount_native(int sid, int from) {
        return nowAndNext(sid).size();
    }

    @Implementation
    protected int getNowAndNextProgramList_native(int sid, int from, List<MdsProgramInfo> lst,
            int capacity) {
        return page(nowAndNext(sid), 0, capacity, lst, MdsProgramInfo::new);
    }

    @Implementation
    protected int getRestartInfo_native(String emmid, MdsRestartInfo mdsRestartInfo) {
        MdsRestartInfo restart = sRestarts.get(emmid);
        if (restart == null) {
            return -1;
        }
        fill(restart, mdsRestartInfo);
        return 0;
    }

    @Implementation
    protected String getChannelLogoByProgramid_native(String emmid) {
        Row row = find(sProgrammes, emmid);
        return row != null ? sServices.get((Integer) row.key).logo : "";
    }

    @Implementation
    protected String getLaucherUrl_native(String type, String parameters) {
        String url = sLauncherUrls.get(type + " " + parameters);
        return url != null ? url : "";
    }

    @Implementation
    protected int getQuicklaunchApp_native(MdsApplicationInfo inifo) {
        for (Row row : sApps) {
            MdsApplicationInfo app = (MdsApplicationInfo) row.info;
            if (app.appId.equals(sQuicklaunchAppId)) {
                fill(app, inifo);
                return 0;
            }
        }
        return -1;
    }

    @Implementation
    protected int getAppGroupList_native(String type, int[] ability_filter, List<MdsAppGroupInfo> lst) {
        int cnt = ability_filter != null ? ability_filter.length : 0;
        return page(select(sAppGroups, type, ability_filter, cnt), 0, lst, MdsAppGroupInfo::new);
    }

    @Implementation
    protected int getAppList_native(String type, String group_id, List<MdsApplicationInfo> appList) {
        return page(select(sApps, type + "/" + group_id, null, 0), 0, appList, MdsApplicationInfo::new);
    }

    @Implementation
    protected int getAppPackageList_native(List<MdsAppPackageInfo> lst) {
        return page(sPackages, 0, lst, MdsAppPackageInfo::new);
    }

    @Implementation
    protected int requestMoreEpisodes_native(String emmid, int[] ability_filter, int cnt) {
        if (!sSeries.containsKey(emmid)) {
            return -1;
        }
        return finish(sEpisodeResults, select(sEpisodes, emmid, ability_filter, cnt),
                MdsNotify.NOTIFY_MDS_MORE_EPISODES_FINISH);
    }

    @Implementation
    protected int getMoreEpisodesGroup_native(String emmid, int[] ability_filter, int cnt,
            MdsMoreEpisodesGroupInfo moreEpisodesGroupInfo) {
        if (!sSeries.containsKey(emmid)) {
            return -1;
        }
        moreEpisodesGroupInfo.title = sSeries.get(emmid);
        moreEpisodesGroupInfo.count = select(sEpisodes, emmid, ability_filter, cnt).size();
        return 0;
    }

    @Implementation
    protected int getMoreEpisodesResultsCount_native(int group_index) {
        return results(sEpisodeResults, group_index).size();
    }

    @Implementation
    protected int getMoreEpisodesResultsInfos_native(int group_index, List<MdsMoreEpisodesProgram> lst,
            int capacity) {
        return page(results(sEpisodeResults, group_index), capacity, lst, MdsMoreEpisodesProgram::new);
    }

    @Implementation
    protected int getBoxSetCategoriesGroupCount_native(int[] ability_filter, int cnt) {
        sCategorySelection = select(sCategories, null, ability_filter, cnt);
        return sCategorySelection.size();
    }

    @Implementation
    protected int getBoxSetCategoriesGroupInfos_native(List<MdsBoxSetCategoriesGroupInfo> lst,
            int capacity) {
        List<Object> categories = sCategorySelection;
        if (categories == null) {
            categories = new ArrayList<>();
            for (Row row : sCategories) {
                categories.add(row.info);
            }
        }
        return page(categories, capacity, lst, MdsBoxSetCategoriesGroupInfo::new);
    }

    @Implementation
    protected int requestBoxSetLists_native(int[] ability_filter, int cnt, String category_id) {
        if (findKey(sCategories, category_id) == null) {
            return -1;
        }
        return finish(sListsResults, select(sBoxSets, category_id, ability_filter, cnt),
                MdsNotify.NOTIFY_MDS_BOX_SET_LISTS_FINSH);
    }

    @Implementation
    protected int getBoxSetListsGroup_native(int[] ability_filter, int cnt, String category_id,
            MdsBoxSetGroupInfo mdsBoxSetGroupInfo) {
        Row category = findKey(sCategories, category_id);
        if (category == null) {
            return -1;
        }
        mdsBoxSetGroupInfo.id = category_id;
        mdsBoxSetGroupInfo.title = ((MdsBoxSetCategoriesGroupInfo) category.info).name;
        mdsBoxSetGroupInfo.count = select(sBoxSets, category_id, ability_filter, cnt).size();
        return 0;
    }

    @Implementation
    protected int getBoxSetListsResultsCount_native(int group_index) {
        return results(sListsResults, group_index).size();
    }

    @Implementation
    protected int getBoxSetListsResultsInfos_native(int group_index, List<MdsBoxSetListsProgram> lst,
            int capacity) {
        return page(results(sListsResults, group_index), capacity, lst, MdsBoxSetListsProgram::new);
    }

    @Implementation
    protected int requestBoxSetContent_native(int[] ability_filter, int cnt, String emmid) {
        if (find(sBoxSets, emmid) == null) {
            return -1;
        }
        return finish(sContentResults, select(sBoxSetContent, emmid, ability_filter, cnt),
                MdsNotify.NOTIFY_MDS_BOX_SET_CONTENT_FINSH);
    }

    @Implementation
    protected int getBoxSetContentGroup_native(int[] ability_filter, int cnt, String emmid,
            MdsBoxSetGroupInfo mdsBoxSetGroupInfo) {
        Row boxSet = find(sBoxSets, emmid);
        if (boxSet == null) {
            return -1;
        }
        mdsBoxSetGroupInfo.id = emmid;
        mdsBoxSetGroupInfo.title = ((MdsBoxSetListsProgram) boxSet.info).title;
        mdsBoxSetGroupInfo.count = select(sBoxSetContent, emmid, ability_filter, cnt).size();
        return 0;
    }

    @Implementation
    protected int getBoxSetContentResultsCount_native(int group_index) {
        return results(sContentResults, group_index).size();
    }

    @Implementation
    protected int getBoxSetContentResultsInfos_native(int group_index, List<MdsBoxSetContentProgram> lst,
            int capacity) {
        return page(results(sContentResults, group_index), capacity, lst, MdsBoxSetContentProgram::new);
    }

    @Implementation
    protected String getBoxSetContentMediumSynopsisDescription_native(String emmid) {
        String synopsis = sContentSynopses.get(emmid);
        return synopsis != null ? synopsis : "";
    }

    private static boolean matches(String title, String keyword) {
        return title != null
                && title.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    @Implementation
    protected int requestSearchSuggestions_native(String keyword, List<String> lst) {
        if (keyword == null || keyword.isEmpty()) {
            return -1;
        }
        for (Row row : sOndemand) {
            String title = ((MdsOndemandInfo) row.info).title;
            if (matches(title, keyword) && !lst.contains(title)) {
                lst.add(title);
            }
        }
        return 0;
    }

    @Implementation
    protected int requestSearch_native(String keyword, int[] ability_filter, int cnt) {
        if (keyword == null || keyword.isEmpty()) {
            return -1;
        }
        List<Object> found = new ArrayList<>();
        for (Object item : select(sOndemand, null, ability_filter, cnt)) {
            if (matches(((MdsOndemandInfo) item).title, keyword)) {
                found.add(item);
            }
        }
        return finish(sSearchResults, found, MdsNotify.NOTIFY_MDS_SEARCH_FINISH);
    }

    @Implementation
    protected int getSearchResultsCount_native(int group_index) {
        return results(sSearchResults, group_index).size();
    }

    @Implementation
    protected int getSearchResultsInfos_native(int group_index, List<MdsSearchOndemandInfo> lst,
            int capacity) {
        return page(results(sSearchResults, group_index), capacity, lst, MdsSearchOndemandInfo::new);
    }

    @Implementation
    protected String getImage_native(String path, int size) {
        String file = sImages.get(path + " " + size);
        return file != null ? file : "";
    }

    @Implementation
    protected String getAuthUrl_native() {
        return sAuthUrl;
    }

    @Implementation
    protected int getRecommendGroupCount_native() {
        return sRecommendGroups.size();
    }

    @Implementation
    protected int getRecommendGroupInfos_native(List<MdsRecommendGroupInfo> lst, int capacity) {
        return page(sRecommendGroups, capacity, lst, MdsRecommendGroupInfo::new);
    }

    @Implementation
    protected int getRecommendProgramCntByChannel_native(int sid) {
        return select(sRecommendations, "s:" + sid, null, 0).size();
    }

    @Implementation
    protected int getRecommendProgramInfosByChannel_native(int sid, List<MdsRecommendProgramInfo> lst,
            int capacity) {
        return page(select(sRecommendations, "s:" + sid, null, 0), capacity, lst,
                MdsRecommendProgramInfo::new);
    }

    @Implementation
    protected int getRecommendProgramCntByGroupId_native(String group_id) {
        return select(sRecommendations, "g:" + group_id, null, 0).size();
    }

    @Implementation
    protected int getRecommendProgramInfosByGroupId_native(String group_id,
            List<MdsRecommendProgramInfo> lst, int capacity) {
        return page(select(sRecommendations, "g:" + group_id, null, 0), capacity, lst,
                MdsRecommendProgramInfo::new);
    }

    @Implementation
    protected int getRecommendProgramCntByAppId_native(String app_id) {
        return select(sRecommendations, "a:" + app_id, null, 0).size();
    }

    @Implementation
    protected int getRecommendProgramInfosByAppId_native(String app_id, List<MdsRecommendProgramInfo> lst,
            int capacity) {
        return page(select(sRecommendations, "a:" + app_id, null, 0), capacity, lst,
                MdsRecommendProgramInfo::new);
    }

    @Resetter
    public static void reset() {
        sServices.clear();
        sProgrammes.clear();
        sDetails.clear();
        sSynopses.clear();
        sRestarts.clear();
        sOndemand.clear();
        sLauncherUrls.clear();
        sAppGroups.clear();
        sApps.clear();
        sPackages.clear();
        sQuicklaunchAppId = null;
        sEpisodes.clear();
        sSeries.clear();
        sCategories.clear();
        sCategorySelection = null;
        sBoxSets.clear();
        sBoxSetContent.clear();
        sContentSynopses.clear();
        sRecommendGroups.clear();
        sRecommendations.clear();
        sEpisodeResults.clear();
        sListsResults.clear();
        sContentResults.clear();
        sSearchResults.clear();
        sMode = false;
        sImages.clear();
        sAuthUrl = "";
    }
}
