// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A column of a table: a header, formats, and the children that are rendered in each row (with
// the row's data object as the current one, so bound values read the row).
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.DataObject;

public class ColumnBean extends BaseWebBean
{
    private DataObject m_columnFormat;
    private DataObject m_columnHeaderFormat;

    public ColumnBean()
    {
        super(MARLIN_NAMESPACE, "column", null);
    }

    public void setColumnHeader(UINode header) { setNamedChild("columnHeader", header); }
    public UINode getColumnHeader() { return getNamedChild(null, "columnHeader"); }
    public void setColumnFormat(DataObject format) { m_columnFormat = format; }
    public DataObject getColumnFormat() { return m_columnFormat; }
    public void setColumnHeaderFormat(DataObject format) { m_columnHeaderFormat = format; }
}
