package com.ralsadex.tvmanager.listener;

/**
 * Told by TManagerInner when an app adds a handler for a message type.
 */
public interface THandlerAddCallback {
    void onHanderAdded(int messageType);
}
