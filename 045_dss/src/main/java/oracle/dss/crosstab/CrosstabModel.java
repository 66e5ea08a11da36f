package oracle.dss.crosstab;

import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.dss.util.DataAccess;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface CrosstabModel extends oracle.dss.gridView.GridViewModel
{
    public void setIndentEnabled(boolean b);

    public boolean isIndentEnabled();

    public void setAutoIndent(int n);

    public int getAutoIndent();

    public void setOutline(boolean b);

    public boolean isOutline();

    public TwoDModel getCrosstabDataSource();

    public Object getGridViewDatabodyStyleManager();

    public int getDataFromTableCol(int n);

    public int getDataFromTableRow(int n);

    public DataAccess getDataAccess();

    public Object getRowDataSource();

    public OneDModel getRowHeaderHandleDataSource();
}
