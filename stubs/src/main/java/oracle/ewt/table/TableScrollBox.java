// Stand-in for oracle.ewt.table.TableScrollBox, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

import oracle.ewt.scrolling.scrollBox.ScrollBox;

/** A ScrollBox around a SpreadTable. */
public class TableScrollBox extends ScrollBox
{
  public TableScrollBox(java.awt.Component table)
  {
    super(table, BAR_AS_NEEDED, BAR_AS_NEEDED);
  }

  public TableScrollBox(SpreadTable table)
  {
    this(table, BAR_AS_NEEDED, BAR_AS_NEEDED);
  }

  public TableScrollBox(SpreadTable table, int hBarPolicy, int vBarPolicy)
  {
    super(table, hBarPolicy, vBarPolicy);
  }

  public TableScrollBox(java.awt.Component table, int hBarPolicy, int vBarPolicy)
  {
    super(table, hBarPolicy, vBarPolicy);
  }

  /** The table is the box's first component (here it sits in the view of the scroll pane). */
  public java.awt.Component getComponent(int n)
  {
    if (n == 0 && getContent() != null)
      return getContent();
    return super.getComponent(n);
  }
}
