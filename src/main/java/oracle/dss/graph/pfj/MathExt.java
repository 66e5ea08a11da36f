package oracle.dss.graph.pfj;

import java.awt.Point;

/**
 * Numeric helpers of the chart engine.
 */
public final class MathExt
{
    private MathExt()
    {
    }

    /**
     * The point at the given angle (degrees, counter-clockwise from the
     * positive x axis, y growing downwards as on screen) and distance from
     * a centre.
     */
    public static Point polToCart(double angleDeg, int radius, Point center)
    {
        double rad = Math.toRadians(angleDeg);
        return new Point(center.x + (int)Math.round(radius * Math.cos(rad)),
                         center.y - (int)Math.round(radius * Math.sin(rad)));
    }

    /** The value rounded to the given number of significant digits. */
    public static double sigdigits(double value, int digits)
    {
        if (value == 0.0 || Double.isNaN(value) || Double.isInfinite(value))
            return value;
        return new java.math.BigDecimal(value).round(new java.math.MathContext(digits)).doubleValue();
    }
}
