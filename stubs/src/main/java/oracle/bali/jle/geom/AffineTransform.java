// Stand-in for oracle.bali.jle.geom.AffineTransform, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// The engine-unit to pixel transform, built on java.awt.geom.AffineTransform; only the members the project calls.
package oracle.bali.jle.geom;

public class AffineTransform extends java.awt.geom.AffineTransform
{
  public AffineTransform() { }
  public AffineTransform(java.awt.geom.AffineTransform t) { super(t); }
}
