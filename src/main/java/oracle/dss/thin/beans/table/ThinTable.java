package oracle.dss.thin.beans.table;

import java.io.InputStream;

import oracle.dss.dataView.DataviewXML;
import oracle.dss.gridView.GridViewXML;
import oracle.dss.table.TableSizingManager;
import oracle.dss.thin.beans.dataView.ControllerAdapter;
import oracle.dss.thin.beans.dataView.Title;
import oracle.dss.thin.beans.gridView.GridViewDatabody;
import oracle.dss.thin.beans.gridView.GridViewHeader;
import oracle.dss.thin.beans.gridView.GridViewModelAdapter;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataMap;
import oracle.dss.util.WaitDataAvailableEvent;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.XMLObjectReader;

/**
 * The table as a thin (HTML) bean: a relational grid view with a column header, a row header
 * and a data body, rendered by TableBean. Its model gets a relational data director from the
 * data source.
 */
public class ThinTable extends ThinGridView
{
  protected TableDatabody m_databody;
  protected TableHeader m_colHeader;
  protected TableHeader m_rowHeader;
  private GridViewXML _tableXML;
  private boolean m_dataGroupsortSupported = false;

  /**
   * As for the crosstab, the controller and model come before the data source and the
   * subcomponents; the base state is taken last, from the fully built defaults.
   */
  public ThinTable()
  {
    setController(new ControllerAdapter(this));
    setGridViewModel(new TableModel(this));
    m_gridViewSizingManager = new TableSizingManager();
    setDataSource(null);

    m_databody = new TableDatabody(this);
    m_rowHeader = new TableHeader(this, 1);
    m_colHeader = new TableHeader(this, 0);
    addSubcomponent(m_databody);
    addSubcomponent(m_rowHeader);
    addSubcomponent(m_colHeader);
    _tableXML = new GridViewXML();

    setBaseState();
    checkpointState();
  }

  /** Notes whether the data source gives the group sort of the data cells. */
  private class TableModel extends GridViewModelAdapter
  {
    TableModel(ThinTable table)
    {
      super(table);
    }

    protected void setSupportedDataLayerFlags()
    {
      super.setSupportedDataLayerFlags();
      DataMap supported = getDataDirector().getSupportedDataMap();
      m_dataGroupsortSupported = supported != null && supported.contains("dataGroupSort");
    }
  }

  public boolean isDataGroupsortSupported()
  {
    return m_dataGroupsortSupported;
  }

  public TableSizingManager getTableSizingManager()
  {
    return (TableSizingManager)m_gridViewSizingManager;
  }

  public GridViewDatabody getDatabody() { return m_databody; }
  public GridViewHeader getColumnHeader() { return m_colHeader; }
  public GridViewHeader getRowHeader() { return m_rowHeader; }

  public boolean isColumnHeaderVisible() { return m_colHeader.isVisible(); }
  public void setColumnHeaderVisible(boolean visible) { m_colHeader.setVisible(visible); }
  public boolean isRowHeaderVisible() { return m_rowHeader.isVisible(); }
  public void setRowHeaderVisible(boolean visible) { m_rowHeader.setVisible(visible); }

  /** ID 22 identifies the table itself. */
  public Object getComponentFromID(int ID)
  {
    Object comp = super.getComponentFromID(ID);
    if (comp == null && ID == 22)
      return this;
    return comp;
  }

  public String getNameFromID(int ID)
  {
    String name = super.getNameFromID(ID);
    if (name == null && ID == 22)
      return "Table";
    return name;
  }

  /** The view types are 0 crosstab, 1 table. */
  public int getViewType()
  {
    return 1;
  }

  public String getVersion()
  {
    return "3.2.0.21";
  }

  protected ObjectNode getObjectNode(boolean bIncludeDefaultValue)
  {
    return getObjectNode(new ObjectNode("Table"), bIncludeDefaultValue);
  }

  protected DataviewXML getViewXML()
  {
    return _tableXML;
  }

  public boolean setXML(String xmlString, int reset) throws BIParseException, BISAXException, BIIOException
  {
    return applyXML(new XMLObjectReader(xmlString).readObjectNode(), reset);
  }

  public boolean readXML(InputStream stream, int reset) throws BIParseException, BISAXException, BIIOException
  {
    return applyXML(new XMLObjectReader(stream).readObjectNode(), reset);
  }

  /** A reset outside 0 to 4 is logged and taken as 0 (no reset before the XML is applied). */
  private boolean applyXML(ObjectNode node, int reset)
  {
    if (reset < 0 || reset > 4)
    {
      getErrorHandler().log("invalid reset argument", getClass().getName(), "setXML(String xmlString, int reset)");
      reset = 0;
    }
    if (reset != 0)
      resetToDefault(reset);
    setXML(node);
    return true;
  }

  public boolean setXMLAsString(String xmlString) throws BIPersistenceException
  {
    try
    {
      return setXML(xmlString, 0);
    }
    catch (Exception e)
    {
      throw new BIPersistenceException(e.getMessage(), e);
    }
  }

  /** The title is cut to at most 128 characters. */
  public PersistableAttributes getPersistableAttributes(PersistableAttributes attrs)
  {
    PersistableAttributes attributes = new PersistableAttributes();
    if (attrs != null)
      attributes.merge(attrs);
    attributes.setObjectType("Table");
    String title = ((Title)getDataviewTitle()).getText();
    if (title != null && title.length() > 128)
      title = title.substring(0, 128);
    attributes.setTitle(title);
    attributes.setObjectTypeVersion(1);
    return attributes;
  }

  public void resetToDefault(int reset)
  {
    if (reset <= 0 || reset > 4)
      return;
    super.resetToDefault(reset);
    m_databody.resetToDefault(reset);
    m_rowHeader.resetToDefault(reset);
    m_colHeader.resetToDefault(reset);
  }

  public void modelWaitDataAvailable(WaitDataAvailableEvent e)
  {
  }

  protected void refreshData(DataAvailableEvent e)
  {
    super.refreshData(e);
  }

  protected void refreshData(DataChangedEvent e)
  {
    super.refreshData(e);
  }
}
