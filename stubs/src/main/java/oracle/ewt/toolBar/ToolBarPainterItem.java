// Stand-in for oracle.ewt.toolBar.ToolBarPainterItem, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

/** A tool bar item drawn by a painter, with help text and action listeners. */
public abstract class ToolBarPainterItem extends ToolBarBaseItem
{
  public abstract void setHelpText(String text);

  public abstract void addToolBarActionListener(ToolBarActionListener l);
}
