package oracle.dss.dataView.resource;

import java.util.ListResourceBundle;

/**
 * Texts of the data views, and the labels of the sample data a view shows before it has data.
 */
public class DataviewBundle extends ListResourceBundle
{
    protected Object[][] getContents()
    {
        return new Object[][] {
            { "Page", "Page" },
            { "Row", "Row" },
            { "Column", "Column" },
            { "LDSEdgeDim", "Dimension" },
            { "LDSDim", "Dimension" },
            { "LDSPageMem", "Member" },
            { "Group A", "Group A" },
            { "Group B", "Group B" },
            { "Group C", "Group C" },
            { "Group D", "Group D" },
            { "Group E", "Group E" },
            { "Group AA", "Group AA" },
            { "Group BB", "Group BB" },
            { "Group CC", "Group CC" },
            { "Group DD", "Group DD" },
            { "Group EE", "Group EE" },
            { "Series 1", "Series 1" },
            { "Series 2", "Series 2" },
            { "Series 3", "Series 3" },
            { "Series 4", "Series 4" },
            { "Series 5", "Series 5" },
        };
    }
}
