package com.ralsadex.tvmanager;

/** A client's listener for the PVR events that DtvPvrProxy relays. */
interface IDtvPvrListener {
    void onPvrNotify(int msgType, int param1, int param2);
}
