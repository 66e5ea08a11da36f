package oracle.apps.fnd.framework.server;

import java.util.Hashtable;

import oracle.jbo.ViewObject;

/* Part of the web-page framework runtime, which this repository does not hold: a plain stand-in so that the framework-loaded view objects and application modules in oracle.apps.fnd.common.server run. */
/**
 * An application module: its view objects by name and its database transaction.
 */
public class OAApplicationModuleImpl
{
  private final Hashtable mViewObjects = new Hashtable();
  private OADBTransactionImpl mTransaction;

  public OAApplicationModuleImpl()
  {
  }

  public void setDBTransaction(OADBTransactionImpl txn)
  {
    mTransaction = txn;
  }

  public OADBTransactionImpl getDBTransaction()
  {
    return mTransaction;
  }

  public OAApplicationModuleImpl getRootApplicationModule()
  {
    return this;
  }

  /** Adds the view object under the name; it runs in this module's transaction. */
  public ViewObject addViewObject(String name, OAViewObjectImpl vo)
  {
    vo.setApplicationModule(this, name);
    mViewObjects.put(name, vo);
    return vo;
  }

  public ViewObject findViewObject(String name)
  {
    return (ViewObject) mViewObjects.get(name);
  }

  void removeViewObject(String name)
  {
    mViewObjects.remove(name);
  }

  public ViewObject createViewObjectFromQueryStmt(String name, String sql)
  {
    OAViewObjectImpl vo = new OAViewObjectImpl();
    vo.setQuery(sql);
    return addViewObject(name, vo);
  }

  /** The framework's interactive tester is not part of this repository. */
  public static void launchTester(String packageName, String configName)
  {
    System.err.println(packageName + "." + configName
      + ": the business-component tester is not available here");
  }
}
