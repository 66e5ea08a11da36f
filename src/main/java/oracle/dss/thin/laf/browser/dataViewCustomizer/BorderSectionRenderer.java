/*
 * Renders a border section as a titled header panel holding an instruction line, a spacer, a tip
 * and a table built from the section's dictionary data. The section comes from the node's
 * attribute; if it is absent, a new one set to the context locale is used and a message is logged.
 * The table's first column is bound to the section's border select key. Each child that is a
 * BorderColumnAccess adds one more column, and the header and format arrays are built in that same
 * child order, so headers, formats and column stamps line up by index. The section's process input
 * field is rendered ahead of the panel.
 */
package oracle.dss.thin.laf.browser.dataViewCustomizer;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.TipBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.beans.table.TableStyle;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DataSet;
import oracle.cabo.ui.data.DataTextNode;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.dataViewCustomizer.BorderColumnAccess;
import oracle.dss.thin.beans.dataViewCustomizer.BorderSection;
import oracle.dss.thin.beans.dataViewCustomizer.BorderSectionBean;

public class BorderSectionRenderer implements Renderer
{
  public BorderSectionRenderer()
  {
  }

  public void render(RenderingContext context, UINode node) throws IOException
  {
    BorderSection border = (BorderSection)(node.getAttributeValue(context, BorderSectionBean.BORDER_SECTION_ATTR));

    // A missing attribute falls back to a default section so the page still renders. The log entry
    // is the resource string under that key, formatted with the class and bean names.
    if (border == null)
    {
        border = new BorderSection();
        border.setLocale(context.getLocaleContext().getLocale());
        context.getErrorLog().logMessage(MessageFormat.format(border.getResourceString("19051"), new String[]{"BorderSection", "BorderSectionBean"}));
    }

    //Get the parent form id where this is located. This will be constant for all controls
    String parentFormName = CaboUtils.getParentFormName(context, node);

    CaboUtils.getURLEncoder(context);
    border.getEventOrigin();

    HeaderBean uiPanel = new HeaderBean(border.getResourceString("vs_Border"));

    RowLayoutBean uiRow;
    uiRow = new RowLayoutBean();
    uiRow.addIndexedChild( new StyledTextBean(border.getResourceString("vs_BorderDesc"), "OraInstructionText"));
    uiPanel.addIndexedChild(uiRow);

    uiPanel.addIndexedChild(new SpacerBean (1, 5));

    uiRow = new RowLayoutBean();
    TipBean tip = new TipBean(border.getResourceString("vs_borderTip"));
    uiRow.addIndexedChild(tip);
    uiPanel.addIndexedChild(uiRow);

    uiPanel.addIndexedChild(createBorderTable(context, border, parentFormName));

    // The process input field is written to the context before the panel renders, so it comes
    // first in the output.
    UINode cduiFormatNode = border.getProcessInputField();
    cduiFormatNode.render(context);

    uiPanel.render(context);
  }

  /**
   * Builds the table over the section's dictionary data set. The table's ID and name are both the
   * event origin run through the context's URL parameter encoder.
   */
  private TableBean createBorderTable(RenderingContext context, BorderSection border, String parentFormName)
  {
    // create border table
    URLEncoder encoder = CaboUtils.getURLEncoder(context);
    String eventSource = border.getEventOrigin();
    String tableID = encoder.encodeParameter(eventSource);
    DataSet fullDataSet;
    ArrayDataSet borderData = border.createDictionary(context, parentFormName);
    TableBean table = new TableBean(tableID, borderData);
    table.setSummary(border.getResourceString("vs_BorderSectionSummary"));

    table.setID(tableID);
    table.setHeight("28");
    table.setNameTransformed(false);

    // create header data set and set column header data
    int count = border.getChildCount();
    // Header labels are stored in a data set under the key "text", which the DataTextNode stamp
    // below reads back for each column header.
    fullDataSet = new ArrayDataSet(createColumnHeaders(border, count), "text");
    table.setColumnHeaderData((DataObjectList)fullDataSet);

    // create header stamp element
    UINode headerStamp = new DataTextNode(new DataBoundValue("text"));
    // set header stamp part of table
    table.setColumnHeaderStamp(headerStamp);

    // create column formats for attribute and values
    ArrayDataSet columnFormatSet = new ArrayDataSet(createColumnFormats(border, count));
    table.setColumnFormats(columnFormatSet);

    StyledTextBean text;

    // Column: border
    text = new StyledTextBean();
    // Column zero is plain text bound to the border select key. It pairs with index 0 of the
    // header and format arrays.
    text.setTextBinding(border.getBorderSelectKey());
    table.addIndexedChild(text);

    for (int i = 0; i < count; i++ )
    {
        ChildThinBeanUI child = border.getChild(i);
        if ( child instanceof BorderColumnAccess )
        {
            BorderColumnAccess col = (BorderColumnAccess)child;
            table.addIndexedChild(col.getContentUINode(context));
        }
    }
    return table;
  }

  /**
   * Returns the header labels. Index 0 is the localized border label, followed by one entry per
   * BorderColumnAccess child in child order. The array has count+1 slots: with count 3 and two
   * column children, slots 0 to 2 are filled and slot 3 stays null.
   */
  public String[] createColumnHeaders(BorderSection border, int count)
  {
    String[] allColumns = new String[count+1];
    int index = 0;
    allColumns[index++] = border.getResourceString("vs_Border");
    for (int i=0; i < count; i++)
    {
        ChildThinBeanUI child = border.getChild(i);
        if (child instanceof BorderColumnAccess)
        {
            BorderColumnAccess col = (BorderColumnAccess)child;
            allColumns[index++] = col.getColumnName();
        }
    }
    return allColumns;
  }

  /**
   * Mirrors createColumnHeaders for formats. Index 0 is the text format for the border column,
   * followed by each BorderColumnAccess child's format in child order, so the two arrays match
   * slot by slot.
   */
  public TableStyle[] createColumnFormats(BorderSection border,int count)
  {
    TableStyle[] allColumns = new TableStyle[count+1];
    int index = 0;
    allColumns[index++] = TableStyle.getTextFormat();
    for (int i=0; i < border.getChildCount(); i++)
    {
        ChildThinBeanUI child = border.getChild(i);
        if (child instanceof BorderColumnAccess)
        {
            BorderColumnAccess col = (BorderColumnAccess)child;
            allColumns[index++] = col.getColumnFormat();
        }
    }
    return allColumns;
  }
}
