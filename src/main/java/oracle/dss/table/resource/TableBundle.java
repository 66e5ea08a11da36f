package oracle.dss.table.resource;

import java.util.ListResourceBundle;

/**
 * Texts of the table view: accessible cell names ({0} is the name built so far) and messages.
 */
public class TableBundle extends ListResourceBundle
{
    protected Object[][] getContents()
    {
        return new Object[][] {
            { "Graphic Image", "{0}, with a graphic image" },
            { "Bar 1", "{0}, with a bar" },
            { "Bar 2", "{0}, with a bar" },
            { "annotation 1", "{0}, annotated" },
            { "annotation 2", "{0}, annotated" },
            { "horiz break", "{0}, page break" },
            { "No data", "No data" },
            { "Fetching", "Fetching more rows..." },
        };
    }
}
