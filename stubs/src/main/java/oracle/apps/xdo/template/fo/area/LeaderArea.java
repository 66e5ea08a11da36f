// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.fo.area;

import oracle.apps.xdo.template.fo.datatype.FOProperties;

public class LeaderArea extends AreaObject {
  protected int mMaxWidthLimit;

  public LeaderArea(AreaTree at, AreaInfo ai, FOProperties props) {
    super(at, ai);
    mMaxWidthLimit = ai == null ? 0 : ai.getMaxWidth();
  }

  public int getMaxWidthLimit() {
    return mMaxWidthLimit;
  }
}
