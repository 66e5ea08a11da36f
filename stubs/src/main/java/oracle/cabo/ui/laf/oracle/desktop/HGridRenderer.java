// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Renders a hierarchical grid as a plain table: a header row of the columns' headers, then one
// row per node of the tree data (depth first), each column rendered for the node; a column with
// nothing to show gets the empty cell.
package oracle.cabo.ui.laf.oracle.desktop;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.laf.base.desktop.table.EmptyTableCell;
import oracle.cabo.ui.laf.base.desktop.table.TableCell;
import oracle.cabo.ui.laf.base.xhtml.TableRenderingContext;

public class HGridRenderer implements Renderer
{
    /** The property of a tree node that holds its child nodes. */
    public static final String CHILDREN_KEY = "nodes";

    private final TableCell m_empty = new EmptyTableCell();

    public void render(RenderingContext context, UINode grid) throws IOException
    {
        List rows = new ArrayList();
        collect(context, grid.getAttributeValue(context, UIConstants.TREE_DATA_ATTR), rows);
        int columns = grid.getIndexedChildCount(context);
        TableRenderingContext table = new TableRenderingContext(context);
        table.setActualColumnCount(columns);
        table.setColumnHeaders(true);
        table.attach(true);
        Object previous = context.getProperty(UIConstants.MARLIN_NAMESPACE, DataBoundValue.CURRENT_DATA_OBJECT);
        try
        {
            context.getOutputMethod().startElement("table");
            Object padding = getTablePadding(context, grid);
            if (padding != null)
                context.getOutputMethod().writeAttribute("cellpadding", padding);
            context.getOutputMethod().startElement("tr");
            for (int c = 0; c < columns; c++)
            {
                UINode column = grid.getIndexedChild(context, c);
                context.getOutputMethod().startElement("th");
                UINode header = (column != null) ? column.getNamedChild(context, "columnHeader") : null;
                if (header != null)
                    header.render(context);
                context.getOutputMethod().endElement("th");
            }
            context.getOutputMethod().endElement("tr");
            for (int r = 0; r < rows.size(); r++)
            {
                table.getRowData().setCurrentRow(r);
                context.setProperty(UIConstants.MARLIN_NAMESPACE, DataBoundValue.CURRENT_DATA_OBJECT, rows.get(r));
                context.getOutputMethod().startElement("tr");
                for (int c = 0; c < columns; c++)
                {
                    table.getColumnData().setPhysicalColumnIndex(c);
                    UINode column = grid.getIndexedChild(context, c);
                    if (column != null && column.getIndexedChildCount(context) > 0)
                    {
                        // a column renderer writes its own cell; a plain column is put in one
                        boolean ownCell = column.getRenderer(context) instanceof oracle.cabo.ui.laf.base.xhtml.ColumnRenderer;
                        if (!ownCell)
                            context.getOutputMethod().startElement("td");
                        column.render(context);
                        if (!ownCell)
                            context.getOutputMethod().endElement("td");
                    }
                    else
                        getEmptyTableCell(table).render(table, false);
                }
                context.getOutputMethod().endElement("tr");
            }
            context.getOutputMethod().endElement("table");
        }
        finally
        {
            context.setProperty(UIConstants.MARLIN_NAMESPACE, DataBoundValue.CURRENT_DATA_OBJECT, previous);
            table.attach(false);
        }
    }

    /** The nodes of the tree data, depth first: a list's items, or a node and its children. */
    private void collect(RenderingContext context, Object data, List rows)
    {
        if (data instanceof DataObjectList)
        {
            DataObjectList list = (DataObjectList)data;
            for (int i = 0; i < list.getLength(); i++)
                collect(context, list.getItem(i), rows);
        }
        else if (data instanceof DataObject)
        {
            rows.add(data);
            collect(context, ((DataObject)data).selectValue(context, CHILDREN_KEY), rows);
        }
    }

    /** The padding of the table's cells: the grid's, else none given. */
    protected Object getTablePadding(RenderingContext context, UINode table)
    {
        return table.getAttributeValue(context, UIConstants.CELL_PADDING_ATTR);
    }

    protected TableCell getEmptyTableCell(TableRenderingContext context)
    {
        return m_empty;
    }
}
