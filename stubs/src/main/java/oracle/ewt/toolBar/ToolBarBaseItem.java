// Stand-in for oracle.ewt.toolBar.ToolBarBaseItem, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

import oracle.ewt.lwAWT.LWComponent;

/** Base of the items of a tool bar: an id and a help text (shown as the tool tip). */
public class ToolBarBaseItem extends LWComponent implements ToolBarItem
{
  private int _id;
  private String _helpText;

  protected ToolBarBaseItem()
  {
    this(-1);
  }

  protected ToolBarBaseItem(int id)
  {
    _id = id;
  }

  public int getID()
  {
    return _id;
  }

  public void setHelpText(String text)
  {
    _helpText = text;
    setName(text);
  }

  public String getHelpText()
  {
    return _helpText;
  }

  public void setID(int id)
  {
    _id = id;
  }

  /** The PaintContext state bits the item paints with. */
  public int getPaintState()
  {
    return super.getPaintState();
  }
}
