/*
 * Wraps a camera control library, reached over JNI, behind the TCameraManager API. Most getters
 * first check whether a camera in uboot mode is attached by scanning the USB device list for one
 * fixed vendor/product pair, and they return a fallback value instead of calling native code.
 * upgrade chains the steps: ask the camera to enter uboot, poll until the uboot device appears,
 * check the image version against the camera code, then run the native upgrade and log its result
 * through toErrString. AI detection, zoom and callback registration go through a NativeAiImpl
 * built in the constructor. The public methods are synchronized on the instance, so their native
 * calls never overlap.
 */
package com.ralsadex.camera;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Extends TCameraManager and uses its inherited context, callbackList and listenerList fields, so
 * those must be ready before the constructor and callback methods run.
 */
public class TstreamingManager extends TCameraManager{
    private static final String TAG = "TstreamingManager";
    /**
     * Codes 0 to 9 are only read by toErrString to build log text; upgrade returns the native
     * result unchanged, so callers may receive any of these values.
     */
    public static final int LIBUSB_SUCCESS = 0;
    public static final int SCSI_READ_BACK_MD5_ERROR = 1;
    public static final int SCSI_READ_BACK_INVALID_PARAM_ERROR = 2;
    public static final int SCSI_READ_BACK_RUNCMD_ERROR = 3;
    public static final int SCSI_READ_BACK_IMG_FMT_ERROR = 4;
    public static final int SCSI_READ_BACK_NOT_IMPLEMENT_ERROR = 5;
    public static final int SCSI_READ_BACK_DEVICE_TYPE_ERROR = 6;
    public static final int SCSI_READ_BACK_MAX_ERROR = 7;
    public static final int UFU_ERR_CODE_FIRST = 8;
    public static final int UNKNOW_KNOW_ERROR = 9;

/**LIBUSB STAR*/
    public static final int LIBUSB_ERROR_IO = -1;
    /**
     * The negative values from -1 to -12 and -99 follow the libusb error enumeration, so a native
     * result that comes straight from libusb maps to the matching text in toErrString.
     */
    public static final int LIBUSB_ERROR_INVALID_PARAM = -2;
    public static final int LIBUSB_ERROR_ACCESS = -3;
    public static final int LIBUSB_ERROR_NO_DEVICE = -4;
    public static final int LIBUSB_ERROR_NOT_FOUND = -5;
    public static final int LIBUSB_ERROR_BUSY = -6;
    public static final int LIBUSB_ERROR_TIMEOUT = -7;
    public static final int LIBUSB_ERROR_OVERFLOW = -8;
    public static final int LIBUSB_ERROR_PIPE = -9;
    public static final int LIBUSB_ERROR_INTERRUPTED = -10;
    public static final int LIBUSB_ERROR_NO_MEM = -11;
    public static final int LIBUSB_ERROR_NOT_SUPPORTED = -12;
    public static final int LIBUSB_ERROR_OTHER = -99;
    /**LIBUSB STOP*/
    public static final int CAMERA_ERROR_UBOOT = -100;
    /**
     * Codes from -100 down to -115, and the groups at -200 to -500 below, are further native
     * upgrade results that toErrString turns into log messages.
     */
    public static final int ZIP_RREAD_ERROR = -101;
    public static final int UFU_ERR_BUFFER_LENGTH = -102;
    public static final int SCSI_WRITE_TIMEOUT = -103;
    public static final int SCSI_READ_BACK_RESULT_ERROR = -104;
    public static final int IMG_PATH_IS_NULL = -105;
    public static final int IMG_VERSION_NOT_PATCH = -106;
    public static final int IMG_TYPE_ERROR = -107;
    public static final int READ_FILE_ERROR = -108;
    public static final int SCSI_LOAD_INFO_TIMEOUT = -109;
    public static final int SCSI_LOAD_INFO_MD5_ERROR = -110;
    public static final int CAMERA_IDENTIFY_BUF_IS_NULL = -111;
    public static final int IMG_NOT_EXIST = -112;
    public static final int LIBUSB_HANDLE_IS_NULL = -113;
    public static final int CMD_IS_NULL = -114;
    public static final int LOAD_INFO_IS_NULL = -115;

    /** ret: PARSE ZIP FILE TO MEMORY ERROR*/
    public static final int ZIP_ERROR_OPEN = -200;
    /** ret: send zip file to device base trans args error*/
    public static final int SCSI_ERROR_TRANS = -300;
    /**  ret: send scsi cmd of cmd.flags = 0x00 ,error*/
    public static final int COMMAND_DESCRIPTOR_BLOCK_ERROR = -330;
    /**  ret: send scsi cmd of cmd.flags = 0x00 && error.endpoit .ENDPOINT_OUT ,error*/
    public static final int ENDPOINT_ERROR = -331;
    /**  ret: send scsi cmd of cmd.flags = 0x00 && error.endpoit .ENDPOINT_IN ,error*/
    public static final int ENDPOINT_IN_ERROR = -333;
    /**  ret: send scsi cmd of cmd.flags = 0x01 ->default,  ret error*/
    public static final int HANDLE_COMMAND_ERROR = -334;

    /** ret: PARSE auto_update.txt ERROR IN THE PATCH*/
    public static final int IMG_ZIP_ERROR_PATH = -400;
    /** ret: Can not find auto_update.txt in the zip*/
    public static final int AUTO_UPDATE_TXT_FIND_ERROR = -444;
    /** ret: Can not open auto_update.txt in the zip*/
    public static final int AUTO_UPDATE_TXT_OPEN_ERROR = -445;

    /** ret: PARSE IMAGE PACKAGE ERROR*/
    public static final int IMG_PACKAGE_ERROR_PATH = -500;

    /**
     * Private fallback results. upgrade returns the UPGRADE_FAIL_* values for failures found in
     * Java before the native upgrade starts. getFrequency returns GET_FREQUENCY_FAIL, getBitrate
     * returns SET_BITRATE_FAIL and getFrameRate returns GET_FRAMERATE_FAIL.
     */
    private static final int GET_FREQUENCY_FAIL = -1;
    private static final int UPGRADE_FAIL_NO_FILE = 1;
    private static final int UPGRADE_FAIL_XU = 2;
    private static final int UPGRADE_FAIL_NO_UBOOT = 3;
    private static final int UPGRADE_FAIL_CAMERA_CODE_ERROR = 4;
    private static final int SET_BITRATE_FAIL = 5;
    private static final int GET_FRAMERATE_FAIL = 6;

    /**
     * Receives every AI, zoom and callback-registration call. Each synchronized AI method checks
     * it for null and then returns false or 0.
     */
    private IAiImpl aiImpl = null;
    static {
        try {
            System.loadLibrary("tstreaming");
        } catch (UnsatisfiedLinkError e) {
            System.loadLibrary("tstreaming.tcl");
        }
    }

    /**
     * Passes the inherited context and this manager to NativeAiImpl, so context must already hold
     * a value when the superclass constructor finishes.
     */
    public TstreamingManager(){
        aiImpl = new NativeAiImpl(context, this);

    }

    /**
     * Every native call takes the camera index as its first argument. The int setters report
     * success with 0, which is the only value the Java wrappers treat as success.
     */
    private native int start_upgrade_native(int camera_index, String update_path);
    private native String get_version_native(int camera_index);
    private native int set_frame_rate_native(int camera_index, int rate);
    private native int get_frame_rate_native(int camera_index);
    private native int set_frequency_native(int camera_index, int frequency);
    private native int get_frequency_native(int camera_index);
    private native int set_bitrate_native(int camera_index, int bitrate);
    private native int get_bitrate_native(int camera_index);
    private native int set_camera_ip_native(int camera_index, int ip1, int ip2, int ip3, int ip4, int port);
    private native int enter_uboot_native(int camera_index);
    private native String get_camera_code_native(int camera_index);
    private native int is_support_ai_native(int camera_index);
    private native String get_version_from_image_native(int camera_index, String update_path);
    private native int set_request_format_native(int camera_index, int format);
    private native int get_request_format_native(int camera_index);

    @Override
    public void addTstreamingEventCallback(int window_id, TstreamingEventCallback callback) {
        if (callbackList.get(callback) != null) {
            Log.d(TAG, "alread contains");
            return;
        }
        Log.d(TAG, "addTstreamingEventCallback: " + callback);
        callbackList.put(callback, window_id);
        aiImpl.registerCallback(window_id);
    }

    @Override
    public void removeTstreamingEventCallback(int window_id, TstreamingEventCallback callback) {
        // Unknown callbacks are ignored. Otherwise the callback is dropped and aiImpl is
        // unregistered, even if other event callbacks are still in callbackList.
        if (callbackList.get(callback) == null) {
            Log.d(TAG, "no contains");
            return;
        }
        Log.d(TAG, "removeTstreamingEventCallback: " + callback);
        callbackList.remove(callback);
        aiImpl.unregisterCallback();
    }

    @Override
    public void addFaceDataCallback(int window_id, FaceDataCallback callback) {
        super.addFaceDataCallback(window_id, callback);
        // The size is read after the superclass has added the listener, so a size of 1 means this
        // is the first face-data listener. Only that one registers with aiImpl; later listeners
        // share the same registration.
        if (listenerList.size() == 1) {
            aiImpl.registerCallback(window_id);
        }
    }

    @Override
    public void removeFaceDataCallback(FaceDataCallback callback) {
        super.removeFaceDataCallback(callback);
        // Unregisters from aiImpl only once the last face-data listener is removed, mirroring the
        // first-listener registration in addFaceDataCallback.
        if (listenerList.size() == 0) {
            aiImpl.unregisterCallback();
        }
    }

    @Override
    public synchronized boolean setAIdetectStatus(int window_id, int status) {
        if (null != aiImpl) {
            return aiImpl.setAIdetectStatus(window_id, status);
        }
        return false;
    }
    @Override
    public synchronized boolean getAIdetectStatus(int window_id) {
        if (null != aiImpl) {
            return aiImpl.getAIdetectStatus(window_id);
        }
        return false;
    }
    @Override
    public synchronized boolean setZoomStatus(int window_id, boolean enable) {
        if (null != aiImpl) {
            return aiImpl.setZoomStatus(window_id, enable);
        }
        return false;
    }
    @Override
    public synchronized boolean getZoomStatus(int window_id) {
        if (null != aiImpl) {
            return aiImpl.getZoomStatus(window_id);
        }
        return false;
    }


    @Override
    public synchronized boolean isSupportAI(int window_id) {
        Log.d(TAG, "getSupportAItype");
        if (isUbootState()) {
            return false;
        }
        if( is_support_ai_native(window_id) == 2)
            return true;
        return false;
    }

    @Override
    public synchronized int getSupportAItype(int window_id) {
        if (null != aiImpl) {
            return aiImpl.getSupportAItype(window_id);
        }
        return 0;
    }

    @Override
    public synchronized boolean setFrameRate(int window_id, int rate) {
        // Calls the native setter without the uboot check that getFrameRate performs; only a
        // native result of 0 gives true.
        if (set_frame_rate_native(window_id, rate) == 0) {
                return true;
        }
        return false;
    }

    @Override
    public synchronized int getFrameRate(int window_id) {
        Log.d(TAG, "getFrameRate");
        if (isUbootState())
            return GET_FRAMERATE_FAIL;
        int frame_rate = get_frame_rate_native(window_id);
        if(frame_rate > 0)
            return frame_rate;
        return GET_FRAMERATE_FAIL;
    }

    @Override
    public synchronized boolean setFrequency(int window_id, int frequency) {
        if( set_frequency_native(window_id, frequency) == 0)
            return true;
        return false;
    }

    @Override
    public synchronized int getFrequency(int window_id) {
        Log.d(TAG, "getFrequency");
        if (isUbootState())
            return GET_FREQUENCY_FAIL;
        int frequency = get_frequency_native(window_id);
        if(frequency > 0)
            return frequency;
        return GET_FREQUENCY_FAIL;
    }

    @Override
    public synchronized boolean setBitrate(int cameraIndex, int rate) {
        Log.d(TAG, "setBitrate");
        if( set_bitrate_native(cameraIndex, rate) == 0)
            return true;
        return false;
    }

    @Override
    public synchronized int getBitrate(int cameraIndex) {
        Log.d(TAG, "getBitrate");
        if (isUbootState())
            return SET_BITRATE_FAIL;
        int rate = get_bitrate_native(cameraIndex);
        if(rate > 0)
            return rate;
        return SET_BITRATE_FAIL;
    }

    @Override
    public synchronized boolean setCameraIp(int window_id, int a,int b,int c,int d,int e) {
        Log.d(TAG, "setCameraIp");
        if(0 == set_camera_ip_native(window_id, a, b, c, d, e)) {
            Log.d(TAG, "setCameraIp success ");
            return true;
        }else{
            Log.e(TAG, "setCameraIp fail ");
            return false;
        }
    }

    @Override
    public synchronized String getVersion(int window_id) {
        Log.d(TAG, "get version");
        if (isUbootState()) {
            return "";
        }
        return get_version_native(window_id);
    }

    /**
     * Turns a native upgrade result into readable text used only in upgrade's log line. Unlisted
     * values fall to the default and give "**UNKNOWN**". ZIP_ERROR_OPEN, SCSI_ERROR_TRANS and
     * IMG_ZIP_ERROR_PATH all map to "ParseZip failed", so the log cannot tell them apart.
     */
    private String toErrString(int ret) {
        String errString = "**UNKNOWN**";
        switch (ret) {
            case LIBUSB_ERROR_IO:
                errString = "Libusb can't open the device";
                break;
            case LIBUSB_ERROR_INVALID_PARAM:
                errString = "Libusb use invalid param";
                break;
            case LIBUSB_ERROR_ACCESS:
                errString = "Libusb access denied (insufficient permissions)";
                break;
            case LIBUSB_ERROR_NO_DEVICE:
                errString = "Libusb find there is no device";
                break;
            case LIBUSB_ERROR_NOT_FOUND:
                errString = "Libusb entity not found";
                break;
            case LIBUSB_ERROR_BUSY:
                errString = "Libusb resource busy";
                break;
            case LIBUSB_ERROR_TIMEOUT:
                errString = "Libusb operation timed out";
                break;
            case LIBUSB_ERROR_OVERFLOW:
                errString = "Libusb error overflow";
                break;
            case LIBUSB_ERROR_PIPE:
                errString = "Libusb pipe error";
                break;
            case LIBUSB_ERROR_INTERRUPTED:
                errString = "Libusb System call interrupted (perhaps due to signal)";
                break;
            case LIBUSB_ERROR_NO_MEM:
                errString = "Libusb insufficient memory";
                break;
            case LIBUSB_ERROR_NOT_SUPPORTED:
                errString = "Libusb operation not supported or unimplemented on this platform";
                break;
            case LIBUSB_ERROR_OTHER:
                errString = "Libusb other error";
                break;
            case LIBUSB_SUCCESS:
                errString = "LIBUSB_SUCCESS(no error)";
                break;
            case SCSI_WRITE_TIMEOUT:
                errString = "Scsi write image timeout";
                break;
            case SCSI_LOAD_INFO_TIMEOUT:
                errString = "Scsi load info timeout";
                break;
            case CAMERA_ERROR_UBOOT:
                errString="Camera can't into uboot";
                break;
            case LIBUSB_HANDLE_IS_NULL:
                errString="cannot get device handle";
                break;
            case CAMERA_IDENTIFY_BUF_IS_NULL:
                errString="the buffer to fill camera identify is null";
                break;
            case IMG_NOT_EXIST:
                errString="the image is not exist";
                break;
            case COMMAND_DESCRIPTOR_BLOCK_ERROR:
                errString="Command Descriptor Block is null";
                break;
            case ENDPOINT_ERROR:
                errString="cannot find the endpoint";
                break;
            case ENDPOINT_IN_ERROR:
                errString="Cannot send command on IN endpoint";
                break;
            case HANDLE_COMMAND_ERROR:
                errString="Don't know how to handle this command";
                break;
            case UNKNOW_KNOW_ERROR:
                errString="UFU update wrong unknow";
                break;
            case UFU_ERR_CODE_FIRST:
                errString="UFU update wrong with databuf[0] error";
                break;
            case SCSI_READ_BACK_MAX_ERROR:
                errString="UFU update wrong with max error";
                break;
            case SCSI_READ_BACK_DEVICE_TYPE_ERROR:
                errString="UFU update wrong with device type  error";
                break;
            case SCSI_READ_BACK_NOT_IMPLEMENT_ERROR:
                errString="UFU update wrong with not implement error";
                break;
            case SCSI_READ_BACK_IMG_FMT_ERROR:
                errString="UFU update wrong with image formate error";
                break;
            case SCSI_READ_BACK_RUNCMD_ERROR:
                errString="UFU update wrong with runcmd error";
                break;
            case SCSI_READ_BACK_INVALID_PARAM_ERROR:
                errString="UFU update wrong with invalid param error";
                break;
            case SCSI_READ_BACK_MD5_ERROR:
                errString="UFU update wrong with md5 error";
                break;
            case IMG_TYPE_ERROR:
                errString="image type is wrong";
                break;
            case READ_FILE_ERROR:
                errString="Can't read update image file";
                break;
            case SCSI_LOAD_INFO_MD5_ERROR:
                errString="Scsi load info failed with wrong md5";
                break;
            case IMG_PATH_IS_NULL:
                errString="Zip path is null";
                break;
            case IMG_VERSION_NOT_PATCH:
                errString="Image version is not patch";
                break;
            case ZIP_RREAD_ERROR:
                errString="Can't read zip image";
                break;
            case UFU_ERR_BUFFER_LENGTH:
                errString="Scsi read write image status error";
                break;
            case SCSI_READ_BACK_RESULT_ERROR:
                errString="Can't get the result of write state";
                break;
            case ZIP_ERROR_OPEN:
                errString="ParseZip failed";
                break;
            case SCSI_ERROR_TRANS:
                errString="ParseZip failed";
                break;
            case IMG_ZIP_ERROR_PATH:
                errString="ParseZip failed";
                break;
            case IMG_PACKAGE_ERROR_PATH:
                errString="ParsePackage failed";
                break;
            case AUTO_UPDATE_TXT_FIND_ERROR:
                errString="can't find auto_update.txt";
                break;
            case AUTO_UPDATE_TXT_OPEN_ERROR:
                errString="Can't open auto_update.txt";
                break;
            case LOAD_INFO_IS_NULL:
                errString="scsi load_info is null";
                break;
            case CMD_IS_NULL:
                errString="scsi cmd is null";
                break;
            default:
                errString = "**UNKNOWN**";
                break;
        }
        return errString;
    }

    @Override
    public synchronized int upgrade(int window_id, String path) {
        int ret;
        Log.d(TAG, "upgrade "+path);
        // A null or empty path returns UPGRADE_FAIL_NO_FILE (1) before any device is touched.
        if (null != path && !path.isEmpty()) {
            // The camera is asked to reboot into uboot only when the uboot device is not already
            // present, so a camera left in uboot by an earlier attempt can be upgraded directly. A
            // non-zero native result returns UPGRADE_FAIL_XU (2).
            if (!isUbootState()) {
                ret = enter_uboot_native(window_id);
                Log.d(TAG, "enter_uboot_native ret = " + ret);
                if (ret != 0) {
                    return UPGRADE_FAIL_XU;
                }
            }

            // Waits for the uboot device to appear on the USB bus. This can block for about 50
            // seconds while holding the instance lock, and it returns UPGRADE_FAIL_NO_UBOOT (3) on
            // timeout.
            if (!enterUbootState()) {
                return UPGRADE_FAIL_NO_UBOOT;
            }
            // getCameraCode returns null outside uboot, so this call has to come after the wait
            // above.
            String camera_code = getCameraCode(window_id);
            Log.d(TAG, "get camera code = " + camera_code);

            // the image's version must start with the camera code
            if (camera_code != null && !camera_code.isEmpty()) {
                String image_camera_code = get_version_from_image_native(window_id, path);
                Log.d(TAG, "get image camera version = " + image_camera_code);
                if (image_camera_code != null) {
                    if (!image_camera_code.startsWith(camera_code)) {
                        Log.e(TAG, "camera code and version in image not math");
                        return UPGRADE_FAIL_CAMERA_CODE_ERROR;
                    }
                }
            }

            // The native result is returned unchanged to the caller after its text is logged.
            ret = start_upgrade_native(window_id, path);
            Log.d(TAG, "updateZip = " + toErrString(ret));

        } else {
            return UPGRADE_FAIL_NO_FILE;
        }
        return ret;
    }

    @Override
    public synchronized String getCameraCode(int window_id) {
        if(!isUbootState()) {
            Log.e(TAG, "not in boot sate, cannot get camera code");
            return null;
        }
        return get_camera_code_native(window_id);
    }

    @Override
    public synchronized String getVerionFromImage(int window_id, String updatePath) {
        if( null != updatePath && !updatePath.isEmpty()) {
            return get_version_from_image_native(window_id, updatePath);
        }else{
            Log.e(TAG, "getVerionFromImage no find update file");
        }
        return null;
    }

    /**
     * Polls isUbootState up to 100 times, sleeping 500 ms between checks, for about 50 seconds in
     * all. It returns true as soon as the uboot device is seen. An exception during the sleep is
     * logged and the loop continues with the next count.
     */
    private boolean enterUbootState(){
        int count = 100;
        while (count > 0){
            if(isUbootState()){
                return true;
            }

            try {
                Thread.sleep(500);
            }catch (Exception e){
                Log.e(TAG, "sleep fail");
                e.printStackTrace();
            }

            --count;
        }
        return false;
    }

    /**
     * Scans every USB device that UsbManager reports and logs each product/vendor pair. It returns
     * true on the first device that matches both ids. Each call does a fresh scan, so the result
     * follows the device being attached or detached.
     */
    private boolean isUbootState(){
        boolean ret = false;
        final UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        final HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        Iterator<String> itor = deviceList.keySet().iterator();
        // USB ids of the camera while it is in uboot
        int pid = 0x0300;
        int vid = 0x1b20;
        while(itor.hasNext()){
            String key = itor.next();
            UsbDevice device = deviceList.get(key);
            if(device != null){
                int _pid = device.getProductId();
                int _vid = device.getVendorId();
                Log.d(TAG, "pid = 0x" + Integer.toHexString(_pid)
                        + ", vid = 0x" + Integer.toHexString(_vid));
                if((pid == _pid) && (vid == _vid)){
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    @Override
    public synchronized boolean setRequestFormat(int window_id, int format) {
        if (isUbootState()) {
            Log.e(TAG, "in boot sate, cannot set request format");
            return false;
        }
        if( set_request_format_native(window_id, format) == 0)
            return true;
        return false;
    }

    @Override
    public synchronized int getRequstFormat(int window_id) {
        if (isUbootState()) {
            Log.e(TAG, "in boot sate, cannot get request format");
            return 0;
        }
        return get_request_format_native(window_id);
    }
}
