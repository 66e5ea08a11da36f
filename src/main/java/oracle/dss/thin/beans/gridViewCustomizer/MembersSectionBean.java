/*
 * Rendering bean for the members section, always created with the same namespace and the local
 * name "MembersSection"; the section is stored under MEMBERS_SECTION_ATTR, either as an object or
 * as a BoundValue.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;

public class MembersSectionBean extends BaseWebBean
{
  public MembersSectionBean()
  {
    super("http://xmlns.oracle.com/bibeans", "MembersSection", null);
  }
  
  /**
   * Accepts any object, unlike the typed setter.
   */
  public MembersSectionBean(Object membersSection)
  {
    super("http://xmlns.oracle.com/bibeans", "MembersSection", null);
    setAttributeValue(MEMBERS_SECTION_ATTR, membersSection);
  }

  public final void setMembersSection(MembersSection membersSection)
  {
    setAttributeValue(MEMBERS_SECTION_ATTR, membersSection);
  }
  
  public final Object getMembersSection()
  {
    return getAttributeValue(MEMBERS_SECTION_ATTR);
  }
  
  public final void setMembersSection(BoundValue membersSection)
  {
    setAttributeValue(MEMBERS_SECTION_ATTR, membersSection);
  }
  
  public static final AttributeKey MEMBERS_SECTION_ATTR =
  BIConstants.MEMBERS_SECTION_ATTR;
}
