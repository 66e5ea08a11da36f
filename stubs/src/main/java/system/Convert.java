// Stand-in for the converted class library's System.Convert.
package system;

public final class Convert
{
    private Convert() {}

    public static double ToDouble(String s) { return Double.parseDouble(s.trim()); }
    public static double ToDouble(java.lang.Object o) { return o instanceof Number ? ((Number) o).doubleValue() : ToDouble(String.valueOf(o)); }
    public static int ToInt32(String s) { return Integer.parseInt(s.trim()); }
    /** Rounds half to even, as the class library does. */
    public static int ToInt32(double d) { return (int) Math.rint(d); }
}
