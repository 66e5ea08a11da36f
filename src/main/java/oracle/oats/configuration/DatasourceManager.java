/*
 * Declares a serializable EJB contract to list, store and remove datasources, with local and
 * remote views and a fixed JNDI name; every operation can fail with DatasourceException.
 */
package oracle.oats.configuration;

import java.io.Serializable;
import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Remote;

public abstract interface DatasourceManager
  extends Serializable
{
  public static final String JNDI_NAME = "oracle_oats_common_DatasourceManager";
  
  public abstract Map<String, Datasource> getAvailableDatasources()
    throws DatasourceException;
  
  /**
   * Same as the method above, but limited to one datasource category.
   */
  public abstract Map<String, Datasource> getAvailableDatasources(Datasource.DatasourceCategory paramDatasourceCategory)
    throws DatasourceException;
  
  public abstract Datasource storeDatasource(Datasource paramDatasource)
    throws DatasourceException;
  
  public abstract void removeDatasource(String paramString)
    throws DatasourceException;
  
  @Local
  public static abstract interface DatasourceManagerLocal
    extends DatasourceManager
  {}
  
  @Remote
  public static abstract interface DatasourceManagerRemote
    extends DatasourceManager
  {}
}
