/*
 * Drives the VIP flow through Robolectric. Each test clears the shared statics, launches the main
 * screen and follows the settings icon into SettingActivity, and from there opens the VIP page, a
 * FragmentActivity started for result. The VIP page's result code is then fed back to settings by
 * hand, because Robolectric only records starts between activities it builds separately. With
 * billing unconnected, the page shows no price and a purchase tap only toasts. VipManager's
 * helpers are also checked directly against a null client and a client that never connected.
 */
package com.galbelor.iscoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.galbelor.iscoreboard.control.SettingItemView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.scoreboard.util.PurchaseUpdateListener;
import app.scoreboard.util.VipManager;

/** The VIP page, opened from the settings screen, with billing that never connects. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class VipTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by openVip and read by back, so back only works after openVip in the same test. It keeps
     * the recorded start, whose intent lets receiveResult route the VIP page's code to the
     * matching request.
     */
    private ShadowActivity.IntentForResult started;

    @Before
    public void setUp() {
        // GameTimer and VipManager keep static fields, so a VIP flag, clock or SKU list left by
        // one test would change the next one.
        TestSupport.resetStatics();
    }

    private static SettingActivity openSettings() {
        MainActivity main = TestSupport.launchMain();
        main.settingIcon.performClick();
        // The click only records a start for result, so the recorded intent is built into a real
        // SettingActivity here.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        TestSupport.idle();
        return settings;
    }

    /** Opens the VIP page that the settings screen started: it shows no price. */
    private Activity openVip(SettingActivity settings) {
        // Takes the next recorded start off the shadow's queue. This gives null if nothing was
        // started, which fails at the following checks, so the caller must tap something that
        // starts the VIP page first.
        started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(4, started.requestCode);
        assertEquals(FragmentActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(R.layout.fragment_vip, started.intent.getIntExtra("LoadingPage", 0));
        Activity vip = Robolectric.buildActivity(FragmentActivity.class, started.intent).setup().get();
        TestSupport.idle();
        assertEquals("N/A", ((TextView) vip.findViewById(R.id.tv_vip_price)).getText().toString());
        return vip;
    }

    /** Back from the VIP page: its result goes to the settings screen. */
    private void back(SettingActivity settings, Activity vip) {
        ((FragmentActivity) vip).getOnBackPressedDispatcher().onBackPressed();
        assertTrue(vip.isFinishing());
        // receiveResult calls the settings screen's onActivityResult with the request that started
        // the page, the page's result code and no data intent.
        shadowOf(settings).receiveResult(started.intent, shadowOf(vip).getResultCode(), null);
        TestSupport.idle();
    }

    @Test
    public void vipRowOpensUnpaidVipPage() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.si_vip).performClick();
        Activity vip = openVip(settings);
        String notSupported = context.getString(R.string.toast_vip_device_not_support);
        assertEquals(notSupported, ShadowToast.getTextOfLatestToast());
        // The toast from opening the page is checked and cleared first. After the reset the latest
        // toast is null unless the purchase tap shows one, so the next check proves the tap itself
        // raised it.
        ShadowToast.reset();

        vip.findViewById(R.id.bt_purchase).performClick();

        assertEquals(notSupported, ShadowToast.getTextOfLatestToast());
        assertFalse(VipManager.vipPurchased);
        back(settings, vip);
        // The refreshed settings screen still offers the VIP row.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.si_vip).getVisibility());
    }

    @Test
    public void lockedTeamColourOpensVipPage() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.si_team).performClick();
        // Idling after the team row lets the team page's rows appear before the locked left colour
        // row is tapped.
        TestSupport.idle();
        settings.findViewById(R.id.si_left_color).performClick();
        back(settings, openVip(settings));
        // The reloaded team page still shows the colour row locked.
        SettingItemView colour = settings.findViewById(R.id.si_left_color);
        assertEquals(context.getString(R.string.vip_description), colour.contentView.getText().toString());
    }

    @Test
    public void mainLifecycleRunsThroughUnconnectedBilling() {
        // launchMain is not used because the controller is needed to drive the later lifecycle
        // steps.
        TestSupport.knowSounds();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        assertFalse(VipManager.billingReady);
        // Each step runs with billing unconnected. The test needs none of them to throw, and the
        // client must be left not ready after destroy.
        main.pause().resume().pause().stop().destroy();
        assertFalse(VipManager.vipPurchased);
        assertFalse(VipManager.billingClient.isReady());
    }

    @Test
    public void findSkuDetailsMatchesTheSku() throws Exception {
        SkuDetails other = new SkuDetails("{\"productId\":\"other\"}");
        SkuDetails unlock = new SkuDetails("{\"productId\":\"" + VipManager.unlockSku + "\"}");
        // Only productId matters to findSkuDetails here. The second entry is matched by identity,
        // an unknown SKU gives null, and a null list also gives null rather than throwing.
        VipManager.skuDetailsList = Arrays.asList(other, unlock);
        assertSame(unlock, VipManager.findSkuDetails(VipManager.unlockSku));
        assertNull(VipManager.findSkuDetails("missing"));
        VipManager.skuDetailsList = null;
        assertNull(VipManager.findSkuDetails(VipManager.unlockSku));
    }

    @Test
    public void unconnectedBillingSupportsNothingAndStaysUnpaid() {
        // With no client, isFeatureSupported answers false, while refreshVipStatus throws
        // IllegalArgumentException.
        VipManager.billingClient = null;
        assertFalse(VipManager.isFeatureSupported("priceChangeConfirmation"));
        assertThrows(IllegalArgumentException.class, VipManager::refreshVipStatus);
        // This client never connects, so its isReady stays false even with billingReady forced
        // true. No feature is supported and the status refresh reports unpaid.
        VipManager.billingClient = new BillingClientImpl(null, context, new PurchaseUpdateListener(null));
        VipManager.billingReady = true;
        assertFalse(VipManager.isFeatureSupported("priceChangeConfirmation"));
        assertFalse(VipManager.refreshVipStatus());
        assertFalse(VipManager.vipPurchased);
    }
}
