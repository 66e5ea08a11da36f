// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Standard column and row formats of tables: keys "width", "cellNoWrapFormat", "columnDataFormat",
// "bandingShade".
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.data.DictionaryData;

public class TableStyle
{
    /** A column of text. */
    public static DictionaryData getTextFormat()
    {
        return new DictionaryData("columnDataFormat", "textFormat");
    }

    /** A narrow column of icon buttons, centred. */
    public static DictionaryData getIconButtonFormat()
    {
        DictionaryData d = new DictionaryData("columnDataFormat", "iconButtonFormat");
        d.put("cellNoWrapFormat", Boolean.TRUE);
        return d;
    }

    /** Rows shaded in alternate bands. */
    public static DictionaryData getRowBandingFormat()
    {
        return new DictionaryData("bandingShade", "light");
    }
}
