// Stand-in for oracle.ewt.plaf.ScrollBarUI, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.plaf;

/** The look-and-feel delegate of a scroll bar. */
public interface ScrollBarUI extends ComponentUI
{
}
