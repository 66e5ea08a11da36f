// Stand-in for oracle.ewt.lwAWT.lwMenu.LWMenuInvoker, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwMenu;

/** A component that shows popup menus. */
public interface LWMenuInvoker
{
}
