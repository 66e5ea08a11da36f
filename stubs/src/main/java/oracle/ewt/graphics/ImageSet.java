// Stand-in for oracle.ewt.graphics.ImageSet, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.graphics;

import java.awt.Image;

/** Images of one picture for several paint states. */
public interface ImageSet
{
  /** The image for the given PaintContext state bits. */
  public Image getImage(int paintState);
}
