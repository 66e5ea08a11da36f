package oracle.apps.fnd.tcf;

import java.util.Hashtable;

import oracle.apps.fnd.common.ResObject;
import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;

// Wrapper Client Resource Manager implementation for fnd cache access

public class ClientResourceManager implements Proxy, ResourceStore {

  // --------------------------------------------------------
  public static final String RCS_ID = "$Header: ClientResourceManager.java 115.1 99/07/17 00:37:58 devuser1 ship  $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf");
  // --------------------------------------------------------
  private ClientDispatcher mDisp;
  private String mMode;
  private Hashtable mCache;
  private boolean loadFlag = false;
  private boolean saveFlag = true;

  public Dispatcher getDispatcher() { return mDisp; }

  public ClientResourceManager()
  {
    mDisp = null;
    mMode = "";
    mCache = null;
  }

  /**
   *   Client resource manager constructor.
   *  @param  mode     String resource source mode, e.g. "DB"
   *  @param  disp    Dispatcher
   */
  public ClientResourceManager(String mode, ClientDispatcher disp)
  {
    mMode = mode;
    mDisp = disp;
    mCache = new Hashtable(); // empty cache
    Item initItem = new Item();
    initItem.addString(mode);
    mDisp.connectProxy(this,initItem.toString());
  }

  // creates a resource manager in "DB" mode
  public ClientResourceManager(ClientDispatcher disp)
  {
    mMode = "DB";
    mDisp = disp;
    mCache = new Hashtable(); // empty cache
    Item initItem = new Item();
    initItem.addString(mMode);
    mDisp.connectProxy(this,initItem.toString());
  }

  /**
   *      Get the server peer class name.
   */
  public String getPeerType() { return "oracle.apps.fnd.tcf.ServerResourceManager"; }

  private static String cacheKey(String appShortName, String resourceName)
  {
    return String.valueOf(appShortName).length() + ":" + appShortName + resourceName;
  }


  public void init(String id, Dispatcher disp)
  {
  }

  /**
   *      Load one resource into the cache.
   *  @param  appShortName String a valid application short name
   *  @param  resourceName String a valid resource name
   */
  public void loadResource(String appShortName, String resourceName)
  {
    ResObject rObj;
    rObj = (ResObject)mCache.get(cacheKey(appShortName, resourceName));
    if (rObj != null) return; // already in cache

    Item item = new Item();
    item.addString("LR");
    item.addString(appShortName);
    item.addString(resourceName);
    mDisp.writeItem(item,this);
  }

  /**
   *      Load an array of resource objects into the cache.
   *  @param  resArray   array of resource objects, ended by a null entry
   */
  public void loadResources(Resource [] resArray)
  {
    Item item = new Item();
    item.addString("LRS");

    Item subItem = new Item();
    boolean somethingAdded = false;

    Resource res;
    int i = 0;
    while (i < resArray.length && (res = resArray[i++]) != null)
    {
      ResObject rObj;
      rObj = (ResObject)mCache.get(cacheKey(res.getAppShortName(), res.getResourceName()));
      if (rObj == null)
      {
        somethingAdded = true;
        item.addString( res.getAppShortName());
        item.addString( res.getResourceName());
      }
    }

    if (somethingAdded)
      mDisp.writeItem(item,this);

  }

  /**
   *      Get a resource text value from the cache identified
   *      by name and short name.
   *  @param  appShortName String a valid application short name
   *  @param  resourceName String a valid resource name
   *  @return         The resource text is returned
   */
  public String getResourceText(String appShortName, String resourceName)
  {
    ResObject rObj = (ResObject)mCache.get(cacheKey(appShortName, resourceName));

    if (rObj == null)
    {
      loadResource(appShortName,resourceName);
      mDisp.send();
      rObj = (ResObject)mCache.get(cacheKey(appShortName, resourceName));
    }

    if (rObj != null)
      return rObj.getResText();
    else
     return resourceName;

  }

  /**
   *      Get a resource ID number from the cache identified
   *      by name and short name.
   *  @param  appShortName String a valid application short name
   *  @param  resourceName String a valid resource name
   *  @return         The resource ID is returned (or -1 if resource not found).
   */
  public int getResourceID(String appShortName, String resourceName)
  {
    ResObject rObj = (ResObject)mCache.get(cacheKey(appShortName, resourceName));

    if (rObj == null)
    {
      loadResource(appShortName,resourceName);
      mDisp.send();
      rObj = (ResObject)mCache.get(cacheKey(appShortName, resourceName));
    }

    if (rObj != null)
      return Integer.valueOf(rObj.getResID()).intValue();
    else
      return -1;
  }

  /**
   *      Get a resource object from the cache identified
   *      by name and short name.
   *  @param  appShortName String a valid application short name
   *  @param  resourceName String a valid resource name
   *  @return         The ResObject is returned
   */
  public ResObject getResource(String appShortName,String resourceName)
  {
    ResObject rObj = (ResObject)mCache.get(cacheKey(appShortName, resourceName));

    if (rObj == null)
    {
      loadResource(appShortName,resourceName);
      mDisp.send();
      rObj = (ResObject)mCache.get(cacheKey(appShortName, resourceName));
    }

    return rObj;

  }

  public void readItem(Item item, Dispatcher disp)
  {
    String cmd = item.getNextString();

    if (cmd.equals("LRResults:"))
    {
      String appShortName = item.getNextString();
      if (appShortName.equals("failed")) return;
      String resourceName = item.getNextString();
      String resText = item.getNextString();
      String resID = item.getNextString();

      mCache.put(cacheKey(appShortName, resourceName), new ResObject(resText,resID));
    }

  }

}
