package oracle.dss.graph.pfj;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Vector;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.SVGWriter;
import oracle.dss.util.XMLWriter;

public class GraphSVGWriter extends SVGWriter
{
  /**
   * The dash pattern used for dotted rectangle borders.
   */
  protected static final String STROKE_DASHARRAY_DOTTED = "2";
  
  /**
   * Constructs a <code>GraphSVGWriter</code>.
   *
   * @param szCharEnc
   *          The encoding of the output.
   */
  public GraphSVGWriter(Perspective p, OutputStream os, ErrorHandler eh, String szCharEnc)
  {
    super(os, eh, szCharEnc);
    init(p);
  }

  /**
   * Constructs a <code>GraphSVGWriter</code>.
   */
  public GraphSVGWriter(Perspective p, OutputStream os, ErrorHandler eh)
  {
    super(os, eh);
    init(p);
  }

  /**
   * Constructs a <code>GraphSVGWriter</code>.
   *
   * @param szCharEnc
   *          The encoding of the output.
   */
  public GraphSVGWriter(Perspective p, Writer sw, ErrorHandler eh, String szCharEnc)
  {
    super(sw, eh, szCharEnc);
    init(p);
  }

  /**
   * Constructs a <code>GraphSVGWriter</code>.
   */
  public GraphSVGWriter(Perspective p, Writer sw, ErrorHandler eh)
  {
    super(sw, eh);
    init(p);
  }

  /**
   * Sets the perspective and restarts the gradient and pattern id counters at 0.
   */
  protected void init(Perspective p)
  {
    m_pfj = p;
    m_gradientCount = 0;
    m_patternCount = 0;
  }
  
  /**
   * Writes the specified string as SVG text, with an optional drop shadow.
   * Gradient and texture chart backgrounds fall back to a solid fill color.
   *
   * @param id
   *          The data point identifier.
   * @param bb
   *          The graphics record associated with the object. Must not be null.
   * @param g
   *          The GC used for measuring the text. Must not be null.
   * @param szText
   *           The text to render.
   * @param rBounds
   *          The outer bounds of the text.
   * @param rInnerBounds
   *          The bounds in which the text is rendered.
   * @param textStyle
   *          The text style to use.
   * @param vc
   *          The coordinate converter.
   */
  public void writeElement( IdentObj id, BlackBoxIF bb, Graphics g, String szText,
                                Rectangle rBounds, Rectangle rInnerBounds,
                                TextStyleObj textStyle, VC vc )
  {
    if( !bb.getTransparentFillColor() )
    {
      // The text fill follows the chart background's fill type rather than the text's own graphics
      // record; gradient and texture backgrounds are logged and then drawn as solid, and any other
      // type writes no text.
      int nBackgroundFillType = m_pfj.getFillType(m_pfj.getChartBackground());
      Color dropShadowColor = m_pfj.getShadowColor(id);
      Dimension dropShadowOffset = null;
      // The offset stays null when shadows are off, which tells drawStyledText to skip the shadow
      // pass.
      if (m_pfj.getShadowDisplay(id) && !bb.getTransparentFillColor())
      {
        // Shadow offsets are scaled by 50 before conversion from virtual units to destination
        // pixels, so an offset of 2 becomes 100 virtual units.
        dropShadowOffset = new Dimension(m_pfj.getVC().virtToDestWidth(m_pfj.getShadowXOffset(id) * 50),
          m_pfj.getVC().virtToDestHeight(m_pfj.getShadowYOffset(id) * 50));
      }
      switch (nBackgroundFillType)
      {
      case 1: // solid color
        fillColorText(bb, g, szText, rBounds, rInnerBounds, dropShadowColor, dropShadowOffset, textStyle, vc, nBackgroundFillType);
        break;
      case 2: // gradient
        if (m_eh != null)
        {
          m_eh.log("gradient fill text not supported", getClass().getName(), "public void writeElement");
        }
        fillColorText(bb, g, szText, rBounds, rInnerBounds, dropShadowColor, dropShadowOffset, textStyle, vc, 1);
        break;
      case 3: // texture
        if (m_eh != null)
        {
          m_eh.log("texture fill text not supported", getClass().getName(), "public void writeElement");
        }
        fillColorText(bb, g, szText, rBounds, rInnerBounds, dropShadowColor, dropShadowOffset, textStyle, vc, 1);
        break;
      default:
        break;
      }
    }
  }
  
  /**
   * Text is always filled with the record's solid fill color; unrotated text goes straight to
   * drawStyledText, rotated text through fillColorTextRotated.
   */
  protected void fillColorText(BlackBoxIF bb, Graphics g, String szText, Rectangle rBounds, Rectangle rInnerBounds, 
                               Color dropShadowColor, Dimension dropShadowOffset, TextStyleObj textStyle, VC vc, int nBackgroundFillType)
  {
    // get fill color to use
    // assume ever text is drawn with solid fill color
    // since gradient,texture drawing not supported
    Color fillColor = bb.getFillColor();
    if( textStyle.getRotationAngle() == 0 )
    {
      drawStyledText(textStyle, fillColor, 
        g, szText, rInnerBounds, dropShadowColor, dropShadowOffset, vc);
    }
    else//rotated text
    {
      if (nBackgroundFillType == 2)
      {
        // TODO: implement gradient text
        if (m_eh != null)
        {
          m_eh.log("gradient fill text not supported", getClass().getName(), "protected void fillColorText");
        }
        fillColorTextRotated( fillColor, g, szText,
                              rInnerBounds, dropShadowColor, dropShadowOffset, textStyle, vc, nBackgroundFillType );
      }
      else
      {
        fillColorTextRotated( fillColor, g, szText,
                              rInnerBounds, dropShadowColor, dropShadowOffset, textStyle, vc, nBackgroundFillType );
      }
    }
  }

  /**
   * Writes the specified rotated text using a solid fill color.
   *
   */
  protected void fillColorTextRotated(
      Color textColor, Graphics g, 
      String szText, Rectangle rectBoundsDC, 
      Color dropShadowColor, Dimension dropShadowOffset, 
      TextStyleObj textStyle, VC vc, int nBackgroundFillType)
  {
    if( rectBoundsDC.width <= 0 || rectBoundsDC.height <= 0 )
    {
      // either fonts are too small or current char rect bounds is too small
      if (m_eh != null)
      {
        m_eh.log("invalid rectBoundsDC", getClass().getName(), "protected void fillColorTextRotated");
      }
      return;
    }
    
    // The text box starts with width and height swapped, since rotated text is laid out along the
    // rectangle's height: a 20x100 box gives a 100x20 text area.
    Rectangle rTextDC = new Rectangle( 0, 0,
                                       rectBoundsDC.height, rectBoundsDC.width);
    Rectangle rBoundsDC = new Rectangle(rectBoundsDC.x, rectBoundsDC.y,
                                        rectBoundsDC.width, rectBoundsDC.height);

    // find out how big the text will be
    if( textStyle != null && textStyle.getWordWrap() )
    {
      // don't do preDraw if no word wrap
      Dimension dimTextDC = textStyle.preDraw(g, szText, rTextDC, vc, dropShadowOffset);
      // Word wrap may only grow the text area, never shrink it below the swapped bounds.
      rTextDC.width = Math.max(rTextDC.width, dimTextDC.width);
      rTextDC.height = Math.max(rTextDC.height, dimTextDC.height);
    }

    // Widths or heights of 0 or 1 pixel are treated as too small to draw.
    if( rTextDC.width <= 1 || rTextDC.height <= 1 )
    {
      // either fonts are too small or current char rect bounds is too small
      if (m_eh != null)
      {
        m_eh.log("text bounds too small to draw", getClass().getName(), "protected void fillColorTextRotated");
      }
      return;
    }

    // swap height and widths because we are rotating the bounding rectangle
    rBoundsDC.height = rTextDC.width;
    rBoundsDC.width = rTextDC.height;

    int oldTextHeight = rBoundsDC.width;
    int oldTextWidth = rBoundsDC.height;

    int prevWidth = rBoundsDC.width;
    rBoundsDC.width = rBoundsDC.height;
    rBoundsDC.height = prevWidth;

    // Shifting by half the difference of the two sides keeps the centre of the box fixed, so
    // rotating about that centre lands the text back on the original rectangle: with width 100 and
    // height 20 the box moves down 40 and left 40.
    rBoundsDC.y += oldTextWidth/2 - oldTextHeight/2;
    rBoundsDC.x -= oldTextWidth/2 - oldTextHeight/2;

    int angle = 0;
    int cx = 0;
    int cy = 0;
    // Rotation code 2 turns the text 90 degrees and code 1 turns it 270 degrees, both about the
    // box centre; any other code writes no transform.
    if( textStyle.getRotationAngle() == 2 )
    {
      angle = 90;
      cx = rBoundsDC.x + rBoundsDC.width / 2;
      cy = rBoundsDC.y + rBoundsDC.height / 2;
    }
    else if( textStyle.getRotationAngle() == 1 )
    {
      angle = 270;
      cx = rBoundsDC.x + rBoundsDC.width / 2;
      cy = rBoundsDC.y + rBoundsDC.height / 2;
    }
    
    // determine if we need to calculate transform
    String transform = null;
    if( angle != 0 )
    {
      StringBuffer sb = new StringBuffer();
      sb.append("rotate(");
      sb.append(angle);
      sb.append(',');
      sb.append(cx);
      sb.append(',');
      sb.append(cy);
      sb.append(')');
      transform = sb.toString();
    }
    
    // draw text
    drawStyledText( textStyle, textColor, transform, 
      g, szText, rBoundsDC, dropShadowColor, dropShadowOffset, vc);
  }

  /**
   * Writes the specified string without a transform.
   *
   * @param textStyleObj
   *          The text style to use.
   * @param textColor
   *          The fill color of the text.
   * @param gx
   *          The GC used for measuring the text. Must not be null.
   * @param strText
   *          The text to render.
   * @param rBoundsDC
   *          The rectangular area in DC coordinates in which the text
   *          should be rendered.
   * @param dropShadowColor
   *          The color of the drop shadow.
   * @param dropShadowOffset
   *          The offset of the drop shadow, or <code>null</code> for none.
   * @param vc
   *          The coordinate converter.
   */
  protected void drawStyledText(TextStyleObj textStyleObj, Color textColor,
                                  Graphics gx, String strText, 
                                  Rectangle rBoundsDC,
                                  Color dropShadowColor, Dimension dropShadowOffset, VC vc)
  {
    drawStyledText( textStyleObj, textColor, null,
      gx, strText, rBoundsDC, dropShadowColor, dropShadowOffset, vc);
  }

  /**
   * Writes the specified string, one text element per line, with an
   * optional drop shadow and drill icon.
   *
   * @param textStyleObj
   *          The text style to use.
   * @param textColor
   *          The fill color of the text.
   * @param transform
   *          SVG transform string, or <code>null</code> for none.
   * @param gx
   *          The GC used for measuring the text. Must not be null.
   * @param strText
   *          The text to render.
   * @param rBoundsDC
   *          The rectangular area in DC coordinates in which the text
   *          should be rendered.
   * @param dropShadowColor
   *          The color of the drop shadow.
   * @param dropShadowOffset
   *          The offset of the drop shadow, or <code>null</code> for none.
   * @param vc
   *          The coordinate converter.
   */
  protected void drawStyledText(TextStyleObj textStyleObj, 
                                  Color textColor, String transform,
                                  Graphics gx, String strText, 
                                  Rectangle rBoundsDC,
                                  Color dropShadowColor, Dimension dropShadowOffset, VC vc)
  {
    // calculate font
    int nFontSizeDC = textStyleObj.getFontSizeDC(vc);
    int nStyle = TextStyleObj.getStyleBI(textStyleObj.getFontStyle());
    Font font = textStyleObj.getFont(textStyleObj.getFontName(),nStyle,nFontSizeDC);
    FontMetrics fm = gx.getFontMetrics(font);

    // extract lines
    Vector strLines = new Vector();
    int nNumLines = 1;
    if( textStyleObj.getWordWrap() )
    {
      // With word wrap the line count comes from the wrap step; otherwise the whole string is a
      // single line.
      nNumLines = textStyleObj.extractLinesWordWrap(strText, strLines, rBoundsDC.width, fm);
    }
    else
    {
      strLines.addElement(strText);
    }

    SmartText smartText = m_pfj.getSmartText();

    Dimension dimThisLineDC = new Dimension(0, 0);

    // copy rectangle to queue
    Rectangle rTextBoundsDC = new Rectangle( rBoundsDC.x, rBoundsDC.y,
                                             rBoundsDC.width, rBoundsDC.height );
    Dimension dimMaxDC = new Dimension( rTextBoundsDC.width,
                                        rTextBoundsDC.height );
    
    // draw lines
    for( int nLine = 0; nLine < nNumLines; nLine++ )
    {
      // assume that original string has already been truncated so if
      // it is truncated again it will result in an ellipsis
      String strThisLine = smartText.getDisplayString( m_pfj, (String) strLines.elementAt(nLine) );

      // get distance from top
      dimThisLineDC = textStyleObj.getTextSizeDC(gx, strThisLine, nFontSizeDC, vc, dimMaxDC, dropShadowOffset, false);
      
      Point ptTextDC = textStyleObj.alignTextInBox(nLine, nNumLines, fm,
                                                   rTextBoundsDC, dimThisLineDC,
                                                   m_pfj);

      // The shadow copy is written first so the main text, written after it, paints on top.
      if( dropShadowOffset != null )// need to draw dropshadow
      {
        // render dropshadowed string
        Point ptDropShadow = new Point(ptTextDC.x + dropShadowOffset.width,
                                        ptTextDC.y + dropShadowOffset.height);

        gx.getColor();
        
        // draw text
        if( startTextElement( ptDropShadow.x, ptDropShadow.y ) )
        {
          writeFontAttributes(font);
          
          writeAttribute("fill", dropShadowColor);
          
          if( transform != null )
          {
            writeAttribute("transform", transform); 
          }
          
          // style bit 4 marks underlined text
          if( (textStyleObj.getFontStyle() & 4) != 0 )
          {
            writeAttribute("text-decoration", "underline");
          }
          
          writeText(strThisLine);
          
          endElement();
        }
        else
        {
          if (m_eh != null)
          {
            m_eh.log("could not start text element dropshadow", getClass().getName(), "protected void drawStyledText");
          }
        }
      }

      if( textStyleObj.isDisplayDrillIcon() )
      {
        Image image = null;
        // Font sizes under 18 device pixels get the small drill icon, larger sizes the large one;
        // the same threshold picks the matching SVG arrow.
        if( nFontSizeDC < 18 )
        {
          image = TextStyleObj.SMALL_DRILL_IMAGE;
        }
        else
        {
          image = TextStyleObj.LARGE_DRILL_IMAGE;
        }
        int imageSize = image.getWidth(null);

        // write 'drill up' arrow 
        if( nFontSizeDC < 18 )
        {
          writeSmallDrillUpArrow(rTextBoundsDC.x, rTextBoundsDC.y + (rTextBoundsDC.height-imageSize)/2);
        }
        else
        {
          writeLargeDrillUpArrow(rTextBoundsDC.x, rTextBoundsDC.y + (rTextBoundsDC.height-imageSize)/2);
        }
        
        // The text start moves right by the icon width plus 2 pixels of padding so it does not
        // overlap the arrow; the arrow is centred vertically in the text bounds.
        ptTextDC.x += imageSize + 2;// add 2 for padding
        dimThisLineDC.width -= imageSize + 2;// add 2 for padding
      }

      // draw text
      if( startTextElement( ptTextDC.x, ptTextDC.y ) )
      {
        writeFontAttributes(font);
        
        writeAttribute("fill", textColor);
        
        if( transform != null )
        {
          writeAttribute("transform", transform); 
        }
        
        // style bit 4 marks underlined text
        if( (textStyleObj.getFontStyle() & 4) != 0 )
        {
          writeAttribute("text-decoration", "underline");
        }
        
        writeText(strThisLine);
        
        endElement();
      }
      else
      {
        if (m_eh != null)
        {
          m_eh.log("could not start text element", getClass().getName(), "protected void drawStyledText");
        }
      }
    }
  }
  
  /**
   * Starts a line element stroked with the border color; a transparent border writes nothing and
   * returns false.
   */
  public boolean startElement(BlackBoxIF bb, Point ptStart, Point ptEnd)
  {
    boolean ret = false;
    
    if( !bb.getTransparentBorderColor() )
    {
      ret = startLineElement( ptStart.x, ptStart.y, ptEnd.x, ptEnd.y );
      if( ret )
      {
        writeAttribute("stroke", bb.getBorderColor());
      }
    } // endif

    return( ret );
  }

  /**
   * Starts a line element with the given thickness and line style.
   */
  public boolean startElement( BlackBoxIF bb,
      Point ptStart, Point ptEnd, int nThick,
      int style, boolean isMarker )
  {
    boolean ret = false;
    
    double dashLen = 10;
    double dashOffset = 0;
    double miterLimit = 1;
    double[] dashArray = null;
    
    // Markers use short fixed dash patterns and a width of 2 so the pattern stays visible in a
    // small legend sample.
    if (style != Perspective.SOLID)
    {
      if( style == Perspective.DASH )
      {
        if( isMarker )
        {
          dashArray = new double[] {4,2,4};
          dashLen = 2;
          nThick = 2;
        }
        else
        {
          dashArray = new double[] {dashLen, dashLen / 2};
        }
        miterLimit = dashLen;
      }
      else if( style == Perspective.DOTTED )
      {
        if( isMarker )
          nThick = 2;
        // Dotted lines use a dash equal to the stroke width, with at least 2 so the dots do not
        // vanish.
        if( nThick <= 1 )
          nThick = 2;
        dashArray = new double[] {nThick};
      }
      else if( style == Perspective.DASH_DOT )
      {
        if( isMarker )
        {
          dashArray = new double[] {3,1,2,1,3};
          nThick = 2;
        }
        else
        {
          // The dash-dot pattern is dash, gap, dot, gap: with the default length 10 and width 1 it
          // becomes 10 5 1 5.
          dashArray = new double[] {dashLen, dashLen / 2, nThick, dashLen / 2};
        }
      }
    }

    if( !bb.getTransparentBorderColor() )
    {        
      ret = startLineElement( ptStart.x, ptStart.y, ptEnd.x, ptEnd.y );
      if( ret )
      {
        writeAttribute("stroke", bb.getBorderColor());  
      }
    }
    else if( !bb.getTransparentFillColor() )
    {
      // stroke with the fill color when the border is transparent
      ret = startLineElement( ptStart.x, ptStart.y, ptEnd.x, ptEnd.y );
      if( ret )
      {
        writeAttribute("stroke", bb.getFillColor());
      }
    }
    
    if( ret )
    {
      // Width 1, dash offset 0 and miter limit 4 are the SVG defaults, so those attributes are
      // written only when they differ.
      if( nThick != 1 )
      {
        writeAttribute("stroke-width", nThick);  
      }
      
      if( dashArray != null )
      {
        writeAttribute("fill", "none");  

        StringBuffer sbDashArray = new StringBuffer();
        for( int i = 0; i < dashArray.length; i++ )
        {
          if( i > 0 )
          {
            sbDashArray.append(' ');
          }
          sbDashArray.append(dashArray[i]);
        }
        
        writeAttribute("stroke-dasharray", sbDashArray.toString());  
      }
      
      if( dashOffset != 0 )
      {
        writeAttribute("stroke-dashoffset", dashOffset);
      }
      
      if( miterLimit != 4 )
      {
        writeAttribute("stroke-miterlimit", miterLimit);
      }
    }

    return(ret);
  }

  /**
   * Line Segments - Vector or single axis.
   */
  public boolean startElement( BlackBoxIF bb,
                               Rectangle rect, int type )
  {
    boolean ret = false;
    
    int x1 = 0, x2 = 0, y1 = 0, y2 = 0;
    
    // Type 1 is the top edge, 2 the bottom, 3 the left and 4 the right; any other type gives a
    // zero-length line at the origin.
    if( type == 2 )
    {
      // bottom edge
      x1 = rect.x;
      y1 = rect.y + rect.height;
      x2 = rect.x + rect.width;
      y2 = y1;
    }
    else if( type == 1 )
    {
      // top edge
      x1 = rect.x;
      y1 = rect.y;
      x2 = x1 + rect.width;
      y2 = y1;
    }
    else if( type == 3 )
    {
      // left edge
      x1 = rect.x;
      y1 = rect.y;
      x2 = rect.x;
      y2 = rect.y + rect.height;
    }
    else if( type == 4 )
    {
      // right edge
      x1 = rect.x + rect.width;
      y1 = rect.y;
      x2 = x1;
      y2 = rect.y + rect.height;
    }
    
    if( !bb.getTransparentBorderColor() )
    {
      ret = startLineElement( x1, y1, x2, y2 );
      
      if( ret )
      {
        writeAttribute( "stroke", bb.getBorderColor() );
      }
    }
    else if( !bb.getTransparentFillColor() )
    {
      ret = startLineElement( x1, y1, x2, y2 );
      
      if( ret )
      {
        writeAttribute( "stroke", bb.getFillColor() );
      }
    }
    
    return( ret );
  }

  public boolean startElement( IdentObj id, BlackBoxIF bb, Rectangle r)
  {
    return startElement(id, bb, r, false, false);
  }

  public boolean startElement( IdentObj id, BlackBoxIF bb, Rectangle r,
                          boolean bOval, boolean bNoFill )
  {
    return startElement(id, bb, r, bOval, bNoFill, false);
  }

  /**
   * Starts a rectangle or ellipse element, preceded by its drop shadow
   * if the graphics record has one.
   *
   * @param id
   *          The data point identifier.
   * @param bb
   *          The graphics record associated with the object.
   * @param r
   *          The bounds of the shape.
   * @param bOval
   *          If true, an ellipse is written instead of a rectangle.
   * @param bNoFill
   *           Set to <code>true</code> to indicate that no fill should be
   *           done independent of the bTransparent value.
   * @param bDotted
   *          If true, the rectangle border is dotted.
   */
  public boolean startElement( IdentObj id, BlackBoxIF bb,
                               Rectangle r, boolean bOval, boolean bNoFill,
                               boolean bDotted )
  {
    boolean ret = false;
    
    // The drop shadow is a separate filled copy of the shape written before it, so the shape
    // paints over it.
    if( bb.getDropShadowOffset() != null )
    {
      Rectangle rDropShadow = new Rectangle( r.x + bb.getDropShadowOffset().width,
                                              r.y + bb.getDropShadowOffset().height,
                                              r.width, r.height );
      if( bOval )
      {
        if( startCircleOrEllipseElement(rDropShadow) )
        {
          writeAttribute("fill", bb.getDropShadowColor());
          endElement();
        }
      }
      else
      {
        if( startRectElement(rDropShadow) )
        {
          writeAttribute("fill", bb.getDropShadowColor());
          endElement();
        }
      }
    }

    if( bOval )
    {
      boolean bTransparentBorder = bb.getTransparentBorderColor();
      // bNoFill forces a fill of none even when the record has an opaque fill color.
      boolean bTransparentFill = bb.getTransparentFillColor() || bNoFill;
      
      if( ! bTransparentBorder || ! bTransparentFill )
      {
        String fillAttr = null;
        if( ! bTransparentFill )
        {
          // The fill is worked out before the element starts, because a gradient or pattern writes
          // its own defs element, which must not land inside the open shape.
          fillAttr = calcFillAttribute(id, bb, r);
        }
        ret = startCircleOrEllipseElement(r);
        if( ret )
        {
          // set stroke now if not transparent
          if( bTransparentBorder == false )
          {
            writeAttribute("stroke", bb.getBorderColor());
          }
          if( bTransparentFill == false )
          {
            writeAttribute("fill", fillAttr);
          }
          else
          {
            writeAttribute("fill", "none");
          }
        }
      } // endif

    } // endif drawing ellipse
    else
    {
      boolean bTransparentBorder = bb.getTransparentBorderColor();
      boolean bTransparentFill = bb.getTransparentFillColor() || bNoFill;
      
      if( ! bTransparentBorder || ! bTransparentFill )
      {
        String fillAttr = null;
        if( ! bTransparentFill )
        {
          fillAttr = calcFillAttribute(id, bb, r);
        }
        ret = startRectElement(r);
        if( ret )
        {
          // set fill now if not transparent
          if( bTransparentFill == false )
          {
            writeAttribute("fill", fillAttr);
          }
          else
          {
            writeAttribute("fill", "none");
          }
          
          // set stroke now if not transparent
          if( bTransparentBorder == false )
          {
            writeAttribute("stroke", bb.getBorderColor());
            if( bDotted )
            { 
              writeAttribute("stroke-dasharray", STROKE_DASHARRAY_DOTTED);
            }
          }
        }
      }
    }

    return( ret );
  }

  public boolean startElement( IdentObj id, BlackBoxIF bb, Rectangle r, 
                               boolean bOval, boolean bNoFill, int nWidth )
  {
    boolean ret = false;
    
    // Only ellipses are written here; for a rectangle this returns false and writes nothing.
    if( bOval )
    {
      // draw ellipse based on the height and width of the rectangle(g-ob)
      boolean bTransparentFill = bb.getTransparentFillColor() || bNoFill;
      boolean bTransparentBorder = bb.getTransparentBorderColor();

      if( ! bTransparentBorder || ! bTransparentFill )
      {
        String fillAttr = null;
        if( ! bTransparentFill )
        {
          fillAttr = calcFillAttribute(id, bb, r);
        }
        ret = startCircleOrEllipseElement(r);
        if( ret )
        {
          if( bTransparentFill == false)
          {
            writeAttribute("fill", fillAttr);
          }
          else
          {
            writeAttribute("fill", "none");
          }
          
          if( bTransparentBorder == false )
          {
            writeAttribute("stroke", bb.getBorderColor());
            // Stroke widths of 1 or less keep the SVG default width of 1.
            if( nWidth > 1 )
            {
              writeAttribute("stroke-width", nWidth);
            }
          }
        }
      } // endif

    } // endif drawing ellipse

    return(ret);
    
  }

  public boolean startElement( IdentObj id, BlackBoxIF bb, Polygon p )
  {
    boolean ret = false;
    
    if( bb.getDropShadowOffset() != null )
    {
      Polygon pDropShadow = new Polygon();
      for (int i=0; i<p.npoints; i++)
      {
        pDropShadow.addPoint(p.xpoints[i] + bb.getDropShadowOffset().width,
                             p.ypoints[i] + bb.getDropShadowOffset().height);
      }
      if( startPolygonElement(pDropShadow) )
      {
        writeAttribute("fill", bb.getDropShadowColor());
        endElement();
      }
    }

    boolean bTransparentFill = bb.getTransparentFillColor();
    boolean bTransparentBorder = bb.getTransparentBorderColor();
    
    if( ! bTransparentFill || ! bTransparentBorder )
    {
      String fillAttr = null;
      if( ! bTransparentFill )
      {
        // Gradients and textures are placed over the polygon's bounding rectangle.
        fillAttr = calcFillAttribute(id, bb, p.getBounds());
      }
      ret = startPolygonElement(p);
      if( ret )
      {
        if( bTransparentFill == false )
        {
          writeAttribute("fill", fillAttr);
        }
        else
        {
          writeAttribute("fill", "none");
        }
        
        if( bTransparentBorder == false )
        {
          writeAttribute("stroke", bb.getBorderColor());
        }
      }
    } // endif

    return( ret );
  }

  public boolean startElement( IdentObj id, BlackBoxIF bb, GeneralPath path )
  {
    boolean ret = false;
    
    boolean bTransparentFill = bb.getTransparentFillColor();
    boolean bTransparentBorder = bb.getTransparentBorderColor();
    
    if( !bTransparentFill || !bTransparentBorder )
    {
      String fillAttr = null;
      if( !bTransparentFill )
      {
        fillAttr = calcFillAttribute(id, bb, path.getBounds());
      }
      ret = startPathElement(path);
      if( ret )
      {
        if( bTransparentFill == false )
        {
          writeAttribute("fill", fillAttr);
        }
        else
        {
          writeAttribute("fill", "none");
        }
        
        if( bTransparentBorder == false )
        {
          writeAttribute("stroke", bb.getBorderColor());
        }
      }
    } // endif

    return( ret );
  }

  public boolean startElement( IdentObj id, BlackBoxIF bb, Area area )
  {
    boolean ret = false;
    
    boolean bTransparentFill = bb.getTransparentFillColor();
    boolean bTransparentBorder = bb.getTransparentBorderColor();
    
    if( !bTransparentFill || !bTransparentBorder )
    {
      String fillAttr = null;
      if( !bTransparentFill )
      {
        fillAttr = calcFillAttribute(id, bb, area.getBounds());
      }
      ret = startPathElement(area);
      if( ret )
      {
        if( bTransparentFill == false )
        {
          writeAttribute("fill", fillAttr);
        }
        else
        {
          writeAttribute("fill", "none");
        }
        
        if( bTransparentBorder == false )
        {
          writeAttribute("stroke", bb.getBorderColor());
        }
      }
    } // endif

    return( ret );
  }

  public boolean startElement( IdentObj id, BlackBoxIF bb, Arc2D arc )
  {
    boolean ret = false;
    
    boolean bTransparentFill = bb.getTransparentFillColor();
    boolean bTransparentBorder = bb.getTransparentBorderColor();
    
    if( !bTransparentFill || !bTransparentBorder )
    {
      String fillAttr = null;
      if( !bTransparentFill )
      {
        fillAttr = calcFillAttribute(id, bb, arc.getBounds2D().getBounds());
      }
      ret = startPathElement(arc);
      if( ret )
      {
        if( bTransparentFill == false )
        {
          writeAttribute("fill", fillAttr);
        }
        else
        {
          writeAttribute("fill", "none");
        }
        
        if( bTransparentBorder == false )
        {
          writeAttribute("stroke", bb.getBorderColor());
        }
      }
    } // endif

    return( ret );
  }
  
  /** 
   * Writes a simple drill up icon
   */
  public void writeSmallDrillUpArrow(int x, int y)
  {
    startElement("g");
    // The translate is skipped only when both coordinates are 0.
    if( x != 0 || y != 0 )
    {
      StringBuffer sb = new StringBuffer();
      sb.append("translate(");
      sb.append(x);
      sb.append(',');
      sb.append(y);
      sb.append(')');
      
      writeAttribute("transform", sb.toString());
    }
    
    // arrow head
    startElement("polygon");
    writeAttribute("points", "0,3 3,0 6,3");
    writeAttribute("fill", "#0000ce");
    endElement();
    
    // arrow body and tail
    startElement("polyline");
    writeAttribute("points", "3,3 3,7 6,7");
    writeAttribute("stroke", "#0000ce");
    writeAttribute("fill", "none");
    endElement();
    
    endElement();
  }
  
  /**
   * Draws the larger drill up arrow as one filled polygon 9 by 12 units in size, moved to x and y.
   */
  public void writeLargeDrillUpArrow(int x, int y)
  {
    // path looks like: M 3,5 L 7,1 L 11,5 L 8,5 L 8,11 L 12,11 L 12,13 L 6,13 L 6,5 Z
    startElement("polygon");
    writeAttribute("points", "3,5 7,1 11,5 8,5 8,11 12,11 12,13 6,13 6,5");
    writeAttribute("fill", "#0000ce");

    // As with the small arrow, a translate is written unless both coordinates are 0.
    if( x != 0 || y != 0 )
    {
      StringBuffer sb = new StringBuffer();
      sb.append("translate(");
      sb.append(x);
      sb.append(',');
      sb.append(y);
      sb.append(')');
      
      writeAttribute("transform", sb.toString());
    }
    endElement();
  }  
  
  /**
   * Returns the SVG fill value for the record's fill type: a hex color, a url reference to a
   * written gradient or pattern, none, or null for unknown types.
   */
  protected String calcFillAttribute(IdentObj id, BlackBoxIF bb, Rectangle bounds)
  {
    String fillAttr = null;
    
    switch (bb.getFillType())
    {
    case 1: // solid color
      fillAttr = XMLWriter.colorToHex(bb.getFillColor());
      break;
    case 2: // gradient
      // A gradient definition is written into the output before the shape element itself, so the
      // url reference that follows always names an id that already appears earlier in the
      // document.
      String gradientName = writeGradientElement(bb, bounds);
      if (gradientName != null)
      {
        StringBuffer sb = new StringBuffer();
        sb.append("url(#");
        sb.append(gradientName);
        sb.append(')');
        fillAttr = sb.toString();
      }
      else
      {
        if (m_eh != null)
        {
          m_eh.log("gradient name null", getClass().getName(), "protected String calcFillAttribute");
        }
        fillAttr = XMLWriter.colorToHex(bb.getFillColor());// default to color if nothing else
      }
      break;
    case 3: // texture image
      String szURL = m_pfj.getTexture(bb.getIdentObj());
      Image img = m_pfj.getTexture(szURL);
      if( img != null )
      {
        int imgHeight = img.getHeight(null);
        int imgWidth = img.getWidth(null);
        int nDisplayMode = m_pfj.getTextureDisplayMode(bb.getIdentObj());
        int nFlipMode = m_pfj.getTextureFlipMode(bb.getIdentObj());
        // Display mode 0 tiles the image as a pattern, 1 draws the image once over the bounds and
        // leaves the shape unfilled, and any other mode falls back to the solid fill color.
        if (nDisplayMode == 0)
        {
          // tiled texture
          String patternName = writePatternElement(bounds, szURL, imgWidth, imgHeight, nFlipMode);
          if (patternName != null)
          {
            StringBuffer sb = new StringBuffer();
            sb.append("url(#");
            sb.append(patternName);
            sb.append(')');
            fillAttr = sb.toString();
          }
          else
          {
            if (m_eh != null)
            {
              m_eh.log("pattern name null", getClass().getName(), "protected String calcFillAttribute");
            }
            fillAttr = XMLWriter.colorToHex(bb.getFillColor());// default to color if nothing else
          }
        }
        else if ( nDisplayMode == 1 )
        {
          // no fill, image with background color behind it
          writeImageElement(bounds.x, bounds.y, bounds.width, bounds.height, szURL);
          fillAttr = "none";
        }
        else
        {
          if( m_eh != null )
          {
            m_eh.log("unknown display mode", getClass().getName(), "protected String calcFillAttribute");
          }
          fillAttr = XMLWriter.colorToHex(bb.getFillColor());// default to color if nothing else
        }
      }
      else
      {
        if (m_eh != null)
        {
          m_eh.log("texture image null", getClass().getName(), "protected String calcFillAttribute");
        }
        fillAttr = XMLWriter.colorToHex(bb.getFillColor());// default to color if nothing else
      }
      break;
    // Any fill type other than 1, 2 or 3 leaves the result null; callers only use it when the fill
    // is not transparent.
    default:
      // don't do anything
      break;
    }

    return fillAttr;
  }
  
  /**
   * Called to tile the background area of the given bounding rectangle with 
   * the current texture.
   */
  protected String writePatternElement(Rectangle bounds, String szURL, 
    int imgWidth, int imgHeight, int nFlipMode)
  {
    String elemID = getNextPatternID();
    
    // nFlipMode is not applied to the pattern
    startElement("defs");
      startElement("pattern");
        writeAttribute("id", elemID);
        writeAttribute("width", imgWidth);
        writeAttribute("height", imgHeight);
        writeAttribute("patternUnits", "userSpaceOnUse");
        // The image element is sized to exactly one tile, matching the pattern's width and height,
        // so tiles meet edge to edge in user space.
        if( startImageElement(imgWidth, imgHeight, szURL) )
        {
          endElement();
        }
        else
        {
          if (m_eh != null)
          {
            m_eh.log("could not start image element", getClass().getName(), "protected String writePatternElement");
          }
        }
        
      endElement();
    endElement();
    
    return elemID;
  }
  
  /**
   * Writes the gradient definition for the given bounds.
   * Returns the id of the written gradient.
   */
  protected String writeGradientElement(BlackBoxIF bb, Rectangle bounds)
  {
    String elemID = getNextGradientID();

    startElement("defs");

    int direction = m_pfj.getGradientDirection(bb.getIdentObj());
    
    // Directions 1-8 are linear, 9-13 radial and 14 is only logged; for 14 or any other value an
    // empty defs block is still written and null is returned, so the caller falls back to the
    // solid fill color.
    switch( direction )
    {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      // Linear directions 1-8 map to a start and end point; the gradient vector runs from (x1,y1)
      // to (x2,y2) in user space, so for bounds (10,20,100,50) direction 7 runs from (10,20) to
      // (110,70).
      case 8:
        writeLinearGradientElement(bb, bounds, elemID, direction);
        break;
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
        writeRadialGradientElement(bb, bounds, elemID, direction);
        break;
      case 14:// rectangular, unimplemented
        if (m_eh != null)
        {
          m_eh.log("rectangular gradient not supported", getClass().getName(), "protected String writeGradientElement");
        }
        elemID = null;
        break; 
      default:
        elemID = null;
        break;
    }
  
    endElement();
    
    return elemID;
  }
  
  protected void writeLinearGradientElement(BlackBoxIF bb, Rectangle bounds, String elemID, int direction)
  {
    startElement("linearGradient");
    writeAttribute("id", elemID);
    writeAttribute("gradientUnits", "userSpaceOnUse");

    switch( direction )
    {
    case 1:// horizontal
      writeAttribute("x1", bounds.x);
      writeAttribute("y1", bounds.y);
      writeAttribute("x2", bounds.x + bounds.width);
      writeAttribute("y2", bounds.y);
      break;
    case 2:// horizontal, end color ... start color
      writeAttribute("x1", bounds.x + bounds.width);
      writeAttribute("y1", bounds.y);
      writeAttribute("x2", bounds.x);
      writeAttribute("y2", bounds.y);
      break;
    case 3:// vertical
      writeAttribute("x1", bounds.x);
      writeAttribute("y1", bounds.y);
      writeAttribute("x2", bounds.x);
      writeAttribute("y2", bounds.y + bounds.height);
      break;
    case 4:// vertical, end color ... start color
      writeAttribute("x1", bounds.x);
      writeAttribute("y1", bounds.y + bounds.height);
      writeAttribute("x2", bounds.x);
      writeAttribute("y2", bounds.y);
      break;
    case 5:
      writeAttribute("x1", bounds.x + bounds.width);
      writeAttribute("y1", bounds.y);
      writeAttribute("x2", bounds.x);
      writeAttribute("y2", bounds.y + bounds.height);
      break;
    case 6:
      writeAttribute("x1", bounds.x + bounds.width);
      writeAttribute("y1", bounds.y + bounds.height);
      writeAttribute("x2", bounds.x);
      writeAttribute("y2", bounds.y);
      break;
    case 7:
      writeAttribute("x1", bounds.x);
      writeAttribute("y1", bounds.y);
      writeAttribute("x2", bounds.x + bounds.width);
      writeAttribute("y2", bounds.y + bounds.height);
      break;
    case 8:
      writeAttribute("x1", bounds.x);
      writeAttribute("y1", bounds.y + bounds.height);
      writeAttribute("x2", bounds.x + bounds.width);
      writeAttribute("y2", bounds.y);
      break;
    default:
      break;
    }
    
    writeGradientStopElements(bb.getIdentObj());    
    
    endElement();
  }
  
  protected void writeRadialGradientElement(BlackBoxIF bb, Rectangle bounds, String elemID, int direction)
  {
    startElement("radialGradient");
    writeAttribute("id", elemID);

    switch( direction )
    {
    case 9:// centered
      // Without cx or cy the center defaults to the middle of the bounding box, and a 75% radius
      // reaches past the corners of a square box.
      writeAttribute("r", "75%");  
      break;
    case 10:
      // 1.5x diagonal from center
      writeAttribute("r", "150%");
      writeAttribute("cx", "0%");
      writeAttribute("cy", "0%");
      break;
    case 11:
      // 1.5x diagonal from center
      writeAttribute("r", "150%");
      writeAttribute("cx", "100%");
      writeAttribute("cy", "0%");
      break;
    case 12:
      // 1.5x diagonal from center
      writeAttribute("r", "150%");
      writeAttribute("cx", "0%");
      writeAttribute("cy", "100%");
      break;
    case 13:
      // 1.5x diagonal from center
      writeAttribute("r", "150%");
      writeAttribute("cx", "100%");
      writeAttribute("cy", "100%");
      break;
    default:
      break;
    }

    writeGradientStopElements(bb.getIdentObj());    
    
    endElement();
  }
  
  /**
   * Writes one stop element per gradient pin of the given object.
   */
  protected void writeGradientStopElements(IdentObj id)
  {
    int pinCount = m_pfj.getGradientNumPins(id);
    
    for( int pin = 0; pin < pinCount; pin++ )
    {
      startElement("stop");
      double offset = m_pfj.getGradientPinPosition(id, pin);
      // Each pin becomes one stop in pin order; the stop color uses the pin's right-hand color
      // only.
      writeAttribute("offset", offset);
      Color color = m_pfj.getGradientPinRightColor(id, pin);
      writeAttribute("stop-color", color);
      endElement();
    }

  }
  
  protected String getNextGradientID()
  {
    // Ids come from a per-writer counter starting at 0, so each gradient written by this instance
    // gets a distinct id such as grad0, grad1; two writers into one document could produce the
    // same id.
    return GRADIENT_ID_BASE + (m_gradientCount++);
  }
  
  protected String getNextPatternID()
  {
    // Ids come from a per-writer counter starting at 0, giving pat0, pat1 and so on, distinct only
    // within this writer.
    return PATTERN_ID_BASE + (m_patternCount++);
  }
  
  /**
   * The perspective whose graph is written.
   */
  protected Perspective m_pfj = null;

  private static final String GRADIENT_ID_BASE = "grad";
  private int m_gradientCount = 0;
  private static final String PATTERN_ID_BASE = "pat";
  private int m_patternCount = 0;
}
