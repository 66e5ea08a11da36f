package oracle.dss.thin.beans.dataView;

import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

/**
 * Saves a thin view to the persistence service on its bi_save event. The controller loads the
 * implementation by name, so a view can be saved only where that module is installed.
 */
public interface PersistenceUtils
{
  /** Returns the controller's status code for the event (0 handled, 1 not handled). */
  public int handleSaveEvent(QueryParameterProvider qpp, ThinDataviewCommon view) throws ThinException;
}
