package oracle.apps.fnd.gantt.timeline;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.Interval;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Consists of a collection of gantt.timeline components arrayed on top of another
 * gantt.timeline component.  Can be resized by the TimelineDisplayManager.
 * 
 * @see TimelineDisplay
 * @version $Header: Timeline.java 115.11 2005/07/10 00:43:56 ship $
 */
public class Timeline extends TimelineDisplay
{
  public static final String RCS_ID = "$Header: Timeline.java 115.11 2005/07/10 00:43:56 jdoe ship $";
  public static final boolean RCS_ID_RECORDED;
  static
  {
    // Registers this class's version string once, when the class is loaded.
    RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");
  }

  /**
   * The default constructor
   */
  public
  Timeline()
  {
    super();
    _setLookAndFeel();
    setFont(new Font("SansSerif", Font.BOLD, 12));
  }

  /**
   * Constructs a timeline controlled by the given managers.
   * @param tManager the TimelineManager controlling this display
   * @param dManager the TimelineDisplayManger controlling this display's vertical location and height
   */
  public
  Timeline(TimelineManager tManager, TimelineDisplayManager dManager)
  {
    super(tManager, dManager);
    _setLookAndFeel();
  }

  private void
  _setLookAndFeel()
  {
    // The background is the look-and-feel control color shaded by -20, so the timeline stands
    // apart from the surrounding controls.
    setBackground(ColorUtils.shadeColor(getPaintContext().getPaintUIDefaults().getColor(LookAndFeel.CONTROL), -20));
    setFont(new Font("SansSerif", Font.BOLD, 12));
  }

  /**
   * @param dManager the TimelineDisplayManager to set to this display
   */
  public void
  setDisplayManager(TimelineDisplayManager dManager)
  {
    TimelineDisplayManager oldManager = getDisplayManager();
    super.setDisplayManager(dManager);
  }

  /**
   * @param modes the set of Modes for painting purposes
   */
  public void
  setModes(Mode[] modes)
  {
    super.setModes(modes);
  }

  /**
   * @return the Modes used for painting
   */
  public Mode[]
  getModes()
  {
    return super.getModes();
  }

  /**
   * @return the computed PreferredSize of the collection of components 
   */
  public Dimension
  getPreferredSize()
  {
    // Height is the sum of every mode row's preferred height, and width is always 300. For
    // example, rows of 20 and 15 give a size of 300 x 37; the extra 2 leaves room for the border.
    int height = 0;
    for(int i = 0; i < getModes().length; i++)
      height += getModes()[i].getPainter().getPreferredSize(getPaintContext()).height;
    return new Dimension(300, height+2);
  }


  /**
   * @return the computed MinimumSize of the collection of components
   */
  public Dimension
  getMinimumSize() 
  {
    // Same rule as the preferred size, built from each painter's minimum height.
    int height = 0;
    for(int i = 0; i < getModes().length; i++)
      height += getModes()[i].getPainter().getMinimumSize(getPaintContext()).height;
    return new Dimension(300, height+2);
  }

  /**
  * @return the computed MaximumSize of the collection of components
  */
  public Dimension
  getMaximumSize() 
  {
    // Same rule as the preferred size, built from each painter's maximum height.
    int height = 0;
    for(int i = 0; i < getModes().length; i++)
      height += getModes()[i].getPainter().getMaximumSize(getPaintContext()).height;
    return new Dimension(300, height+2);
  }

  /**
   * Use to flip the label drawing up or down
   *
   * @param isOrientedUp whether or not the labels are drawn above or below the tick
   */
  public void
  setOrientedUp(boolean isOrientedUp)
  {
    orientedUp = isOrientedUp;
  }

  /**
   * Returns whether or not the labels are drawn above or below the tick
   *
   * @return  whether or not the labels are drawn above or below the tick
   */
  public boolean
  isOrientedUp()
  {
    return orientedUp;
  }
  private boolean 
  orientedUp = false;

  /**
   * Sets the top row to the major row regardless
   *
   * @param isTopRowMajor forces the top row to be the major row if true
   */
  public void
  setTopRowMajor(boolean isTopRowMajor)
  {
    topRowMajor = isTopRowMajor;
  }

  /**
   * Returns whether or not the top row is forced to be the major row
   *
   * @return whether or not the top row is forced to be the major row
   */
  public boolean
  isTopRowMajor()
  {
    return topRowMajor;
  }
  private boolean 
  topRowMajor = true;


  /**
   * Paints the interior of the display
   */
  public void
  paintInterior(Graphics g)
  {
    _paintInterior(g, false, getBackground(), getSize().width);
  }

  public void
  print(Graphics g)
  {
    // Printing always uses a fixed light grey background instead of the component background.
    _paintInterior(g, true, new Color(210,210,210), getSize().width);
  }

  protected void
  _paintInterior(Graphics g, boolean printing, Color bg, int drawWidth)
  {
    // The caller's clip is saved here and restored before the border is painted, because the
    // interior clip below would cut the border off.
    Shape clip = g.getClip();

    ImmInsets insets = _getInsets();
    // From here on, drawing uses interior coordinates with the origin inside the insets.
    g.translate(insets.left, insets.top);
    final int 
    x = 0,
    y = 0,
    w = drawWidth - insets.left - insets.right,
    h = getSize().height - insets.top - insets.bottom;
    // Keeps row and range painting inside the insets, even when drawWidth is wider than the
    // component.
    g.clipRect(0, 0, w, h);

    Rectangle clipBounds = g.getClipBounds();

    PaintContext pCtx = getPaintContext();
    Color origColor = g.getColor();
    Font origFont = g.getFont();
    UIDefaults defaults = pCtx.getPaintUIDefaults();
    int paintState = pCtx.getPaintState();

    Color rangeColor = defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW);
    if(getRange() != null && getRange().isVisible())
    {
    g.setColor(getRange().getRangeColor(bg));
    // The range band is clamped to both the interior and the current clip. For example, a range at
    // 50..400 under a clip at 100..250 fills only 100..250, and nothing is drawn when the two do
    // not overlap.
    int iClipX1 = Math.max(x, clipBounds.x);
    int iClipY1 = Math.max(y, clipBounds.y);
    int iClipX2 = Math.min(x + w, clipBounds.x + clipBounds.width);
    int iClipY2 = Math.min(y + h, clipBounds.y + clipBounds.height);
    int iFullStartingPos = (int)getManager().getPosition(getRange().getStartingTime());
    int iFullEndingPos = (int)getManager().getPosition(getRange().getEndingTime());
    int iStartX = Math.max(iClipX1, iFullStartingPos);
    int iEndX = Math.min(iClipX2, iFullEndingPos);
    if(iStartX < iEndX)
    g.fillRect(iStartX, iClipY1, iEndX - iStartX, iClipY2 - iClipY1);
    }
    // Rows are painted before rules, so the rules lie on top of the row contents.
    paintRows(g, printing, x, y, w, h);
    paintRules(g, printing, x, y, w, h);

    // Translation and clip must be undone before the border, since the border is drawn in full
    // component coordinates.
    g.translate(-insets.left, -insets.top);
    g.setClip(clip);
    if(isBorderDrawn())
    paintBorder(g, printing, 0, 0, getSize().width, getSize().height);
  }

  protected void
  paintRows(Graphics g, boolean printing, int x, int y, int w, int h)
  {
    // When oriented up, rows stack from the bottom. With h=40 and row heights 20 and 15, row 0
    // sits at y=20 and row 1 at y=5; otherwise they sit at 0 and 20.
    int currentY = (orientedUp) ? h : 0;
    Rectangle clipBounds = g.getClipBounds();
    for(int i = 0; i < getModes().length; i++)
    {
      int height = getModes()[i].getPainter().getPreferredSize(getPaintContext()).height;
      if(orientedUp) currentY -= height;
      // Rows that lie wholly above or below the clip are skipped and not painted.
      if(!(((currentY+height) < clipBounds.y) || (currentY > clipBounds.y + clipBounds.height)))
        paintRow(i, g, printing, x, currentY, w, height);
      if(!orientedUp) currentY += height;
    }
  }

  protected void
  paintRow(int modeIndex, Graphics g, boolean printing, int x, int y, int w, int h)
  {
    Rectangle clipBounds = g.getClipBounds();

    // Holds modes 0..modeIndex, so the groupings generated below cover this row and every row
    // above it.
    Mode[] modes = new Mode[modeIndex+1];
    System.arraycopy(getModes(), 0, modes, 0, modeIndex+1);
    if(getManager() == null) return;

    boolean transparentPainterRan = false;
    // A transparent row painter does not cover the area behind it. The ticks of earlier rows are
    // painted first so they show through this row.
    if(getModes()[modeIndex].getPainter().isTransparent(getPaintContext()))
    {
      Mode[] prevModes = new Mode[modeIndex];
      System.arraycopy(getModes(), 0, prevModes, 0, modeIndex);
      paintNonOccludedTicks(prevModes, g, printing, x, y, w, h, true);
      transparentPainterRan = true;
    }

    // Each interval lies between two tick boundaries. A boundary may come from a coarser mode in
    // an earlier row.
    Enumeration occludedIntervals = getManager().generateBaseOccludedGroupings(modes);
    ModePainterProperties mProperties = new ModePainterProperties();
    // tick direction: 1 when oriented up, 0 otherwise; timeline orientation 0 is horizontal
    mProperties.setTickDirection((isOrientedUp()) ? 1 : 0);
    mProperties.setTimelineOrientation(0);
    mProperties.setPrinting(printing);
    mProperties.setTimeline(this);
    mProperties.setRange(getRange());

    while(occludedIntervals.hasMoreElements())
    {
      Interval i = (Interval) occludedIntervals.nextElement();
      // Intervals outside the horizontal clip are skipped. getModePainterOverlap widens the test
      // so painters that draw past an interval's ends are still painted.
      if ((i.getStartingPosition() - getModePainterOverlap() > (clipBounds.x + clipBounds.width)) ||
      (i.getEndingPosition() + getModePainterOverlap() < clipBounds.x))
        continue;

      int startingWidth = getTickWidths()[modeIndex];
      Painter startingPainter = getTickPainters()[modeIndex];
      int endingWidth = getTickWidths()[modeIndex];
      Painter endingPainter = getTickPainters()[modeIndex];

      // If a boundary grouping belongs to another mode, that mode's tick width and painter are
      // used, so the tick matches the row it comes from. Otherwise this row's own tick is used.
      Integer index = (Integer) modeIndices.get(i.getStartingGrouping());
      if(index != null)
      {
        startingWidth = getTickWidths()[index.intValue()];
        startingPainter = getTickPainters()[index.intValue()];
      }
      index = (Integer) modeIndices.get(i.getEndingGrouping());
      if(index != null)
      {
        endingWidth = getTickWidths()[index.intValue()];
        endingPainter = getTickPainters()[index.intValue()];
      }

      // Only row 0 can be major, and only when topRowMajor is set.
      mProperties.setMajor(isTopRowMajor() && (modeIndex == 0));
      mProperties.setMode(getModes()[modeIndex]);
      mProperties.setModeStartingTime(i.getStartingTime());
      mProperties.setModeEndingTime(i.getEndingTime());

      mProperties.setStartingTickPainter(startingPainter);
      mProperties.setStartingTickGrouping(i.getStartingGrouping());
      mProperties.setStartingTickWidth(startingWidth);
      mProperties.setEndingTickPainter(endingPainter);
      mProperties.setEndingTickGrouping(i.getEndingGrouping());
      mProperties.setEndingTickWidth(endingWidth);

      PaintContext tPC = mProperties.getConfiguredPaintContext(getPaintContext());
      // Positions are scaled by getHorizontalScale. The width is the difference of the two scaled,
      // truncated ends, so adjacent intervals meet without gaps.
      getModes()[modeIndex].getPainter().paint(tPC, g,
        (int)(i.getStartingPosition()*getHorizontalScale()), y,
        ((int)(i.getEndingPosition()*getHorizontalScale()))-(int)(i.getStartingPosition()*getHorizontalScale()), h);
    }
  }

  /**
   * @return a String representation of the collection of components
   */
  public String
  toString()
  {
    // Identifies the instance by its identity hash in hex.
    return "[Timeline @" + Integer.toHexString(super.hashCode()) + "]";
  }

  /**
   * flags the object as one able to be garbage-collected and removes all references to all participating objects
   */
  public void
  destroy()
  {
    // Clears the background and font before the superclass releases its own references.
    setBackground(null);
    setFont(null);
    super.destroy();
  }
}
