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

    @Test
    public void streamSettingsAreReadBack() {
        assertTrue(mCamera.setFrameRate(CAMERA, 30));
        assertTrue(mCamera.setFrequency(CAMERA, 50));
        assertTrue(mCamera.setBitrate(CAMERA, 4000));
        assertTrue(mCamera.setRequestFormat(CAMERA, 2));
        assertTrue(mCamera.setCameraIp(CAMERA, 10, 0, 0, 7, 8554));

        assertEquals(30, mCamera.getFrameRate(CAMERA));
        assertEquals(50, mCamera.getFrequency(CAMERA));
        assertEquals(4000, mCamera.getBitrate(CAMERA));
        assertEquals(2, mCamera.getRequstFormat(CAMERA));
        assertArrayEquals(new int[] {10, 0, 0, 7, 8554}, ShadowTstreamingManager.getCameraIp(CAMERA));
    }

    @Test
    public void aMissingCameraGivesTheFailureValues() {
        assertFalse(mCamera.setFrameRate(NO_CAMERA, 30));
        assertEquals(6, mCamera.getFrameRate(NO_CAMERA));
        assertEquals(-1, mCamera.getFrequency(NO_CAMERA));
        assertEquals(5, mCamera.getBitrate(NO_CAMERA));
        assertFalse(mCamera.isSupportAI(NO_CAMERA));
        // upgrading it fails at entering boot mode
        assertEquals(2, mCamera.upgrade(NO_CAMERA, "/nowhere/img.zip"));
    }

    @Test
    public void versionOfTheCameraAndOfAnImage() throws IOException {
        assertEquals("C901_V1.0", mCamera.getVersion(CAMERA));
        assertEquals("C901_V2.0", mCamera.getVerionFromImage(CAMERA, image("v2.img", "C901_V2.0")));
        assertNull(mCamera.getVerionFromImage(CAMERA, ""));
    }

    @Test
    public void upgradeGoesThroughBootModeAndTakesTheImage() throws IOException {
        assertEquals(TstreamingManager.LIBUSB_SUCCESS, mCamera.upgrade(CAMERA, image("v2.img", "C901_V2.0")));
        // out of boot mode again, with the new firmware
        assertEquals("C901_V2.0", mCamera.getVersion(CAMERA));
        assertNull(mCamera.getCameraCode(CAMERA));
    }

    @Test
    public void upgradeFailuresForAMissingFileOrAWrongCamera() throws IOException {
        assertEquals(1, mCamera.upgrade(CAMERA, null));
        assertEquals(TstreamingManager.IMG_NOT_EXIST,
                mCamera.upgrade(CAMERA, new File("/nowhere/img.zip").getPath()));
        // the camera stays in boot mode: it answers its code, the stream getters fail
        assertEquals("C901", mCamera.getCameraCode(CAMERA));
        assertEquals("", mCamera.getVersion(CAMERA));
        assertEquals(6, mCamera.getFrameRate(CAMERA));

        assertEquals(4, mCamera.upgrade(CAMERA, image("x100.img", "X100_V3.0")));
        assertEquals(TstreamingManager.LIBUSB_SUCCESS, mCamera.upgrade(CAMERA, image("v2.img", "C901_V2.0")));
        assertEquals("C901_V2.0", mCamera.getVersion(CAMERA));
    }

    @Test
    public void aiStatusZoomAndCallbacks() {
        assertTrue(mCamera.isSupportAI(CAMERA));
        assertEquals(0x3, mCamera.getSupportAItype(CAMERA));
        assertTrue(mCamera.setAIdetectStatus(CAMERA, 1));
        assertTrue(mCamera.getAIdetectStatus(CAMERA));
        assertTrue(mCamera.setZoomStatus(CAMERA, true));
        assertTrue(mCamera.getZoomStatus(CAMERA));

        List<int[]> faces = new ArrayList<>();
        FaceDataCallback face = (window, data) -> faces.add(data);
        mCamera.addFaceDataCallback(CAMERA, face);
        assertTrue(ShadowNativeAiImpl.isCallbackRegistered());
        ShadowNativeAiImpl.detectFaces(CAMERA, 10, 20, 110, 140);
        mCamera.removeFaceDataCallback(face);
        assertFalse(ShadowNativeAiImpl.isCallbackRegistered());
        ShadowNativeAiImpl.detectFaces(CAMERA, 1, 2, 3, 4);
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

    @Test
    public void aCameraWithoutAiRefusesDetection() {
        ShadowTstreamingManager.attachCamera(2, "C100", "C100_V1.0", 0);
        assertFalse(mCamera.isSupportAI(2));
        assertFalse(mCamera.setAIdetectStatus(2, 1));
        assertFalse(mCamera.getAIdetectStatus(2));
    }
}
