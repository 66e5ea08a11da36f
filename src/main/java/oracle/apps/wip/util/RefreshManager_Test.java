/*
 * Exercises RefreshManager registration and refresh with three named caches whose clear and
 * refresh callbacks do nothing, so only adding, removing and iterating over registered caches is
 * exercised.
 */
package oracle.apps.wip.util;

public class RefreshManager_Test implements RefreshableCache
{
  public static final String RCS_ID = "$Header: RefreshManager_Test.java 120.0 2005/05/25 07:29:57 appldev noship $";

  public static void main(String[] args) throws Exception
  {
    RefreshManager manager = new RefreshManager();
    RefreshManager_Test test1 = new RefreshManager_Test("c1");
    RefreshManager_Test test2 = new RefreshManager_Test("c2");
    RefreshManager_Test test3 = new RefreshManager_Test("c3");
    manager.addRefreshableCache(test1);
    manager.addRefreshableCache(test2);
    // Each refresh calls clear on every registered cache, then refresh on every one. Here it is c1
    // and c2, then all three, then c1 and c3, then c3 alone.
    manager.refresh();
    manager.addRefreshableCache(test3);
    manager.refresh();
    manager.removeRefreshableCache(test2);
    manager.refresh();
    manager.removeRefreshableCache(test1);
    manager.refresh();
  }
  
  RefreshManager_Test(String name)
  {
    this.name = name;
  }
  
  public void clear(RefreshManager manager)
  {
  }
  
  public void refresh(RefreshManager manager)
  {
  }
  
  String name;
}
