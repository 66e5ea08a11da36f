/*
 * Collects shared constants. A few values are read once from JVM system properties while the
 * interface is initialized, through the nested Property helper, and later changes to those
 * properties are not seen. The rest are context key names, profile level ids and level names.
 * Property wraps the System lookups so that a denied SecurityException yields the default value
 * instead of failing initialization and leaving every constant here unusable.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * Static constants used repeatedly in FND
 */
public interface Const extends DatabaseClass
{
  /**
   * A plain string literal, so this is a compile-time constant that callers inline; reading it
   * alone does not initialize the interface.
   */
  public static final String RCS_ID =
    "$Header: Const.java 120.5 2006/08/17 21:41:44 builder noship $";

  /**
   * This runs only when the interface initializes, on first access to a field that is not a
   * compile-time constant. It passes the header string to VersionInfo.recordClassVersion and keeps
   * whatever boolean that call returns.
   */
  public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  // System properties
  public static final String FND_TOP =
                                     Property.
                                          getProperty("FND_TOP");

  /**
   * This is null when CLIENT_PROCESSID is unset or property access is denied, because the
   * one-argument lookup supplies null as the default.
   */
  public static final String S_CLIENT_PROCESSID  =
                             Property.
                             getProperty("CLIENT_PROCESSID");

  /**
   * The inner lookup runs first and becomes the default of the outer one. For example, if only
   * APPS_OCI_LEVEL=9 is set the result is "9", if OCI_LEVEL=7 is also set it is "7", and if
   * neither is set it is "8".
   */
  public static final String S_OCI_LEVEL  =
                             Property.
                             getProperty("OCI_LEVEL",
                                Property.
                                     getProperty("APPS_OCI_LEVEL", "8"));

  /**
   * The default "DD-MON-RR" applies both when the property is unset and when reading it is denied.
   */
  public static final String S_DEFAULT_NLS_DATE_FORMAT  =
                             Property.
                             getProperty("APPS_DEFAULT_NLS_DATE_FORMAT",
                                                           "DD-MON-RR");
  /**
   * Boolean.getBoolean is true only when the property's value equals "true" ignoring case. For
   * example, "TRUE" gives true, while "yes", "1" or an unset property give false.
   */
  public static final boolean S_LONG_RUNNING_JVM =
                              Property.
                                        getBoolean("LONG_RUNNING_JVM");

  /**
   * new String creates a distinct object that is not the interned literal, so compare these keys
   * with equals and not with ==. Because they are not compile-time constants, any use of them
   * initializes the interface and runs the property reads above.
   */
  public static final String BEGIN                      = new String("BEGIN");
  public static final String END                        = new String("END");

  public static final String APPLICATION_ID = new String("APPLICATION_ID");
  public static final String APPL_SERVER_ID = new String("APPL_SERVER_ID");
  public static final String APPL_SERVER_TRUST_LEVEL =
                                        new String("APPL_SERVER_TRUST_LEVEL");
  public static final String APPL_VERSION = new String("APPL_VERSION");
  public static final String APPS_JDBC_DRIVER_TYPE  =
                                        new String("APPS_JDBC_DRIVER_TYPE");
  public static final String APPS_JDBC_URL          = new String("APPS_JDBC_URL");
  public static final String APPS_LOG               = new String("APPS_LOG");
  public static final String APPS_OCI_LEVEL         = new String("APPS_OCI_LEVEL");
  public static final String CONNECTION             = new String("CONNECTION");
  public static final String CONNECTION_MANAGER     = new String("CONNECTION_MANAGER");
  public static final String CRYPTO_CHECKSUM_CLIENT = new String("CRYPTO_CHECKSUM_CLIENT");
  public static final String CRYPTO_CHECKSUM_TYPES_CLIENT =
                                                         new String("CRYPTO_CHECKSUM_TYPES_CLIENT");
  public static final String DBCFILE                 = new String("DBCFILE");
  public static final String DBC_FILE_PATH            = new String("DBC_FILE_PATH");
  public static final String DB_HOST                 = new String("DB_HOST");
  public static final String DB_ID                   = new String("DB_ID");
  public static final String DB_NAME                 = new String("DB_NAME");
  public static final String DB_PORT                 = new String("DB_PORT");
  public static final String DISPLAY_LANGUAGE        = new String("DISPLAY_LANGUAGE");
  public static final String ENCRYPTION_CLIENT       = new String("ENCRYPTION_CLIENT");
  public static final String ENCRYPTION_TYPES_CLIENT = new String("ENCRYPTION_TYPES_CLIENT");
  public static final String ENVIRONMENT_STORE       = new String("ENVIRONMENT_STORE");

  public static final String ERROR_STACK             = new String("ERROR_STACK");
  public static final String FNDNAM                  = new String("FNDNAM");
  public static final String GUEST_USER_INFO         = new String("GUEST_USER_INFO");
  public static final String GUEST_USER_PWD          = new String("GUEST_USER_PWD");
  public static final String GWYUID                  = new String("GWYUID");
  public static final String IS_PROTECTED            = new String("IS_PROTECTED");
  public static final String JDBC_DRIVER_TYPE        = new String("JDBC_DRIVER_TYPE");
  public static final String JDBC_URL                = new String("JDBC_URL");
  public static final String JTFDBCFILE              = new String("JTFDBCFILE");
  public static final String LANG_CODE               = new String("LANG_CODE");
  public static final String LOGIN_ID                = new String("LOGIN_ID");
  public static final String LOGON_TIME              = new String("LOGON_TIME");
  /**
   * The value "oas" does not match the constant's name, so search for the name when tracing uses
   * of this key.
   */
  public static final String MAC_PARAMETER           = new String("oas");
  public static final String NLS_CHARACTERSET        = new String("NLS_CHARACTERSET");
  public static final String NLS_DATE_FORMAT         = new String("NLS_DATE_FORMAT");
  public static final String NLS_DATE_LANGUAGE       = new String("NLS_DATE_LANGUAGE");
  public static final String NLS_LANG                = new String("NLS_LANG");
  public static final String NLS_LANGUAGE            = new String("NLS_LANGUAGE");
  public static final String NLS_NUMERIC_CHARACTERS  = new String("NLS_NUMERIC_CHARACTERS");
  /**
   * This is an alias holding the very same object as NLS_NUMERIC_CHARACTERS, so == holds between
   * these two fields.
   */
  public static final String NLS_NUM_CHAR            = NLS_NUMERIC_CHARACTERS;
  public static final String NLS_SORT                = new String("NLS_SORT");
  public static final String NLS_TERRITORY           = new String("NLS_TERRITORY");
  public static final String NODE_TRUST_LEVEL        = new String("NODE_TRUST_LEVEL");
  public static final String OCI_LEVEL               = new String("OCI_LEVEL");
  public static final String ORG_ID                  = new String("ORG_ID");
  public static final String OWNER                   = new String("OWNER");
  /**
   * As with MAC_PARAMETER, the stored value "oardm" differs from the constant's name.
   */
  public static final String PORTAL_REDIRECT         = new String("oardm");
  public static final String PORTAL_TICKET_SESSION_ATTRIBUTE   =  new String("OACOREPRODUCER");

  public static final String RESP_APPL_ID            = new String("RESP_APPL_ID");
  public static final String RESP_ID                 = new String("RESP_ID");
  public static final String SECURITY_GROUP_ID       = new String("SECURITY_GROUP_ID");
  public static final String SESSION_ID              = new String("SESSION_ID");
  public static final String VALID                   = new String("VALID");
  public static final String EXPIRED                 = new String("EXPIRED");
  public static final String INVALID                 = new String("INVALID");
  public static final String EXPIRED_PUBLIC          = new String("EXPIRED_PUBLIC");
  public static final String INVALID_PUBLIC          = new String("INVALID_PUBLIC");
  public static final String REDIRECT                = new String("REDIRECT");

  public static final String SID                  = new String("SID");
  public static final String SIGNON_PASSWORD_CUSTOM         = new String("SIGNON_PASSWORD_CUSTOM");
  public static final String SIGNON_PASSWORD_FAILURE_LIMIT  = new String("SIGNON_PASSWORD_FAILURE_LIMIT");
  public static final String SIGNON_PASSWORD_HARD_TO_GUESS  = new String("SIGNON_PASSWORD_HARD_TO_GUESS");
  public static final String SIGNON_PASSWORD_LENGTH         = new String("SIGNON_PASSWORD_LENGTH");
  public static final String TWO_TASK                       = new String("TWO_TASK");
  public static final String USER_ID                        = new String("USER_ID");
  public static final String USER_NAME                      = new String("USER_NAME");
  public static final String USER_PWD                       = new String("USER_PWD");
  // Environment keys of the module (type and name) that the context works for.
  public static final String MODULE_TYPE_TAG                = new String("MODULE_TYPE");
  public static final String MODULE_NAME_TAG                = new String("MODULE_NAME");
  // Concurrent-processing identifiers; -1 when the program does not run as a concurrent process.
  public static final int CPID          = -1;
  public static final int CONC_QUEUE_ID = -1;
  public static final int QUEUE_APPL_ID = -1;
  public static final String ICX_DATE_FORMAT_MASK           = new String("ICX_DATE_FORMAT_MASK");
  public static final String ICX_DATE_LANGUAGE              = new String("ICX_DATE_LANGUAGE");
  public static final String ICX_ENC_TRANSACTION_ID        =  new String("ICX_ENC_TRANSACTION_ID");
  public static final String ICX_LANGUAGE                   = new String("ICX_LANGUAGE");
  public static final String ICX_NLS_SORT                   = new String("ICX_NLS_SORT");
  public static final String ICX_NUMERIC_CHARACTERS         = new String("ICX_NUMERIC_CHARACTERS");
  public static final String ICX_PV_SESSION_MODE            = new String("ICX_PV_SESSION_MODE");
  public static final String ICX_SESSION_COOKIE_VALUE       = new String("ICX_SESSION_COOKIE_VALUE");
  public static final String ICX_SESSION_ID                 = new String("ICX_SESSION_ID");
  public static final String ICX_TERRITORY                  = new String("ICX_TERRITORY");
  public static final String ICX_TRANSACTION_ID            =  new String("ICX_TRANSACTION_ID");


  public static final String FUNCTION_ID                = new String("FUNCTION_ID");

  public static final String FND_POOL_COST_APP_ID        = new String("FND_POOL_COST_APP_ID");
  public static final String FND_POOL_COST_NLS             = new String("FND_POOL_COST_NLS");
  public static final String FND_POOL_COST_RESPAPPL_ID   =
                             new String("FND_POOL_COST_RESPAPPL_ID");
  public static final String FND_POOL_COST_RESP_ID     = new String("FND_POOL_COST_RESP_ID");
  public static final String FND_POOL_COST_SECGRP_ID   = new String("FND_POOL_COST_SECGRP_ID");
  public static final String FND_POOL_COST_USER_ID       = new String("FND_POOL_COST_USER_ID");
  public static final String FND_IN_USE_CONNECTION_TIMEOUT =
                             new String("FND_IN_USE_CONNECTION_TIMEOUT");
  public static final String FND_JDBC_BUFFER_DECAY_INTERVAL =
                             new String("FND_JDBC_BUFFER_DECAY_INTERVAL");
  public static final String FND_JDBC_BUFFER_DECAY_SIZE    =
                             new String("FND_JDBC_BUFFER_DECAY_SIZE");
  public static final String FND_JDBC_BUFFER_MAX            =
                             new String("FND_JDBC_BUFFER_MAX");
  public static final String FND_JDBC_BUFFER_MIN          = new String("FND_JDBC_BUFFER_MIN");
  public static final String FND_JDBC_CONTEXT_CHECK  = new String("FND_JDBC_CONTEXT_CHECK");
  public static final String FND_JDBC_PLSQL_RESET       = new String("FND_JDBC_PLSQL_RESET");
  public static final String FND_JDBC_STMT_CACHE_SIZE =
                             new String("FND_JDBC_STMT_CACHE_SIZE");
  public static final String FND_JDBC_STMT_CACHE_FREE_MEM =
                             new String("FND_JDBC_STMT_CACHE_FREE_MEM");
  public static final String FND_JDBC_USABLE_CHECK  = new String("FND_JDBC_USABLE_CHECK");
  /**
   * The key string uses a dot before HIGH, unlike the underscore in the constant name, and the LOW
   * variant below does the same.
   */
  public static final String FND_JDBC_IDLE_THRESHOLD_HIGH =
                             new String("FND_JDBC_IDLE_THRESHOLD.HIGH");
  public static final String FND_JDBC_IDLE_THRESHOLD_LOW =
                             new String("FND_JDBC_IDLE_THRESHOLD.LOW");
  public static final String FND_MAX_JDBC_CONNECTIONS     =
                             new String("FND_MAX_JDBC_CONNECTIONS");

  public static final String FND_UNUSED_CONNECTION_TIMEOUT     =
                             new String("FND_UNUSED_CONNECTION_TIMEOUT");

  /**
   * This is a marker value, and because it is a new String object only equals comparisons match it
   * reliably.
   */
  public static final String FND_UNDEFINED_VALUE = new String("**FND_UNDEFINED_VALUE**");

  // Levels
  public final static int SITE_LEVEL_ID   = 10001;
  /**
   * The level ids run consecutively from 10001 to 10007 and line up in the same order with the
   * level names below.
   */
  public final static int APPL_LEVEL_ID   = 10002;
  public final static int RESP_LEVEL_ID   = 10003;
  public final static int USER_LEVEL_ID   = 10004;
  public final static int SERVER_LEVEL_ID = 10005;
  public final static int ORG_LEVEL_ID    = 10006;
  public final static int SERVERRESP_LEVEL_ID = 10007;

  public final static String SITE_LEVEL_NAME   = new String("SITE");
  public final static String APPL_LEVEL_NAME   = new String("APPL");
  public final static String RESP_LEVEL_NAME   = new String("RESP");
  public final static String USER_LEVEL_NAME   = new String("USER");
  public final static String SERVER_LEVEL_NAME = new String("SERVER");
  public final static String ORG_LEVEL_NAME    = new String("ORG");
  /**
   * The stored name is "SERVRESP", which is shorter than the constant name suggests.
   */
  public final static String SERVERRESP_LEVEL_NAME = new String("SERVRESP");

  /**
   * The value is the text "-1", not an int, so compare it as a string.
   */
  public final static String SERVERRESP_DEFAULT  = new String("-1");

  /**
   * Reads system properties; returns the default (null if none) or false when access is denied
   */
  class Property
  {
    /**
     * This passes null as the default, so an absent key and a denied read both return null.
     */
    public static final String getProperty(String key)
    {
        return Property.getProperty(key, null);
    }

    /**
     * Property is nested in an interface, so it is implicitly public and static, and callers reach
     * it as Const.Property.
     */
    public static final String getProperty(String key,
                                           String def)
    {
        // System.getProperty(key, def) already returns def for an unset key, so def comes back for
        // unset and denied keys alike. A null key still throws NullPointerException and an empty
        // key throws IllegalArgumentException, and neither exception is caught here.
        String result = null;
        try
        {
            result = System.getProperty(key, def);
            return result;
        }
        catch(SecurityException ex)
        {
            // On denial the caller's default is returned.
            return def;
        }
    }

    /**
     * Unlike getProperty, this has no caller default: a denied read is reported the same way as an
     * unset or non-"true" property.
     */
    public static final boolean getBoolean(String key)
    {
        boolean result = false;
        try
        {
            result = Boolean.getBoolean(key);
            return result;
        }
        catch(SecurityException ex)
        {
            // result is still its initial false at this point, because the exception stopped the
            // assignment above.
            return result;
        }
    }
  }

} // end of Const
