// Stand-in for oracle.ewt.layout.EqualRowLayout, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.layout;

import java.awt.GridLayout;

public class EqualRowLayout extends GridLayout
{
  /** Lays the children out in one row of equal cells, hGap and vGap apart (rows is the number of rows, 0 for one per child). */
  public EqualRowLayout(int hGap, int vGap, int rows)
  {
    super(rows, 0, hGap, vGap);
  }

  /** One row of equal cells with no gaps. */
  public EqualRowLayout()
  {
    this(0, 0, 1);
  }
}
