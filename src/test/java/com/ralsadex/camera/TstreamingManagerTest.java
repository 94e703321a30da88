package com.ralsadex.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowNativeAiImpl;
import com.ralsadex.host.chip.ShadowTstreamingManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TstreamingManagerTest {
    private static final int CAMERA = 0;
    private static final int NO_CAMERA = 1;
    private TstreamingManager mCamera;

    @Before
    public void setUp() {
        TvHost.start();
        ShadowTstreamingManager.attachCamera(CAMERA, "C901", "C901_V1.0", 0x3);
        mCamera = new TstreamingManager();
    }

    private static String image(String name, String version) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(version + "\n");
        }
        return file.getPath();
    }

    /** A stream setting the camera takes reads back; a camera that is not there gives the failure values. */
    @Test
    public void streamSettingsAndFailureValues() {
        assertTrue(mCamera.setFrameRate(CAMERA, 30));
        assertEquals(30, mCamera.getFrameRate(CAMERA));

        assertFalse(mCamera.setFrameRate(NO_CAMERA, 30));
        assertEquals(6, mCamera.getFrameRate(NO_CAMERA));
    }

    /** An upgrade goes through boot mode, checks the image's version and leaves the camera on it. */
    @Test
    public void upgradeGoesThroughBootModeAndTakesTheImage() throws IOException {
        String image = image("v2.img", "C901_V2.0");
        assertEquals("C901_V2.0", mCamera.getVerionFromImage(CAMERA, image));
        assertEquals(TstreamingManager.LIBUSB_SUCCESS, mCamera.upgrade(CAMERA, image));
        // out of boot mode again, with the new firmware
        assertEquals("C901_V2.0", mCamera.getVersion(CAMERA));
        assertNull(mCamera.getCameraCode(CAMERA));
    }

    /**
     * No file, a camera that does not enter boot mode and an image of another camera are
     * refused; a camera left in boot mode answers its code, not its stream settings, and is
     * upgraded from there.
     */
    @Test
    public void upgradeFailures() throws IOException {
        assertEquals(1, mCamera.upgrade(CAMERA, null));
        assertNull(mCamera.getVerionFromImage(CAMERA, ""));
        assertEquals(2, mCamera.upgrade(NO_CAMERA, "/nowhere/img.zip"));
        assertEquals(4, mCamera.upgrade(CAMERA, image("x100.img", "X100_V3.0")));

        assertEquals("C901", mCamera.getCameraCode(CAMERA));
        assertEquals("", mCamera.getVersion(CAMERA));
        assertEquals(6, mCamera.getFrameRate(CAMERA));
        assertEquals(TstreamingManager.LIBUSB_SUCCESS, mCamera.upgrade(CAMERA, image("v2.img", "C901_V2.0")));
    }

    /**
     * AI support and detection status; face data reaches the face callback, and the chip's
     * callback goes when the last one is removed; stream events reach a stream callback until it
     * is removed.
     */
    @Test
    public void aiStatusAndCallbacks() {
        assertTrue(mCamera.isSupportAI(CAMERA));
        assertFalse(mCamera.isSupportAI(NO_CAMERA));
        assertTrue(mCamera.setAIdetectStatus(CAMERA, 1));
        assertTrue(mCamera.getAIdetectStatus(CAMERA));

        List<int[]> faces = new ArrayList<>();
        FaceDataCallback face = (window, data) -> faces.add(data);
        mCamera.addFaceDataCallback(CAMERA, face);
        ShadowNativeAiImpl.detectFaces(CAMERA, 10, 20, 110, 140);
        mCamera.removeFaceDataCallback(face);
        assertFalse(ShadowNativeAiImpl.isCallbackRegistered());
        assertEquals(1, faces.size());
        assertArrayEquals(new int[] {10, 20, 110, 140}, faces.get(0));

        List<Integer> events = new ArrayList<>();
        TstreamingEventCallback stream = (window, event, arg) -> events.add(event);
        mCamera.addTstreamingEventCallback(CAMERA, stream);
        ShadowNativeAiImpl.streamEvent(CAMERA, 7, 0);
        mCamera.removeTstreamingEventCallback(CAMERA, stream);
        ShadowNativeAiImpl.streamEvent(CAMERA, 8, 0);
        assertEquals(List.of(7), events);
    }
}
