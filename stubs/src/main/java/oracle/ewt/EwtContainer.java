// Stand-in for oracle.ewt.EwtContainer, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt;

import oracle.ewt.lwAWT.LWContainer;

public class EwtContainer extends LWContainer
{
  /** A plain container of lightweight components. */
  public EwtContainer()
  {
  }
}
