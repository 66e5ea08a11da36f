// Stand-in for oracle.bali.jle.geom.Point2D, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// A point in engine units, built on java.awt.geom.Point2D; only the members the project calls.
package oracle.bali.jle.geom;

public abstract class Point2D extends java.awt.geom.Point2D
{
  public static class Double extends Point2D
  {
    public double x, y;
    public Double() { }
    public Double(double x, double y) { this.x = x; this.y = y; }
    public double getX() { return x; }
    public double getY() { return y; }
    public void setLocation(double x, double y) { this.x = x; this.y = y; }
  }
}
