/*
 * Tests the teletext proxy against the shadow teletext chip. setUp starts the host, takes the
 * proxy and makes teletext available. The tests open and close teletext, set its language, and
 * route newsflashes from the chip to a registered callback. Each newsflash check first calls
 * waitTeletextNewsFlash and then has the chip deliver one.
 */
package com.ralsadex.tvservice.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowDtvTeletextApi;
import com.ralsadex.tvmanager.ITtxNewsflashCallback;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLTeletextState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Teletext from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class DtvTeletextProxyTest {
    private DtvTeletextProxy mProxy;
    /**
     * Counts OnTtxNewsflash calls; JUnit makes a new test instance for each test, so the count
     * starts at zero each time.
     */
    private int mNewsflashes;

    @Before
    public void setUp() {
        Context context = TvHost.start();
        mProxy = DtvTeletextProxy.getInstance(context);
        // Teletext is made available on the chip before any test opens it.
        ShadowDtvTeletextApi.setTeletextAvailable(true);
    }

    @Test
    public void openAndCloseTeletextStateFollows() {
        assertTrue(mProxy.openTeletext());
        assertEquals(EnTCLTeletextState.EN_TCL_TEXT_STATE_ON, mProxy.getTeletextState());
        mProxy.closeTeletext();
        assertEquals(EnTCLTeletextState.EN_TCL_TEXT_STATE_OFF, mProxy.getTeletextState());
    }

    @Test
    public void languageIsSetAndReadBackAndNullSendsNothing() {
        mProxy.setTeletextLanguage(EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH);
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH, mProxy.getTeletextLanguage());
        // A null language is dropped, so the language set before still reads back.
        mProxy.setTeletextLanguage(null);
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH, mProxy.getTeletextLanguage());
    }

    @Test
    public void newsflashReachesTheCallbackUntilUnregistered() throws Exception {
        ITtxNewsflashCallback callback = new ITtxNewsflashCallback.Stub() {
            @Override
            public void OnTtxNewsflash() {
                mNewsflashes++;
            }
        };
        mProxy.registerTtxNewsflashCallback(callback);
        mProxy.waitTeletextNewsFlash();
        ShadowDtvTeletextApi.receiveNewsflash(150);
        assertEquals(1, mNewsflashes);
        mProxy.showTeletextNewsFlash();
        assertTrue(mProxy.getTeletextShowState().newsFlashState);

        // After unregistering, a second wait and a second newsflash leave the count at 1.
        mProxy.unregisterTtxNewsflashCallback(callback);
        mProxy.waitTeletextNewsFlash();
        ShadowDtvTeletextApi.receiveNewsflash(150);
        assertEquals(1, mNewsflashes);
    }
}
