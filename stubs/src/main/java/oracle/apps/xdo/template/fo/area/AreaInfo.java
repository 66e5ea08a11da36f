// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.fo.area;

public class AreaInfo {
  protected int x;
  protected int maxWidth;

  /** The position where the next area starts and the width left on the line. */
  public AreaInfo(int x, int maxWidth) {
    this.x = x;
    this.maxWidth = maxWidth;
  }

  public int getX() {
    return x;
  }

  public int getMaxWidth() {
    return maxWidth;
  }
}
