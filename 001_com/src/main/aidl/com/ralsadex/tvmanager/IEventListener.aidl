package com.ralsadex.tvmanager;

/** A client's listener for the events TclTvService forwards. */
interface IEventListener {
    void onEvent(int clientId, int type, int param1, int param2, int param3);
}
