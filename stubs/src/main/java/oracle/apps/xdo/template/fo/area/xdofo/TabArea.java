// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.fo.area.xdofo;

import oracle.apps.xdo.template.fo.area.AreaInfo;
import oracle.apps.xdo.template.fo.area.AreaTree;
import oracle.apps.xdo.template.fo.datatype.FOProperties;

public class TabArea extends oracle.apps.xdo.template.fo.area.LeaderArea {
  protected int mTabType;
  protected String mTabStyle;

  public TabArea(AreaTree at, AreaInfo ai, FOProperties props) {
    super(at, ai, props);
  }

  public void setTabType(int t) {
    mTabType = t;
  }

  public int getTabType() {
    return mTabType;
  }

  public void setTabStyle(String s) {
    mTabStyle = s;
  }

  public String getTabStyle() {
    return mTabStyle;
  }
}
