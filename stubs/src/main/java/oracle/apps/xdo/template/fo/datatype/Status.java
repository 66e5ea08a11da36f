// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.fo.datatype;

import oracle.apps.xdo.template.fo.area.AreaObject;

public class Status {
  /** The outcome of a layout step: 0 done, 2 the area did not fit and a new line was started. */
  protected byte code;

  protected AreaObject area;

  public Status(byte code, AreaObject area) {
    this.code = code;
    this.area = area;
  }

  public byte getCode() {
    return code;
  }

}
