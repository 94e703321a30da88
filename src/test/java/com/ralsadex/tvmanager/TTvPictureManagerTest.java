package com.ralsadex.tvmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvPlayerApi;
import com.ralsadex.host.chip.ShadowTvVideoApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.vo.EnPictureQualityFunctionInfo;
import com.ralsadex.tvmanager.vo.EnPictureQualitySetting;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureNoiseReductionMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureView;
import com.ralsadex.tvmanager.vo.EnTCLPictureWhiteBalanceType;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.PanelProperty;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tvos.tv.TManager;
import tvos.tv.picture.TPictureManager;

@RunWith(RobolectricTestRunner.class)
public class TTvPictureManagerTest {

    /** The status messages (what, arg1, arg2, light value) an app's type-0 listener got. */
    private static List<int[]> listen(Context context) {
        final List<int[]> got = new CopyOnWriteArrayList<>();
        TManager.getInstance(context).addListener(0, (type, msg) -> got.add(new int[] {
                msg.what, msg.arg1, msg.arg2, msg.getData().getInt("LightVal", -1)}));
        return got;
    }

    private static int[] waitFor(List<int[]> got, EnTCLCallBackTvStatusMsg what) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        while (System.nanoTime() < end) {
            for (int[] m : got) {
                if (m[0] == what.ordinal()) {
                    return m;
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static VideoWindowRect rect(int x, int y, int width, int height) {
        VideoWindowRect r = new VideoWindowRect();
        r.x = x;
        r.y = y;
        r.width = width;
        r.height = height;
        return r;
    }

    private static void assertWindow(com.ralsadex.tosapi.model.VideoWindowRect r, int x, int y,
            int width, int height) {
        assertArrayEquals(new int[] {x, y, width, height}, new int[] {r.x, r.y, r.width, r.height});
    }

    /**
     * The picture mode is kept for the playing input source; a null mode changes nothing; a mode
     * set for a source type and video mode is the playing source's mode.
     */
    @Test
    public void pictureModeIsKeptPerSource() {
        TTvPictureManager pm = TTvPictureManager.getInstance(TvHost.start());
        int dtv = EnTCLInputSource.EN_TCL_DTV.ordinal();
        int stable = EnTCLSignalStatus.EN_TCL_STABLE.ordinal();

        ShadowTvPlayerApi.switchSource(dtv, stable);
        pm.setPictureMode(EnTCLPictureMode.EN_TCL_MILD);
        pm.setPictureMode(null);
        ShadowTvPlayerApi.switchSource(EnTCLInputSource.EN_TCL_HDMI1.ordinal(), stable);
        pm.setPictureMode(EnTCLPictureMode.EN_TCL_STUDIO);
        ShadowTvPlayerApi.switchSource(dtv, stable);
        assertEquals(EnTCLPictureMode.EN_TCL_MILD, pm.getPictureMode());

        TvVideoApi.getInstance().setPictureMode(0, 0, EnTCLPictureMode.EN_TCL_VIVID.ordinal(),
                EnTCLActCtrl.EN_TCL_ACT_EXEC_SAVE.ordinal());
        assertEquals(EnTCLPictureMode.EN_TCL_VIVID, pm.getPictureMode());
    }

    /**
     * A noise reduction mode goes to the chip as its code and each white balance channel to its
     * own setting; a null mode or channel is refused and leaves the value; the MEMC OSD bypass
     * flag is sent as 1.
     */
    @Test
    public void adjustmentsAreSentAsTheirCodes() {
        TTvPictureManager pm = TTvPictureManager.getInstance(TvHost.start());
        EnTCLPictureWhiteBalanceType rGain = EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_R_GAIN;
        EnTCLPictureWhiteBalanceType bOffset = EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_B_OFFSET;

        assertTrue(pm.setPictureNoiseReduction(EnTCLPictureNoiseReductionMode.EN_TCL_NOISE_REDUCTION_HIGH));
        assertFalse(pm.setPictureNoiseReduction(null));
        assertEquals(EnTCLPictureNoiseReductionMode.EN_TCL_NOISE_REDUCTION_HIGH, pm.getPictureNoiseReduction());

        assertTrue(pm.setPictureWhiteBalance(rGain, 120));
        assertTrue(pm.setPictureWhiteBalance(bOffset, -5));
        assertFalse(pm.setPictureWhiteBalance(null, 7));
        assertArrayEquals(new int[] {120, -5},
                new int[] {pm.getPictureWhiteBalance(rGain), pm.getPictureWhiteBalance(bOffset)});

        assertTrue(pm.setPictureMemcBypassOsd(0, 0, 960, 540, true));
        assertArrayEquals(new int[] {0, 0, 960, 540, 1}, ShadowTvVideoApi.getMemcBypassOsd());
    }

    /**
     * Every aspect ratio reads back as set; the picture view; a window reaches the chip's window
     * of that number, all -1 or all 65535 being full screen (all zero, also in the caller's rect).
     */
    @Test
    public void aspectRatioViewAndVideoWindow() {
        TTvPictureManager pm = TTvPictureManager.getInstance(TvHost.start());

        for (EnTCLAspectRatio ratio : EnTCLAspectRatio.values()) {
            if (ratio != EnTCLAspectRatio.EN_TCL_MAX) {
                pm.setAspectRatio(ratio);
                assertEquals(ratio, pm.getAspectRatio());
            }
        }
        assertTrue(pm.setPictureView(EnTCLPictureView.EN_TCL_NORMAL));
        assertEquals(EnTCLPictureView.EN_TCL_NORMAL, pm.getPictureView());

        pm.scaleVideoWindow(EnTCLWindow.EN_TCL_MAIN, rect(100, 50, 640, 360));
        assertWindow(ShadowTvVideoApi.getDisplayWindow(0), 100, 50, 640, 360);
        VideoWindowRect full = rect(-1, -1, -1, -1);
        pm.displayVideoWindow(EnTCLWindow.EN_TCL_SUB_WINDOW, full);
        assertWindow(ShadowTvVideoApi.getDisplayWindow(1), 0, 0, 0, 0);
        assertEquals(0, full.x);
        pm.cropVideoWindow(EnTCLWindow.EN_TCL_MAIN, rect(65535, 65535, 65535, 65535));
        assertWindow(ShadowTvVideoApi.getCropWindow(0), 0, 0, 0, 0);
    }

    /**
     * Quality items in one call reach the chip as their codes; the colour gamma point count is a
     * third of the chip's size; a query the chip does not answer gives the code's default; the
     * picture mode presets are the chip's.
     */
    @Test
    public void pictureQualityInOneCallAndCapabilities() {
        Context context = TvHost.start();
        TTvPictureManager pm = TTvPictureManager.getInstance(context);
        TPictureManager inner = TManager.getInstance(context).getPictureManager();

        assertEquals(0, pm.setPictureQualityColorTmp(EnTCLColorTemperature.EN_TCL_COOL, EnTCLActCtrl.EN_TCL_ACT_SAVE));
        assertEquals(0, pm.setPictureQualityDynamicContrast(true, EnTCLActCtrl.EN_TCL_ACT_EXEC));
        assertEquals(EnTCLColorTemperature.EN_TCL_COOL.ordinal(),
                inner.getPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_COLOR_TEMP));
        assertEquals(1, inner.getPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_DYNAMIC_CONTRAST));

        ShadowTvVideoApi.setFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_COLOR_GAMMA_POINT_SIZE, 60);
        assertEquals(20, pm.getPictureQualityColorGammaPoints());
        assertEquals(-1, pm.isSupportdecontour());

        ShadowTvVideoApi.setPicModePreset(EnTCLInputSource.EN_TCL_HDMI1,
                EnTCLPictureMode.EN_TCL_MILD, EnPictureQualitySetting.EN_PICTURE_SETTING_CONTRAST, 45);
        assertEquals(45, pm.getPicModePresetParam(EnTCLInputSource.EN_TCL_HDMI1,
                EnTCLPictureMode.EN_TCL_MILD, EnPictureQualitySetting.EN_PICTURE_SETTING_CONTRAST));
    }

    /**
     * A PC clock the chip takes is reported as set; auto adjust on a PC source reports success
     * to the app's handler, and on a TV source failure.
     */
    @Test
    public void pcAutoAdjustReportsItsResult() throws Exception {
        Context context = TvHost.start();
        TTvPictureManager pm = TTvPictureManager.getInstance(context);
        List<int[]> got = listen(context);

        ShadowTvPlayerApi.switchSource(EnTCLInputSource.EN_TCL_VGA.ordinal(),
                EnTCLSignalStatus.EN_TCL_STABLE.ordinal());
        assertTrue(pm.setPcClock(50));
        pm.autoPc();
        assertNotNull(waitFor(got, EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_SUCESSED));

        ShadowTvPlayerApi.switchSource(EnTCLInputSource.EN_TCL_DTV.ordinal(),
                EnTCLSignalStatus.EN_TCL_STABLE.ordinal());
        pm.autoPc();
        assertNotNull(waitFor(got, EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_FAILED));
    }

    /** The panel size is the chip's; the DDC calibration date is decoded from the chip's text. */
    @Test
    public void panelAndDdcCalibration() throws Exception {
        Context context = TvHost.start();
        TTvPictureManager pm = TTvPictureManager.getInstance(context);
        ShadowTvVideoApi.setPanel(3840, 2160, 55, "P55UHD", 120, "3840x2160");

        PanelProperty size = pm.getPanelWidthHeight();
        assertArrayEquals(new int[] {3840, 2160}, new int[] {size.width, size.height});

        File source = new File(context.getCacheDir(), "ddc.bin");
        Files.write(source.toPath(), new byte[] {1, 2, 3});
        assertTrue(pm.importDDCCalFile(0, source.getPath()));
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
        assertEquals(day.format(new Date()), day.format(pm.getDDCCalDate()));
    }

    /** The chip's HDR, light sensor, video mute, ALLM and VRR events reach the app. */
    @Test
    public void pictureEventsReachTheApp() throws Exception {
        List<int[]> got = listen(TvHost.start());
        int hdmi = EnTCLInputSource.EN_TCL_HDMI2.ordinal();

        ShadowTvVideoApi.hdrChanged(1, 2, 3);
        ShadowTvVideoApi.lightSensed(300, 1);
        ShadowTvVideoApi.videoMuteChanged(1);
        ShadowTvVideoApi.allmChanged(hdmi, 1);
        ShadowTvVideoApi.vrrChanged(1);

        int[] hdr = waitFor(got, EnTCLCallBackTvStatusMsg.EN_TCL_HDR_CHANGED);
        assertArrayEquals(new int[] {2, 3}, new int[] {hdr[1], hdr[2]});
        assertEquals(300, waitFor(got, EnTCLCallBackTvStatusMsg.EN_TCL_LIGHT_SENSOR_PROCESS)[3]);
        assertEquals(1, waitFor(got, EnTCLCallBackTvStatusMsg.EN_TCL_VIDEO_MUTE)[1]);
        int[] allm = waitFor(got, EnTCLCallBackTvStatusMsg.EN_TCL_ALLM_CHANGED_MSG);
        assertArrayEquals(new int[] {hdmi, 1}, new int[] {allm[1], allm[2]});
        assertEquals(1, waitFor(got, EnTCLCallBackTvStatusMsg.EN_TCL_VRR_CHANGED_MSG)[1]);
    }
}
