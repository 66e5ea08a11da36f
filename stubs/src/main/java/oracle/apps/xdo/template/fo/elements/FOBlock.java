// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.fo.elements;

import oracle.apps.xdo.template.fo.util.TabStopInfo;

public class FOBlock extends FOObject {
  protected TabStopInfo mTabStopInfo = new TabStopInfo();

  public TabStopInfo getTabStopInfo() {
    return mTabStopInfo;
  }

}
