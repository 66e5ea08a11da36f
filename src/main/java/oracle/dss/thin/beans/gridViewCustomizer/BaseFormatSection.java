package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.Enumeration;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.dataViewCustomizer.FormatContainer;
import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 *  This is the  base class for  the components in the gridViewCustomizer package. 
 *  This class defines the title/description used in the containing section.  
 */

public abstract class BaseFormatSection extends FormatContainer implements FormatSection
{
  /**
   *  The constructor for the BaseFormatSection component.
   **/
  public BaseFormatSection()
  {
    // Title and description stay null until a subclass or caller sets them.
    setTitle(null);
    setDescription(null);
  }

  /**
   * Returns the title of this section.
   * 
   * @return the title of this section.
   */      
  public String getTitle()
  {
    return m_title;
  }

  /**
   * Set the title of this section.
   * 
   * @param title The title of this section.
   */
  public void setTitle(String title)
  {
    m_title = title;
  }

  /**
   * Returns the description of this section.
   * 
   * @return The description of this section.
   */      
  public String getDescription()
  {
    return m_description;
  }

  /**
   *  This method sets the description of this component.
   *  @param description The description of this element.
   */
  public void setDescription(String description)
  {
    m_description = description;
  }
  
  /**
   * Returns the content for the body of this section.  The section may show
   *  a titled box or may provide a control to enable additional rendering inside.
   *  
   * @param rc RenderingContext
   *
   * @return the content node of this section
   */
  public abstract UINode getContentUINode(RenderingContext rc);

  /**
   * Method to set the context information for the FormatCustomizer to
   * this component and to the child pages.
   * @param context The FormatCustomizerContext that contains all the
   *           context objects needed in the format customizer components.
   */
  public void setFormatCustomizerContext(FormatCustomizerContext context)
  {
    // The context is stored before it is propagated, and every FormatSection child gets the same
    // instance.
    m_context = context;

    // Propagate to children
    int              childCount = getChildCount();
    ChildThinBeanUI  child;
    
    for (int n = 0; n < childCount; n++)
    {
      child = getChild(n);
      if (child instanceof FormatSection)
      {
        ((FormatSection) child).setFormatCustomizerContext(context);
      }
    }
    // Setting a context always resets the component. Subclasses use this to drop cached lists and
    // close open dialogs.
    resetComponent();
  }

  /**
   * Empty hook; subclasses override it to clear their state.
   */
  public void resetComponent()
  {
  }

  /**
   * @return m_context  The FormatCustomizerContext of this component
   */
  public FormatCustomizerContext getFormatCustomizerContext()
  {
    return m_context;
  }

  /**
   * Adds the child and, if it is a FormatSection,
   * passes the FormatCustomizerContext on to it.
   */
  public void addChild(ChildThinBeanUI child)
  {
    // A child added before the context is known receives null here. It gets the real context
    // later, when setFormatCustomizerContext propagates it.
    super.addChild(child);

    // The FormatCustomizerContext could be null at this point.
    if (child instanceof FormatSection)
    {
      ((FormatSection) child).setFormatCustomizerContext(m_context);
    }
  }


  /**
   * Returns the grid view of the context, or a new ThinCrosstab if there is none.
   *
   * @return {@link ThinGridView }
   */  
  public ThinGridView getGridView()
  {
    // Never returns null. Without a context grid view, each call builds a new ThinCrosstab, so
    // nothing set on it survives between calls.
    ThinGridView gridView = null;
    if (getFormatCustomizerContext() != null)
      gridView = getFormatCustomizerContext().getGridView();
    if (gridView == null)
      gridView = new ThinCrosstab();
    return gridView;
  }

  /**
   * The format is not stored here; it only reaches FormatSection children.
   */
  public void setUIFormat(UIFormat uiFormat)
  {
    int n;
    for (n = 0; n < this.getChildCount(); n++)
    {
      ChildThinBeanUI child = this.getChild(n);
      if (child instanceof FormatSection)
      {
        ((FormatSection) child).setUIFormat(uiFormat);
      }
    }
  }

  public int handleApplyEvent(QueryParameterProvider qpp) throws ThinException
  {
    // Do nothing since the container won't know what to do.
    return 0;
  }

  public int handleCancelEvent(QueryParameterProvider qpp) throws ThinException
  {
    // Do nothing since the container won't know what to do.
    return 0;
  }

  protected void populateComponentMessageData(
    RenderingContext  rc,
    BIMessageData messageData)
  {
    super.populateComponentMessageData(rc, messageData);
  }

  public void processInput(QueryParameterProvider qpp) throws ThinException
  {
    if (notRendered(qpp))
      return;

    // Process input for children including childDialog.
    Enumeration e = m_children.elements();
    while (e.hasMoreElements())
    {
      // Children flagged as dialogs are skipped here, even though they sit in m_children.
      ChildThinBeanUI child = (ChildThinBeanUI)e.nextElement();

      // Skip the dialogs constructed with the page. They
      // will be handled by the parent page.
      if ((child instanceof FormatPage) && (((FormatPage)child).isDialogFlag()))
        continue;
      else
        child.processInput(qpp);
    }

    // Do something with the input for this component.
    processComponentInput(qpp);
  }

  public boolean isDialogBeingRendered()
  {
    // True only when the parent is a BaseFormatSection whose child dialog is this instance.
    return ((getParentThinBean() instanceof BaseFormatSection) &&
            (((BaseFormatSection)getParentThinBean()).getChildDialog() == this));
  }

  protected String           m_title;
  protected String           m_description;
  protected FormatCustomizerContext m_context = null;
}
