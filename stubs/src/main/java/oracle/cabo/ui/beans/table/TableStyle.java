// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Standard column and row formats of tables: keys "width", "cellNoWrapFormat", "columnDataFormat",
// "bandingShade".
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.data.DictionaryData;

public class TableStyle extends DictionaryData
{
    /** A column of text. */
    public static TableStyle getTextFormat()
    {
        return new TableStyle("columnDataFormat", "textFormat");
    }

    /** A narrow column of icon buttons, centred. */
    public static TableStyle getIconButtonFormat()
    {
        TableStyle d = new TableStyle("columnDataFormat", "iconButtonFormat");
        d.put("cellNoWrapFormat", Boolean.TRUE);
        return d;
    }

    /** Rows shaded in alternate bands: the name of the table format. */
    public static String getRowBandingFormat()
    {
        return "bandingShade:light";
    }

    public TableStyle(Object key, Object value)
    {
        super(key, value);
    }
}
