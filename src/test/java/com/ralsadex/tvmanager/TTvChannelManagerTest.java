/*
 * Checks channels from the TChannelManager client and TTvChannelManager down to
 * ShadowTvChannelApi's table and back: lists, queries, selection, edits, locks, country, ATV
 * standards, signal, sorting and stopping. Setup adds one DVB-T service and four DVB-C channels,
 * keeps the ids of three of them, then calls chipUpdated. A test that changes a shadow channel
 * directly calls chipUpdated again before reading. Edits made through the manager are read back at
 * once. The current tuner is DVB-C unless a test switches it, which is why the lists show numbers
 * 1 to 4.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemProperties;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowDtvPlayerApi;
import com.ralsadex.host.chip.ShadowTvChannelApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tvservice.proxy.TvChannelProxy;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.ENTCLChannelSelectMode;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.ProgramInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tvos.tv.TManager;
import tvos.tv.channel.TChannelManager;
import tvos.tv.channel.TEnTunerType;

/** Channels from the client SDK down to the chip's channel table and back. */
@RunWith(RobolectricTestRunner.class)
public class TTvChannelManagerTest {
    /**
     * Tuner ordinals, which addChannel and the mux antennaType use as plain ints.
     */
    private static final int DVBC = TEnTunerType.TUNER_DVBC.ordinal();
    private static final int DVBT = TEnTunerType.TUNER_DVBT.ordinal();

    private TChannelManager mChannelManager;
    private TTvChannelManager mManager;
    /**
     * Channel ids of Sport (number 2), Music (number 3, radio) and Local (number 4, analogue), as
     * returned by addChannel; they differ from the numbers.
     */
    private int mSport;
    private int mMusic;
    private int mLocal;

    @Before
    public void setUp() {
        Context context = TvHost.start();
        mChannelManager = TManager.getInstance(context).getChannelManager();
        mManager = TTvChannelManager.getInstance(context);
        // What the scans found: a DVB-T service, and on DVB-C two TV services on one multiplex, a
        // radio service and an analogue channel (so channel ids and numbers differ).
        ShadowTvChannelApi.addChannel(DVBT, 1, 21, "Terrestrial", 650000, 201);
        // The arguments are tuner, service type, number, name, frequency in kHz and service id.
        ShadowTvChannelApi.addChannel(DVBC, 1, 1, "News", 474000, 101);
        mSport = ShadowTvChannelApi.addChannel(DVBC, 1, 2, "Sport", 474000, 102);
        mMusic = ShadowTvChannelApi.addChannel(DVBC, 2, 3, "Music", 482000, 103);
        mLocal = ShadowTvChannelApi.addChannel(DVBC, 0, 4, "Local", 175250, 0);
        chipUpdated();
    }

    /** Lets the service's threads finish their start, then the chip reports its new table. */
    static void chipUpdated() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        ShadowTvChannelApi.channelsUpdated();
    }

    /**
     * Reduces programme infos to their channel numbers, in list order, so that lists can be
     * compared as plain integer lists.
     */
    private static List<Integer> numbers(List<ProgramInfo> infos) {
        List<Integer> numbers = new ArrayList<>();
        for (ProgramInfo info : infos) {
            numbers.add(info.number);
        }
        return numbers;
    }

    @Test
    public void listsTheCurrentTunersChannels() {
        // Skipping Sport hides number 2 from EN_CHANNEL_ALL, but EN_CHANNEL_ALL_COMPLETE still
        // lists it.
        ShadowTvChannelApi.channel(mSport).is_skip = true;
        chipUpdated();

        assertEquals(List.of(1, 3, 4), numbers(mManager.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL)));
        assertEquals(List.of(1, 2, 3, 4), numbers(mManager.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE)));
        // Music is the only radio service, and the DTV count of 2 is News and Sport, leaving out
        // the radio and analogue channels.
        assertEquals(List.of(3), numbers(mManager.getChannelList(EnTCLChanelListType.EN_CHANNEL_RADIO)));
        assertEquals(2, mManager.getProgramCount(EnTCLMemberServiceType.EN_TCL_DTV));
        // Service type 0 together with number 4 matches the analogue Local alone.
        assertEquals(1, mChannelManager.queryTVServiceCount("service_type=0 number=4", null));
    }

    @Test
    public void queryMatchesRealFrequenciesIdsAndTheLockedFlag() {
        ShadowTvChannelApi.channel(mMusic).is_lock = true;
        chipUpdated();

        // kHz frequencies are above the range of a short
        assertEquals(2, mChannelManager.queryTVServiceCount("frequency=474000", null));
        assertEquals(1, mChannelManager.queryTVServiceCount("locked=true", null));
        assertEquals("Music", mChannelManager.queryTVServices("locked=true", null, null).next().getName());
        // A ? placeholder takes its value from the argument array, here Local's channel id as a
        // string.
        assertEquals(1, mChannelManager.queryTVServiceCount("channel_id=?", new String[] {"" + mLocal}));
        // name and the broadcast's ids are tested, and the DVB-T list is visited once
        assertEquals(1, mChannelManager.queryTVServiceCount("service_id=102", null));
        assertEquals(1, mChannelManager.queryTVServiceCount("name=News", null));
        // Neither a ts_id nor an on_id of 9 exists, so the sum of the two counts is 0.
        assertEquals(0, mChannelManager.queryTVServiceCount("ts_id=9", null) + mChannelManager.queryTVServiceCount("on_id=9", null));
        // The DVB-T channel is found even though DVB-C is the current tuner, and it is counted
        // only once.
        assertEquals(1, mChannelManager.queryTVServiceCount("frequency=650000", null));
    }

    @Test
    public void selectsAChannelByNumberAndRefusesOneNotInTheList() {
        // Selecting number 2 plays Sport, whose channel id the shadow then reports as current.
        assertTrue(mManager.selectProgram(2, EnTCLMemberServiceType.EN_TCL_DTV));
        assertEquals(mSport, ShadowTvChannelApi.getCurrentChannelId());
        assertEquals(2, mManager.getCurrentChannelNumber());
        assertEquals("Sport", mManager.getCurrentProgramInfo().programName);

        // no number 9, and number 3 is a radio service
        assertFalse(mManager.selectProgram(9, EnTCLMemberServiceType.EN_TCL_DTV));
        assertFalse(mManager.selectProgram(3, EnTCLMemberServiceType.EN_TCL_DTV));
        // A refused selection leaves the previously selected channel current.
        assertEquals(mSport, ShadowTvChannelApi.getCurrentChannelId());
        // Lookup by number still finds the radio service that selection refused, while number 9
        // gives null.
        assertEquals("Music", mManager.getProgramInfoByIndex(3, null).programName);
        assertNull(mManager.getProgramInfoByIndex(9, null));

        // The power-on channel is set and read back as a channel id, not a number.
        assertTrue(mManager.setPowerOnChannel(mMusic));
        assertEquals(mMusic, mManager.getPowerOnChannel());
    }

    @Test
    public void editsReachTheChipAndLaterQueries() {
        // The flag is set straight on the shadow; the favourite edit that follows writes Sport
        // back and has to leave it set.
        ShadowTvChannelApi.channel(mSport).is_numeric = true;
        assertTrue(mManager.setProgramAttribute(EnTCLProgramAtrribute.EN_TCL_FAVORITE, 2, true));
        // Renaming addresses the channel by service type and number 1.
        assertTrue(mManager.setProgramName(EnTCLMemberServiceType.EN_TCL_DTV, 1, "News HD"));

        assertEquals(List.of(2), numbers(mManager.getChannelList(EnTCLChanelListType.EN_CHANNEL_FAVORITES)));
        // a save keeps the flags the edit did not touch
        assertTrue(ShadowTvChannelApi.channel(mSport).is_numeric);
        assertEquals("News HD", mManager.getProgramInfoByIndex(1, null).programName);

        // Swapping numbers 1 and 2 moves Sport to number 1.
        assertTrue(mManager.swapProgram(1, 2));
        assertEquals("Sport", mManager.getProgramInfoByIndex(1, null).programName);

        // Clearing empties even the complete list.
        assertTrue(mManager.clearAllChannelList());
        assertTrue(mManager.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE).isEmpty());
    }

    @Test
    public void unlocksAndPlaysALockedChannel() {
        List<Integer> statusMessages = new ArrayList<>();
        // A type-0 listener on TManager collects status message codes, so locking and then
        // selecting number 2 can be checked for CHANNEL_BLOCK.
        TManager.getInstance(null).addListener(0, (type, msg) -> statusMessages.add(msg.what));
        assertTrue(mManager.setProgramAttribute(EnTCLProgramAtrribute.EN_TCL_LOCK, 2, true));
        assertTrue(mManager.selectProgram(2, EnTCLMemberServiceType.EN_TCL_DTV));
        assertTrue(statusMessages.contains(EnTCLCallBackTvStatusMsg.EN_TCL_CHANNEL_BLOCK.ordinal()));
        assertTrue(mManager.getCurrentProgramInfo().isLock);

        // playLockProgram marks the current programme as unlocked, and the client service at
        // number 2 then reports itself as temporarily unlocked.
        assertTrue(mManager.playLockProgram());
        assertTrue(mManager.getCurrentProgramInfo().isUnlocked);
        assertTrue(mChannelManager.queryTVServices("number=2", null, null).next().isUnlockedTemp());
    }

    @Test
    public void systemCountrySetsTheWifiCountryCode() {
        // Setting Spain also writes ES into persist.sys.wifi.countrycode.
        assertTrue(mManager.setSystemCountry(EnTCLCountry.EN_TCL_SPAIN));
        assertEquals(EnTCLCountry.EN_TCL_SPAIN, mManager.getSystemCountry());
        assertEquals("ES", SystemProperties.get("persist.sys.wifi.countrycode"));
    }

    @Test
    public void theSelectModeBoundIsNotAMode() {
        // Passing the bound causes no error, and the mode read back afterwards is LAST_STATUS.
        mManager.setPowerOnOhannelSelectMode(ENTCLChannelSelectMode.E_TCL_MAX);

        assertEquals(ENTCLChannelSelectMode.E_TCL_LAST_STATUS, mManager.getPowerOnChannelSelectMode());
    }

    @Test
    public void switchesTheTuner() {
        // Switching to DVB-T changes which list EN_CHANNEL_ALL reads, leaving only number 21.
        assertTrue(mChannelManager.setCurrentTunerType(TEnTunerType.TUNER_DVBT));
        assertEquals(TEnTunerType.TUNER_DVBT, mChannelManager.getCurrentTunerType());
        assertEquals(List.of(21), numbers(mManager.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL)));
    }

    @Test
    public void atvStandardsAndAftOfTheCurrentChannel() {
        // Local starts with both standards at their MAX bound, so the values read back below come
        // from the setters.
        ShadowTvChannelApi.channel(mLocal).colorSystem = EnTCLVideoStandard.EN_TCL_MAX.ordinal();
        ShadowTvChannelApi.channel(mLocal).soundSystem = EnTCLAudioStandard.EN_TCL_MAX.ordinal();
        // AFT is enabled by channel number 4, the same number used to select Local.
        ShadowTvChannelApi.setAftEnabled(4, true);
        assertTrue(mManager.selectProgram(4, EnTCLMemberServiceType.EN_TCL_ATV));
        assertTrue(mManager.setVideoStandard(EnTCLVideoStandard.EN_TCL_PAL_BGHI));
        assertTrue(mManager.setAudioStandard(EnTCLAudioStandard.EN_TCL_BG));

        assertEquals(EnTCLVideoStandard.EN_TCL_PAL_BGHI, mManager.getVideoStandard());
        assertEquals(EnTCLAudioStandard.EN_TCL_BG, mManager.getAudioStandard());
        assertTrue(mManager.isAftEnabled());
    }

    @Test
    public void signalMuxAndFrequencyOfTheCurrentChannel() {
        // The signal is set on the player shadow before selection; quality 70 and strength 80 then
        // come back through getCurrentSignalInfo.
        ShadowDtvPlayerApi.setSignal(70, 80, true, false);
        assertTrue(mManager.selectProgram(2, EnTCLMemberServiceType.EN_TCL_DTV));
        DtvProgramSignalInfo signal = mManager.getCurrentSignalInfo();
        assertEquals(70, signal.signalquality);
        assertEquals(80, signal.signalStrength);
        // Sport's mux is at 474000 on the DVB-C antenna type.
        assertEquals(474000, mManager.getCurrentMuxInfo().freq);
        assertEquals(DVBC, mManager.getCurrentMuxInfo().antennaType);

        // After switching to the analogue channel Local, its 175250 is reported as the ATV
        // frequency.
        assertTrue(mManager.selectProgram(4, EnTCLMemberServiceType.EN_TCL_ATV));
        assertEquals(175250, mManager.atvGetCurrentFrequency());
    }

    @Test
    public void sortsDigitalServicesByNameAndSavingDropsDeletedOnes() throws Exception {
        TvChannelApi api = TvChannelApi.getInstance();
        // Sport is marked deleted, but sorting alone keeps it. By name the digital order is Music,
        // News, Sport, with analogue Local left last, which gives 3, 1, 2, 4.
        assertTrue(mManager.setProgramAttribute(EnTCLProgramAtrribute.EN_TCL_DELETE, 2, true));
        assertEquals(0, api.native_DtvChannelSortByRules(1));
        assertEquals(List.of(3, 1, 2, 4), numbers(mManager.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE)));

        // The database update followed by updateChannelInfo(-1, -1, true) refreshes the list,
        // which drops Sport because it is still marked deleted and leaves 3, 1, 4.
        assertEquals(0, api.native_channelDbUpdate());
        TvChannelProxy.getInstance(null).updateChannelInfo(-1, -1, true);
        assertEquals(List.of(3, 1, 4), numbers(mManager.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE)));
    }

    @Test
    public void afterStopPlayNothingIsCurrent() {
        assertTrue(mManager.selectProgram(2, EnTCLMemberServiceType.EN_TCL_DTV));
        // Stopping play leaves no current channel, so the current number reads -1.
        assertEquals(0, TvChannelApi.getInstance().native_stopPlay());
        assertEquals(-1, mManager.getCurrentChannelNumber());
    }
}
