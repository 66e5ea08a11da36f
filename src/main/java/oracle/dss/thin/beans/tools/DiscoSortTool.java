package oracle.dss.thin.beans.tools;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.tableCustomizer.SortPage;
import oracle.dss.thin.beans.wrapper.ThinChoice;
import oracle.dss.util.ColumnSortInfo;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataDirector2;

/**
 * The sort object of the view sort tool: a choice of the items (the layers of the column edge of
 * the view) and a choice of the order. The orders offered depend on the item's data type
 * (getLayerDatatypes: 0 text, 1 number, 2 date, the rows of SortPage.getOrderList); applySort hands the sort to the view's data
 * director as a column sort.
 */
public class DiscoSortTool extends BaseThinBeanUI
{
  protected ThinChoice m_itemObj = new ThinChoice("dsi", this);
  protected ThinChoice m_orderObj = new ThinChoice("dso", this);
  protected ThinDataviewCommon m_view;

  public DiscoSortTool()
  {
    setThinBeanName("DiscoSortTool");
    m_orderObj.addOption(SortPage.getOrderList()[0][1], "1");
    m_orderObj.addOption(SortPage.getOrderList()[0][2], "2");
    m_orderObj.setSelectedIndex(0);
    addChild(m_itemObj);
    addChild(m_orderObj);
  }

  public ThinDataviewCommon getView() {return m_view;}
  public void setView(ThinDataviewCommon view) {m_view = view;}

  /** The items: one option per layer of the column edge, its value the layer's name. */
  public ThinChoice getItemObj()
  {
    DataAccess da = getDataAccess();
    int count = layerCount(da);
    if (m_itemObj.getOptionCount() != count)
    {
      int selected = m_itemObj.getSelectedIndex();
      m_itemObj.removeAllOptions();
      for (int i = 0; i < count; i++)
        m_itemObj.addRawOption(layerLabel(da, i), layerName(da, i));
      m_itemObj.setSelectedIndex(selected >= 0 && selected < count ? selected : 0);
    }
    return m_itemObj;
  }

  public ThinChoice getOrderObj() {return m_orderObj;}

  /** For each item, the data type of its values: 0 text, 1 number, 2 date. */
  public int[] getLayerDatatypes()
  {
    DataAccess da = getDataAccess();
    int[] types = new int[layerCount(da)];
    for (int i = 0; i < types.length; i++)
    {
      try
      {
        types[i] = SortPage.toDatatype(da.getLayerMetadata(0, i, "dimDatatype"));
      }
      catch (Exception e)
      {
        types[i] = 0;
      }
    }
    return types;
  }

  /** Sorts the view by the chosen item in the chosen order. @return false when it cannot */
  public boolean applySort()
  {
    DataDirector dd = m_view == null || m_view.getModel() == null ? null : m_view.getModel().getDataDirector();
    String layer = getItemObj().getSelectedValue();
    if (!(dd instanceof DataDirector2) || layer == null)
      return false;
    int direction = Integer.parseInt(m_orderObj.getSelectedValue());
    try
    {
      return ((DataDirector2)dd).setColumnSorts(new ColumnSortInfo[] {new ColumnSortInfo(layer, direction, 1, false, null)});
    }
    catch (Exception e)
    {
      getErrorHandler().error(e, getClass().getName(), "applySort");
      return false;
    }
  }

  protected DataAccess getDataAccess()
  {
    return m_view == null || m_view.getModel() == null ? null : m_view.getModel().getDataAccess();
  }

  private static int layerCount(DataAccess da)
  {
    try
    {
      return da == null ? 0 : da.getLayerCount(0);
    }
    catch (Exception e)
    {
      return 0;
    }
  }

  private String layerLabel(DataAccess da, int layer)
  {
    try
    {
      return m_view.getLayerLabel(da, 0, layer);
    }
    catch (Exception e)
    {
      return layerName(da, layer);
    }
  }

  private static String layerName(DataAccess da, int layer)
  {
    try
    {
      Object name = da.getLayerMetadata(0, layer, "dimName");
      return name == null ? String.valueOf(layer) : name.toString();
    }
    catch (Exception e)
    {
      return String.valueOf(layer);
    }
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return null;
  }
}
