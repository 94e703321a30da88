package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsadex.host.TvHost;
import com.ralsadex.tvmanager.vo.EnTCL3DVideoDisplayFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TTv3DManagerTest {

    /** Set the 3D display format and read it back; auto takes the format of the video. */
    @Test
    public void setsAndReadsTheDisplayFormat() {
        TTv3DManager manager = TTv3DManager.getInstance(TvHost.start());

        assertTrue(manager.setDisplayFormat(EnTCL3DVideoDisplayFormat.EN_TCL_3D_CHECK_BOARD));
        assertEquals(EnTCL3DVideoDisplayFormat.EN_TCL_3D_CHECK_BOARD, manager.getDisplayFormat());

        // the video is 2D, so auto detection turns 3D off
        assertTrue(manager.setDisplayFormat(EnTCL3DVideoDisplayFormat.EN_TCL_3D_AUTO));
        assertEquals(EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE, manager.getDisplayFormat());
    }
}
