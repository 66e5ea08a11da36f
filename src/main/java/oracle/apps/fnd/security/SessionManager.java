package oracle.apps.fnd.security;

import java.sql.Connection;

import oracle.apps.fnd.common.AOLCloneable;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.RespInfo;

/**
 * Stand-in for the application sign-on service of a context (a sign-in service is not rebuilt
 * here): logins and passwords are not validated, so every check answers "not valid" and says so
 * on the error stack. The guest connection and the database identifier come from the context.
 */
public class SessionManager implements AOLCloneable
{
  /** The result of a password check. */
  public static final class AuthStatusCode
  {
    public static final AuthStatusCode VALID = new AuthStatusCode("VALID");
    public static final AuthStatusCode INVALID = new AuthStatusCode("INVALID");
    private final String mName;

    private AuthStatusCode(String name)
    {
      mName = name;
    }

    public String toString()
    {
      return mName;
    }
  }

  private final AppsContext mCtx;

  public SessionManager(AppsContext ctx)
  {
    mCtx = ctx;
  }

  private boolean refuse(String routine)
  {
    ErrorStack es = mCtx.getErrorStack();
    if (es != null)
    {
      es.addMessage("FND", "FND-LOGIN FAILED");
      es.addToken("ROUTINE", "SessionManager." + routine + ": no sign-on service");
    }
    return false;
  }

  public boolean validateLogin(String user, String password)
  {
    return refuse("validateLogin");
  }

  public boolean validateLogin(String user, String password, String application,
                               String responsibility)
  {
    return refuse("validateLogin");
  }

  public AuthStatusCode validatePwd(UserPwd userPwd)
  {
    refuse("validatePwd");
    return AuthStatusCode.INVALID;
  }

  /** The responsibilities of the signed-on user: none without a sign-on service. */
  public RespInfo[] getResponsibilities()
  {
    return new RespInfo[0];
  }

  public Connection makeGuestConnection()
  {
    return mCtx.getAppsConnectionManager().makeGuestConnection();
  }

  public String getDBIdentifier()
  {
    return mCtx.getEnvStore().getEnv(Const.DB_ID);
  }

  public Object clone(Context ctx)
  {
    return (ctx instanceof AppsContext && ctx != mCtx) ? new SessionManager((AppsContext) ctx) : null;
  }
}
