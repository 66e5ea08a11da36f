// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.fo.area;

public class AreaObject {
  /** A placed rectangle. */
  public static class Rect {
    protected int x, y, width, height;

    public Rect(int x, int y, int width, int height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
    }

    public int getAreaX() {
      return x;
    }

  }

  public Rect mCombinedRect;
  protected int mDataWidth;
  protected AreaTree mTree;

  public AreaObject(AreaTree at, AreaInfo ai) {
    mTree = at;
    mCombinedRect = new Rect(ai == null ? 0 : ai.getX(), 0, 0, 0);
    if (at != null) at.add(this);
  }

  public void setDataWidth(int w) {
    mDataWidth = w;
  }

  public int getDataWidth() {
    return mDataWidth;
  }

  /** Sizes the rectangle to the data: along the line for stack direction 0, down the page otherwise. */
  public void updateRectangle(int stackDir) {
    if (stackDir == 0) mCombinedRect.width = mDataWidth;
    else mCombinedRect.height = mDataWidth;
  }
}
