// Stand-in for the converting compiler's runtime (clr.System): System.Array statics.
package clr.System;

public final class ArrayStaticWrapper
{
    private ArrayStaticWrapper() {}

    public static Object Clone(int[] a) { return a.clone(); }

    public static Object Clone(Object[] a) { return a.clone(); }
}
