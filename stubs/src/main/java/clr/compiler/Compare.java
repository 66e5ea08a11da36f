// Stand-in for the converting compiler's runtime (clr.compiler): comparisons as the converted code writes them.
package clr.compiler;

public final class Compare
{
    private Compare() {}

    /** Equality: same reference, or equal boxed/struct values. */
    public static boolean cmp(Object a, Object b)
    {
        if (a == b) return true;
        if (a == null || b == null) return false;
        if (a instanceof String || a instanceof Number || a instanceof Boolean || a instanceof Character
            || a instanceof system.ValueType) return a.equals(b);
        return false;
    }

    public static boolean cmp(int a, int b) { return a == b; }
    public static boolean cmp(long a, long b) { return a == b; }
    public static boolean cmp(double a, double b) { return a == b; }
    public static boolean cmp(boolean a, boolean b) { return a == b; }

    public static boolean cmpLT(int a, int b) { return a < b; }
    public static boolean cmpLT(long a, long b) { return a < b; }
    public static boolean cmpLT(double a, double b) { return a < b; }
}
