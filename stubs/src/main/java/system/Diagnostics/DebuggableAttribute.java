// Stand-in for the converted class library's System.Diagnostics.DebuggableAttribute (marker).
package system.Diagnostics;

public class DebuggableAttribute extends system.Attribute
{
    public DebuggableAttribute() {}

    public DebuggableAttribute(boolean a, boolean b) {}
}
