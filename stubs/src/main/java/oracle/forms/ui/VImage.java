// Stands in for oracle.forms.ui.VImage, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.EventListener;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VComponentDelegate;

/** The view of an image item: the image, scaled by a percentage, in a scroll box. */
public class VImage extends ScrollBox implements IView
{
  private Image mImage;
  private int mScale = 100;

  private final LWComponent mCanvas = new LWComponent()
  {
    public Dimension getPreferredSize()
    {
      if (mImage == null)
        return new Dimension(0, 0);
      return new Dimension(Math.max(0, mImage.getWidth(this)) * mScale / 100, Math.max(0, mImage.getHeight(this)) * mScale / 100);
    }

    public void paintInterior(Graphics g)
    {
      if (mImage != null)
      {
        Dimension d = getPreferredSize();
        g.drawImage(mImage, 0, 0, d.width, d.height, this);
      }
    }
  };

  private final IView mDelegate = new VComponentDelegate(this)
  {
    public Object getProperty(ID id)
    {
      if (id == ID.VALUE)
        return mImage;
      if (id == ID.SCALE)
        return new Integer(mScale);
      if (id == ID.SCROLL_POSITION || id == ID.CANVASORIGIN)
        return getScrollPosition();
      if (id == ID.VIEWPORT_SIZE)
        return getViewPortSize();
      return super.getProperty(id);
    }

    public boolean setProperty(ID id, Object value)
    {
      if (id == ID.VALUE)
        mImage = (Image)value;
      else if (id == ID.SCALE)
        mScale = ((Integer)value).intValue();
      else if (id == ID.SCROLL_POSITION || id == ID.CANVASORIGIN)
        setScrollPosition(((Point)value).x, ((Point)value).y);
      else
        return super.setProperty(id, value);
      mCanvas.invalidate();
      validate();
      mCanvas.repaint();
      return true;
    }
  };

  public VImage()
  {
    setContent(mCanvas);
  }

  public void init(IHandler handler)
  {
    mDelegate.init(handler);
  }

  public void destroy()
  {
    mDelegate.destroy();
  }

  public Object getProperty(ID id)
  {
    return mDelegate.getProperty(id);
  }

  public boolean setProperty(ID id, Object value)
  {
    return mDelegate.setProperty(id, value);
  }

  public void addListener(Class type, EventListener listener)
  {
    mDelegate.addListener(type, listener);
  }

  public void removeListener(Class type, EventListener listener)
  {
    mDelegate.removeListener(type, listener);
  }

  public void repaint(Rectangle r)
  {
    mDelegate.repaint(r);
  }

  public void add(Object child, int index)
  {
  }

  public void remove(Object child)
  {
  }

  public void mouseEntered(java.awt.event.MouseEvent e)
  {
    dispatchEvent(e);
  }

  public void mousePressed(java.awt.event.MouseEvent e)
  {
    dispatchEvent(e);
  }

  public void mouseReleased(java.awt.event.MouseEvent e)
  {
    dispatchEvent(e);
  }

  public void mouseExited(java.awt.event.MouseEvent e)
  {
    dispatchEvent(e);
  }
}
