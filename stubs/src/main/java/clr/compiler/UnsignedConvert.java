// Stand-in for the converting compiler's runtime (clr.compiler): unsigned conversions.
package clr.compiler;

public final class UnsignedConvert
{
    private UnsignedConvert() {}

    /** Truncates to an unsigned 32-bit value held in an int. */
    public static int toInt(double v) { return (int) (long) v; }
    public static int toInt(long v) { return (int) v; }
    public static int toInt(int v) { return v; }
}
