package oracle.dss.crosstab.resource;

import java.util.ListResourceBundle;

/**
 * Texts of the crosstab view: accessible names of cells ({0} column, {1} row, {2} cell) and
 * handles.
 */
public class CrosstabBundle extends ListResourceBundle
{
    protected Object[][] getContents()
    {
        return new Object[][] {
            { "AccessibleNameForTable", "{0}, {1}: {2}" },
            { "Column Handle for", "Column handle for {0}" },
            { "Row Handle for", "Row handle for {0}" },
            { "Graphic Image", "{0}, with a graphic image" },
            { "Bar 1", "{0}, with a bar" },
            { "Bar 2", "{0}, with a bar" },
            { "annotation 1", "{0}, annotated" },
            { "annotation 2", "{0}, annotated" },
            { "horiz break", "{0}, page break" },
        };
    }
}
