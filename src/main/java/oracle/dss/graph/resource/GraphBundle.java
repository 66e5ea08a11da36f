package oracle.dss.graph.resource;

import java.util.ListResourceBundle;

/**
 * Texts of the graph view: tool tip captions, the not-enough-data message (its patterns take the
 * count, then the unit word), the drill tip ({0} the member) and the sample data labels.
 */
public class GraphBundle extends ListResourceBundle
{
    protected Object[][] getContents()
    {
        return new Object[][] {
            { "Group: ", "Group: " },
            { "Series: ", "Series: " },
            { "Cumulative: ", "Cumulative: " },
            { "Percent: ", "Percent: " },
            { "Value: ", "Value: " },
            { "Open: ", "Open: " },
            { "High: ", "High: " },
            { "Low: ", "Low: " },
            { "Close: ", "Close: " },
            { "Volume: ", "Volume: " },
            { "X: ", "X: " },
            { "Y: ", "Y: " },
            { "Z: ", "Z: " },
            { "Base Line Value: ", "Base Line Value: " },
            { "insufficient columns", "Not enough data columns for this graph type." },
            { "insufficient rows", "Not enough data rows for this graph type." },
            { "required data", "Required: {0} {1}" },
            { "provided data", "Provided: {0} {1}" },
            { "column", "column" },
            { "columns", "columns" },
            { "row", "row" },
            { "rows", "rows" },
            { "drill", "Drill to {0}" },
            { "Group A", "Group A" },
            { "Group B", "Group B" },
            { "Group C", "Group C" },
            { "Group D", "Group D" },
            { "Group E", "Group E" },
            { "Series 1", "Series 1" },
            { "Series 2", "Series 2" },
            { "Series 3", "Series 3" },
            { "Series 4", "Series 4" },
            { "Series 5", "Series 5" },
        };
    }
}
