package oracle.apps.fnd.gantt.timeline;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Specialized painter for the 3D look.
 *
 * @see PaintContext
 * @see Painter
 */
public class ThreeDModePainter extends AbstractPainter
{

  public static final String RCS_ID =
    "$Header: ThreeDModePainter.java 115.6 2002/11/24 00:16:52 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

  public static final String SPANNING = "Spanning look";
  public static final String PRECISE = "Precise look";

  // Constructors
  protected ThreeDModePainter( String look )
  {
    _look = look;
  }

  /**
   * Get the (shared) instance for a 3D style mode painter.
   */
  public static ThreeDModePainter getInstance( String look )
  {
    // The look is compared by reference, so only the SPANNING constant itself selects the spanning
    // painter; any other string, including an equal copy, gets the precise one.
    if ( look == SPANNING )
    {
      if (_spanning == null )
        _spanning = new ThreeDModePainter( SPANNING );
      return(_spanning);
    }
    else
    {
      if (_precise == null )
        _precise = new ThreeDModePainter( PRECISE );

      return(_precise);
    }
  }

  /**
   * Get tick height for precise look.
   */
  protected int getPreciseTickHeight()
  {
    return(4);
  }

  /** Draws this painter using the specified context. */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    // Local vars
    Mode mode = null;
    boolean printing = false;
    // The defaults apply only when no "Painter Properties" are set; with none, endingTickPainter
    // stays null and no ending tick is drawn.
    int timelineWidth = Integer.MAX_VALUE;
    int timelineOrientation = TickPainterProperties.LEFT_TO_RIGHT;
    int tickDirection = TickPainterProperties.TICKS_DOWN;
    long startingTime = System.currentTimeMillis();
    // The default span is one day in milliseconds: 24*60*60*1000 = 86,400,000.
    long endingTime = startingTime + 24*60*60*1000;
    // 1 when the ending tick belongs to this mode, 0 otherwise
    int endingTickShown = 0;
    int endingTickWidth = 1;
    boolean major = false;
    Range range = null;
    Painter endingTickPainter = null;
    ModePainterProperties paintData = (ModePainterProperties) context.getPaintData( "Painter Properties" );

    if ( paintData != null )
    {
      mode = paintData.getMode();
      startingTime = paintData.getModeStartingTime();
      endingTime = paintData.getModeEndingTime();
      major = paintData.isMajor();
      timelineWidth = ((Component)((TickPainterProperties) paintData).getTimeline()).getSize().width;
      timelineOrientation = ((TickPainterProperties) paintData).getTimelineOrientation();
      tickDirection = ((TickPainterProperties) paintData).getTickDirection();
      printing = ((TickPainterProperties) paintData).isPrinting();
      range = ((TickPainterProperties) paintData).getRange();
      endingTickWidth = paintData.getEndingTickWidth();
      // The reference comparison of grouping and mode sets the flag to 1 only when the ending tick
      // is grouped with this very mode.
      endingTickShown = paintData.getEndingTickGrouping() !=
              mode ? 0 :
                     1;
      endingTickPainter = paintData.getEndingTickPainter();
    }

    String look = _look;

    FontMetrics fontMetrics = context.getFontMetrics(context.getPaintFont());
    int textTop = fontMetrics.getMaxAscent() + 1;

    // Draw the ending tick first. The spanning look makes room for it at
    // the right edge; the precise look draws a short tick at the bottom,
    // and only when an ending tick is shown.
    if ( look == SPANNING )
    {
      if ( endingTickPainter != null )
        endingTickPainter.paint(context, g, x+width-endingTickWidth, y,
                                endingTickWidth, height);
      // Later borders, range clipping and label fitting all use the narrowed width, so this must
      // come before they are computed.
      width -= endingTickWidth;
    }
    else
    {
      if ( endingTickShown != 0 )
        endingTickPainter.paint(context, g, x + width - endingTickWidth,
                                y + height - getPreciseTickHeight(),
                                endingTickWidth, getPreciseTickHeight() );
    }

    int r = x + width - 1;
    int b = y + height - 1;

    // Clip the visible range, if any, to this segment.
    boolean validRange = false;
    int[] rangeValues = null;
    if(range != null && range.isVisible())
    {
      rangeValues = new int[2];
      rangeValues[0] = (int)range.getManager().getPosition(range.getStartingTime());
      rangeValues[1] = (int)range.getManager().getPosition(range.getEndingTime());
      rangeValues[0] = Math.max( x, rangeValues[0] );
      // Positions are clipped to the segment; a range wholly outside it leaves end <= start and is
      // skipped.
      rangeValues[1] = Math.min( x + width, rangeValues[1] );

      if(rangeValues[1] <= rangeValues[0])
      {
        validRange = false;
      }
      else
        validRange = true;
    }


    UIDefaults uiDefault = context.getPaintUIDefaults();
    int state = context.getPaintState();
    Color shadow;
    Color hilite;
    // Bits 1 and 4 of the paint state switch to a softer 0.9 factor; e.g. a red of 200 gives a
    // highlight of 222 and a shadow of 180, with the clamps keeping values within 0..255.
    if(((state & 5) !=0))
    {
      double factor = .9;
      Color bgColor1 = context.getPaintBackground();
      hilite = new Color( Math.min( (int)(bgColor1.getRed() * (1/factor)), 255 ),
                      Math.min( (int)(bgColor1.getGreen()  * (1/factor)), 255 ),
                      Math.min( (int)(bgColor1.getBlue() * (1/factor)), 255 ) );

      Color bgColor2 = context.getPaintBackground();
      shadow = new Color( Math.max( (int)( bgColor2.getRed() * factor ), 0 ),
                        Math.max( (int)( bgColor2.getGreen() * factor ), 0 ),
                        Math.max( (int)( bgColor2.getBlue() * factor ), 0 ) );
    }
    else
    {
      shadow = context.getPaintBackground().darker();
      hilite = context.getPaintBackground().brighter();
    }

    // When printing, only the shadow lines are drawn.
    if ( !printing )
    {
      g.setColor( hilite );
      g.drawLine( x, y, r, y ); //top of the timeline
      if ( look == SPANNING )
        g.drawLine(x, y, x, b); //left border of the timeline

      g.setColor( shadow );
      g.drawLine( x, b, r, b ); //bottom of the timeline
      if ( look == SPANNING )
        g.drawLine( r, y, r, b ); //right border of the timeline

      if(validRange)
      {
        Color customHilite = range.getRangeColor(hilite);
        Color customShadow = range.getRangeColor(shadow);

        g.setColor(customHilite);
        g.drawLine( rangeValues[0], y, rangeValues[1], y ); //top of the timeline
        if ( look == SPANNING )
        {
          if ( rangeValues[0] <= x )
            g.drawLine(x, y, x, b); //left border of the timeline
        }

        g.setColor( customShadow );
        g.drawLine( rangeValues[0], b, rangeValues[1], b ); //bottom of the timeline
        if ( look == SPANNING )
        {
          if ( rangeValues[1] >= r )
            g.drawLine( r, y, r, b ); //right border of the timeline
        }
      }
    }
    else
    {
      // Printing draws only the bottom and, for spanning, right shadow lines, and no range colors.
      g.setColor( shadow );
      g.drawLine( x, b, r, b );
      if ( look == SPANNING )
        g.drawLine( r, y, r, b );
    }

    // If the precise look, and there's no ending tick, then we're done
    if ( ( endingTickShown == 0 ) &&
         ( look == PRECISE ) )
      return;

    // The time depends on the look
    long time = ( look == SPANNING ? startingTime : endingTime);

    String s = null;
    String abbrS = null;
    String tinyS = null;

    if ( mode == null )
    {
      s = "A full date goes here";
      abbrS = "Date";
      tinyS = "*";
    }
    else
    {
      s = ( major ? mode.getMajorLongString(time) : mode.getMinorLongString(time) );
      abbrS = (major ? mode.getMajorTextAbbrevString(time) : mode.getMinorTextAbbrevString(time));
      tinyS = (major ? mode.getMajorNumAbbrevString(time) : mode.getMinorNumAbbrevString(time) );
    }
    int sWidth = fontMetrics.stringWidth( s );
    int abbrSWidth = fontMetrics.stringWidth( abbrS );
    int tinySWidth = fontMetrics.stringWidth( tinyS );

    // Get the string to be drawn: the longest form that fits in the region.
    // We figure this out *before* we check to see if the text is bleeding
    // over the edges.
    if ( (sWidth + 4 < width) )
    {
      s = s;
      sWidth = sWidth;
    }
    else if ( (abbrSWidth + 4 < width) )
    {
      s = abbrS;
      sWidth = abbrSWidth;
    }
    else if ( (tinySWidth + 4 < width) )
    {
      s = tinyS;
      sWidth = tinySWidth;
    }
    else
    {
      s = ".";
      sWidth = fontMetrics.stringWidth( s );
    }

    // Reading direction decides where the label and the ellipses go.
    boolean isRTL = ( context.getReadingDirection() ==
                      1 );

    int pad = 3;
    int origin;
    // The ellipses are measured before the fitting below but are not part of that fit, so an added
    // ellipsis can overrun a narrow segment.
    int elipsesWidth = fontMetrics.stringWidth(ellipses);

    if ( major )
    {
      // Check to see if it's bleeding out to the left.
      if ( ((width > (elipsesWidth + sWidth + 10)) && x < 0) && isRTL )
      {
        origin = Math.min(pad, x+width-pad-elipsesWidth-sWidth);
        s = ellipses + s;
      }
      else if ((width > (elipsesWidth + sWidth + 10)) && x<elipsesWidth && isRTL)
      {
        origin = Math.min(elipsesWidth+pad, x+width-pad-elipsesWidth-sWidth);
      }
      // Now check for bleeding out the right side of the timeline.
      else if ( ((width > (elipsesWidth+sWidth+10)) && (x + width) > timelineWidth) && !isRTL )
      {
        origin = Math.max(timelineWidth-pad-sWidth-elipsesWidth, x+pad);
        // This branch is reached only when not RTL, so the suffix is always used.
        if ( isRTL )
          s = ellipses + s;
        else
          s = s + ellipses;
      }
      // Last check: the region ends within the ellipses width of the right edge
      else if ( ((width > (elipsesWidth+sWidth+10)) && ((x+width) > (timelineWidth-elipsesWidth))) && !isRTL )
      {
        origin = Math.min(timelineWidth-elipsesWidth-pad-sWidth, x+width-pad-sWidth);
      }
      // If not, draw it either right justified, or left justified
      // for right-to-left reading.
      else
      {
        if ( !isRTL )
           origin = x + width - pad - sWidth;
        else
           origin = x + pad;
      }
    }
    else if ( look != SPANNING )
      origin = width + x - (endingTickWidth + (sWidth/2));
   else  // Minor ticks, centered.
    {
      int middle = ((width - sWidth)/2) + x;  // x is the left.
      // Only a minor segment at least as wide as the timeline is pinned with ellipses; narrower
      // ones are simply centered.
      if( (width >= timelineWidth) && (middle < (elipsesWidth + pad)) )
      {
          origin = Math.min(pad, x+width-sWidth-elipsesWidth-pad);
          s = ellipses + s;
      }
      else if( (width >= timelineWidth) && (middle > (timelineWidth-elipsesWidth-sWidth-pad)) )
      {
          origin = Math.max(timelineWidth-elipsesWidth-sWidth-pad, x+pad);
          s = s+ellipses;
      }
      else
        origin = middle;
    }

    // Draw it.
    _drawLabel( g, context, s, origin, y+textTop );
  }

  /**
   * Draw the label here. Handle the disabled painting.
   */
  protected void _drawLabel( Graphics g, PaintContext context, String s,
                             int x, int y )
  {
    UIDefaults uiDefault = context.getPaintUIDefaults();

    g.setFont( context.getPaintFont() );

    int state = context.getPaintState();
    // Bit 1 of the paint state marks the disabled state.
    if( (state & 1) == 0 )
    {
      // Enabled text is drawn once; the disabled form draws a highlight copy offset by one pixel
      // below and right, then the inactive text on top, giving an embossed look.
      g.setColor( uiDefault.getColor( LookAndFeel.CONTROL_TEXT ) );
      g.drawString( s, x, y );
    }
    else
    {
        g.setColor( uiDefault.getColor( LookAndFeel.CONTROL_LT_HIGHLIGHT ) );
        g.drawString( s, x + 1, y + 1);
        g.setColor( uiDefault.getColor( LookAndFeel.CONTROL_INACTIVE_TEXT ) );
        g.drawString( s, x, y);
    }
  }

  /** Returns the minimum size for this component */
  public Dimension getMinimumSize(PaintContext context)
  {
    int orientation = TickPainterProperties.LEFT_TO_RIGHT;
    TickPainterProperties paintData = (ModePainterProperties) context.getPaintData( "Painter Properties" );

    if ( paintData != null )
    {
      orientation = paintData.getTimelineOrientation();
    }

    String look = _look;

    FontMetrics fontMetrics = context.getFontMetrics(context.getPaintFont());

    if ( ( orientation == TickPainterProperties.LEFT_TO_RIGHT ) ||
         ( orientation == TickPainterProperties.RIGHT_TO_LEFT ) )
    {

      // The width of a tick doesn't matter
      int ascent = fontMetrics.getMaxAscent();

      // The height is the font height plus 4 pixels, which equals the precise tick height for
      // either look; width is 0 because tick width is set by the timeline.
      return( new Dimension(0, fontMetrics.getHeight()+
                            ( ( look == PRECISE ) ?
                              getPreciseTickHeight() : 4) ) );
    }
    else
      return( new Dimension(0, 0) );

  }

  /** Returns the preferred size for this component */
  public Dimension getPreferredSize(PaintContext c)
  {
    return getMinimumSize(c);
  }

  public void setEllipses(String ellipses)
  {
      this.ellipses = ellipses;
  }

  public String getEllipses()
  {
      return ellipses;
  }

  /**
   * This string is shared by every user of the same shared instance, so setting it affects all of
   * them.
   */
  private String ellipses = "...";


  /** Returns true if this painter is transparent (the precise look). */
  public boolean isTransparent(PaintContext c)
  {
    // The precise look draws no left or right borders, so what is beneath shows through.
    if ( _look == PRECISE ) return( true );
    return false;
  }


  // Class vars
  private String _look;


  private static ThreeDModePainter _spanning;

  private static ThreeDModePainter _precise;
}
