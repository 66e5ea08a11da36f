package oracle.apps.wip.shopfloor.client;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.graph.PCBGraphDataSource;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;

/*******************************************************************************
 * Data source for the Line Load Daily Graph.  This graph displays the available
 * and required hours for each day in the graph time range for a line/op.
 ******************************************************************************/

public class LineLoadDayData extends PCBGraphDataSource
{
    /**************************************************************************
     *  Standard header string for all classes.
     **************************************************************************/
    public static final String RCS_ID = "$Header: LineLoadDayData.java 120.0 2005/05/25 08:47:56 appldev noship $";

    /**************************************************************************
     *  Constructor
     **************************************************************************/
    LineLoadDayData( DetailsPanel panel, String fromDate, String toDate )
    {
        super(panel);

        // Key values are read by position: 0 is the org, 1 the line and 2 the line op. The node
        // key must therefore hold at least three values.
        ShopfloorKeyInfo keyInfo = (ShopfloorKeyInfo) panel.getNodeData().getKeyInfo();
        Hashtable hashInput = new Hashtable();
        hashInput.put("ORG_ID",             keyInfo.getKeyValue(0));
        hashInput.put("LINE_ID",            keyInfo.getKeyValue(1));
        hashInput.put("LINE_OP_ID",         keyInfo.getKeyValue(2));
        hashInput.put("FROM_DATE_DISPLAY",  fromDate);
        hashInput.put("TO_DATE_DISPLAY",    toDate);
        // GRAPH_INDEX 0 asks the shared line load service for per-day rows. The resource graph
        // uses index 1 with the same service.
        hashInput.put("GRAPH_INDEX",        new Integer(0));

        // The result must be a Vector of Hashtables, one per day. Each of these methods indexes it
        // directly, so a null result fails on first use.
        data = (Vector) cb.requestService("oracle.apps.wip.shopfloor.server.Tab_Line_Load_Service",
                         hashInput);
    }

    /**************************************************************************
     *  Returns the column labels
     **************************************************************************/
    public String columnLabel(int i)
    {
        return (String) ( (Hashtable) data.elementAt(i)).get("DATE_DISPLAY");
    }

    /**************************************************************************
     *  Returns the number of columns.
     **************************************************************************/
    public int getColumns()
    { return data.size(); }

    /**************************************************************************
     *  Returns the value for the given column.
     **************************************************************************/
    public Object getValue( int col, int row )
    {
        // Each data element is a single day, even though the parameter here is named row. The col
        // value picks the series: 0 is available hours, 1 is required hours and 2 is the date
        // label.
        Hashtable hashResult = (Hashtable) data.elementAt(row);

        if( col == 0 )
            return (Double) hashResult.get("AVAILABLE");
        else if( col == 1 )
            return (Double) hashResult.get("REQUIRED");
        else if( col == 2 )
            return (String) hashResult.get("DATE_DISPLAY");
        else
            return new Object();
    }

    /**************************************************************************
     *  Returns the label for the data series.
     **************************************************************************/
    public String rowLabel( int row )
    {
        // The order of this array must match the order of the columns in getValue, and getRows
        // returns its length of 2.
        String names[] = { cb.getText("WIP", "AVAILABLE"), cb.getText("WIP", "REQUIRED") };

        return names[row];
    }

    /**************************************************************************
     *  Returns the number of groups of values to be displayed in a graph.
     **************************************************************************/
    public int getRows()
    { return 2; }

    /**************************************************************************
     *  Returns the title for the first axis of the graph.
     **************************************************************************/
    public String getO1AxisTitle()
    { return cb.getText("WIP", "DATE_PROMPT"); }

    /**************************************************************************
     *  Returns the title for the second axis of the graph.
     **************************************************************************/
    public String getY1AxisTitle()
    { return cb.getText("WIP", "UNITS_PROMPT"); }

    /**************************************************************************
     *  Returns the title for the graph.
     **************************************************************************/
    public String getTitle()
    {
        return cb.getText("WIP","DAILY_LINE_LOAD_TITLE");
    }

    ////////////////////////////////////////
    // Data Members
    ////////////////////////////////////////
    Vector data;

} // class LineLoadDayData
