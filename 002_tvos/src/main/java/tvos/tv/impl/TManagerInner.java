/*
 * Routes TV messages by integer type to registered Android handlers and listeners, and lazily
 * connects to the system TV service. Each message type can have one replaceable slot handler in
 * pHandler (types below 30), a list of added handlers in handlerList and a list of listeners in
 * listenerList. sendMessage stamps the type into the message's data and delivers it to each of
 * these. Registration, removal and dispatch synchronize on TManagerInner.class, while callbacks
 * from addHanderAddedCallback fire after a handler is set or added, outside that lock. The
 * constructor starts the service and manager setup on a background thread and returns before that
 * work finishes.
 */
package tvos.tv.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ServiceManager;

import com.ralsadex.ssu.imp.OTAUpgradeImp;
import com.ralsadex.ssu.imp.SSUManagerImp;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.TTvCiManager;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.listener.THandlerAddCallback;

import java.util.ArrayList;

import tvos.tv.TManager;
import tvos.tv.TMessageListener;
import tvos.tv.TUtils;
import tvos.tv.common.TEventRegister;

public class TManagerInner extends TManager {
    private static final String TAG = "TManagerInner";

    /**
     * The only message type TManagerHander acts on; the constructor posts it once.
     */
    private static final int MESSAGR_INIT_MANAGERS = 0x1;

    /**
     * Cached binder proxy, filled by the first lookup in getTvService that finds the service and
     * reused afterwards.
     */
    private ITclTvService mTvService;
    /**
     * Cached channel proxy; stays null until getTvChannelProxy obtains one without an exception.
     */
    private ITvChannelProxy mIChannelProxy;
    /**
     * Background thread whose looper runs the startup work, so the constructor does not wait for
     * service binding.
     */
    private HandlerThread mThread;
    private TManagerHander mHandler;

    /**
     * Runs on mThread's looper; messages other than MESSAGR_INIT_MANAGERS are ignored.
     */
    private class TManagerHander extends Handler {
        TManagerHander(Looper looper){
            super(looper);
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MESSAGR_INIT_MANAGERS:
                // The getters are called only for their side effects, creating or binding each
                // component ahead of first use; their return values are discarded.
                getTvService();
                getEventRegister();
                getSoundManager();
                getPictureManager();
                getChannelManager();
                TTvCiManager.getInstance(mContext);
                OTAUpgradeImp.getInstance();
                SSUManagerImp.getInstance(null);
                break;
            default:
                break;
            }
        }
    }

    public TManagerInner(Context context) {
        super(context);
        mContext = context;

        // Initialize the managers on a background thread
        mThread = new HandlerThread("TManagerInit");
        mThread.start();
        mHandler = new TManagerHander(mThread.getLooper());

        // Posting rather than calling directly keeps the binder lookup and singleton creation off
        // the caller's thread; until the message runs, a caller of a getter may trigger that work
        // itself.
        mHandler.obtainMessage(MESSAGR_INIT_MANAGERS).sendToTarget();
    }

    /**
     * Installs handler as the single slot handler for messageType, replacing any earlier one, and
     * returns true when stored; types of 30 or more are refused. Replacing a non-null slot above 0
     * logs a warning. Handler-added callbacks run afterwards even when the handler was refused.
     */
    public boolean innerSetHandler(Handler handler, int messageType){
        boolean ret = false;
        synchronized(TManagerInner.class){
            if(messageType < 30){
                if(messageType > 0 && pHandler[messageType] != null){
                    TUtils.loge(TAG, "Warning:Some Activity lose release activity!");
                }
                pHandler[messageType] = handler;
                ret = true;
            }
        }
        // Runs outside the lock, so callbacks do not hold up other threads' registration or
        // dispatch while they execute.
        onHanderAdded(messageType);
        TUtils.logd(TAG, "setHandler(" + handler + ", " + messageType + ")=" + ret);
        return ret;
    }

    /**
     * Reads the slot under the class lock so it sees the latest innerSetHandler or
     * innerReleaseHandler; an empty slot gives null.
     */
    public Handler innerGetHandler(int messageType){
        Handler h =null;
        synchronized(TManagerInner.class){
            h = pHandler[messageType];
        }
        return h;
    }

    /**
     * Registers a callback to be told when a handler for messageType is set or added. The type
     * must index an existing inner list of handlerAddCallbackList; a callback already present by
     * reference is not added again and the call returns false.
     */
    public boolean addHanderAddedCallback(int messageType, THandlerAddCallback callback){
        boolean ret = false;
        synchronized(TManagerInner.class){
            boolean flag = false;
            if (handlerAddCallbackList != null && messageType > -1 &&
                    messageType < handlerAddCallbackList.size() &&
                    handlerAddCallbackList.get(messageType) != null ){
                for(int i = 0; i < handlerAddCallbackList.get(messageType).size(); i++){
                    if(handlerAddCallbackList.get(messageType).get(i) == callback){
                        TUtils.loge(TAG, "this handler has been registered!");
                        flag = true;
                        break;
                    }
                }
                if(flag == false){
                    handlerAddCallbackList.get(messageType).add(callback);
                    ret = true;
                }
            }
            TUtils.logd(TAG, "addHanderAddedCallback(" + messageType + ", " + callback + ")=" + ret);
        }
        return ret;
    }

    /**
     * Calls each non-null callback for messageType in registration order, on the caller's thread
     * and without taking the class lock; a type with no list does nothing.
     */
    public void onHanderAdded(int messageType){
        TUtils.logd(TAG, "enter onHanderAdded(" + messageType + ")");
        ArrayList<THandlerAddCallback> list = null;
        if (handlerAddCallbackList != null){
            if(messageType > -1 && messageType < handlerAddCallbackList.size())
                list = handlerAddCallbackList.get(messageType);
            if(list != null){
                for (int i = 0; i < list.size(); i++){
                    THandlerAddCallback  callback = list.get(i);
                    TUtils.logd(TAG, "in onHanderAdded(),callback=" + callback);
                    if (callback != null){
                        callback.onHanderAdded(messageType);
                    }
                }
            }
        }
    }


    /**
     * Builds a log string from the message's fields; a null message yields TMessage().
     */
    private String messageToString(Message msg){
        String s = "TMessage(";
        if(msg != null){
            s += "what=" + msg.what;
            s += ",arg1=" + msg.arg1;
            s += ",arg2=" + msg.arg2;
            s += ",target=" + msg.getTarget();
            s += ",obj=" + msg.obj;
            s += ",data=" + msg.getData();
        }
        s += ")";
        return s;
    }

    /**
     * Delivers msg to every receiver of messageType: a copy to the slot handler, a copy to each
     * added handler, then the original to each listener. The caller's msg gains a messageType int
     * in its data bundle. Returns true if the slot send succeeded or the last non-null added
     * handler accepted its copy, because retAdded is overwritten in the loop: slot true with added
     * true then false gives true, while no slot with added true then false gives false.
     */
    public boolean sendMessage(int messageType, Message msg){
        boolean retSet = false;
        boolean retAdded = false;
        Bundle bundle = msg.getData();
        if(bundle == null){
            bundle = new Bundle();
            msg.setData(bundle);
        }
        bundle.putInt("messageType", messageType);
        // The whole dispatch holds the class lock, so handlers cannot be set, added or removed
        // partway through it; such calls from other threads wait.
        synchronized(TManagerInner.class){
            try{
                if(messageType < 30){
                    if(pHandler[messageType] != null){

                        TUtils.logd(TAG, "in sendMessage(" + messageType + "," + messageToString(msg)
                                + "),send to handler set,pHandler[" + messageType + "]="
                                + pHandler[messageType]);

                        // A Message can sit in only one queue, so the slot handler gets a copy, as
                        // each added handler does below.
                        Message tempMessage = Message.obtain(msg);
                        retSet = pHandler[messageType].sendMessage(tempMessage);
                    }
                }else{
                    TUtils.loge(TAG, "in sendMessage messageType "
                            + messageType + ">=" + 30);
                }

                ArrayList<Handler> list = null;
                if (handlerList != null){
                    if(messageType > -1 && messageType < handlerList.size()){
                        list = handlerList.get(messageType);
                    }
                    if(list != null){
                        int i;
                        boolean isSend = false;
                        for (i = 0; i < list.size(); i++){
                            Handler  handler = list.get(i);
                            if(handler != null){
                                isSend = true;
                                // Every added handler gets its own copy, so the original is never
                                // queued and stays valid for later copies and for the listeners.
                                Message tempMessage = Message.obtain(msg);
                                // Clearing the target only changes the log text;
                                // Handler.sendMessage sets the target to the receiving handler.
                                tempMessage.setTarget(null);
                                TUtils.logd(TAG, "in sendMessage(" + messageType + ","
                                    + messageToString(tempMessage) + ")(copied)"
                                    + ",send to handler added,handler is " + handler);
                                retAdded = handler.sendMessage(tempMessage);
                            }
                        }
                        if(isSend == false){
                            TUtils.logd(TAG, "in sendMessage(" + messageType + ","
                                    + messageToString(msg) + "),there is no handler has been added");
                        }
                    }else{
                        TUtils.logd(TAG, "in sendMessage(),messageType " + messageType + " handler is null");
                    }
                }else{
                    TUtils.logd(TAG, "in sendMessage(),handlerList is null");
                }
                // Listeners run synchronously while the class lock is held. They receive the
                // original msg, which still belongs to the caller, so they must not recycle
                // or resend it.
                callMessageListener(messageType, msg);
            }catch(Exception e){
                // An exception stops the remaining deliveries but is swallowed; the result still
                // reflects the sends made before it.
                e.printStackTrace();
            }
            boolean ret = retSet | retAdded;
            TUtils.logd(TAG, "sendMessage(" + messageType + ")="
                    + ret + ",retSet=" + retSet + ",retAdded=" + retAdded);
            return ret;
        }
    }

    /**
     * Invokes each non-null listener for messageType with the caller's message; the returned value
     * is always false and sendMessage ignores it.
     */
    private boolean callMessageListener(int messageType, Message msg){
        boolean ret = false;
        ArrayList<TMessageListener> list = null;
        if (listenerList != null){
            if(messageType > -1 && messageType < listenerList.size())
                list = listenerList.get(messageType);
            if(list != null){
                for (int i = 0; i < list.size(); i++){
                    TMessageListener listener = list.get(i);
                    if (listener != null){
                        listener.onMessage(messageType, msg);
                    }
                }
            }
        }
        TUtils.logd(TAG, "callMessageListener(" + messageType + ")=" + ret);
        return ret;
    }

    /**
     * Empties the slot so later sendMessage calls skip the slot handler; types of 30 or more are
     * ignored and added handlers are unaffected.
     */
    public void innerReleaseHandler(int messageType){
        synchronized(TManagerInner.class){
            if(messageType < 30){
                pHandler[messageType] = null;
            }
            TUtils.logd(TAG, "releaseHandler index:" + messageType);
        }
    }

    /**
     * Appends handler to the list for messageType unless the same reference is already there; a
     * duplicate still returns true, unlike addHanderAddedCallback. False means the type has no
     * inner list. Handler-added callbacks run afterwards, outside the lock, in every case.
     */
    public boolean innerAddHandler(Handler handler, int messageType){
        boolean ret = false;
        synchronized(TManagerInner.class){
            boolean flag = false;
            if (handlerList != null && messageType > -1 &&
                    messageType < handlerList.size() &&
                    handlerList.get(messageType) != null ){
                for(int i = 0; i < handlerList.get(messageType).size(); i++){
                    if(handlerList.get(messageType).get(i) == handler){
                        TUtils.loge(TAG, "this handler has been registered!");
                        flag = true;
                        ret = true;
                        break;
                    }
                }
                if(flag == false){
                    handlerList.get(messageType).add(handler);
                    ret = true;
                }
            }
            TUtils.logd(TAG, "addHandler(" + handler + ", " + messageType + ")=" + ret);
        }
        onHanderAdded(messageType);
        return ret;
    }

    /**
     * Removes the handler by reference from the list for messageType and returns true if an entry
     * was removed; a null handler or a type without a list returns false.
     */
    public boolean innerRemoveHandler(Handler handler, int messageType){
        boolean ret = false;
        synchronized(TManagerInner.class){
            if (handler != null && messageType > -1 &&
                    messageType < handlerList.size() &&
                    handlerList.get(messageType) != null ){
                for(int i = 0; i < handlerList.get(messageType).size(); i++){
                    if(handler == handlerList.get(messageType).get(i)){
                        handlerList.get(messageType).remove(i);
                        ret = true;
                    }
                }
            }
            TUtils.logd(TAG, "removeHandler(" + handler + ", " + messageType + ")=" + ret);
        }
        return ret;
    }

    /**
     * Looks up the system service registered as tcl_tv and caches the proxy; while the service is
     * not registered the lookup yields null, nothing is cached and the next call tries again.
     */
    public ITclTvService getTvService() {
        synchronized(TManagerInner.class){
            if (mTvService == null) {
                mTvService = ITclTvService.Stub.asInterface(ServiceManager.getService("tcl_tv"));
            }
        }
        return mTvService;
    }

    /**
     * Asks the TV service for the channel proxy on first use. A failed call, including one made
     * while the service is still null, is swallowed and leaves the field null, so a later call
     * retries.
     */
    public ITvChannelProxy getTvChannelProxy() {
        getTvService();
        if (mIChannelProxy == null) {
            try {
                mIChannelProxy = mTvService.getTvChannelProxy();
            } catch (Exception e) {
                // ignored
            }
        }
        return mIChannelProxy;
    }

    /**
     * Refreshes the inherited mTEventRegister from the TEventRegister singleton on every call and
     * returns it; a null result is only logged.
     */
    public TEventRegister getEventRegister() {
        mTEventRegister = TEventRegister.getInstance();
        if(mTEventRegister == null){
            TUtils.logd(TAG,"in getEventRegister(),mTEventRegister=" + mTEventRegister);
        }
        return mTEventRegister;
    }
}
