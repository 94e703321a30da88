package tvos.tv;

import android.os.Message;

/**
 * Receives, synchronously, every message TManagerInner sends for the type it was added under.
 */
public interface TMessageListener {
    void onMessage(int messageType, Message msg);
}
