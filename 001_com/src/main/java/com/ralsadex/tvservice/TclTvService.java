/*
 * Bridges the native TV event system to Android apps and binder clients, and reports the box's
 * network settings back to the TV layer. `getInstance` builds one instance. The constructor starts
 * two background threads: one mirrors the boot-completed property, and one registers a
 * message-type bitmask with `TvPlayerApi`. It then attaches one `ServiceEventListener` to sixteen
 * native event types. Each incoming event becomes a broadcast through `BroadcastProxy`, a fan-out
 * to binder listeners held in per-client `RemoteCallbackList`s, or, for the network-info command,
 * a query of connectivity and Wi-Fi state pushed to `TvFunctionApi`. Binder clients register
 * listeners for a packed id, which they later pass back to unregister.
 */
package com.ralsadex.tvservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.SystemProperties;

import com.ralsadex.cameraservice.TclCameraService;
import com.ralsadex.tosapi.atv.TvFunctionApi;
import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.utility.PropertyApi;
import com.ralsadex.tvmanager.IEventListener;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvservice.proxy.TvChannelProxy;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;
import com.ralsadex.tvservice.proxy.USBProxy;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tvos.browser.TBrowserAudioManager;
import tvos.tv.TUtils;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;

/**
 * Its state is shared by several threads: binder calls, the two startup threads and native event
 * callbacks all touch the callback lists and the cached network managers.
 */
public class TclTvService extends ITclTvService.Stub {
    private final static String TAG = "TclTvService";

    /**
     * Declared volatile so the double-checked locking in `getInstance` never hands out a reference
     * to a partly built instance.
     */
    private static volatile TclTvService sInstance = null;
    private Context mContext;
    private TvPlayerProxy tvPlayerProxy;
    private TvChannelApi mTvChannelApi;
    private BroadcastProxy mBroadcastProxy;
    private TvVideoApi mTvVideoApi;
    private TvFunctionApi mFunctionApi;
    private TBrowserAudioManager mTBrowserAudioManager;

    /**
     * One listener list per client id; valid ids are 0 to 49. Every method that indexes this array
     * first checks the id against 50.
     */
    private final RemoteCallbackList<IEventListener>[] mClientCallbacks = new RemoteCallbackList[50];
    /**
     * This static counter is shared across all clients and starts at 1. So even client 0 gets a
     * positive packed id, and `unregisterListener` ignores ids that are not positive.
     */
    private static int mCallbackId = 1;

    /**
     * The three network fields below are filled lazily by `onNetworkinfoUpdate`, and only when an
     * active connection exists. The `get*` helpers return empty strings or defaults while they are
     * still null.
     */
    private WifiManager mWifiManager = null;
    private ConnectivityManager mConnectivityManager = null;
    /**
     * This is read once, for `TYPE_ETHERNET`, the first time a connected update runs. Later calls
     * in this class reuse it rather than re-reading it.
     */
    private LinkProperties mLinkProperties = null;
    private TEventRegister mTEventRegister;
    private PropertyApi mPropertyApi;
    /**
     * These three 32-bit words form a 96-bit set of message types. Type n sets bit n of low for 0
     * to 31, bit n-32 of mid for 32 to 63, and bit n-64 of high for 64 and up. `addmsglistmask`
     * fills them and `addAdvCallBack` receives them.
     */
    private int module_notify_high = 0;
    private int module_notify_mid = 0;
    private int module_notify_low = 0;

    private TEventRegister tEventRegister;
    private TclCameraService mCameraService;

    public TclTvService(Context context) {
        TUtils.logd(TAG, "TclTvService constructor start...,code=");
        mContext = context;
        tvPlayerProxy = TvPlayerProxy.getInstance(mContext);
        mTvChannelApi = TvChannelApi.getInstance();
        mTEventRegister = TEventRegister.getInstance();
        mBroadcastProxy = BroadcastProxy.getInstance(mContext);
        mTvVideoApi = TvVideoApi.getInstance();
        mFunctionApi = TvFunctionApi.getInstance();
        mPropertyApi = PropertyApi.getInstance();

        // Called only so that the shared USB proxy instance gets created; the returned value is
        // not kept.
        USBProxy.getInstance(mContext);

        mCameraService = new TclCameraService(context);

        // Must stay after `mPropertyApi` is assigned above, because the thread it starts writes
        // through that field once boot completes.
        initSysBootCompletedStatus();

        TvPlayerApi.getInstance();
        // Runs on its own thread, so the constructor does not wait for the native service to
        // accept the callback mask.
        initmsglist();
        EventNotify.setContext(mContext);
        // The array is filled before any event type is registered below. An event that reaches
        // `notifyEvent` therefore never finds a null list.
        for (int i = 0; i < 50; i++) {
            mClientCallbacks[i] = new RemoteCallbackList<IEventListener>();
        }
        // A single listener instance handles all sixteen registered types. Each number registered
        // below has a matching branch in `ServiceEventListener.onEvent`.
        mServiceEventListener = new ServiceEventListener();
        mTEventRegister.registerEventListener(6, mServiceEventListener);
        mTEventRegister.registerEventListener(19, mServiceEventListener);
        mTEventRegister.registerEventListener(10, mServiceEventListener);
        mTEventRegister.registerEventListener(8, mServiceEventListener);
        mTEventRegister.registerEventListener(9, mServiceEventListener);
        mTEventRegister.registerEventListener(15, mServiceEventListener);
        mTEventRegister.registerEventListener(16, mServiceEventListener);
        mTEventRegister.registerEventListener(17, mServiceEventListener);
        mTEventRegister.registerEventListener(21, mServiceEventListener);
        mTEventRegister.registerEventListener(14, mServiceEventListener);
        mTEventRegister.registerEventListener(32, mServiceEventListener);
        mTEventRegister.registerEventListener(31, mServiceEventListener);
        mTEventRegister.registerEventListener(30, mServiceEventListener);
        mTEventRegister.registerEventListener(23, mServiceEventListener);
        mTEventRegister.registerEventListener(35, mServiceEventListener);
        mTEventRegister.registerEventListener(38, mServiceEventListener);
    }

    /**
     * Only the first caller's context is used. Later calls return the existing instance and ignore
     * their argument.
     */
    public static TclTvService getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TclTvService.class) {
                if (sInstance == null) {
                    sInstance = new TclTvService(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Polls `sys.boot_completed` every 200 ms with no timeout. Once it reads "1", it copies the
     * flag to `memory.sita.sys.boot_completed` and the thread ends.
     */
    private void initSysBootCompletedStatus() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // A null default means a missing property never equals "1", so polling
                    // continues until the system sets it.
                    String builtCompleted = SystemProperties.get("sys.boot_completed", null);
                    if ("1".equals(builtCompleted)) {
                        TUtils.logd(TAG, "sys.boot_completed = 1,set memory.sita.sys.boot_completed = 1!");
                        mPropertyApi.set("memory.sita.sys.boot_completed", "1");
                        break;
                    } else {
                        try {
                            TUtils.logd(TAG, "sys.boot_completed != 1, sleep 200ms!");
                            Thread.sleep(200);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Builds the notify mask, then offers it to the native player API until the call stops
     * returning -1.
     */
    private void initmsglist() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives at most 100 attempts 200 ms apart, about 20 seconds. After that the thread
                // ends without registering and without logging.
                int initCount = 100;
                // Type 30 is added twice below. Because the bits are OR-ed in, a duplicate leaves
                // the mask unchanged.
                addmsglistmask(1);
                addmsglistmask(9);
                addmsglistmask(30);
                addmsglistmask(40);
                addmsglistmask(20);
                addmsglistmask(5);
                addmsglistmask(54);
                addmsglistmask(7);
                addmsglistmask(23);
                addmsglistmask(34);
                addmsglistmask(3);
                addmsglistmask(6);
                addmsglistmask(27);
                addmsglistmask(30);
                addmsglistmask(29);
                addmsglistmask(44);
                addmsglistmask(33);

                TUtils.logd(TAG, "initmsglist: high=" + module_notify_high + ",mid=" + module_notify_mid + ",low=" + module_notify_low);
                // Retry until the native TV service accepts the callback mask.
                while (initCount-- != 0) {
                    TvPlayerApi mTvPlayerApi = TvPlayerApi.getInstance();
                    int ret = mTvPlayerApi.addAdvCallBack(0, module_notify_high, module_notify_mid, module_notify_low);
                    // -1 is treated as "native service not ready yet". Any other return value,
                    // success or not, ends the loop.
                    if (ret == -1) {
                        try {
                            TUtils.logd(TAG, "wait sitatvservice ready, sleep 200ms!");
                            Thread.sleep(200);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        break;
                    }
                }
            }
        }).start();
    }

    /**
     * Maps a message type onto one bit of the three mask words. For example, 5 sets bit 5 of low,
     * 40 sets bit 8 of mid and 54 sets bit 22 of mid. A negative type is only logged.
     */
    private void addmsglistmask(int msgType) {
        if (msgType >= 64) {
            msgType -= 64;
            module_notify_high |= 1 << msgType;
        } else if (msgType >= 32) {
            msgType -= 32;
            module_notify_mid |= 1 << msgType;
        } else if (msgType >= 0) {
            module_notify_low |= 1 << msgType;
        } else {
            TUtils.logd(TAG, "invalid module_id:" + msgType);
        }
    }

    /**
     * `CmdType` selects the report: 1 sends full address info, 2 the connection type, 3 the
     * connection status. `devicetype` is 0 for wired and 1 for Wi-Fi. Nothing is reported unless
     * an active network is both available and connected, and an unknown `CmdType` is ignored.
     */
    private void onNetworkinfoUpdate(int CmdType, int devicetype) {
        TUtils.logd(TAG, "onNetworkinfoUpdate:" + CmdType + ";" + "devicetype:" + devicetype);
        boolean state_connect = false;
        try {
            // `Looper.prepare` throws if the thread already has a looper. The check lets repeated
            // calls on the same event thread pass.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            if (mConnectivityManager == null) {
                mConnectivityManager = (ConnectivityManager) mContext
                        .getSystemService(mContext.CONNECTIVITY_SERVICE);
            }
            if (mConnectivityManager != null) {
                NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();

                // This connected state also guarantees `mConnectivityManager` is non-null for the
                // helpers called below, such as `getWireMac`, which uses it unchecked.
                if (info != null && info.isAvailable() && info.isConnected()) {
                    state_connect = true;
                } else {
                    state_connect = false;
                    TUtils.loge(TAG, "updateConnectedNetworkInfo not connected.\n" + "isAvailable:" + info.isAvailable()
                            + "con:" + info.isConnected());
                }
            } else {
                state_connect = false;
            }

            if (state_connect == true) {
                if (mWifiManager == null) {
                    mWifiManager = (WifiManager) mContext.getSystemService(mContext.WIFI_SERVICE);
                }

                if (mLinkProperties == null) {
                    mLinkProperties = mConnectivityManager.getLinkProperties(ConnectivityManager.TYPE_ETHERNET);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (true == state_connect) {
            switch (CmdType) {
            case 1:
                updateNetworkInfo(devicetype);
                break;
            case 2:
                updateNetwork_connect_type();
                break;
            case 3:
                updateNetwork_connect_status(devicetype);
                break;
            }
        }
    }

    private String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                      ((ip >> 8) & 0xFF) + "." +
                      ((ip >> 16) & 0xFF) + "." +
                      ( ip >> 24 & 0xFF);
    }

    /**
     * Looks only at the active network's availability. It returns false when the manager has not
     * been fetched yet or the query throws.
     */
    private boolean isConnectAvailable() {
        try {
            if (mConnectivityManager == null) {
                return false;
            }

            NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Checks the Ethernet network specifically, independent of which network is active.
     */
    private boolean isWireConnected() {
        try {
            if (mConnectivityManager == null) {
                return false;
            }

            NetworkInfo mEthernetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (mEthernetInfo != null) {
                if (mEthernetInfo.isConnected()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Gives the `NetworkInfo` extra info only when the active network is Ethernet; otherwise it
     * gives an empty string.
     */
    private String getWireMac() {
        String rv = "";
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                rv = mNetworkInfo.getExtraInfo();
            }
        }
        return rv;
    }

    /**
     * Scans the cached routes and returns the first gateway that is IPv4. IPv6 gateways are
     * skipped, and an empty string means none was found.
     */
    private String getWireGetway() {
        if (null == mLinkProperties) {
            return "";
        }

        List<RouteInfo> list = mLinkProperties.getRoutes();

        if (null != list && list.size() > 0) {
            Iterator<RouteInfo> it = list.iterator();
            while (it.hasNext()) {
                RouteInfo route = it.next();
                TUtils.logd(TAG, "hasGateway = " + route.hasGateway());
                if (route.hasGateway()) {
                    TUtils.logd(TAG, "getGateway = " + route.getGateway() + ",HostAddress = " + route.getGateway().getHostAddress());
                    if (route.getGateway() instanceof Inet4Address) {
                        return route.getGateway().getHostAddress();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns the first IPv4 DNS server from the cached link properties. It falls back to the
     * `net.dns1` system property when there are no link properties or no IPv4 entry.
     */
    private String getWireDns() {
        if (null == mLinkProperties) {
            return SystemProperties.get("net.dns1", "");
        }
        Iterator<InetAddress> it = mLinkProperties.getDnsServers().iterator();
        while (it.hasNext()) {
            InetAddress mObj = it.next();
            TUtils.logd(TAG, "getDns obj= " + mObj + ",hostadress=" + mObj.getHostAddress());
            if (mObj instanceof Inet4Address) {
                return mObj.getHostAddress();
            }
        }
        return  SystemProperties.get("net.dns1", "");
    }

    /**
     * Returns the first IPv4 address on the cached link, or an empty string.
     */
    private String getWireIp() {
        if (null == mLinkProperties) {
            return "";
        }

        Iterator<LinkAddress> it = mLinkProperties.getAllLinkAddresses().iterator();
        while (it.hasNext()) {
            InetAddress ia = it.next().getAddress();
            if (ia instanceof Inet4Address) {
                TUtils.logd(TAG, "getWireIp=" + ia.getHostAddress());
                return ia.getHostAddress();
            }
        }
        return "";
    }

    private String getWireMask() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();

                /* IMPLEMENTATION NOTE:  Only the first network interface and its first
                 * non-loopback IPv4 address are used. */
                for (InterfaceAddress mInterfaceAddress : intf.getInterfaceAddresses()) {
                    InetAddress inetAddress = mInterfaceAddress.getAddress();

                    if (!inetAddress.isLoopbackAddress()) {
                        String strAddress = inetAddress.getHostAddress();
                        // An IPv4 host address has no colon, so a positive index marks an IPv6
                        // address, which is skipped.
                        if (strAddress.indexOf(":") > 0) { //ipv6
                            continue;
                        }
                        TUtils.logd(TAG, "address = " + strAddress);
                        short mNetworkPrefixLength = mInterfaceAddress.getNetworkPrefixLength();
                        // The subnet and broadcast values below are computed only for logging; the
                        // mask alone is returned.
                        String subnetmask = calcMaskByPrefixLength(mNetworkPrefixLength);
                        String subnet = calcSubnetAddress(strAddress, subnetmask);
                        String broadcast = mInterfaceAddress.getBroadcast().toString();
                        TUtils.logd(TAG, "subnetmask = " + subnetmask);
                        TUtils.logd(TAG, "subnet = " + subnet);
                        TUtils.logd(TAG, "broadcast = " + broadcast + "\n");
                        return subnetmask;
                    }
                    String loopbackAddr = mInterfaceAddress.getAddress().getHostAddress();
                    TUtils.logd(TAG, "loopback addr = " + loopbackAddr + "\n");
                }
                TUtils.logd(TAG, "----- NetworkInterface Separator ----\n\n");
                return "255.255.255.0";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "255.255.255.0";
        }

        return "255.255.255.0";
    }

    private String calcMaskByPrefixLength(int length) {
        int mask = -1 << (32 - length);
        int partsNum = 4;
        int bitsOfPart = 8;
        int maskParts[] = new int[partsNum];
        int selector = 0x000000ff;

        // Fills the array from the end: i = 0 takes the lowest byte into the last slot, so the
        // string reads most significant octet first.
        for (int i = 0; i < maskParts.length; i++) {
            int pos =  maskParts.length - 1 - i;
            maskParts[pos] = (mask >> (i * bitsOfPart)) & selector;
        }

        String result = "";
        result = result + maskParts[0];
        for (int i = 1; i < maskParts.length; i++) {
            result = result + "." + maskParts[i];
        }
        return result;
    }

    private String calcSubnetAddress(String ip, String mask) {
        String result = "";
        try {
            InetAddress ip_addr = InetAddress.getByName(ip);
            InetAddress mask_addr = InetAddress.getByName(mask);
            byte[] ip_parts = ip_addr.getAddress();
            byte[] mask_parts = mask_addr.getAddress();
            int[] subnet_parts = new int[ip_parts.length];
            int selector = 0x000000ff;

            for (int i = 0; i < subnet_parts.length; i++) {
                // `selector` turns the signed Java byte into 0 to 255 before it is printed.
                subnet_parts[i] = ip_parts[i] & mask_parts[i] & selector;
            }
            result = result + subnet_parts[0];
            for (int i = 1; i < subnet_parts.length; i++) {
                result = result + "." + subnet_parts[i];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * `WifiInfo` reports the address as an int with the first octet in its low byte, which
     * `intIP2StringIP` expects.
     */
    private String getWifiIp() {
        WifiInfo mWifiInfo ;
        String mWifi_ip = "";

        if (mWifiManager == null) {
            return "";
        }

        mWifiInfo = mWifiManager.getConnectionInfo();
        if (null != mWifiInfo) {
            mWifi_ip = intIP2StringIP(mWifiInfo.getIpAddress());
        }
        return mWifi_ip;
    }

    /**
     * Uses the DHCP `dns1` value. It reads the `net.dns1` property only when no DHCP info is
     * returned at all.
     */
    private String getWifiDns() {
        DhcpInfo dhcp;
        String rv = "";

        if (mWifiManager == null) {
            return "";
        }

        dhcp = mWifiManager.getDhcpInfo();
        if (dhcp != null) {
            rv = intIP2StringIP(dhcp.dns1);
        } else {
            rv = SystemProperties.get("net.dns1", "");
        }
        return rv;
    }

    private String getWifiGateway() {
        DhcpInfo dhcp;
        String rv = "";

        if (mWifiManager == null) {
            return "";
        }

        dhcp = mWifiManager.getDhcpInfo();
        if (dhcp != null) {
            rv = intIP2StringIP(dhcp.gateway);
        }
        return rv;
    }

    private String getWifiServerip() {
        DhcpInfo dhcp;
        String rv = "";

        if (mWifiManager == null) {
            return "";
        }

        dhcp = mWifiManager.getDhcpInfo();
        if (dhcp != null) {
            rv = intIP2StringIP(dhcp.serverAddress);
        }
        return rv;
    }

    private String getWifiMac() {
        WifiInfo mWifiInfo;

        if (mWifiManager == null) {
            return "";
        }

        String rv = "";
        mWifiInfo = mWifiManager.getConnectionInfo();
        if (null != mWifiInfo) {
            rv = mWifiInfo.getMacAddress();
        }
        return rv;
    }

    private String getWifiSubnetMask() {
        DhcpInfo dhcp;
        String rv = "";

        if (mWifiManager == null) {
            return "";
        }

        dhcp = mWifiManager.getDhcpInfo();
        if (dhcp != null) {
            rv = intIP2StringIP(dhcp.netmask);
        } else {
            rv = "255.255.255.0";
        }
        return rv;
    }

    private int getWireMode() {
        try {
            /* android.net.EthernetManager is not available, so the wired mode is always 0. */
            throw new Exception("not support android.net.EthernetManager class");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A network id of -1 means `WifiInfo` has no configured network. Any id of 0 or more counts as
     * connected.
     */
    private boolean isWifiConnected() {
        if (mWifiManager == null) {
            return false;
        }

        boolean mWifiConnectInfo = false;
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
        if (null != mWifiInfo) {
            int netWorkID = mWifiInfo.getNetworkId();
            if (netWorkID >= 0) {
                mWifiConnectInfo = true;
            }
        }

        return mWifiConnectInfo;
    }

    private int updateNetworkInfo(int device_type) {
        TUtils.logd(TAG, "updateNetworkInfo:" + "device_type = " + device_type);
        if (device_type == 0) {
            if (isWireConnected()) {
                mFunctionApi.setNetworkInfo(0, getWireIp(), getWireMask(), getWireGetway(), getWireDns(), getWireMac());
            } else {
                mFunctionApi.setNetworkInfo(0, "0.0.0.0", getWireMask(), getWireGetway(), getWireDns(), getWireMac());
            }
        } else if (device_type == 1) {
            if (isWifiConnected()) {
                mFunctionApi.setNetworkInfo(1, getWifiIp(), getWifiSubnetMask(), getWifiGateway(), getWifiDns(), getWifiMac());
            } else {
                mFunctionApi.setNetworkInfo(1, "0.0.0.0", getWifiSubnetMask(), getWifiGateway(), getWifiDns(), getWifiMac());
            }
        }

        return 0;
    }

    /**
     * Wi-Fi takes priority and is reported as 2. A wired link reports `getWireMode()`, which
     * returns 0, so a wired link and no link send the same value.
     */
    private int updateNetwork_connect_type() {
        int networkStatus = 0;

        TUtils.logd(TAG, "updateNetwork_connect_type");
        if (isWifiConnected()) {
            networkStatus = 2;
            mFunctionApi.setNetwork_connect_type(networkStatus);
        } else if (isWireConnected()) {
            networkStatus = getWireMode();
            mFunctionApi.setNetwork_connect_type(networkStatus);
        } else {
            networkStatus = 0;
            mFunctionApi.setNetwork_connect_type(networkStatus);
        }

        return 0;
    }

    /**
     * Sends 2 when the device is connected and the active network is available, 1 when connected
     * but unavailable, and 0 when that device is not connected. Because the caller requires an
     * active connection, 0 here means the other kind of link is active.
     */
    private int updateNetwork_connect_status(int device_type) {
        int networkStatus = 0;

        TUtils.logd(TAG, "updateNetwork_connect_status");
        if (device_type == 0) {
            if (isWireConnected()) {
                if (isConnectAvailable()) {
                    networkStatus = 2;
                    mFunctionApi.setNetwork_connect_status(0, networkStatus);
                } else {
                    networkStatus = 1;
                    mFunctionApi.setNetwork_connect_status(0, networkStatus);
                }
            } else {
                networkStatus = 0;
                mFunctionApi.setNetwork_connect_status(0, networkStatus);
            }
        } else if (device_type == 1) {
            if (isWifiConnected()) {
                if (isConnectAvailable()) {
                    networkStatus = 2;
                    mFunctionApi.setNetwork_connect_status(1, networkStatus);
                } else {
                    networkStatus = 1;
                    mFunctionApi.setNetwork_connect_status(1, networkStatus);
                }
            } else {
                networkStatus = 0;
                mFunctionApi.setNetwork_connect_status(1, networkStatus);
            }
        }

        return 0;
    }

    /**
     * Returns -1 for a bad client id or a null listener. Otherwise it returns (`clientId << 24`) +
     * callback id; for example, client 3 with callback 7 gives 50331655.
     */
    @Override
    public int registerEventListener(int clientId, IEventListener listener) {
        int result = -1;
        if (clientId < 0 || clientId >= 50 || listener == null) return result;

        final RemoteCallbackList<IEventListener> callbackList = mClientCallbacks[clientId];
        // High byte holds the client id, the low 24 bits the callback id used as cookie.
        synchronized (TclTvService.class) {
            // The id is computed before registering, so it is returned even when `register`
            // refuses the listener. In that case the counter does not advance.
            result = (clientId<<24) + mCallbackId;
            boolean ret = callbackList.register(listener, new Integer(mCallbackId));
            if (ret) {
                mCallbackId++;
                // When the counter passes `Integer.MAX_VALUE` it becomes negative and is reset to
                // 1, keeping ids positive.
                if (mCallbackId <= 0) {
                    mCallbackId = 1;
                }
            }
        }
        return result;
    }

    @Override
    public int unregisterListener(int callbackId) {
        // Always returns 0, whether or not a listener was removed.
        if (callbackId <= 0) return 0;

        // Reverses the packing in `registerEventListener`: 50331655 >> 24 gives client 3, and the
        // low 24 bits give cookie 7.
        int clientId = callbackId >> 24;
        callbackId  = callbackId & 0x00FFFFFF;
        if (clientId < 0 || clientId >= 50) return 0;

        final RemoteCallbackList<IEventListener> callbackList = mClientCallbacks[clientId];
        // A `RemoteCallbackList` allows only one broadcast at a time on a list. Locking the list
        // keeps this scan and `notifyEvent` from overlapping on the same list.
        synchronized (callbackList) {
            // The broadcast snapshot gives access to each listener's cookie. Every entry whose
            // cookie equals the decoded id is unregistered.
            int i = callbackList.beginBroadcast();
            while (i > 0) {
                i--;
                try {
                    Integer ret = (Integer) callbackList.getBroadcastCookie(i);
                    if (ret != null && ret.intValue() == callbackId) {
                        callbackList.unregister(callbackList.getBroadcastItem(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            callbackList.finishBroadcast();
        }
        return 0;
    }

    /**
     * Calls every listener of one client under the same lock as `unregisterListener`. An exception
     * from one listener, such as a dead remote, is caught so the others are still called.
     */
    private void notifyEvent(int clientId, int type, int param1, int param2, int param3) {
        if (clientId < 0 || clientId >= 50) return;
        final RemoteCallbackList<IEventListener> callbackList = mClientCallbacks[clientId];
        synchronized (callbackList) {
            int i = callbackList.beginBroadcast();
            while (i > 0) {
                i--;
                try {
                    IEventListener listener = callbackList.getBroadcastItem(i);
                    listener.onEvent(clientId, type, param1, param2, param3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            callbackList.finishBroadcast();
        }
    }

    @Override
    public int setTimer(final int timeSecond , final String packageName , final String className) {
        final Timer timer = new Timer();
        TUtils.logd(TAG, "enter setTimer timeSecond=" + timeSecond + ", packageName = " + packageName + ", className = " + className);
        // Scheduled as a repeating task with a 1 ms period. The task cancels its own timer, which
        // lets the current run finish and stops any further ones, so the broadcast goes out once.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                TUtils.logd(TAG, "enter setTimer timer is ok ");
                try {
                    mBroadcastProxy.sendBroadcastForTimerSeconds(packageName , className);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                timer.cancel();
            }
        }, timeSecond * 1000, 1);
        TUtils.logd(TAG, "exit setTimer !");
        return 0;
    }

    @Override
    public ITvChannelProxy getTvChannelProxy() {
        return TvChannelProxy.getInstance(mContext);
    }

    /**
     * Copies the TV's current country code into `persist.sys.wifi.countrycode`. A null country
     * leaves the property unchanged.
     */
    private void setCountryCodeProperty() {
        EnTCLCountry enTclCountry = TTvChannelManager.getInstance(mContext).getSystemCountry();
        if (enTclCountry != null) {
            TUtils.logd(TAG, "update countrycode to " + enTclCountry.getCountryCode());
            SystemProperties.set("persist.sys.wifi.countrycode", enTclCountry.getCountryCode());
            TUtils.logd(TAG, "success to set countrycode " + enTclCountry.getCountryCode());
        }
    }

    /**
     * The type-15 message id that is handled locally instead of being forwarded as a CEC
     * broadcast.
     */
    private static final int UI_NOTIFY_CEC_ACTIVE_DEVICE = 1507;
    private ServiceEventListener mServiceEventListener;

    /**
     * Dispatches native events by type to broadcasts or binder listeners. Any exception in a
     * branch is caught at the end, so it is logged and not passed back to the event source.
     */
    private class ServiceEventListener implements ITypedEventListener {
        @Override
        public void onEvent(int type, int param1, int param2, int param3, int param4) {
            TUtils.logd(TAG, "onEvent:eventType=" + type + ",param0=" + param1 + ",param1=" + param2 + ",param2=" + param3 + ",param3=" + param4);
            try {
                if (6 == type) {
                    mBroadcastProxy.sendBroadcastForChannelUpdate(mTvVideoApi.getCurrentInputSource());
                    // The event type is passed as the client id, so only listeners registered
                    // under client 6 receive this. `param1` through `param4` arrive as their type
                    // and three parameters. Types 32 and 31 below reach clients 32 and 31 the same
                    // way.
                    notifyEvent(type, param1, param2, param3, param4);
                } else if (32 == type) {
                    notifyEvent(type, param1, param2, param3, param4);
                } else if (31 == type) {
                    notifyEvent(type, param1, param2, param3, param4);
                } else if (19 == type) {
                    mBroadcastProxy.sendBroadcastForxvYCC(param1);
                } else if (10 == type) {
                    mBroadcastProxy.sendBroadcastForInputSourceChanged(param1);
                } else if (8 == type) {
                    // A positive `param2` is sent as true; zero or a negative value is sent as
                    // false.
                    mBroadcastProxy.sendBroadcastForAutoChoose(param1, param2 > 0 ? true : false);
                } else if (9 == type) {
                    mBroadcastProxy.sendBroadcastForSignalStatusChanged(param1);
                } else if (35 == type) {
                    mBroadcastProxy.sendBroadcastForSignalStatusChanged(param1);
                } else if (15 == type) {
                    int msgID = param1;
                    int param1Ui = param2;
                    int param2Ui = param3;
                    // For message 1507, a pending `installing` state in
                    // `sys.tcl.standby.AppInstall` is changed to `exit`, and no broadcast is sent.
                    // Every other message id is forwarded as a CEC broadcast with its two
                    // arguments.
                    switch (msgID) {
                        case UI_NOTIFY_CEC_ACTIVE_DEVICE:
                            String isAppInstall = SystemProperties.get("sys.tcl.standby.AppInstall", "");
                            TUtils.logd(TAG, "recv UI_NOTIFY_CEC_ACTIVE_DEVICE isAppInstall = " + isAppInstall);
                            if ("installing".equals(isAppInstall)) {
                                SystemProperties.set("sys.tcl.standby.AppInstall", "exit");
                            }
                            break;
                        default:
                            mBroadcastProxy.sendBroadcastForCec(msgID, param1Ui, param2Ui);
                            break;
                    }
                } else if (16 == type) {
                    // param1 is the UI notify command, param2 and param3 its arguments
                    int cmd = param1;
                    int param1Ui = param2;
                    int param2Ui = param3;
                    switch (cmd) {
                        case 1056:
                            mBroadcastProxy.sendBroadcastForPowerOff(param1Ui);
                            break;
                        case 1229:
                            mBroadcastProxy.sendBroadcastForHpPlugIn();
                            break;
                        case 1230:
                            mBroadcastProxy.sendBroadcastForHpPlugOut();
                            break;
                        case 1281:
                            // An argument of 0 starts the factory info service through the `am`
                            // command. 11 sends the shop-init broadcast, and other values do
                            // nothing.
                            if (param1Ui == 0) {
                                try {
                                    Runtime.getRuntime().exec("am startservice -n com.ralsadex.factory.view/com.ralsadex.factory.view.InfoService");
                                } catch (Exception e) {
                                    TUtils.logd(TAG, "START_FAC_SERVICE_EVENT error!!");
                                }
                            } else if (param1Ui == 11) {
                                mBroadcastProxy.sendBroadcastForShopInit();
                            }
                            break;
                        case 1309:
                            mBroadcastProxy.sendBroadcastForBtSpConnect();
                            break;
                        case 1310:
                            mBroadcastProxy.sendBroadcastForBtSpDisconnect();
                            break;
                        case 1337:
                            // `param2` is the same value as `param1Ui` here; both are the
                            // command's first argument.
                            mBroadcastProxy.sendBroadcastForMultiChannel(param2);
                            break;
                        case 1338:
                            mBroadcastProxy.sendBroadcastForAmpDspUpgradeState(param2);
                            break;
                        case 1348:
                            TUtils.logd(TAG, "start NETWORK_INFO_UPDATE");
                            // `param1Ui` picks the report kind (1, 2 or 3) and `param2Ui` the
                            // device type (0 wired, 1 Wi-Fi), as `onNetworkinfoUpdate` expects.
                            onNetworkinfoUpdate(param1Ui, param2Ui);
                            TUtils.logd(TAG, "end NETWORK_INFO_UPDATE");
                            break;
                        case 1352:
                            mBroadcastProxy.sendBroadcastForBodyNear(param2, param3);
                            break;
                        case 1353:
                            mBroadcastProxy.sendBroadcastForFanAnomaly(param2, param3);
                            break;
                        case 1354:
                            mBroadcastProxy.sendBroadcastForTemAnomaly(param2, param3);
                            break;
                        default:
                            break;
                    }
                } else if (14 == type) {
                    // `param2` is looked up as a channel id. The booking reminder is sent only if
                    // the channel exists, with its number, service type and delivery type placed
                    // between the other parameters.
                    DvbChannelInfo chanInfo = mTvChannelApi.getProgramByChannelId(param2);
                    if (chanInfo != null) {
                        mBroadcastProxy.sendBroadcastForBookingRemind(param1,
                                                                              chanInfo.channelNumber, chanInfo.serviceType,
                                                                              param3, chanInfo.deliveryType, param4);
                    }
                } else if (17 == type) {
                    mBroadcastProxy.sendBroadcastForTOTUpdate();
                } else if (21 == type) {
                    mBroadcastProxy.sendBroadcastForHdr(param1, param2);
                } else if (23 == type) {
                    TUtils.logd(TAG, "EVENT_OTA_UPGRADE !!");
                    mBroadcastProxy.sendBroadcastForOta(param1, param2, param3, param4);
                } else if (30 == type) {
                    int cmd = param1;
                    if (cmd == 1501) {
                        TUtils.logd(TAG, "mTBrowserAudioManager.registerAudioManager !!!");
                        // The manager is stored in a field and registered each time command 1501
                        // arrives.
                        mTBrowserAudioManager = TBrowserAudioManager.getInstance(mContext);
                        mTBrowserAudioManager.registerAudioManager();
                    } else if (cmd == 1502) {
                        TUtils.logd(TAG, "TDBProxy.CMD_UI_NOTIFY_TDB_SERVER_START !!!");
                        // Called only for its side effect of creating the shared instance; the
                        // returned value is not kept.
                        TDBProxy.getInstance(mContext);
                    } else if (cmd == 1298) {
                        TUtils.logd(TAG, "TTvUtils.CMD_UI_NOTIFY_COUNTRY_CHANGE !!!");
                        // Three broadcasts carry the change before the Wi-Fi country property is
                        // updated from the TV's current country.
                        mBroadcastProxy.sendBroadcastForAlexa(param1, param2, param3);
                        mBroadcastProxy.sendBroadcastForCountryChange(param1, param2, param3,param4);
                        mBroadcastProxy.sendBroadcastForTtvs(param1, param2, param3,param4);
                        setCountryCodeProperty();
                    }
                } else if (38 == type) {
                    TUtils.logd(TAG, "EventNotify.EVENT_ALLM_CHANGE!!!");
                    mBroadcastProxy.sendBroadcastForAllm(param1, param2, param3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
