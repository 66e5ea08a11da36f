// Stand-in for the converting compiler's runtime (clr.System.ArrayOps): Array.CopyTo.
package clr.System.ArrayOps;

public final class CopyTo
{
    private CopyTo() {}

    /** Copies all of source into target from index on. */
    public static void CopyTo(Object[] source, Object[] target, int index)
    {
        System.arraycopy(source, 0, target, index, source.length);
    }
}
