// Stand-in for oracle.ewt.toolBar.ToolBarPainterItem, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

/** A tool bar item drawn by the toolkit that can be pressed (buttons). */
public abstract class ToolBarPainterItem extends ToolBarBaseItem
{
  protected ToolBarPainterItem()
  {
    this(-1);
  }

  protected ToolBarPainterItem(int id)
  {
    super(id);
  }

  public abstract void addToolBarActionListener(ToolBarActionListener l);
}
