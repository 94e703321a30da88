package com.ralsadex.tosapi.listener;

/** Receives the chip's PVR events (EventNotify.DTV_PVR_EVENT): what happened and its two values. */
public interface OnDtvPvrListener {
    void onPvrNotify(int msgType, int param1, int param2);
}
