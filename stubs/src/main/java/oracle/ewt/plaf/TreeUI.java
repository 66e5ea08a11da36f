// Stand-in for oracle.ewt.plaf.TreeUI, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.plaf;

/** The look-and-feel delegate of a tree. */
public interface TreeUI extends ComponentUI
{
}
