package oracle.apps.wip.shopfloor.client;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.graph.PCBGraphDataSource;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;

/*******************************************************************************
 * Data source for the Linearity Volume Graph.  This graph shows the planned
 * and actual exit numbers from a line by day in the graph time range.
 ******************************************************************************/
public class LinearityVolData extends PCBGraphDataSource
{
    /**************************************************************************
     *  Standard header string for all classes.
     **************************************************************************/
    public static final String RCS_ID = "$Header: LinearityVolData.java 120.0 2005/05/25 07:40:56 appldev noship $";

    /**************************************************************************
     *  Constructor        Creates the data set based on the passed parameters.
     **************************************************************************/
    LinearityVolData( DetailsPanel panel, String fromDate, String toDate )
    {
        super(panel);

        ShopfloorKeyInfo keyInfo = (ShopfloorKeyInfo) panel.getNodeData().getKeyInfo();
        Hashtable hashInput = new Hashtable();
        hashInput.put("ORG_ID",             keyInfo.getKeyValue(0));
        hashInput.put("LINE_ID",            keyInfo.getKeyValue(1));
        hashInput.put("FROM_DATE_DISPLAY",  fromDate);
        hashInput.put("TO_DATE_DISPLAY",    toDate);
        // GRAPH_TYPE 0 asks the shared linearity service for scheduled and actual volumes. The mix
        // graph sends 1.
        hashInput.put("GRAPH_TYPE",         new Integer(0));

        data = (Vector) cb.requestService("oracle.apps.wip.shopfloor.server.Tab_Line_Linearity_Service",
                         hashInput);
    }

    /**************************************************************************
     *  Returns the label for the columns.  This graph uses the dates for the
     *  columns.
     **************************************************************************/
    public String columnLabel(int i)
    {
        return (String) ( (Hashtable) data.elementAt(i)).get("DATE_DISPLAY");
    }

    /**************************************************************************
     *  Returns the number of columns in the data set.
     **************************************************************************/
    public int getColumns()
    { return data.size(); }

    /**************************************************************************
     *  Returns the value of the given column.
     **************************************************************************/
    public Object getValue( int col, int row )
    {
        // Each data element is a single day. Column 0 is the scheduled quantity, column 1 is the
        // actual quantity and column 2 is the date label.
        Hashtable hashResult = (Hashtable) data.elementAt(row);

        // The scheduled and actual values are returned without a cast, so they keep whatever
        // numeric type the service put in the row.
        if( col == 0 )
            return hashResult.get("SCHEDULED");
        else if( col == 1 )
            return hashResult.get("ACTUAL");
        else if( col == 2 )
            return (String) hashResult.get("DATE_DISPLAY");
        else
            return new Object();
    }

    /**************************************************************************
     *  Returns the label for the rows.
     **************************************************************************/
    public String rowLabel( int row )
    {
        // The order of this array matches getValue, with scheduled first and completed second.
        String names[] = { cb.getText("WIP", "SCHEDULED_QUANTITY_PROMPT"),
                           cb.getText("WIP", "COMPLETED_QTY_PROMPT") };

        return names[row];
    }

    /**************************************************************************
     *  Returns the number of rows to be displayed in a single graph.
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
    { return cb.getText("WIP", "QUANTITY_DIALOG_TITLE"); }

    /**************************************************************************
     *  Returns the title for the graph.
     **************************************************************************/
    public String getTitle()
    {
        return cb.getText("WIP","WIP_PLANNED_VS_ACTUAL");
    }

    ////////////////////////////////////////
    // Data Members
    ////////////////////////////////////////
    Vector data;

} // class LinearityVolData
