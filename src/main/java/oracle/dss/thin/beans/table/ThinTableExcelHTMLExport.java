package oracle.dss.thin.beans.table;

import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.CSSStyle;
import oracle.dss.table.TableExcelHTMLExport;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.RowOutOfRangeException;

/**
 * Spreadsheet HTML export of a thin table. With banding exported, the data cells that the view
 * shows banded (odd rows for row banding 1, odd columns for column banding 2) get the band
 * background, as for the thin crosstab.
 */
public class ThinTableExcelHTMLExport extends TableExcelHTMLExport
{
  /** The background of banded data cells. */
  private static final String BAND_BACKGROUND = "#EEEEEE";

  protected ThinTable m_thinTable;
  protected boolean m_bandingExported = false;

  public ThinTableExcelHTMLExport(ThinTable table)
  {
    super(table);
    m_thinTable = table;
  }

  public boolean isBandingExported() { return m_bandingExported; }
  public void setBandingExported(boolean exported) { m_bandingExported = exported; }

  protected CSSStyle createDatabodyCSSStyleForExcel(ViewStyle viewStyle, int row, int col,
                                                    DataComponentHandle handle, ViewStyle initStyle,
                                                    int[] pageHPos)
    throws RowOutOfRangeException, EdgeOutOfRangeException, ColumnOutOfRangeException
  {
    CSSStyle style = super.createDatabodyCSSStyleForExcel(viewStyle, row, col, handle, initStyle, pageHPos);
    int banding = m_thinTable.getBanding();
    boolean banded = (banding == 1 && row % 2 != 0) || (banding == 2 && col % 2 != 0);
    if (m_bandingExported && banded)
    {
      if (style == null)
        style = new CSSStyle();
      if (style.getProperty("background-color") == null && style.getProperty("background") == null)
        style.setProperty("background-color", BAND_BACKGROUND);
    }
    return style;
  }
}
