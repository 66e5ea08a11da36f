package oracle.apps.fnd.common;

import java.util.Enumeration;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * Abstract base class giving access to the values of an
 * embedded <code>EnvironmentStore</code>.
 *
 * @see EnvironmentStore
 */
public abstract class EnvironmentStoreWrapper implements DatabaseClass
{
  public final static String RCS_ID=
      "$Header: EnvironmentStoreWrapper.java 120.3 2006/09/07 19:49:05 devuser noship $";
  public final static String RCS_ID_RECORDED =
      VersionInfo.recordVersion( RCS_ID, EnvironmentStoreWrapper.class );

  private EnvironmentStore envStore;

  /**
   * Initializes the environment store wrapper by
   * providing a reference to the embedded store.
   *
   * @param es The environment store providing environment storage services.
   */
  public EnvironmentStoreWrapper ( EnvironmentStore es )
  {
    // Failing here means get, set and remove never find a null store.
    if ( es == null ) throw new NullPointerException( "null EnvironmentStore parameter" );
    this.envStore = es;
  }

  /**
   * Returns the value stored in the environment store for a key.
   *
   * @param keyname the name of the environment variable to be retrieved
   * @return String  The string representation of the value for this
   * environment variable, or null if keyname is null
   */
  protected final String get( String keyname )
  {
    // A null key returns null without consulting the store.
    return null != keyname ? envStore.getEnv( keyname ) : null;
  }

  /**
   * Stores a value in the environment store.
   *
   * @param keyname the name of the environment variable to be stored
   * @param keyValue the value of the environment variable to be stored
   * @return String the value stored
   */
  protected final String set( String keyname, String keyValue )
  {
    envStore.setEnv( keyname, keyValue );
    return keyValue;
  }

  /**
   * Resets a value in the environment store.
   *
   * @param keyname the name of the environment variable to be removed
   * @return String the old value stored or null
   */
  protected final String remove( String keyname )
  {
    String oldValue = null;
    
    if ( null != keyname )
    {
      // The old value is read before the reset so that it can be returned.
      oldValue = get(keyname);
      envStore.reset(keyname);
    }
    return oldValue;
  }


  public abstract String[] toArray();
  public abstract Enumeration names();

  /**
   * Equality depends only on toArray contents, compared position by position, with null matching
   * only null. So wrappers of different subclasses can be equal.
   */
  public boolean equals( Object obj )
  {
    if ( obj == this ) return true;
    if ( !(obj instanceof EnvironmentStoreWrapper) ) return false;

    String[] that = ((EnvironmentStoreWrapper)obj).toArray();
    String[] us = this.toArray();

    if ( that == null || us == null )
    {
      throw new NullPointerException("toArray() must not return null");
    }
    if ( us.length != that.length ) return false;
    
    for (int i=0; i < that.length; i++)
    {
      if ( that[i] == null )
      {
        if ( us[i] != null ) return false;
      }
      else
      if ( us[i] == null || !us[i].equals(that[i]) ) return false;
    }

    return true;
  }
  
  /**
   * This is consistent with equals: equal arrays give equal hashes, and null elements count as 0.
   */
  public int hashCode()
  {
    int result = 17;

    String[] me = this.toArray();
    for (int i=0; i<me.length; i++) result = 37*result +(me[i] == null? 0: me[i].hashCode());
    return result;
  }
  
  /**
   * The hex part comes from the content-based hashCode, not from object identity. The extra 70
   * characters leave room for the class name and hash.
   */
  public String toString()
  {
    String storetoString = envStore.toString();
    // room for the class name and hash code plus the store text
    int size = 70 + storetoString.length();

    StringBuffer buf = new StringBuffer(size);

    buf.append("[").append(EnvironmentStoreWrapper.class.getName()).append("@")
       .append(Integer.toHexString(this.hashCode()));

    try
    {
      buf.append(" {")
         .append( storetoString )
         .append("}");
    }
    catch (Exception e)
    {
      // suppress the stack trace mesgs
      return buf.append("]").toString();
    }
    catch (Throwable t)
    {
      return buf.append("]").toString();
    }

    return buf.append("]").toString();
  }
}
