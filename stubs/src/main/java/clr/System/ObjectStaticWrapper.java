// Stand-in for the converting compiler's runtime (clr.System): System.Object members as statics.
package clr.System;

public final class ObjectStaticWrapper
{
    private ObjectStaticWrapper() {}

    /** ToString of any value; the class library writes booleans as True/False. */
    public static String toString(Object o)
    {
        if (o == null) return "";
        if (o instanceof Boolean) return ((Boolean) o).booleanValue() ? "True" : "False";
        return o.toString();
    }

    public static system.Type GetType(Object o) { return system.Type.GetTypeFromHandle(o.getClass()); }

    public static int hashCode(Object o) { return o.hashCode(); }

    public static boolean equals(Object a, Object b) { return a == null ? b == null : a.equals(b); }

    public static Object ObjectCtor() { return new Object(); }

    public static Object ObjectCastClass(Object o) { return o; }
}
