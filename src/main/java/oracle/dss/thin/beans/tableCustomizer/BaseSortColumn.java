package oracle.dss.thin.beans.tableCustomizer;

import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;

/**
 * Base of the columns of the table sort page (sort column, order, hide): a column of the sort
 * table with a title, a control in each row for one sort level, taken from the current sort and
 * applied back to it.
 */
public abstract class BaseSortColumn extends BaseThinBeanUI
{
  protected String m_title;
  /** The column, built on first use. */
  protected ColumnBean m_column;

  public String getTitle() { return m_title; }
  public void setTitle(String title) { m_title = title; }

  /** The control of a row, bound to the row data. */
  protected abstract BaseWebBean createColumnBean(RenderingContext arc);

  /**
   * Fills the row data of the sort level rowIndex; returns -1, or the index of a column of the
   * row that the column asks to be shown.
   */
  public abstract int setRowData(RenderingContext arc, DictionaryData rowData, String checksumName,
                                 int rowIndex, int tabIndex, String[] idToPut);

  /** Takes the values of the rows from the current sort. */
  protected abstract void init(SortData[] currData, List dimensionList);

  /** Writes the values of the rows into the sort; returns 0, or an error. */
  protected abstract int apply(QueryParameterProvider parameterProvider, SortData[] sortData);

  /** Whether the values of the rows can be applied to the sort. */
  protected boolean validateInput(SortData[] currData)
  {
    return true;
  }

  /** The column: the control of each row, under the title (set again on each render). */
  public UINode getContentUINode(RenderingContext arc)
  {
    if (m_column == null)
    {
      m_column = new ColumnBean();
      m_column.addIndexedChild(createColumnBean(arc));
    }
    m_column.setColumnHeader(new TextNode(getTitle()));
    return m_column;
  }
}
