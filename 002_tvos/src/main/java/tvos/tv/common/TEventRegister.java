package tvos.tv.common;

import com.ralsadex.tosapi.listener.EventNotify;

import java.util.ArrayList;
import java.util.List;

public class TEventRegister {

    private static final String TAG = "TEventRegister";
	private static volatile TEventRegister sInstance; 

    private static int mCallbackId = 1;


	/**
	 * One listener list per event type, so event types 0 to EventNotify.MAX_EVENT_TYPE - 1 are
	 * accepted.
	 */
	private final List<ITypedEventListener>[] mClientCallbacks = new ArrayList[EventNotify.MAX_EVENT_TYPE];
	 
	public TEventRegister() {
        for(int i = 0; i < mClientCallbacks.length; i++)
        	mClientCallbacks[i] = new ArrayList<ITypedEventListener>();
		// mTypedEventListener is already set here because field initializers run before the
		// constructor body.
		EventNotify.registerTypedEventListener(mTypedEventListener);
	}

	public static TEventRegister getInstance() {
		if (sInstance == null) {
			synchronized (TEventRegister.class) {
				if (sInstance == null) {
					sInstance = new TEventRegister();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Returns -1 for a null listener or a type outside 0 to EventNotify.MAX_EVENT_TYPE - 1. For
	 * example, type 3 with counter 5 gives (3 << 24) + 5 = 50331653. The same listener may be added
	 * more than once and is then called once per entry.
	 */
	public int registerEventListener(int eventType, ITypedEventListener listener) {
		int ret = -1;
		if (!(eventType < 0 || eventType >= mClientCallbacks.length) && listener != null) {
			List<ITypedEventListener> listeners = mClientCallbacks[eventType];
			// event type in the high byte, running callback id in the low bits
			ret = (eventType << 24) + mCallbackId;
			if (listeners.add(listener)) {
				mCallbackId++;
				// The counter wraps back to 1 after passing Integer.MAX_VALUE.
				if (mCallbackId <= 0) {
					mCallbackId = 1;
				}
			}
		}
		return ret;
	}

	 

	public int unregisterListener(int callbackId) {

		return 0;
	}

	private TypedEventListener mTypedEventListener = new TypedEventListener();

	private class TypedEventListener implements EventNotify.EventLisener {

		public void onEvent(int eventType, int param1, int param2, int param3, int param4) {
			if (eventType < 0 || eventType >= mClientCallbacks.length) {
				return;
			}
			List<ITypedEventListener> listeners = mClientCallbacks[eventType];
			if (listeners == null) {
				return;
			}
			for (int i = 0; i < listeners.size(); i++) {
				 
					// A listener that throws is logged, and the remaining listeners still run.
					try {
						listeners.get(i).onEvent(eventType, param1, param2, param3, param4);
					} catch (Exception e) {
						e.printStackTrace();
					}
				 
			}
		}
	}

}
