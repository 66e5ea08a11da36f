// Stand-in for oracle.ewt.statusBar.StatusBarImageItem, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.statusBar;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.lwAWT.LWComponent;

/** A status bar item that shows an image in a fixed width. */
public class StatusBarImageItem extends LWComponent implements StatusBarItem
{
  private Image _image;
  private final int _width;
  private final boolean _stretch;

  public StatusBarImageItem(Image image, int width, boolean stretch)
  {
    _image = image;
    _width = width;
    _stretch = stretch;
  }

  public void setImage(Image image)
  {
    _image = image;
    repaint();
  }

  public Image getImage()
  {
    return _image;
  }

  public boolean isStretchable()
  {
    return _stretch;
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(_width + 4, 18);
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    if (_image != null)
      g.drawImage(_image, 2, (getHeight() - _image.getHeight(this)) / 2, this);
  }
}
