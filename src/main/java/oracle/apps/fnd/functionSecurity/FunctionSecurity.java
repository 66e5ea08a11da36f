package oracle.apps.fnd.functionSecurity;

import java.util.Enumeration;

import oracle.apps.fnd.common.FunctionManager;
import oracle.apps.fnd.common.FunctionObj;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * Function security of a web session: functions are looked up through the FunctionManager, and a
 * function is granted when it stands in the menu tree of the session's responsibility.
 */
public class FunctionSecurity
{
  private final WebAppsContext mCtx;
  private final FunctionManager mManager;

  public FunctionSecurity(WebAppsContext ctx)
  {
    mCtx = ctx;
    mManager = new FunctionManager(ctx);
  }

  public Function getFunction(String name)
  {
    FunctionObj f = mManager.getFunctionObj(name);
    return (f == null) ? null : new Function(f);
  }

  public Function getFunction(int id)
  {
    FunctionObj f = mManager.getFunctionObj(id);
    return (f == null) ? null : new Function(f);
  }

  /** True when the function is in the current responsibility's menu tree. */
  public boolean testFunction(Function function)
  {
    if (function == null)
      return false;
    FunctionObj tree = mManager.getRespTree();
    if (tree == null)
      return false;
    for (Enumeration e = tree.breadthFirstEnumeration(); e.hasMoreElements(); )
    {
      FunctionObj f = (FunctionObj) e.nextElement();
      if (f.getFuncId() == function.getFunctionId()
          && !"BM".equals(f.getNodeType()))
        return true;
    }
    return false;
  }

  /**
   * True when the function may be run without signing on: it is granted in the menu tree of the
   * session (a guest session's responsibility). The responsibility and security group, when
   * given, are not used.
   */
  public boolean testFunctionGuest(Function function, String resp, String securityGroup)
  {
    return testFunction(function);
  }

  public int getResp()
  {
    return mCtx.getRespId();
  }

  public int getSecurityGroup()
  {
    return mCtx.getSecurityGroupID();
  }

  /** The function's call with the responsibility, security group and parameters added. */
  public String getRunFunctionURL(Function function, int resp, int securityGroup, String params)
  {
    String call = function.getWebHTMLCall();
    if (call == null)
      return null;
    StringBuffer url = new StringBuffer(call);
    url.append(call.indexOf('?') < 0 ? '?' : '&');
    url.append("resp_id=").append(resp).append("&security_group_id=").append(securityGroup);
    if (params != null && params.length() > 0)
      url.append('&').append(params);
    return url.toString();
  }
}
