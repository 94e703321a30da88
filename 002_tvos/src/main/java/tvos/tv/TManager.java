/*
 * Holds the process-wide TV manager: getInstance creates one TManagerInner, and each sub-manager
 * (sound, picture, channel, factory and others) is fetched lazily from it and cached in a field.
 * Message listeners live in per-type lists indexed by the TUtils MESSAGE_TYPE_ values, with
 * TUtils.MAX_HANDLER slots set up in the constructor. addListener and removeListener edit these
 * lists under the TManager class lock, and addListener then notifies the singleton through
 * onHanderAdded.
 */
package tvos.tv;

import android.content.Context;
import android.os.Handler;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tvmanager.listener.THandlerAddCallback;

import java.util.ArrayList;
import java.util.HashMap;

import tvos.browser.Browser;
import tvos.browser.impl.BrowserImpl;
import tvos.tv.channel.TChannelManager;
import tvos.tv.common.TEventRegister;
import tvos.tv.hbbtv.THbbtvManager;
import tvos.tv.impl.TChannelManagerInner;
import tvos.tv.impl.TManagerInner;
import tvos.tv.picture.TPictureManager;
import tvos.tv.sound.TSoundManager;

public class TManager {
  private static final String TAG = "TManager";
  private static final int MAJOR_VERSION = 2;
  private static final int MINOR_VERSION = 3;
  /**
   * Major version in the upper 16 bits, minor in the lower: (2 << 16) | 3 = 131072 + 3 = 131075.
   */
  private static final int VERSION = (MAJOR_VERSION << 16) | MINOR_VERSION;
  
  /**
   * One Handler slot per message type; the constructor sets all of them to null.
   */
  protected Handler pHandler[] = new Handler[TUtils.MAX_HANDLER];

  /**
   * Each outer list gets one inner list per message type, TUtils.MAX_HANDLER (30) of them, from
   * the constructor, so get(type) is valid for 0 to 29.
   */
  protected ArrayList<ArrayList<Handler>> handlerList = new ArrayList<ArrayList<Handler>>();
  protected ArrayList<ArrayList<TMessageListener>> listenerList = new ArrayList<ArrayList<TMessageListener>>();
  protected ArrayList<ArrayList<THandlerAddCallback>> handlerAddCallbackList = new ArrayList<ArrayList<THandlerAddCallback>>();

  protected HashMap<Integer, TClientSession> mClientSessionIDMap = new HashMap<Integer,TClientSession>();

  /**
   * Static, so each constructor call overwrites it for all instances; the lazy getters pass it to
   * every sub-manager.
   */
  protected static Context mContext = null;
  protected TSoundManager mSoundManager;
  protected TPictureManager mPictureManager;
  protected TChannelManager mChannelManager;
  protected THbbtvManager mHbbtvManager;
  protected Browser mBrowser;
  protected TFactoryManager mFactoryManager;
  protected TCommonManager mCommonManager;
  protected TSessionManager mSessionManager;
  protected TEventRegister mTEventRegister;
  protected TEpgManager mEpgManager;
  
  /**
   * Typed as TManagerInner: the object handed out is always that subclass, which supplies
   * onHanderAdded.
   */
  private static TManagerInner sInstance = null;
	
  /**
   * TvPlayerApi.getInstance is called first and its result dropped; the loop then fills every
   * per-type slot so that later get(type) calls find a list.
   */
  protected TManager(Context context) {
    TvPlayerApi.getInstance();
    mContext = context;
    for (int i = 0; i < TUtils.MAX_HANDLER; i++) {
      pHandler[i] = null;
      handlerList.add(new ArrayList<Handler>());
      listenerList.add(new ArrayList<TMessageListener>());
      handlerAddCallbackList.add(new ArrayList<THandlerAddCallback>()); 
    }
      
  }
	
  /**
   * Unlike TFactoryManager this takes the lock on every call. The check and the creation both run
   * inside it, so two threads cannot both construct, and only the first call's context is used.
   */
  public static final TManager getInstance(Context context){
    synchronized(TManager.class){
      if(sInstance == null){
        sInstance = new TManagerInner(context);
      }
    }
		
    return sInstance;
  }
	

  /**
   * Returns true only when type is in range and this exact object, compared with ==, is not yet in
   * that type's list. A duplicate or an out-of-range type gives false. Example: adding the same
   * listener twice for type 1 returns true, then false.
   */
  public boolean addListener(int type, TMessageListener listener) {
    boolean ret = false;

    synchronized (TManager.class) {
      if ((listenerList != null) && type > -1 && type < listenerList.size() && listenerList.get(type) != null) {
            
		    boolean isExist = false;
		    for (int i = 0; i < listenerList.get(type).size(); i++) {
		        if (listenerList.get(type).get(i) == listener) {
                        TUtils.loge(TAG,"this handler has been registered!");
                        isExist = true;
                        break;
                    }
		    }
		    if(!isExist){
  		    listenerList.get(type).add(listener);
  		    ret = true;
		  }
      }
      TUtils.logd(TAG, "addListener(" + listenerList + ", " + type + ")=" + ret);
    }

    // Runs after the lock is released and is called every time, even when nothing was added or
    // type was out of range.
    sInstance.onHanderAdded(type);
    
    return ret;
  }

  /**
   * Removes only the first entry identical to listener. A null listener, an unknown one or an
   * out-of-range type leaves the lists unchanged, and nothing is reported back.
   */
  public void removeListener(int type, TMessageListener listener) {
    synchronized (TManager.class) {
        if (listener != null && type > -1 && type < listenerList.size() && listenerList.get(type) != null) {
            for (int i = 0; i < listenerList.get(type).size(); i++) {
                if (listener == listenerList.get(type).get(i)) {
                    listenerList.get(type).remove(i);
                    break;
                }
            }
        }
    }
  }

  /**
   * These lazy getters are not synchronized, so two threads calling one at the same moment may
   * both call the sub-manager's getInstance before the field is cached.
   */
  public TSoundManager getSoundManager() {
    if (mSoundManager == null) {
      mSoundManager = TSoundManager.getInstance(mContext);
    }
    return mSoundManager;
  }
  public TPictureManager getPictureManager() {
    if (mPictureManager == null) {
      mPictureManager = TPictureManager.getInstance(mContext);
    }
    return mPictureManager;
  }

  public TChannelManager getChannelManager() {
    if (mChannelManager == null) {
      mChannelManager = TChannelManagerInner.getInstance(mContext);
    }
    return mChannelManager;
  }

  public THbbtvManager getHbbtvManager() {
    if (mHbbtvManager == null) {
      mHbbtvManager = THbbtvManager.getInstance(mContext);
    }
    return mHbbtvManager;
  }

  public Browser getBrowser() {
    if (mBrowser == null) {
      mBrowser = BrowserImpl.getInstance();
    }
    return mBrowser;
  }

  public TFactoryManager getFactoryManager() {
    if (mFactoryManager == null) {
      mFactoryManager = TFactoryManager.getInstance(mContext);
    }
    return mFactoryManager;
  }

  public TCommonManager getCommonManager() {
    if (mCommonManager == null) {
      mCommonManager = TCommonManager.getInstance(mContext);
    }
    return mCommonManager;
  }

  public TSessionManager getSessionManager() {
    if (mSessionManager == null) {
      mSessionManager = TSessionManager.getInstance(mContext);
    }
    return mSessionManager;
  }
  public TEpgManager getEpgManager() {
    if (mEpgManager == null) {
      mEpgManager = TEpgManager.getInstance(mContext);
    }
    return mEpgManager;
  }
	public int getTvsdkVersion(){
	  return VERSION;
	}
}
