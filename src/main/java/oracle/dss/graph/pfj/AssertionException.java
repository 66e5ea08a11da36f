package oracle.dss.graph.pfj;

/**
 * Thrown by the chart engine when a call breaks one of its rules: a method
 * that does not apply to the axis or chart at hand, or a value out of its
 * allowed range.
 */
public class AssertionException extends RuntimeException
{
    public AssertionException()
    {
        super();
    }

    public AssertionException(String message)
    {
        super(message);
    }

    /** A named setting whose value is outside the range from min to max. */
    public AssertionException(String name, double min, double max, double value)
    {
        super(name + ": value " + value + " outside [" + min + ", " + max + "]");
    }

    /** A value outside the range from min to max. */
    public AssertionException(double min, double max, double value)
    {
        super("Value " + value + " outside [" + min + ", " + max + "]");
    }
}
