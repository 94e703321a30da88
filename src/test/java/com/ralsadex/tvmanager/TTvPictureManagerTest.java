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
import com.ralsadex.tvmanager.vo.EnTCLEnergySaving;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemcLevel;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureMpegNRMode;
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
import tvos.tv.picture.TPicturePanel;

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
     * The picture mode is kept per input source; a null mode changes nothing; a mode set
     * for a source type and video mode is the playing source's mode.
     */
    @Test
    public void pictureModeIsKeptPerSource() {
        Context context = TvHost.start();
        TTvPictureManager pm = TTvPictureManager.getInstance(context);
        int dtv = EnTCLInputSource.EN_TCL_DTV.ordinal();
        int hdmi = EnTCLInputSource.EN_TCL_HDMI1.ordinal();
        ShadowTvPlayerApi.switchSource(dtv, EnTCLSignalStatus.EN_TCL_STABLE.ordinal());

        pm.setPictureMode(EnTCLPictureMode.EN_TCL_MILD);
        assertEquals(EnTCLPictureMode.EN_TCL_MILD, pm.getPictureMode());
        pm.setPictureMode(null);
        assertEquals(EnTCLPictureMode.EN_TCL_MILD, pm.getPictureMode());

        ShadowTvPlayerApi.switchSource(hdmi, EnTCLSignalStatus.EN_TCL_STABLE.ordinal());
        assertEquals(EnTCLPictureMode.EN_TCL_STANDARD, pm.getPictureMode());
        pm.setPictureMode(EnTCLPictureMode.EN_TCL_STUDIO);
        ShadowTvPlayerApi.switchSource(dtv, EnTCLSignalStatus.EN_TCL_STABLE.ordinal());
        assertEquals(EnTCLPictureMode.EN_TCL_MILD, pm.getPictureMode());

        TvVideoApi.getInstance().setPictureMode(0, 0, EnTCLPictureMode.EN_TCL_VIVID.ordinal(),
                EnTCLActCtrl.EN_TCL_ACT_EXEC_SAVE.ordinal());
        assertEquals(EnTCLPictureMode.EN_TCL_VIVID, pm.getPictureMode());
    }

    /**
     * The basic adjustments read back what was set; a null noise reduction mode or white
     * balance channel is refused and leaves the value; the MEMC OSD bypass region reaches the chip.
     */
    @Test
    public void basicAdjustmentsReadBack() {
        TTvPictureManager pm = TTvPictureManager.getInstance(TvHost.start());

        pm.setBacklight(80);
        pm.setBrightness(55);
        pm.setContrast(60);
        pm.setSharpness(12);
        pm.setSaturation(45);
        pm.setHue(48);
        pm.setColorTemperature(EnTCLColorTemperature.EN_TCL_WARM);
        assertTrue(pm.setPictureNoiseReduction(EnTCLPictureNoiseReductionMode.EN_TCL_NOISE_REDUCTION_HIGH));
        assertTrue(pm.setPictureMpegNR(EnTCLPictureMpegNRMode.EN_TCL_MPEG_NR_LOW));
        assertTrue(pm.setPictureWhiteBalance(EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_R_GAIN, 120));
        assertTrue(pm.setPictureWhiteBalance(EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_B_OFFSET, -5));
        assertTrue(pm.setMemcLevel(EnTCLMemcLevel.EN_TCL_MEMC_24PFILM));
        assertTrue(pm.setEnergySaving(EnTCLEnergySaving.EN_TCL_ENERGY_SAVING_HIGH));
        pm.setDccEnabled(true);

        assertArrayEquals(new int[] {80, 55, 60, 12, 45, 48}, new int[] {pm.getBacklight(),
                pm.getBrightness(), pm.getContrast(), pm.getSharpness(), pm.getSaturation(), pm.getHue()});
        assertEquals(EnTCLColorTemperature.EN_TCL_WARM, pm.getColorTemperature());
        assertEquals(EnTCLPictureNoiseReductionMode.EN_TCL_NOISE_REDUCTION_HIGH, pm.getPictureNoiseReduction());
        assertEquals(EnTCLPictureMpegNRMode.EN_TCL_MPEG_NR_LOW, pm.getPictureMpegNR());
        assertEquals(120, pm.getPictureWhiteBalance(EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_R_GAIN));
        assertEquals(-5, pm.getPictureWhiteBalance(EnTCLPictureWhiteBalanceType.EN_TCL_WHITE_BALANCE_B_OFFSET));
        assertEquals(EnTCLMemcLevel.EN_TCL_MEMC_24PFILM, pm.getMemcLevel());
        assertEquals(EnTCLEnergySaving.EN_TCL_ENERGY_SAVING_HIGH, pm.getEnergySaving());
        assertTrue(pm.getDccEnabled());

        assertFalse(pm.setPictureNoiseReduction(null));
        assertFalse(pm.setPictureWhiteBalance(null, 7));
        assertEquals(EnTCLPictureNoiseReductionMode.EN_TCL_NOISE_REDUCTION_HIGH, pm.getPictureNoiseReduction());

        assertTrue(pm.setPictureMemcBypassOsd(0, 0, 960, 540, true));
        assertArrayEquals(new int[] {0, 0, 960, 540, 1}, ShadowTvVideoApi.getMemcBypassOsd());
    }

    /**
     * Every aspect ratio reads back as set; the picture view; scale, display and crop
     * windows reach the chip, all -1 or all 65535 being full screen (all zero).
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
        pm.scaleVideoWindow(EnTCLWindow.EN_TCL_MAIN, full);
        assertWindow(ShadowTvVideoApi.getDisplayWindow(0), 0, 0, 0, 0);
        assertEquals(0, full.x);

        pm.displayVideoWindow(EnTCLWindow.EN_TCL_SUB_WINDOW, rect(10, 20, 300, 200));
        assertWindow(ShadowTvVideoApi.getDisplayWindow(1), 10, 20, 300, 200);
        pm.cropVideoWindow(EnTCLWindow.EN_TCL_MAIN, rect(65535, 65535, 65535, 65535));
        assertWindow(ShadowTvVideoApi.getCropWindow(0), 0, 0, 0, 0);
        pm.cropVideoWindow(EnTCLWindow.EN_TCL_MAIN, rect(8, 8, 1904, 1064));
        assertWindow(ShadowTvVideoApi.getCropWindow(0), 8, 8, 1904, 1064);
    }

    /**
     * Quality items in one call with their action control, read back as the plain
     * settings they are; the capability queries and the picture mode presets; a query the chip
     * does not answer gives the code's default.
     */
    @Test
    public void pictureQualityInOneCallAndCapabilities() {
        Context context = TvHost.start();
        TTvPictureManager pm = TTvPictureManager.getInstance(context);
        TPictureManager inner = TManager.getInstance(context).getPictureManager();

        assertEquals(0, pm.setPictureQualityBrightness(70, EnTCLActCtrl.EN_TCL_ACT_EXEC_SAVE));
        assertEquals(0, pm.setPictureQualityColorTmp(EnTCLColorTemperature.EN_TCL_COOL, EnTCLActCtrl.EN_TCL_ACT_SAVE));
        assertEquals(0, pm.setPictureQualityDynamicContrast(true, EnTCLActCtrl.EN_TCL_ACT_EXEC));
        assertArrayEquals(new int[] {70, 70}, new int[] {pm.getBrightness(),
                inner.getPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_BRIGHTNESS)});
        assertEquals(EnTCLColorTemperature.EN_TCL_COOL.ordinal(),
                inner.getPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_COLOR_TEMP));
        assertEquals(EnTCLColorTemperature.EN_TCL_COOL, pm.getColorTemperature());
        assertEquals(1, inner.getPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_DYNAMIC_CONTRAST));

        ShadowTvVideoApi.setFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_COLOR_GAMMA_POINT_SIZE, 60);
        ShadowTvVideoApi.setFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_IS_SUPPORT_GAME_MODE, 1);
        ShadowTvVideoApi.setFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_COLOR_GAMUT_TYPE, 2);
        assertEquals(20, pm.getPictureQualityColorGammaPoints());
        assertEquals(1, pm.isSupportGameMode());
        assertEquals(2, pm.getPictureColorGamutType());
        assertEquals(-1, pm.isSupportdecontour());
        assertEquals(0, pm.isSupportDBCAutoMode());

        ShadowTvVideoApi.setPicModePreset(EnTCLInputSource.EN_TCL_HDMI1,
                EnTCLPictureMode.EN_TCL_MILD, EnPictureQualitySetting.EN_PICTURE_SETTING_CONTRAST, 45);
        assertEquals(45, pm.getPicModePresetParam(EnTCLInputSource.EN_TCL_HDMI1,
                EnTCLPictureMode.EN_TCL_MILD, EnPictureQualitySetting.EN_PICTURE_SETTING_CONTRAST));

        int[] table = new int[60];
        for (int i = 0; i < table.length; i++) {
            table[i] = i - 30;
        }
        assertEquals(0, pm.setWhitebalanceOffset(table));
        assertArrayEquals(table, pm.getWhitebalanceOffset());
    }

    /**
     * PC geometry is accepted and reads back; auto adjust on a PC source reports success
     * to the app's handler, and on a TV source failure.
     */
    @Test
    public void pcGeometryAndAutoAdjust() throws Exception {
        Context context = TvHost.start();
        TTvPictureManager pm = TTvPictureManager.getInstance(context);
        List<int[]> got = listen(context);

        ShadowTvPlayerApi.switchSource(EnTCLInputSource.EN_TCL_VGA.ordinal(),
                EnTCLSignalStatus.EN_TCL_STABLE.ordinal());
        pm.setPcHPos(30);
        pm.setPcVPos(12);
        assertTrue(pm.setPcClock(50));
        assertTrue(pm.setPcPhase(7));
        assertArrayEquals(new int[] {30, 12, 50, 7},
                new int[] {pm.getPcHPos(), pm.getPcVPos(), pm.getPcClock(), pm.getPcPhase()});

        pm.autoPc();
        assertNotNull(waitFor(got, EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_SUCESSED));

        ShadowTvPlayerApi.switchSource(EnTCLInputSource.EN_TCL_DTV.ordinal(),
                EnTCLSignalStatus.EN_TCL_STABLE.ordinal());
        pm.autoPc();
        assertNotNull(waitFor(got, EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_FAILED));
    }

    /**
     * Panel size, APL blocks and DDC calibration import, date, export and delete; a
     * missing calibration file is refused.
     */
    @Test
    public void panelAndDdcCalibration() throws Exception {
        Context context = TvHost.start();
        TTvPictureManager pm = TTvPictureManager.getInstance(context);
        TPictureManager inner = TManager.getInstance(context).getPictureManager();
        ShadowTvVideoApi.setPanel(3840, 2160, 55, "P55UHD", 120, "3840x2160");
        ShadowTvVideoApi.setPanelApl(2, 3, 4, 6, new int[] {10, 20, 30, 40, 50, 60});

        PanelProperty size = pm.getPanelWidthHeight();
        assertArrayEquals(new int[] {3840, 2160}, new int[] {size.width, size.height});
        assertEquals(55, inner.getPanelDimensions());
        assertEquals(120, inner.getPanelFreq());
        assertEquals("3840x2160", inner.getPanelResolution());
        TPicturePanel apl = pm.getPanelBlockNumAplArrayEx();
        assertArrayEquals(new int[] {2, 3, 4, 6, 60},
                new int[] {apl.row, apl.col, apl.localdimmingrow, apl.localdimmingcow, apl.aplarray[5]});

        File dir = context.getCacheDir();
        File source = new File(dir, "ddc.bin");
        Files.write(source.toPath(), new byte[] {1, 2, 3});
        assertFalse(pm.importDDCCalFile(0, new File(dir, "missing.bin").getPath()));
        assertFalse(pm.getDDCCalStatus());

        assertTrue(pm.importDDCCalFile(0, source.getPath()));
        assertTrue(pm.getDDCCalStatus());
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
        assertEquals(day.format(new Date()), day.format(pm.getDDCCalDate()));
        File target = new File(dir, "ddc_out.bin");
        assertTrue(pm.exportDDCCalFile(0, target.getPath()));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(target.toPath()));
        assertTrue(pm.deleteDDCCalFile(0));
        assertFalse(pm.getDDCCalStatus());
        assertFalse(pm.deleteDDCCalFile(0));
    }

    /** The chip's HDR, light sensor, video mute, ALLM and VRR events reach the app. */
    @Test
    public void pictureEventsReachTheApp() throws Exception {
        Context context = TvHost.start();
        TTvPictureManager pm = TTvPictureManager.getInstance(context);
        List<int[]> got = listen(context);
        int hdmi = EnTCLInputSource.EN_TCL_HDMI2.ordinal();

        ShadowTvVideoApi.hdrChanged(1, 2, 3);
        ShadowTvVideoApi.lightSensed(300, 1);
        ShadowTvVideoApi.videoMuteChanged(1);
        ShadowTvVideoApi.allmChanged(hdmi, 1);
        ShadowTvVideoApi.vrrChanged(1);

        int[] hdr = waitFor(got, EnTCLCallBackTvStatusMsg.EN_TCL_HDR_CHANGED);
        assertArrayEquals(new int[] {2, 3}, new int[] {hdr[1], hdr[2]});
        int[] light = waitFor(got, EnTCLCallBackTvStatusMsg.EN_TCL_LIGHT_SENSOR_PROCESS);
        assertEquals(300, light[3]);
        assertEquals(1, waitFor(got, EnTCLCallBackTvStatusMsg.EN_TCL_VIDEO_MUTE)[1]);
        int[] allm = waitFor(got, EnTCLCallBackTvStatusMsg.EN_TCL_ALLM_CHANGED_MSG);
        assertArrayEquals(new int[] {hdmi, 1}, new int[] {allm[1], allm[2]});
        assertEquals(1, pm.getAllmStatus());
        assertEquals(1, waitFor(got, EnTCLCallBackTvStatusMsg.EN_TCL_VRR_CHANGED_MSG)[1]);
    }
}
