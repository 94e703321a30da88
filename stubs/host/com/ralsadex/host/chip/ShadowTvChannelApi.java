package com.ralsadex.host.chip;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.DvbMuxMouleInfo;
import com.ralsadex.tosapi.model.EventInfo;
import com.ralsadex.tosapi.model.EventPropertyInfo;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tvmanager.vo.DtvCategory;
import com.ralsadex.tvmanager.vo.DtvTkgsConfigInfo;
import com.ralsadex.tvmanager.vo.DtvTkgsLocation;
import com.ralsadex.tvmanager.vo.DtvTkgsServiceGroup;
import com.ralsadex.tvmanager.vo.EWSInfo;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import tvos.tv.channel.TBouquet;
import tvos.tv.channel.TEnTunerType;
import tvos.tv.channel.TNetworkInterface;
import tvos.tv.channel.rating.TCurrentRatingInfo;
import tvos.tv.channel.rating.TEpgRatingInfo;
import tvos.tv.channel.rating.TVChipOpenDimension;
import tvos.tv.channel.rating.TVChipOpenRegion;
import tvos.tv.impl.TVChipOpenLevelInner;

/**
 * Stand-in for the TV chip's channel database and player behind TvChannelApi: the channel table
 * (one record per service, in the 216-byte layout TvChannelApi.getChannelByData decodes, listed per
 * delivery type), its multiplexes, the current and power-on channel, and the channel settings
 * (list type, country, CI-OP list type, power-on select mode; nothing sets the screen saver mode,
 * so it is 0). Runs and tests (and the scan stand-in) fill the table with addChannel; the chip's
 * events are raised through EventNotify.onEventNotify.
 * <p>Also the EPG (events per channel, given with putEpgEvent, and the EPG database file the
 * middleware writes), the bookings with their reminder timer, the rating words and the open V-chip
 * regions (section "EPG, bookings and ratings").
 */
@Implements(value = TvChannelApi.class, isInAndroidSdk = false)
public class ShadowTvChannelApi {
    /** Size of the chip's jni_channel_info_t record (data type 10). */
    private static final int CHANNEL_INFO_LENGTH = 216;
    private static final int DATA_TYPE_CHANNEL_INFO = 10;
    private static final int CHANNELINFO_TYPE_PLAYING = 0;
    private static final int CHANNELINFO_TYPE_BOOT = 1;
    /** DTV_SVCTXT_EVENT key the chip raises when the channel it is asked to play is locked. */
    private static final int SS_CH_BLOCK = 1007;
    /** Event 30 command the chip raises after the system country changed. */
    private static final int NOTIFY_COUNTRY_CHANGE = 1298;

    /**
     * A multiplex: delivery type, frequency in kHz, and the symbol rate (cable, satellite) or
     * bandwidth (terrestrial) the broadcast gives; its network and stream ids are its services'.
     */
    static final class Mux {
        final int deliveryType;
        final int frequency;
        int symbolRate;
        int bandwidth;

        Mux(int deliveryType, int frequency) {
            this.deliveryType = deliveryType;
            this.frequency = frequency;
        }
    }

    private static final List<DvbChannelInfo> sChannels = new ArrayList<>();
    /** Multiplexes by id. */
    private static final Map<Integer, Mux> sMuxes = new HashMap<>();
    private static final Map<Integer, Boolean> sAft = new HashMap<>();
    private static int sNextChannelId = 1;
    private static int sNextMuxId = 1;
    private static int sCurrentChannelId = -1;
    private static int sPowerOnChannelId = -1;
    private static int sVersion;
    private static int sListType;
    private static int sCiOpListType;
    private static int sSelectMode;
    private static int sCountry;
    private static String sCountryCode = "";
    private static int sScreenSaverMode;

    /**
     * Adds a service to the chip's channel table and returns its channel id:
     * {@code addChannel(int deliveryType, int serviceType, int channelNumber, String name, int frequencyKHz, int serviceId)}.
     * deliveryType is an EnTCLDtvType / TEnTunerType ordinal (analogue services are listed under
     * the tuner they were found on), serviceType an EnTCLMemberServiceType ordinal (0 ATV, 1 DTV,
     * 2 radio, 3 data). Services on one frequency of one delivery type share a multiplex.
     */
    public static int addChannel(int deliveryType, int serviceType, int channelNumber, String name,
            int frequencyKHz, int serviceId) {
        DvbChannelInfo c = new DvbChannelInfo();
        c.channelId = sNextChannelId++;
        c.channelDBPrimaryKey = c.channelId;
        c.deliveryType = deliveryType;
        c.serviceType = serviceType;
        c.real_service_type = serviceType;
        c.channelNumber = channelNumber;
        c.serviceName = name;
        c.frequency = frequencyKHz;
        c.serviceID = serviceId;
        c.is_app_visible = true;
        c.provideName = "";
        c.muxInfoId = -1;
        for (Map.Entry<Integer, Mux> mux : sMuxes.entrySet()) {
            if (mux.getValue().deliveryType == deliveryType
                    && mux.getValue().frequency == frequencyKHz) {
                c.muxInfoId = mux.getKey();
            }
        }
        if (c.muxInfoId == -1) {
            c.muxInfoId = sNextMuxId++;
            sMuxes.put(c.muxInfoId, new Mux(deliveryType, frequencyKHz));
        }
        sChannels.add(c);
        sVersion++;
        return c.channelId;
    }

    /**
     * The chip's record of a channel, for what the broadcast says of it beyond addChannel (e.g.
     * is_scramble, is_lock, is_hd); null when the table has no such channel.
     */
    public static DvbChannelInfo channel(int channelId) {
        for (DvbChannelInfo c : sChannels) {
            if (c.channelId == channelId) {
                return c;
            }
        }
        return null;
    }

    /** The multiplex of the channel, for what the broadcast says of it beyond addChannel. */
    static Mux mux(int channelId) {
        DvbChannelInfo c = channel(channelId);
        return c == null ? null : sMuxes.get(c.muxInfoId);
    }

    /** The chip's channel table itself; the scan stand-in replaces what a scan found anew. */
    static List<DvbChannelInfo> channels() {
        return sChannels;
    }

    /** The chip's AFT (automatic fine tuning) setting of the ATV channel with that number. */
    public static void setAftEnabled(int channelNumber, boolean enabled) {
        sAft.put(channelNumber, enabled);
    }

    /** The chip's current channel id, -1 when none is playing. */
    public static int getCurrentChannelId() {
        return sCurrentChannelId;
    }

    /** The chip's channel table changed: it reports a full channel update, as after a scan. */
    public static void channelsUpdated() {
        EventNotify.onEventNotify(EventNotify.DTV_CHANNEL_UPDATE_EVENT, 0, 1,
                ShadowTuner.getCurrentTuner(), 0);
    }

    private static DvbChannelInfo byNumber(int number) {
        for (DvbChannelInfo c : sChannels) {
            if (c.channelNumber == number && c.deliveryType == ShadowTuner.getCurrentTuner()) {
                return c;
            }
        }
        return null;
    }

    private static byte[] encode(List<DvbChannelInfo> channels) {
        ByteBuffer b = ByteBuffer.allocate(CHANNEL_INFO_LENGTH * channels.size())
                .order(ByteOrder.LITTLE_ENDIAN);
        for (DvbChannelInfo c : channels) {
            int start = b.position();
            b.putInt(c.serviceType).putInt(c.deliveryType).putInt(c.channelId).putInt(0)
                    .putInt(c.channelNumber).putInt(c.frequency).putInt(c.satelliteId)
                    .putInt(c.audioPid).putInt(c.videoPid).putInt(c.muxInfoId)
                    .putInt(c.originalNetworkId).putInt(c.transportStreamId).putInt(c.serviceID);
            b.put((byte) c.real_service_type);
            for (boolean flag : new boolean[] {c.is_ci_op, c.is_favor, c.is_skip, c.is_lock,
                    c.is_hd, c.is_have_unlocked, c.is_deleted, c.is_scramble, c.is_numeric,
                    c.is_subtitle_on, c.is_teletext_on}) {
                b.put((byte) (flag ? 1 : 0));
            }
            b.putInt(c.colorSystem).putInt(c.soundSystem).putInt(c.channelDBPrimaryKey)
                    .putShort((short) c.lcn).putShort((short) c.simuLcn);
            putString(b, c.serviceName);
            b.put((byte) (c.is_app_visible ? 1 : 0)).put(new byte[3]);
            putString(b, c.provideName);
            b.putInt(c.categoryMask);
            b.position(start + CHANNEL_INFO_LENGTH);
        }
        return b.array();
    }

    private static void putString(ByteBuffer b, String s) {
        byte[] field = new byte[64];
        if (s != null) {
            byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(bytes, 0, field, 0, Math.min(bytes.length, 63));
        }
        b.put(field);
    }

    /**
     * Fills a native out-object by field name, as the chip library does; the network, original
     * network and transport stream id are those of a service on the multiplex.
     */
    private static int fillMux(int muxId, Object out) {
        Mux mux = sMuxes.get(muxId);
        if (mux == null) {
            return -1;
        }
        fill(out, "frequency", mux.frequency);
        fill(out, "antennaType", mux.deliveryType);
        fill(out, "symRate", mux.symbolRate);
        fill(out, "bandWidth", mux.bandwidth);
        for (DvbChannelInfo c : sChannels) {
            if (c.muxInfoId == muxId) {
                fill(out, "networkId", c.networkId);
                fill(out, "originalNetworkId", c.originalNetworkId);
                fill(out, "transportStreamId", c.transportStreamId);
                break;
            }
        }
        return 0;
    }

    @Implementation
    protected int getDataTypeLength(int dataType) {
        return dataType == DATA_TYPE_CHANNEL_INFO ? CHANNEL_INFO_LENGTH : 0;
    }

    @Implementation
    protected byte[] getChannelList_native(int channelType) {
        List<DvbChannelInfo> list = new ArrayList<>();
        for (DvbChannelInfo c : sChannels) {
            if (c.deliveryType == channelType) {
                list.add(c);
            }
        }
        return encode(list);
    }

    @Implementation
    protected byte[] native_getChannelInfo(int channelindex, int mask) {
        int id = channelindex;
        if (mask == CHANNELINFO_TYPE_PLAYING) {
            id = sCurrentChannelId;
        } else if (mask == CHANNELINFO_TYPE_BOOT) {
            id = sPowerOnChannelId;
        }
        DvbChannelInfo c = channel(id);
        return c == null ? null : encode(List.of(c));
    }

    /** Plays the channel; a locked channel is blocked until playLockProgram unlocks it. */
    @Implementation
    protected boolean selectProgram_native(int channelIndex) {
        DvbChannelInfo c = channel(channelIndex);
        if (c == null) {
            return false;
        }
        DvbChannelInfo previous = channel(sCurrentChannelId);
        if (previous != null) {
            previous.is_have_unlocked = false;
        }
        sCurrentChannelId = c.channelId;
        ShadowTuner.setCurrentTuner(c.deliveryType);
        if (c.is_lock) {
            EventNotify.onEventNotify(EventNotify.DTV_SVCTXT_EVENT, SS_CH_BLOCK, 0, c.serviceType, 0);
        }
        return true;
    }

    @Implementation
    protected int playLockProgram_native() {
        DvbChannelInfo c = channel(sCurrentChannelId);
        if (c == null) {
            return -1;
        }
        c.is_have_unlocked = true;
        return 0;
    }

    /**
     * is_update: the chip's record is read into info. Otherwise the user's settings in info
     * (number, name, favourite, lock, skip, delete, numeric, HD, LCNs) are written to the record;
     * 1 is returned when the number changed (the list's order changed), else 0.
     */
    @Implementation
    protected int native_updateChannelInfo(int channelId, boolean is_update,
            DvbChannelInfo channelInfo, boolean is_save_change) {
        DvbChannelInfo c = channel(channelId);
        if (c == null || channelInfo == null) {
            return -1;
        }
        if (is_update) {
            for (Field f : DvbChannelInfo.class.getFields()) {
                try {
                    f.set(channelInfo, f.get(c));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return 0;
        }
        int ret = c.channelNumber != channelInfo.channelNumber ? 1 : 0;
        c.channelNumber = channelInfo.channelNumber;
        c.serviceName = channelInfo.serviceName;
        c.is_favor = channelInfo.is_favor;
        c.is_lock = channelInfo.is_lock;
        c.is_skip = channelInfo.is_skip;
        c.is_deleted = channelInfo.is_deleted;
        c.is_numeric = channelInfo.is_numeric;
        c.is_hd = channelInfo.is_hd;
        c.lcn = channelInfo.lcn;
        c.simuLcn = channelInfo.simuLcn;
        sVersion++;
        return ret;
    }

    /**
     * The two channels exchange their numbers (the caller then refreshes just these two); both
     * must be on one delivery type.
     */
    @Implementation
    protected boolean moveProgram_native(int channelIndex, int toIndex, boolean isLock) {
        DvbChannelInfo from = channel(channelIndex);
        DvbChannelInfo to = channel(toIndex);
        if (from == null || to == null || from.deliveryType != to.deliveryType) {
            return false;
        }
        int number = from.channelNumber;
        from.channelNumber = to.channelNumber;
        to.channelNumber = number;
        sVersion++;
        return true;
    }

    @Implementation
    protected int cleanAllChannelList_native(int channeltype) {
        sChannels.removeIf(c -> channeltype == TEnTunerType.TUNER_ALL.ordinal()
                || c.deliveryType == channeltype);
        if (channel(sCurrentChannelId) == null) {
            sCurrentChannelId = -1;
        }
        sVersion++;
        return 0;
    }

    @Implementation
    protected int getDvbMuxInfo_native(int muxInfoIndex, DvbMuxMouleInfo outInfo) {
        return fillMux(muxInfoIndex, outInfo);
    }

    @Implementation
    protected int getAtvFrequency_native() {
        DvbChannelInfo c = channel(sCurrentChannelId);
        return c != null && c.serviceType == 0 ? c.frequency : 0;
    }

    @Implementation
    protected int setAudioStandard_native(int channel_id, int audio_std) {
        DvbChannelInfo c = byNumber(channel_id);
        if (c == null) {
            return -1;
        }
        c.soundSystem = audio_std;
        return 0;
    }

    @Implementation
    protected int getAudioStandard_native(int channel_id) {
        DvbChannelInfo c = byNumber(channel_id);
        return c == null ? -1 : c.soundSystem;
    }

    @Implementation
    protected int setVideoStandard_native(int channel_id, int video_std) {
        DvbChannelInfo c = byNumber(channel_id);
        if (c == null) {
            return -1;
        }
        c.colorSystem = video_std;
        return 0;
    }

    @Implementation
    protected int getVideoStandard_native(int channel_id) {
        DvbChannelInfo c = byNumber(channel_id);
        return c == null ? -1 : c.colorSystem;
    }

    @Implementation
    protected int getAftEnabled_native(int channel_id) {
        return Boolean.TRUE.equals(sAft.get(channel_id)) ? 1 : 0;
    }

    @Implementation
    protected int setPowerOnChannel_native(int channelIndex) {
        if (channel(channelIndex) == null) {
            return -1;
        }
        sPowerOnChannelId = channelIndex;
        return 0;
    }

    @Implementation
    protected int getPowerOnChannelNumber_native() {
        DvbChannelInfo c = channel(sPowerOnChannelId);
        return c == null ? 0 : c.channelNumber;
    }

    @Implementation
    protected int setPowerOnOhannelSelectMode_native(int channelSelectMode) {
        sSelectMode = channelSelectMode;
        return 0;
    }

    @Implementation
    protected int getPowerOnOhannelSelectMode_native() {
        return sSelectMode;
    }

    @Implementation
    protected int getChannelListType_native() {
        return sListType;
    }

    @Implementation
    protected int setChannelListType_native(int channel_type) {
        sListType = channel_type;
        return 0;
    }

    @Implementation
    protected int ciOPGetChannelListType_native() {
        return sCiOpListType;
    }

    @Implementation
    protected void ciOPSetChannelListType_native(int channelType) {
        sCiOpListType = channelType;
    }

    /** The chip stores the country and reports the change (event 30, command 1298). */
    @Implementation
    protected void setSystemCountry_native(int country) {
        sCountry = country;
        EventNotify.onEventNotify(30, NOTIFY_COUNTRY_CHANGE, country, 0, 0);
    }

    @Implementation
    protected int getSystemCountry_native() {
        return sCountry;
    }

    @Implementation
    protected int setSystemCountryCode_native(String countryCode) {
        sCountryCode = countryCode;
        return 0;
    }

    @Implementation
    protected String getSystemCountryCode_native() {
        return sCountryCode;
    }

    @Implementation
    protected int getChannelListVersion_native() {
        return sVersion;
    }

    @Implementation
    protected int getDtvScreenSaverMode_native() {
        return sScreenSaverMode;
    }

    // ---- EPG, bookings and ratings ----

    /** Where the chip's middleware writes the EPG database that TChannelManagerInner reads. */
    private static final String EPG_DB = "/userdata/epg/EpgData.db";
    private static final int BOOKING_MODE_RECORD = 1;
    private static final int BOOKING_REPEAT_DAILY = 1;
    private static final int BOOKING_REPEAT_WEEKLY = 2;
    /** BOOKING_REMIND_EVENT commands: a booked channel is to be played / recorded now. */
    private static final int UI_NOTIFY_BOOKING_PLAY_START = 0x421;
    private static final int UI_NOTIFY_BOOKING_RECORD_START = 0x423;

    /** EPG events by channel id, each with its detailed (extended) description. */
    private static final Map<Integer, List<Object[]>> sEpg = new HashMap<>();
    private static boolean sEpgDbWritten;
    private static final List<ScheduleRemindInfo> sBookings = new ArrayList<>();
    private static boolean sBookingStarted;
    private static int sBookingAheadSecond;
    private static Handler sBookingTimer;
    private static final Map<Integer, Integer> sRatings = new HashMap<>();
    /** Open V-chip regions: {id, version, text, dimensions}; a dimension is {text, graded, abbreviations, texts, blocks}. */
    private static final List<Object[]> sRegions = new ArrayList<>();

    static {
        resetRatings();
    }

    /**
     * The chip receives an EPG event of channel event.channelId (times in epoch ms; strShortDes is
     * its short description): it keeps it with its detailed description, writes the EPG database
     * and reports the EPG update of that channel.
     */
    public static void putEpgEvent(EventInfo event, String detailDescription) {
        sEpg.computeIfAbsent(event.channelId, k -> new ArrayList<>())
                .add(new Object[] {copy(event), detailDescription});
        sEpg.get(event.channelId).sort(
                (a, b) -> Long.compare(((EventInfo) a[0]).startTime, ((EventInfo) b[0]).startTime));
        writeEpgDatabase();
        EventNotify.onEventNotify(EventNotify.DTV_EPG_UPDATE_EVENT, 0, event.channelId, 0, 0);
    }

    /** The chip's lead time of a booking reminder. */
    public static void setBookingAheadSecond(int seconds) {
        sBookingAheadSecond = seconds;
        scheduleBookingCheck();
    }

    /**
     * The broadcast's rating region table gives the chip an open V-chip region; returns its index.
     */
    public static int addOpenChipRegion(int id, int version, String text) {
        sRegions.add(new Object[] {id, version, text, new ArrayList<Object[]>()});
        return sRegions.size() - 1;
    }

    /**
     * A dimension of the region, with its levels (abbreviation and text of each), none blocked. In
     * a graded dimension blocking a level blocks every level after it, unblocking one unblocks
     * every level before it.
     */
    @SuppressWarnings("unchecked")
    public static void addOpenChipDimension(int regionIndex, String text, boolean graded,
            String[] abbreviations, String[] texts) {
        ((List<Object[]>) sRegions.get(regionIndex)[3]).add(new Object[] {text, graded,
                abbreviations, texts, new boolean[texts.length]});
    }

    /** Fills a field of a native out-object (declared in its class or a superclass), as the chip library does. */
    static void fill(Object o, String name, Object value) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(o, value);
                return;
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + name);
    }

    private static EventInfo copy(EventInfo from) {
        EventInfo to = new EventInfo();
        for (Field f : EventInfo.class.getFields()) {
            try {
                f.set(to, f.get(from));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return to;
    }

    private static List<Object[]> epg(int channelId) {
        return sEpg.getOrDefault(channelId, new ArrayList<>());
    }

    /** The events overlapping the range; an end of 0 leaves it open (the callers' "from now"). */
    private static List<EventInfo> eventsIn(int channelId, long start, long end) {
        List<EventInfo> list = new ArrayList<>();
        for (Object[] e : epg(channelId)) {
            EventInfo event = (EventInfo) e[0];
            if ((end == 0 || event.startTime < end) && event.startTime + event.duration > start) {
                list.add(copy(event));
            }
        }
        return list;
    }

    /** The present event of the channel and the one following it, by the chip's clock. */
    private static List<EventInfo> presentFollowing(int channelId) {
        List<EventInfo> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Object[] e : epg(channelId)) {
            EventInfo event = (EventInfo) e[0];
            if (list.isEmpty() ? event.startTime <= now && event.startTime + event.duration > now
                    : event.startTime >= list.get(0).startTime + list.get(0).duration) {
                list.add(copy(event));
                if (list.size() == 2) {
                    break;
                }
            }
        }
        return list;
    }

    private static Object[] epgEvent(int channelId, int eventId) {
        for (Object[] e : epg(channelId)) {
            if (((EventInfo) e[0]).eventId == eventId) {
                return e;
            }
        }
        return null;
    }

    /** The DVB parental rating of an event (1..15: minimum age 4..18) as system and rating names. */
    private static int fillRating(EventInfo event, Object info) {
        if (event == null || event.parental_rate < 1 || event.parental_rate > 15) {
            return -1;
        }
        fill(info, "ratingSystem", "DVB");
        fill(info, "mainRating", "DVB_" + (event.parental_rate + 3));
        return 0;
    }

    /**
     * Writes every event into the EPG database's schedule table, and each channel's present and
     * following event into its P/F table (times and durations in seconds), keyed by the channel's
     * original network, transport stream and service id.
     */
    private static void writeEpgDatabase() {
        File file = new File(EPG_DB);
        if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
            System.err.println("ShadowTvChannelApi: cannot create " + file.getParent()
                    + ", the EPG database is not written");
            return;
        }
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            db.beginTransaction();
            for (String table : new String[] {"EPGEventPFItemTbl", "EPGEventScheItemTbl"}) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (OnID INTEGER, TsID INTEGER,"
                        + " ServiceID INTEGER, Un16EventID INTEGER, SZEventName TEXT,"
                        + " SZEventShortDescription TEXT, SZEventExtendedDescription TEXT,"
                        + " Un32StartTime INTEGER, Un32Duration INTEGER, Un8ParentalRating INTEGER,"
                        + " Un8Genre INTEGER)");
                db.delete(table, null, null);
            }
            for (Map.Entry<Integer, List<Object[]>> channelEvents : sEpg.entrySet()) {
                DvbChannelInfo c = channel(channelEvents.getKey());
                if (c == null) {
                    continue;
                }
                List<EventInfo> pf = presentFollowing(c.channelId);
                for (Object[] e : channelEvents.getValue()) {
                    EventInfo event = (EventInfo) e[0];
                    ContentValues row = new ContentValues();
                    row.put("OnID", c.originalNetworkId);
                    row.put("TsID", c.transportStreamId);
                    row.put("ServiceID", c.serviceID);
                    row.put("Un16EventID", event.eventId);
                    row.put("SZEventName", event.eventTitle);
                    row.put("SZEventShortDescription", event.strShortDes);
                    row.put("SZEventExtendedDescription", (String) e[1]);
                    row.put("Un32StartTime", event.startTime / 1000);
                    row.put("Un32Duration", event.duration / 1000);
                    row.put("Un8ParentalRating", event.parental_rate);
                    row.put("Un8Genre", event.genre);
                    db.insert("EPGEventScheItemTbl", null, row);
                    for (EventInfo p : pf) {
                        if (p.eventId == event.eventId) {
                            db.insert("EPGEventPFItemTbl", null, row);
                        }
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
        sEpgDbWritten = true;
    }

    @Implementation
    protected int getEventsCount_native(int channel_id, long starttime, long endtime) {
        return eventsIn(channel_id, starttime, endtime).size();
    }

    /**
     * The events of the channel that overlap the time range, in start order: at most MaxCount of
     * them, every one for 0 (getEventDescriptor asks 0 and searches the whole answer).
     */
    @Implementation
    protected int getSchedulEvents_native(int ChannelId, long StartTime, long EndTime,
            List<EventInfo> EventInfoArray, int MaxCount) {
        return putEvents(eventsIn(ChannelId, StartTime, EndTime), MaxCount, EventInfoArray);
    }

    @Implementation
    protected int getPFEvents_native(int channel_id, List<EventInfo> result_list) {
        List<EventInfo> events = presentFollowing(channel_id);
        result_list.addAll(events);
        return events.size();
    }

    @Implementation
    protected String getEventShortDescriptor_native(int channel_id, int event_id) {
        Object[] e = epgEvent(channel_id, event_id);
        return e == null ? null : ((EventInfo) e[0]).strShortDes;
    }

    @Implementation
    protected String getEventDetailDescriptor_native(int channel_id, int event_id) {
        Object[] e = epgEvent(channel_id, event_id);
        return e == null ? null : (String) e[1];
    }

    @Implementation
    protected int native_getEpgRatingInfo(int channelId, int eventId, TEpgRatingInfo info) {
        Object[] e = epgEvent(channelId, eventId);
        return fillRating(e == null ? null : (EventInfo) e[0], info);
    }

    /** The rating of the present event of the channel now playing. */
    @Implementation
    protected int native_getCurrentRatingInfo(TCurrentRatingInfo currentRatingInfo) {
        List<EventInfo> pf = presentFollowing(sCurrentChannelId);
        return fillRating(pf.isEmpty() ? null : pf.get(0), currentRatingInfo);
    }

    @Implementation
    protected int native_getRating(int rateType) {
        return sRatings.getOrDefault(rateType, -1);
    }

    @Implementation
    protected int native_setRating(int rateType, int rate) {
        sRatings.put(rateType, rate);
        return 0;
    }

    @Implementation
    protected boolean native_isRRTAvailable() {
        return !sRegions.isEmpty();
    }

    @Implementation
    protected int native_getRegionCount() {
        return sRegions.size();
    }

    @Implementation
    protected int native_getRegion(int channelIndex, TVChipOpenRegion outRegion) {
        if (channelIndex < 0 || channelIndex >= sRegions.size()) {
            return -1;
        }
        Object[] region = sRegions.get(channelIndex);
        fill(outRegion, "mRegionId", region[0]);
        fill(outRegion, "mVersion", region[1]);
        fill(outRegion, "mText", region[2]);
        fill(outRegion, "mDimensionCount", ((List<?>) region[3]).size());
        return 0;
    }

    private static Object[] dimension(int region, int dimension) {
        if (region < 0 || region >= sRegions.size()) {
            return null;
        }
        List<?> dimensions = (List<?>) sRegions.get(region)[3];
        return dimension < 0 || dimension >= dimensions.size() ? null
                : (Object[]) dimensions.get(dimension);
    }

    /** Fills the dimension and creates its levels, as the chip library does. */
    @Implementation
    protected int native_getDimension(int channelIndex, int regionIndex,
            TVChipOpenDimension outDimension) {
        Object[] d = dimension(channelIndex, regionIndex);
        if (d == null) {
            return -1;
        }
        String[] abbreviations = (String[]) d[2];
        String[] texts = (String[]) d[3];
        boolean[] blocks = (boolean[]) d[4];
        fill(outDimension, "mText", d[0]);
        fill(outDimension, "mGrad", d[1]);
        fill(outDimension, "mLevelCount", texts.length);
        for (int i = 0; i < texts.length; i++) {
            TVChipOpenLevelInner level = new TVChipOpenLevelInner();
            fill(level, "mLevelIndex", i);
            fill(level, "mDimension", outDimension);
            fill(level, "mText", texts[i]);
            fill(level, "mAbbrationText", abbreviations[i]);
            fill(level, "mBlock", blocks[i]);
            outDimension.getLevels().add(level);
        }
        return 0;
    }

    /** Sets the level's block state and returns the states of all levels of the dimension. */
    @Implementation
    protected boolean[] native_updateLevelBlock(int channelIndex, int regionIndex,
            int attributeIndex, boolean blocked) {
        Object[] d = dimension(channelIndex, regionIndex);
        if (d == null || attributeIndex < 0 || attributeIndex >= ((boolean[]) d[4]).length) {
            return null;
        }
        boolean[] blocks = (boolean[]) d[4];
        blocks[attributeIndex] = blocked;
        if ((Boolean) d[1]) {
            for (int i = 0; i < blocks.length; i++) {
                if (blocked ? i > attributeIndex : i < attributeIndex) {
                    blocks[i] = blocked;
                }
            }
        }
        return blocks.clone();
    }

    private static ScheduleRemindInfo copy(ScheduleRemindInfo from) {
        ScheduleRemindInfo to = new ScheduleRemindInfo();
        to.setBookingMode(from.getBookingMode());
        to.setBookingRepeatMode(from.getBookingRepeatMode());
        to.setChannelName(from.getChannelName());
        to.setChannelNum(from.getChannelNum());
        to.setDuration(from.getDuration());
        to.setProgramTitle(from.getProgramTitle());
        to.setScheduleId(from.getScheduleId());
        to.setServiceType(from.getServiceType());
        to.setStartTimeYear(from.getStartTimeYear());
        to.setStartTimeMonth(from.getStartTimeMonth());
        to.setStartTimeDay(from.getStartTimeDay());
        to.setStartTimeHour(from.getStartTimeHour());
        to.setStartTimeMinute(from.getStartTimeMinute());
        to.setStartTimeSecond(from.getStartTimeSecond());
        to.setWeekDay(from.getWeekDay());
        to.setTunerMode(from.getTunerMode());
        to.setChannelIndex(from.getChannelIndex());
        return to;
    }

    private static ScheduleRemindInfo booking(int scheduleId) {
        for (ScheduleRemindInfo b : sBookings) {
            if (b.getScheduleId() == scheduleId) {
                return b;
            }
        }
        return null;
    }

    /** Start of the booking (local time of the chip), month 1..12. */
    private static Calendar startOf(ScheduleRemindInfo b) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(b.getStartTimeYear(), b.getStartTimeMonth() - 1, b.getStartTimeDay(),
                b.getStartTimeHour(), b.getStartTimeMinute(), b.getStartTimeSecond());
        return c;
    }

    /**
     * While booking is started, the chip's timer wakes when the next reminder is due (the
     * booking's start less the lead time).
     */
    private static void scheduleBookingCheck() {
        if (sBookingTimer == null) {
            sBookingTimer = new Handler(Looper.getMainLooper());
        }
        sBookingTimer.removeCallbacksAndMessages(null);
        long next = Long.MAX_VALUE;
        for (ScheduleRemindInfo b : sBookings) {
            next = Math.min(next, startOf(b).getTimeInMillis() - sBookingAheadSecond * 1000L);
        }
        if (sBookingStarted && next != Long.MAX_VALUE) {
            sBookingTimer.postDelayed(ShadowTvChannelApi::remindDueBookings,
                    Math.max(0, next - System.currentTimeMillis()));
        }
    }

    /**
     * Raises the reminder of each due booking (command, channel id, schedule id, show); a once
     * booking is then done, a daily or weekly one moves to its next day.
     */
    private static void remindDueBookings() {
        long now = System.currentTimeMillis();
        for (ScheduleRemindInfo b : new ArrayList<>(sBookings)) {
            Calendar start = startOf(b);
            if (start.getTimeInMillis() - sBookingAheadSecond * 1000L > now) {
                continue;
            }
            EventNotify.onEventNotify(EventNotify.BOOKING_REMIND_EVENT,
                    b.getBookingMode() == BOOKING_MODE_RECORD ? UI_NOTIFY_BOOKING_RECORD_START
                            : UI_NOTIFY_BOOKING_PLAY_START,
                    b.getChannelIndex(), b.getScheduleId(), 1);
            if (b.getBookingRepeatMode() == BOOKING_REPEAT_DAILY
                    || b.getBookingRepeatMode() == BOOKING_REPEAT_WEEKLY) {
                start.add(Calendar.DAY_OF_MONTH,
                        b.getBookingRepeatMode() == BOOKING_REPEAT_DAILY ? 1 : 7);
                b.setStartTimeYear(start.get(Calendar.YEAR));
                b.setStartTimeMonth(start.get(Calendar.MONTH) + 1);
                b.setStartTimeDay(start.get(Calendar.DAY_OF_MONTH));
            } else {
                sBookings.remove(b);
            }
        }
        scheduleBookingCheck();
    }

    @Implementation
    protected void bookingStart_native(boolean bookingValue) {
        sBookingStarted = bookingValue;
        scheduleBookingCheck();
    }

    /** 1 when a booking of the same channel starts at the same time. */
    @Implementation
    protected int isItemBookingReminded_native(ScheduleRemindInfo remindInfo) {
        for (ScheduleRemindInfo b : sBookings) {
            if (b.getChannelIndex() == remindInfo.getChannelIndex()
                    && startOf(b).equals(startOf(remindInfo))) {
                return 1;
            }
        }
        return 0;
    }

    @Implementation
    protected int deleteBookingRemindItem_native(int remindEventIndex) {
        ScheduleRemindInfo b = booking(remindEventIndex);
        if (b == null) {
            return -1;
        }
        sBookings.remove(b);
        scheduleBookingCheck();
        return 0;
    }

    @Implementation
    protected int getBookingAheadSecond_native() {
        return sBookingAheadSecond;
    }

    /** The booking with that schedule id; an empty record when there is none. */
    @Implementation
    protected ScheduleRemindInfo getBookedItemBySchedule_native(int scheduleIndex) {
        ScheduleRemindInfo b = booking(scheduleIndex);
        return b == null ? new ScheduleRemindInfo() : copy(b);
    }

    @Implementation
    protected int replaceBookingRemindItem_native(ScheduleRemindInfo remindInfo) {
        ScheduleRemindInfo b = booking(remindInfo.getScheduleId());
        if (b == null) {
            return -1;
        }
        sBookings.set(sBookings.indexOf(b), copy(remindInfo));
        scheduleBookingCheck();
        return 0;
    }

    /** Adds the booking; -1 when its schedule id is already booked. */
    @Implementation
    protected int addBookingRemindItem_native(ScheduleRemindInfo remindInfo) {
        if (booking(remindInfo.getScheduleId()) != null) {
            return -1;
        }
        sBookings.add(copy(remindInfo));
        scheduleBookingCheck();
        return 0;
    }

    @Implementation
    protected int getScheduleList_native(List<ScheduleRemindInfo> list) {
        for (ScheduleRemindInfo b : sBookings) {
            list.add(copy(b));
        }
        return sBookings.size();
    }

    /** Whether the EPG follows the broadcast's event linkage. */
    private static boolean sEpgLinkage;

    /**
     * At most maxCount of the events (every one when maxCount is 0) go into the caller's list; the
     * answer is how many. The count is one of events (getPFEventsEx asks 2 for the P/F pair).
     */
    private static int putEvents(List<EventInfo> events, int maxCount, List<EventInfo> out) {
        List<EventInfo> kept = maxCount > 0 && events.size() > maxCount
                ? events.subList(0, maxCount) : events;
        out.addAll(kept);
        return kept.size();
    }

    /**
     * The events of every channel in the table with that genre in the time range, in start order,
     * each with its channel's original network, transport stream and service id.
     */
    private static List<EventInfo> eventsOfGenre(long start, long end, int genre) {
        List<EventInfo> list = new ArrayList<>();
        for (DvbChannelInfo c : sChannels) {
            for (EventInfo e : eventsIn(c.channelId, start, end)) {
                if (e.genre == genre) {
                    e.tripletInfo = new int[] {c.originalNetworkId, c.transportStreamId, c.serviceID};
                    list.add(e);
                }
            }
        }
        list.sort(Comparator.comparingLong(e -> e.startTime));
        return list;
    }

    /** Start and end 0 ask for the present and following event, other times for the schedule. */
    @Implementation
    protected int getSchedulEventsEx_native(int ChannelId, long StartTime, long EndTime,
            List<EventInfo> EventInfoArray, int MaxCount) {
        List<EventInfo> events = StartTime == 0 && EndTime == 0 ? presentFollowing(ChannelId)
                : eventsIn(ChannelId, StartTime, EndTime);
        return putEvents(events, MaxCount, EventInfoArray);
    }

    @Implementation
    protected int getAribPFEvents_native(int channel_id, List<EventInfo> result_list) {
        return getPFEvents_native(channel_id, result_list);
    }

    /** The events of the first channel_count channels of the list, channel by channel. */
    @Implementation
    protected int getAribSchedulEvents_native(int[] channel_index_list, int channel_count,
            long starttime, long endtime, List<EventInfo> result_list, int event_count) {
        List<EventInfo> events = new ArrayList<>();
        for (int i = 0; i < Math.min(channel_count, channel_index_list.length); i++) {
            events.addAll(eventsIn(channel_index_list[i], starttime, endtime));
        }
        return putEvents(events, event_count, result_list);
    }

    @Implementation
    protected int getFilterEventsCount_native(long starttime, long endtime, int genre) {
        return eventsOfGenre(starttime, endtime, genre).size();
    }

    @Implementation
    protected int getFilterEvents_native(long starttime, long endtime, int genre,
            List<EventInfo> result_list, int event_count) {
        return putEvents(eventsOfGenre(starttime, endtime, genre), event_count, result_list);
    }

    /** The chip keeps one detailed description per event, the answer for either flag. */
    @Implementation
    protected String getEventDetailDescriptorExt_native(int channel_id, int event_id,
            boolean flag) {
        return getEventDetailDescriptor_native(channel_id, event_id);
    }

    /**
     * The parental rate and genre of the event; the chip has no component, content or series data
     * of it. An unknown event gives an empty property.
     */
    @Implementation
    protected EventPropertyInfo getEpgEventProperty_native(int channelIndex, int eventId) {
        EventPropertyInfo property = new EventPropertyInfo();
        Object[] e = epgEvent(channelIndex, eventId);
        if (e != null) {
            property.parental_rate = ((EventInfo) e[0]).parental_rate;
            property.genre = ((EventInfo) e[0]).genre;
        }
        return property;
    }

    @Implementation
    protected int native_EPGLinkageEnable(boolean enable) {
        sEpgLinkage = enable;
        return 0;
    }

    /** ARIB is the EPG and booking standard of the ISDB tuners. */
    @Implementation
    protected boolean native_isSupportArib() {
        int tuner = ShadowTuner.getCurrentTuner();
        return tuner >= TEnTunerType.TUNER_ISDB.ordinal()
                && tuner <= TEnTunerType.TUNER_ISDB_S3.ordinal();
    }

    /** The channel with that original network, transport stream and service id; -1 for none. */
    @Implementation
    protected int getChannelIdByTriplet_native(int original_network_id, int ts_stream_id,
            int service_id) {
        for (DvbChannelInfo c : sChannels) {
            if (c.originalNetworkId == original_network_id && c.transportStreamId == ts_stream_id
                    && c.serviceID == service_id) {
                return c.channelId;
            }
        }
        return -1;
    }

    /** ARIB bookings are kept in the one booking table. */
    @Implementation
    protected int addAribBookingRemindItem_native(ScheduleRemindInfo remindInfo) {
        return addBookingRemindItem_native(remindInfo);
    }

    @Implementation
    protected int replaceAribBookingRemindItem_native(ScheduleRemindInfo remindInfo) {
        return replaceBookingRemindItem_native(remindInfo);
    }

    @Implementation
    protected ScheduleRemindInfo getAribBookedItemBySchedule_native(int scheduleIndex) {
        return getBookedItemBySchedule_native(scheduleIndex);
    }

    @Implementation
    protected int getAribScheduleList_native(List<ScheduleRemindInfo> list) {
        return getScheduleList_native(list);
    }

    /**
     * A fresh chip: nothing blocked (US TV word 0; US movie, Canadian English and French levels
     * at their OFF values 6, 7, 7), unrated programmes and V-chip not blocked.
     */
    private static void resetRatings() {
        sRatings.clear();
        sRatings.put(0, 0);
        sRatings.put(1, 6);
        sRatings.put(2, 7);
        sRatings.put(3, 7);
        sRatings.put(4, 0);
        sRatings.put(5, 0);
    }

    private static void resetEpg() {
        sEpg.clear();
        if (sEpgDbWritten) {
            writeEpgDatabase();
        }
        sBookings.clear();
        sBookingStarted = false;
        sBookingAheadSecond = 0;
        sEpgLinkage = false;
        if (sBookingTimer != null) {
            sBookingTimer.removeCallbacksAndMessages(null);
            sBookingTimer = null;
        }
        resetRatings();
        sRegions.clear();
    }

    @Resetter
    public static void reset() {
        resetEpg();
        resetChannelSettings();
        sChannels.clear();
        sMuxes.clear();
        sAft.clear();
        sNextChannelId = 1;
        sNextMuxId = 1;
        sCurrentChannelId = -1;
        sPowerOnChannelId = -1;
        sVersion = 0;
        sListType = 0;
        sCiOpListType = 0;
        sSelectMode = 0;
        sCountry = 0;
        sCountryCode = "";
        sScreenSaverMode = 0;
    }

    // ---- Channel settings, TKGS, networks and emergency warnings ----

    private static final int SERVICE_TYPE_ATV = 0;
    /** Sort rules of native_DtvChannelSortByRules: by number, name, service id, frequency. */
    private static final List<Comparator<DvbChannelInfo>> SORT_RULES = List.of(
            Comparator.comparingInt(c -> c.channelNumber),
            Comparator.comparing(c -> c.serviceName,
                    Comparator.nullsFirst(Comparator.naturalOrder())),
            Comparator.comparingInt(c -> c.serviceID),
            Comparator.comparingInt(c -> c.frequency));

    private static int sSystemAreaCode;
    private static int sEwsAreaCode;
    private static int sEwsEnable;
    private static int sEwbsAreaCode;
    /** Channel id carrying an EWBS alert, by the area code the alert is for. */
    private static final Map<Integer, Integer> sEwbsAlerts = new HashMap<>();
    private static String sEasString;
    /** Networks: {tuner type, search id, network}. */
    private static final List<Object[]> sNetworks = new ArrayList<>();
    private static int sFavoriteNetworkId = -1;
    private static final List<TBouquet> sBouquets = new ArrayList<>();
    private static int sScanBouquet = -1;
    private static final List<DtvCategory> sCategories = new ArrayList<>();
    private static int sSelectCategory = -1;
    /** TKGS locations: {id, tuner type, found in the broadcast, location}. */
    private static final List<Object[]> sTkgsLocations = new ArrayList<>();
    private static int sNextTkgsLocationId = 1;
    private static final List<DtvTkgsServiceGroup> sTkgsServiceGroups = new ArrayList<>();
    private static int sTkgsServiceList = -1;
    private static boolean sTkgsEnabled;
    private static boolean sTkgsCertification;
    private static int sTkgsProfile;
    /** Version of the TKGS table the chip took from the broadcast, -1 when none. */
    private static int sTkgsVersion = -1;
    private static String sTkgsUserInfo;

    /** The broadcast raises an EWBS alert for the area code on the channel. */
    public static void putEwbsAlert(int areaCode, int channelId) {
        sEwbsAlerts.put(areaCode, channelId);
    }

    /** The EAS (emergency alert) text the chip received. */
    public static void setEasString(String eas) {
        sEasString = eas;
    }

    /** A network that a scan of the tuner type found, under the search id it ran with. */
    public static void addNetwork(int tunerType, int searchId, TNetworkInterface network) {
        sNetworks.add(new Object[] {tunerType, searchId, network});
    }

    /** A bouquet the scan found; its id is its position in the list. */
    public static void addScanBouquet(TBouquet bouquet) {
        sBouquets.add(bouquet);
    }

    /** A channel category of the broadcast; its id is its position in the list. */
    public static void addDtvCategory(DtvCategory category) {
        sCategories.add(category);
    }

    /** A TKGS location found in the broadcast on the tuner type; returns its id. */
    public static int addTkgsLocation(int tunerType, DtvTkgsLocation location) {
        sTkgsLocations.add(new Object[] {sNextTkgsLocationId, tunerType, true, location});
        return sNextTkgsLocationId++;
    }

    /** A TKGS service list of the broadcast; its index is its position in the list. */
    public static void addTkgsServiceGroup(DtvTkgsServiceGroup group) {
        sTkgsServiceGroups.add(group);
    }

    /** The chip takes a TKGS table of the broadcast: its version and the user message it carries. */
    public static void receiveTkgsTable(int version, String userInfo) {
        sTkgsVersion = version;
        sTkgsUserInfo = userInfo;
    }

    @Implementation
    protected int setSystemAreaCode_native(int areacode) {
        sSystemAreaCode = areacode;
        return 0;
    }

    @Implementation
    protected int getSystemAreaCode_native() {
        return sSystemAreaCode;
    }

    /** 1 while the factory BGM (background music) setting is on. */
    @Implementation
    protected int getSystemBGMStatus_native() {
        return Boolean.TRUE.equals(ShadowTFactoryApi.get("BGM")) ? 1 : 0;
    }

    @Implementation
    protected void native_setEwsAreaCode(int areaCode) {
        sEwsAreaCode = areaCode;
    }

    @Implementation
    protected int native_getEwsAreaCode() {
        return sEwsAreaCode;
    }

    @Implementation
    protected void native_setEwsEnable(int enable) {
        sEwsEnable = enable;
    }

    /** EWSInfo declares no field for the chip to fill; 0 while EWS is enabled, else -1. */
    @Implementation
    protected int native_getDtvEWSInfo(EWSInfo ewsInfo) {
        return sEwsEnable != 0 ? 0 : -1;
    }

    @Implementation
    protected void native_setEwbsAreaCode(int areaCode) {
        sEwbsAreaCode = areaCode;
    }

    @Implementation
    protected int native_getEwbsAreaCode() {
        return sEwbsAreaCode;
    }

    /** The channel of the EWBS alert for the set's area code, -1 when there is none. */
    @Implementation
    protected int native_getEwbsChannelIndex() {
        return sEwbsAlerts.getOrDefault(sEwbsAreaCode, -1);
    }

    @Implementation
    protected String native_get_eas_string() {
        return sEasString;
    }

    /** Nothing plays any more; -1 when nothing was playing. */
    @Implementation
    protected int native_stopPlay() {
        DvbChannelInfo c = channel(sCurrentChannelId);
        if (c == null) {
            return -1;
        }
        c.is_have_unlocked = false;
        sCurrentChannelId = -1;
        return 0;
    }

    /** The chip stops the stream it plays, as native_stopPlay. */
    @Implementation
    protected int native_stopPlayStream() {
        return native_stopPlay();
    }

    /**
     * The digital services are reordered by the rule (an index of SORT_RULES), the analogue ones
     * keep their places; the chip reports a full channel update.
     */
    @Implementation
    protected int native_DtvChannelSortByRules(int rules) {
        if (rules < 0 || rules >= SORT_RULES.size()) {
            return -1;
        }
        List<DvbChannelInfo> digital = new ArrayList<>();
        for (DvbChannelInfo c : sChannels) {
            if (c.serviceType != SERVICE_TYPE_ATV) {
                digital.add(c);
            }
        }
        digital.sort(SORT_RULES.get(rules));
        Iterator<DvbChannelInfo> sorted = digital.iterator();
        for (int i = 0; i < sChannels.size(); i++) {
            if (sChannels.get(i).serviceType != SERVICE_TYPE_ATV) {
                sChannels.set(i, sorted.next());
            }
        }
        sVersion++;
        channelsUpdated();
        return 0;
    }

    /** The edits are saved: the channels marked deleted leave the table. */
    @Implementation
    protected int native_channelDbUpdate() {
        sChannels.removeIf(c -> c.is_deleted);
        if (channel(sCurrentChannelId) == null) {
            sCurrentChannelId = -1;
        }
        sVersion++;
        return 0;
    }

    /** Lists the networks of the tuner type and search id; answers their count. */
    @Implementation
    protected int native_getNetworks(int tunerType, int searchId,
            List<TNetworkInterface> networkInterfaces) {
        int count = 0;
        for (Object[] n : sNetworks) {
            if ((Integer) n[0] == tunerType && (Integer) n[1] == searchId) {
                networkInterfaces.add((TNetworkInterface) n[2]);
                count++;
            }
        }
        return count;
    }

    @Implementation
    protected int native_setFavoriteNetworkId(int favNwkId) {
        sFavoriteNetworkId = favNwkId;
        return 0;
    }

    @Implementation
    protected int native_getFavoriteNetworkId() {
        return sFavoriteNetworkId;
    }

    @Implementation
    protected int native_getScanBouquets(List<TBouquet> bouquets) {
        bouquets.addAll(sBouquets);
        return sBouquets.size();
    }

    /** The scan takes the bouquet with that id; -1 when the scan found none such. */
    @Implementation
    protected int native_setScanBouquet(int bouquetid) {
        if (bouquetid < 0 || bouquetid >= sBouquets.size()) {
            return -1;
        }
        sScanBouquet = bouquetid;
        return 0;
    }

    @Implementation
    protected int native_getDtvCategoryList(List<DtvCategory> result) {
        result.addAll(sCategories);
        return 0;
    }

    /** Selects the category with that id; -1 when the broadcast has none such. */
    @Implementation
    protected int native_setSelectCategory(int category) {
        if (category < 0 || category >= sCategories.size()) {
            return -1;
        }
        sSelectCategory = category;
        return 0;
    }

    @Implementation
    protected int native_getSelectCategory() {
        return sSelectCategory;
    }

    /** DtvTkgsConfigInfo declares no field for the chip to fill; 0 while TKGS is enabled, else -1. */
    @Implementation
    protected int native_getDtvTkgsConfigInfo(DtvTkgsConfigInfo tkgsConfigInfo) {
        return sTkgsEnabled ? 0 : -1;
    }

    @Implementation
    protected int native_setDtvTkgsConfigProfile(int profile) {
        sTkgsProfile = profile;
        return 0;
    }

    /** The chip forgets the version it took, so it takes the next table whatever its version. */
    @Implementation
    protected int native_resetDtvTkgsConfigVersion() {
        sTkgsVersion = -1;
        return 0;
    }

    @Implementation
    protected int native_dtvTkgsConfigEnable(boolean enable) {
        sTkgsEnabled = enable;
        return 0;
    }

    @Implementation
    protected int native_dtvTkgsConfigCertification(boolean enable) {
        sTkgsCertification = enable;
        return 0;
    }

    @Implementation
    protected int native_getDtvTkgsBroadcastingVersion() {
        return sTkgsVersion;
    }

    @Implementation
    protected String native_getDtvTkgsUserinfo() {
        return sTkgsUserInfo;
    }

    @Implementation
    protected int native_getDtvTkgsServicegroupList(List<DtvTkgsServiceGroup> result) {
        result.addAll(sTkgsServiceGroups);
        return 0;
    }

    /** Takes the service list at that index of the service group list; -1 when there is none. */
    @Implementation
    protected int native_setPreferedServicelist(int servicelistindex) {
        if (servicelistindex < 0 || servicelistindex >= sTkgsServiceGroups.size()) {
            return -1;
        }
        sTkgsServiceList = servicelistindex;
        return 0;
    }

    private static Object[] tkgsLocation(Object location) {
        for (Object[] l : sTkgsLocations) {
            if (l[3] == location) {
                return l;
            }
        }
        return null;
    }

    /** The locations of the tuner type; with isPresent only those found in the broadcast. */
    @Implementation
    protected int native_getDtvTkgsLocationList(int tunerType, boolean isPresent,
            List<DtvTkgsLocation> result) {
        for (Object[] l : sTkgsLocations) {
            if ((Integer) l[1] == tunerType && (!isPresent || (Boolean) l[2])) {
                result.add((DtvTkgsLocation) l[3]);
            }
        }
        return 0;
    }

    /** The user's location, on the current tuner; answers its id, -1 when it is listed already. */
    @Implementation
    protected int native_addDtvTkgsLocation(DtvTkgsLocation location) {
        if (location == null || tkgsLocation(location) != null) {
            return -1;
        }
        sTkgsLocations.add(new Object[] {sNextTkgsLocationId, ShadowTuner.getCurrentTuner(), false,
                location});
        return sNextTkgsLocationId++;
    }

    /** The chip keeps the listed location as it is now; -1 when it is not listed. */
    @Implementation
    protected int native_updateDtvTkgsLocation(DtvTkgsLocation location) {
        return tkgsLocation(location) == null ? -1 : 0;
    }

    @Implementation
    protected int native_deleteTkgsLocation(int location) {
        return sTkgsLocations.removeIf(l -> (Integer) l[0] == location) ? 0 : -1;
    }

    private static void resetChannelSettings() {
        sSystemAreaCode = 0;
        sEwsAreaCode = 0;
        sEwsEnable = 0;
        sEwbsAreaCode = 0;
        sEwbsAlerts.clear();
        sEasString = null;
        sNetworks.clear();
        sFavoriteNetworkId = -1;
        sBouquets.clear();
        sScanBouquet = -1;
        sCategories.clear();
        sSelectCategory = -1;
        sTkgsLocations.clear();
        sNextTkgsLocationId = 1;
        sTkgsServiceGroups.clear();
        sTkgsServiceList = -1;
        sTkgsEnabled = false;
        sTkgsCertification = false;
        sTkgsProfile = 0;
        sTkgsVersion = -1;
        sTkgsUserInfo = null;
    }
}
