/*
 * Event target for list-of-values requests. It adds to the base target a set of extra form field
 * names and two init strings, kept in plain fields that callers set and read. Each constructor
 * only passes its arguments to the matching base constructor.
 */
package oracle.dss.thin.beans.lov;

import java.util.Dictionary;

import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.EventTargetImpl;

public class LOVEventTargetImpl extends EventTargetImpl
{
  public LOVEventTargetImpl()
  {
  }

  public LOVEventTargetImpl( EventTarget eventTarget )
  {
    super( eventTarget );
  }

  public LOVEventTargetImpl( String queryPortletPath, Dictionary parameters )
  {
    super( queryPortletPath, parameters );
  }

  public LOVEventTargetImpl( String destination, String targetType,
                             String thinBeanTarget, Dictionary paramPairs )
  {
    super( destination, targetType, thinBeanTarget, paramPairs );
  }

  /**
   * Stored as given; the getter returns this same array.
   */
  public void setExtraFormFields( String[] fields )
  {
    m_extraFormFields = fields;
  }

  public String[] getExtraFormFields()
  {
    return m_extraFormFields;
  }

  public void setOnLovInit( String onLovInit )
  {
    m_onLovInit = onLovInit;
  }

  public String getOnLovInit()
  {
    return m_onLovInit;
  }

  public void setOnLovInitScript( String onLovInitScript )
  {
    m_onLovInitScript = onLovInitScript;
  }

  public String getOnLovInitScript()
  {
    return m_onLovInitScript;
  }

  /**
   * Stays null until setExtraFormFields is called.
   */
  protected String[] m_extraFormFields = null;
  protected String m_onLovInit;
  protected String m_onLovInitScript;
}
