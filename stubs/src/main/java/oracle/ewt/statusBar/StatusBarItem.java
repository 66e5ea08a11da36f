// Stand-in for oracle.ewt.statusBar.StatusBarItem, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.statusBar;

/** An item of a status bar. */
public interface StatusBarItem
{
}
