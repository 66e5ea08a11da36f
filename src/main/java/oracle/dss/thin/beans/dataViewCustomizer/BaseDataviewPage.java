package oracle.dss.thin.beans.dataViewCustomizer;

import java.util.Vector;

import oracle.dss.thin.beans.DialogEvent;
import oracle.dss.thin.beans.DialogListener;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;

/**
 * Base of the pages and sections of a view customizer: a title, a description and a title in
 * the train of a wizard, the page context (and through it the view), moving to the next or
 * previous page when the entries are valid, and the dialog listeners told of apply and cancel.
 */
public abstract class BaseDataviewPage extends FormatContainer implements oracle.dss.thin.beans.wizard.WizardPage
{
  protected String m_title;
  protected String m_description;
  protected String m_trainTitle;
  protected DataviewPageContext m_pageContext;
  protected Vector m_dialogListeners = new Vector();

  public String getTitle() { return m_title; }
  public void setTitle(String title) { m_title = title; }
  public String getDescription() { return m_description; }
  public void setDescription(String description) { m_description = description; }
  public String getTrainTitle() { return m_trainTitle; }
  public void setTrainTitle(String title) { m_trainTitle = title; }

  public DataviewPageContext getDataviewPageContext() { return m_pageContext; }

  /** Sets the context of this page and of the pages in it. */
  public void setDataviewPageContext(DataviewPageContext context)
  {
    m_pageContext = context;
    for (int i = 0; i < getChildCount(); i++)
    {
      if (getChild(i) instanceof BaseDataviewPage)
        ((BaseDataviewPage)getChild(i)).setDataviewPageContext(context);
    }
  }

  public ThinDataviewCommon getView()
  {
    return m_pageContext != null ? m_pageContext.getView() : null;
  }

  /** Initializes the controls from the view. */
  public void init()
  {
  }

  /** Applies the entries to the view; false keeps the user on this page. */
  public boolean validateNext(QueryParameterProvider provider)
  {
    return isValid();
  }

  public boolean validatePrevious(QueryParameterProvider provider)
  {
    return true;
  }

  protected void resetComponent()
  {
  }

  public void addDialogListener(DialogListener l)
  {
    if (l != null && !m_dialogListeners.contains(l))
      m_dialogListeners.addElement(l);
  }

  public void removeDialogListener(DialogListener l)
  {
    m_dialogListeners.removeElement(l);
  }

  protected void fireDialogEvent(DialogEvent e)
  {
    Vector listeners = (Vector)m_dialogListeners.clone();
    for (int i = 0; i < listeners.size(); i++)
      ((DialogListener)listeners.elementAt(i)).handleDialogEvent(e);
  }
}
