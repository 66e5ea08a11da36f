package oracle.dss.thin.beans;

import java.util.EventObject;

/**
 * InitEvent describes an init event occurring in an interactive dialog.
 */
public class InitEvent extends EventObject
{
  /**
   * Constructor. Creates a new instance of InitEvent.
   * @param source Object which triggered dialog event.
   * @param queryParamProvider the query parameter provider of the request.
   */
  public InitEvent( Object source, QueryParameterProvider queryParamProvider )
  {
    // EventObject rejects a null source.
    super( source );

    m_provider = queryParamProvider;
  }

  /**
   * This method returns the query parameter provider of the event.
   * @return the query parameter provider associated with the event.
   */
  public QueryParameterProvider getQueryParameterProvider()
  {
    return m_provider;
  }

  /** The query parameter provider */
  protected QueryParameterProvider m_provider = null;
}
