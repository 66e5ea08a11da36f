// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Repeats a node's indexed children (stamps) once for each data object of a list (the value of a
// bound value), with that data object current while the stamps render.
package oracle.cabo.ui.collection;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObjectList;

public class DataObjectListNodeList implements UINodeList
{
    private final BoundValue m_list;

    public DataObjectListNodeList(BoundValue list)
    {
        m_list = list;
    }

    /** The data objects the stamps repeat over, or null. */
    public DataObjectList getDataObjectList(RenderingContext context)
    {
        Object v = m_list == null ? null : m_list.getValue(context);
        return v instanceof DataObjectList ? (DataObjectList)v : null;
    }

    public int size(RenderingContext context)
    {
        DataObjectList l = getDataObjectList(context);
        return l == null ? 0 : l.getLength();
    }

    /** No node of its own: the stamps are the node's indexed children. */
    public UINode getUINode(RenderingContext context, int index)
    {
        return null;
    }
}
