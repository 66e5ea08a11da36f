/*
 * UIX web bean for the "tabSelectionsSection" element in the bibeans namespace. It carries a
 * TableSelectionsSection as an attribute so that the element's renderer can reach the section;
 * TableSelectionsSection.getContentUINode creates one per section.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;

public class TableSelectionsSectionBean extends BaseWebBean
{
  public TableSelectionsSectionBean()
  {
    super("http://xmlns.oracle.com/bibeans", "tabSelectionsSection", null);
  }

  public TableSelectionsSectionBean(Object e)
  {
    super("http://xmlns.oracle.com/bibeans", "tabSelectionsSection", null);
    // The argument is stored unchanged under the same key the setters use.
    this.setAttributeValue(SELECTIONS_SECTION_ATTR, e);
  }

  public final void setTableSelectionsSection(TableSelectionsSection value)
  {
    this.setAttributeValue(SELECTIONS_SECTION_ATTR, value);
  }

  public final Object getTableSelectionsSection()
  {
    return this.getAttributeValue(SELECTIONS_SECTION_ATTR);
  }

  public final void setTableSelectionsSection(BoundValue value)
  {
    this.setAttributeValue(SELECTIONS_SECTION_ATTR, value);
  }

  /**
   * Shares its attribute key with the BIConstants definition, so renderers can read it through
   * that constant.
   */
  public static final AttributeKey SELECTIONS_SECTION_ATTR = BIConstants.TABLESELECTIONS_SECTION_ATTR;
}
