// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A hierarchical grid: a table whose first column (the node stamp) shows the tree nodes.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.UINode;

public class HGridBean extends TableBean
{
    public HGridBean()
    {
        super();
    }

    /** The column that shows the tree nodes, rendered first. */
    public void setNodeStamp(UINode stamp)
    {
        addIndexedChild(0, stamp);
    }

    /**
     * The nodes of the tree, as rows in tree order (each a DataObject with the keys the columns
     * bind to; "text" is the node's label, shown in the node stamp column).
     */
    public void setTreeData(oracle.cabo.ui.data.DataObjectList nodes)
    {
        setTableData(nodes);
    }

    /** A node stamp column with no content of its own shows each node's "text". */
    public void renderContent(oracle.cabo.ui.RenderingContext context) throws java.io.IOException
    {
        UINode stamp = getIndexedChildCount(context) > 0 ? getIndexedChild(context, 0) : null;
        if (stamp instanceof ColumnBean && ((ColumnBean)stamp).getIndexedChildCount(context) == 0)
            ((ColumnBean)stamp).addIndexedChild(new oracle.cabo.ui.data.DataTextNode(new oracle.cabo.ui.data.DataBoundValue("text")));
        super.renderContent(context);
    }
}
