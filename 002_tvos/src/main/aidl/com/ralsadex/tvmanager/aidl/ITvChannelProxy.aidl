package com.ralsadex.tvmanager.aidl;

import tvos.tv.common.ProgramInfoInner;

/** The service's channel lists, queried by the client SDK. */
interface ITvChannelProxy {
    List<ProgramInfoInner> queryTVServices(String selection, in String[] selectionArgs, String sortOrder);
    int queryTVServiceCount(String selection, in String[] selectionArgs);
    void updateChannelInfo(int oldChannelId, int newChannelId, boolean complex);
    void updateByEvent(int evt);
}
