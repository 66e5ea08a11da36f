// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.fo.area;

import java.util.Vector;

public class AreaTree {
  protected Vector areas = new Vector();

  public void add(AreaObject a) {
    areas.addElement(a);
  }

}
