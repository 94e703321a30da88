package com.ralsadex.tvmanager;

import com.ralsadex.tvmanager.IEventListener;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;

/** The TV system service, published as "tcl_tv". */
interface ITclTvService {
    int registerEventListener(int clientId, IEventListener listener);
    int unregisterListener(int callbackId);
    int setTimer(int timeSecond, String packageName, String className);
    ITvChannelProxy getTvChannelProxy();
}
