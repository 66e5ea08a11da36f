/*
 * Builds and holds one JDBC connection URL for an Oracle database. The Hashtable and
 * EnvironmentStore constructors look up six values under key names returned by protected methods,
 * so a subclass can swap keys before choosing the URL. A full URL wins; a THIN driver gets a
 * host:port:name URL; any other driver type takes the TWO_TASK value as an OCI target. Equality
 * and hashing ignore letter case, so URLs that differ only in case match.
 */
package oracle.apps.fnd.security;

import java.util.Hashtable;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;

public class ConnectString
  implements Cloneable
{
  public static final String RCS_ID=VersionInfo.recordVersion("$Header: ConnectString.java 120.0 2005/05/07 11:00:14 rbuilder noship $", ConnectString.class);
  private String mConnectString;

  protected String JDBC_DRIVER_TYPE() 
  {
    return Const.JDBC_DRIVER_TYPE;
  }

  protected String DB_HOST() 
  {
    return Const.DB_HOST;
  }

  protected String DB_NAME()
  {
    return Const.DB_NAME;
  }

  protected String DB_PORT()
  {
    return Const.DB_PORT;
  }

  protected String TWO_TASK()
  {
    return Const.TWO_TASK;
  }

  protected String JDBC_URL()
  {
    return Const.JDBC_URL;
  }

  public ConnectString(Hashtable ht)
  {
    initialize( (String) ht.get( JDBC_DRIVER_TYPE()),
		(String) ht.get( DB_HOST()),
		(String) ht.get( DB_NAME()),
		(String) ht.get( DB_PORT()),
		(String) ht.get( TWO_TASK()),
		(String) ht.get( JDBC_URL())
	      );
  }

  public ConnectString(EnvironmentStore envStore)
  {
    initialize( envStore.getEnv( JDBC_DRIVER_TYPE()),
		envStore.getEnv( DB_HOST()),
		envStore.getEnv( DB_NAME()),
		envStore.getEnv( DB_PORT()),
		envStore.getEnv( TWO_TASK()),
		envStore.getEnv( JDBC_URL())
	      );
  }

  private void initialize( String driverType, String host, String name, String port, String twoTask, String fullJdbcUrl)
  {
  
    // A non-null full URL overrides every other value, though it still passes through the "@"
    // check in initialize(String).
    if( fullJdbcUrl != null)
    {
      // We have a complete JDBC url. Use it
      initialize( fullJdbcUrl); 
    }
    else
    {
      // A null driver type, or any value other than THIN, falls into the OCI branch.
      if( "THIN".equalsIgnoreCase( driverType))
      {
        // Thin connect. If necessary use TWO_TASK in place of DB_NAME
        if( null == name)
        {
          name = twoTask;
        }
        initialize(host, name, port);
      }
      else
      {
        // oci connect. Use TWO_TASK
        if( twoTask != null)
        {
          // With no TWO_TASK nothing is set, so mConnectString stays null, toString returns null,
          // hashCode returns 0 and equals returns false.
          initialize( twoTask);
        }
      }
    }
  }

  public ConnectString(String host, String name, String port)
  {
    initialize( host, name, port);
  }

  public ConnectString(String s)
  {
    initialize( s); 
  }

  private void initialize(String host, String name, String port)
  {
    
    if( (null == host) || (null == name) || (null == port))
    {
      throw new NullPointerException( "Host ["+host+"], Name ["+name+"] and/or Port ["+port+"] is null");
    }

    // For example, host dbhost, port 1521 and name ORCL give jdbc:oracle:thin:@dbhost:1521:ORCL;
    // the port comes before the name.
    mConnectString = "jdbc:oracle:thin:@"+host+":"+port+":"+name;
  }

  private void initialize(String s)
  {
    
    if( null == s)
    {
      throw new NullPointerException( "The parameter can not be null");
    }

    // A string without "@" is taken as an OCI target, so PROD becomes jdbc:oracle:oci followed by
    // S_OCI_LEVEL and then :@PROD.
    if( s.indexOf("@") < 0)
    {
      mConnectString = "jdbc:oracle:oci"+Const.S_OCI_LEVEL+":@"+s;
    }
    else
    {
      mConnectString = s;
    }
  }

  public String getConnectString()
  {
   return toString();
  }

  public Object clone()
  {
    try
    {
      ConnectString theClone = (ConnectString) super.clone();
      theClone.mConnectString = mConnectString;
      return theClone;
    }
    catch(java.lang.CloneNotSupportedException e)
    {
      // This is not reached in practice, because the class implements Cloneable.
      throw new InternalError();
    }
  }

  public boolean equals(Object o)
  {
    if(o instanceof ConnectString)
    {
      if(null == mConnectString)
      {
        return false;
      }
      else
      {
        // Compares with the other object's toString ignoring case, which keeps equals consistent
        // with the case-folding hashCode.
        return toString().equalsIgnoreCase(o.toString());
      }
    }
    return false;
  }

  public int hashCode()
  {
    // Folds case per character so that strings equal ignoring case hash alike.
    int h = 0;
    if(mConnectString != null)
    {
      for(int i = 0; i < mConnectString.length(); i++)
      {
        h = 31*h + Character.toLowerCase(Character.toUpperCase(mConnectString.charAt(i)));
      }
    }
    return h;
  }

  public String toString()
  {
   return mConnectString;
  }
}
