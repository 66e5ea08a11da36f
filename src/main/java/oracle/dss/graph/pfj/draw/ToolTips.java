/*
 * Builds and paints the floating tip box for the chart object under the mouse. paint measures with
 * the tip font, calls prepareToolTip to fill the shared m_TipStrings line buffer and size
 * m_RectTipShape, then draws an offscreen image (background, border, then text through
 * drawToolTip) and copies it to the position stored by setToolTip. prepareToolTip takes text from
 * one of three sources: a custom string (callback, user string or developer string) whose [..]
 * macros are replaced with labels and formatted data values; a developer layout of object name,
 * description, raw series and group indices and values; or a user layout of series label, group
 * label and formatted values. The choice depends on the perspective's tooltip mode and the chart's
 * data format. The buffer, rectangle and flags are instance state rewritten on every preparation,
 * so setToolTip or setDetObject must come before paint. A TDGTimer, when enabled, asks the
 * perspective to repaint after five seconds.
 */
package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.ResourceBundle;

import oracle.dss.graph.pfj.AssertionException;
import oracle.dss.graph.pfj.DataFormat;
import oracle.dss.graph.pfj.JChart_2D_BLA;
import oracle.dss.graph.pfj.JChart_2D_Circular;
import oracle.dss.graph.pfj.JChart_2D_Hilo;
import oracle.dss.graph.pfj.JChart_2D_Hist;
import oracle.dss.graph.pfj.JChart_2D_Pareto;
import oracle.dss.graph.pfj.JChart_2D_Pie;
import oracle.dss.graph.pfj.JChart_2D_PieBar;
import oracle.dss.graph.pfj.JChart_2D_Polar;
import oracle.dss.graph.pfj.JChart_2D_Radar;
import oracle.dss.graph.pfj.JChart_2D_Scat;
import oracle.dss.graph.pfj.JChart_2D_Spec;
import oracle.dss.graph.pfj.JChart_2D_Standard;
import oracle.dss.graph.pfj.JChart_3D;
import oracle.dss.graph.pfj.JChart_3D_Surf;
import oracle.dss.graph.pfj.JChart_Base;
import oracle.dss.graph.pfj.JGraphType;
import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.SmartText;
import oracle.dss.graph.pfj.TDGMouseState;
import oracle.dss.graph.pfj.TDGNumberFormat;
import oracle.dss.graph.pfj.utilities.TDGTimer;

public class ToolTips
{
  static final int DATA_VALUE_ABS = 3;
  /**
   * FmtValue passes this code as the first argument of the number-format callback's setState,
   * before it asks the callback to format a macro or label value.
   */
  static final int DATA_VALUE_FORMATTED = 4;
  static final int DATA_VALUE_OPEN = 5;
  static final int DATA_VALUE_HI = 6;
  static final int DATA_VALUE_LOW = 7;
  static final int DATA_VALUE_CLOSE = 8;
  static final int DATA_VALUE_VOLUME = 9;
  static final int DATA_VALUE_X = 10;
  static final int DATA_VALUE_Y = 11;
  static final int DATA_VALUE_Z = 12;


  //   STATIC DEFINITIONS
  static final String RETURN_MACRO = "[R]";
  // Descriptions
  static final String OBJECT_NAME_MACRO = "[ON]";
  static final String OBJECT_DESCRIPTION_MACRO = "[OD]";

  // Identifers
  static final String OBJECT_ID_MACRO = "[OID]";
  /**
   * CustomLabelMacros replaces this with the detected object's getIdentID().getMiscID() printed as
   * a decimal integer.
   */
  static final String OBJECT_INSTANCE_MACRO = "[OIN]";
  // Labels
  static final String SERIES_LABEL_MACRO = "[SL]";
  /**
   * Replaced only when the detected object's group index is zero or more; for an object with group
   * -1 the literal text [GL] stays in the line.
   */
  static final String GROUP_LABEL_MACRO = "[GL]";

  // Value macros
  static final String CUMULATIVE_STACKED_VALUE_MACRO = "[CUMSTKV]";
  /**
   * Filled only for JChart_2D_BLA charts, from getPercentCumulativeValue multiplied by 100; a
   * fraction of 0.25 becomes 25 before formatting.
   */
  static final String CUMULATIVE_PERCENTAGE_VALUE_MACRO = "[CUMPCTV]";
  /**
   * Filled for pie-bar charts from a group or series total over the sum total, and for plain pie
   * charts from the slice value over its group total, each times 100.
   */
  static final String PIE_PERCENTAGE_VALUE_MACRO = "[PIEPCTV]";
  // Variation value macros
  static final String HILO_HIGH_VALUE_MACRO = "[HV]";
  /**
   * The high, low, open and close macros are filled only for JChart_2D_Hilo charts whose data
   * format has that value, and only when the object id is not 310; the volume macro has no such id
   * check.
   */
  static final String HILO_LOW_VALUE_MACRO = "[LV]";
  static final String HILO_OPEN_VALUE_MACRO = "[OV]";
  static final String HILO_CLOSE_VALUE_MACRO = "[CV]";
  static final String HILO_VOLUME_VALUE_MACRO = "[VV]";
  /**
   * The X and Y macros are filled for scatter and polar charts from their own getters, and for the
   * chart types listed in CustomValueMacros from getDataValuesXY.
   */
  static final String X_VALUE_MACRO = "[XV]";
  static final String Y_VALUE_MACRO = "[YV]";
  static final String Z_VALUE_MACRO = "[ZV]";
  static final String PARETO_VALUE_MACRO = "[PV]";

  /**
   * prepareToolTip uses these two values as lower bounds, so even an empty tip is at least 40
   * pixels wide and 12 high.
   */
  static final int MIN_TOOLTIPWIDTH = 40;
  static final int MIN_TOOLTIPHEIGHT = 12;
  /**
   * paint subtracts this from both coordinates of the tip rectangle after clamping it to the
   * component bounds, just before the image is copied.
   */
  static final int DROPSHADOW_SIZE = 4;
  /**
   * Padding added to measured text widths whenever a line widens the tip, and once more to the
   * image width in paint; justifyLabelsAndValues subtracts it again to find its target width.
   */
  static final int WIDTH_FUDGE_FACTOR = 6;
  /**
   * Capacity of m_TipStrings; a custom string is split into at most this many lines, and
   * clearToolTip and the custom width, height and macro passes walk every slot.
   */
  static final int MAXIMUM_TIP_LINES = 100;

  /**
   * Shared line buffer. Developer layout: slot 0 object name, 1 description, 2 onward series,
   * group and values. User layout: 0 series label, 1 group label, 2 onward values. Custom text:
   * one slot per [R]-separated piece. clearToolTip resets all slots to "" before each preparation.
   */
  protected String[] m_TipStrings = new String[MAXIMUM_TIP_LINES];          // Store tooltip in lines
  /**
   * Set by prepareToolTip from isSeriesRelatedObj; together with m_bDataRelatedObject it selects
   * the series layout in drawToolTip and prepareToolTip.
   */
  protected boolean 		m_bSeriesRelatedObject = false;
  protected boolean 		m_bDataRelatedObject = false;
  /**
   * When true, drawToolTip word-wraps every line of the buffer instead of using the series or
   * plain layouts, and prepareToolTip skips the built-in layouts.
   */
  protected boolean 		m_bDrawCustomToolTip = false; 		//true if there is a custom tooltip string available
  /**
   * Cleared at the start of prepareToolTip and set only as a side effect of isDataRelatedObj, so
   * it must be reset before that call.
   */
  protected boolean 		m_bReferenceLineRelatedObject = false;
  /**
   * Width and height are computed by prepareToolTip and the formatting routines; x and y are set
   * only in paint from the mouse position.
   */
  protected Rectangle 	m_RectTipShape = new Rectangle(); 		// dimensions of tooltip window

  protected 	Perspective 	m_Perspective;
  protected     DetObj            m_detObj = null;
  protected MouseEvent m_mouseEvt = null;
  /**
   * Passed to the perspective's getDynamicToolTip when a callback supplies the tooltip text.
   */
  protected TDGMouseState m_mouseState = null;
  protected 	Font            m_ToolTipFont;                  //Font used in tooltip
  /**
   * These coordinates are the tip's bottom-left anchor: paint puts the left edge at X and the top
   * edge at Y minus the tip height.
   */
  protected 	int             m_nToolTipX;                    //current position of tooltip
  protected 	int             m_nToolTipY;

  /**
   * Its meaning depends on the layout: for custom text it is the number of split lines; in user
   * layouts it is one past the last slot written; in developer layouts it is the count of lines
   * from slot 2 on, which is why those routines store LineNo - 1.
   */
  protected 	int 		m_nNumToolTipLines;		// how many lines of tooltip text we have to draw
  /**
   * Fetched from the perspective on every preparation and cast to concrete chart classes to read
   * series values.
   */
  protected JChart_Base m_Chart;

  /**
   * A non-empty value replaces the built-in user layout when no callback is set and the
   * perspective is not in developer mode.
   */
  protected 	String 		m_strCustomToolTipUser = "";		// store a delayed tooltip string for user tooltips
  protected String m_strCustomToolTipDeveloper = "";
  /**
   * Used once: processCustomToolTips reads it when a callback is set and then sets it back to
   * null, so the next preparation asks the perspective again.
   */
  protected String m_strDynamicToolTip = null;

  // hides the tooltip after a timeout
  TDGTimer timeOutTimer;

  public ToolTips(Perspective a_context)
  {
	  m_Perspective = a_context;
	  // Default tip font: SansSerif, plain, 10 point; paint sets it on both the target and the
	  // offscreen graphics so measurement and drawing agree.
	  m_ToolTipFont = new Font("SansSerif",Font.PLAIN,10);
  }

  /**
   * Stops and drops the timeout timer, then drops the perspective and chart so this object no
   * longer holds them.
   */
  public void releaseReferences()
  {
   if (timeOutTimer != null)
   {
   timeOutTimer.stop();
   timeOutTimer.finalize();
   timeOutTimer = null;
   }
    m_Perspective = null;
    m_Chart = null;
  }

  /**
   * Restoring the empty string makes processCustomToolTips fall back to the built-in user layout.
   */
  public void setUserToolTipDefault()
  {
      m_strCustomToolTipUser = "";
  }

  /**
   * @see	setUserToolTipDefault
   */
  public void setUserToolTip(String CustomToolTip)
  {
      // Takes effect on the next preparation in user mode, provided no tooltip callback is set; it
      // may contain [R] line breaks and the macros defined above.
      m_strCustomToolTipUser = CustomToolTip;
  }

  public void setDeveloperToolTipDefault()
  {
    m_strCustomToolTipDeveloper = "";
  }

  public void setDeveloperToolTip(String CustomToolTip)
  {
    // Used only in developer mode (getToolTipMode true) when no callback is set; an empty string
    // restores the built-in developer layout.
    m_strCustomToolTipDeveloper = CustomToolTip;
  }

  public void setDynamicToolTip(String aToolTip)
  {
    // Consumed by the next processCustomToolTips call, which also needs the perspective's callback
    // flag to be set for this text to be used.
    m_strDynamicToolTip = aToolTip;
  }


  public void setDetObject(DetObj theDetObj)
  {
  // Changes only the described object; the tip position and mouse state keep their last values.
  m_detObj = theDetObj;
  }

  /**
   * Used by JGraph
   * @param mouseState Mouse state; its position is used as the position of the tooltip.
   * @param theDetObj The <CODE>DetectableObject</CODE> to describe in the tooltip.
   */
  public void setToolTip(TDGMouseState mouseState,DetObj theDetObj)
  {
    m_mouseState = mouseState;
    // Position and event are copied now, so later moves of the mouse do not move the tip until
    // setToolTip is called again.
    m_nToolTipX = mouseState.getMouseX();
    m_nToolTipY = mouseState.getMouseY();
    m_mouseEvt = mouseState.getMouseEvent();
    m_detObj = theDetObj;
  }


  /**
   * Re-paints the tooltip.
   */
  public void update(Graphics g)
  {
    paint(g);
  }

 /**
  * Called first by prepareToolTip and by getUserTooltipStrings, so stale lines from an earlier tip
  * never leak into the next one.
  */
 void clearToolTip()
 {
   //Clear each tooltip string buffer
   for (int i = 0; i < MAXIMUM_TIP_LINES; ++i)
   {
     // Empty strings rather than null let the later length and stringWidth checks over every slot
     // run without a null test.
     m_TipStrings[i] = "";
   }
   // stop existing timer to prevent no longer needed
   // timer events from occuring
   if (timeOutTimer != null)
   {
     // The old timer is stopped before it is dropped, so it fires no event for a tip that has
     // already been replaced.
     timeOutTimer.stop();
     timeOutTimer.finalize();
     timeOutTimer = null;
   }
 }

 // nAlign: 0 = left, 1 = center, 2 = right
 public void drawAlignedString(Graphics gos,FontMetrics fm,String strInput,
                                int x, int y, int nAlign)
 {
   // Alignment offsets are measured against the whole tip width, so x must be the tip's left edge.
   // Example: tip width 100, text width 60, x 2: centred text starts at 2 + 40/2 = 22,
   // right-aligned text at 2 + 40 - 1 = 41, left-aligned at 3.
   int nDrawX, nDrawY, nStrWidth;

   nDrawX = x;
   nDrawY = y;

   if (nAlign != 0)
   {
     // Only centred and right-aligned text need the width; left alignment never measures the
     // string.
     nStrWidth = fm.stringWidth(strInput);
     if (nAlign == 1)
     {
       nDrawX += (m_RectTipShape.width - nStrWidth) / 2;
     }
     else if (nAlign == 2)
     {
       nDrawX = nDrawX + (m_RectTipShape.width - nStrWidth);
     }
   }
   if (nAlign == 0)
   {
     // Left text is nudged one pixel in from the border and right text one pixel in from the other
     // side.
     nDrawX++;
   }
   if (nAlign == 2)
   {
     nDrawX--;
   }

   // The SmartText display form is produced after the position is fixed, so alignment uses the
   // width of the string as passed in.
   SmartText smartText = m_Perspective.getSmartText();
   strInput = smartText.getDisplayString(m_Perspective, strInput);

   gos.drawString(strInput, nDrawX, nDrawY);
 }

  /**
   * Word wraps Description. For each line:
   *    remove leading spaces,
   *    find the longest run of whole words starting at the line that fits,
   *    or, if the first word is too wide, as many characters as fit,
   *    draw it and move the cursor down.
   *
   * @return the y position following the last line drawn.
   */
  public int drawDescription(Graphics gos,FontMetrics fm,String strDescription,
                              int xStart, int yStart)
  {
    int nFromIndex = 0, pos = 0, nMaxXWidth, nMaxYHeight, nUpperLeftX, nUpperLeftY;
    String text = strDescription;

    fm.getMaxAscent();

    // The wrap width is the whole tip width; lines wider than or equal to it are broken.
    nMaxXWidth = m_RectTipShape.width;

    // The bottom limit leaves room for the line above the description: in the developer built-in
    // layout the name line is part of the height, so one font height is subtracted. Example:
    // yStart 10, height 50, font height 12: limit 48, lines at 10, 22 and 34, then 46 + 12 = 58
    // stops the loop.
    if (m_bDrawCustomToolTip)
    {
      nMaxYHeight = yStart + m_RectTipShape.height;
    }
    else if (m_Perspective.getToolTipMode())
    {
      nMaxYHeight = yStart + m_RectTipShape.height - fm.getHeight();
    }
    else {
      nMaxYHeight = yStart + m_RectTipShape.height;
    }
    // Each pass draws one line and moves down one font height; the loop also ends when nFromIndex
    // becomes -1, which happens once the candidate running to the end of the text fits.
    nUpperLeftX = xStart;
    nUpperLeftY = yStart;
    //Main word wrapping loop. Break out of the loop when drawing moves
    //off the end of the visible text region.
    for (nUpperLeftY = yStart;
         nUpperLeftY + fm.getHeight() <= nMaxYHeight && nFromIndex != -1;
         nUpperLeftY += fm.getHeight())
    {
      //Strip whitespace from the beginning of the line buffer
      while (nFromIndex < text.length() &&
             text.charAt(nFromIndex) == ' ')
      {
        // Leading spaces of each line are skipped so a wrapped line never starts with the
        // separator left from the previous break.
        ++nFromIndex;
        if (nFromIndex >= text.length())
 	{
 	  break;
 	}
      }
      // pos visits each space in turn; the ++pos of the loop header steps past the space just
      // found so the next indexOf finds the following one.
      pos = nFromIndex;
      int bestpos = -1;   //Last true word boundary
      String strLargest = null;   //Largest substring at nFromIndex that fits
      for (; pos >= nFromIndex; ++pos)
      {
        // A result of -1 means no more spaces, so the candidate runs to the end of the text.
        pos = text.indexOf((int)' ', pos);
        String strSub;
        if (pos == -1)
        {
          strSub = text.substring(nFromIndex);
        }
        else {
          strSub = text.substring(nFromIndex, pos);
        }
        // Using >= means text exactly as wide as the tip also counts as too wide.
        if (fm.stringWidth(strSub) >= nMaxXWidth)
        {
          // A shorter run of whole words already fitted, so the loop stops and that run is drawn
          // after it.
          if (strLargest != null)
          {
            break;
          }
          //draw the current line, using char increments
          int totalWidth = 0;
          int oneCharWidth = 0;
          for (pos = nFromIndex; pos < text.length(); ++pos)
          {
            oneCharWidth = fm.charWidth(text.charAt(pos));
            if (totalWidth + oneCharWidth >= nMaxXWidth)
            {
              break;
            }
            totalWidth += oneCharWidth;
          }
          drawAlignedString(gos,fm,text.substring(nFromIndex,pos),nUpperLeftX,nUpperLeftY, 0);
          // The next line starts at the first undrawn character; clearing strLargest keeps the
          // word-run drawing below from running again for this line.
          nFromIndex = pos;
          strLargest = null;
          break;
        }
        else
        {
          // Remember the longest run that fits and where it ended; bestpos is the space where the
          // next line starts, or -1 at the end of the text.
          strLargest = strSub;
          bestpos = pos;
          if (pos == -1)
          {
            break;
          }
        }
      }
      if (strLargest != null) // a word string can be supported
      {
        drawAlignedString(gos, fm, strLargest, nUpperLeftX, nUpperLeftY, 0);
        // Setting nFromIndex to bestpos ends the outer loop when bestpos is -1, meaning the last
        // words were drawn.
        nFromIndex = bestpos;
      }
    }

    // The returned y is one font height below the last line drawn, so callers can place the next
    // block straight under the wrapped text.
    return nUpperLeftY;
  }

  /**
   * Draws the buffered lines with black text at the given corner of the image. Each baseline is
   * the corner plus one font height, minus 2; wrapped text goes through drawDescription, single
   * lines through drawAlignedString. It also starts or stops the timeout timer.
   */
  public void drawToolTip(Graphics g,FontMetrics fm,int nCornerX,int nCornerY)
  {
    int nNextLine;
    int nNumSingleLines = 0;

    g.setColor(Color.black);
    // Enabel timer if necessary

    if (m_Perspective.getToolTipTimeOutEnabled())
    {
      // A fresh five-second timer is made on every draw; prepareToolTip has already stopped and
      // dropped the previous one through clearToolTip, so only the newest timer can fire.
      timeOutTimer = new TDGTimer(5000, true); // Timeout after 5000 milli seconds
      timeOutTimer.start();
      SymAction lSymAction = new SymAction();
      timeOutTimer.addActionListener(lSymAction);
    }
    else
    {
      // With the timeout off, any running timer is stopped so it cannot repaint the tip later.
      if (timeOutTimer != null)
        timeOutTimer.stop();
    }

    if (m_bDrawCustomToolTip)// Draw custom tooltip text.
    {
      // Each non-empty custom line is word-wrapped and starts where the previous wrapped line
      // ended.
      nNextLine = nCornerY + fm.getHeight() - 2;
      for (int i = 0; i < m_nNumToolTipLines; ++i)
      {
        // Empty slots are skipped so they take no vertical space.
        if (m_TipStrings[i].length() > 0)
        {
          nNextLine = drawDescription(g,fm,m_TipStrings[i],nCornerX + 2, nNextLine);
        }
      }
    }
    else {
      if (m_bSeriesRelatedObject && m_bDataRelatedObject)
      {
        // developer tooltip
        if (m_Perspective.getToolTipMode())
        {
          // Developer layout: name on the first line, description wrapped from the second line,
          // then the series, group and value lines centred below it.
          drawAlignedString(g,fm,m_TipStrings[0],nCornerX + 2, nCornerY + fm.getHeight() - 2, 0);
          nNextLine = drawDescription(g,fm,m_TipStrings[1],nCornerX + 2, nCornerY + fm.getHeight() * 2 - 2);
          nNumSingleLines = 0;
          for (int i = 0; i < m_nNumToolTipLines; ++i)
          {
            // The offset of 2 skips the name and description slots, since in this layout
            // m_nNumToolTipLines counts only the lines from slot 2 on.
            if (m_TipStrings[i + 2].length() > 0)
            {
              drawAlignedString(g,fm,m_TipStrings[i + 2],nCornerX + 2,
                                 nNextLine + fm.getHeight() * nNumSingleLines - 2, 1);
              ++nNumSingleLines;
            }
          }
        }
        else { // user tooltip
          // User layout: every non-empty line, labels and values alike, is centred and stacked one
          // font height apart.
          nNumSingleLines = 0;
          for (int i = 0; i < m_nNumToolTipLines; ++i)
          {
            if (m_TipStrings[i].length() > 0)
            {
              drawAlignedString(g, fm, m_TipStrings[i], nCornerX + 2,
                                nCornerY + fm.getHeight() * (nNumSingleLines + 1) - 2, 1);
              ++nNumSingleLines;
            }
          }
        }
      }
      else {
        // Objects without series and data flags get a single line plus an optional wrapped second
        // line; in user mode slot 1 is normally the empty string left by clearToolTip.
        drawAlignedString(g,fm,m_TipStrings[0],nCornerX + 2, nCornerY + fm.getHeight() - 2, 0);
        if (m_TipStrings[1].length() > 0)
        {
          drawDescription(g,fm,m_TipStrings[1],nCornerX + 2, nCornerY + fm.getHeight() * 2 - 2);
        }
      }
    }
  }



  ///////////////////////////////////////////////////////

  // Draws the tooltip into an offscreen image first
  public void paint(Graphics g2)
  {
    FontMetrics fm;
    boolean bToolTip;


    // The target graphics gets the tip font before the metrics are read, so measurement matches
    // what drawToolTip renders.
    g2.setFont(m_ToolTipFont);
    fm = g2.getFontMetrics(m_ToolTipFont);
    // Without a detected object nothing is prepared or painted, so the tip disappears on the next
    // repaint.
    if (m_detObj != null)
    {
      bToolTip = prepareToolTip(fm);
      if (bToolTip)
      {
        // The image is made wider by the padding here because the rectangle's width is only
        // widened later, after the right-edge check.
        Image img = m_Perspective.createOffscreenImage(m_RectTipShape.width+WIDTH_FUDGE_FACTOR,m_RectTipShape.height);
        Graphics g = img.getGraphics();
        g.setFont(m_ToolTipFont);
        // The tip sits above the anchor: its bottom edge is at the mouse y.
        m_RectTipShape.x = m_nToolTipX;
        m_RectTipShape.y = m_nToolTipY - m_RectTipShape.height;

        // Check clip boundaries
        Rectangle rectFitWithin = m_Perspective.getBounds();
        // Example: component width 300, tip x 280, tip width 60: the overflow is 40, so the tip
        // moves left to x 240.
        int nOutsideRightX = m_RectTipShape.x + m_RectTipShape.width - rectFitWithin.width;
        if (nOutsideRightX > 0)
        {
          m_RectTipShape.x -= nOutsideRightX;
        }
        // A negative top means the tip would start above the component, so it is pushed down to y
        // 0.
        int nOutsideTopY = m_RectTipShape.y;
        if (nOutsideTopY < 0)
        {
          m_RectTipShape.y -= nOutsideTopY;
        }
        // Widening only after the checks keeps the padding out of the right-edge overflow test.
        m_RectTipShape.width += WIDTH_FUDGE_FACTOR;
        g.setColor(Color.black);
        g.fillRect(0, 0, m_RectTipShape.width,m_RectTipShape.height);
        // The offset is applied after clamping, so the copied image can start up to 4 pixels left
        // of or above the component origin.
        m_RectTipShape.x -= DROPSHADOW_SIZE;
        m_RectTipShape.y -= DROPSHADOW_SIZE;
        g.setColor(Color.yellow);
        g.fillRect(0, 0, m_RectTipShape.width, m_RectTipShape.height);
        g.setColor(Color.black);
        g.drawRect(0 ,0, m_RectTipShape.width - 1, m_RectTipShape.height - 1);
        // Draw text
        drawToolTip(g,fm, 0, 0);
        // Copy the tooltip image onto the target
        g2.drawImage(img, m_RectTipShape.x, m_RectTipShape.y, m_Perspective);
        // The offscreen Graphics is disposed here and the image reference is dropped.
        g.dispose();
        img = null;
      }
    }
  }

  /**
   * Rebuilds the line buffer and tip size for m_detObj and returns whether a tip should be drawn.
   * It returns false when the object is not data related in user mode, or when a custom tip is
   * selected but empty. It must run before drawToolTip, which reads the buffer and flags set here.
   */
  public boolean prepareToolTip(FontMetrics fm)
  {
    boolean bToolTip;
    DataFormat aDataFormat;
    String strObjName = null;
    String strObjDesc;
    int nObjID;
    JGraphType aGraphType;


    //Clear starting width, height
    m_RectTipShape.width = 0;
    m_RectTipShape.height = 0;
    // Reset before isDataRelatedObj, which can only set this flag to true.
    m_bReferenceLineRelatedObject = false;

    clearToolTip();
    // The data-related test comes first because it decides whether the rest of preparation runs in
    // user mode.
    m_bDataRelatedObject = isDataRelatedObj();

    // Developer mode shows a tip for every detected object; user mode only for data-related ones.
    if (m_Perspective.getToolTipMode() || m_bDataRelatedObject)
    {
      bToolTip = true;
    }
    else {
      bToolTip = false;
    }
    if (bToolTip)
    {
      bToolTip = true;

      // The chart and data format are read again on each preparation, so they match the current
      // graph type.
      m_Chart = m_Perspective.getGraphObject();
      aGraphType = m_Perspective.getJGraphType();
      aDataFormat = aGraphType.getDataFormat();

      // The name and description come from the object id after stripExceptional, not from the raw
      // id of the detected object.
      nObjID = m_detObj.getIdentIDRef().stripExceptional().getObjectID();
      strObjName = ObjectString.objectName(nObjID);
      strObjDesc = ObjectString.objectDescriptionIntl(m_Perspective, nObjID);

      if (m_Perspective.getToolTipMode())
      {
        m_TipStrings[0] = strObjName;
        m_TipStrings[1] = strObjDesc;

        // Width starts at 0, so any name with a non-zero width gives width = name width + 6.
        m_RectTipShape.width = fm.stringWidth(strObjName) > m_RectTipShape.width ? (fm.stringWidth(strObjName) + WIDTH_FUDGE_FACTOR)
                : m_RectTipShape.width;

        // Height is one line for the first entry plus the description's width divided by the tip
        // width, rounded down, plus one. Example: description 150 pixels, width 86: 150 / 86 = 1,
        // so 2 description lines and 3 in total.
        m_RectTipShape.height = fm.getHeight() +
                (fm.stringWidth(strObjDesc) / m_RectTipShape.width + 1) * fm.getHeight();

      }
      else { // user
        // User mode shows only the description, and the tip is sized from it.
        m_TipStrings[0] = strObjDesc;

        m_RectTipShape.width = fm.stringWidth(strObjDesc) > m_RectTipShape.width ? (fm.stringWidth(strObjDesc) + WIDTH_FUDGE_FACTOR)
                : m_RectTipShape.width;
        m_RectTipShape.height = fm.getHeight() +
                (fm.stringWidth(strObjDesc) / m_RectTipShape.width + 1) * fm.getHeight();

      }

      // Zero until a custom split or a formatting routine sets it, so an unhandled format draws no
      // series lines.
      m_nNumToolTipLines = 0;

      m_bSeriesRelatedObject = isSeriesRelatedObj();
      // prepare custom tool tips
      bToolTip = processCustomToolTips(aDataFormat, fm);

      // miscellaneous tooltip objects
      if (!m_bDrawCustomToolTip)
      {
        // The user reference routines rewrite slot 0 and the size; the developer routine leaves
        // the description layout as it is.
        if (m_bDataRelatedObject && m_bReferenceLineRelatedObject)
        {
          if (m_Perspective.getToolTipMode()) processDeveloperReferenceObjToolTip(aDataFormat, fm);
          else
            processUserReferenceObjToolTip(aDataFormat, fm);
        }

        // obj related to series
        if (m_bSeriesRelatedObject && m_bDataRelatedObject)
        {
          // The series routines overwrite the size set above: the user one restarts from zero
          // width, the developer one keeps the width and recomputes the height.
          if (m_Perspective.getToolTipMode())
            processDeveloperSeriesObjToolTip(aDataFormat, fm);
          else {
            processUserSeriesObjToolTip(aDataFormat, fm);
          }
        }
      }

      // Lower bounds are applied last, after every routine above has had its say.
      m_RectTipShape.width = m_RectTipShape.width > MIN_TOOLTIPWIDTH ? m_RectTipShape.width
              : MIN_TOOLTIPWIDTH;
      m_RectTipShape.height = m_RectTipShape.height > MIN_TOOLTIPHEIGHT ? m_RectTipShape.height
              : MIN_TOOLTIPHEIGHT;
    }


    return bToolTip;
  }

  /**
   * Is the detected object series related?
   * @return true if the detected object refers to series
   *         false otherwise
   */
  private boolean isSeriesRelatedObj()
  {
    boolean bSeriesRelated;

    // The stripped ident decides first; then three raw object ids force the result to true
    // whatever the ident said.
    if (m_detObj.getIdentIDRef().stripExceptional().isSeriesRelated())
    {
      bSeriesRelated = true;
    }
    else {
      bSeriesRelated = false;
    }
    // Note this switch reads the raw getObjectID of the detected object, not the stripped ident id
    // used above.
    int nObjID = m_detObj.getObjectID();
    switch (nObjID)
    {
      case 0x000000E:
        bSeriesRelated = true;
        break;
      case 0x000010E:
        bSeriesRelated = true;
        break;
      case 0x0000136:
        bSeriesRelated = true;
        break;
    }

    return bSeriesRelated;
  }

  private boolean isDataRelatedObj()
  {
    boolean bDataRelated;

    // Related when either index is zero or more. Example: series -1 and group 3 gives true; only
    // -1 for both gives false.
    if (m_detObj.getSeriesID() < 0 &&
        m_detObj.getGroupID() < 0
       )
    {
      bDataRelated = false;
    }
    else {
      bDataRelated = true;
    }
    // The listed ids are counted as data related even without indices, and they mark the object as
    // a reference line for prepareToolTip.
    int nObjID = m_detObj.getObjectID();
    switch (nObjID)
    {
      case 0x00000f8:
      case 0x00000f9:
      case 0x0000166: // reference line
        // A reference line is data related even without a series or group index; the caller
        // assigns the return value to the field.
        bDataRelated = true;
        m_bReferenceLineRelatedObject = true;
        break;
    }

    return bDataRelated;
  }

  /**
   * Pushes the value part of each label line from slot 2 on towards the right edge by widening the
   * gap at the first space until the line reaches the tip width minus the padding. It runs last in
   * the user series path, once the width is final.
   */
  void justifyLabelsAndValues(FontMetrics fm)
  {
    String strLeftHalf, strRightHalf, strTest;
    int nFirstSpace, j;

    // Slots 0 and 1 hold the series and group labels and are left alone; the upper bound is one
    // past the last value slot in user layouts.
    for (int i = 2; i < m_nNumToolTipLines; ++i)
    {
      if (m_TipStrings[i].length() > 0)
      {
        //chop off first half of string
        nFirstSpace = m_TipStrings[i].indexOf(" ");
        // The right half keeps its leading space, so the gap is always one space wider than the
        // count of inserted spaces.
        strLeftHalf = m_TipStrings[i].substring(0, nFirstSpace);
        strRightHalf = m_TipStrings[i].substring(nFirstSpace, m_TipStrings[i].length());

        //add in whitespace progressively until you reach the toolTip width
        nFirstSpace = 1;
        // Example: tip width 80, target 74, "High: 12" 40 pixels wide: spaces are added one at a
        // time until the line is at least 74 pixels wide.
        strTest = strLeftHalf + " " + strRightHalf;
        while (fm.stringWidth(strTest) < m_RectTipShape.width - WIDTH_FUDGE_FACTOR)
        {
          strTest = strLeftHalf;
          for (j = 0; j < nFirstSpace; ++j)
          {
            strTest += " ";
          }
          strTest += strRightHalf;

	  ++nFirstSpace;
        }
        // The padded line replaces the original, so drawToolTip centres a line that already spans
        // the tip.
        m_TipStrings[i] = strTest;
      } // end of if
    } // end of for
  }

  void processDeveloperReferenceObjToolTip(DataFormat aDataFormat,
                                          FontMetrics fm)
  {
  }

  /**
   * Both branches write slot 0 and reset the tip size; only the value branch also sets the line
   * count to 1.
   */
  void processUserReferenceObjToolTip(DataFormat aDataFormat,
                                          FontMetrics fm)
  {
    if (m_detObj.getObjectID() == 0x00000f9) {
      FmtUserReferenceLineID(fm);
    }
    if (m_detObj.getObjectID() == 0x0000166) { // Reference line
      UserFmtReferenceLineGENERAL(fm);
    }
  }

  /**
   *
   * @param aDataFormat The series' data format
   * @param fm
   */
  void processUserSeriesObjToolTip(DataFormat aDataFormat,
                                          FontMetrics fm)
  {
    // The description-based size from prepareToolTip is discarded; the width now grows only from
    // the labels and values built below.
    m_RectTipShape.width = 0;
    m_RectTipShape.height = 0;
    // Series and group labels take slots 0 and 1, so every value routine below starts at slot 2.
    FmtUserSeriesAndGroupID(fm);

    // DataFormat values are compared by reference, so each branch matches only the shared constant
    // for its format.
    if (aDataFormat == DataFormat.DF_GENERAL)
    {
      UserFmtGENERAL(fm);
    }
    else if (aDataFormat == DataFormat.DF_XY)
    {
      UserFmtXY(fm);
    }
    else if (aDataFormat == DataFormat.DF_XY_LBL)
    {
      UserFmtXY_LBL(fm);
    }
    else if (aDataFormat == DataFormat.DF_XYZ)
    {
      UserFmtXYZ(fm);
    }
    else if (aDataFormat == DataFormat.DF_XYZ_LBL)
    {
      // Not supported yet
    }
    else if (aDataFormat == DataFormat.DF_GANTT)
    {
      // The Gantt routine overwrites slot 0 with an alert label and sets the count to 1, so the
      // group label in slot 1 still widens the tip but is neither counted for height nor drawn.
      UserFmtGANTT(fm);
    }
    else if (aDataFormat == DataFormat.DF_HL)
    {
      UserFmtHL(fm);
    }
    else if (aDataFormat == DataFormat.DF_HLC)
    {
      UserFmtHLC(fm);
    }
    else if (aDataFormat == DataFormat.DF_OHLC)
    {
      UserFmtOHLC(fm);
    }
    else if (aDataFormat == DataFormat.DF_HL_VOL)
    {
      UserFmtHL_VOL(fm);
    }
    else if (aDataFormat == DataFormat.DF_HLC_VOL)
    {
      UserFmtHLC_VOL(fm);
    }
    else if (aDataFormat == DataFormat.DF_OHLC_VOL)
    {
      UserFmtOHLC_VOL(fm);
    }
    // Height is one font height per non-empty line below the count, with no bottom margin.
    UserSetToolTipHeight(fm);
    // Justification needs the final width, so it runs after every line has been measured.
    justifyLabelsAndValues(fm);
  }


  /**
   * Developer series layout: series and group indices in slots 2 and 3 (for Pareto objects the
   * series is the displayed Pareto series), then raw values from slot 4, then a height from the
   * description, the width and the number of single lines.
   */
  void processDeveloperSeriesObjToolTip(DataFormat aDataFormat,
                                          FontMetrics fm)
  {
    // Both the graph type and the object id must be Pareto for the Pareto series number to be
    // used.
    if (m_Perspective.getJGraphType().isParetoType() == true && ParetoRelated())
    {
      FmtDevelopersPareto(fm);
    }
    else {
      FmtDeveloperSeriesAndGroupID(fm);
    }
    if (aDataFormat == DataFormat.DF_GENERAL)
    {
      DeveloperFmtGENERAL(fm);
    }
    else if (aDataFormat == DataFormat.DF_XY)
    {
      DeveloperFmtXY(fm);
    }
    else if (aDataFormat == DataFormat.DF_XY_LBL)
    {
      DeveloperFmtXY_LBL(fm);
    }
    else if (aDataFormat == DataFormat.DF_XYZ)
    {
      DeveloperFmtXYZ(fm);
    }
    else if (aDataFormat == DataFormat.DF_XYZ_LBL)
    {
      // Not supported yet
    }
    else if (aDataFormat == DataFormat.DF_GANTT)
    {
      // Not supported yet
    }
    else if (aDataFormat == DataFormat.DF_HL)
    {
      DeveloperFmtHL(fm);
    }
    else if (aDataFormat == DataFormat.DF_HLC)
    {
      DeveloperFmtHLC(fm);
    }
    else if (aDataFormat == DataFormat.DF_OHLC)
    {
      DeveloperFmtOHLC(fm);
    }
    else if (aDataFormat == DataFormat.DF_HL_VOL)
    {
      DeveloperFmtHL_VOL(fm);
    }
    else if (aDataFormat == DataFormat.DF_HLC_VOL)
    {
      DeveloperFmtHLC_VOL(fm);
    }
    else if (aDataFormat == DataFormat.DF_OHLC_VOL)
    {
      DeveloperFmtOHLC_VOL(fm);
    }

    // calc tooltip height
    DeveloperSetToolTipHeight(fm, m_TipStrings[1],
                              m_RectTipShape.width, m_nNumToolTipLines);
  }

  /**
   * If there is a custom tool tip for the data object, display it in place
   * of the default tool tip.
   *
   * @param aDataFormat The Data format of the Data object the mouse is over.
   *
   * @return false if a custom tool tip is to be drawn but is empty,
   *         true otherwise.
   */
  boolean processCustomToolTips(DataFormat aDataFormat, FontMetrics fm)
  {
    // Chooses the custom text in a fixed order: a callback first, then the user string when not in
    // developer mode, then the developer string in developer mode. An empty choice leaves the flag
    // false so the built-in layouts are used.
    boolean bToolTip= true;
    String strCustomToolTip = "";


    // Tooltip from callback
    if (m_Perspective.isToolTipCallBack())
    {
      m_bDrawCustomToolTip = true;
      // A string pushed by setDynamicToolTip beats asking the perspective, which receives the
      // stored mouse state instead.
      if (m_strDynamicToolTip != null) {
        strCustomToolTip = m_strDynamicToolTip;
        // Cleared so the pushed text is shown for one preparation only.
        m_strDynamicToolTip = null;
      }
      else {
        strCustomToolTip = m_Perspective.getDynamicToolTip(m_mouseState);
      }
    }
    else if (!m_Perspective.getToolTipMode()) {
      // In user mode only the user string counts; the developer string is ignored there.
      if (m_strCustomToolTipUser.length() > 0)
      {
        m_bDrawCustomToolTip = true;
        strCustomToolTip = m_strCustomToolTipUser;
      }
      else {
        m_bDrawCustomToolTip = false;
      }
    }
    else if (m_strCustomToolTipDeveloper.length() > 0)
    {
      // Developer mode with no callback uses the developer string whenever it is non-empty.
      m_bDrawCustomToolTip = true;
      strCustomToolTip = m_strCustomToolTipDeveloper;
    }
    else {
      m_bDrawCustomToolTip = false;
    }

    // With a callback, the flag stays true even if the callback returns null or empty; that case
    // returns false so no tip is drawn.
    if (m_bDrawCustomToolTip)
    {
      if (strCustomToolTip != null && strCustomToolTip.length() >= 1)
      {
        m_TipStrings[1] = "";  //Insert a blank line because the description uses 1 line
        // The order matters: split first, replace macros (which change line lengths), then take
        // the width from the widest final line, and only then the height, which depends on that
        // width.
        m_nNumToolTipLines = CustomToolTipIntoLines(strCustomToolTip);
        CustomToolTipMacros(aDataFormat);
        m_RectTipShape.width = CustomSetToolTipWidth(fm);
        m_RectTipShape.height = CustomSetToolTipHeight(fm, m_RectTipShape.width);

      }
      else
        bToolTip = false;
    }

    return bToolTip;
  }

  /**
   * Splits the text on [R] into slots from 0 and returns the number of slots written. Example:
   * "A[R]B[R]C" gives A, B and C and returns 3; "A[R]" gives A and an empty line and returns 2.
   */
  int CustomToolTipIntoLines(String strCustomToolTip)
  {
    int currentLine = 0;
    String remainingString = strCustomToolTip;
    String currentString = strCustomToolTip;

    //"for strCustomToolTip: divide into lines"
    if (remainingString.indexOf(RETURN_MACRO) != -1)
    {
      //The newline macro is present in the user string, so its OK to go ahead.
      //Break the string into m_TipStrings[0...99].
      for (currentLine = 0; currentLine < MAXIMUM_TIP_LINES; currentLine++)
      {
        // Each pass cuts at the first marker that is left, so pieces come out in order.
        int nPosition = remainingString.indexOf(RETURN_MACRO);
        if (nPosition == -1)
        {
          m_TipStrings[currentLine] = remainingString;
          // The text after the last marker becomes the final line, and the count includes it.
          return ++currentLine;
        }
        currentString = remainingString.substring(0, nPosition);
        // The marker itself is dropped; the remainder starts just past its three characters.
        remainingString = remainingString.substring(
                                           nPosition + RETURN_MACRO.length(),
                                           remainingString.length());
        m_TipStrings[currentLine] = currentString;
      }
    }
    else
    {
      //There no newline macro, so copy the whole string into buffer 0
      m_TipStrings[currentLine] = currentString;
      // Without a marker the whole text is one line and the count is 1.
      return ++currentLine;
    }

    // Reached only after 100 markers; any text beyond the hundredth marker is not stored.
    return currentLine;
  }

  /**
   * Runs macro replacement on every non-empty slot: label macros always, value macros only when
   * the series and group indices can address a data value. Without a detected object the text is
   * left as written.
   */
  void CustomToolTipMacros(DataFormat aDataFormat)
  {
    // getUserTooltipStrings sets the detected object before calling this, and prepareToolTip runs
    // only with one set.
    if (m_detObj != null)
    {
      //Macro substitutions happen only on lines which have been populated from the user
      //string, so check if there is actually something there
      for (int nLine = 0; nLine < MAXIMUM_TIP_LINES; ++nLine)
      {
        // Slots left empty by the split are skipped, so macros are replaced only in text the split
        // produced.
        if (m_TipStrings[nLine].length() > 0)
        {
          CustomLabelMacros(nLine);
          boolean bSeriesGroupValid;
          int nSeries = m_detObj.getSeriesID();
          int nGroup = m_detObj.getGroupID();

          //need data values
          bSeriesGroupValid = nSeries > -1 && nGroup > -1;
          // Pie-bar slices can be addressed by series alone, so a group of -1 is allowed there.
          if (m_Chart instanceof JChart_2D_PieBar && nSeries > -1)
          {
            bSeriesGroupValid = true;
          }
          // Pareto values are read from the displayed Pareto series, whatever series the detected
          // object carries.
          if (m_Chart instanceof JChart_2D_Pareto && nGroup > -1)
          {
            nSeries = m_Perspective.getDisplayParetoSeries();
            bSeriesGroupValid = true;
          }

          // Without valid indices the value macros stay as literal text in the line.
          if (bSeriesGroupValid)
          {
            CustomValueMacros(aDataFormat, nLine, nSeries, nGroup);
          }
        }
      }
    }
  }

  /**
   * Replaces the name, description, id and instance macros in one line, and the series and group
   * label macros when those indices are zero or more. Name and description use the stripped ident
   * id, while the id macro shows the raw object id.
   */
  void CustomLabelMacros(int nLine)
  {
    // The name and description macros use objectName and objectDescription, not the locale-aware
    // description used by prepareToolTip.
    m_TipStrings[nLine] = CustomReplaceMacro(m_TipStrings[nLine],
                                             OBJECT_NAME_MACRO,
                                             ObjectString.
                                             objectName(m_detObj.getIdentIDRef().stripExceptional().getObjectID()));
    m_TipStrings[nLine] = CustomReplaceMacro(m_TipStrings[nLine],
                                             OBJECT_DESCRIPTION_MACRO,
                                             ObjectString.
                                             objectDescription(m_detObj.getIdentIDRef().stripExceptional().getObjectID()));

    m_TipStrings[nLine] = CustomReplaceMacro(m_TipStrings[nLine], OBJECT_ID_MACRO,
                                             new Integer(m_detObj.getObjectID()).toString());
    m_TipStrings[nLine] = CustomReplaceMacro(m_TipStrings[nLine], OBJECT_INSTANCE_MACRO,
                                             new Integer(m_detObj.getIdentID().getMiscID()).toString());
    // A negative series index leaves [SL] in the text as written.
    if (m_detObj.getSeriesID() > -1)
    {
      m_TipStrings[nLine] = CustomReplaceMacro(m_TipStrings[nLine], SERIES_LABEL_MACRO,
                                               m_Perspective.
                                               getSeriesLabel(m_detObj.getSeriesID()));
    }
    if (m_detObj.getGroupID() > -1)
    {
      //there's a group-- add the group macro
      m_TipStrings[nLine] = CustomReplaceMacro(m_TipStrings[nLine], GROUP_LABEL_MACRO,
                                               m_Perspective.
                                               getGroupLabel(m_detObj.getGroupID()));
    }
  }

  /**
   * Replaces value macros in one line according to the chart's class. The blocks are not
   * exclusive: a Pareto chart passes the Pareto block and then the generic list, so a Pareto
   * object first gets [YV] from getParetoValue, and the later getDataValuesXY pass then finds only
   * [XV] left. Values that fail to load become 0.0.
   */
  void CustomValueMacros(DataFormat aDataFormat, int nLine, int nSeries, int nGroup)
  {
    double fXValue, fYValue, fZValue, fDataValue, fTmpCumulValue, fPercentValue,
            fGroupTotal, fSumTotal, fGroupValue, fPercentage, fSeriesTotal;
    Point2D pt2D;


    // Scatter charts fill X, Y and Z; the Z getter is the XYZ one even for plain XY data.
    if (m_Chart instanceof JChart_2D_Scat)
    {
      try {
         fXValue = ((JChart_2D_Scat)m_Chart).getXValue(nSeries, nGroup);
       } catch (AssertionException e) {
         fXValue = 0.0;
       }
      m_TipStrings[nLine] = CustomReplaceValueMacro(fXValue,
                                                     m_TipStrings[nLine], X_VALUE_MACRO,
                                                     "XVALUE");

      try {
        fYValue = ((JChart_2D_Scat)m_Chart).getYValue(nSeries, nGroup);
      } catch (AssertionException e) {
        fYValue = 0.0;
      }
      m_TipStrings[nLine] = CustomReplaceValueMacro(fYValue,
                                                   m_TipStrings[nLine], Y_VALUE_MACRO,
                                                   "YVALUE");
      try {
        fZValue = ((JChart_2D_Scat)m_Chart).getXYZ_ZValue(nSeries, nGroup);
      } catch (AssertionException e) {
        fZValue = 0.0;
      }

      m_TipStrings[nLine] = CustomReplaceValueMacro(fZValue,
                                                   m_TipStrings[nLine], Z_VALUE_MACRO,
                                                   "ZVALUE");
    }
    // Polar charts are read the same way as scatter charts, through their own getters.
    if (m_Chart instanceof JChart_2D_Polar)
    {
      try {
         fXValue = ((JChart_2D_Polar)m_Chart).getXValue(nSeries, nGroup);
       } catch (AssertionException e) {
         fXValue = 0.0;
       }
      m_TipStrings[nLine] = CustomReplaceValueMacro(fXValue,
                                                     m_TipStrings[nLine], X_VALUE_MACRO,
                                                     "XVALUE");

      try {
        fYValue = ((JChart_2D_Polar)m_Chart).getYValue(nSeries, nGroup);
      } catch (AssertionException e) {
        fYValue = 0.0;
      }
      m_TipStrings[nLine] = CustomReplaceValueMacro(fYValue,
                                                   m_TipStrings[nLine], Y_VALUE_MACRO,
                                                   "YVALUE");
      try {
        fZValue = ((JChart_2D_Polar)m_Chart).getXYZ_ZValue(nSeries, nGroup);
      } catch (AssertionException e) {
        fZValue = 0.0;
      }

      m_TipStrings[nLine] = CustomReplaceValueMacro(fZValue,
                                                   m_TipStrings[nLine], Z_VALUE_MACRO,
                                                   "ZVALUE");
    }

    // The Pareto value is used only for the Pareto objects themselves; other objects on a Pareto
    // chart keep [YV] for the generic pass below.
    if (m_Chart instanceof JChart_2D_Pareto &&
        m_detObj.getObjectID() != 358)
    {
      try {
        if (ParetoRelated())
        {
           fYValue = ((JChart_2D_Standard)m_Chart).getParetoValue(nSeries, nGroup);
           m_TipStrings[nLine] = CustomReplaceValueMacro(fYValue,
                                                        m_TipStrings[
                                                        nLine], Y_VALUE_MACRO,
                                                        "YVALUE");
        }
      }
      catch (AssertionException e) {}
    }

    // Pie-bar charts come before the generic list because they extend a listed type but need their
    // own Y value.
    if (m_Chart instanceof JChart_2D_PieBar)
    {
      // A negative group means the whole pie was hit, so [YV] becomes the series total.
      if (nGroup < 0)
      {
        // get the total for the pie
        fSeriesTotal = ((JChart_2D_Pie)m_Chart).getSeriesTotal(nSeries);
        m_TipStrings[nLine] = CustomReplaceValueMacro(fSeriesTotal,
             m_TipStrings[nLine], Y_VALUE_MACRO, "YVALUE");
      }
      else
      {
        fGroupValue = ((JChart_2D_PieBar)m_Chart).getGroupValueForBar(nGroup);

        m_TipStrings[nLine] = CustomReplaceValueMacro(fGroupValue,
                                                      m_TipStrings[nLine],
                                                      Y_VALUE_MACRO,
                                                      "YVALUE");
      }
    }
    else if (m_Chart instanceof JChart_2D_BLA  ||
             m_Chart instanceof JChart_2D_Circular  ||
             m_Chart instanceof JChart_2D_Hist ||
             m_Chart instanceof JChart_2D_Pie ||
             m_Chart instanceof JChart_2D_Radar ||
             m_Chart instanceof JChart_2D_Spec  ||
             m_Chart instanceof JChart_3D  ||
             m_Chart instanceof JChart_3D_Surf  ||
             m_Chart instanceof JChart_2D_Pareto)
    {
      // Object id 358 is excluded from the generic X and Y values here, as it is from the Pareto
      // and cumulative blocks.
      if (m_detObj.getObjectID() != 358
         )
      {
        try {
          pt2D = m_Chart.getDataValuesXY(nSeries, nGroup);
        } catch (AssertionException e) {
          pt2D = new Point2D.Double();
        }

        m_TipStrings[nLine] = CustomReplaceValueMacro(pt2D.getX(),
                                                      m_TipStrings[nLine],
                                                      X_VALUE_MACRO, "XVALUE");
        m_TipStrings[nLine] = CustomReplaceValueMacro(pt2D.getY(),
                                                      m_TipStrings[nLine],
                                                      Y_VALUE_MACRO, "YVALUE");
      }
    }

    // Cumulative values are passed with a null value type, which reaches the number-format
    // callback as its label argument.
    if (m_Chart instanceof JChart_2D_BLA &&
             m_detObj.getObjectID() != 358)
    {
      //CUMSTKV Cumulative Stacked Value -- results in a number
       fTmpCumulValue = ((JChart_2D_Standard)m_Chart).getStackedCumulativeValue(
              nSeries, nGroup);

      m_TipStrings[nLine] = CustomReplaceValueMacro(fTmpCumulValue,
                                                    m_TipStrings[nLine],
                                                    CUMULATIVE_STACKED_VALUE_MACRO,
                                                    (String)null);
      //CUMPCTV Cumulative Percentage Value -- results in a percent
      fPercentValue = ((JChart_2D_Standard)m_Chart).getPercentCumulativeValue(nSeries, nGroup);
      // The fraction is scaled to a percent before formatting: 0.4 becomes 40.
      fPercentValue *= 100.0;
      m_TipStrings[nLine] = CustomReplaceValueMacro(fPercentValue,
                                                    m_TipStrings[nLine],
                                                    CUMULATIVE_PERCENTAGE_VALUE_MACRO,
                                                    (String)null);
    }

    if (m_Chart instanceof JChart_2D_PieBar)
    {
      if (nGroup >= 0)
      {
        fGroupTotal = ((JChart_2D_Pie) m_Chart).getGroupTotal(nGroup);

        fSumTotal = ((JChart_2D_Pie)m_Chart).getSumTotal();
        // Example: group total 30, sum total 120: 30 / 120 * 100 = 25.
        fPercentage = fGroupTotal / fSumTotal * 100.0;
        m_TipStrings[nLine] = CustomReplaceValueMacro(fPercentage,
          m_TipStrings[nLine], PIE_PERCENTAGE_VALUE_MACRO, null);
      }
      else
      {
        fSeriesTotal = ((JChart_2D_Pie)m_Chart).getSeriesTotal(nSeries);
        fSumTotal = ((JChart_2D_PieBar)m_Chart).getSumTotal();
        fPercentage = fSeriesTotal / fSumTotal * 100.0;
        m_TipStrings[nLine] = CustomReplaceValueMacro(fPercentage,
          m_TipStrings[nLine], PIE_PERCENTAGE_VALUE_MACRO, null);
      }
    }
    else if (m_Chart instanceof JChart_2D_Pie)
    {
      // A plain pie slice's percent is its Y value over its group's total. Example: slice 15 in a
      // group totalling 60 gives 25.
      try {
        pt2D = m_Chart.getDataValuesXY(nSeries, nGroup);
      } catch (AssertionException e) {
        pt2D = new Point2D.Double();
      }
      fGroupTotal = ((JChart_2D_Pie)m_Chart).getGroupTotal(nGroup);
      fPercentage = pt2D.getY() / fGroupTotal * 100.0;
      m_TipStrings[nLine] = CustomReplaceValueMacro(fPercentage,
        m_TipStrings[nLine], PIE_PERCENTAGE_VALUE_MACRO, null);

    }


    if (m_Chart instanceof JChart_2D_Hilo)
    {
      // Each Hilo macro is filled only when the data format has that value; 310 objects are
      // excluded from high, low, open and close but not from volume.
      if (((JChart_2D_Hilo)m_Chart).hasHighValue(aDataFormat) &&
          m_detObj.getObjectID() != 310
         )
      {
        try {
          fDataValue = ((JChart_2D_Hilo)m_Chart).getHighValue(nSeries,
            nGroup);
        } catch (AssertionException e) {
          fDataValue = 0.0;
        }
        m_TipStrings[nLine] = CustomReplaceValueMacro(fDataValue,
          m_TipStrings[nLine], HILO_HIGH_VALUE_MACRO, "HIGH");
      }

      if (((JChart_2D_Hilo)m_Chart).hasLowValue(aDataFormat) &&
          m_detObj.getObjectID() != 310
         )
      {
        try {
          fDataValue = ((JChart_2D_Hilo)m_Chart).getLowValue(nSeries,
            nGroup);
        } catch (AssertionException e) {
          fDataValue = 0.0;
        }
        m_TipStrings[nLine] = CustomReplaceValueMacro(fDataValue,
          m_TipStrings[nLine], HILO_LOW_VALUE_MACRO, "LOW");
      }

      if (((JChart_2D_Hilo)m_Chart).hasOpenValue(aDataFormat) &&
          m_detObj.getObjectID() != 310
         )
      {
        try {
          fDataValue = ((JChart_2D_Hilo)m_Chart).getOpenValue(nSeries, nGroup);
          m_TipStrings[nLine] = CustomReplaceValueMacro(fDataValue,
            m_TipStrings[nLine], HILO_OPEN_VALUE_MACRO, "OPEN");
        } catch (AssertionException e) {
          // open value not available
           if (!m_Perspective.getJGraphType().isStockCandleType() )
          {
            // With a missing open value, non-candle stock charts show nothing in place of the
            // macro, while candle charts show a formatted zero.
            m_TipStrings[nLine] = CustomReplaceValueMacro("",
              m_TipStrings[nLine], HILO_OPEN_VALUE_MACRO, "OPEN");
          }
          else {
            m_TipStrings[nLine] = CustomReplaceValueMacro(0.0,
              m_TipStrings[nLine], HILO_OPEN_VALUE_MACRO, "OPEN");
          }
        }
      }

      if (((JChart_2D_Hilo)m_Chart).hasCloseValue(aDataFormat) &&
          m_detObj.getObjectID() != 310
         )
      {
        try {
          fDataValue = ((JChart_2D_Hilo)m_Chart).getCloseValue(nSeries, nGroup);
          m_TipStrings[nLine] = CustomReplaceValueMacro(fDataValue,
            m_TipStrings[nLine], HILO_CLOSE_VALUE_MACRO, "CLOSE");
        } catch (AssertionException e) {
          // close value not available
          if (!m_Perspective.getJGraphType().isStockCandleType() )
          {
            m_TipStrings[nLine] = CustomReplaceValueMacro("",
              m_TipStrings[nLine], HILO_CLOSE_VALUE_MACRO, "CLOSE");
          }
          else {
            m_TipStrings[nLine] = CustomReplaceValueMacro(0.0,
              m_TipStrings[nLine], HILO_CLOSE_VALUE_MACRO, "CLOSE");
          }
        }
      }

      if (((JChart_2D_Hilo)m_Chart).hasVolumeValue(aDataFormat))
      {
        // Volumes are read from series 0
        try {
          // The volume is always read from series 0, whatever series the detected object belongs
          // to; nSeries is reused only for this last lookup.
          nSeries = 0;
          fDataValue = ((JChart_2D_Hilo)m_Chart).getVolumeValue(nSeries,
            nGroup);
        } catch (AssertionException e) {
          fDataValue = 0.0;
        }
        m_TipStrings[nLine] = CustomReplaceValueMacro(fDataValue,
          m_TipStrings[nLine], HILO_VOLUME_VALUE_MACRO, "VOLUME");
      }
    }



  }


  /**
   * Replaces every occurrence of strMacro, scanning again from the start after each replacement.
   * Example: "[SL] vs [SL]" with "East" gives "East vs East".
   */
  String CustomReplaceMacro(String strSource, String strMacro,
                                    String strReplacement)
  {
    int nPosition;
    String strProcessed = "", strTmp;

    strProcessed = strSource;

    // An absent macro leaves the source unchanged and returns it at once.
    while ( (nPosition = strProcessed.indexOf(strMacro)) != -1)
    {
      strTmp = strProcessed.substring(0, nPosition);
      strTmp = strTmp + strReplacement;
      nPosition += strMacro.length();
      strTmp = strTmp + strProcessed.
          substring(nPosition, strProcessed.length());
      strProcessed = strTmp;
    }
    return strProcessed;
  }

  /**
   * Same scan as CustomReplaceMacro, but the value is formatted through FmtValue for each
   * occurrence, with valueType passed on as the format label.
   */
  String CustomReplaceValueMacro(double fDataValue, String strSource,
                                         String strMacro, String valueType)
  {
    int nPosition;
    String strProcessed = "", strTmp, strFormattedValue;

    strProcessed = strSource;

    while ( (nPosition = strProcessed.indexOf(strMacro)) != -1)
    {
      strFormattedValue = FmtValue(fDataValue, valueType);
      strTmp = strProcessed.substring(0, nPosition);
      strTmp = strTmp + strFormattedValue;
      nPosition += strMacro.length();
      strTmp = strTmp + strProcessed.
          substring(nPosition, strProcessed.length());
      strProcessed = strTmp;
    }

    return strProcessed;
  }

  /**
   * Inserts a ready string instead of a number; used to blank the open and close macros when those
   * values are missing.
   */
  String CustomReplaceValueMacro(String value, String strSource,
      String strMacro, String valueType)
  {
    int nPosition;
    String strProcessed = "", strTmp, strFormattedValue;

    strProcessed = strSource;

    while ( (nPosition = strProcessed.indexOf(strMacro)) != -1)
    {
      strFormattedValue = value;
      strTmp = strProcessed.substring(0, nPosition);
      strTmp = strTmp + strFormattedValue;
      nPosition += strMacro.length();
      strTmp = strTmp + strProcessed.
          substring(nPosition, strProcessed.length());
      strProcessed = strTmp;
    }

    return strProcessed;
  }

  /**
   * Returns the pixel width of the widest of all 100 slots, with no padding added; empty slots
   * measure 0.
   */
  int CustomSetToolTipWidth(FontMetrics fm)
  {
    int resultWidth = 0;

    //Determine longest string length
    for (int i = 0; i < MAXIMUM_TIP_LINES; i++)
    {
      if (fm.stringWidth(m_TipStrings[i]) > resultWidth)
      {
        resultWidth = fm.stringWidth(m_TipStrings[i]);
      }
    }

    return resultWidth;
  }

  /**
   * Adds one font height for each non-empty line narrower than the width; wider lines use the
   * width ratio, rounded up when its fraction exceeds 0.1. Example: ratio 2.15 gives 3 lines and
   * 2.05 gives 2. Since the width passed in is the widest line, that line gives exactly 1.0, one
   * line.
   */
  int CustomSetToolTipHeight(FontMetrics fm, int TipWidth)
  {
    double fQuotient;
    int resultHeight = 0;
    double fFlooredQuotient;

    //Determine tip height
    for (int i = 0; i < MAXIMUM_TIP_LINES; i++)
    {
      if (m_TipStrings[i].length() > 0)
      {
        if (fm.stringWidth(m_TipStrings[i]) < TipWidth)
        {
          resultHeight += fm.getHeight();
        }
        else {
          fQuotient = (double) fm.stringWidth(m_TipStrings[i]) / TipWidth;
          fFlooredQuotient = Math.floor(fQuotient);
          if (fQuotient - fFlooredQuotient > 0.1)
          {
	    fFlooredQuotient += (double)1;
          }
          resultHeight += (int) (fFlooredQuotient * fm.getHeight());
        }
      }
    }

    // Two spare pixels keep descenders of the last line inside the box.
    resultHeight += 2;  //A little bit at the bottom so text isn't clipped


    return resultHeight;
  }

  /**
   * Formats a value either through the perspective's number-format callback, first told the
   * series, group and label through setState, or through TDGNumberFormat with the perspective's
   * data text format and pattern.
   */
  String FmtValue(double fValue, String strSource)
  {
    String strFormattedValue = "";

    if (m_Perspective.isNumberFormatCallBack())
    {
      m_Perspective.getNumberFormatCallBack().setState(DATA_VALUE_FORMATTED, m_detObj.getSeriesID(),
                                   m_detObj.getGroupID(), strSource, -1, -3);
      strFormattedValue = m_Perspective.getNumberFormatCallBack().toString(fValue);
    }
    else {
      strFormattedValue = TDGNumberFormat.toString(m_Perspective, m_Perspective.getDataTextFormat(), fValue, m_Perspective.getDataTextFormatPattern());
    }
    return strFormattedValue;
  }

  /**
   * Writes "<label><colon> <value>" into one slot, with the label and colon looked up in the
   * TDGResources bundle, and widens the tip if the line needs more room. strLabel is both the
   * resource key and the format label.
   */
  void FmtSingleValue(FontMetrics fm, int nLineNum, String strLabel, double theValue)
  {
    // The bundle is loaded once, for the perspective's locale, and cached on the perspective for
    // every later lookup.
    if( m_Perspective.PFJRes == null )
      m_Perspective.PFJRes = ResourceBundle.getBundle("oracle.dss.graph.pfj.TDGResources", m_Perspective.getLocale());
    m_TipStrings[nLineNum] = m_Perspective.PFJRes.getString(strLabel)+m_Perspective.PFJRes.getString("COLON")+" ";
    String strFormattedValue = FmtValue(theValue, strLabel);
    m_TipStrings[nLineNum] += strFormattedValue;
    // Widens only when the text exceeds width minus padding. Example: width 80, text 78: 78 > 74,
    // so the width becomes 84.
    m_RectTipShape.width = fm.stringWidth(m_TipStrings[nLineNum])
            > m_RectTipShape.width - WIDTH_FUDGE_FACTOR ? fm.stringWidth(m_TipStrings[nLineNum]) + WIDTH_FUDGE_FACTOR :m_RectTipShape.width;
  }

  /**
   * Writes the raw series and group indices, not their labels, into slots 2 and 3 of the developer
   * layout.
   */
  void FmtDeveloperSeriesAndGroupID(FontMetrics fm)
  {
    int LineNo;

    if( m_Perspective.PFJRes == null )
      m_Perspective.PFJRes = ResourceBundle.getBundle("oracle.dss.graph.pfj.TDGResources", m_Perspective.getLocale());
    LineNo = 2;
    m_TipStrings[LineNo] = m_Perspective.PFJRes.getString("SERIES")+m_Perspective.PFJRes.getString("COLON")+" ";
    m_TipStrings[LineNo] += m_detObj.getSeriesID();
    m_RectTipShape.width = fm.stringWidth(m_TipStrings[LineNo])
            > m_RectTipShape.width - WIDTH_FUDGE_FACTOR ? fm.stringWidth(m_TipStrings[LineNo]) + WIDTH_FUDGE_FACTOR :m_RectTipShape.width;
    LineNo = 3;
    m_TipStrings[LineNo] = m_Perspective.PFJRes.getString("GROUP")+m_Perspective.PFJRes.getString("COLON")+" ";
    m_TipStrings[LineNo] += m_detObj.getGroupID();
    m_RectTipShape.width = fm.stringWidth(m_TipStrings[LineNo])
            > m_RectTipShape.width - WIDTH_FUDGE_FACTOR ? fm.stringWidth(m_TipStrings[LineNo]) + WIDTH_FUDGE_FACTOR :m_RectTipShape.width;
  }

  /**
   * Fills slots 0 and 1 with the perspective's series and group labels for the detected object's
   * indices, widening the tip for each.
   */
  void FmtUserSeriesAndGroupID(FontMetrics fm)
  {
    int LineNo;

    LineNo = 0;
    m_TipStrings[LineNo] = m_Perspective.getSeriesLabel(m_detObj.getSeriesID());
    m_RectTipShape.width = fm.stringWidth(m_TipStrings[LineNo])
            > m_RectTipShape.width - WIDTH_FUDGE_FACTOR ? fm.stringWidth(m_TipStrings[LineNo]) + WIDTH_FUDGE_FACTOR :m_RectTipShape.width;
    LineNo = 1;
    m_TipStrings[LineNo] = m_Perspective.getGroupLabel(m_detObj.getGroupID());
    m_RectTipShape.width = fm.stringWidth(m_TipStrings[LineNo])
            > m_RectTipShape.width - WIDTH_FUDGE_FACTOR ? fm.stringWidth(m_TipStrings[LineNo]) + WIDTH_FUDGE_FACTOR :m_RectTipShape.width;
  }

  void FmtUserReferenceLineID(FontMetrics fm)
  {
    int LineNo;
    // The tip size restarts from zero, so only the reference label decides the width.
    m_RectTipShape.width = 0;
    m_RectTipShape.height = 0;
    LineNo = 0;
    String strRefLabel = m_detObj.getReferenceLabel();
    m_TipStrings[LineNo] = strRefLabel != null ? strRefLabel : "";
    // A null reference label is stored as an empty string.
    m_RectTipShape.width = fm.stringWidth(m_TipStrings[LineNo])
            > m_RectTipShape.width - WIDTH_FUDGE_FACTOR ? fm.stringWidth(m_TipStrings[LineNo]) + WIDTH_FUDGE_FACTOR :m_RectTipShape.width;
  }

  /**
   * Like the developer series and group lines, but the series number shown is the displayed Pareto
   * series.
   */
  void FmtDevelopersPareto(FontMetrics fm)
  {
    int LineNo;

    if( m_Perspective.PFJRes == null )
      m_Perspective.PFJRes = ResourceBundle.getBundle("oracle.dss.graph.pfj.TDGResources", m_Perspective.getLocale());
    LineNo = 2;
    m_TipStrings[LineNo] = m_Perspective.PFJRes.getString("SERIES")+m_Perspective.PFJRes.getString("COLON")+" ";
    m_TipStrings[LineNo] += m_Perspective.getDisplayParetoSeries();
    m_RectTipShape.width = fm.stringWidth(m_TipStrings[LineNo])
            > m_RectTipShape.width - WIDTH_FUDGE_FACTOR ? fm.stringWidth(m_TipStrings[LineNo]) + WIDTH_FUDGE_FACTOR :m_RectTipShape.width;
    LineNo = 3;
    m_TipStrings[LineNo] = m_Perspective.PFJRes.getString("GROUP")+m_Perspective.PFJRes.getString("COLON")+" ";
    m_TipStrings[LineNo] += m_detObj.getGroupID();
    m_RectTipShape.width = fm.stringWidth(m_TipStrings[LineNo])
            > m_RectTipShape.width - WIDTH_FUDGE_FACTOR ? fm.stringWidth(m_TipStrings[LineNo]) + WIDTH_FUDGE_FACTOR :m_RectTipShape.width;
  }

  /**
   * Sets the developer tip height: one line for the name, the description's wrapped lines (same
   * 0.1 rounding as the custom height), one line per remaining single line, and 2 spare pixels.
   * Example: font 12, description 250 wide, width 100: ratio 2.5 gives 3 lines; with 3 single
   * lines, 12 + 36 + 36 + 2 = 86.
   */
  void DeveloperSetToolTipHeight(FontMetrics fm, String Description,
                                 int TipWidth,
                                 int nRemainingSingleLines)
  {
    double quotient;
    int nHeight;
    double fFlooredQuotient;

    nHeight = fm.getHeight();
    // A description narrower than the tip still takes one full line.
    if (fm.stringWidth(Description) < TipWidth)
    {
      nHeight += fm.getHeight();
    }
    else
    {
      quotient = (double) fm.stringWidth(Description) / (double) TipWidth;
      fFlooredQuotient = Math.floor(quotient);
      if (quotient - fFlooredQuotient > 0.1)
      {
        fFlooredQuotient += (double)1;
      }
      nHeight += (int) (fFlooredQuotient * fm.getHeight());
    }

    nHeight += fm.getHeight() * nRemainingSingleLines;
    nHeight += 2; //A little bit at the bottom so text isn't clipped

    m_RectTipShape.height = nHeight;
  }

  /**
   * Writes the single value line of the developer layout in slot 4 and sets the count to 3, so
   * slots 2 to 4 are drawn.
   */
  void DeveloperFmtGENERAL(FontMetrics fm)
  {
    double fValue = 0;
    int LineNo;
    int gpID, nSeries;

    LineNo = 4;

    // For Pareto charts the value comes from the displayed Pareto series; with a negative group
    // index it stays 0.
    if (m_Chart instanceof JChart_2D_Pareto)
    {
      try {
        gpID = m_detObj.getGroupID();
        nSeries = m_Perspective.getDisplayParetoSeries();
        if (gpID >= 0)
        {
          if (ParetoRelated()) fValue = ((JChart_2D_Standard)m_Chart).getParetoValue(
                  nSeries, gpID);
          else {
            fValue = m_Perspective.getDataAsDouble(nSeries ,m_detObj.getGroupID());
          }
        }
      } catch (AssertionException e) {
        fValue = 0.0;
      }
    }
    else if (m_Chart instanceof JChart_2D_PieBar)
    {
      // On a pie-bar chart only a group of zero or less shows the series total; other groups keep
      // the value 0.
      if (m_detObj.getGroupID() <= 0)
      {
        fValue = ((JChart_2D_Pie)m_Chart).getSeriesTotal(m_detObj.getSeriesID());
      }
    }
    else {
      try {
		fValue = m_Perspective.getDataAsDouble(m_detObj.getSeriesID(), m_detObj.getGroupID());
	  } catch (AssertionException e) {
        fValue = 0.0;
      }
    }

    // string format the value
    if( m_Perspective.PFJRes == null )
      m_Perspective.PFJRes = ResourceBundle.getBundle("oracle.dss.graph.pfj.TDGResources", m_Perspective.getLocale());
    m_TipStrings[LineNo] = m_Perspective.PFJRes.getString("VALUE")+m_Perspective.PFJRes.getString("COLON")+" ";

    // Unlike other value lines this one is not sent through FmtValue, so it shows Double.toString
    // output such as 1234.5.
    m_TipStrings[LineNo] += Double.toString(fValue);
    m_RectTipShape.width = fm.stringWidth(m_TipStrings[LineNo])
            > m_RectTipShape.width - WIDTH_FUDGE_FACTOR ? fm.stringWidth(m_TipStrings[LineNo]) + WIDTH_FUDGE_FACTOR :m_RectTipShape.width;
    // One less than the last slot used, which is the count of lines from slot 2 that drawToolTip
    // and the height routine expect.
    m_nNumToolTipLines = LineNo - 1;
  }

  /**
   * Developer X and Y lines in slots 4 and 5, read through the scatter getters; the count 4 covers
   * slots 2 to 5.
   */
  void DeveloperFmtXY(FontMetrics fm)
  {
    int LineNo;
    double fValue = 0;

    LineNo = 4;
    try {
      fValue = ((JChart_2D_Scat)m_Chart).getXValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "XVALUE", fValue);

    LineNo = 5;
    try {
      fValue = ((JChart_2D_Scat)m_Chart).getYValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "YVALUE", fValue);
    m_nNumToolTipLines = LineNo - 1;
  }

  /**
   * Developer labelled-XY lines: X and Y values in slots 4 and 5 and the point's label text in
   * slot 6.
   */
  void DeveloperFmtXY_LBL(FontMetrics fm)
  {
    int LineNo;
    double fValue = 0;
    String strLabel;

    LineNo = 4;
    try {
      fValue = ((JChart_2D_Scat)m_Chart).getLabelXValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "XVALUE", fValue);

    LineNo = 5;
    try {
      fValue = ((JChart_2D_Scat)m_Chart).getLabelYValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "YVALUE", fValue);

    LineNo = 6;
    try {
      strLabel = ((JChart_2D_Scat)m_Chart).getLabelValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      strLabel = "";
    }
    if( m_Perspective.PFJRes == null )
      m_Perspective.PFJRes = ResourceBundle.getBundle("oracle.dss.graph.pfj.TDGResources", m_Perspective.getLocale());
    // A missing label gives just the "Label:" prefix, since a failed lookup leaves strLabel empty.
    m_TipStrings[LineNo] = m_Perspective.PFJRes.getString("LABEL")+m_Perspective.PFJRes.getString("COLON")+" " + strLabel;
    m_RectTipShape.width = fm.stringWidth(m_TipStrings[LineNo])
            > m_RectTipShape.width - WIDTH_FUDGE_FACTOR ? fm.stringWidth(m_TipStrings[LineNo]) + WIDTH_FUDGE_FACTOR :m_RectTipShape.width;
    // Count 5 covers slots 2 to 6.
    m_nNumToolTipLines = LineNo - 1;
  }

  /**
   * Developer XYZ lines in slots 4 to 6 from the XYZ getters; the count 5 covers slots 2 to 6.
   */
  void DeveloperFmtXYZ(FontMetrics fm)
  {
    int LineNo;
    double fValue = 0;

    LineNo = 4;
    try {
      fValue = ((JChart_2D_Scat)m_Chart).getXYZ_XValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "XVALUE", fValue);

    LineNo = 5;
    try {
      fValue = ((JChart_2D_Scat)m_Chart).getXYZ_YValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "YVALUE", fValue);

    LineNo = 6;
    try {
      fValue = ((JChart_2D_Scat)m_Chart).getXYZ_ZValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "ZVALUE", fValue);
    m_nNumToolTipLines = LineNo - 1;
  }

  /**
   * Developer high and low lines in slots 4 and 5; the count 4 covers slots 2 to 5.
   */
  void DeveloperFmtHL(FontMetrics fm)
  {
    int LineNo;
    double fValue;

    LineNo = 4;
    try {
      fValue = ((JChart_2D_Hilo)m_Chart).getHighValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "HIGH", fValue);
    LineNo = 5;
    try {
      fValue = ((JChart_2D_Hilo)m_Chart).getLowValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "LOW", fValue);
    m_nNumToolTipLines = LineNo - 1;
  }

  /**
   * Developer high, low and close lines in slots 4 to 6; the count 5 covers slots 2 to 6.
   */
  void DeveloperFmtHLC(FontMetrics fm)
  {
    int LineNo;
    double fValue;

    LineNo = 4;
    try {
      fValue = ((JChart_2D_Hilo)m_Chart).getHighValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "HIGH", fValue);
    LineNo = 5;
    try {
      fValue = ((JChart_2D_Hilo)m_Chart).getLowValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "LOW", fValue);
    LineNo = 6;
    try {
      fValue = ((JChart_2D_Hilo)m_Chart).getCloseValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "CLOSE", fValue);
    m_nNumToolTipLines = LineNo - 1;
  }

  /**
   * Developer open, high, low and close lines in slots 4 to 7; the count 6 covers slots 2 to 7.
   */
  void DeveloperFmtOHLC(FontMetrics fm)
  {
    int LineNo;
    double fValue;

    LineNo = 4;
    try {
      fValue = ((JChart_2D_Hilo)m_Chart).getOpenValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "OPEN", fValue);
    LineNo = 5;
    try {
      fValue = ((JChart_2D_Hilo)m_Chart).getHighValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "HIGH", fValue);
    LineNo = 6;
    try {
      fValue = ((JChart_2D_Hilo)m_Chart).getLowValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "LOW", fValue);
    LineNo = 7;
    try {
      fValue = ((JChart_2D_Hilo)m_Chart).getCloseValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "CLOSE", fValue);
    m_nNumToolTipLines = LineNo - 1;
  }

  /**
   * Developer high, low and volume lines in slots 4 to 6; high and low are 0 for object id 310.
   */
  void DeveloperFmtHL_VOL(FontMetrics fm)
  {
    int LineNo, nSeries;
    double fValue;

    LineNo = 4;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        fValue = ((JChart_2D_Hilo)m_Chart).getHighValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        fValue = 0;
    }
     catch (AssertionException e) {
        fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "HIGH", fValue);
    LineNo = 5;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        fValue = ((JChart_2D_Hilo)m_Chart).getLowValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        fValue = 0;
    }
    catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "LOW", fValue);
    LineNo = 6;
    try {
      // The volume is read from series 0 for every object, including id 310.
      nSeries = 0;
      fValue = ((JChart_2D_Hilo)m_Chart).getVolumeValue(nSeries, m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "VOLUME", fValue);
    m_nNumToolTipLines = LineNo - 1;
  }

  /**
   * Developer high, low, close and volume lines in slots 4 to 7; the price lines are 0 for object
   * id 310, and the volume comes from series 0.
   */
  void DeveloperFmtHLC_VOL(FontMetrics fm)
  {
    int LineNo, nSeries;
    double fValue;

    LineNo = 4;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        fValue = ((JChart_2D_Hilo)m_Chart).getHighValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        fValue = 0;
    }
    catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "HIGH", fValue);
    LineNo = 5;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        fValue = ((JChart_2D_Hilo)m_Chart).getLowValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        fValue = 0;
    }
    catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "LOW", fValue);
    LineNo = 6;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        fValue = ((JChart_2D_Hilo)m_Chart).getCloseValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        fValue = 0;
    }
    catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "CLOSE", fValue);
    LineNo = 7;
    try {
      nSeries = 0;
      fValue = ((JChart_2D_Hilo)m_Chart).getVolumeValue(nSeries, m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "VOLUME", fValue);
    m_nNumToolTipLines = LineNo - 1;
  }

  /**
   * Developer open, high, low, close and volume lines in slots 4 to 8; the price lines are 0 for
   * object id 310, the volume comes from series 0, and the count 7 covers slots 2 to 8.
   */
  void DeveloperFmtOHLC_VOL(FontMetrics fm)
  {
    int LineNo;
    double fValue;
    int nSeries;

    LineNo = 4;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        fValue = ((JChart_2D_Hilo)m_Chart).getOpenValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        fValue = 0;
     }
    catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "OPEN", fValue);
    LineNo = 5;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        fValue = ((JChart_2D_Hilo)m_Chart).getHighValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        fValue = 0;
    }
    catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "HIGH", fValue);
    LineNo = 6;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        fValue = ((JChart_2D_Hilo)m_Chart).getLowValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        fValue = 0;
    }
    catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "LOW", fValue);
    LineNo = 7;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        fValue = ((JChart_2D_Hilo)m_Chart).getCloseValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        fValue = 0;
    }
    catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "CLOSE", fValue);
    LineNo = 8;
    try {
      nSeries = 0;
      fValue = ((JChart_2D_Hilo)m_Chart).getVolumeValue(nSeries, m_detObj.getGroupID());
    } catch (AssertionException e) {
      fValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "VOLUME", fValue);
    m_nNumToolTipLines = LineNo - 1;
  }

  ////////////////////////////////////////////////////////////////////////////
  //   USER TOOLTIPS

  void UserSetToolTipHeight(FontMetrics fm)
  {
    // Height restarts from zero; each non-empty line below the count adds one font height.
    m_RectTipShape.height = 0;

    for (int nIdx = 0; nIdx < m_nNumToolTipLines; nIdx++)
    {
      if (m_TipStrings[nIdx].length() > 0)
      {
        m_RectTipShape.height += fm.getHeight();
      }
    }
  }

  /**
   * User reference-line tip: a single value line in slot 0 from the detected object's reference
   * data, formatted like other values.
   */
  void UserFmtReferenceLineGENERAL(FontMetrics fm)
  {
    int LineNo;
    double theValue;

    m_RectTipShape.width = 0;
    m_RectTipShape.height = 0;

    theValue = 0;
    LineNo = 0;
    // The value comes from the object itself, not from the chart's data.
    theValue = m_detObj.getReferenceData();
    FmtSingleValue(fm, LineNo, "VALUE", theValue);

    m_nNumToolTipLines = 1;
  }

  /**
   * User value line in slot 2 with the count set to 3. When reading the value fails on a
   * non-Pareto chart, no line is written and slot 2 stays empty, while a Pareto chart shows a
   * formatted 0.
   */
  void UserFmtGENERAL(FontMetrics fm)
  {
    int nSeries, nGroup;
    int LineNo;
    double theValue;

    nSeries = m_detObj.getSeriesID();
    nGroup = m_detObj.getGroupID();
    LineNo = 2;
    theValue = 0.0;

    // On a pie-bar chart only a group of zero or less gets a value line, from the series total.
    if (m_Chart instanceof JChart_2D_PieBar)
    {
      // use series total for the pie
      if (nGroup <= 0)
      {
        try {
          theValue = ((JChart_2D_Pie)m_Chart).getSeriesTotal(nSeries);
          FmtSingleValue(fm, LineNo, "VALUE", theValue);
        } catch (AssertionException e) {
          theValue = 0.0;
        }
      }
    }
    else if (m_Chart instanceof JChart_2D_Pareto)
    {
      // The Pareto series is the displayed one; Pareto objects read the Pareto value, other
      // objects the plain data.
      nSeries = m_Perspective.getDisplayParetoSeries();
      try {
        if (ParetoRelated())
        {
          theValue = ((JChart_2D_Standard)m_Chart).getParetoValue(nSeries, nGroup);
        }
        else {
          theValue = m_Perspective.getDataAsDouble(nSeries, nGroup);
        }
      } catch (AssertionException e) {
        theValue = 0.0;
      }
      FmtSingleValue(fm, LineNo, "VALUE", theValue);
    }
    else {
      // Formatting sits inside the try, so a failed read skips the line instead of showing zero.
      try {
        theValue = m_Perspective.getDataAsDouble(nSeries, nGroup);
        FmtSingleValue(fm, LineNo, "VALUE", theValue);
      } catch (AssertionException e) {
        theValue = 0.0;
      }
    }

    // Fixed count 3 covers slots 0 to 2 whether or not slot 2 was filled; empty slots are skipped
    // when drawing and sizing.
    m_nNumToolTipLines = 3;
  }

  /**
   * User X and Y lines in slots 2 and 3, read from scatter or polar getters; other chart classes
   * show 0.
   */
  void UserFmtXY(FontMetrics fm)
  {
    int LineNo;
    double theValue;

    LineNo = 2;
    try {
       if (m_Chart instanceof JChart_2D_Scat)
            theValue = ((JChart_2D_Scat)m_Chart).getXValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
          else if (m_Chart instanceof JChart_2D_Polar)
            theValue = ((JChart_2D_Polar)m_Chart).getXValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
          else
            theValue = 0.0;
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "XVALUE", theValue);

    LineNo = 3;
    try {
         if (m_Chart instanceof JChart_2D_Scat)
            theValue = ((JChart_2D_Scat)m_Chart).getYValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
         else if (m_Chart instanceof JChart_2D_Polar)
            theValue = ((JChart_2D_Polar)m_Chart).getYValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
         else
            theValue = 0.0;
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "YVALUE", theValue);
    // Count 4 covers the two label slots and the two value slots.
    m_nNumToolTipLines = 4;
  }

    /**
     * User labelled-XY lines: X and Y values in slots 2 and 3 and the label text in slot 4; the
     * count is 5.
     */
    void UserFmtXY_LBL(FontMetrics fm)
    {
      int LineNo;
      double theValue;
      String strLabel;

      LineNo = 2;
      try {
        theValue = ((JChart_2D_Scat)m_Chart).getLabelXValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      } catch (AssertionException e) {
        theValue = 0.0;
      }
      FmtSingleValue(fm, LineNo, "XVALUE", theValue);

      LineNo = 3;
      try {
        theValue = ((JChart_2D_Scat)m_Chart).getLabelYValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      } catch (AssertionException e) {
        theValue = 0.0;
      }
      FmtSingleValue(fm, LineNo, "YVALUE", theValue);

      LineNo = 4;
      try {
        strLabel = ((JChart_2D_Scat)m_Chart).getLabelValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      } catch (AssertionException e) {
        strLabel = "";
      }
      if( m_Perspective.PFJRes == null )
            m_Perspective.PFJRes = ResourceBundle.getBundle("oracle.dss.graph.pfj.TDGResources", m_Perspective.getLocale());
      m_TipStrings[LineNo] = m_Perspective.PFJRes.getString("LABEL")+m_Perspective.PFJRes.getString("COLON")+" " + strLabel;
      m_RectTipShape.width = fm.stringWidth(m_TipStrings[LineNo])
              > m_RectTipShape.width - WIDTH_FUDGE_FACTOR ? fm.stringWidth(m_TipStrings[LineNo]) + WIDTH_FUDGE_FACTOR :m_RectTipShape.width;
      m_nNumToolTipLines = 5;
    }

  /**
   * User XYZ lines in slots 2 to 4 from the scatter XYZ getters; the count is 5.
   */
  void UserFmtXYZ(FontMetrics fm)
  {
    int LineNo;
    double theValue;

    LineNo = 2;
    try {
      theValue = ((JChart_2D_Scat)m_Chart).getXYZ_XValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "XVALUE", theValue);

    LineNo = 3;
    try {
      theValue = ((JChart_2D_Scat)m_Chart).getXYZ_YValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "YVALUE", theValue);

    LineNo = 4;
    try {
      theValue = ((JChart_2D_Scat)m_Chart).getXYZ_ZValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "ZVALUE", theValue);

    m_nNumToolTipLines = 5;
  }

  /**
   * User high and low lines in slots 2 and 3; the count is 4.
   */
  void UserFmtHL(FontMetrics fm)
  {
    int LineNo;
    double theValue;

    LineNo = 2;
    try {
      theValue = ((JChart_2D_Hilo)m_Chart).getHighValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "HIGH", theValue);
    LineNo = 3;
    try {
      theValue = ((JChart_2D_Hilo)m_Chart).getLowValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "LOW", theValue);

    m_nNumToolTipLines = 4;
  }

  /**
   * User high, low and close lines in slots 2 to 4; the count is 5.
   */
  void UserFmtHLC(FontMetrics fm)
  {
    int LineNo;
    double theValue;

    LineNo = 2;
    try {
      theValue = ((JChart_2D_Hilo)m_Chart).getHighValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "HIGH", theValue);
    LineNo = 3;
    try {
      theValue = ((JChart_2D_Hilo)m_Chart).getLowValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "LOW", theValue);
    LineNo = 4;
    try {
      theValue = ((JChart_2D_Hilo)m_Chart).getCloseValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "CLOSE", theValue);

    m_nNumToolTipLines = 5;
  }

  /**
   * User open, high, low and close lines in slots 2 to 5; the count is 6.
   */
  void UserFmtOHLC(FontMetrics fm)
  {
    int LineNo;
    double theValue;

    LineNo = 2;
    try {
      theValue = ((JChart_2D_Hilo)m_Chart).getOpenValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "OPEN", theValue);
    LineNo = 3;
    try {
    theValue = ((JChart_2D_Hilo)m_Chart).getHighValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "HIGH", theValue);
    LineNo = 4;
    try {
      theValue = ((JChart_2D_Hilo)m_Chart).getLowValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "LOW", theValue);
    LineNo = 5;
    try {
      theValue = ((JChart_2D_Hilo)m_Chart).getCloseValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "CLOSE", theValue);

    m_nNumToolTipLines = 6;
  }

  /**
   * User high, low and volume lines in slots 2 to 4; high and low are 0 for object id 310.
   */
  void UserFmtHL_VOL(FontMetrics fm)
  {
    int LineNo, nSeries;
    double theValue;

    LineNo = 2;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        theValue = ((JChart_2D_Hilo)m_Chart).getHighValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        theValue = 0;
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "HIGH", theValue);
    LineNo = 3;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        theValue = ((JChart_2D_Hilo)m_Chart).getLowValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        theValue = 0;
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "LOW", theValue);
    LineNo = 4;
    try {
      // The volume is always read from series 0 for the hit group.
      nSeries = 0;
      theValue = ((JChart_2D_Hilo)m_Chart).getVolumeValue(nSeries, m_detObj.getGroupID());
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "VOLUME", theValue);
    m_nNumToolTipLines = 5;
  }

  /**
   * User high, low, close and volume lines in slots 2 to 5; the price lines are 0 for object id
   * 310 and the volume comes from series 0.
   */
  void UserFmtHLC_VOL(FontMetrics fm)
  {
    int LineNo, nSeries;
    double theValue;

    LineNo = 2;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        theValue = ((JChart_2D_Hilo)m_Chart).getHighValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        theValue = 0;
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "HIGH", theValue);
    LineNo = 3;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        theValue = ((JChart_2D_Hilo)m_Chart).getLowValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        theValue = 0;
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "LOW", theValue);
    LineNo = 4;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        theValue = ((JChart_2D_Hilo)m_Chart).getCloseValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        theValue = 0;
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "CLOSE", theValue);
    LineNo = 5;
    try {
      nSeries = 0;
      theValue = ((JChart_2D_Hilo)m_Chart).getVolumeValue(nSeries, m_detObj.getGroupID());
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "VOLUME", theValue);
    m_nNumToolTipLines = 6;
  }

  /**
   * User open, high, low, close and volume lines in slots 2 to 6; the price lines are 0 for object
   * id 310, the volume comes from series 0, and the count 7 covers slots 0 to 6.
   */
  void UserFmtOHLC_VOL(FontMetrics fm)
  {
    int LineNo, nSeries;
    double theValue;

    LineNo = 2;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        theValue = ((JChart_2D_Hilo)m_Chart).getOpenValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        theValue = 0;
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "OPEN", theValue);
    LineNo = 3;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        theValue = ((JChart_2D_Hilo)m_Chart).getHighValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        theValue = 0;
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "HIGH", theValue);
    LineNo = 4;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        theValue = ((JChart_2D_Hilo)m_Chart).getLowValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        theValue = 0;
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "LOW", theValue);
    LineNo = 5;
    try {
      if (m_detObj.getObjectID() != 310)
      {
        theValue = ((JChart_2D_Hilo)m_Chart).getCloseValue(m_detObj.getSeriesID(), m_detObj.getGroupID());
      }
      else
        theValue = 0;
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "CLOSE", theValue);
    LineNo = 6;
    try {
      nSeries = 0;
      theValue = ((JChart_2D_Hilo)m_Chart).getVolumeValue(nSeries, m_detObj.getGroupID());
    } catch (AssertionException e) {
      theValue = 0.0;
    }
    FmtSingleValue(fm, LineNo, "VOLUME", theValue);
    m_nNumToolTipLines = 7;
  }

  /**
   * Replaces the series label in slot 0 with the perspective's alert label for the object's
   * series.
   */
  void UserFmtGANTT(FontMetrics fm)
  {
    int nSeries;
    int LineNo;

    nSeries = m_detObj.getSeriesID();
    LineNo = 0;

    m_TipStrings[LineNo] = m_Perspective.getAlertLabel(m_detObj.getSeriesID());
    m_RectTipShape.width = fm.stringWidth(m_TipStrings[LineNo])
            > m_RectTipShape.width - WIDTH_FUDGE_FACTOR ? fm.stringWidth(m_TipStrings[LineNo]) + WIDTH_FUDGE_FACTOR :m_RectTipShape.width;

    // A count of 1 means only slot 0 is drawn and counted for height in the user layout.
    m_nNumToolTipLines = 1;
    return;
  }

  /**
   * Used to get the user's tooltip strings for an object (bar, pie piece, etc.).
   *
   * @param obj The <CODE>DetObj</CODE> you want to get the tooltip for.
   * @return    null if no user tooltip is available, or the tooltip strings
   *            if a user tooltip is available.
   */
  public String[] getUserTooltipStrings(DetObj obj)
  {
    DataFormat aDataFormat;
    JGraphType aGraphType;
    String strCustomToolTip;
    MouseEvent mouseEvent;
    TDGMouseState state;
    String[] strArray = null;

    // Only a tooltip callback can supply these strings; without one the method returns null at
    // once.
    if (m_Perspective.isToolTipCallBack()) {
      aGraphType = m_Perspective.getJGraphType();
      aDataFormat = aGraphType.getDataFormat();
      m_Chart = m_Perspective.getGraphObject();
      m_detObj = obj;

      // A blank mouse event at 0,0 is built only so the callback receives a mouse state carrying
      // the object.
      mouseEvent = new MouseEvent(m_Perspective, 0, 0L, 0, 0, 0, 0, false);
      state = new TDGMouseState(mouseEvent, obj);
      // The callback also receives the current tooltip mode, so it can answer differently for
      // developer and user mode.
      strCustomToolTip = m_Perspective.getToolTipCallBack().getDynamicToolTip(state, m_Perspective.getToolTipMode());

      if (strCustomToolTip != null && strCustomToolTip.length() > 0) {
        // This reuses the shared buffer and stops the timeout timer; any tip prepared earlier must
        // be prepared again before it is drawn.
        clearToolTip();
        m_nNumToolTipLines = CustomToolTipIntoLines(strCustomToolTip);
        CustomToolTipMacros(aDataFormat);
        // The array holds only the split lines, with macros replaced, not the whole 100-slot
        // buffer.
        strArray = new String[m_nNumToolTipLines];
        for (int i = 0; i < m_nNumToolTipLines; i++) {
          strArray[i] = m_TipStrings[i];
        }
      }
      // The detected object is cleared afterwards, so paint draws nothing until setToolTip or
      // setDetObject supplies one again.
      m_detObj = null;
    }

    return strArray;
  }

  /**
   * Is the detected object one of the Pareto objects?
   */
  public boolean ParetoRelated()
  {
    // Compares the raw object id of the detected object against four fixed ids.
    return (m_detObj.getObjectID() == 473 ||
            m_detObj.getObjectID() == 474 ||
            m_detObj.getObjectID() == 475 ||
            m_detObj.getObjectID() == 476);
  }

  // Actionlistener for timer events
  class SymAction
          implements ActionListener
  {
    public SymAction()
    {
    }

    /**
     * Events are acted on only when they come from the current timeOutTimer; a timer that has
     * since been replaced is ignored.
     */
    public void actionPerformed(ActionEvent event)
    {
      Object object = event.getSource();
      if (object == timeOutTimer)
      {
        timeOutTimer_TimerEvent(event);
      }
    }
  }

  /**
   * Stops the timer so it fires once, then asks the perspective to repaint with false, but only
   * while its tooltip display is on.
   */
  void timeOutTimer_TimerEvent(ActionEvent event)
  {
    // fire only once
    timeOutTimer.stop();
    if (m_Perspective.getToolTipDisplay())
      m_Perspective.toolTipRepaint(false);
  }

}
