/*
 * A Cabo web bean named selectMembers in the bibeans namespace that carries a SelectMembersPage in
 * an attribute, so rendering code can reach the page through SELECTMEMBERS_PAGE_ATTR.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;

/**
 * The UINode representing a SelectMembersPage.
 */
public class SelectMembersPageBean extends BaseWebBean
{

  public SelectMembersPageBean()
  {
    super("http://xmlns.oracle.com/bibeans", "selectMembers", null);
  }

  public SelectMembersPageBean(Object bean)
  {
    super("http://xmlns.oracle.com/bibeans", "selectMembers", null);
    setAttributeValue(SELECTMEMBERS_PAGE_ATTR, bean);
  }

  public final void setSelectMembersPage(SelectMembersPage bean)
  {
    setAttributeValue(SELECTMEMBERS_PAGE_ATTR, bean);
  }

  public final Object getSelectMembersPage()
  {
    return getAttributeValue(SELECTMEMBERS_PAGE_ATTR);
  }

  
  /**
   * Binds the attribute to a BoundValue, so the page is resolved from data at render time instead
   * of being set directly.
   */
  public final void setSelectMembersPage(BoundValue value)
  {
    setAttributeValue(SELECTMEMBERS_PAGE_ATTR, value);
  }

  
  public static final AttributeKey SELECTMEMBERS_PAGE_ATTR =
    BIConstants.SELECT_MEMBERS_PAGE_ATTR;
}
