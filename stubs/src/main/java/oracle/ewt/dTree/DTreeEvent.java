// Stand-in for oracle.ewt.dTree.DTreeEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import oracle.ewt.event.EwtEvent;

/** An event of a DTree. */
public class DTreeEvent extends EwtEvent
{
  public DTreeEvent(DTree source, int id)
  {
    super(source, id);
  }

  public DTree getTree()
  {
    return (DTree)getSource();
  }
}
