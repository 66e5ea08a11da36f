// Stand-in for oracle.ewt.toolBar.ToolBarItem, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.toolBar;

public interface ToolBarItem
{
  /** The item's id, as the tool bar's owner gave it. */
  int getID();

  public void setEnabled(boolean enabled);

  public void setHelpText(String text);

  public void setID(int id);

  public boolean isVisible();

  public java.awt.Dimension getSize();

  public java.awt.Dimension getPreferredSize();

  public void setSize(int width, int height);

  public void setLocation(int x, int y);

  /** The item's accessible context; components answer with their own. */
  default javax.accessibility.AccessibleContext getAccessibleContext()
  {
    return null;
  }

  /** The item's help (tool tip) text, or null. */
  default String getHelpText()
  {
    return null;
  }

  /** The PaintContext state bits the item paints with. */
  public int getPaintState();
}
