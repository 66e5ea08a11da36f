package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

/**
 * The section that chooses the cells a format applies to: the members of the dimension whose
 * condition is being edited (a MembersSection; for a header format it offers the dimension too).
 * With no condition being edited the format stays on any member.
 */
public class SelectionsSection extends BaseFormatSection
{
  protected MembersSection m_selectMembers;

  public SelectionsSection()
  {
    this(false);
  }

  public SelectionsSection(boolean header)
  {
    setThinBeanName("sel");
    m_selectMembers = new MembersSection(header);
    addChild(m_selectMembers);
  }

  public String getTitle()
  {
    return super.getTitle() != null ? super.getTitle() : getResourceString("fm_SelectionsTitle");
  }

  public String getDescription()
  {
    return super.getDescription() != null ? super.getDescription() : getResourceString("fm_SelectionsDescription");
  }

  public boolean isValid()
  {
    return m_selectMembers.isValid();
  }

  protected void populateComponentMessageData(RenderingContext rc, BIMessageData messageData)
  {
    super.populateComponentMessageData(rc, messageData);
    m_selectMembers.populateComponentMessageData(rc, messageData);
  }

  public int handleApplyEvent(QueryParameterProvider qpp) throws ThinException
  {
    if (getFormatCustomizerContext() == null || getFormatCustomizerContext().getConditionElement() == null)
      return 0;
    return m_selectMembers.handleApplyEvent(qpp);
  }

  /** With no condition being edited the members section has no members to take; the others take their input. */
  public void processInput(QueryParameterProvider qpp) throws ThinException
  {
    if (getFormatCustomizerContext() != null && getFormatCustomizerContext().getConditionElement() != null)
    {
      super.processInput(qpp);
      return;
    }
    for (int i = 0; i < m_children.size(); i++)
      if (m_children.get(i) != m_selectMembers)
        ((oracle.dss.thin.beans.ChildThinBeanUI)m_children.get(i)).processInput(qpp);
  }

  public int handleCancelEvent(QueryParameterProvider qpp) throws ThinException
  {
    return m_selectMembers.handleCancelEvent(qpp);
  }

  public UINode getContentUINode(RenderingContext rc)
  {
    return m_selectMembers.getContentUINode(rc);
  }
}
