package oracle.apps.wip.graph;

/**
  * Data source for a graph
  * Allows specification of titles for the axes
  **/
public interface GraphDataSource
{
   public final static String RCS_ID = "$Header: GraphDataSource.java 120.0 2005/05/25 07:56:25 devuser noship $";

   // Number of series (ie: lines on a line graph)
   public int getRows();
   
   // Number of points in each series
   public int getColumns();

   // Data value of point j in series i
   public Object getValue(int i, int j);
   /**
    * Title for the horizontal axis, drawn centred along the bottom edge.
    */
   public String getO1AxisTitle();
   public String getY1AxisTitle();
   public String getTitle();
   // Legend title (ie: name) of series i
   public String rowLabel(int i);
   
   // Label of point j
   public String columnLabel(int j);
}
