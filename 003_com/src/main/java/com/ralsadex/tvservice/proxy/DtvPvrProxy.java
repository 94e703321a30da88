/*
 * Singleton proxy that forwards PVR recording, timeshift and disk calls to DtvPvrApi and relays
 * native PVR notifications to remote IDtvPvrListener clients. The first getInstance call runs the
 * private constructor, which fetches the DtvPvrApi instance and registers one DtvPvrListener with
 * EventNotify. Clients added through registerPvrListener go into a static RemoteCallbackList,
 * which onPvrNotify walks to fan each event out. Every forwarding method checks dtvPvrApi for null
 * and catches all exceptions, so callers get defaults (0, false, NORMAL motion or an empty value
 * object) instead of errors. Getters copy fields between the tosapi model classes and the
 * tvmanager value objects.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.ralsadex.tosapi.dtv.DtvPvrApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.listener.OnDtvPvrListener;
import com.ralsadex.tvmanager.IDtvPvrListener;
import com.ralsadex.tvmanager.vo.DtvPvrDiskInfo;
import com.ralsadex.tvmanager.vo.DtvPvrFileProperty;
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftMotion;
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftPlayback;

public class DtvPvrProxy {
    private static final String TAG = "DtvPvrProxy";
    /**
     * Volatile is required for the double-checked locking in getInstance, so another thread cannot
     * see a reference to a partly constructed proxy.
     */
    private static volatile DtvPvrProxy sInstance = null;
    /**
     * Static and set only by the constructor from DtvPvrApi.getInstance(); every method
     * null-checks it before use.
     */
    private static DtvPvrApi dtvPvrApi;
    /**
     * Double-checked locking on DtvPvrProxy.class, the same lock onPvrNotify holds while
     * broadcasting, so construction and broadcasts never run at the same time.
     */
    public static DtvPvrProxy getInstance() {
        if (sInstance == null) {
            synchronized (DtvPvrProxy.class) {
                if (sInstance == null) {
                    sInstance = new DtvPvrProxy();
                }
            }
        }

        return sInstance;
    }

    private DtvPvrProxy() {
        // The API handle is fetched before the listener is registered.
        dtvPvrApi = DtvPvrApi.getInstance();
        DtvPvrListener listener = new DtvPvrListener();
        // Runs once per process, because the constructor runs only once under the class lock, so
        // native events are not delivered twice.
        EventNotify.registerDtvPvrListener(listener);
    }

    /**
     * Receives native PVR events and re-sends the same three ints to every registered remote
     * listener, without interpreting them.
     */
    public class DtvPvrListener implements OnDtvPvrListener {

        @Override
        public void onPvrNotify(int msgType, int param1, int param2) {
            log("PvrListener:" + mPvrRemoteCallback);
            if (mPvrRemoteCallback != null) {
                // RemoteCallbackList allows only one active broadcast at a time; the class lock
                // keeps concurrent notifications from overlapping their begin/finish pairs.
                synchronized (DtvPvrProxy.class) {
                    // Takes a snapshot; listeners registered or unregistered during the loop do
                    // not affect this round.
                    int count = mPvrRemoteCallback.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        try {
                            mPvrRemoteCallback.getBroadcastItem(i).onPvrNotify(msgType, param1, param2);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    // Must pair with beginBroadcast, or the next beginBroadcast call fails.
                    mPvrRemoteCallback.finishBroadcast();
                }
            }
        }
    }



    /**
     * Failures are logged rather than thrown, so the caller cannot tell whether recording actually
     * started.
     */
    public void startPvrRecord() {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.startPvrRecord();
            }
        } catch (Exception e) {
            log("startPvrRecord error: " + e);
        }
    }

    /**
     * Unlike start and stop, exceptions here are dropped without logging.
     */
    public void pausePvrRecord() {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.pausePvrRecord();
            }
        } catch (Exception e) {

        }
    }

    public void resumePvrRecord() {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.resumePvrRecord();;
            }
        } catch (Exception e) {

        }
    }

    public void stopPvrRecord() {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.stopPvrRecord();;
            }
        } catch (Exception e) {
            log("stopPvrRecord error: " + e);
        }
    }

    public void startTimeshiftRecord() {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.startTimeshiftRecord();;
            }
        } catch (Exception e) {

        }
    }

    public void stopThimeshiftRecord() {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.stopThimeshiftRecord();;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Always returns a new object, never null. If the API is missing, returns null or throws, the
     * six copied fields keep their defaults.
     */
    public DtvPvrFileProperty getPvrRecordingInfo() {
        DtvPvrFileProperty pro = new DtvPvrFileProperty();
        try {
            if (dtvPvrApi != null) {
                com.ralsadex.tosapi.model.DtvPvrFileProperty tosapi = dtvPvrApi.getPvrRecordingInfo();
                if (tosapi != null) {
                    pro.chName = tosapi.getChName();
                    pro.chNum = tosapi.getChNum();
                    pro.fileName = tosapi.getFileName();
                    pro.path = tosapi.getPath();
                    pro.proName = tosapi.getProName();
                    pro.recordDate = tosapi.getRecordDate();
                }
            }
        } catch(Exception e) {

        }
        return pro;
    }

    /**
     * Same six-field copy as getPvrRecordingInfo, but taken from the timeshift playback source.
     */
    public DtvPvrFileProperty getTShiftPlaybackingInfo() {
        DtvPvrFileProperty pro = new DtvPvrFileProperty();
        try {
            if (dtvPvrApi != null) {
                com.ralsadex.tosapi.model.DtvPvrFileProperty tosapi = dtvPvrApi.getTShiftPlaybackingInfo();
                if (tosapi != null) {
                    pro.chName = tosapi.getChName();
                    pro.chNum = tosapi.getChNum();
                    pro.fileName = tosapi.getFileName();
                    pro.path = tosapi.getPath();
                    pro.proName = tosapi.getProName();
                    pro.recordDate = tosapi.getRecordDate();
                }
            }
        } catch(Exception e) {

        }
        return pro;
    }

    /**
     * A result of 0 can mean either a real zero or a failed call; callers cannot tell the two
     * apart.
     */
    public int getTShiftPlaybackDurationTime() {
        int rev = 0;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.getTShiftPlaybackDurationTime();
            }
        } catch(Exception e) {

        }

        return rev;
    }

    public int getTShiftPlaybackPosition() {
        int rev = 0;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.getTShiftPlaybackPosition();
            }
        } catch(Exception e) {

        }

        return rev;
    }

    /**
     * The file name is passed through unchecked; errors are only logged.
     */
    public void deletePvrFile(String pvrFileName) {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.deletePvrFile(pvrFileName);
            }
        } catch(Exception e) {
            log("deletePvrFile error: " + e);
        }

    }

    /**
     * The enum is sent as its ordinal, so EnTCLDtvTShiftPlayback's order must match the native
     * numbering. A null displayMode throws inside the try and the method returns false.
     */
    public boolean timeShiftPlayback(EnTCLDtvTShiftPlayback displayMode) {
        boolean rev = false;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.timeShiftPlayback(displayMode.ordinal());
            }
        } catch(Exception e) {

        }

        return rev;
    }

    /**
     * Returns false both when the switch back to live is refused and when the call fails.
     */
    public boolean pvrReturnLive() {
        boolean rev = false;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.pvrReturnLive();
            }
        } catch(Exception e) {

        }

        return rev;
    }

    /**
     * Returns 0 when the API is unavailable or throws.
     */
    public int getPvrRecordingDurationTime() {
        int rev = 0;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.getPvrRecordingDurationTime();
            }
        } catch(Exception e) {

        }

        return rev;
    }

    public boolean isScrambleChannel() {
        boolean rev = false;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.isScrambleChannel();
            }
        } catch(Exception e) {

        }

        return rev;
    }

    /**
     * False on failure, so a failed query looks the same as timeshift not started.
     */
    public boolean isThimeshiftStart() {
        boolean rev = false;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.isThimeshiftStart();
            }
        } catch(Exception e) {

        }

        return rev;
    }

    public int getTimeshiftStartTime() {
        int rev = 0;
         try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.getTimeshiftStartTime();
            }
        } catch(Exception e) {

        }

        return rev;
    }

    /**
     * Returns a fresh value object with only devPath and mountPath copied; both stay at their
     * defaults when nothing comes back.
     */
    public DtvPvrDiskInfo getDiskInfo() {
        DtvPvrDiskInfo rev = new DtvPvrDiskInfo();
        com.ralsadex.tosapi.model.DtvPvrDiskInfo tosapi;
        try {
            if (dtvPvrApi != null) {
                tosapi = dtvPvrApi.getDiskInfo();
                if (tosapi != null) {
                    rev.devPath = tosapi.getDevPath();
                    rev.mountPath = tosapi.getMountPath();
                }
            }
        } catch(Exception e) {

        }

        return rev;
    }

    /**
     * A null disk is ignored. Otherwise the two paths are copied into a new tosapi model before
     * the call.
     */
    public void setDiskInfo(DtvPvrDiskInfo disk) {
        com.ralsadex.tosapi.model.DtvPvrDiskInfo tosapi;
        try {
            if (dtvPvrApi != null && disk != null) {
                tosapi = new com.ralsadex.tosapi.model.DtvPvrDiskInfo();
                tosapi.setDevPath(disk.devPath);
                tosapi.setMountPath(disk.mountPath);
                dtvPvrApi.setDiskInfo(tosapi);
            }
        } catch(Exception e) {

        }
    }

    /**
     * Converts the disk the same way as setDiskInfo; only this one logs its error.
     */
    public void formatDisk(DtvPvrDiskInfo disk) {
        com.ralsadex.tosapi.model.DtvPvrDiskInfo tosapi;
        try {
            if (dtvPvrApi != null && disk != null) {
                tosapi = new com.ralsadex.tosapi.model.DtvPvrDiskInfo();
                tosapi.setDevPath(disk.devPath);
                tosapi.setMountPath(disk.mountPath);
                dtvPvrApi.formatDisk(tosapi);
            }
        } catch(Exception e) {
            log("formatDisk error: " + e);
        }
    }

    public boolean isPvrRecording() {
        boolean rev = false;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.isPvrRecording();
            }
        } catch(Exception e) {

        }

        return rev;
    }

    /**
     * Both free-space checks return false on failure, which reads the same as not enough space.
     */
    public boolean isTimeshiftFreeSpace() {
        boolean rev = false;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.isTimeshiftFreeSpace();
            }
        } catch(Exception e) {

        }

        return rev;
    }

    public boolean getPvrFreeSpaceStatus() {
        boolean rev = false;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.getPvrFreeSpaceStatus();
            }
        } catch(Exception e) {

        }

        return rev;
    }

    public boolean isTimeshiftFileInit() {
        boolean rev = false;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.isTimeshiftFileInit();
            }
        } catch(Exception e) {

        }

        return rev;
    }

    /**
     * 0 on failure, which matches a format that has not progressed.
     */
    public int getDiskFormatProgress() {
        int rev = 0;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.getDiskFormatProgress();
            }
        } catch(Exception e) {

        }

        return rev;
    }

    /**
     * Failures are logged and 0 is returned, which looks like a full disk.
     */
    public int getDiskFreeSpace() {
        int rev = 0;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.getDiskFreeSpace();
            }
        } catch(Exception e) {
            log("getDiskFreeSpace error: " + e);
        }

        return rev;
    }

    /**
     * fileSize goes to the native side unchanged.
     */
    public void timeshiftFileInit(int fileSize) {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.timeshiftFileInit(fileSize);
            }
        } catch(Exception e) {

        }
    }

    /**
     * Like the other progress getters, this reports 0 when the call fails.
     */
    public int getTimeshiftFileInitProgress() {
        int rev = 0;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.getTimeshiftFileInitProgress();
            }
        } catch(Exception e) {

        }

        return rev;
    }

    /**
     * The start and stop pair returns nothing; progress and speed are read through the getters
     * below.
     */
    public void timeshiftWriteSpeedTestStart() {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.timeshiftWriteSpeedTestStart();
            }
        } catch(Exception e) {

        }
    }

    public void timeshiftWriteSpeedTestStop() {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.timeshiftWriteSpeedTestStop();
            }
        } catch(Exception e) {

        }
    }

    public int getTimeshiftWriteSpeedTestProgress() {
        int rev = 0;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.getTimeshiftWriteSpeedTestProgress();
            }
        } catch(Exception e) {

        }

        return rev;
    }

    /**
     * Returns 0 when no speed could be read.
     */
    public int getTimeshiftWriteSpreed() {
        int rev = 0;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.getTimeshiftWriteSpreed();
            }
        } catch(Exception e) {

        }

        return rev;
    }

    /**
     * Null callbacks are ignored. RemoteCallbackList does its own locking, so this does not take
     * the class lock.
     */
    public void registerPvrListener(IDtvPvrListener callback) {
        log("registerPvrListener:" + callback);
        if (callback != null) {
            mPvrRemoteCallback.register(callback);
        }
    }

    /**
     * Null is ignored, as in registerPvrListener.
     */
    public void unregisterPvrListener(IDtvPvrListener callback) {
        log("unregisterPvrListener:" + callback);
        if (callback != null) {
            mPvrRemoteCallback.unregister(callback);
        }
    }

    /**
     * Static and initialized when the class loads, so it exists before getInstance can construct
     * the proxy and before any native event arrives.
     */
    private static final RemoteCallbackList<IDtvPvrListener> mPvrRemoteCallback = new RemoteCallbackList<IDtvPvrListener>();

    /**
     * False on failure, the same value as a disabled status.
     */
    public boolean getPvrTimeshiftEnableStatus() {
        boolean rev = false;
        try {
            if (dtvPvrApi != null) {
                rev = dtvPvrApi.getPvrTimeshiftEnableStatus();
            }
        } catch(Exception e) {

        }

        return rev;
    }

    public void setPvrTimeshiftEnableStatus(boolean enable) {
        try {
            if (dtvPvrApi != null) {
                dtvPvrApi.setPvrTimeshiftEnableStatus(enable);
            }
        } catch(Exception e) {

        }
    }

    /**
     * Starts from NORMAL so every failure path falls back to it.
     */
    public EnTCLDtvTShiftMotion getTShiftPlaybackMotion() {
        EnTCLDtvTShiftMotion rev = EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_NORMAL;
        try {
            if (dtvPvrApi != null) {
                int tmp = dtvPvrApi.getTShiftPlaybackMotion();
                // Rejects values outside the enum's range, with MAX as the exclusive bound. For
                // example, -1 or MAX.ordinal() itself returns NORMAL, while 0 maps to values()[0].
                if (tmp < 0 || tmp >= EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_MAX.ordinal()) {
                    return EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_NORMAL;
                }
                rev = EnTCLDtvTShiftMotion.values()[tmp];
            }
        } catch(Exception e) {

        }

        return rev;
    }


    /**
     * All logging in this class goes through Logger.d with the class TAG.
     */
    private static void log(String msg) {
        Logger.d(TAG, msg);
    }

}
