package com.ralsadex.tvservice.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowDtvTeletextApi;
import com.ralsadex.tvmanager.ITtxNewsflashCallback;
import com.ralsadex.tvmanager.vo.EnTCLDecPageLanguage;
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
    private int mNewsflashes;

    @Before
    public void setUp() {
        Context context = TvHost.start();
        mProxy = DtvTeletextProxy.getInstance(context);
        ShadowDtvTeletextApi.setTeletextAvailable(true);
    }

    @Test
    public void openAndCloseTeletextStateFollows() {
        assertTrue(mProxy.isTeletextAvailable());
        assertTrue(mProxy.openTeletext());
        assertEquals(EnTCLTeletextState.EN_TCL_TEXT_STATE_ON, mProxy.getTeletextState());
        assertTrue(mProxy.setTeletextHalfScreen());
        assertTrue(ShadowDtvTeletextApi.isHalfScreen());
        mProxy.closeTeletext();
        assertEquals(EnTCLTeletextState.EN_TCL_TEXT_STATE_OFF, mProxy.getTeletextState());
        assertFalse(ShadowDtvTeletextApi.isHalfScreen());
    }

    @Test
    public void serviceWithoutTeletextDoesNotOpen() {
        ShadowDtvTeletextApi.setTeletextAvailable(false);
        assertFalse(mProxy.openTeletext());
        assertEquals(EnTCLTeletextState.EN_TCL_TEXT_STATE_OFF, mProxy.getTeletextState());
        assertFalse(mProxy.setTeletextHalfScreen());
    }

    @Test
    public void keysRevealAndSubpages() {
        ShadowDtvTeletextApi.addPage(150, 3, true);
        mProxy.openTeletext();
        mProxy.keyHandler(KeyEvent.KEYCODE_1);
        mProxy.keyHandler(KeyEvent.KEYCODE_5);
        mProxy.keyHandler(KeyEvent.KEYCODE_0);
        assertEquals(150, ShadowDtvTeletextApi.getPage());

        assertTrue(mProxy.isTeletextRevealAvailable());
        mProxy.setTeletextReveal();
        assertTrue(mProxy.getTeletextShowState().reVealState);

        assertTrue(mProxy.isTeletextSubpateCycleAvailable());
        mProxy.setTeletextSubpageCycleModel();
        assertTrue(mProxy.getTeletextShowState().cycleSubPageState);
        mProxy.keyHandler(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, ShadowDtvTeletextApi.getSubpage());

        mProxy.keyHandler(KeyEvent.KEYCODE_CHANNEL_UP);
        assertEquals(151, ShadowDtvTeletextApi.getPage());
        assertFalse(mProxy.isTeletextRevealAvailable());
    }

    @Test
    public void languagesAreSetAndReadBackAndNullSendsNothing() {
        mProxy.setTeletextLanguage(EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH);
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH, mProxy.getTeletextLanguage());
        mProxy.setTeletextLanguage(null);
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH, mProxy.getTeletextLanguage());

        mProxy.setDecodingLanguage(EnTCLDecPageLanguage.EN_TCL_TELETEXT_LANG_WEST);
        assertEquals(EnTCLDecPageLanguage.EN_TCL_TELETEXT_LANG_WEST, mProxy.getDecodingLanguage());
    }

    @Test
    public void newsflashAndAlarmPageReachTheCallback() throws Exception {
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
        assertTrue(mProxy.getTeletextNewsFlashState());
        mProxy.showTeletextNewsFlash();
        assertTrue(mProxy.getTeletextShowState().newsFlashState);
        assertEquals(150, ShadowDtvTeletextApi.getPage());
        mProxy.closeTeletext();

        mProxy.waitTeletextAlarmPage(300);
        ShadowDtvTeletextApi.receivePage(299);
        assertFalse(mProxy.isTeletextAlarmpageAvailable());
        ShadowDtvTeletextApi.receivePage(300);
        assertEquals(2, mNewsflashes);
        mProxy.showTeletextAlarmPage();
        assertTrue(mProxy.getTeletextShowState().alarmpageState);
        assertEquals(EnTCLTeletextState.EN_TCL_TEXT_STATE_ON, mProxy.getTeletextState());

        mProxy.unregisterTtxNewsflashCallback(callback);
        mProxy.waitTeletextNewsFlash();
        ShadowDtvTeletextApi.receiveNewsflash(150);
        assertEquals(2, mNewsflashes);
    }
}
