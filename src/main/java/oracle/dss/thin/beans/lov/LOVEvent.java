package oracle.dss.thin.beans.lov;

import java.util.EventObject;

import oracle.dss.thin.beans.QueryParameterProvider;

/**
 * Carries the LOV source and child path read from "bi_lovSource" and "bi_lovCP"; either may be
 * null.
 */
public class LOVEvent extends EventObject
{
  /**
  * Constructor. Creates a new instance of LOVEvent.
  * @param source Object which triggered LOV event.
  * @param lovSource the LOV source
  * @param lovChildPath the LOV child path
  * @param queryParameterProvider an instance of the QueryParameterProvider
  */
  public LOVEvent( Object source, String lovSource, String lovChildPath,
                   QueryParameterProvider queryParameterProvider )
  {
    // EventObject rejects a null source.
    super( source );

    m_lovSource = lovSource;
    m_lovChildPath = lovChildPath;
    m_provider = queryParameterProvider;
  }

  /**
   * This method returns the query parameter provider of the event.
   * @return the query parameter provider associated with the event.
   */
  public QueryParameterProvider getQueryParameterProvider()
  {
    return m_provider;
  }

  public String getLOVSource()
  {
    return m_lovSource;
  }

  public String getLOVChildPath()
  {
    return m_lovChildPath;
  }

  protected String m_lovSource;
  protected String m_lovChildPath;
  protected QueryParameterProvider m_provider;
}
