/*
 * Drives the CI proxy end to end against the shadow CI chip: each test shapes the CAM state
 * through ShadowDtvCiApi, calls DtvCiProxy, then checks the proxy's getters and what reached the
 * CAM listener. setUp starts the host and creates TManager before it takes the proxy, then
 * installs a fresh listener. The menu tests depend on order: a CAM is inserted and a menu set
 * before enterMenu, and an enquiry is set before the menu is answered.
 */
package com.ralsadex.tvservice.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowDtvCiApi;
import com.ralsadex.tvmanager.IDtvCamListener;
import com.ralsadex.tvmanager.vo.EnTCLCamNtyType;
import com.ralsadex.tvmanager.vo.EnTCLMmiType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tvos.tv.TManager;

/** The CAM, its MMI menu and enquiry, and CI+ operator profile, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class DtvCiProxyTest {
    private DtvCiProxy mProxy;
    /**
     * Holds only the type argument of each camNotify call, in arrival order; slot, message and
     * data are not checked.
     */
    private final List<Integer> mNotified = new ArrayList<>();

    @Before
    public void setUp() {
        Context context = TvHost.start();
        TManager.getInstance(context);
        mProxy = DtvCiProxy.getInstance();
        mNotified.clear();
        mProxy.setCamListener(new IDtvCamListener.Stub() {
            @Override
            public void camNotify(int slot, String message, int type, String data) {
                mNotified.add(type);
            }
        });
    }

    @Test
    public void camInsertAndRemoveReachTheListener() throws Exception {
        ShadowDtvCiApi.insertCam("Test CAM");
        assertTrue(mProxy.isCAMInserted());
        assertEquals(EnTCLCamNtyType.EN_TCL_CAM_NTY_INSERTED, mProxy.getCamNtyType());
        ShadowDtvCiApi.removeCam();
        assertFalse(mProxy.isCAMInserted());
        // Insertion and removal arrive as the type codes 0 and 1, in that order, with nothing else
        // notified between them.
        assertEquals(Arrays.asList(0, 1), mNotified);
    }

    @Test
    public void menuIsEnteredReadAndLeft() throws Exception {
        ShadowDtvCiApi.insertCam("Test CAM");
        // The title and two empty strings come before the choices, and only the two trailing
        // strings count, so the choice number is 2 and index 1, counted from zero, is the second
        // choice.
        ShadowDtvCiApi.setMenu("Main menu", "", "", "Status", "PIN settings");
        mProxy.enterMenu();
        assertEquals(EnTCLMmiType.EN_TCL_MENU, mProxy.getMmiType());
        assertTrue(mProxy.isDataExisted());
        assertEquals("Main menu", mProxy.getMenuTitleString());
        assertEquals(2, mProxy.getMenuChoiceNumber());
        assertEquals("PIN settings", mProxy.getMenuSelectionString(1));
        // back from the menu closes the MMI
        mProxy.backMenu();
        assertEquals(EnTCLCamNtyType.EN_TCL_CAM_NTY_MMI_CLOSE, mProxy.getCamNtyType());
    }

    @Test
    public void enquiryIsAnsweredWithText() throws Exception {
        ShadowDtvCiApi.insertCam("Test CAM");
        ShadowDtvCiApi.setMenu("Main menu", "", "", "Change PIN");
        ShadowDtvCiApi.setEnquiry("Enter PIN", 4, true);
        mProxy.enterMenu();
        // Answering the menu is what brings up the enquiry set above; the true passed with it is
        // read back by isBlindAns.
        mProxy.answerMenu(1);
        assertEquals(EnTCLMmiType.EN_TCL_ENQ, mProxy.getMmiType());
        assertTrue(mProxy.isDataExisted());
        assertEquals("Enter PIN", mProxy.getEnqString());
        assertTrue(mProxy.isBlindAns());
        assertTrue(mProxy.answerEnq("1234"));
        assertEquals(Arrays.asList("1234"), ShadowDtvCiApi.getEnquiryAnswers());
    }

    @Test
    public void operatorProfileOfTheCam() {
        ShadowDtvCiApi.insertCam("Test CAM");
        ShadowDtvCiApi.setOperatorProfile("Operator");
        assertTrue(mProxy.isOPExisted());
        assertEquals("Operator", mProxy.getOPName());
    }

    @Test
    public void answerWithoutEnquiryIsRefusedAndEmptyEnquiryIsNoData() throws Exception {
        ShadowDtvCiApi.insertCam("Test CAM");
        ShadowDtvCiApi.setMenu("Main menu", "", "", "Change PIN");
        mProxy.enterMenu();
        // A menu is open but no enquiry has been raised, so the answer is refused.
        assertFalse(mProxy.answerEnq("1234"));

        // An enquiry with empty text, 0 and false still switches the MMI type to enquiry, yet
        // counts as no data, so a caller has to check isDataExisted and not the type alone.
        ShadowDtvCiApi.setEnquiry("", 0, false);
        assertEquals(EnTCLMmiType.EN_TCL_ENQ, mProxy.getMmiType());
        assertFalse(mProxy.isDataExisted());
    }
}
