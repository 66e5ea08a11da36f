package oracle.dss.graph.pfj.data;

/** A data grid that also names the bar of a pie-bar chart. */
public interface TDGDataGridPieBar extends TDGDataGrid
{
    public String getPieBarLabel();
}
