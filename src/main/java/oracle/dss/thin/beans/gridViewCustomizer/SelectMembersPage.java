package oracle.dss.thin.beans.gridViewCustomizer;

import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.List;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.gridView.ConditionElement;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.PageThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Page for selecting members. Its title shows the dimension name of the
 * condition (or a generic name if none is present), and its content is a
 * MembersSection.
 */
public class SelectMembersPage extends BaseFormatPage
{

  /**
   * The members section is created once here and added as a child. Validity, reset, listeners and
   * apply handling all delegate to it.
   */
  public SelectMembersPage()
  {
    setThinBeanName("selMem");

    m_selectMembers = new MembersSection();
    addChild(m_selectMembers);
  }

  /**
   * Returns the title for this page.
   */
  public String getTitle()
  {
    // A title from the superclass is returned unchanged. Otherwise the dimension label is used,
    // falling back to the generic members name when it is empty.
    String title = super.getTitle();
    if(title == null)
    {
      title = getDimension();
      if (title == null || title.length() == 0 )
        title = getResourceString("fm_GenericMembers");

      title = MessageFormat.format(getResourceString("fm_SelectMembersTitle"), new String[]{title});
    }
    else
    {
      return title;
    }

    return title;
  }

  /**
   * Returns the description for this page.
   */
  public String getDescription()
  {
    String description = super.getDescription();
    if(description == null)
    {
      description = getResourceString("fm_SelectMembersDescription");
    }
    else
    {
      return description;
    }

    return description;
  }


  public boolean isValid()
  {
    return m_selectMembers.isValid();
  }
  protected void populateComponentMessageData(RenderingContext rc, BIMessageData messageData)
  {
    super.populateComponentMessageData(rc, messageData);
    if(m_selectMembers != null)
    {
      m_selectMembers.populateComponentMessageData(rc, messageData);
    }
  }

  public int handleApplyEvent(QueryParameterProvider qpp) throws ThinException
  {
    // Propagate apply event and input to MembersSection.
    getMembersSection().handleApplyEvent(qpp);

    // The members section processes the request first, and then the superclass handles the same
    // input.
    return super.handleApplyEvent(qpp);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    // Listeners are registered on the members section only, not on this page.
    m_selectMembers.addPropertyChangeListener(listener);
  }
  public void resetComponent()
  {
    m_selectMembers.resetComponent();
  }
  public UINode getContentUINode(RenderingContext rc)
  {
    // The bean is built once and reused. It holds a reference to this page.
    if(m_UINode == null)
    {
      m_UINode = new SelectMembersPageBean(this);
    }
    return m_UINode;
  }

  /**
   * Sets up the state of the members section.
   * @param list formatList
   * @param index of current displayed format
   */
  protected void initEdit(List list, int index)
  {
    getMembersSection().initEdit(list, index);
  }

  public MembersSection getMembersSection()
  {
    return m_selectMembers;
  }

  /**
   * Gets the dimension from the FormatCustomizerContext's ConditionElement. If none is found,
   * then we return "".
   */
  protected String getDimension()
  {
    FormatCustomizerContext fcc = getFormatCustomizerContext();
    ConditionElement condition = fcc.getConditionElement();
    // Never returns null. An empty string means no condition, and getTitle replaces it with the
    // generic name.
    return (condition == null ? "" : condition.getDimensionPluralLabel());
  }

  /**
   * Sets the form state for this page.
   * @param on the ObjectNode to use to set the form state.
   * @param isToRestore passed on to the superclass.
   * @exception ThinException
   */
  public void setStateAsObjectNode(ObjectNode on, boolean isToRestore) throws ThinException
  {
    super.setStateAsObjectNode(on, isToRestore);

    PropertyNode pn = null;
    // Only in dialog mode. A stored child dialog flag re-registers this page with the parent,
    // which must be a PageThinBeanUI or the cast fails.
    if(isDialogFlag())
    {
      pn = (on == null ? null : on.getProperty(S_CHILD_DIALOG));
      if(pn != null && getParentThinBean() != null)
      {
        ((PageThinBeanUI)getParentThinBean()).setChildDialog(this);
      }
    }
  }

  /**
   * Gets the form state for this page.
   * @param sName the node name.
   * @param isToPersist passed on to the superclass.
   * @return the ObjectNode.
   * @exception ThinException
   */
  public ObjectNode getStateAsObjectNode(String sName, boolean isToPersist) throws ThinException
  {
    ObjectNode on = super.getStateAsObjectNode(sName, isToPersist);

    // Returns null only when the superclass produced no state and no dialog is being rendered.
    // Otherwise the child dialog flag is added, creating the node if needed.
    boolean bRet = on != null;

    if(isDialogFlag() && isDialogBeingRendered())
    {
      bRet = true;

      if(on == null)
      {
        on = new ObjectNode(sName);
      }

      on.addProperty(S_CHILD_DIALOG, Utility.getBooleanAsChar(true));
    }
    return bRet ? on : null;
  }

  protected UINode m_UINode = null;
  protected MembersSection m_selectMembers = null;

  protected static final String S_CHILD_DIALOG = "cd";
}
