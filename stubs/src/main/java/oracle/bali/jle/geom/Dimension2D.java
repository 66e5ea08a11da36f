// Stand-in for oracle.bali.jle.geom.Dimension2D, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// A size in engine units, built on java.awt.geom.Dimension2D; only the members the project calls.
package oracle.bali.jle.geom;

public abstract class Dimension2D extends java.awt.geom.Dimension2D
{
  public static class Double extends Dimension2D
  {
    public double width, height;
    public Double() { }
    public Double(double w, double h) { width = w; height = h; }
    public double getWidth() { return width; }
    public double getHeight() { return height; }
    public void setSize(double w, double h) { width = w; height = h; }
  }
}
