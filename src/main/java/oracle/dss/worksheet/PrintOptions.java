package oracle.dss.worksheet;

import java.awt.Font;
import java.util.Vector;

import oracle.dss.dataView.TokenSubstitution;

/**
 * A <code>PrintOptions</code> object encapsulates various properties<br>
 * of the printing of a worksheet.
 * <p>
 * For information about the tokens that can be passed as strings in the headers and footers, see the documentation for the
 * {@link TokenSubstitution TokenSubstitution} class in the package <code>oracle.dss.dataView</code>.
 */
public class PrintOptions
{
  /**
   * Sets the left page margin.
   * @param margin Left margin value.
   */
  public void setLeftMargin(int margin)
  {
    m_leftMargin = margin;
  }

  /**
   * Returns the left page margin value.
   * @return Left page margin value.
   */
  public int getLeftMargin()
  {
    return m_leftMargin;
  }

  /**
   * Sets the right page margin.
   * @param margin Right margin value.
   */
  public void setRightMargin(int margin)
  {
    m_rightMargin = margin;
  }

  /**
   * Returns the right page margin value.
   * @return Right page margin value.
   */
  public int getRightMargin()
  {
    return m_rightMargin;
  }

  /**
   * Sets the top page margin.
   * @param margin Top margin value.
   */
  public void setTopMargin(int margin)
  {
    m_topMargin = margin;
  }

  /**
   * Returns the top page margin value.
   * @return Top page margin value.
   */
  public int getTopMargin()
  {
    return m_topMargin;
  }

  /**
   * Sets the bottom page margin.
   * @param margin Bottom margin value.
   */
  public void setBottomMargin(int margin)
  {
    m_bottomMargin = margin;
  }

  /**
   * Returns the bottom page margin value.
   * @return Bottom page margin value.
   */
  public int getBottomMargin()
  {
    return m_bottomMargin;
  }

  /**
   * Sets the margin from the top of the page to the top of the header.
   * @param margin Header margin value.
   */
  public void setHeaderMargin(int margin)
  {
    m_headerMargin = margin;
  }

  /**
   * Returns the margin from the top of the page to the top of the header.
   * @return Header margin value.
   */
  public int getHeaderMargin()
  {
    return m_headerMargin;
  }

  /**
   * Sets the margin from the bottom of the page to the footer.
   * @param margin Footer margin value.
   */
  public void setFooterMargin(int margin)
  {
    m_footerMargin = margin;
  }

  /**
   * Returns the margin from the bottom of the page to the footer.
   * @return Footer margin value.
   */
  public int getFooterMargin()
  {
    return m_footerMargin;
  }

  /**
   * Returns the page orientation.
   * @return The page orientation.
   */
  public int getPageOrientation()
  {
    return m_orientation;
  }

  /**
   * Sets the page orientation.
   * @param orientation The page orientation.
   */
  public void setPageOrientation(int orientation)
  {
    m_orientation = orientation;
  }

  /**
   * Sets the print zoom factor.
   * @param zoom the scaling factor.
   */
  public void setPrintZoomFactor(int zoom)
  {
    m_printZoomFactor = zoom;
  }

  /**
   * Returns the print zoom factor.
   * @return the print zoom factor.
   */
  public int getPrintZoomFactor()
  {
    return m_printZoomFactor;
  }

  /**
   * Sets the graph print scaling type.
   * @param type The graph scaling type value.
   */
  public void setGraphPrintScaleType(int type)
  {
    m_graphPrintScaleType = type;
  }

  /**
   * Returns the graph print scale type.
   * @return The graph print scale type.
   */
  public int getGraphPrintScaleType()
  {
    return m_graphPrintScaleType;
  }

  /**
   * Sets the gridview print scaling type.
   * @param type The gridview scaling type value.
   */
  public void setGridViewPrintScaleType(int type)
  {
    m_gridViewPrintScaleType = type;
  }

  /**
   * Returns the gridview print scale type.
   * @return The gridview print scale type.
   */
  public int getGridViewPrintScaleType()
  {
    return m_gridViewPrintScaleType;
  }

  /**
   * Sets the number of pages tall to scale to.
   * @param num The number of pages tall value.
   */
  public void setFitToNumPagesTall(int num)
  {
    m_fitToNumPagesTall = num;
  }

  /**
   * Returns the number of pages tall to scale to.
   * @return The number of pages tall.
   */
  public int getFitToNumPagesTall()
  {
    return m_fitToNumPagesTall;
  }

  /**
   * Sets the number of pages wide to scale to.
   * @param num The number of pages wide value.
   */
  public void setFitToNumPagesWide(int num)
  {
    m_fitToNumPagesWide = num;
  }

  /**
   * Returns the number of pages wide to scale to.
   * @return The number of pages wide.
   */
  public int getFitToNumPagesWide()
  {
    return m_fitToNumPagesWide;
  }

  /**
   * Controls whether gridlines will appear in the printed gridview.
   * @param visible  Whether a gridline appears in the gridview.
   */
  public void setGridlinesVisible(boolean visible)
  {
    m_gridlinesVisible = visible;
  }

  /**
   * Returns the visibility of the gridlines in the gridview.
   * @return <code>True</code> if gridlines are set to be visible.
   */
  public boolean isGridlinesVisible()
  {
    return m_gridlinesVisible;
  }

  /**
   * Sets the selected horizontal positions to print.
   * @param printHPos The selected horizontal positions.
   */
  public void setSelectedHPos(Vector printHPos)
  {
    m_selectedHPos = printHPos;
  }

  /**
   * Returns the selected horizontal positions to print.
   * @return The selected horizontal positions.
   */
  public Vector getSelectedHPos()
  {
    return m_selectedHPos;
  }

  /**
   * Sets the range type used for the print range.
   * @param type The range type value.
   */
  public void setRangeType(int type)
  {
    m_rangeType = type;
  }

  /**
   * Returns the range type for the print range.
   * @return The range type value.
   */
  public int getRangeType()
  {
    return m_rangeType;
  }

  /**
   * Sets whether or not to print by columns then rows or by rows then columns.
   * The default is to print by columns then rows.
   * @param byColumns Whether we print in columns.
   */
  public void setPrintByColumns(boolean byColumns)
  {
    m_printByColumns = byColumns;
  }

  /**
   * Returns whether the pages are printed by columns/rows.
   * @return <code>True</code> if the pages are printed by column then rows.
   */
  public boolean isPrintByColumns()
  {
    return m_printByColumns;
  }

  /**
   * Controls whether a component repeats on each page of a printed worksheet.
   *
   * @param component  The bitmask of the component to repeat.
   * @param repeat     Whether the component repeats on each page. <code>False</code> by default.
   */
  public void setRepeatComponent(int component, boolean repeat)
  {
    if (repeat) 
    {
      // Setting ORs in every bit of component, so passing several bits at once marks them all.
      m_repeatComponents |= component;
    } else 
    {
      // Clearing ANDs with the complement, e.g. mask 0b0110 clear 0b0010 gives 0b0100; other bits
      // are kept.
      int compliment = ~component;
      m_repeatComponents &= compliment;
    }
  }

  /**
   * Returns whether any of the given component bits are set to repeat on each page.
   * @param component The bitmask of the component to check.
   * @return <code>True</code> if the component repeats on each page.
   */
  public boolean isRepeatComponent(int component)
  {
    // True if any one bit of component is set, not all of them, e.g. stored 0b0010 with query
    // 0b0110 gives true.
    if ((m_repeatComponents & component) != 0) 
    {
      return true;
    }
    return false;
  }

  /**
   * Sets the font scaling mask for the worksheet components.
   * @param mask   The font scale mask.
   */
  public void setScaleFontSize(int mask)
  {
    m_scaleFontSize = mask;
  }

  /**
   * Returns the font size scaling mask.
   * @return The font size scaling mask.
   */
  public int getScaleFontSize()
  {
    return m_scaleFontSize;
  }

  /**
   * Sets the width of the specified rule line.
   * Position 2 is the line above the footer, position 1 the line below the header;
   * other positions are ignored.
   * @param position   The line position.
   * @param width      The width of the line.
   */
  public void setLineWidth(int position, int width)
  {
    // Positions other than 1 and 2 are silently ignored.
    if (position == 2) 
    {
      m_aboveFooterWidth = width;
    } else if (position == 1) 
    {
      m_belowHeaderWidth = width;
    }
  }

  /**
   * Gets the width of the specified rule line.
   * Position 2 is the line above the footer, position 1 the line below the header.
   * @param position   The line position.
   * @return The width of the line, or zero if the specified position is invalid.
   */
  public int getLineWidth(int position)
  {
    if (position == 2) 
    {
      return m_aboveFooterWidth;
    } else if (position == 1) 
    {
      return m_belowHeaderWidth;
    }

    // Zero here cannot be told apart from a stored width of zero, which is also the default.
    return 0;
  }

  /**
   * Sets the units in which page margins values are specified.
   * @param unit  The measurement unit used.
   */
  public void setUnits(int unit)
  {
    m_units = unit;
  }

  /**
   * Returns the units in which the page margin values are specified.
   * @return The measuring unit used.
   */
  public int getUnits()
  {
    return m_units;
  }

  /**
   * Sets how the page margins should be adjusted.
   * @param type The margin adjustment type.
   */
  public void setMarginAdjustment(int type)
  {
    m_marginAdjustment = type;
  }

  /**
   * Returns how the page margins should be adjusted.
   * @return The margin adjustment type.
   */
  public int getMarginAdjustment()
  {
    return m_marginAdjustment;
  }

  /**
   * Sets the token substitution instance.
   * 
   * @param token The TokenSubstitution instance.
   */
  public void setTokenSubstitution(TokenSubstitution token)
  {
    m_tokenSubstitution = token;
  }

  /**
   * Returns the token substitution instance.
   * 
   * @return The TokenSubstitution instance.
   */
  public TokenSubstitution getTokenSubstitution()
  {
    return m_tokenSubstitution;
  }

  /**
   * Gets the indicated header/footer string array.
   * 
   * @param headerOrFooterID Indicates the location: 1, 2, 4 for the left, center and
   * right header; 16, 32, 64 for the left, center and right footer.
   * @return An array of strings, or <code>null</code> for an unknown location.
   */
  public String[] getStrings(int headerOrFooterID)
  {
    // The location IDs are single bits (1, 2, 4 for headers, 16, 32, 64 for footers); a combined
    // value such as 3 matches no case and returns null.
    switch (headerOrFooterID)
    {
      case 1:
        return m_leftHeaderStrings;

      case 2:
        return m_centerHeaderStrings;

      case 4:
        return m_rightHeaderStrings;

      case 16:
        return m_leftFooterStrings;

      case 32:
        return m_centerFooterStrings;

      case 64:
        return m_rightFooterStrings;
    }

    // Also returned for a known location whose strings were never set, since all default to null.
    return null;
  }

  /**
   * Sets an array of strings in the header/footer string array.
   * 
   * @param str The array of strings containing header/footer information.
   * 
   * @param headerOrFooterID Indicates the location: 1, 2, 4 for the left, center and
   * right header; 16, 32, 64 for the left, center and right footer.
   */
  public void setStrings(String[] str, int headerOrFooterID)
  {
    // An unknown ID stores nothing; the array is kept by reference, not copied.
    switch (headerOrFooterID)
    {
      case 1:
        m_leftHeaderStrings = str;
        break;

      case 2:
        m_centerHeaderStrings = str;
        break;

      case 4:
        m_rightHeaderStrings = str;
        break;

      case 16:
        m_leftFooterStrings = str;
        break;

      case 32:
        m_centerFooterStrings = str;
        break;

      case 64:
        // The last case has no break, which makes no difference because nothing follows it.
        m_rightFooterStrings = str;
    }
  }

  /**
   * Gets the font for the indicated location.
   * 
   * @param headerOrFooterID Indicates the location: 1, 2, 4 for the left, center and
   * right header; 16, 32, 64 for the left, center and right footer.
   * @return The matching font object, or <code>null</code> for an unknown location.
   */
  public Font getFont(int headerOrFooterID)
  {
    // Unknown IDs and unset locations both return null.
    switch (headerOrFooterID)
    {
      case 1:
        return m_leftHeaderFont;

      case 2:
        return m_centerHeaderFont;

      case 4:
        return m_rightHeaderFont;

      case 16:
        return m_leftFooterFont;

      case 32:
        return m_centerFooterFont;

      case 64:
        return m_rightFooterFont;
    }

    return null;
  }

  /**
   * Sets the font for the indicated location.
   * 
   * @param font The font to set.
   *
   * @param headerOrFooterID Indicates the location: 1, 2, 4 for the left, center and
   * right header; 16, 32, 64 for the left, center and right footer.
   */
  public void setFont(Font font, int headerOrFooterID)
  {
    // An unknown ID stores nothing.
    switch (headerOrFooterID)
    {
      case 1:
        m_leftHeaderFont = font;
        break;

      case 2:
        m_centerHeaderFont = font;
        break;

      case 4:
        m_rightHeaderFont = font;
        break;

      case 16:
        m_leftFooterFont = font;
        break;

      case 32:
        m_centerFooterFont = font;
        break;

      case 64:
        m_rightFooterFont = font;
        break;
    }
  }

  // default doc and header/footer margin sizes
  public static int DEFAULT_DOC_MARGIN = 72;

  public static int DEFAULT_HF_MARGIN = 18;

  public static int DEFAULT_ZOOM_FACTOR = 100;

  // begin private scope
  private int m_leftMargin = DEFAULT_DOC_MARGIN, m_rightMargin = DEFAULT_DOC_MARGIN, m_topMargin = DEFAULT_DOC_MARGIN, m_bottomMargin = DEFAULT_DOC_MARGIN, m_headerMargin = DEFAULT_HF_MARGIN, m_footerMargin = DEFAULT_HF_MARGIN, m_aboveFooterWidth = 0, m_belowHeaderWidth = 0, m_printZoomFactor = DEFAULT_ZOOM_FACTOR, m_scaleFontSize = 0,
  // fit to pages scaling
      m_fitToNumPagesTall, m_fitToNumPagesWide, m_orientation = -1,
      m_graphPrintScaleType = 4, m_gridViewPrintScaleType = 0,
      m_rangeType = 0, m_repeatComponents = 0, m_units = 0, m_marginAdjustment = 1;

  /**
   * Stored by reference; changes made by the caller to this Vector show through getSelectedHPos.
   */
  private Vector m_selectedHPos = null;

  /**
   * Both default to true: columns then rows, with gridlines shown.
   */
  private boolean m_printByColumns = true, m_gridlinesVisible = true;

  private String m_leftHeaderStrings[] = null, m_centerHeaderStrings[] = null, m_rightHeaderStrings[] = null, m_leftFooterStrings[] = null, m_centerFooterStrings[] = null, m_rightFooterStrings[] = null;

  private Font m_leftHeaderFont = null, m_centerHeaderFont = null, m_rightHeaderFont = null, m_leftFooterFont = null, m_centerFooterFont = null, m_rightFooterFont = null;

  private TokenSubstitution m_tokenSubstitution = null;
  // end private scope
}
