package oracle.dss.thin.beans.crosstab;

import oracle.dss.thin.beans.dataView.ControllerAdapter;
import oracle.dss.util.DataException;

/**
 * Controller of the thin crosstab: after a drill on the row or column edge, the drilled member
 * is kept in the block of rows or columns shown.
 */
public class CrosstabControllerAdapter extends ControllerAdapter
{
  protected ThinCrosstab m_crosstab;

  public CrosstabControllerAdapter(ThinCrosstab crosstab)
  {
    super(crosstab);
    m_crosstab = crosstab;
  }

  protected void drillAdjustStartSlice(int edge, int layer, int slice) throws DataException
  {
    if (edge == 1)
    {
      int start = m_crosstab.getStartRow();
      if (slice < start || slice >= start + m_crosstab.getHTMLRowBlockSize())
        m_crosstab.setStartRow(slice);
    }
    else if (edge == 0)
    {
      int start = m_crosstab.getStartColumn();
      if (slice < start || slice >= start + m_crosstab.getHTMLColumnBlockSize())
        m_crosstab.setStartColumn(slice);
    }
  }
}
