// Stand-in for oracle.ewt.dTree.DTreeDeferredChild, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.awt.Dimension;
import java.awt.Image;

/** A leaf made on demand for a deferring parent; its row is as high as the parent's child rows. */
public class DTreeDeferredChild extends DTreeSimpleChild
{
  public DTreeDeferredChild()
  {
  }

  public Dimension getSize()
  {
    Dimension d = super.getSize();
    if (getParent() instanceof DTreeDeferringParent)
      d.height = Math.max(d.height, ((DTreeDeferringParent)getParent()).getChildHeight());
    return d;
  }

  /** The deferring parent that made this item, or null. */
  public DTreeDeferringParent getDeferringParent()
  {
    return (getParent() instanceof DTreeDeferringParent) ? (DTreeDeferringParent)getParent() : null;
  }

  public DTreeDeferredChild(String text, Image icon)
  {
    super(text, icon);
  }
}
