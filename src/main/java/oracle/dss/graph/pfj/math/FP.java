package oracle.dss.graph.pfj.math;

/**
 * Floating-point comparisons with a tolerance, used by the chart engine's
 * scale and layout arithmetic.
 */
public final class FP
{
    /** Relative tolerance for comparisons. */
    public static final double EPSILON = 1e-9;

    private FP()
    {
    }

    public static boolean equal(double a, double b)
    {
        double scale = Math.max(1.0, Math.max(Math.abs(a), Math.abs(b)));
        return Math.abs(a - b) <= EPSILON * scale;
    }

    public static boolean nonzero(double a)
    {
        return !equal(a, 0.0);
    }

    public static boolean greaterThan(double a, double b)
    {
        return a > b && !equal(a, b);
    }

    public static boolean lessThan(double a, double b)
    {
        return a < b && !equal(a, b);
    }

    /** Whether the value lies between the bounds (inclusive, in either order). */
    public static boolean between(double value, double bound1, double bound2)
    {
        double lo = Math.min(bound1, bound2), hi = Math.max(bound1, bound2);
        return !lessThan(value, lo) && !greaterThan(value, hi);
    }

    /** Rounds to the nearest integer. */
    public static int round(double a)
    {
        return (int)Math.round(a);
    }
}
