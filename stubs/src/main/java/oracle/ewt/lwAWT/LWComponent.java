// Stand-in for oracle.ewt.lwAWT.LWComponent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.LayoutManager;

import oracle.ewt.EwtComponent;

/** A lightweight component (see EwtComponent). */
public class LWComponent extends EwtComponent
{
  public LWComponent()
  {
  }

  public LWComponent(LayoutManager layout)
  {
    setLayout(layout);
  }
}
