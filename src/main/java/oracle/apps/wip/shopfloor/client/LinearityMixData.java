package oracle.apps.wip.shopfloor.client;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.graph.PCBGraphDataSource;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;

/*******************************************************************************
 * Data source for the Linearity Mix Graph.  This graph presents the line mix
 * by day in the graph time range for a line.
 ******************************************************************************/
public class LinearityMixData extends PCBGraphDataSource
{
    /**************************************************************************
     *  Standard header string for all classes.
     **************************************************************************/
    public static final String RCS_ID = "$Header: LinearityMixData.java 120.0 2005/05/25 07:54:21 appldev noship $";

    /**************************************************************************
     *  Constructor        Creates the data set using the passed parameters.
     **************************************************************************/
    LinearityMixData( DetailsPanel panel, String fromDate, String toDate )
    {
        super(panel);

        // Only the org and line keys are sent, at positions 0 and 1. This graph covers the whole
        // line, not a line op.
        ShopfloorKeyInfo keyInfo = (ShopfloorKeyInfo) panel.getNodeData().getKeyInfo();
        Hashtable hashInput = new Hashtable();
        hashInput.put("ORG_ID",             keyInfo.getKeyValue(0));
        hashInput.put("LINE_ID",            keyInfo.getKeyValue(1));
        hashInput.put("FROM_DATE_DISPLAY",  fromDate);
        hashInput.put("TO_DATE_DISPLAY",    toDate);
        // GRAPH_TYPE 1 asks the shared linearity service for mix percentages. The volume graph
        // sends 0 to the same service.
        hashInput.put("GRAPH_TYPE",         new Integer(1));

        data = (Vector) cb.requestService("oracle.apps.wip.shopfloor.server.Tab_Line_Linearity_Service",
                         hashInput);
    }

    /**************************************************************************
     *  The column label.  This graph uses the date as column labels.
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
     *  Returns the value for the given data point.
     **************************************************************************/
    public Object getValue( int col, int row )
    {
        // Each data element is a single day. Column 0 is the percent value and column 1 is the
        // date label.
        Hashtable hashResult = (Hashtable) data.elementAt(row);

        if( col == 0 )
            return (Double) hashResult.get("PERCENT");
        else if( col == 1 )
            return (String) hashResult.get("DATE_DISPLAY");
        else
            return new Object();
    }

    /**************************************************************************
     *  The row label.
     **************************************************************************/
    public String rowLabel( int row )
    {
        // There is only one series, so any row other than 0 throws ArrayIndexOutOfBoundsException.
        String names[] = { cb.getText("WIP", "PERCENT_PROMPT") };

        return names[row];
    }

    /**************************************************************************
     *  Returns the number of rows.
     **************************************************************************/
    public int getRows()
    { return 1; }

    /**************************************************************************
     *  Returns the title for the first axis.
     **************************************************************************/
    public String getO1AxisTitle()
    { return cb.getText("WIP", "DATE_PROMPT"); }

    /**************************************************************************
     *  Returns the title for the second axis.
     **************************************************************************/
    public String getY1AxisTitle()
    { return cb.getText("WIP", "PERCENT_PROMPT"); }

    /**************************************************************************
     *  Returns the title for the graph.
     **************************************************************************/
    public String getTitle()
    {
        return cb.getText("WIP","LINEARITY_MIX_TITLE");
    }

    ////////////////////////////////////////
    // Data Members
    ////////////////////////////////////////
    Vector data;

} // class LinearityMixData
