package oracle.dss.thin.beans.table;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.gridView.GridViewBean;
import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 * Web bean that renders a thin table; the table is stored under TABLE_ATTR.
 */
public class TableBean extends GridViewBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "table",
                                      new oracle.dss.thin.laf.browser.table.TableRenderer());
  }

  public TableBean()
  {
    super("table");
  }

  public TableBean(ThinDataviewCommon table)
  {
    super("table", (ThinGridView)table);
    setAttributeValue(TABLE_ATTR, table);
  }

  public ThinGridView getGridView()
  {
    return (ThinGridView)getAttributeValue(TABLE_ATTR);
  }

  public static final AttributeKey TABLE_ATTR = AttributeKey.getAttributeKey("table");
}
