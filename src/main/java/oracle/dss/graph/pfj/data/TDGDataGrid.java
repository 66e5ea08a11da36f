package oracle.dss.graph.pfj.data;

/**
 * The grid of data that the chart engine draws, as its host hands it over: the values by row and
 * column, the row and column labels and the chart's titles. Rows are series when the grid says
 * series are rows, else columns are. The engine reads the grid again after it is marked dirty.
 */
public interface TDGDataGrid
{
    public int getRows();

    public int getColumns();

    /** The value of a cell, or null for a missing value. */
    public Object getValue(int row, int col);

    public void setValue(int row, int col, Object value);

    public Object rowLabel(int row);

    public Object columnLabel(int col);

    public boolean getSeriesAreRows();

    public boolean isDirty();

    public void setDirty(boolean dirty);

    public String getTitle();

    public String getSubtitle();

    public String getFootnote();

    public String getO1AxisTitle();

    public String getO2AxisTitle();

    public String getX1AxisTitle();

    public String getY1AxisTitle();

    public String getY2AxisTitle();

    /** For a time axis: the date of the parent of the groups, the span of the parent and of a group. */
    public Object getParentDate();

    public Object getParentDateSpan();

    public Object getDateSpan();
}
