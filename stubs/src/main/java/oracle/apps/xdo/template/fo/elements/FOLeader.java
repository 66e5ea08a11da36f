// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.fo.elements;

import oracle.apps.xdo.template.fo.area.AreaInfo;
import oracle.apps.xdo.template.fo.area.AreaObject;
import oracle.apps.xdo.template.fo.area.AreaTree;
import oracle.apps.xdo.template.fo.area.LeaderArea;
import oracle.apps.xdo.template.fo.datatype.FOProperties;
import oracle.apps.xdo.template.fo.datatype.Status;

public class FOLeader extends FOObject {
  protected int mStackDir;
  protected boolean mRender = true;
  protected byte mKeepWithLine;
  protected LeaderArea mArea;

  public LeaderArea createArea(AreaTree at, AreaInfo ai, FOProperties props) {
    return new LeaderArea(at, ai, props);
  }

  /** Lays the leader out in the space the area info gives: makes its area and places it. */
  public Status doLayout(AreaTree at, AreaInfo ai) {
    mArea = createArea(at, ai, mProperties);
    return doLayout(at, mArea);
  }

  protected Status doLayout(AreaTree at, AreaObject ao) {
    ao.updateRectangle(mStackDir);
    return new Status((byte) 0, ao);
  }

  protected void unsetRenderStatus() {
    mRender = false;
  }

  protected void setKeepWithLine(byte b) {
    mKeepWithLine = b;
  }

  protected Status createResultStatus(byte code, AreaObject ao) {
    return new Status(code, ao);
  }

  /** The start indent of the enclosing block, which tab positions are counted from. */
  protected int computeIndentShift() {
    return mProperties == null ? 0 : mProperties.getInt("start-indent", 0);
  }
}
