// Stand-in for oracle.ewt.EwtComponent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt;

import java.awt.LayoutManager;

import oracle.ewt.lwAWT.LWComponent;

/** A lightweight component of the toolkit's own widgets (grids, headers, ...); see LWComponent. */
public class EwtComponent extends LWComponent
{
  public EwtComponent()
  {
  }

  public EwtComponent(LayoutManager layout)
  {
    super(layout);
  }
}
