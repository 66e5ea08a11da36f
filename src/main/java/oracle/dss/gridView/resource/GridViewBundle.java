package oracle.dss.gridView.resource;

import java.util.ListResourceBundle;

/**
 * Texts of the grid views and their spreadsheet export: accessible cell names ({0} is the name
 * built so far) and the names of sheets and frames.
 */
public class GridViewBundle extends ListResourceBundle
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
            { "generator", "Data view spreadsheet export" },
            { "Sheet", "Sheet{0}" },
            { "TOC", "Contents" },
            { "TOContents", "Table of contents" },
            { "pageFrames", "Pages" },
            { "Worksheet", "Worksheet" },
            { "Crosstab", "Crosstab" },
            { "Graph", "Graph" },
            { "Table", "Table" },
            { "Unknown", "Unknown" },
        };
    }
}
