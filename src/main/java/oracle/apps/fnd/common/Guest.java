package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.security.UserPwd;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;

/**
 * <p>Java correspondence of the PL/SQL function FND_WEB_SEC.GET_GUEST_USERNAME_PWD.
 * This class can be used to obtain the guest user name and password.
 *
 */
public class Guest implements DatabaseClass
{
  public static final String RCS_ID =
    "$Header: Guest.java 120.7.12010000.3 2009/12/01 18:51:17 devone ship $";
  /**
   * Registers this class's version header once at class load; the class object is looked up by
   * name and cached in guestClass so the lookup runs only the first time.
   */
  public static final String RCS_ID_RECORDED = 
    VersionInfo.recordVersion(RCS_ID,
      Guest.guestClass == null ? (Guest.guestClass = classForName("oracle.apps.fnd.common.Guest")) : Guest.guestClass);


  /** 
   * The maximum length for the shared secret.
   */
  public static final int MAX_SECRET_LENGTH = 175;


  /** 
   * The singleton Guest instance.
   */
  public final static Guest GUEST = new Guest();

  /**
   * Cache for the class object used when recording the version; filled lazily by the
   * RCS_ID_RECORDED initializer.
   */
  static Class guestClass;


  /** 
   * <p>Get the singleton Guest instance.
   * @return Guest the singleton instance
   */
  public static Guest getInstance()
  {
    // Returning the instance never touches the database; credentials are fetched only when a
    // method reaches the delegate.
    return GUEST;
  }


  /** 
   * Prevent Guest Creation.
   */
  private Guest()
  {
  }


  /** 
   * Returns the guest user name
   * @return String the guest user name
   */
  public String getUser()
  {
    // Each accessor goes through the delegate, so the first call of any of them runs the database
    // lookup and can throw a RuntimeException.
    return getDelegate().getUser();
  }


  /** 
   * Returns the guest password as a clear case string.
   * Do not store it in a persistent member.
   * DO NOT log this using any log function or return it through an exception.
   * @return String the guest password
   */
  public String getPwd()
  {
    return getDelegate().getPwd();
  }


  /** 
   * Returns the guest user/password as a UserPwd string as defined by UserPwd.toString().
   * It is essential that this string is not stored in a persistent member.
   * DO NOT log this using any log function or return it through an exception.
   * @return String the guest user/password as a UserPwd string
   */
  public String getUserPwd()
  {
    return getDelegate().getUserPwd();
  }


  /** 
   * Returns the guest user/password as a UserPwd string as defined by UserPwd.toString().
   * It is essential that this string is not stored in a persistent member.
   * DO NOT log this using any log function or return it through an exception.
   * This method is equivalent to getUserPwd().
   * @return String the guest user/password as a UserPwd string
   */
  public String toString()
  {
    return getDelegate().toString();
  }


  /** 
   * Checks if the given user name is the name of the guest user.
   * @param userName the user name
   * @return boolean true if and only if userName is the guest user, false otherwise
   */
  public static boolean isGuest(String userName)
  {
    // Static, yet it still forces the delegate to be built, so it can fail with a RuntimeException
    // when no connection is available.
    return getDelegate().isGuest(userName);
  }


  /** 
   * Checks if the given user id is the id of the guest user.
   * @param userId the user id
   * @return boolean true if and only if userId is the guest user id, false otherwise
   */
  public static boolean isGuest(int userId)
  {
    return getDelegate().isGuest(userId);
  }


  /** 
   * Tries to authenticate the guest user/password credentials against the database.
   * @return true if and only if the guest user/password credentials are known by the database, false otherwise
   */
  public static boolean verifyCredentials()
  {
    return getDelegate().verifyCredentials();
  }


  /** 
   * Helper to get the lazily created delegate holding the guest credentials.
   */
  private static GuestDelegate getDelegate()
  {
    return GuestDelegate.getInstance();
  }


  public static void main(String[] param)
  {
  }


  /**
   * Turns a ClassNotFoundException into a NoClassDefFoundError with the original as cause, then
   * rethrows it unchecked.
   */
  static Class classForName(String arg1)
  {
    try {
      try {
        return Class.forName(arg1);
      }
      catch (ClassNotFoundException exception) {
        throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(exception);
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }


  /**
   * The unchecked cast lets any Throwable, including checked ones, leave without a throws clause;
   * the return type exists only so callers can write "throw rethrow(...)".
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T)t;
  }


  /**
   * Holds the guest credentials; the instance is created lazily on first use
   * instead of during Guest class initialization.
   */
  private static class GuestDelegate implements DatabaseClass
  {
    private final String mName;
    private final String mPwd;
    private final String mSlashName;
    private final int mUserId;
  
  
    /** 
     * The singleton Guest instance.
     */
    private static GuestDelegate GUEST = null;
  
  
    /** 
     * Get the singleton Guest instance.
     * In case of a bad inialization 'state' (eg. missing database connection, or
     * invalid password) a RuntimeException is thrown immediately.
     * @return Guest the singleton instance
     */
    public static synchronized GuestDelegate getInstance()
    {
      // Synchronized so that concurrent first callers create only one delegate. A failed
      // construction leaves GUEST null, so the next call tries again.
      if (null != GUEST)
        return GUEST;
      try {
        GUEST = new GuestDelegate();
        return GuestDelegate.GUEST;
      }
      catch (RuntimeException exception) {
        throw exception;
      }
    }
  
  
    /** 
     * Prevent Guest Creation.
     */
    private GuestDelegate()
    {
      // The context is created inside the try so the finally block frees it whatever step fails;
      // ctx stays null if the constructor itself throws.
      WebAppsContext ctx = null;
      String errorMsg;
      try {
        ctx = new WebAppsContext();
        ErrorStack es = ctx.getErrorStack();
        // Clearing the stack first keeps older messages out of the text used when validatePwd
        // returns null.
        es.clear();
        UserPwd userPwd = null;
        errorMsg = null;
  
        String sql = "BEGIN :1 := FND_WEB_SEC.GET_GUEST_USERNAME_PWD; END;";
        Connection con = ctx.getJDBCConnection();
        if (null == con)
          throw new NullPointerException("null connection");
        OracleCallableStatement os = null;
        try {
          os = (OracleCallableStatement) con.prepareCall(sql);
          // The out parameter is sized to MAX_SECRET_LENGTH, the limit this call allows for the
          // returned user/password string.
          os.registerOutParameter(1, java.sql.Types.VARCHAR, 0, MAX_SECRET_LENGTH);
          os.execute();
          errorMsg = os.getString(1);
        }
        catch (SQLException e) {
          throw new RuntimeException(e.getMessage());
        }
        finally {
          // The statement is closed and the connection released before the value is parsed, so
          // parse or validation failures leave no JDBC resources open.
          JDBC.close(os);
          ctx.releaseJDBCConnection();
        }
  
        try {
          // The string returned by the PL/SQL call is parsed as a UserPwd; a malformed or null
          // value is reported as an undefined guest user rather than the raw exception.
          userPwd = new UserPwd(errorMsg);
        }
        // give an extended error message if possible
        catch(IllegalArgumentException e) {
          throw new RuntimeException("Undefined guest user or invalid guest user format");
        }
  
        // verify that the guest password is OK
        SessionManager.AuthStatusCode code = ctx.getSessionManager().validatePwd(userPwd);
        // A null status means validation itself failed, so the error stack is the only available
        // explanation.
        if (null == code)
          throw new RuntimeException(ctx.getErrorStack().getAllMessages());
        if (code == SessionManager.AuthStatusCode.INVALID)
          throw new RuntimeException("Guest user/pwd does not exist or match: " + userPwd.getUsername());
  
        // Set the members
        mName = userPwd.getUsername();
        mPwd = userPwd.getPassword();
        mSlashName = userPwd.toString();
  
        // A return of -1 means the name could not be resolved; this is treated as a construction
        // failure, so no half-built delegate is stored.
        mUserId = ctx.getUserIdFromName(mName);
        if (mUserId == -1)
          throw new RuntimeException("Unable to get userid for guest user " + mName);
      }
      finally {
        if (null != ctx)
          ctx.freeWebAppsContext();
      }
    }
  
  
    /** 
     * Returns the guest user name
     * @return String the guest user name
     */
    public String getUser()
    {
      return mName;
    }
  
  
    /** 
     * Returns the guest password as a clear case string.
     * Do not store it in a persistent member.
     * DO NOT log this using any log function or return it through an exception.
     * @return String the guest password
     */
    public String getPwd()
    {
      return mPwd;
    }
  
  
    /** 
     * Returns the guest user/password as a UserPwd string as defined by UserPwd.toString().
     * It is essential that this string is not stored in a persistent member.
     * DO NOT log this using any log function or return it through an exception.
     * @return String the guest user/password as a UserPwd string
     */
    public String getUserPwd()
    {
      return mSlashName;
    }
  
  
    /** 
     * Returns the guest user/password as a UserPwd string as defined by UserPwd.toString().
     * It is essential that this string is not stored in a persistent member.
     * DO NOT log this using any log function or return it through an exception.
     * This method is equivalent to getUserPwd().
     * @return String the guest user/password as a UserPwd string
     */
    public String toString()
    {
      return mSlashName;
    }
  
  
    /** 
     * Checks if the given user name is the name of the guest user.
     * @param userName the user name
     * @return boolean true if and only if userName is the guest user, false otherwise
     */
    public static boolean isGuest(String userName)
    {
      // Case-insensitive comparison; a null userName returns false. GUEST is read directly, so
      // this relies on the outer Guest.isGuest having created the delegate first.
      return GUEST.mName.equalsIgnoreCase(userName);
    }
  
  
    /** 
     * Checks if the given user id is the id of the guest user.
     * @param userId the user id
     * @return boolean true if and only if userId is the guest user id, false otherwise
     */
    public static boolean isGuest(int userId)
    {
      // Compares against the id resolved at construction; depends on GUEST being set in the same
      // way as the name check.
      return GUEST.mUserId == userId;
    }
  
  
    /** 
     * Tries to authenticate the guest user/password credentials against the database.
     * @return true if and only if the guest user/password credentials are known by the database, false otherwise
     */
    public static boolean verifyCredentials()
    {
      WebAppsContext ctx = null;
      try {
        ctx = new WebAppsContext();
        ErrorStack es = ctx.getErrorStack();
        es.clear();
        boolean result = false;
        
        // A PL/SQL boolean cannot be bound through JDBC, so the block maps it to 'Y' or 'N' in a
        // one-character VARCHAR.
        String sql = "DECLARE res boolean; char_res varchar2(1); BEGIN res := FND_WEB_SEC.VERIFY_GUEST_USER_PWD; IF (res) THEN char_res:='Y'; ELSE char_res:='N'; END IF; :1:=char_res; END;";
        Connection con = ctx.getJDBCConnection();
        if (null == con)
          throw new NullPointerException("null connection");
        OracleCallableStatement os = null;
        
        try {
          os = (OracleCallableStatement) con.prepareCall(sql);
          os.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 1);
          os.execute();
          // Only "Y" counts as success; every other value gives false.
          if (os.getString(1).equals("Y"))
          {
            result = true;
          }
          else
          {
            result = false;
          }
        }
        catch (SQLException e)
        {
          throw new RuntimeException(e.getMessage());
        }
        finally
        {
          JDBC.close(os);
          ctx.releaseJDBCConnection();
        }
        
        // Builds a fresh context on every call, so each call costs a database round trip and the
        // result is never cached.
        return result;
      } finally {
        if (null != ctx)
          ctx.freeWebAppsContext();
      }
    }
  }
}
