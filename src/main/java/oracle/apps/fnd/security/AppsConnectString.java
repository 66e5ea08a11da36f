/*
 * Sets the key names that ConnectString looks up for the apps connection: driver type and full URL
 * use the apps-specific constants, while the host, name, port and TWO_TASK keys stay those of
 * ConnectString.
 */
package oracle.apps.fnd.security;

import java.util.Hashtable;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;

public class AppsConnectString extends ConnectString
  implements Cloneable
{
  protected String JDBC_DRIVER_TYPE() 
  {
    return Const.APPS_JDBC_DRIVER_TYPE;
  }


  public static final String RCS_ID=VersionInfo.recordVersion("$Header: AppsConnectString.java 120.0 2005/05/07 10:59:56 rbuilder noship $", AppsConnectString.class);

  public AppsConnectString(Hashtable ht)
  {
    super(ht);
  }

  public AppsConnectString(EnvironmentStore envStore)
  {
    super(envStore);
  }

  public Object clone()
  {
    return super.clone();
  }

  protected String JDBC_URL()
  {
    return Const.APPS_JDBC_URL;
  }
}
