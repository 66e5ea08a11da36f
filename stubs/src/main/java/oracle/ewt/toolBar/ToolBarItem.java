// Stand-in for oracle.ewt.toolBar.ToolBarItem, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

/** Something a tool bar holds: a button or a separator. */
public interface ToolBarItem
{
}
