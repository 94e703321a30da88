/*
 * Checks booking reminders through TTvChannelManager and TvChannelApi against ShadowTvChannelApi.
 * The Android clock is fixed at NOW before the manager is fetched. Setup adds one DVB-T TV channel
 * numbered 9, and the booking helper builds a reminder for it by splitting an epoch-millisecond
 * start into calendar fields. The last test registers an app handler, sets a lead time and starts
 * the booking checks. It then idles the main looper until the reminder falls due and checks both
 * the handler message and the broadcast.
 */
package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvChannelApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tvmanager.vo.EnTCLBookingMode;
import com.ralsadex.tvmanager.vo.EnTCLBookingRepeatMode;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.ScheduleInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import tvos.tv.TManager;
import tvos.tv.impl.TManagerInner;

/** Booking reminders through TTvChannelManager, and a due reminder reaching the app. */
@RunWith(RobolectricTestRunner.class)
public class TTvChannelManagerBookingTest {
    /** The chip's clock in these tests: 2024-05-17 20:00 UTC. */
    private static final long NOW = 1_715_976_000_000L;
    private Context mContext;
    private TTvChannelManager mManager;
    /**
     * The channel id the shadow assigned to Nine; bookings refer to the channel by this id as
     * channelIndex and by its number 9 as channelNum.
     */
    private int mChannelId;

    @Before
    public void setUp() {
        mContext = TvHost.start();
        // Every booking start below is computed from NOW, so the clock is fixed to it before any
        // booking exists.
        SystemClock.setCurrentTimeMillis(NOW);
        mManager = TTvChannelManager.getInstance(mContext);
        // The arguments are the tuner ordinal, the service ordinal, number 9, the name, frequency
        // 554000 and 901; the return value is the channel id.
        mChannelId = ShadowTvChannelApi.addChannel(EnTCLDtvType.EN_TCL_DVBT.ordinal(),
                EnTCLMemberServiceType.EN_TCL_DTV.ordinal(), 9, "Nine", 554000, 901);
    }

    /**
     * Builds a play-once booking of 5400 seconds on Nine. Month adds 1 because Calendar months
     * count from 0, and weekday subtracts 1 so that Sunday, DAY_OF_WEEK 1, becomes 0.
     */
    private ScheduleInfo booking(int scheduleId, long start, String title) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        ScheduleInfo b = new ScheduleInfo();
        b.bookingMode = EnTCLBookingMode.EN_TCL_BOOKING_MODE_PLAY;
        b.bookingRepeatMode = EnTCLBookingRepeatMode.EN_TCL_BOOKING_REPEAT_ONCE;
        b.channelName = "Nine";
        b.channelNum = 9;
        b.channelIndex = mChannelId;
        b.duration = 5400;
        b.programTitle = title;
        b.scheduleId = scheduleId;
        b.serviceType = EnTCLMemberServiceType.EN_TCL_DTV;
        b.tunerMode = EnTCLDtvType.EN_TCL_DVBT;
        b.startTimeYear = c.get(Calendar.YEAR);
        b.startTimeMonth = c.get(Calendar.MONTH) + 1;
        b.startTimeDay = c.get(Calendar.DAY_OF_MONTH);
        b.startTimeHour = c.get(Calendar.HOUR_OF_DAY);
        b.startTimeMinute = c.get(Calendar.MINUTE);
        b.startTimeSecond = c.get(Calendar.SECOND);
        b.weekday = c.get(Calendar.DAY_OF_WEEK) - 1;
        return b;
    }

    @Test
    public void addListReplaceCheckAndDeleteABooking() {
        // Two hours ahead of the clock, so the booking is still in the future when it is added.
        long start = NOW + TimeUnit.HOURS.toMillis(2);
        ScheduleInfo match = booking(1, start, "Match");
        assertEquals(0, mManager.addBookingRemindItem(match));
        assertTrue(mManager.isItemBookingReminded(match));

        List<ScheduleInfo> list = mManager.getBookingRemindList();
        assertEquals(1, list.size());
        assertEquals("Match", list.get(0).programTitle);
        assertEquals(EnTCLDtvType.EN_TCL_DVBT, list.get(0).tunerMode);

        // The same schedule id 1, with a start 45 minutes later and record mode; after the
        // replace, the entry under id 1 holds the new title and mode.
        ScheduleInfo later = booking(1, start + TimeUnit.MINUTES.toMillis(45), "Match, second half");
        later.bookingMode = EnTCLBookingMode.EN_TCL_BOOKING_MODE_RECORD;
        assertEquals(0, mManager.replaceBookingRemindItem(later));
        ScheduleInfo stored = mManager.getBookedItemBySchedule(1);
        assertEquals("Match, second half", stored.programTitle);
        assertEquals(EnTCLBookingMode.EN_TCL_BOOKING_MODE_RECORD, stored.bookingMode);

        // Once the only booking is deleted, the list is null, not empty.
        assertTrue(mManager.deleteBookingRemindItem(1));
        assertNull(mManager.getBookingRemindList());
    }

    @Test
    public void aribBookingsShareTheBookingTable() {
        TvChannelApi api = TvChannelApi.getInstance();
        // A booking added through the manager is what the ARIB calls read and replace by schedule
        // id 4, and the edited title is what the ARIB list shows first.
        mManager.addBookingRemindItem(booking(4, NOW + TimeUnit.HOURS.toMillis(1), "Quiz"));
        ScheduleRemindInfo quiz = api.getAribBookedItemBySchedule(4);
        quiz.setProgramTitle("Quiz final");
        assertEquals(0, api.replaceAribBookingRemindItem(quiz));
        assertEquals("Quiz final", api.getAribScheduleList().get(0).getProgramTitle());
    }

    @Test
    public void dueReminderReachesTheAppHandlerAndTheBroadcast() {
        List<Message> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because the looper recycles the original once
                // handleMessage returns.
                received.add(Message.obtain(msg));
            }
        };
        ((TManagerInner) TManager.getInstance(mContext)).innerAddHandler(handler, 5);
        // With a 60-second lead, a booking 10 minutes ahead falls due at 9 minutes.
        ShadowTvChannelApi.setBookingAheadSecond(60);
        mManager.addBookingRemindItem(booking(7, NOW
                + TimeUnit.MINUTES.toMillis(10), "Concert"));
        // Booking checks are started only after the booking has been added.
        assertTrue(mManager.bookingStart(true));

        // Nine minutes reaches the due time (10 minutes minus the 60-second lead), and the further
        // idle runs what that timer posted.
        ShadowLooper.idleMainLooper(9, TimeUnit.MINUTES);
        ShadowLooper.idleMainLooper();

        // One message only: a play-start whose data bundle holds the channel number, the schedule
        // id and the tuner ordinal.
        assertEquals(1, received.size());
        Message msg = received.get(0);
        assertEquals(TTvChannelManager.BookNotify.NOTIFY_BOOKING_PLAY_START, msg.what);
        assertEquals(9, msg.getData().getInt("channelNumber"));
        assertEquals(7, msg.getData().getInt("scheduleId"));
        assertEquals(EnTCLDtvType.EN_TCL_DVBT.ordinal(), msg.getData().getInt("tunerMode"));

        // The broadcast has to carry the same three values as the handler's message, under the
        // same keys.
        List<Intent> broadcasts = new ArrayList<>();
        for (Intent intent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.ralsadex.BookingRemind".equals(intent.getAction())) {
                broadcasts.add(intent);
            }
        }
        assertEquals(1, broadcasts.size());
        assertEquals("booking.play.start", broadcasts.get(0).getStringExtra("type"));
        assertEquals(9, broadcasts.get(0).getIntExtra("channelNumber", -1));
        assertEquals(7, broadcasts.get(0).getIntExtra("scheduleId", -1));
        assertEquals(EnTCLDtvType.EN_TCL_DVBT.ordinal(), broadcasts.get(0).getIntExtra("tunerMode", -1));

        // A once-only booking is removed from the list after it fires.
        assertNull(mManager.getBookingRemindList());
    }
}
