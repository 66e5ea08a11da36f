package oracle.dss.thin.beans;

import java.util.EventObject;

public class DialogEvent extends EventObject
{
  // public constants
  // The type of dialog event
  public static final int DIALOG_COMPLETED = 0; // dialog was completed
  public static final int DIALOG_CANCELED = 1; // dialog was canceled
  public static final int INIT_DIALOG = 2; // dialog is being initialized

  protected int m_type;

  /**
   * type is one of DIALOG_COMPLETED, DIALOG_CANCELED or INIT_DIALOG; it is stored without
   * checking.
   */
  public DialogEvent(Object source, int type, QueryParameterProvider provider)
  {
    super(source);
    m_type = type;
    m_provider = provider;
  }

  public int getType()
  {
    return m_type;
  }

  public QueryParameterProvider getQueryParameterProvider()
  {
    return m_provider;
  }

  // data members
  protected QueryParameterProvider m_provider = null;
}
