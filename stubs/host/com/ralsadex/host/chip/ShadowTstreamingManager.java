package com.ralsadex.host.chip;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.ralsadex.camera.TCameraManager;
import com.ralsadex.camera.TstreamingManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsbManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the camera's native library tstreaming behind TstreamingManager: keeps each
 * attached camera (by camera index) with its code, firmware version, stream settings (frame rate,
 * frequency, bitrate, request format, camera IP) and the AI state that ShadowNativeAiImpl uses.
 * Entering boot mode makes the camera show up on USB with its boot-mode ids (vid 0x1b20,
 * pid 0x0300), in the UsbManager of the context the camera code scans; a finished upgrade takes
 * the image's version as the firmware and the camera leaves boot mode (the USB device goes away).
 * An image file's version is the first line of the file, written by the run or test.
 */
@Implements(value = TstreamingManager.class, isInAndroidSdk = false)
public class ShadowTstreamingManager {
    /** Codes of the native library (TstreamingManager's constants). */
    static final int OK = 0;
    static final int NO_DEVICE = -4;
    static final int IMG_NOT_EXIST = -112;

    /** A camera as the library sees it. */
    static final class Camera {
        final String code;
        String firmware;
        final int aiTypes;
        int frameRate;
        int frequency;
        int bitrate;
        int requestFormat;
        int[] ip;
        boolean boot;
        int aiDetectStatus;
        boolean zoom;
        UsbDevice bootDevice;

        Camera(String code, String firmware, int aiTypes) {
            this.code = code;
            this.firmware = firmware;
            this.aiTypes = aiTypes;
        }
    }

    static final Map<Integer, Camera> sCameras = new HashMap<>();

    /** Attaches a camera at cameraIndex; aiTypes is the bit set of AI types it supports (0: none). */
    public static void attachCamera(int cameraIndex, String cameraCode, String firmwareVersion, int aiTypes) {
        sCameras.put(cameraIndex, new Camera(cameraCode, firmwareVersion, aiTypes));
    }

    @Implementation
    protected int set_frame_rate_native(int cameraIndex, int rate) {
        Camera camera = sCameras.get(cameraIndex);
        if (camera == null) {
            return NO_DEVICE;
        }
        camera.frameRate = rate;
        return OK;
    }

    @Implementation
    protected int get_frame_rate_native(int cameraIndex) {
        Camera camera = sCameras.get(cameraIndex);
        return camera == null ? NO_DEVICE : camera.frameRate;
    }

    @Implementation
    protected int set_frequency_native(int cameraIndex, int frequency) {
        Camera camera = sCameras.get(cameraIndex);
        if (camera == null) {
            return NO_DEVICE;
        }
        camera.frequency = frequency;
        return OK;
    }

    @Implementation
    protected int get_frequency_native(int cameraIndex) {
        Camera camera = sCameras.get(cameraIndex);
        return camera == null ? NO_DEVICE : camera.frequency;
    }

    @Implementation
    protected int set_bitrate_native(int cameraIndex, int bitrate) {
        Camera camera = sCameras.get(cameraIndex);
        if (camera == null) {
            return NO_DEVICE;
        }
        camera.bitrate = bitrate;
        return OK;
    }

    @Implementation
    protected int get_bitrate_native(int cameraIndex) {
        Camera camera = sCameras.get(cameraIndex);
        return camera == null ? NO_DEVICE : camera.bitrate;
    }

    @Implementation
    protected int set_request_format_native(int cameraIndex, int format) {
        Camera camera = sCameras.get(cameraIndex);
        if (camera == null) {
            return NO_DEVICE;
        }
        camera.requestFormat = format;
        return OK;
    }

    @Implementation
    protected int get_request_format_native(int cameraIndex) {
        Camera camera = sCameras.get(cameraIndex);
        return camera == null ? NO_DEVICE : camera.requestFormat;
    }

    @Implementation
    protected int set_camera_ip_native(int cameraIndex, int ip1, int ip2, int ip3, int ip4, int port) {
        Camera camera = sCameras.get(cameraIndex);
        if (camera == null) {
            return NO_DEVICE;
        }
        camera.ip = new int[] {ip1, ip2, ip3, ip4, port};
        return OK;
    }

    @Implementation
    protected String get_version_native(int cameraIndex) {
        Camera camera = sCameras.get(cameraIndex);
        return camera == null ? null : camera.firmware;
    }

    @Implementation
    protected int is_support_ai_native(int cameraIndex) {
        Camera camera = sCameras.get(cameraIndex);
        if (camera == null) {
            return NO_DEVICE;
        }
        // 2 is the library's answer for a camera with AI
        return camera.aiTypes != 0 ? 2 : 0;
    }

    @Implementation
    protected int enter_uboot_native(int cameraIndex) {
        Camera camera = sCameras.get(cameraIndex);
        if (camera == null) {
            return NO_DEVICE;
        }
        if (!camera.boot) {
            camera.boot = true;
            UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
            ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/" + (100 + cameraIndex));
            ReflectionHelpers.setField(device, "mVendorId", 0x1b20);
            ReflectionHelpers.setField(device, "mProductId", 0x0300);
            camera.bootDevice = device;
            usb().addOrUpdateUsbDevice(device, true);
        }
        return OK;
    }

    @Implementation
    protected String get_camera_code_native(int cameraIndex) {
        Camera camera = sCameras.get(cameraIndex);
        return camera == null || !camera.boot ? null : camera.code;
    }

    @Implementation
    protected String get_version_from_image_native(int cameraIndex, String updatePath) {
        return imageVersion(updatePath);
    }

    @Implementation
    protected int start_upgrade_native(int cameraIndex, String updatePath) {
        Camera camera = sCameras.get(cameraIndex);
        if (camera == null || !camera.boot) {
            return NO_DEVICE;
        }
        String version = imageVersion(updatePath);
        if (version == null) {
            return IMG_NOT_EXIST;
        }
        // the camera takes the image and restarts out of boot mode
        camera.firmware = version;
        camera.boot = false;
        usb().removeUsbDevice(camera.bootDevice);
        camera.bootDevice = null;
        return OK;
    }

    private static String imageVersion(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return null;
        }
    }

    /** The USB manager of the context the camera code scans. */
    private static ShadowUsbManager usb() {
        Context context = ReflectionHelpers.getStaticField(TCameraManager.class, "context");
        return Shadow.extract(context.getSystemService(Context.USB_SERVICE));
    }

    @Resetter
    public static void reset() {
        for (Camera camera : sCameras.values()) {
            if (camera.bootDevice != null) {
                usb().removeUsbDevice(camera.bootDevice);
            }
        }
        sCameras.clear();
    }
}
