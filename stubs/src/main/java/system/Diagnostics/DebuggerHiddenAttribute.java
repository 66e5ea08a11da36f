// Stand-in for the converted class library's System.Diagnostics.DebuggerHiddenAttribute (marker).
package system.Diagnostics;

public class DebuggerHiddenAttribute extends system.Attribute
{
    public DebuggerHiddenAttribute() {}

    public DebuggerHiddenAttribute(boolean a, boolean b) {}
}
