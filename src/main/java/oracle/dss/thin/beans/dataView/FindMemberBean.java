package oracle.dss.thin.beans.dataView;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a FindMember; the FindMember is stored under FIND_MEMBER_ATTR.
 */
public class FindMemberBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "findMember",
                                      new oracle.dss.thin.laf.browser.dataView.FindMemberRenderer());
  }

  public FindMemberBean()
  {
    super("http://xmlns.oracle.com/bibeans", "findMember", null);
  }

  public FindMemberBean(FindMember findMember)
  {
    this();
    setAttributeValue(FIND_MEMBER_ATTR, findMember);
  }

  public static final AttributeKey FIND_MEMBER_ATTR = AttributeKey.getAttributeKey("findMember");
}
