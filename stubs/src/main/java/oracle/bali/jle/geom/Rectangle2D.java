// Stand-in for oracle.bali.jle.geom.Rectangle2D, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// A rectangle in engine units (doubles), built on java.awt.geom; only the members the project calls.
package oracle.bali.jle.geom;

public abstract class Rectangle2D extends java.awt.geom.Rectangle2D
{
  public double getLeft() { return getX(); }
  public double getTop() { return getY(); }
  public double getRight() { return getX() + getWidth(); }
  public double getBottom() { return getY() + getHeight(); }

  public Rectangle2D createUnion(Rectangle2D r)
  {
    Double d = new Double();
    java.awt.geom.Rectangle2D.union(this, r, d);
    return d;
  }

  public Rectangle2D createIntersection(Rectangle2D r)
  {
    Double d = new Double();
    java.awt.geom.Rectangle2D.intersect(this, r, d);
    return d;
  }

  public static class Double extends Rectangle2D
  {
    public double x, y, width, height;
    public Double() { }
    public Double(double x, double y, double w, double h) { setRect(x, y, w, h); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getWidth() { return width; }
    public double getHeight() { return height; }
    public boolean isEmpty() { return width <= 0 || height <= 0; }
    public void setRect(double x, double y, double w, double h) { this.x = x; this.y = y; width = w; height = h; }
    public int outcode(double px, double py) { return new java.awt.geom.Rectangle2D.Double(x, y, width, height).outcode(px, py); }
    public java.awt.geom.Rectangle2D createIntersection(java.awt.geom.Rectangle2D r)
    { Double d = new Double(); java.awt.geom.Rectangle2D.intersect(this, r, d); return d; }
    public java.awt.geom.Rectangle2D createUnion(java.awt.geom.Rectangle2D r)
    { Double d = new Double(); java.awt.geom.Rectangle2D.union(this, r, d); return d; }
    public java.awt.geom.Rectangle2D getBounds2D() { return new Double(x, y, width, height); }
  }
}
