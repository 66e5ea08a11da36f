package oracle.apps.fnd.tcf;

import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.common.PreferenceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.util.NameValueType;

// Wrapper Client Preferences implementation for fnd cache access

public class ClientPreferenceManager implements Proxy, PreferenceStore {

  // --------------------------------------------------------
  public static final String RCS_ID = "$Header: ClientPreferenceManager.java 115.5 99/07/17 00:37:48 devuser1 ship  $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf");
  // --------------------------------------------------------

  private boolean mLoaded =  false; // preferences have been loaded
  private boolean mSaved  =  true;  // preferences have been saved

  private ClientDispatcher mDisp;
  private String mUser;
  private String mModule;
  private Properties mPrefs;


  public Dispatcher getDispatcher() { return mDisp; }

  public ClientPreferenceManager()
  {
    mDisp = null;
    mUser   = "";
    mModule = "";
    mPrefs = null;
  }

  /**
   *      Client Preferences Constructor.
   *  @param  user    String
   *  @param  module  String
   *  @param  disp    Dispatcher
   */
  public ClientPreferenceManager(String user, String module, ClientDispatcher disp)
  {
    mUser = user;
    mModule = module;
    mDisp = disp;
    mPrefs = new Properties();

    Item initItem = new Item();
    initItem.addString(user);
    initItem.addString(module);
    mDisp.connectProxy(this,initItem.toString());
  }

  public void setUser(String user)
  {
    mUser = user;
  }

  public void setModule(String module)
  {
    mModule = module;
  }

  public String getPeerType() { return "oracle.apps.fnd.tcf.ServerPreferenceManager"; }

  public void init(String id, Dispatcher disp)
  {
  }

  public void readItem(Item item, Dispatcher disp)
  {
    String cmd = item.getNextString();

    if (cmd.equals("LoadResults"))
    {
      mLoaded = item.getNextBoolean();
      if (mLoaded)
        while (item.hasMoreSubItems())
        {
          NameValueType nv = item.getNextNameValueType();
          mPrefs.put(nv.name,nv.value);
        }
    }

    if (cmd.equals("SaveResults"))
    {
      if (item.hasMoreSubItems())
        mSaved = item.getNextBoolean();
    }

  }

  /**
   *   Load preferences from the persistent store into client memory.
   */
  public void load()
  {
    Item item = new Item();
    item.addString("LO");
    mDisp.writeItem(item,this);
  }

  /**
   *  Remove a preference from the client memory and persistent store.
   *  @param  name       String
   */
  public void removePreference(String name)
  {
    mPrefs.remove(name.toUpperCase());
    Item item = new Item();
    item.addString("RP");
    item.addString(name);
    mDisp.writeItem(item,this);
  }

  /**
   *   Set a preference in the client memory and persistent store.
   *  @param  name     String
   *  @param  value    String
   */
  public void setPreference(String name, String value)
  {
    mPrefs.put(name.toUpperCase(),value);
    Item item = new Item();
    item.addString("SP");
    item.addString(name,value);
    mDisp.writeItem(item,this);
  }

  /**
   *  Get a preference value from the client memory.
   *  @param  name     String
   *  @return         The preference value is returned
   */
  public String getPreference(String name)
  {
    return mPrefs.getProperty(name.toUpperCase());
  }

  /**
   *   Get a preference value from the client memory.
   *  @param  name     String
   *  @param  defValue String
   *  @return         The preference value is returned
   */
  public String getPreference(String name, String defValue)
  {
    String value = "";
    value = mPrefs.getProperty(name.toUpperCase());
    if (value == null)
      return defValue;
    else
      return value;
  }

  /**
   *   Get an enumeration of preference names from the client.
   *  @return  An enumeration of preference names is returned.
   */
   public Enumeration getPreferenceNames()
   {
     return mPrefs.keys();
   }

  /**
   *  Clear the client preference memory and persistent store.
   */
  public void clear()
  {
    mPrefs.clear();
    Item item = new Item();
    item.addString("C");
    mDisp.writeItem(item,this);
  }

  /**
   *  Return the size of the client preference memory.
   * @return Size of the client preference memory is returned.
   */
  public int size()
  {
    return mPrefs.size();
  }

   /**
    *       Save the client preference memory to the persistent store.
    */
  public void save()
  {
    Item item = new Item();
    item.addString("SAV");
    mDisp.writeItem(item,this);
  }

  /**
   *       Return status of preferences.
   *  @return  true = preferences have been loaded
   *           false = preferences have NOT been loaded
   */
  public boolean isLoaded()
  {
    return mLoaded;
  }

  /**
   *       Return status of preferences.
   *  @return  true = preferences have been saved
   *           false = preferences have NOT been saved
   */
  public boolean isSaved()
  {
    return mSaved;
  }

  /**
   * Send an upload request for the given name to the server.
   */
  private void upload(String name)
  {
    Item item = new Item();
    item.addString("","UL"); // request sent as an unnamed "UL" value
    item.addString(name);
    mDisp.writeItem(item,this);
  }


  /**
   * Send a download request for the given name to the server.
   */
  private void download(String name)
  {
    Item item = new Item();
    item.addString("","DL"); // request sent as an unnamed "DL" value
    item.addString(name);
    mDisp.writeItem(item,this);
  }



}
