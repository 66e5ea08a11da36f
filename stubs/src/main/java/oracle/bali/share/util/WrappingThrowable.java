// Stand-in for the outside UI toolkit's oracle.bali.share.util.WrappingThrowable: a throwable that
// wraps another. Written from its callers.
package oracle.bali.share.util;

public interface WrappingThrowable
{
    public Throwable getRootCause();
}
