// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.fo.elements;

import java.util.Vector;
import oracle.apps.xdo.template.fo.datatype.SimpleProperties;

public class FOObject {
  public FOObject mParent;
  protected Vector mChildren = new Vector();
  protected SimpleProperties mProperties;

  /** Joins the object to its parent, as the formatting engine does when it builds the tree. */
  public void init(FOObject parent, SimpleProperties props) {
    mParent = parent;
    mProperties = props;
    if (parent != null && !parent.mChildren.contains(this)) parent.mChildren.addElement(this);
  }

  public Vector getChildren() {
    return mChildren;
  }
}
