/*
 * Robolectric tests of the Binder service the host publishes under "tcl_tv". setUp starts the host
 * and fetches the interface from ServiceManager; the tests compare it with the service singleton
 * and with what the SDK manager holds. EventNotify then drives events, which arrive either at a
 * Stub listener that records each call or as broadcasts that Robolectric's shadow application
 * keeps and broadcasts() filters by action. The timer test polls because its broadcast comes
 * later.
 */
package com.ralsadex.tvservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.ServiceManager;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvFunctionApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.FunctionEvent;
import com.ralsadex.tosapi.model.HdrChangedEvent;
import com.ralsadex.tvmanager.IEventListener;
import com.ralsadex.tvmanager.ITclTvService;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import tvos.tv.TManager;
import tvos.tv.impl.TManagerInner;

@RunWith(RobolectricTestRunner.class)
public class TclTvServiceTest {
    private Context mContext;
    private ITclTvService mService;
    private final List<int[]> mEvents = new ArrayList<>();

    /**
     * Records the five ints of each event in arrival order.
     */
    private final IEventListener mListener = new IEventListener.Stub() {
        @Override
        public void onEvent(int clientId, int type, int param1, int param2, int param3) {
            mEvents.add(new int[] {clientId, type, param1, param2, param3});
        }
    };

    @Before
    public void setUp() {
        mContext = TvHost.start();
        // For a Binder in the same process, asInterface returns the local object itself, which is
        // why assertSame against the singleton can hold.
        mService = ITclTvService.Stub.asInterface(ServiceManager.getService("tcl_tv"));
    }

    /**
     * Scans every broadcast sent since the test began, not only new ones.
     */
    private List<Intent> broadcasts(String action) {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    @Test
    public void startPublishesTheServiceThatTheSdkFinds() throws Exception {
        assertSame(TclTvService.getInstance(mContext), mService);
        TManagerInner manager = (TManagerInner) TManager.getInstance(mContext);
        assertSame(mService, manager.getTvService());
        // With no channels stored, the count for service_type=1 is 0.
        assertEquals(0, manager.getTvChannelProxy().queryTVServiceCount("service_type=1", null));
    }

    @Test
    public void clientListenerGetsForwardedEventsUntilUnregistered() throws Exception {
        int id = mService.registerEventListener(31, mListener);
        // The top byte of the returned id carries the client id: 31 << 24 shifted right by 24
        // gives 31.
        assertEquals(31, id >> 24);
        EventNotify.onEventNotify(31, 7, 8, 9, 10);
        // The event is checked at once, so forwarding has finished by the time onEventNotify
        // returns.
        assertEquals(1, mEvents.size());
        assertEquals("[31, 7, 8, 9, 10]", java.util.Arrays.toString(mEvents.get(0)));

        mService.unregisterListener(id);
        EventNotify.onEventNotify(31, 1, 2, 3, 4);
        // Still one event: the one sent after unregistering is not forwarded.
        assertEquals(1, mEvents.size());
    }

    @Test
    public void registerRefusesBadClientIdOrNullListener() throws Exception {
        // Client ids 50 and -1 are both refused with -1, as is a null listener.
        assertEquals(-1, mService.registerEventListener(50, mListener));
        assertEquals(-1, mService.registerEventListener(-1, mListener));
        assertEquals(-1, mService.registerEventListener(3, null));
    }

    @Test
    public void timerSendsTimeDoneToTheGivenClass() throws Exception {
        mService.setTimer(1, "com.example.app", "com.example.app.Receiver");
        long end = System.currentTimeMillis() + 5000;
        // Polls every 50 ms for up to 5 seconds until the timer's broadcast appears.
        while (broadcasts("com.ralsadex.tvservice.broadcast.TIME_DONE").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        List<Intent> done = broadcasts("com.ralsadex.tvservice.broadcast.TIME_DONE");
        assertEquals(1, done.size());
        // The broadcast is addressed to the receiver class given to setTimer.
        assertEquals("com.example.app.Receiver", done.get(0).getComponent().getClassName());
    }

    @Test
    public void chipEventsBecomeBroadcasts() {
        EventNotify.onEventNotify(EventNotify.HDR_CHANGED_EVENT, new HdrChangedEvent(2, 5, 0));
        Intent hdr = broadcasts("com.ralsadex.Hdr").get(0);
        // HdrChangedEvent(2, 5, 0) arrives as what 2 and arg1 5.
        assertEquals(2, hdr.getIntExtra("what", -1));
        assertEquals(5, hdr.getIntExtra("arg1", -1));

        EventNotify.onEventNotify(EventNotify.FUNCTION_EVENT, new FunctionEvent(EventNotify.HP_PLUG_IN, 0, 0));
        assertEquals(1, broadcasts("com.ralsadex.HpPlugIn").size());

        EventNotify.onEventNotify(EventNotify.FUNCTION_EVENT, new FunctionEvent(EventNotify.POWER_OFF_TIME, 60, 0));
        assertEquals(60, broadcasts("com.ralsadex.PowerOffTimeCount").get(0).getIntExtra("Time", -1));
    }

    @Test
    public void chipAskingForNetworkInfoGetsTheActiveConnection() throws Exception {
        // The service's own context, which it handed to EventNotify when it started.
        Context serviceContext = EventNotify.mContext;
        // Sets up the connection on the service's own context, since that is where it looks up
        // network state.
        Shadows.shadowOf(serviceContext.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = serviceContext.getSystemService(WifiManager.class);
        WifiInfo info = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(info).setNetworkId(3);
        Shadows.shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.20"));
        Shadows.shadowOf(info).setMacAddress("00:11:22:33:44:55");
        Shadows.shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f;
        dhcp.dns1 = 0x0200007f;
        dhcp.netmask = 0x00ffffff;
        Shadows.shadowOf(wifi).setDhcpInfo(dhcp);

        ShadowTvFunctionApi.requestNetworkInfo(1, 1);
        // The answer lists IP, netmask, gateway, first DNS and MAC, in that order.
        assertEquals("[127.0.0.20, 255.255.255.0, 127.0.0.1, 127.0.0.2, 00:11:22:33:44:55]",
                java.util.Arrays.toString(ShadowTvFunctionApi.getNetworkInfo(1)));
        // A second request on the same thread is served too.
        ShadowTvFunctionApi.requestNetworkInfo(3, 1);
        // The request with first argument 3 leaves a connect status of 2 for client 1.
        assertEquals(2, ShadowTvFunctionApi.getNetworkConnectStatus(1));
    }
}
