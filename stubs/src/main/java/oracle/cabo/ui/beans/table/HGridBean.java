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
}
