package oracle.dss.thin.beans.crosstab;

import oracle.dss.gridView.CSSStyle;
import oracle.dss.crosstab.CrosstabExcelHTMLExport;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.RowOutOfRangeException;

/**
 * Spreadsheet HTML export of a thin crosstab. With banding exported, the data cells that the
 * view shows banded (odd rows for row banding 1, odd columns for column banding 2) get the band
 * background.
 */
public class ThinCrosstabExcelHTMLExport extends CrosstabExcelHTMLExport
{
  /** The background of banded data cells. */
  static final String BAND_BACKGROUND = "#EEEEEE";

  protected ThinCrosstab m_thinCrosstab;
  protected boolean m_bandingExported = false;

  public ThinCrosstabExcelHTMLExport(ThinCrosstab crosstab)
  {
    super(crosstab);
    m_thinCrosstab = crosstab;
  }

  public boolean isBandingExported() { return m_bandingExported; }
  public void setBandingExported(boolean exported) { m_bandingExported = exported; }

  /** Whether the view shows the data cell banded, as its renderer does. */
  static boolean isBanded(int banding, int row, int col)
  {
    boolean oddRow = (row % 2) != 0, oddCol = (col % 2) != 0;
    if (banding == 1)
      return oddRow;
    if (banding == 2)
      return oddCol;
    return false;
  }

  protected CSSStyle createDatabodyCSSStyleForExcel(ViewStyle viewStyle, int row, int col,
                                                    DataComponentHandle handle, ViewStyle initStyle,
                                                    int[] pageHPos)
    throws RowOutOfRangeException, EdgeOutOfRangeException, ColumnOutOfRangeException
  {
    CSSStyle style = super.createDatabodyCSSStyleForExcel(viewStyle, row, col, handle, initStyle, pageHPos);
    if (m_bandingExported && isBanded(m_thinCrosstab.getBanding(), row, col))
    {
      if (style == null)
        style = new CSSStyle();
      if (style.getProperty("background-color") == null && style.getProperty("background") == null)
        style.setProperty("background-color", BAND_BACKGROUND);
    }
    return style;
  }
}
