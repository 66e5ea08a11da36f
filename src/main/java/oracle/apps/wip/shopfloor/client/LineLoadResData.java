/*
 * Supplies a two-series graph of available and required hours for a single line operation, broken
 * down by resource. The constructor sends the organization, line and line-operation keys, together
 * with the date range, to Tab_Line_Load_Service once. It keeps the returned Vector of Hashtables,
 * which the accessor methods then read by key. Labels and titles come from the control board's
 * message text.
 */
package oracle.apps.wip.shopfloor.client;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.graph.PCBGraphDataSource;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;

/*******************************************************************************
 * Data source for the Line Load/Resource Graph.  This graph displays the
 * available and required hours for line/op.
 ******************************************************************************/

public class LineLoadResData extends PCBGraphDataSource
{
    /**************************************************************************
     *  Standard header string for all classes.
     **************************************************************************/
    public static final String RCS_ID = "$Header: LineLoadResData.java 120.0 2005/05/25 08:48:34 appldev noship $";

    /**************************************************************************
     *  Constructor
     **************************************************************************/
    LineLoadResData( DetailsPanel panel, String fromDate, String toDate )
    {
        super(panel);

        // Key values 0, 1 and 2 of the selected node are sent as ORG_ID, LINE_ID and LINE_OP_ID,
        // in that order.
        ShopfloorKeyInfo keyInfo = (ShopfloorKeyInfo) panel.getNodeData().getKeyInfo();
        Hashtable hashInput = new Hashtable();
        hashInput.put("ORG_ID",             keyInfo.getKeyValue(0));
        hashInput.put("LINE_ID",            keyInfo.getKeyValue(1));
        hashInput.put("LINE_OP_ID",         keyInfo.getKeyValue(2));
        hashInput.put("FROM_DATE_DISPLAY",  fromDate);
        hashInput.put("TO_DATE_DISPLAY",    toDate);
        // LineLoadDayData asks the same service with GRAPH_INDEX 0; this source sends 1.
        hashInput.put("GRAPH_INDEX",        new Integer(1));

        // The reply is fetched once here and never refreshed; a new date range needs a new
        // instance.
        data = (Vector) cb.requestService("oracle.apps.wip.shopfloor.server.Tab_Line_Load_Service",
                         hashInput);
    }

    /**************************************************************************
     *  Returns the labels for the columns.
     **************************************************************************/
    public String columnLabel(int i)
    {
        // Each returned row is labelled by its RESOURCE entry, so there is one column per resource
        // row the service returned.
        return (String) ((Hashtable) data.elementAt(i)).get("RESOURCE");
    }

    /**************************************************************************
     *  Returns the number of columns in the data set.
     **************************************************************************/
    public int getColumns()
    { return data.size(); }

    /**************************************************************************
     *  Returns the value of the column.
     **************************************************************************/
    public Object getValue( int col, int row )
    {
        // Each Hashtable carries AVAILABLE and REQUIRED as Double values.
        Hashtable hashResult = (Hashtable) data.elementAt(row);

        // Column 0 gives available hours and column 1 gives required hours; any other column
        // returns a new plain Object rather than null.
        if( col == 0 )
            return (Double) hashResult.get("AVAILABLE");
        else if( col == 1 )
            return (Double) hashResult.get("REQUIRED");
        else
            return new Object();
    }

    /**************************************************************************
     *  Returns the labels for the rows.
     **************************************************************************/
    public String rowLabel( int row )
    {
        // The two names line up with getRows() returning 2, so row 0 is available and row 1 is
        // required; any other row throws ArrayIndexOutOfBoundsException.
        String names[] = { cb.getText("WIP", "AVAILABLE_HOURS_PROMPT"),
                           cb.getText("WIP", "REQUIRED_HOURS_PROMPT") };

        return names[row];
    }

    /**************************************************************************
     *  Returns the number of rows in the data set.
     **************************************************************************/
    public int getRows()
    { return 2; }

    /**************************************************************************
     *  Returns the title for the first axis.
     **************************************************************************/
    public String getO1AxisTitle()
    { return cb.getText("BOM", "RESOURCE_CAP"); }

    /**************************************************************************
     *  Returns the title for the second axis.
     **************************************************************************/
    public String getY1AxisTitle()
    { return cb.getText("WIP", "HOURS_PROMPT"); }

    /**************************************************************************
     *  Returns the title for the graph.
     **************************************************************************/
    public String getTitle()
    {
        // The graph title comes from the WIP BY_RESOURCE_PROMPT message.
        return cb.getText("WIP","BY_RESOURCE_PROMPT");
    }

    ////////////////////////////////////////
    // Data Members
    ////////////////////////////////////////
    Vector data;

} // class LineLoadResData
