// Stand-in for the converted class library's System.EventArgs.
package system;

public class EventArgs extends Object
{
    public EventArgs() {}

    public EventArgs(clr.compiler.ITypeable dummy) { super(dummy); }
}
