package oracle.apps.ieu.client;

import oracle.apps.ieu.servlet.dbAccess.DALException;

/** Handles the errors of database calls made through the DAL servlet. */
public interface UWQClientExHandler
{
  public void handleDALException(DALException e);
}
