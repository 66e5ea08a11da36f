// Stand-in for the converted class library's System.Diagnostics.DebuggerStepThroughAttribute (marker).
package system.Diagnostics;

public class DebuggerStepThroughAttribute extends system.Attribute
{
    public DebuggerStepThroughAttribute() {}

    public DebuggerStepThroughAttribute(boolean a, boolean b) {}
}
