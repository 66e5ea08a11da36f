package oracle.dss.thin.beans.dataView;

import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

/**
 * Handles the events of a thin view (page, drill, rotate, export, save). Returns 0 when the
 * event was handled, 1 when it was not, 2 when the response has been written.
 */
public interface Controller
{
  public int handleEvent(QueryParameterProvider qpp) throws ThinException;
}
