// Stand-in for the converting compiler's runtime (clr.compiler): boxing of values into class-library boxes.
package clr.compiler;

public final class Boxer
{
    private Boxer() {}

    public static system.ClrBoolean Box(boolean v) { return new system.ClrBoolean(v); }
    public static system.ClrInt32 Box(int v) { return new system.ClrInt32(v); }
    public static system.ClrDouble Box(double v) { return new system.ClrDouble(v); }
    public static Object Box(long v) { return Long.valueOf(v); }
    public static Object Box(char v) { return Character.valueOf(v); }
    /** A reference value boxes into a by-reference holder. */
    public static system.ObjectRefWrapper Box(Object v) { return new system.ObjectRefWrapper(v); }
}
