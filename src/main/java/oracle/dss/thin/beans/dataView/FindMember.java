package oracle.dss.thin.beans.dataView;

import java.util.Vector;

import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanDialog;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

/**
 * The find member dialog of a thin view: lists the members of one layer of an edge, under the
 * current position of the outer layers, whose label contains the search string. Each row of
 * the list holds the member's position among its siblings ("hPos") and its label
 * ("longName"). The list is shown a block of rows at a time.
 */
public class FindMember extends ThinBeanDialog
{
  protected ThinDataviewCommon m_view;
  protected int m_edge = 2;
  protected int m_layer = 0;
  protected String m_searchString;
  protected int m_rowBlockSize = 10;
  /** The first row shown, from 1. */
  protected int m_startRow = 1;
  protected boolean m_pagingControlPopup = false;

  public FindMember()
  {
    setThinBeanName("FindMember");
  }

  public ThinDataviewCommon getView() { return m_view; }
  public void setView(ThinDataviewCommon view) { m_view = view; }
  public int getEdge() { return m_edge; }
  public void setEdge(int edge) { m_edge = edge; }
  public int getLayer() { return m_layer; }
  public void setLayer(int layer) { m_layer = layer; }
  public String getSearchString() { return m_searchString; }
  public void setSearchString(String s) { m_searchString = s; m_startRow = 1; }
  public int getRowBlockSize() { return m_rowBlockSize; }
  public void setRowBlockSize(int size) { m_rowBlockSize = size; }
  public int getStartRow() { return m_startRow; }
  public void setStartRow(int row) { m_startRow = row; }
  /** Whether the dialog was opened from the paging control of the view. */
  public boolean isPagingControlPopup() { return m_pagingControlPopup; }
  public void setPagingControlPopup(boolean popup) { m_pagingControlPopup = popup; }

  /** The members of the layer that match the search string, or null without data. */
  public DataSet getModel()
  {
    if (m_view == null || m_view.getModel() == null)
      return null;
    DataAccess da = m_view.getModel().getDataAccess();
    if (da == null)
      return null;
    try
    {
      int[] hPos = da.getEdgeCurrentHPos(m_edge);
      int count = da.getMemberSiblingCount(m_edge, hPos, m_layer);
      String search = (m_searchString == null) ? "" : m_searchString.trim().toLowerCase();
      Vector rows = new Vector();
      for (int i = 0; i < count; i++)
      {
        Object label = da.getMemberMetadata(m_edge, hPos, m_layer, i, "longName");
        if (label == null)
          label = da.getMemberMetadata(m_edge, hPos, m_layer, i, "value");
        String text = (label == null) ? "" : label.toString();
        if (search.length() > 0 && text.toLowerCase().indexOf(search) < 0)
          continue;
        DictionaryData row = new DictionaryData();
        row.put("hPos", String.valueOf(i));
        row.put("longName", text);
        rows.addElement(row);
      }
      DataObject[] data = new DataObject[rows.size()];
      rows.copyInto(data);
      return new ArrayDataSet(data);
    }
    catch (DataException e)
    {
      return null;
    }
  }

  /** Takes the search string and the first row of the block shown. */
  protected void processComponentInput(QueryParameterProvider provider) throws ThinException
  {
    String search = provider.getQueryParameter("bi_str" + getEventOrigin());
    if (search != null && !search.equals(m_searchString))
      setSearchString(search);
    String start = provider.getQueryParameter("value");
    if (start != null)
    {
      try
      {
        m_startRow = Math.max(1, Integer.parseInt(start));
      }
      catch (NumberFormatException e)
      {
        // not a row number: keep the block
      }
    }
  }
}
