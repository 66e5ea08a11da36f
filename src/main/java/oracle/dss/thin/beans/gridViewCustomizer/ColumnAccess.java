package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.data.DictionaryData;

/**
 * A column of a customizer table: it gives the column definition and fills its own keys in
 * each row of the table data.
 */
public interface ColumnAccess
{
  public ColumnBean getColumnBean(RenderingContext context);

  /**
   * Fills the values of this column in the row.
   * @param rowValues the list the rows stand for
   * @param rowIndex the index of the row in rowValues
   * @param rowCount the number of rows
   */
  public void setRowData(RenderingContext context, DictionaryData rowData, String formName,
                         String eventOrigin, String eventSource, String path, List rowValues,
                         int rowIndex, int rowCount);
}
