// Stand-in for the converted class library's System.Diagnostics.Debug: reports to standard error.
package system.Diagnostics;

public final class Debug
{
    private Debug() {}

    public static void Fail(String message) { System.err.println("Debug.Fail: " + message); }

    public static void Assert(boolean condition, String message)
    {
        if (!condition) Fail(message);
    }
}
