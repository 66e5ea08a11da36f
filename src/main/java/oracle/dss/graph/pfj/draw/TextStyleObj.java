package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.bali.ewt.util.LocaleUtils;
import oracle.dss.graph.pfj.FontCache;
import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.SmartText;
import oracle.dss.graph.pfj.VC;

public class TextStyleObj implements Serializable
{
  private final static int NEWLINE        = 10;
  private final static int BLANK          = 32;
  private final static int FORCE_LINEBREAK       = 0xA;
  private final static int POSSIBLE_LINEBREAK    = 32;
  private final static int FORCE_BREAK           = 1;
  private final static int POSSIBLE_BREAK        = 2;
  private final static int NO_SUCH_CHAR          = -1;
  private final static int AUTOFIT_MIN = 200;
  private final static int AUTOFIT_MAX = 2200;
  private final static int MIN_SIZE_PTS = 0;
  private final static int MAX_SIZE_PTS = Integer.MAX_VALUE;
  private final static int MIN_SIZE_VC  = 0;
  private final static int MAX_SIZE_VC  = 6000;
  public final static int ALIGN_HORIZ_LEFT = 0;
  public final static int ALIGN_HORIZ_CENTER = 1;
  public final static int ALIGN_HORIZ_RIGHT = 2;
  public final static int ALIGN_HORIZ_START = 3;
  public final static int ALIGN_VERT_TOP = 0;
  public final static int ALIGN_VERT_CENTER = 1;
  public final static int ALIGN_VERT_BOTTOM = 2;
  public final static int STYLE_PLAIN = 0;
  public final static int STYLE_ITALIC = 1;
  public final static int STYLE_BOLD = 2;
  public final static int STYLE_UNDERLINE = 4;
  public final static int ROTATE_NONE = 0;
  public final static int ROTATE_90   = 1;
  public final static int ROTATE_270  = 2;
  public static final int HEIGHT_AND_WIDTH_OK = 0;
  public static final int HEIGHT_LARGER = 1;
  public static final int WIDTH_LARGER = 2;
  public static final int WIDTH_AND_HEIGHT_LARGER = 3;
  // used for controlling the size of drill up image in label
  //text
  public static final int LARGE_DRILL_UP_FONT_SIZE = 18;
  // These images have a background for use when printing to non-transparent
  // devices
  public static Image SMALL_DRILL_IMAGE = null;
  public static Image LARGE_DRILL_IMAGE = null;

  // text truncation settings
  public boolean m_textTrunc             = false;
  public int  m_minChars             = 0;
  public boolean m_textTruncated         = false;
  public int  m_stopAtLine           = -1;

  public static final String ELLIPSES = "...";

  // CLASS MEMBERS
  private String    m_strFontName;
  private boolean   m_bUseDC;
  private int       m_nFontSizeDC;
  private int       m_nFontSizeVC;
  private int       m_nFontStyle;
  private int       m_nAngleSetting;
  private int       m_nJustH;
  private int       m_nJustV;
  private boolean   m_bAutofit;
  private boolean   m_bAdjustBox;
  private boolean   m_bWordwrap;
  private boolean   m_displayDrillIcon;
  private int       m_imageSize;

  private java.awt.Image     m_image;

  private Dimension m_dimLargestTextDC;
  private int       m_nTruncateCount;

  // Components passed into constructor
  private FontCache m_fontCache; // font cache provides fonts from different families
  // and styles
/*
 **********************************************************************
 * METHOD private rangeChkFontPtSize(int)
 *
 * DESCRIPTION:
 * This method will do a range check on the specified font point size
 * to make sure the point size is not less than min fontsize defined
 * or greater then max fontSize defined.
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * PARAMETERS:
 * int nFontPtSize - font point size to be range checked.
 *
 * RETURNS:
 * int
 **********************************************************************
 */
  private int rangeChkFontPtSize(int nFontPtSize)
  {
	  if ( nFontPtSize > MAX_SIZE_PTS )
		  nFontPtSize = MAX_SIZE_PTS;
	  // Zero or negative sizes become 1, so the font size is never below 1. The upper test can
	  // never be true, because the limit is Integer.MAX_VALUE.
	  if ( nFontPtSize <= MIN_SIZE_PTS )
	  {
		  // the smallest usable point size is 1
		  nFontPtSize = 1;
	  }
	  return nFontPtSize;
  }
  /*
 **********************************************************************
 * METHOD private rangeChkFontVCSize(int)
 *
 * DESCRIPTION:
 * This method will do a range check on the specified font vc size
 * to make sure the vc size is not less than min vcSize defined
 * or greater then max vcSize defined.
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * PARAMETERS:
 * int nFontVCSize - font vc size to be range checked.
 *
 * RETURNS:
 * int
 **********************************************************************
 */
  private int rangeChkFontVCSize(int nFontVCSize)
  {
	  if ( nFontVCSize > MAX_SIZE_VC )
		  nFontVCSize = MAX_SIZE_VC;
	  // Same clamp in VC units: values above 6000 become 6000, and zero or negative values become
	  // 1.
	  if ( nFontVCSize <= MIN_SIZE_VC )
		  nFontVCSize = 1;
	  return nFontVCSize;
  }
/*
 **********************************************************************
 * METHOD public getStyleBI(int)
 *
 * DESCRIPTION:
 * This method converts our style of story represntation to
 * abstract window tool kit style representation.
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * RETURNS:
 * int
 **********************************************************************
 */
  static public int getStyleBI(int nStyle)
  {
	  // Only the bold and italic bits map to AWT; underline (4) has no AWT style and is drawn by
	  // hand in draw(). For example, 3 becomes Font.BOLD + Font.ITALIC. Adding is the same as OR
	  // here because the two flags never overlap.
	  int nStyleBI = 0;
	  nStyleBI += ((nStyle & STYLE_BOLD  ) != 0 ? Font.BOLD   : 0);
	  nStyleBI += ((nStyle & STYLE_ITALIC) != 0 ? Font.ITALIC : 0);
	  return nStyleBI;
  }

  public TextStyleObj(
	  FontCache fontCache,
	  String strFontName,
	  int    nFontStyle,
	  boolean bUseDC,
	  int    nFontSizeDC,
	  int    nFontSizeVC,
	  int    nAngleSetting,
	  int    nJustH,
	  int    nJustV,
	  boolean bAutofit,
	  boolean bAdjustBox,
	  boolean bWordwrap )
  {
	  // set all attributes
	  m_fontCache = fontCache;
	  m_strFontName = strFontName;
	  m_nFontStyle = nFontStyle;
	  m_bUseDC = bUseDC;
	  m_nFontSizeDC = nFontSizeDC;
	  m_nFontSizeVC = nFontSizeVC;
	  //### in case values were out of range
	  if ( m_bUseDC )
		  m_nFontSizeDC = rangeChkFontPtSize(m_nFontSizeDC);
	  else
		  m_nFontSizeVC = rangeChkFontVCSize(m_nFontSizeVC);
	  m_nAngleSetting = nAngleSetting;
	  m_nJustH = nJustH;
	  m_nJustV = nJustV;
	  // Autofit is only allowed for VC-sized text; a style sized in device points never autofits.
	  m_bAutofit = bAutofit && !bUseDC;
	  m_bAdjustBox = bAdjustBox;
	  m_bWordwrap = bWordwrap;
	  // set other options to default values
	  m_nTruncateCount = 0;
	  m_displayDrillIcon = false;
  }

/*
 **********************************************************************
 * METHOD public TextStyleObj(TextStyleObj)
 *
 * DESCRIPTION:
 * This method is the copy constructor
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * PARAMETERS:
 * TextStyleObj ts
 **********************************************************************
 */

  public TextStyleObj(TextStyleObj ts)
  {
	  // Every field comes from copy(). The cached largest-text size and the image are not copied,
	  // so a copy starts with no getDimLargeTextVC result.
	  copy(ts);
  }
/*
 **********************************************************************
 * METHOD private autofit(Graphics, String, Dimension, VC)
 *
 * DESCRIPTION:
 * This method find the largest font size for a single string which allows
 * text to fit in the box.
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * PARAMETERS:
 * Graphics gx
 * String strText
 * Dimension dim
 * VC vc
 *
 * RETURNS:
 * int
 **********************************************************************
 */
  private int autofit(Graphics gx, String strText, Dimension dim, VC vc)
  {
	  // these values will converge as we find the maximum font size that
	  // will fit.
	  // threshold values for finding the maximum font size
	  int nIncrement, nTooBigDC , nTooSmallDC;
	  // trial font size
	  int nTrySizeDC;

	  nIncrement = 10;
	  nTooBigDC  = nIncrement;
	  nTooSmallDC = 0;
	  // compute the dimension only if the string is non-null
	  // else nTooSmall will get returned as '0'
	  if ( strText != null )
	  {
		  Dimension textDimDC;
		  // first find a size which is too big
		  while(true)
		  {
			  textDimDC = getTextSizeDC(gx, strText, nTooBigDC, vc, dim, null);
			  if( textDimDC.width > dim.width || textDimDC.height > dim.height )
				  break;
			  nTooBigDC  += nIncrement;
			  nTooSmallDC += nIncrement;
		  }
		  // bisect until the two thresholds are adjacent
		  while(true)
		  {
			  // Bisection keeps nTooSmallDC fitting and nTooBigDC not fitting; it stops when they
			  // differ by one, so nTooSmallDC is the largest size that fits. Example: 20 fits and
			  // 30 does not, so trials are 25, then 22 or 27, and so on until the pair is
			  // adjacent.
			  nTrySizeDC = nTooSmallDC + (nTooBigDC - nTooSmallDC)/2;
			  textDimDC = getTextSizeDC(gx, strText, nTrySizeDC, vc, dim, null);
			  if ( textDimDC.width > dim.width || textDimDC.height > dim.height )
				  nTooBigDC = nTrySizeDC;
			  else
				  nTooSmallDC = nTrySizeDC;
			  if ( nTooSmallDC == nTooBigDC - 1 )
				  break;
		  }
		  // Autofit stores the result in both DC and VC sizes as a side effect, so later size
		  // lookups see the fitted value.
		  m_nFontSizeDC = nTooSmallDC;
		  m_nFontSizeVC = vc.destToVirtHeight(nTooSmallDC);
	  }
	   //return the DC point size used
	  return nTooSmallDC;
  }
/*
 **********************************************************************
 * METHOD private autofit(Graphics, Vector, Dimension, VC)
 *
 * DESCRIPTION:
 * This method find the largest font size for a list of string which
 * allows all the text  to fit in the box.
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * PARAMETERS:
 * Graphics
 * Vector textTabel
 * Dimension dim
 * VC        vc
 *
 * RETURNS:
 * int
 **********************************************************************
 */
  private int autofit(Graphics gx, Vector textTable, Dimension dim, VC vc)
  {
	  Object o;
	  int nSize;
	  int nFontSize = 0;
	  int listCount;
	  int index;

	  // default return value is virtual character height
	  nFontSize = vc.getVirtDimension().height;
	  // determine if data source contains any strings to display
	  listCount = textTable.size();
	  for(index = 0; index < listCount; index++){
		  o = textTable.elementAt(index);
		  // Only exact String elements count; nulls, empty strings and other element types are
		  // skipped and leave the default in place.
		  if(o != null && o.getClass().getName().equals("java.lang.String")){
			  if(o != null && ((String)o).length()>0){
				  String strText = (String)o;
				  nSize = autofit(gx, strText, dim, vc);
				  nFontSize = Math.min(nFontSize, nSize);
			  }
		  }
	  }
	  // return device context units
	  return nFontSize;
  }

/*
 **********************************************************************
 * METHOD public copy(TextStyleObj)
 *
 * DESCRIPTION:
 * This method copies fields of a TextStyleObj.
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * PARAMETERS:
 * TextStyleObj ts
 **********************************************************************
 */
  public void copy(TextStyleObj ts)
  {
	  // set all attributes
	  m_fontCache = ts.m_fontCache;
	  m_strFontName = ts.m_strFontName;
	  m_nFontStyle = ts.m_nFontStyle;
	  m_bUseDC = ts.m_bUseDC;
	  m_nFontSizeDC = ts.m_nFontSizeDC;
	  m_nFontSizeVC = ts.m_nFontSizeVC;
	  m_nAngleSetting = ts.m_nAngleSetting;
	  m_nJustH = ts.m_nJustH;
	  m_nJustV = ts.m_nJustV;
	  m_bAutofit = ts.m_bAutofit;
	  m_bAdjustBox = ts.m_bAdjustBox;
	  m_bWordwrap = ts.m_bWordwrap;
	  m_nTruncateCount = ts.m_nTruncateCount;
	  m_textTrunc = ts.m_textTrunc;
	  m_minChars = ts.m_minChars;
	  m_textTruncated = ts.m_textTruncated;
	  m_stopAtLine = ts.m_stopAtLine;
	  m_displayDrillIcon = ts.m_displayDrillIcon;
  }


  public void draw(Graphics gx, Component comp,
		  String strText,
		  Rectangle rBoundsDC,
		  Color dropShadowColor,
		  Dimension dropShadowOffset, VC vc)
  {
	  int nFontSizeDC = getFontSizeDC(vc);
	  int nStyle = getStyleBI(m_nFontStyle);
	  Font font = getFont(m_strFontName, nStyle, nFontSizeDC);
	  // select the font into the device context
	  FontMetrics fm = gx.getFontMetrics(font);
	  gx.setFont(font);
	  Vector  strLines = new Vector();
	  // Without word wrap the whole string is one line, even if it contains newline characters.
	  int     nNumLines = 1;
	  if ( m_bWordwrap )
		  nNumLines = extractLinesWordWrap(strText, strLines, rBoundsDC.width, fm);
	  else
		  strLines.addElement( strText );
	  // comp must be a Perspective; any other Component throws ClassCastException here.
	  Perspective perspect = (Perspective)comp;
	  SmartText smartText = perspect.getSmartText();
	  Dimension dimThisLineDC = new Dimension();
	  Rectangle rTextBoundsDC = new Rectangle(rBoundsDC.x, rBoundsDC.y, rBoundsDC.width, rBoundsDC.height);
	  Dimension dimMaxDC = new Dimension ( rTextBoundsDC.width, rTextBoundsDC.height );
	  // output each line
	  for (int nLine = 0; nLine < nNumLines; nLine ++)
	  {
		  // output each line given the specified alignment
		  String strThisLine =
			  smartText.getDisplayString(
			   perspect, (String)strLines.elementAt(nLine));
		  // get the size of this line ...
		  dimThisLineDC =
			  getTextSizeDC(
				  gx,
			strThisLine,
			nFontSizeDC,
			vc,
			dimMaxDC,
			dropShadowOffset, false);
		  // ... so it can be aligned in the box ...
		  Point ptTextDC =
			  alignTextInBox(
		  nLine, nNumLines, fm, rTextBoundsDC, dimThisLineDC, perspect);
		  // if this string has a drop shadow, output the shadow string
		  if (dropShadowOffset != null)
		  {
			  Point ptDropShadow = new Point(
		  ptTextDC.x + dropShadowOffset.width,
		  ptTextDC.y + dropShadowOffset.height);
			  // Saves the current color and restores it after the shadow, so the main text is
			  // drawn in the caller's color.
			  Color color = gx.getColor();
			  gx.setColor(dropShadowColor);
			  gx.drawString(strThisLine, ptDropShadow.x, ptDropShadow.y);

			  // The underline is drawn by hand as a band of height/10 lines starting height/10
			  // below the baseline. Example: a line 20 pixels high gets two 1-pixel lines at
			  // baseline+2 and baseline+3. Lines shorter than 10 pixels get no underline.
			  if ((m_nFontStyle & TextStyleObj.STYLE_UNDERLINE) != 0)
			  {
				  for ( int i=0; i < dimThisLineDC.height/10; i++)
					  gx.drawLine(ptDropShadow.x, ptDropShadow.y+i+
						  (dimThisLineDC.height/10),
			  ptDropShadow.x + dimThisLineDC.width, ptDropShadow.y +
								  i + (dimThisLineDC.height/10) );
			  }
			  gx.setColor(color);
		  }

		  // if the drill icon should be displayed, draw it in front of the text
		  if ( m_displayDrillIcon )
		  {
			  java.awt.Image image = null;                 // image to display for the drill
			  // Below 18 points the small icon is used, otherwise the large one. Both are static
			  // and start out null, so they must be loaded before the drill icon is turned on.
			  if ( nFontSizeDC < LARGE_DRILL_UP_FONT_SIZE )
				  image = SMALL_DRILL_IMAGE;
			  else
				  image = LARGE_DRILL_IMAGE;
			  int imageSize = image.getWidth ( null );      // the image will be a square..
			  gx.drawImage ( image, rTextBoundsDC.x, rTextBoundsDC.y+(rTextBoundsDC.height-imageSize)/2, null );
			  // The text moves right by the icon width plus a 2-pixel gap, and the underline width
			  // shrinks by the same amount. The measured width already included this space.
			  ptTextDC.x += ( imageSize + 2 );
			  // add padding
			  dimThisLineDC.width -= ( imageSize + 2 );
		  }
		  // output the string
		  gx.drawString(strThisLine, ptTextDC.x, ptTextDC.y);

		  if ((m_nFontStyle & TextStyleObj.STYLE_UNDERLINE) != 0)
		  {
			  for ( int i=0; i < dimThisLineDC.height/10; i++)
				  gx.drawLine(ptTextDC.x, ptTextDC.y+i+
					  (dimThisLineDC.height/10),
			  ptTextDC.x + dimThisLineDC.width, ptTextDC.y + i
								  + (dimThisLineDC.height/10) );
		  }
	  }
  }
/*
 **********************************************************************
 * METHOD public alignTextInBox(int, int, FontMetrics,  Rectangle, Dimension, Perspective)
 *
 * DESCRIPTION:
 * This method determines appropriate starting X,Y coordinates for a string of
 * text which will be drawn inside a bounding box given specifed alignment
 * options - text is starting point for drawing text using drawString(x,y)
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * PARAMETERS:
 * int nLine
 * int nNumLines
 * FontMetrics fm
 * Rectangle rTextBox
 * Dimension dimThisLineDC
 * Perspective perspect
 *
 * RETURNS:
 * Point
 **********************************************************************
 */
  public Point alignTextInBox( int nLine, int nNumLines, FontMetrics fm, Rectangle rTextDC, Dimension dimThisLineDC, Perspective perspect )
  {
	  // get the bounding box coordinates of this string on this line
	  // get the position of the text in the box

	  Point ptTextDC = new Point(0, 0);
	  // resolve start alignment from the reading direction of the locale
	  int horzAlign = m_nJustH;
	  // START resolves through the locale's reading direction: a result of 1 maps to left and 2 to
	  // right. Any other result falls through to the switch default, which centers the text.
	  if ( m_nJustH == TextStyleObj.ALIGN_HORIZ_START )
	  {
		  horzAlign = LocaleUtils.getReadingDirectionForLocale( perspect.getLocale() );
		  if ( horzAlign == 1 )
			  horzAlign = TextStyleObj.ALIGN_HORIZ_LEFT;
		  if ( horzAlign == 2 )
			  horzAlign = TextStyleObj.ALIGN_HORIZ_RIGHT;
	  }
	  // horizontal alignment
	  switch(horzAlign){
	  case TextStyleObj.ALIGN_HORIZ_LEFT:
		  // left align the string
		  ptTextDC.x = rTextDC.x;
		  break;
	  case TextStyleObj.ALIGN_HORIZ_RIGHT:
		  // right align the string
		  ptTextDC.x = rTextDC.x + rTextDC.width - dimThisLineDC.width;
		  break;
	  case TextStyleObj.ALIGN_HORIZ_CENTER:
	  default:
		  // center the string horizontally; default
		  ptTextDC.x = rTextDC.x + ((rTextDC.width - dimThisLineDC.width)/2);
	  }
	  // define the baseline of the font, setting the y-coordinate for the string
	  // vertical alignment
	  int   nLineAdjustment;
	  // add one to line#
	  int   nMiddleY;
		// the baseline is raised by half the font descent
		int descent = (int)Math.ceil((double)fm.getDescent() / 2.0);
	  switch(m_nJustV){
	  case TextStyleObj.ALIGN_VERT_BOTTOM:
		  // bottom align the string, the last line will be at baseline
		  // compute Y for first line
		  nLineAdjustment = (nNumLines - nLine - 1) * dimThisLineDC.height;
				ptTextDC.y = rTextDC.y + rTextDC.height - nLineAdjustment - descent;
		  break;
	  case TextStyleObj.ALIGN_VERT_TOP:
		  // top align the string; the first line will be at baseline
		  nLineAdjustment = (nLine + 1) * dimThisLineDC.height;
				ptTextDC.y = rTextDC.y + nLineAdjustment - descent;
		  break;
	  case TextStyleObj.ALIGN_VERT_CENTER:
	  default:
		  // center the block of lines vertically; default
		  nLineAdjustment = (nLine + 1) * dimThisLineDC.height;
		  // Centering splits the spare height of the whole block evenly. Example: a box 100 high
		  // with 3 lines of 20 gives nMiddleY = 20, so the first baseline is at y+40-descent.
		  nMiddleY = (rTextDC.height - ( nNumLines * dimThisLineDC.height) ) / 2;
				ptTextDC.y = rTextDC.y + nMiddleY + nLineAdjustment - descent;
	  }
	  return ptTextDC;
  }

  public int formatAndAutofit(Graphics gx, Perspective perspective, boolean bGroupAutofit, int nMinAutofit, int nMaxAutofit, int nFontSizeVC, Vector strLabels, Dimension labelDimVC, VC vc)
  {
	  boolean bRotate = getRotationAngle() != ROTATE_NONE;
	  // allocate space for sprite size
	  Dimension dimLabelDC;
	  // A rotated label swaps its axes: the VC height becomes the DC width and the reverse. The
	  // result is swapped back at the end.
	  if ( bRotate )
	  {
		  dimLabelDC = new Dimension ( vc.virtToDestHeight(labelDimVC.height), vc.virtToDestWidth(labelDimVC.width) );
	  }
	  else
	  {
		  dimLabelDC = vc.virtToDest( labelDimVC );
	  }
	  // if autofit used, get autofitted point size to fit strings in display area
	  if ( bGroupAutofit && !m_bUseDC )
	  {
		  int nFontSize =  autofit( gx, strLabels, dimLabelDC, vc );
		  nFontSizeVC = ( vc.destToVirtHeight(nFontSize) );
		  if ( nFontSizeVC < nMinAutofit )
			  nFontSizeVC = nMinAutofit;
		  if ( nFontSizeVC > nMaxAutofit )
			  nFontSizeVC = nMaxAutofit;

		  m_nFontSizeVC = nFontSizeVC;
		  m_bAutofit = false;
	  }
	  m_dimLargestTextDC = new Dimension ( 0, 0 );
	  int nStyle = getStyleBI(m_nFontStyle);
	  // Measuring uses the nFontSizeVC passed in, or the autofitted one. It does not use
	  // m_nFontSizeVC when no group autofit ran.
	  int nFontSizeDC = vc.virtToDestHeight(nFontSizeVC);
	  Font font = getFont(m_strFontName, nStyle, nFontSizeDC);
	  FontMetrics fm = gx.getFontMetrics(font);
	  int i;
	  for ( i=0; i<strLabels.size(); i++ )
	  {
		  //get the axis label string
		  String strText = (String) strLabels.elementAt(i);
		  if ( strText != null && strText.length() > 0)
		  {
			  Dimension dimTextDC = new Dimension ( 0, 0 );

			  Vector    strLines = new Vector();
			  //wordwrap labels only if the wordwrap attribute is on
			  if ( m_bWordwrap)
				  extractLinesWordWrap(strText, strLines, dimLabelDC.width, fm);
			  else
				  strLines.addElement(strText);

			  dimTextDC = getSizeBoxDC(strLines, fm );

			  // Add in the size of potential icon
			  if ( m_displayDrillIcon )
			  {
				  java.awt.Image image = null;                 // image to display for the drill
				  if ( nFontSizeDC < LARGE_DRILL_UP_FONT_SIZE )
					  image = SMALL_DRILL_IMAGE;
				  else
					  image = LARGE_DRILL_IMAGE;
				  dimTextDC.width  += ( image.getWidth ( null ) + 2 );      // the image will be a square, plus a 2 pixel spacer
			  }
			  m_dimLargestTextDC.width = Math.max( m_dimLargestTextDC.width, dimTextDC.width );
			  m_dimLargestTextDC.height = Math.max( m_dimLargestTextDC.height, dimTextDC.height );
		  }
	  }
	  // Make the text bounds appropriate for the label box allocated; the
	  // returned flags tell whether the text is taller (1) and/or wider (2)
	  // than the box.
	  int nShrinkBox = 0;

	  if ( m_dimLargestTextDC.height > dimLabelDC.height )
		  nShrinkBox++;
	  if ( m_dimLargestTextDC.width > dimLabelDC.width )
		  nShrinkBox = nShrinkBox + 2;
	  dimLabelDC.width = Math.min(dimLabelDC.width, m_dimLargestTextDC.width );
	  dimLabelDC.height = Math.min(dimLabelDC.height, m_dimLargestTextDC.height );
	  if ( bRotate )
	  {
		  labelDimVC.width = vc.destToVirtWidth(dimLabelDC.height);
		  labelDimVC.height = vc.destToVirtHeight(dimLabelDC.width);

	  }
	  else
	  {
		  labelDimVC.width = vc.destToVirtWidth(dimLabelDC.width);
		  labelDimVC.height = vc.destToVirtHeight(dimLabelDC.height);
	  }
	  return nShrinkBox;
  }

  public Dimension getDimLargeTextVC( VC vc )
  {
	  Dimension dimLargeVC = null;
	  // Returns null until formatAndAutofit has run at least once on this object.
	  if ( m_dimLargestTextDC != null )
	  {
		  dimLargeVC = new Dimension(m_dimLargestTextDC);
		  dimLargeVC.width = vc.destToVirtWidth(m_dimLargestTextDC.width);
		  dimLargeVC.height = vc.destToVirtHeight(m_dimLargestTextDC.height);
	  }
	  return dimLargeVC;
  }

  public Font getFont( VC vc )
  {
	  int nFontSize = getFontSizeDC(vc);
	  int nStyle = getStyleBI(m_nFontStyle);
	  return getFont( m_strFontName, nStyle, nFontSize);
  }

  /*
 **********************************************************************
 * METHOD public getFont(String , int , int )
 *
 * DESCRIPTION:
 * This method returns the <CODE>Font</CODE> object that is the
 * appropriate <CODE>Font</CODE> object to use for this
 * <CODE>TextStyleObj</CODE>.  If a <CODE>FontCache</CODE> has been
 * passed into this <CODE>TextStyleObj</CODE> when it was created,
 * it will look to the <CODE>FontCache</CODE> for the correct
 * <CODE>Font</CODE>.  If no <CODE>FontCache</CODE> exists, then a new
 * <CODE>Font</CODE> will be created.
 *
 * NOTE:
 * This method is not thread safe.  If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * PARAMETERS:
 * String strFontName - the name of the font.
 * int nFontStyle - the style of the font.
 * int nFontSize - the size of the font.
 *
 * RETURNS:
 * <CODE>Font</CODE> object that is appropriate for this
 * <CODE>TextStyleObj</CODE>
 *
 **********************************************************************
 */
  public Font getFont( String strFontName, int nFontStyle, int nFontSize)
  {
	  // get the appropriate cached font for this style from device context
	  // before styling, set the font family, size
	  Font font;
	  // With a cache the Font comes from the cache; without one, a new Font is built on every
	  // call.
	  if ( m_fontCache != null)
		  font = m_fontCache.getFont(strFontName, nFontStyle, nFontSize );
	  else
		  font = new Font( strFontName, nFontStyle, nFontSize );
	  return font;
  }

/*
 **********************************************************************
 * METHOD public getFontName()
 *
 * DESCRIPTION:
 * This method returns the name of the font for this TextStyleObj.
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * RETURNS:
 * String
 **********************************************************************
 */
  public String getFontName()
  {
	  return m_strFontName;
  }
/*
 **********************************************************************
 * METHOD public getFontSizeDC()
 *
 * DESCRIPTION:
 * This method returns the device context unit font size for this
 * TextStyleObj.  This is the font size that should be used in
 * conjunction with the Java AWT classes.
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * RETURNS:
 * int
 **********************************************************************
 */
  public int getFontSizeDC( VC vc )
  {
	  // DC-sized styles return the stored points; VC-sized styles convert through vc. Either way
	  // the result is clamped to at least 1.
	  int nFontSize;
	  if ( m_bUseDC )
		  nFontSize = m_nFontSizeDC;
	  else
		  nFontSize = vc.virtToDestHeight(m_nFontSizeVC);
	  //ensures proper min and max values
	  nFontSize = rangeChkFontPtSize( nFontSize );
	  return nFontSize;
  }
/*
 **********************************************************************
 * METHOD public getFontSizeVC()
 *
 * DESCRIPTION:
 * This method returns the virtual character font size for this
 * TextStyleObj.
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * RETURNS:
 * int
 **********************************************************************
 */
  public int getFontSizeVC( VC vc )
  {
	  int	nFontSizeVC;
	  if ( m_bUseDC)
		  nFontSizeVC = vc.destToVirtHeight(m_nFontSizeDC);
	  else
		  nFontSizeVC = m_nFontSizeVC;
	  //ensures proper min and max values
	  nFontSizeVC = rangeChkFontVCSize( nFontSizeVC );
	  return nFontSizeVC;
  }
/*
 **********************************************************************
 * METHOD public getHorizAlign()
 *
 * DESCRIPTION:
 * This method returns the horizontal alignment setting
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * RETURNS:
 * int
 **********************************************************************
 */
  public int getHorizAlign()
  {
	  return m_nJustH;
  }
/*
 **********************************************************************
 * METHOD public getVertAlign()
 *
 * DESCRIPTION:
 * This method returns the verticalk alignment setting
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * RETURNS:
 * int
 **********************************************************************
 */
  public int getVertAlign()
  {
	  return m_nJustV;
  }
/*
 **********************************************************************
 * METHOD public getRotationAngle()
 *
 * DESCRIPTION:
 * This method returns the rotation angle for this
 * <CODE>TextStyleObj</CODE>
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * RETURNS:
 * int
 **********************************************************************
 */
  public int getRotationAngle()
  {
	  return m_nAngleSetting;
  }
/*
 **********************************************************************
 * METHOD public setRotationAngle()
 *
 * DESCRIPTION:
 * This method will set the rotation angle for this
 * <CODE>TextStyleObj</CODE>
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 *   int - the rotation angle
 **********************************************************************
 */
  public void setRotationAngle(int nAngle)
  {
	  m_nAngleSetting = nAngle;
  }

/*
 **********************************************************************
 * METHOD public setFontStyle(int style)
 *
 * DESCRIPTION:
 * This method will set the style of the font for this
 * <CODE>TextStyleObj</CODE>
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * PARAMETERS:
 *   int - the style of the font
 **********************************************************************
 */
  public void setFontStyle(int style)
  {
	  m_nFontStyle = style;
  }

/*
 **********************************************************************
 * METHOD public getFontStyle()
 *
 * DESCRIPTION:
 * This method returns the style of the font for this
 * <CODE>TextStyleObj</CODE>
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * RETURNS:
 *   int - the style of the font
 **********************************************************************
 */
  public int getFontStyle()
  {
	  return m_nFontStyle;
  }

  /*
 **********************************************************************
 * METHOD public getNumLines( Graphics, String, int, Dimension, VC)
 *
 * DESCRIPTION:
 * This method returns the number of lines required to render the
 * passed-in <CODE>strText</CODE> inside a box of the passed-in
 * width while using the <CODE>TextStyleObj</CODE>.
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * PARAMETERS:
 * Graphics gx - the <CODE>Graphics</CODE> object passed in to
 * render the text.
 * String strText - the text to be rendered.
 * int nWidthDC - width in device context units of the box in which to
 * render the text.
 * Dimension dropShadowOffset - represents the dropShadowOffset
 * VC vc
 *
 * RETURNS:
 * int
 **********************************************************************
 */

  public int getNumLines(Graphics gx, String strText, int nWidthDC, Dimension dropShadowOffset, VC  vc)
  {
	  FontMetrics fm = getFontMetrics(gx, vc);
	  Vector  strLines = new Vector();
	  // Without word wrap this always reports one line, whatever the text contains.
	  int     nNumLines = 1;
	  if(m_bWordwrap){
		  nNumLines = extractLinesWordWrap(strText, strLines, nWidthDC, fm);
	  }
	  return nNumLines;
  }

  public FontMetrics getFontMetrics( Graphics gx, VC vc )
  {
	  int nFontSizeDC = getFontSizeDC(vc);
	  int nStyle = getStyleBI(m_nFontStyle);
	  Font font = getFont(m_strFontName, nStyle, nFontSizeDC);
	  // select the font into the device context
	  FontMetrics fm = gx.getFontMetrics(font);
	  return fm;
  }

  public Rectangle getTextBox(Graphics gx,
		  String strText,
		  Rectangle rBoundsDC, Dimension dropShadowOffset, VC vc )
  {
	  int nFontSizeDC = getFontSizeDC(vc);
	  FontMetrics fm = getFontMetrics(gx, vc);
	  int nLeading   = fm.getLeading();
	  Vector  strLines = new Vector();
	  if (m_bWordwrap)
	  {
		  extractLinesWordWrap(strText, strLines, rBoundsDC.width, fm);
	  }
	  else
	  {
		  strLines.addElement(strText);
	  }

	  Rectangle rTextDC = new Rectangle(rBoundsDC.x, rBoundsDC.y, rBoundsDC.width, rBoundsDC.height);
	  Dimension dimTextDC = new Dimension ( 0, 0 );
	  Dimension dimMaxDC = new Dimension ( rTextDC.width, rTextDC.height );
	  int nMaxWidth = 0;

	  int nLines = strLines.size();
	  for ( int iLine = 0; iLine < nLines; iLine++ )
	  {
		  dimTextDC = getTextSizeDC(gx,
				  (String)strLines.elementAt (iLine),
		  nFontSizeDC, vc,
		  dimMaxDC,
		  dropShadowOffset, false);
		  nMaxWidth = Math.max( dimTextDC.width, nMaxWidth );
	  }
	  // Returns a copy of rBoundsDC unchanged; the measured widths do not affect the result.
	  return rTextDC;
  }

  public Dimension getTextSizeDC(
		  Graphics gx,
		  String strText,
	  int nFontSizeDC,
	  VC  vc,
	  Dimension dimMaxDC,
	  Dimension dropShadowOffset
  )
  {
	  // This overload uses the object's own word-wrap setting.
	  return getTextSizeDC(gx, strText, nFontSizeDC, vc, dimMaxDC, dropShadowOffset, m_bWordwrap);
  }
  /*
 **********************************************************************
 * METHOD public getTextSizeDC(Graphics, String, int, VC, Dimension, Dimension, boolean)
 *
 * DESCRIPTION:
 * This method determines the overall height and width of a block of text
 * which may contain multiple line breaks embedded in the string.
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * PARAMETERS:
 * Graphics gx
 * String strText
 * int nFontSizeDC
 * VC vc
 * Dimension dimMaxDC
 * Dimension dropShadowOffect  - param used when drawing drop shadows
 * boolean bWordwrap
 *
 * RETURNS:
 * Dimension
 **********************************************************************
 */
  public Dimension getTextSizeDC(Graphics gx, String strText, int nFontSizeDC, VC vc, Dimension dimMaxDC, Dimension dropShadowOffset, boolean bWordwrap )
  {
	  int nStyle = getStyleBI(m_nFontStyle);
	  Font font = getFont(m_strFontName, nStyle, nFontSizeDC);
	  // select the font into the device context
	  FontMetrics fm = gx.getFontMetrics(font);
	  Vector  strLines = new Vector();
	  if (bWordwrap)
	  {
		  extractLinesWordWrap(strText, strLines, dimMaxDC.width, fm);
	  }
	  else
		  strLines.addElement(strText);

	  // Multi-line height is the line count times the reduced line height from getFontHeight. The
	  // width is the widest line.
	  Dimension dimTextDC = getSizeBoxDC(strLines, fm );
	  // Add in the size of potential icon
	  if ( m_displayDrillIcon )
	  {
		  java.awt.Image image = null;                // image to display for the drill
		  if ( nFontSizeDC < LARGE_DRILL_UP_FONT_SIZE )
			  image = SMALL_DRILL_IMAGE;
		  else
			  image = LARGE_DRILL_IMAGE;
		  dimTextDC.width  += (image.getWidth ( null ) + 2 );      // the image will be a square, plus a 2 pixel spacer
	  }
	  if (dropShadowOffset != null )
	  {
		  // leave room for the drop shadow
		  dimTextDC.width = dimTextDC.width + dropShadowOffset.width + 1;
	  }
	  return dimTextDC;
  }
  /*
 **********************************************************************
 * METHOD private getSizeBoxDC(Vector , FontMetrics )
 *
 * DESCRIPTION:
 * This method gets the size box required to show the text.
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * PARAMETERS:
 * Vector strLines
 * FontMetrics fm
 *
 * RETURNS:
 * Dimension
 **********************************************************************
 */
  private Dimension getSizeBoxDC(Vector strLines, FontMetrics fm )
  {
	  int nWidth;
	  int nNumLines  = strLines.size();
	  Dimension dimTextDC = new Dimension ( 0, 0 );
	  nWidth = 0;
	  for (int i = 0; i < nNumLines; i++)
	  {
		  nWidth = fm.stringWidth((String)strLines.elementAt(i));
		  dimTextDC.width = Math.max( dimTextDC.width, nWidth );
	  }
	  dimTextDC.height = ( nNumLines * getFontHeight(fm) );
	  return dimTextDC;
  }


/*
 **********************************************************************
 * METHOD public getFontHeight(FontMetrics fm)
 *
 * DESCRIPTION:
 * This method returns the font height used for text style, in an
 * attempt to scrunch line spacing a bit.
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * PARAMETERS:
 * FontMetrics fm
 *
 * RETURNS:
 * int
 **********************************************************************
 */
  public static int getFontHeight(FontMetrics fm)
  {
	  int percent = 85;                        // 85% of normal height
	  // Lines are packed at 85% of the metrics height, truncated. Example: a height of 20 gives
	  // 17.
	  int height = (int)(  percent * fm.getHeight()/ 100.0);
	  return height;
  }

/**
 * Method preDraw.
 * @param gx
 * @param strText
 * @param rBoundsDC
 * @param vc
 * @param dropShadowOffset
 * @return Dimension
 */
  public Dimension preDraw(Graphics gx, String strText, Rectangle rBoundsDC, VC vc, Dimension dropShadowOffset )
  {
	  int nFontSizeDC;
	  // if autofit used, get autofitted point size to fit strings in display area
	  if ( m_bAutofit )
	  {
		  nFontSizeDC =  autofit( gx, strText, new Dimension(rBoundsDC.width, rBoundsDC.height), vc );
	  }
	  else if ( m_bUseDC )
		  nFontSizeDC = m_nFontSizeDC;
	  else
		  nFontSizeDC = vc.virtToDestHeight(m_nFontSizeVC);
	  nFontSizeDC = rangeChkFontPtSize(nFontSizeDC);
	  Dimension dimMaxDC = new Dimension ( rBoundsDC.width, rBoundsDC.height );
	  Dimension dimLabelDC = getTextSizeDC( gx, strText, nFontSizeDC, vc, dimMaxDC, dropShadowOffset );
	  return dimLabelDC;
  }

  /*
 **********************************************************************
 * METHOD setHorizAlign(int)
 *
 * DESCRIPTION:
 * This method sets the horizontal alignment
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * PARAMETERS:
 * int nJust
 **********************************************************************
 */
  public void setHorizAlign(int nJustH)
  {
	  m_nJustH = nJustH;
  }
/*
 **********************************************************************
 * METHOD setVertAlign(int)
 *
 * DESCRIPTION:
 * This method sets the vertical alignment
 *
 * NOTE:
 * This method is not thread safe. If you access fields from multiple
 * threads you must synchronize the call to this method.
 *
 * PARAMETERS:
 * int nJust
 **********************************************************************
 */
  public void setVertAlign(int nJustV)
  {
	  m_nJustV = nJustV;
  }

  // if the passed in text is longer than nTruncCount, then this method returns the truncated text
  // followed by an ellipses. Else it returns the text unchanged
  public String truncateString( String strText, int nTruncCount )
  {
	  String strTrunc = strText;
	  // The result keeps the total length at nTruncCount, including the three dots. Example:
	  // "abcdefgh" with 6 gives "abc...". When nTruncCount is 3 or less, the text comes back
	  // unchanged. Null strText throws.
	  if ( strText.length() > nTruncCount )
	  {
		  if (nTruncCount > 3)
		  {
			  strTrunc = strText.substring(0, nTruncCount-3);
			  strTrunc = strTrunc.concat(  ELLIPSES);
		  }
	  }
	  return strTrunc;
  }

  // gap between an axis and its labels, growing with the font size
  public static int calcAxisLabelGap(int fontSize)
  {
	  // Integer arithmetic. Example: font size 36 gives incrInFont 260 and gap 10 + 130000/26000 =
	  // 15; size 10 gives exactly 10. Sizes below 10 make the gap smaller.
	  int incrInFont =  (fontSize-10)*100/10;  //percentage
	  int gap = 10 + incrInFont*50*10/26000;
	  return gap;
  }

  // splits the text into lines that fit nMaxWidth, optionally truncating them
  public int extractLinesWordWrap(String strText, Vector strLines, int nMaxWidth, FontMetrics fm )
  {
	  int     nNumLines = 0;
	  // strLines is cleared first, so it is always fully replaced. Null text gives 0 lines.
	  strLines.removeAllElements();
	  // get the width of a blank
	  int     nBlnkWidth       = fm.charWidth(BLANK);
	  if (strText == null)
	  {
		  return strLines.size();
	  }

	  int colPos=0;

	  // only break at line breaks, tabs or spaces
	  String separators = " \t\n\r\f";

	  // initialize line
	  String line = "";

	  // use tokenizer
	  StringTokenizer tokenizer = new StringTokenizer (strText,
			  separators, true);

	  while ((tokenizer.hasMoreTokens ()))
	  {
		  String word = tokenizer.nextToken ();

		  // check if multiple separators
		  if (separators.indexOf (word) != -1)
		  {
			  // EOL?
			  if (word.equals ("\n"))
			  {
				  if(m_textTrunc)
				  {
					  if(truncateText(strLines, line, nMaxWidth, fm, true))
						  return strLines.size();
					  colPos = 0;
					  line = "";
				  }
				  else{
					  // true EOL, finalize line
					  colPos = 0;
					  strLines.addElement(line);
					  line = "";
				  }
			  }
			  continue;
		  } //if (separators ...

		  // getwidth of word
		  int width = fm.stringWidth (word);
		  // is line empty?
		  boolean firstWord = (line.length () == 0);
		  // Only add a space if adding to a line with something already there
		  if (!firstWord)
		  {
			  colPos += nBlnkWidth;
		  }
		  colPos += width;

		  // if current line is full: initiate new line
		  if (colPos > nMaxWidth)
		  {
			  if (!firstWord)
			  {
				  if(m_textTrunc){
					  if(truncateText(strLines, line, nMaxWidth, fm, true))
						  return strLines.size();
				  }
				  else
					  strLines.addElement( line);
			  }
			  // Starting a new line resets colPos to the word width alone, because no leading
			  // blank is counted.
			  line = word;
			  colPos = width;
		  }
		  else
		  {
			  // add blank if needed
			  if (!firstWord)
				  line += ' ';
			  line += word;
		  }
	  }
	  // With truncation on, every finished line goes through truncateText, which can stop early
	  // once m_stopAtLine lines exist. The last line is passed with moreWords false, so it gets no
	  // forced ellipsis.
	  if(m_textTrunc)
	  {
		  if(truncateText(strLines, line, nMaxWidth, fm, false))
			  return strLines.size();
	  }
	  // flush last line if any
	  else
		  strLines.addElement( line );
	  nNumLines = strLines.size();
	  return nNumLines;
  }

  public boolean getWordWrap(){
	  return m_bWordwrap;
  }
  public void setWordWrap(boolean wrap){
	  m_bWordwrap = wrap;
  }

  public void setTextTruncate(boolean trunc, int stopAtLine, int minChars){
	  m_textTrunc = trunc;
	  m_stopAtLine = stopAtLine;
	  m_minChars = minChars;
  }

  public void setTextTruncated(boolean textTruncated){
	  m_textTruncated = textTruncated;
  }

  public boolean isTextTruncated(){
	  return m_textTruncated;
  }

  public static int getJavaFontStyle(int pfjStyle)
  {
	  int fontStyle = 0;                        // default is plain style
	  // Same mapping as getStyleBI, but combined with OR.
	  fontStyle |= ((pfjStyle & STYLE_BOLD  ) != 0 ? Font.BOLD   : 0);
	  fontStyle |= ((pfjStyle & STYLE_ITALIC) != 0 ? Font.ITALIC : 0);
	  return fontStyle;
  }

  public static String truncateText( String text, FontMetrics fm, int minChars, int width)
  {
	  int totalChars = text.length();
	  int numChars = 0;
	  if(totalChars > minChars)
	  {
		  int strWidth = fm.stringWidth(text);
		  // Starts from a guess: the share of characters that should fit, reduced by 0.1 or 0.2 as
		  // a margin. It then adjusts one character at a time until text plus "..." fits within
		  // width.
		  float wRatio = ((float)width/(float)strWidth);
		  StringBuffer buffer = new StringBuffer();

		  // Ideal number of chars we would like to add
		  // aim at twenty percent
		  int twentyPercChars = (int)(totalChars * 0.2);

		  // Guessing only happens for text longer than 4 characters, and only if the ratio is
		  // large enough; otherwise the search grows from an empty buffer.
		  if(twentyPercChars > 2)
		  {
			  if(wRatio > 0.2)
			  {
				  wRatio -=.1f;
				  numChars = (int)(totalChars * wRatio);
				  buffer.append(text.substring(0, numChars));
			  }
		  }
		  else if(twentyPercChars >= 1)
		  {
			  if(wRatio > 0.3)
			  {
				  wRatio -=.2f;
				  numChars = (int)(totalChars * wRatio);
				  buffer.append(text.substring(0, numChars));
			  }
		  }
		  // Now walk backward or forward to find the correct string

		  int dotsWidth = fm.stringWidth(ELLIPSES);

		  if(fm.stringWidth(buffer.toString()) + dotsWidth < width)
		  {
			  // If the loop reaches the end without overflowing, numChars keeps its guessed value.
			  for(int j = numChars; j<text.length(); j++)
			  {
				  buffer.append(text.charAt(j));
				  if(fm.stringWidth(buffer.toString()) + dotsWidth > width)
				  {
					  numChars = j;
					  break;
				  }
			  }
		  }
		  else
		  {
			  for(int j = numChars-1; j>=0; j--)
			  {
				  buffer.deleteCharAt(j);
				  if(fm.stringWidth(buffer.toString()) + dotsWidth < width)
				  {
					  numChars = j;
					  break;
				  }
			  }
		  }
		  // Returns "" when fewer than minChars characters would fit. It also returns "" when text
		  // at or below minChars length is passed in, or when even "..." alone is too wide.
		  if(numChars < minChars)
		  {
			  text = "";
		  }

		  else{
			  buffer = new StringBuffer(text);
			  String subString = buffer.substring(0,numChars);
			  text = subString + ELLIPSES;
			  if(numChars == 0 && fm.stringWidth(text) > width)
				  text = "";
		  }
	  }
	  else
		  text = "";

	  return text;
  }

  private boolean truncateText(Vector strLines, String line, int nMaxWidth, FontMetrics fm, boolean moreWords)
  {

	  // On the line just before the stop line, text that is cut off gets an ellipsis and the
	  // truncated flag is set. The line is then width-checked like any other.
	  if(strLines.size() == m_stopAtLine-1)
	  {
		  if(moreWords)
		  {
			  line += ELLIPSES;
			  m_textTruncated = true;
		  }
	  }

	  if(fm.stringWidth(line) <= nMaxWidth)
	  {
		  strLines.addElement(line);
		  // True tells the caller to stop adding lines, because the line limit has been reached.
		  // With m_stopAtLine at -1 this never happens.
		  if(strLines.size() == m_stopAtLine) // mark stop
			  return true;
		  else
			  return false;
	  }
	  else
	  {
		  m_textTruncated = true;
		  line = TextStyleObj.truncateText(line, fm, m_minChars, nMaxWidth);
		  strLines.addElement(line);

		  if(strLines.size() == m_stopAtLine) // mark stop
			  return true;
	  }
	  return false;
  }

  public void setDisplayDrillIcon(boolean flag)
  {
	  m_displayDrillIcon = flag;
  }

  public boolean isDisplayDrillIcon()
  {
	  return m_displayDrillIcon;
  }

  public static Image getImageResource(Class cl, String name)
  {
	  Image outImage = null;
	  InputStream inStream;
	  byte[] imageBuffer = null;
	  // The resource is read fully into memory, then handed to the Toolkit. A missing resource or
	  // a failed read returns null.
	  inStream = cl.getResourceAsStream( name );

	  if (inStream != null)
	  {
		  try
		  {
			  BufferedInputStream inBuffer = new BufferedInputStream(inStream);
			  ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
			  imageBuffer = new byte[1024];
			  int n;
			  // The loop stops on a read of 0 or -1. After an IOException the buffer is
			  // cleared, so no image is built from partial data.
			  while ((n=inBuffer.read(imageBuffer))>0)
				  out.write(imageBuffer, 0, n);
			  out.flush();
			  imageBuffer = out.toByteArray();
		  }
		  catch (IOException e)
		  {
			  // no image; the stream is closed below
			  imageBuffer = null;
		  }

		  finally
		  {
			  try{
				  inStream.close();                 // close the stream
			  }
			  catch (IOException e) {
			  }
		  }
	  }

	  // if creation of byte array failed, leave.
	  if (imageBuffer == null)
		  return null;

	  Toolkit tk = Toolkit.getDefaultToolkit();

	  outImage = tk.createImage(imageBuffer);

	  // checkImage with a null observer only queries status. ALLBITS means a still image is
	  // complete and FRAMEBITS means an animation frame is ready; either counts as loaded without
	  // waiting.
	  int status = tk.checkImage(outImage, -1, -1, null);
	  boolean imageLoaded = false;

	  // wait for the image unless it is already complete
	  if((status & (ImageObserver.ALLBITS |
			  ImageObserver.FRAMEBITS)) == 0){
		  // Blocks the caller until ImageLoader reports back; a false result makes the method
		  // return null.
		  ImageLoader load = new ImageLoader(outImage);
		  load.start();
		  imageLoaded = load.waitFor();
	  }
	  else
		  imageLoaded = true;

	  // if still not loaded leave immediately.
	  if (!imageLoaded)
		  // discard the image that could not be loaded
		  outImage = null;

	  return outImage;
  }
}
