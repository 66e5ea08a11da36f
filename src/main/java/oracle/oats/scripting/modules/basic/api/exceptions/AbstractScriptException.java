/*
 * Base checked exception for script errors. It stores a component and an error code next to the
 * message and implements the IScriptException chain walks, which ExceptionUtilities uses to find
 * the deepest script exception and its underlying cause when it builds text. Subclasses set the
 * component and code through the four-argument constructor; the shorter constructors leave both
 * null. Once set, the description takes precedence over the message in
 * ExceptionUtilities.getErrorMessage.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

public abstract class AbstractScriptException
  extends Exception
  implements IScriptException
{
  private static final long serialVersionUID = 1L;
  protected String m_component;
  protected String m_errorCode;
  protected String m_title;
  protected String m_description;
  protected boolean m_bInnerScriptException = false;
  protected boolean m_bLogException = true;

  public AbstractScriptException(String localizedMessage)
  {
    super(localizedMessage);
  }

  public AbstractScriptException(Throwable cause)
  {
    super(cause);
  }

  public AbstractScriptException(String localizedMessage, Throwable cause)
  {
    super(localizedMessage, cause);
  }

  public AbstractScriptException(String localizedMessage, Throwable cause, String component, String errorCode)
  {
    super(localizedMessage, cause);
    m_component = component;
    m_errorCode = errorCode;
  }

  /**
   * Keeps the deepest IScriptException in the cause chain, or this exception if there is none. For
   * A caused by an IOException caused by B, it returns B. The walk stops after 100 links, so a
   * cyclic chain still ends.
   */
  public IScriptException getRootScriptException()
  {
    IScriptException resultException = this;
    Throwable t = this;
    for (int i = 0 ; (i < 100) && (t.getCause() != null) ; i++)
    {
      t = t.getCause();
      if (t instanceof IScriptException)
      {
        resultException = (IScriptException)t;
      }
    }
    return resultException;
  }

  /**
   * Returns the last cause in the chain and never this exception itself; returns null when there
   * is no cause. The same 100-link cap applies.
   */
  public Throwable getRootCause()
  {
    Throwable t = getCause();
    if (t == null)
    {
      return null;
    }
    for (int i = 0 ; (i < 100) && (t.getCause() != null) ; i++)
    {
      t = t.getCause();
    }

    return t;
  }

  public Exception getException()
  {
    return this;
  }

  public String getErrorComponent()
  {
    return m_component;
  }

  public String getErrorCode()
  {
    return m_errorCode;
  }

  public boolean isInnerScriptException()
  {
    return m_bInnerScriptException;
  }

  public void setInnerScriptException(boolean bInnerScript)
  {
    m_bInnerScriptException = bInnerScript;
  }

  public String getErrorTitle()
  {
    return m_title;
  }

  @Deprecated
  public boolean isLogException()
  {
    return m_bLogException;
  }

  @Deprecated
  public void setLogException(boolean bLogException)
  {
    m_bLogException = bLogException;
  }

  public void setErrorDescription(String description) {
    m_description = description;
    
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getErrorDescription() {
    return m_description;
  }
}
