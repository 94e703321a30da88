package com.ralsadex.host;

import android.content.Context;
import android.content.Intent;
import android.os.ServiceManager;

import com.ralsadex.host.chip.ShadowTuner;
import com.ralsadex.host.chip.ShadowTvChannelApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tvmanager.IEventListener;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.ProgramInfo;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import tvos.tv.TManager;

/**
 * Runs the program in Robolectric: the start Service is created as Android creates it and
 * publishes "tcl_tv"; a client then finds the service through ServiceManager, registers an event
 * listener, lists the channels the chip holds and selects one through the SDK, sets a timer, and
 * prints what came back.
 */
public final class StartTv {
    private StartTv() {
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric gives the run its Android; the start and the client calls happen in it. */
    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            Context context = TvHost.start();
            ITclTvService tv = ITclTvService.Stub.asInterface(ServiceManager.getService("tcl_tv"));
            System.out.println("tcl_tv published: " + tv);

            int id = tv.registerEventListener(6, new IEventListener.Stub() {
                @Override
                public void onEvent(int clientId, int type, int p1, int p2, int p3) {
                    System.out.println("client listener got event " + type + " (" + p1 + ", " + p2 + ", " + p3 + ")");
                }
            });
            System.out.println("registerEventListener(6) = " + id);
            // The chip reports a channel update.
            EventNotify.onEventNotify(EventNotify.DTV_CHANNEL_UPDATE_EVENT, 1, 2, 3, 0);

            System.out.println("TManager: " + TManager.getInstance(context).getChannelManager());
            // The chip's channel table holds what a scan found; the chip reports it.
            int tuner = ShadowTuner.getCurrentTuner();
            ShadowTvChannelApi.addChannel(tuner, 1, 1, "News", 474000, 101);
            ShadowTvChannelApi.addChannel(tuner, 1, 2, "Sport", 474000, 102);
            ShadowTvChannelApi.addChannel(tuner, 2, 3, "Music", 482000, 103);
            Thread.sleep(500);
            ShadowTvChannelApi.channelsUpdated();
            ITvChannelProxy channels = tv.getTvChannelProxy();
            System.out.println("TV services through the channel proxy: " + channels.queryTVServiceCount("service_type=1", null));
            TTvChannelManager channelManager = TTvChannelManager.getInstance(context);
            for (ProgramInfo program : channelManager.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL)) {
                System.out.println("channel " + program.number + " " + program.programName);
            }
            System.out.println("selectProgram(2) = " + channelManager.selectProgram(2, EnTCLMemberServiceType.EN_TCL_DTV));
            System.out.println("current channel: " + channelManager.getCurrentProgramInfo().programName);

            tv.setTimer(1, "com.ralsadex.tv", "com.ralsadex.tv.TimerReceiver");
            Thread.sleep(1500);
            for (Intent intent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                System.out.println("broadcast: " + intent + " " + intent.getExtras());
            }
        }
    }
}
