package app.geometry;

/**
 * Adds offsets to coordinates, optionally corrected for 45° corners.
 */
public class GeometryHelper extends androidx.appcompat.graphics.drawable.DrawableWrapper {
  public static final double cos45 = Math.cos(Math.toRadians(45));

  /**
   * Example: additional 10 adds 10 × (1 − 0.7071) ≈ 2.93. Without correctAngle, additional is
   * ignored and value comes back unchanged.
   */
  public static float addCornerOffset(float value, float additional, boolean correctAngle) {
    if (correctAngle) {
      //cos45 == sin(45°) since sin(90-45) == cos(45), then it's also sin(45°), only positive
      return (float) (value + additional * (1 - cos45));
    }
    return value;
  }

  /**
   * Scales by 1.5 either way: value 10, additional 10 gives 15 + 2.93 ≈ 17.93.
   */
  public static float addScaledOffset(float value, float additional, boolean correctAngle) {
    if (correctAngle) {
      return (float) (value * 1.50f + additional * (1 - cos45));
    }
    return value * 1.50f;
  }

  protected GeometryHelper() {
    super(null);
  }

}
