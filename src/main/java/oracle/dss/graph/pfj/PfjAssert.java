package oracle.dss.graph.pfj;

/**
 * The chart engine's internal checks: each throws an AssertionException
 * when its condition does not hold.
 */
public final class PfjAssert
{
    private PfjAssert()
    {
    }

    public static void pfjAssert(boolean condition)
    {
        if (!condition)
            throw new AssertionException("Assertion failed");
    }

    /** The object must be present. */
    public static void pfjAssert(Object obj)
    {
        if (obj == null)
            throw new AssertionException("Assertion failed: null object");
    }

    public static void pfjAssert(Object obj, String message)
    {
        if (obj == null)
            throw new AssertionException(message);
    }
}
