package com.ralsadex.host.chip;

import com.ralsadex.camera.NativeAiImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the AI part of the camera library tstreaming behind NativeAiImpl: AI detection
 * status and zoom per camera (kept with the cameras of ShadowTstreamingManager), the AI types the
 * camera supports, and the one callback registration through which the library reports stream
 * events and detected faces (streamEvent / detectFaces call back as the library does).
 */
@Implements(value = NativeAiImpl.class, isInAndroidSdk = false)
public class ShadowNativeAiImpl {
    static final int NOT_SUPPORTED = -12;

    @RealObject
    private NativeAiImpl mRealAi;

    private static NativeAiImpl sRegistered;

    /** True while a callback is registered with the library. */
    public static boolean isCallbackRegistered() {
        return sRegistered != null;
    }

    /** The camera reports a stream event; reaches the library's registered callback. */
    public static void streamEvent(int window_id, int event, int arg) {
        if (sRegistered != null) {
            ReflectionHelpers.callInstanceMethod(sRegistered, "onNativeStreamEvent",
                    ClassParameter.from(int.class, window_id), ClassParameter.from(int.class, event),
                    ClassParameter.from(int.class, arg));
        }
    }

    /** The camera's AI finds faces (left, top, right, bottom each) while detection is on. */
    public static void detectFaces(int window_id, int... faces) {
        ShadowTstreamingManager.Camera camera = ShadowTstreamingManager.sCameras.get(window_id);
        if (sRegistered != null && camera != null && camera.aiDetectStatus != 0) {
            ReflectionHelpers.callInstanceMethod(sRegistered, "onNativeFaceData",
                    ClassParameter.from(int.class, window_id), ClassParameter.from(int[].class, faces));
        }
    }

    @Implementation
    protected int register_callback_native(int window_id) {
        if (!ShadowTstreamingManager.sCameras.containsKey(window_id)) {
            return ShadowTstreamingManager.NO_DEVICE;
        }
        sRegistered = mRealAi;
        return 0;
    }

    @Implementation
    protected int unregister_callback_native() {
        sRegistered = null;
        return 0;
    }

    @Implementation
    protected int set_ai_detect_status_native(int window_id, int status) {
        ShadowTstreamingManager.Camera camera = ShadowTstreamingManager.sCameras.get(window_id);
        if (camera == null) {
            return ShadowTstreamingManager.NO_DEVICE;
        }
        if (camera.aiTypes == 0) {
            return NOT_SUPPORTED;
        }
        camera.aiDetectStatus = status;
        return 0;
    }

    @Implementation
    protected int get_ai_detect_status_native(int window_id) {
        ShadowTstreamingManager.Camera camera = ShadowTstreamingManager.sCameras.get(window_id);
        return camera == null ? ShadowTstreamingManager.NO_DEVICE : camera.aiDetectStatus;
    }

    @Implementation
    protected int set_zoom_status_native(int window_id, int enable) {
        ShadowTstreamingManager.Camera camera = ShadowTstreamingManager.sCameras.get(window_id);
        if (camera == null) {
            return ShadowTstreamingManager.NO_DEVICE;
        }
        if (camera.aiTypes == 0) {
            return NOT_SUPPORTED;
        }
        camera.zoom = enable != 0;
        return 0;
    }

    @Implementation
    protected int get_zoom_status_native(int window_id) {
        ShadowTstreamingManager.Camera camera = ShadowTstreamingManager.sCameras.get(window_id);
        return camera == null ? ShadowTstreamingManager.NO_DEVICE : (camera.zoom ? 1 : 0);
    }

    @Implementation
    protected int get_support_ai_type_native(int window_id) {
        ShadowTstreamingManager.Camera camera = ShadowTstreamingManager.sCameras.get(window_id);
        return camera == null ? ShadowTstreamingManager.NO_DEVICE : camera.aiTypes;
    }

    @Resetter
    public static void reset() {
        sRegistered = null;
    }
}
