package oracle.apps.fnd.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * A generic implementation of the EnvironmentStore interface
 * (including the basic functionality of reading and setting
 * environment variables)
 */
public class GenericEnvironmentStore
implements EnvironmentStore, AOLCloneable
{
    public static final String RCS_ID =
        VersionInfo.recordVersion("$Header: GenericEnvironmentStore.java 120.1 2006/01/06 13:17:41 rnix noship $",
                                  GenericEnvironmentStore.class);

  /**
   * This string is used to denote that an environment variable
   * has been checked already, and that its value is undefined.
   * Caution: if an env var explicitly has this value, its value
   * will be mistaken for undefined.
   */
    public static final String FND_UNDEFINED_VALUE = 
        new String("**FND_UNDEFINED_VALUE**");

    protected Properties mEnvVars;


  /**
   * By default, the stored variables will be checked first and then
   * System properties will be checked next. If this variable is
   * true, System properties are checked first and then the stored
   * variables.
   */
  private static boolean s_envPriority = false;

    /**
     * Sets whether JVM system properties take priority over the stored
     * variables or not. If the system property with the given name is
     * "true", system properties will be checked first.
     **/
    protected static void setOverrideFlag(String pEnv) {
        try {
            s_envPriority = Boolean.getBoolean(pEnv);
        } catch (Exception e1) {
            //Do Nothing
        }
    }

  /**
   * Set priority of environment variables.
   */
  static {
     setOverrideFlag("ENV_SWITCH_PRIORITY");
  }

  public GenericEnvironmentStore() {
    initialize();
  }

  public GenericEnvironmentStore(GenericEnvironmentStore pCstor) {
      initialize((Properties) pCstor.mEnvVars.clone());
  }

  private void initialize() {
    initialize(makeProperties());
  }

  private void initialize(Properties pEnvVars) {
    if (null == pEnvVars) {
      this.mEnvVars = makeProperties();
    } else {
      this.mEnvVars = pEnvVars;
    }
  }

    /**
     * Returns an empty properties instance. Subclasses could use this
     * method to redefine the type of <code>Properties</code> used
     * by instances of this class.
     *       
     * @return default empty properties instance.
     */
  protected Properties makeProperties() {
      return new Properties();
  }

  /**
   * Reads Environment variables to store (if needed).
   * Expects an ASCII or LATIN-1 character encoded file.
   * @param pFileName the full name of the file to be read
   * which must not be null.
   * @return true if successfully loaded
   * @exception IllegalArgumentException if pFileName is null
   */
  public boolean load(String pFileName)
    throws IOException
  {
      if (pFileName == null) {
          throw new IllegalArgumentException("pFileName must not be null");
      }

      FileInputStream fis = new FileInputStream(pFileName);
      Properties props = new Properties();
      try {
          props.load(fis);
      } finally {
          fis.close();
      }

      // Trim if needed.
      for (Enumeration e = props.keys(); e.hasMoreElements(); )  {
          String envvar = (String) e.nextElement();
          String val = props.getProperty(envvar);
          if (envvar != null) {
              envvar = envvar.trim();
          }
          if (val != null) {
              val = val.trim();
          }
          setEnv(envvar, val);
      }
      return true;
  }


  /**
   * Sets Environment variables.
   * If the requested name or value is null,
   * this method fails silently.
   */
  public void setEnv(String pEnv, String pValue)
  {
    if (pEnv!=null && pValue!=null)
      mEnvVars.put(pEnv,pValue);
  }

  protected void setEnv(Properties pEnvVars)
  {
    mEnvVars = (Properties) pEnvVars.clone();
  }

  protected String getSys(String pVar) {
      return System.getProperty(pVar);
  }

  protected Properties getEnv()
  {
    return (Properties) mEnvVars.clone();
  }

  /**
   * Returns a String representing the value of
   * the environment variable.
   * This method searches for the environment in this order
   * and returns the result.
   * 1. Checks if it has been already set by
   * setEnv() method
   * 2. returns System.getProperty() if the environment
   * variable is set in JVM before
   * 3. if both properties do not exist returns null.
   * @param pEnv  the environment variable
   */
  public String getEnv(String pEnv)
  {
        Object val = null;
        if (s_envPriority) {
            val = getSys(pEnv);
        }
        else {
            val = mEnvVars.getProperty(pEnv);
        }

        if (val==null) {
            if (s_envPriority) {
              val = mEnvVars.getProperty(pEnv);
            } else {
              val = getSys(pEnv);
              if (null == val) {
                  val = FND_UNDEFINED_VALUE;
              }
              setEnv(pEnv,(String)val);
        }
    }

    return val == FND_UNDEFINED_VALUE? null : (String) val;
  }

  /**
   * Returns the value of an environment variable as an int
   * or -1 if not found.
   * @param pEnv the name of the environment variable
   * @return the value of the environment variable as an int
   * or -1 if not found
   */
  public int getInt(String pEnv)
  {
    if (null == pEnv) {
      return -1;
    }

    String value = getEnv(pEnv);

    int result = -1;
    if (value != null && ! "".equals(value)) {
      try {
	result = Integer.parseInt(value);
      }
      catch (NumberFormatException nfe) { }
    }
    return result;
  }

  /**
   * Returns an ennumeration object of all the
   * environment variables set so far
   *
   * @return an Enumeration object
   */
  public Enumeration getEnvNames()
  {
    return mEnvVars.keys();
  }

  public void clear()
  {
    mEnvVars.clear();
  }

  /**
   * Removes the current locale and the encoding
   * settings from the EnvironmentStore. The
   * defaults will be kept.
   */
    public void clearNLSSetting()
    {
        NLSLocaleImpl synch = new NLSLocaleImpl(this);
        synch.clear();
    }

  /**
   * Removes the Environment variables.
   *
   * @param pEnv  the environment variable
   */
  public void reset(String pEnv)
  {
    mEnvVars.remove(pEnv);
  }


  public Object clone()
  {
    return new GenericEnvironmentStore(this);
  }

  /**
   * Ignores Context and returns a copy of this instance.
   * @param pCtx is ignored.
   */
  public Object clone(Context pCtx)
  {
    return new GenericEnvironmentStore(this);
  }


    public boolean equals(Object pObj)
    {
        if (pObj instanceof GenericEnvironmentStore) {
            return this.mEnvVars.equals(((GenericEnvironmentStore) pObj).mEnvVars);
        }
        return false;
    }

    /**
     * Required so that two objects that override <code>equals</code>
     * will have the same <code>hashCode</code>.
     */
    public int hashCode()
    {
        return mEnvVars.hashCode();
    }


    public String toString()
    {
        int lengthEstimate = 70;
        lengthEstimate += mEnvVars.size() * 20;

        StringBuffer buffer = new StringBuffer(lengthEstimate);
        buffer.append("[");
        buffer.append(GenericEnvironmentStore.class.getName()).append("@");
        buffer.append(Integer.toHexString(hashCode()));
        try {
            buffer.append(" {").append(mEnvVars).append("}");
            buffer.append("]");
            return buffer.toString();
        } catch (Exception e) {
            buffer.append("]");
            return buffer.toString();
        } catch (Throwable t) {
            buffer.append("]");
            return buffer.toString();
        }
    }


}
