// Stand-in for oracle.ewt.imageCanvas.ImageCanvas, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.imageCanvas;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.lwAWT.LWComponent;

/** A lightweight component that shows one image, centred, at its own size. */
public class ImageCanvas extends oracle.ewt.EwtComponent
{
  private Image mImage;

  public ImageCanvas(Image image)
  {
    mImage = image;
  }

  public Dimension getPreferredSize()
  {
    if (mImage == null)
      return new Dimension(0, 0);
    return new Dimension(Math.max(0, mImage.getWidth(this)), Math.max(0, mImage.getHeight(this)));
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    if (mImage != null)
    {
      Dimension d = getSize(), p = getPreferredSize();
      g.drawImage(mImage, (d.width - p.width) / 2, (d.height - p.height) / 2, this);
    }
  }

  public void setImage(Image image)
  {
    mImage = image;
    invalidate();
    repaint();
  }

  public Image getImage()
  {
    return mImage;
  }
}
