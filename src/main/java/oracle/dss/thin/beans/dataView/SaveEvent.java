package oracle.dss.thin.beans.dataView;

import java.util.EventObject;

import oracle.dss.thin.beans.QueryParameterProvider;

/**
 * A save request of a thin view; the source is the view.
 */
public class SaveEvent extends EventObject
{
  protected QueryParameterProvider m_provider;

  public SaveEvent(Object source, QueryParameterProvider provider)
  {
    super(source);
    m_provider = provider;
  }

  public QueryParameterProvider getQueryParameterProvider()
  {
    return m_provider;
  }
}
