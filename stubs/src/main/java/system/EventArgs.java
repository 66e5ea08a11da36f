// Stand-in for the converted class library's System.EventArgs.
package system;

public class EventArgs extends Object
{
    public static final EventArgs Empty = new EventArgs();

    public EventArgs() {}

    public EventArgs(clr.compiler.ITypeable dummy) { super(dummy); }
}
