// Stands in for oracle.forms.ui.DrawnPanel, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.handler.Painter;

/**
 * A canvas of a form: it holds the items at the positions the server gives (no layout manager),
 * is as large as its real size, and has its boilerplate drawn by a painter (the canvas handler).
 */
public class DrawnPanel extends LWContainer
{
  private byte mCanvasType;
  private byte mUsage;
  private boolean mMDIFlag;
  private Point mOrigin = new Point(0, 0);
  private Point mRealSize = new Point(0, 0);
  private Painter mPainter;

  public DrawnPanel()
  {
    super(null);
  }

  public byte getCanvasType()
  {
    return mCanvasType;
  }

  public void setCanvasType(byte type)
  {
    mCanvasType = type;
  }

  public byte getUsage()
  {
    return mUsage;
  }

  public void setUsage(byte usage)
  {
    mUsage = usage;
  }

  public boolean getMDIFlag()
  {
    return mMDIFlag;
  }

  public void setMDIFlag(boolean flag)
  {
    mMDIFlag = flag;
  }

  public Point getOrigin()
  {
    return new Point(mOrigin);
  }

  /** Moves the view of the canvas to origin; in a scroll box the box scrolls there. */
  public void setOrigin(ScrollBox box, Point origin)
  {
    mOrigin = new Point(origin);
    if (box != null)
      box.setScrollPosition(origin.x, origin.y);
    else
      repaint();
  }

  public Point getRealSize()
  {
    return new Point(mRealSize);
  }

  public void setRealSize(Point size)
  {
    mRealSize = new Point(size);
    setSize(size.x, size.y);
    invalidate();
  }

  public void setPainter(Painter painter)
  {
    mPainter = painter;
    repaint();
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(mRealSize.x, mRealSize.y);
  }

  public void paintInterior(Graphics g)
  {
    if (mPainter != null)
    {
      Rectangle clip = g.getClipBounds();
      mPainter.paint(g, getSize(), (clip == null) ? new Rectangle(getSize()) : clip);
    }
  }

  /** Lets the items go when the canvas is destroyed. */
  public void destroy()
  {
    removeAll();
    mPainter = null;
  }
}
