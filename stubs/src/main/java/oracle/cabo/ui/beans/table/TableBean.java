// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// A table: its columns (ColumnBean) are rendered once per row of the table data (a
// DataObjectList), with the row's data object current so that bound values read it; a selection
// column comes first when given. Rows are shown in blocks (value = first row, 1-based).
package oracle.cabo.ui.beans.table;

import java.io.IOException;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.io.OutputMethod;

public class TableBean extends BaseWebBean
{
    public static final AttributeKey TABLE_ATTR = AttributeKey.getAttributeKey("table");
    static final AttributeKey BLOCK_SIZE_ATTR = AttributeKey.getAttributeKey("blockSize");
    static final AttributeKey MAX_VALUE_ATTR = AttributeKey.getAttributeKey("maxValue");
    static final AttributeKey ALTERNATE_TEXT_ATTR = AttributeKey.getAttributeKey("alternateText");
    static final AttributeKey TABLE_FORMAT_ATTR = AttributeKey.getAttributeKey("tableFormat");

    private DataObjectList m_data;
    private DataObjectList m_columnHeaderData;
    private DataObjectList m_columnFormats;
    private SingleSelectionBean m_selection;

    public TableBean()
    {
        super(MARLIN_NAMESPACE, "table", null);
    }

    public TableBean(String name, DataObjectList data)
    {
        this();
        setName(name);
        setTableData(data);
    }

    public void setTableData(DataObjectList data) { m_data = data; }
    public DataObjectList getTableData() { return m_data; }
    public void setColumnHeaderData(DataObjectList data) { m_columnHeaderData = data; }
    public void setColumnHeaderStamp(UINode stamp) { setNamedChild("columnHeaderStamp", stamp); }
    public void setColumnFormats(DataObjectList formats) { m_columnFormats = formats; }
    public void setTableSelection(SingleSelectionBean selection) { m_selection = selection; }
    public void setSummary(String summary) { setAttributeValue(SUMMARY_ATTR, summary); }
    public void setNameTransformed(boolean transformed) { setAttributeValue(NAME_TRANSFORMED_ATTR, Boolean.valueOf(transformed)); }
    public void setBlockSize(int size) { setAttributeValue(BLOCK_SIZE_ATTR, new Integer(size)); }
    public void setValue(int first) { setAttributeValue(VALUE_ATTR, new Integer(first)); }
    public void setMaxValue(int max) { setAttributeValue(MAX_VALUE_ATTR, new Integer(max)); }
    public void setFormSubmitted(boolean submitted) { setAttributeValue(FORM_SUBMITTED_ATTR, Boolean.valueOf(submitted)); }
    public void setProxied(boolean proxied) { setAttributeValue(PROXIED_ATTR, Boolean.valueOf(proxied)); }
    public void setAlternateText(String text) { setAttributeValue(ALTERNATE_TEXT_ATTR, text); }
    public void setTableFormat(String format) { setAttributeValue(TABLE_FORMAT_ATTR, format); }

    public String getElementName(RenderingContext context)
    {
        return "table";
    }

    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        super.renderAttributes(context, out);
        out.writeAttribute("summary", getAttributeValue(context, SUMMARY_ATTR));
        out.writeAttribute("width", getAttributeValue(context, WIDTH_ATTR));
        out.writeAttribute("border", "1");
        out.writeAttribute("cellspacing", "0");
        out.writeAttribute("cellpadding", "2");
    }

    public void renderContent(RenderingContext context) throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        int columns = getIndexedChildCount(context);
        Object previous = context.getProperty(MARLIN_NAMESPACE, DataBoundValue.CURRENT_DATA_OBJECT);
        // header row
        out.startElement("tr");
        if (m_selection != null)
        {
            out.startElement("th");
            Object t = m_selection.getAttributeValue(context, TEXT_ATTR);
            out.writeText(t == null ? "" : t.toString());
            out.endElement("th");
        }
        UINode headerStamp = getNamedChild(context, "columnHeaderStamp");
        for (int c = 0; c < columns; c++)
        {
            out.startElement("th");
            UINode column = getIndexedChild(context, c);
            UINode header = column instanceof ColumnBean ? ((ColumnBean)column).getColumnHeader() : null;
            if (header == null && headerStamp != null && m_columnHeaderData != null && c < m_columnHeaderData.getLength())
            {
                context.setProperty(MARLIN_NAMESPACE, DataBoundValue.CURRENT_DATA_OBJECT, m_columnHeaderData.getItem(c));
                header = headerStamp;
            }
            if (header != null)
                header.render(context);
            out.endElement("th");
        }
        out.endElement("tr");
        // rows
        int length = m_data == null ? 0 : m_data.getLength();
        if (length == 0)
        {
            Object alt = getAttributeValue(context, ALTERNATE_TEXT_ATTR);
            if (alt != null)
            {
                out.startElement("tr");
                out.startElement("td");
                out.writeAttribute("colspan", String.valueOf(Math.max(1, columns)));
                out.writeText(alt.toString());
                out.endElement("td");
                out.endElement("tr");
            }
        }
        Object first = getAttributeValue(context, VALUE_ATTR);
        Object block = getAttributeValue(context, BLOCK_SIZE_ATTR);
        int start = first == null ? 0 : Math.max(0, ((Integer)first).intValue() - 1);
        int end = block == null ? length : Math.min(length, start + ((Integer)block).intValue());
        String name = (String)getAttributeValue(context, NAME_ATTR);
        for (int r = start; r < end; r++)
        {
            DataObject row = m_data.getItem(r);
            context.setProperty(MARLIN_NAMESPACE, DataBoundValue.CURRENT_DATA_OBJECT, row);
            out.startElement("tr");
            if (m_selection != null)
            {
                out.startElement("td");
                out.startElement("input");
                out.writeAttribute("type", "radio");
                out.writeAttribute("name", (name == null ? "" : name + ":") + "selected");
                out.writeAttribute("value", String.valueOf(r));
                if (r == m_selection.getSelectedIndex())
                    out.writeAttribute("checked", "checked");
                Object disabled = m_selection.getAttributeValue(context, DISABLED_ATTR);
                if (Boolean.TRUE.equals(disabled) || "true".equals(disabled))
                    out.writeAttribute("disabled", "disabled");
                out.endElement("input");
                out.endElement("td");
            }
            for (int c = 0; c < columns; c++)
            {
                out.startElement("td");
                UINode column = getIndexedChild(context, c);
                if (column instanceof ColumnBean)
                    oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer.renderIndexedChildren(context, column);
                else if (column != null)
                    column.render(context);
                out.endElement("td");
            }
            out.endElement("tr");
        }
        context.setProperty(MARLIN_NAMESPACE, DataBoundValue.CURRENT_DATA_OBJECT, previous);
    }
}
