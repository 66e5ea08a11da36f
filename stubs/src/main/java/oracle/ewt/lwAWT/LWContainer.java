// Stand-in for oracle.ewt.lwAWT.LWContainer, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

/** A lightweight container; lays out its children with a FlowLayout unless given another layout. */
public class LWContainer extends oracle.ewt.EwtComponent
{
  public LWContainer()
  {
    this(new FlowLayout());
  }

  public LWContainer(LayoutManager layout)
  {
    super(layout);
  }
}
