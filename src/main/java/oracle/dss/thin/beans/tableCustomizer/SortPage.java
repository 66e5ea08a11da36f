package oracle.dss.thin.beans.tableCustomizer;

import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.dss.gridView.DimensionMetadata;
import oracle.dss.gridView.GridViewCommon;
import oracle.dss.thin.beans.BasePageThinBeanUI;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.util.ColumnSortInfo;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirector2;

/**
 * The sort page of a table: three sort levels, each a column to sort by (SortColumn), its order
 * (SortOrder) and whether the column is hidden (HideColumn). It is filled from the column sorts
 * of the view's data director and bi_applySort writes them back; bi_cancel closes it.
 */
public class SortPage extends BasePageThinBeanUI
{
  /** The labels of the three sort levels. */
  public static final String[] rowHeaders = {"sort_SortBy", "sort_ThenBy", "sort_ThenBy"};

  /**
   * The orders offered, by data type of the column (0 text, 1 number, 2 date); the position in a
   * row is the sort direction (0 none, 1 ascending, 2 descending).
   */
  private static final String[][] ORDER_LIST = {
    {"sort_None", "sort_AtoZ", "sort_ZtoA"},
    {"sort_None", "sort_LowToHigh", "sort_HighToLow"},
    {"sort_None", "sort_OldToNew", "sort_NewToOld"}};

  protected SortColumn m_sortColumn = new SortColumn();
  protected SortOrder m_sortOrder = new SortOrder();
  protected HideColumn m_hideColumn = new HideColumn();
  protected ThinDataviewCommon m_view;
  protected SortData[] m_sortData;
  protected List m_dimensionList;

  public SortPage()
  {
    setThinBeanName("SortPage");
    addChild(m_sortColumn);
    addChild(m_sortOrder);
    addChild(m_hideColumn);
  }

  public static String[][] getOrderList()
  {
    return ORDER_LIST;
  }

  public ThinDataviewCommon getView() {return m_view;}

  public void setView(ThinDataviewCommon view)
  {
    m_view = view;
    init();
  }

  /** Reads the current column sorts of the view into the three levels. */
  public void init()
  {
    m_sortData = new SortData[3];
    ColumnSortInfo[] sorts = null;
    DataDirector dd = getDataDirector();
    if (dd instanceof DataDirector2)
    {
      try
      {
        sorts = ((DataDirector2)dd).getColumnSorts();
      }
      catch (Exception e)
      {
        getErrorHandler().error(e, getClass().getName(), "init");
      }
    }
    for (int i = 0; i < m_sortData.length; i++)
      m_sortData[i] = sorts != null && i < sorts.length ? new SortData(sorts[i]) : new SortData(" ", 1, 1, false);
    m_dimensionList = m_view instanceof GridViewCommon
      ? DimensionMetadata.createDimensionMemberList((GridViewCommon)m_view) : new java.util.ArrayList();
    // a table is sorted by its columns, the layers of edge 0 (its rows are layers of edge 1)
    m_dimensionList.removeIf(d -> ((DimensionMetadata)d).getEdge() != 0);
    m_sortColumn.init(m_sortData, m_dimensionList);
    m_sortOrder.init(m_sortData, m_dimensionList);
    m_hideColumn.init(m_sortData, m_dimensionList);
  }

  protected DataDirector getDataDirector()
  {
    return m_view == null || m_view.getModel() == null ? null : m_view.getModel().getDataDirector();
  }

  /** The id of the order choices; the choice of a level is this id followed by the level. */
  public String getOrderColumnID(RenderingContext arc)
  {
    return m_sortOrder.getColumnID(arc);
  }

  /** The data type row of ORDER_LIST for a column of the dimension list. */
  protected int getDatatype(String columnID)
  {
    for (int i = 0; m_dimensionList != null && i < m_dimensionList.size(); i++)
    {
      Object d = m_dimensionList.get(i);
      if (d instanceof DimensionMetadata && columnID != null && columnID.equals(((DimensionMetadata)d).getDimID()))
        return datatypeOf((DimensionMetadata)d);
    }
    return 0;
  }

  /** The data type row of a column, from the "dimDatatype" metadata of its layer. */
  protected int datatypeOf(DimensionMetadata d)
  {
    try
    {
      return toDatatype(m_view.getModel().getDataAccess().getLayerMetadata(d.getEdge(), d.getDimIndex(), "dimDatatype"));
    }
    catch (Exception e)
    {
      return 0;
    }
  }

  public static int toDatatype(Object type)
  {
    String t = type == null ? "" : type.toString().toLowerCase();
    if (t.indexOf("date") >= 0 || t.indexOf("time") >= 0)
      return 2;
    if (t.indexOf("double") >= 0 || t.indexOf("int") >= 0 || t.indexOf("number") >= 0
        || t.indexOf("float") >= 0 || t.indexOf("long") >= 0 || t.indexOf("short") >= 0)
      return 1;
    return 0;
  }

  /**
   * Writes, into the parent, a script function that fills an order choice with the orders of the
   * data type of the item chosen: function(itemIndex, orderChoice). @return the function's name
   */
  public static String getJavaScriptFunction(RenderingContext context, BaseWebBean parent,
                                             BaseThinBeanUI owner, int[] datatypes)
  {
    String name = "biSortOrders" + owner.getEventOrigin().replaceAll("[^A-Za-z0-9_]", "_");
    StringBuffer js = new StringBuffer(256);
    js.append("function ").append(name).append("(i,o){var t=[");
    for (int i = 0; datatypes != null && i < datatypes.length; i++)
      js.append(i > 0 ? "," : "").append(datatypes[i]);
    js.append("];var l=[");
    for (int r = 0; r < ORDER_LIST.length; r++)
    {
      js.append(r > 0 ? "," : "").append('[');
      for (int c = 1; c < ORDER_LIST[r].length; c++)
        js.append(c > 1 ? "," : "").append('\'')
          .append(CaboUtils.createStringLiteral(owner.getResourceString(ORDER_LIST[r][c]))).append('\'');
      js.append(']');
    }
    js.append("];var s=o.selectedIndex;var n=l[t[i]||0];o.options.length=0;")
      .append("for(var k=0;k<n.length;k++)o.options[k]=new Option(n[k],''+(k+1));")
      .append("if(s>=0&&s<n.length)o.selectedIndex=s;}");
    ScriptBean script = new ScriptBean();
    script.setText(js.toString());
    parent.addIndexedChild(script);
    return name;
  }

  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    String event = provider.getQueryParameter("event");
    if ("bi_applySort".equals(event))
    {
      // the levels as entered; a column given twice with other settings is refused
      SortData[] entered = new SortData[m_sortData.length];
      for (int i = 0; i < entered.length; i++)
        entered[i] = new SortData(m_sortData[i].getLayerName(), m_sortData[i].getDirection(),
                                  m_sortData[i].getType(), m_sortData[i].getHidden());
      m_sortColumn.apply(provider, entered);
      m_sortOrder.apply(provider, entered);
      m_hideColumn.apply(provider, entered);
      if (!m_sortColumn.validateInput(entered))
        return 0;
      m_sortData = entered;
      java.util.ArrayList infos = new java.util.ArrayList();
      for (int i = 0; i < m_sortData.length; i++)
      {
        ColumnSortInfo info = m_sortData[i].toColumnSortInfo();
        if (info != null)
          infos.add(info);
      }
      DataDirector dd = getDataDirector();
      if (dd instanceof DataDirector2)
      {
        try
        {
          ((DataDirector2)dd).setColumnSorts((ColumnSortInfo[])infos.toArray(new ColumnSortInfo[infos.size()]));
        }
        catch (Exception e)
        {
          getErrorHandler().error(e, getClass().getName(), "handleComponentEvent");
        }
      }
      close(provider);
      return 0;
    }
    if ("bi_cancel".equals(event))
    {
      init();
      close(provider);
      return 0;
    }
    return 1;
  }

  /** The three levels as a table, the script of the order choices, and Apply and Cancel. */
  public UINode getContentUINode(RenderingContext rc)
  {
    // built when rendered, inside the page's form
    return new StackLayoutBean()
    {
      public void render(RenderingContext context, UINode node) throws java.io.IOException
      {
        createContent(context).render(context);
      }
    };
  }

  protected UINode createContent(RenderingContext context)
  {
    if (m_sortData == null)
      init();
    StackLayoutBean stack = new StackLayoutBean();
    int[] datatypes = new int[m_dimensionList.size() + 1];
    for (int i = 0; i < m_dimensionList.size(); i++)
      if (m_dimensionList.get(i) instanceof DimensionMetadata)
        datatypes[i + 1] = datatypeOf((DimensionMetadata)m_dimensionList.get(i));
    String function = getJavaScriptFunction(context, stack, this, datatypes);

    TableBean table = new TableBean();
    table.setName(getEventOrigin());
    table.setSummary(getResourceString("sort_Summary"));
    table.setNameTransformed(false);
    table.addIndexedChild(m_sortColumn.getContentUINode(context));
    table.addIndexedChild(m_sortOrder.getContentUINode(context));
    table.addIndexedChild(m_hideColumn.getContentUINode(context));
    DictionaryData[] rows = new DictionaryData[m_sortData.length];
    for (int i = 0; i < rows.length; i++)
    {
      rows[i] = new DictionaryData();
      m_sortColumn.setRowData(context, rows[i], function, i, 0, null);
      m_sortOrder.setRowData(context, rows[i], function, i, getDatatype(m_sortData[i].getLayerName()), null);
      m_hideColumn.setRowData(context, rows[i], function, i, 0, null);
    }
    table.setTableData(new ArrayDataSet(rows));
    stack.addIndexedChild(table);

    String form = CaboUtils.getParentFormName(context);
    RowLayoutBean buttons = new RowLayoutBean();
    String[] events = {"bi_applySort", "bi_cancel"};
    String[] labels = {"apply", "cancel"};
    for (int i = 0; i < events.length; i++)
    {
      ButtonBean button = new ButtonBean();
      button.setText(getResourceString(labels[i]));
      button.setOnClick(CaboUtils.getSubmitFormScriptWithEventTarget(context, false, true, i == 0, form,
        getEventSource(), getEventOrigin(), null, events[i], null, getEventTarget(events[i])));
      buttons.addIndexedChild(button);
    }
    stack.addIndexedChild(buttons);
    return stack;
  }
}
