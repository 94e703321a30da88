/*
 * Robolectric test that runs the pass-through TV input service from registration to signal loss:
 * it starts the host, builds the service, adds an HDMI hardware input and a device input behind
 * it, and creates a session. connect() attaches the session to a proxy callback that records each
 * framework call in mCalls. Shadow chip APIs then raise signal events, and lastCall and waitFor
 * read the recorded calls or poll manager state. connect must run before onTune so that the calls
 * the session makes from then on are recorded.
 */
package com.ralsadex.tvmanager.tif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.hdmi.HdmiDeviceInfo;
import android.media.tv.ITvInputSessionCallback;
import android.media.tv.TvContract;
import android.media.tv.TvInputHardwareInfo;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.media.tv.TvInputService;
import android.media.tv.TvTrackInfo;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvPlayerApi;
import com.ralsadex.host.chip.ShadowTvVideoApi;
import com.ralsadex.tosapi.model.VideoWindowRect;
import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLWindow;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tvos.tv.TManager;

@RunWith(RobolectricTestRunner.class)
public class TTvPassThroughServiceTest {
    /** What the session told the TV input framework: method name and arguments. */
    private final List<Object[]> mCalls = new ArrayList<>();

    /** The arguments of the last call of that name, after the main thread has run what was posted. */
    private Object[] lastCall(String name) {
        // Runs every task queued on the main looper first, so calls the session posted there are
        // in the list before it is read.
        ShadowLooper.idleMainLooper();
        Object[] found = null;
        // Locks on the same list that the recording proxy locks on, so a call added from another
        // thread is not missed mid-scan.
        synchronized (mCalls) {
            // found is overwritten on each match, so the last call of that name wins; null means
            // the session never made it.
            for (Object[] call : mCalls) {
                if (name.equals(call[0])) {
                    found = (Object[]) call[1];
                }
            }
        }
        return found;
    }

    /** Connects the session to a recording callback, as the framework does when it creates one. */
    private void connect(TTvPassThroughSession session) throws Exception {
        // The dynamic proxy implements every callback method by recording its name and arguments;
        // returning null is enough for the void methods the session calls.
        ITvInputSessionCallback callback = (ITvInputSessionCallback) Proxy.newProxyInstance(
                ITvInputSessionCallback.class.getClassLoader(),
                new Class<?>[] {ITvInputSessionCallback.class}, (proxy, method, args) -> {
                    synchronized (mCalls) {
                        // Methods without parameters get null args from the proxy, so an empty
                        // array is stored and callers can always index the arguments.
                        mCalls.add(new Object[] {method.getName(), args != null ? args : new Object[0]});
                    }
                    return null;
                });
        // initialize is not public on TvInputService.Session, so it is reached by reflection to
        // attach the callback the way the framework would.
        Method initialize = TvInputService.Session.class
                .getDeclaredMethod("initialize", ITvInputSessionCallback.class);
        initialize.setAccessible(true);
        initialize.invoke(session, callback);
    }

    /**
     * Polls every 20 ms for up to 5 seconds, then asserts once more, so a condition that never
     * comes true fails the test instead of hanging it.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The service registers the inputs and creates the session; tuning a pass-through
     * channel switches the source; the chip's signal events turn into video available, tracks and
     * video unavailable; a surface change scales the video window to the view; a volume change sets
     * the volume. Registering the same hardware twice is refused.
     */
    @Test
    public void tunesPassThroughInputAndReportsTheSignal() throws Exception {
        Context context = TvHost.start();
        TTvPassThroughService service = Robolectric.buildService(TTvPassThroughService.class).create().get();

        TvInputHardwareInfo hardware = new TvInputHardwareInfo.Builder()
                .deviceId(TTvPassThroughSession.SOURCE_HDMI1_DEVICEID)
                .type(TvInputHardwareInfo.TV_INPUT_TYPE_HDMI).hdmiPortId(1).build();
        TvInputInfo hardwareInput = service.onHardwareAdded(hardware);
        // Adding the same hardware a second time returns null.
        assertNull(service.onHardwareAdded(hardware));
        // Port id 1 matches the hardware's hdmiPortId, and the test checks that the device input
        // gets the hardware input as its parent.
        TvInputInfo deviceInput = service.onHdmiDeviceAdded(HdmiDeviceInfo.hardwarePort(0x1000, 1));
        assertEquals(hardwareInput.getId(), deviceInput.getParentId());

        TTvPassThroughSession session =
                (TTvPassThroughSession) service.onCreateSession(deviceInput.getId());
        connect(session);

        // The video format is set before tuning so the tracks reported later carry 1920 x 1080.
        ShadowTvPlayerApi.setVideo(1920, 1080, 60, 0, true);
        session.onTune(TvContract.buildChannelUriForPassthroughInput(deviceInput.getId()));
        TTvCommonManager common = TTvCommonManager.getInstance(context);
        // The source switch is checked by polling rather than read at once.
        waitFor(() -> common.getCurrentInputSource() == EnTCLInputSource.EN_TCL_HDMI1);
        assertNotNull(lastCall("onContentAllowed"));

        ShadowTvPlayerApi.signalChanged(EnTCLSignalStatus.EN_TCL_STABLE.ordinal());
        assertNotNull(lastCall("onVideoAvailable"));
        @SuppressWarnings("unchecked")
        List<TvTrackInfo> tracks = (List<TvTrackInfo>) lastCall("onTracksChanged")[0];
        // The test reads the video track at index 1 of the reported list.
        TvTrackInfo video = tracks.get(1);
        assertEquals("1920x1080", video.getVideoWidth() + "x" + video.getVideoHeight());

        // the TvView lies at (10, 20), 160 x 90, on a larger surface: the video window goes there
        Method relayout = TvInputService.Session.class.getDeclaredMethod("relayoutOverlayView", Rect.class);
        relayout.setAccessible(true);
        // Rect takes left, top, right, bottom: (10, 20, 170, 110) is 160 wide and 90 high, which
        // is the window the chip must get.
        relayout.invoke(session, new Rect(10, 20, 170, 110));
        session.onSurfaceChanged(PixelFormat.RGBA_8888, 1920, 1080);
        int main = EnTCLWindow.EN_TCL_MAIN.ordinal();
        waitFor(() -> ShadowTvVideoApi.getDisplayWindow(main) != null);
        VideoWindowRect window = ShadowTvVideoApi.getDisplayWindow(main);
        assertEquals("10,20,160,90", window.x + "," + window.y + "," + window.width + "," + window.height);

        session.onSetStreamVolume(0.3f);
        // A stream volume of 0.3 reads back as 30.
        assertEquals(30, TManager.getInstance(context).getSoundManager().getVolume());

        ShadowTvPlayerApi.signalChanged(EnTCLSignalStatus.EN_TCL_NO_SIGNAL.ordinal());
        // Losing the signal is reported as the weak-signal reason.
        assertEquals(TvInputManager.VIDEO_UNAVAILABLE_REASON_WEAK_SIGNAL,
                lastCall("onVideoUnavailable")[0]);
    }
}
