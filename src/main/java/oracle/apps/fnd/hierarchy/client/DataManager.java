/*
 * Wraps every call to the remote data server as a request Item, sent through the ClientDispatcher.
 * Each Item starts with a short command string followed by its arguments, and the reply is read
 * back in the same order it was written. Node and link strings in replies are turned into objects
 * by the two factories. A null reply from writeSynch means the connection was lost:
 * lostConnectionError shows a popup through the Communicator, and the method returns a sentinel
 * (null, -1 or TCF_CONNECTION_LOST). The initialized and connected flags are set by the init and
 * logon calls and cleared again by readItem.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.Dispatcher;
import oracle.apps.fnd.tcf.Item;
import oracle.apps.fnd.tcf.SynchronousProxy;

/**
 * Class <code>DataManager</code> interface to data server.
 *
 */
public class DataManager implements SynchronousProxy
{
  /**
   * Set true only when init or initAndLogon reports "SUCCESS", or when initAndLogonAsync sends its
   * request; any other status sets it false.
   */
  private boolean     m_isInitialized = false;
  /**
   * Set true together with m_isInitialized, and set false only by readItem when the server sends
   * an "iL" message; a failed init leaves it at its earlier value.
   */
  private boolean     m_isConnected = false;
  protected ClientDispatcher m_disp;
  /**
   * Stays null until setCommunicator is called, and while null a lost connection raises no popup.
   */
  protected Communicator m_comm;

  private KeyInfoFactory  m_keyInfoFactory;
  private NodeDataFactory m_nodeDataFactory;

  /**
   * Returned by the int methods in place of the server's code when there is no reply; getNumRows
   * and getNumChildren return -1 instead.
   */
  public static final int TCF_CONNECTION_LOST = -50000;

  public DataManager (ClientDispatcher disp,
                      KeyInfoFactory  keyInfoFactory,
                      NodeDataFactory nodeDataFactory)
  {
    m_keyInfoFactory  = keyInfoFactory;
    m_nodeDataFactory = nodeDataFactory;
    m_disp            = disp;
  }

  public boolean isInitialized()
  {
    return m_isInitialized;
  }

  public boolean isConnected()
  {
    return m_isConnected;
  }

  public void setCommunicator(Communicator comm)
  {
    m_comm = comm;
  }

  /**
   * Sends "ii", the class name and the user id. A null reply or a null status becomes
   * "DISCONNECTED", so the caller always gets a non-null string to compare.
   */
  public String init(String focusViewClassName, int userId)
  {
    Item item = new Item();

    item.addString("ii");
    item.addString(focusViewClassName);
    item.addInt(userId);

    Item replyItem = m_disp.writeSynch(item, this);
    String status = (replyItem == null) ? null : replyItem.getNextString();

    if (status == null)
    {
      status = "DISCONNECTED";
    }

    if (status.equals("SUCCESS"))
    {
      m_isInitialized = true;
      m_isConnected = true;
    }
    else
    {
      m_isInitialized = false;
    }

    return status;
  }

  /**
   * Sends the parameter count and then each parameter; a null array is sent as a count of 0.
   * Neither flag is changed here, whatever the status.
   */
  public String logon(String[] logonPars)
  {
    Item item = new Item();

    item.addString("l");      // logon

    if (logonPars == null)
    {
      item.addInt(0);
    }
    else
    {
      int len = logonPars.length;
      item.addInt(len);

      for (int i = 0; i < len; i++)
      {
        item.addString(logonPars[i]);
      }
    }

    Item replyItem = m_disp.writeSynch(item, this);
    String status = (replyItem == null) ? null : replyItem.getNextString();

    if (status == null)
    {
      status = "DISCONNECTED";
    }

    return status;
  }

  /**
   * Items are laid out as command, class name, count, parameters, user id. For example, parameters
   * {"a","b"} with user id 7 give "iL", name, 2, "a", "b", 7.
   */
  public String initAndLogon(String focusViewClassName, String[] logonPars, int userId)
  {
    Item item = new Item();

    item.addString("iL");     // initAndLogon
    item.addString(focusViewClassName);

    if (logonPars == null)
    {
      item.addInt(0);
    }
    else
    {
      int len = logonPars.length;
      item.addInt(len);

      for (int i = 0; i < len; i++)
      {
        item.addString(logonPars[i]);
      }
    }

    item.addInt(userId);

    Item replyItem = m_disp.writeSynch(item, this);
    String status = (replyItem == null) ? null : replyItem.getNextString();

    if (status == null)
    {
      status = "DISCONNECTED";
    }

    if (status.equals("SUCCESS"))
    {
      m_isInitialized = true;
      m_isConnected = true;
    }
    else
    {
      m_isInitialized = false;
    }

    return status;
  }

  /**
   * writeItem does not wait for a reply, so both flags are set true before the server answers. The
   * server's later "iL" answer reaches readItem, which clears m_isConnected.
   */
  public void initAndLogonAsync(String focusViewClassName, String[] logonPars, int userId)
  {
    Item item = new Item();

    item.addString("iL");     // initAndLogon
    item.addString(focusViewClassName);

    if (logonPars == null)
    {
      item.addInt(0);
    }
    else
    {
      int len = logonPars.length;
      item.addInt(len);

      for (int i = 0; i < len; i++)
      {
        item.addString(logonPars[i]);
      }
    }

    item.addInt(userId);

    m_disp.writeItem(item, this);

    m_isInitialized = true;
    m_isConnected = true;
  }

  /**
   * An empty reply returns null without a popup, so a null result alone does not show whether the
   * connection was lost.
   */
  public NodeData getRoot(String filter)
  {
    Item item = new Item();

    item.addString("gRT");
    item.addString(filter);

    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();
      return null;
    }
    else
    {
      if (replyItem.hasMoreSubItems())
      {
        String nodeDataStr = replyItem.getNextString();
        return m_nodeDataFactory.parseNode(nodeDataStr);
      }
      else
      {
        return null;
      }
    }
  }

  /**
   * On a lost connection this returns -1 rather than TCF_CONNECTION_LOST.
   */
  public int getNumRows()
  {
    Item item = new Item();
    item.addString("gNR");
    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();
      return -1;
    }
    else
    {
      int numRows = replyItem.getNextInt();

      return numRows;
    }
  }

  public int getNumChildren(KeyInfo parKey)
  {
    Item item = new Item();
    item.addString("gNC");
    item.addString(parKey.toString());
    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();
      return -1;
    }

    return replyItem.getNextInt();
  }

  /**
   * Sends only the parent key, like the one-argument form, but under "gNC2" so the reply can also
   * carry links. Links are written into the caller's array, which must hold at least the smaller
   * of the server's link count and TreeDataSource.ARRAYSIZE. Links past that cap are not read, and
   * links are read only when the child count is positive.
   */
  public int getNumChildren(KeyInfo parKey, LinkData[] links)
  {
    Item item = new Item();
    item.addString("gNC2");
    item.addString(parKey.toString());
    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();
      return -1;
    }

    int numChildren = replyItem.getNextInt();

    if (numChildren > 0 && replyItem.hasMoreSubItems())
    {
      int totalLinks = replyItem.getNextInt();
      for (int i = 0; i < totalLinks && i < TreeDataSource.ARRAYSIZE; i++)
      {
        String parseStr = replyItem.getNextString();
        links[i] = m_nodeDataFactory.parseLink( parseStr, m_keyInfoFactory, m_nodeDataFactory);
      }
    }
    return (numChildren);
  }

  /**
   * The reply holds a count and then one node string per child. A count of zero yields an empty
   * array, while a lost connection yields null.
   */
  public NodeData[] getChild(KeyInfo parKey, int pos)
  {
    Item item = new Item();
    item.addString("gC");
    item.addString(parKey.toString());
    item.addInt (pos);
    Item replyItem = m_disp.writeSynch(item, this);
    // A null reply means the connection was lost; the user sees a popup and null is returned.
    if (replyItem == null)
    {
      lostConnectionError();
      return null;
    }

    int numRows = replyItem.getNextInt();
    NodeData[] children = new NodeData[numRows];

    for (int i = 0; i < numRows; i++)
    {
      String inStr = replyItem.getNextString();
      children[i] = m_nodeDataFactory.parseNode(inStr);
    }
    return (children);
  }

  /**
   * Parsed the same way as getChild, but into LinkData through the factory.
   */
  public LinkData[] getLink(KeyInfo parKey, int pos)
  {
    Item item = new Item();
    item.addString("gL");
    item.addString(parKey.toString());
    item.addInt (pos);
    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();
      return null;
    }

    int numRows = replyItem.getNextInt();
    LinkData[] links = new LinkData[numRows];

    for (int i = 0; i < numRows; i++)
    {
      String inStr = replyItem.getNextString();
      links[i] = m_nodeDataFactory.parseLink( inStr, m_keyInfoFactory, m_nodeDataFactory);
    }
    return (links);
  }

  /**
   * Returns whatever integer the server sends back.
   */
  public int addChild(KeyInfo parKey, LinkData link, int pos)
  {
    Item item = new Item();
    item.addString("aC");
    item.addString(parKey.toString());
    item.addString(link.toString());
    item.addInt (pos);
    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();

      return TCF_CONNECTION_LOST;
    }
    else
    {
      return (replyItem.getNextInt());
    }
  }

  /**
   * Unlike the other calls, this one accepts a null parent key, but link must not be null.
   */
  public int updateChild(KeyInfo parKey, LinkData link, int pos)
  {
    Item item = new Item();

    item.addString("uC");

    /** a null parKey is sent as a null string **/
    if (parKey == null)
      item.addString(null);
    else
      item.addString(parKey.toString());

    item.addString(link.toString());
    item.addInt (pos);
    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();

      return TCF_CONNECTION_LOST;
    }
    else
    {
      return (replyItem.getNextInt());
    }
  }

  public int removeChild(KeyInfo parKey, int pos)
  {
    Item item = new Item();
    item.addString("rC");
    item.addString(parKey.toString());
    item.addInt (pos);
    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();

      return TCF_CONNECTION_LOST;
    }
    else
    {
      return (replyItem.getNextInt());
    }
  }

  public int removeChild(LinkData link)
  {
    Item item = new Item();
    item.addString("rC2");
    item.addString(link.toString());
    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();

      return TCF_CONNECTION_LOST;
    }
    else
    {
      return (replyItem.getNextInt());
    }
  }

  /**
   * srcPos must have at least as many entries as srcParKeys, paired by index. For example, keys
   * {k1,k2}, positions {0,3}, destination d at 1 send "mv", 2, k1, 0, k2, 3, d, 1.
   */
  public int moveChildren(KeyInfo[] srcParKeys, int[] srcPos, KeyInfo destParKey, int destPos)
  {
    Item item = new Item();
    item.addString("mv");           // method name

    int len = srcParKeys.length;
    item.addInt(len);

    for (int i = 0; i < len; i++)
    {
      item.addString(srcParKeys[i].toString());
      item.addInt(srcPos[i]);
    }

    item.addString(destParKey.toString());
    item.addInt(destPos);

    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();

      return TCF_CONNECTION_LOST;
    }
    else
    {
      return (replyItem.getNextInt());
    }
  }

  /**
   * A count of zero gives an empty array, unlike queryInfo, which returns null.
   */
  public NodeData[] queryRows(String queryStr)
  {
    Item item = new Item();
    item.addString("qR");
    item.addString(queryStr);
    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();
      return null;
    }
    else
    {
      int total = replyItem.getNextInt();
      NodeData[] fetchedRows = new NodeData[total];

      for (int i = 0; i < total; i++)
      {
        String inStr = replyItem.getNextString();
        fetchedRows[i] = m_nodeDataFactory.parseNode(inStr);
      }
      return (fetchedRows);
    }
  }

  public int createRow(NodeData nodeData)
  {
    Item item = new Item();
    item.addString("cR");             // method name
    item.addString(nodeData.toString());
    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();
      return TCF_CONNECTION_LOST;
    }
    else
    {
      return (replyItem.getNextInt());
    }
  }

  public int deleteRow(KeyInfo key)
  {
    Item item = new Item();
    item.addString("dR");
    item.addString(key.toString());
    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();
      return TCF_CONNECTION_LOST;
    }
    else
    {
      return (replyItem.getNextInt());
    }
  }

  /**
   * A count of zero returns null, the same value as a lost connection but with no popup.
   */
  public String[] queryInfo(String queryStr)
  {
    Item item = new Item();
    item.addString("qI");
    item.addString(queryStr);
    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();
      return null;
    }
    else
    {
      int total = replyItem.getNextInt();

      if (total == 0)
      {
        return null;
      }

      String[] list = new String[total];

      for (int i = 0; i < total; i++)
      {
        list[i] = replyItem.getNextString();
      }
      return (list);
    }
  }

  /**
   * A nonzero count is followed by a single byte block, which is returned whole whatever the count
   * says.
   */
  public byte[] queryInfo(byte[] value)
  {
    Item item = new Item();
    item.addString("qIB");
    item.addBytes(value);
    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();
      return null;
    }
    else
    {
      int total = replyItem.getNextInt();

      if (total == 0)
      {
        return null;
      }
      return (replyItem.getNextBytes());
    }
  }

  public int commit()
  {
    Item item = new Item();
    item.addString("c");
    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();
      return TCF_CONNECTION_LOST;
    }
    else
    {
      int errorCode = replyItem.getNextInt();
      return (errorCode);
    }
  }

  /**
   * The reply is ignored, so a lost connection here raises no popup.
   */
  public void refresh (String[] keys)
  {
    Item item = new Item();
    item.addString("re");

    if (keys == null)
    {
      item.addInt(0);
    }
    else
    {
      int len = keys.length;
      item.addInt(len);

      for (int i = 0; i < len; i++)
      {
        item.addString(keys[i]);
      }
    }
    m_disp.writeSynch(item, this);

    /** no return value required **/
  }

  public int rollback()
  {
    Item item = new Item();

    item.addString("ro");
    Item replyItem = m_disp.writeSynch(item, this);

    if (replyItem == null)
    {
      lostConnectionError();
      return TCF_CONNECTION_LOST;
    }
    else
    {
      return(replyItem.getNextInt());
    }
  }


  /*-------------------------------------------------------------------------
  **                            Session Managers
  **-------------------------------------------------------------------------
  */
  public String getPeerType()
  {
    // Names the server-side peer class this proxy talks to.
    return "oracle.apps.fnd.hierarchy.server.DataServer";
  }

  /**
   * Handles messages the server pushes without a request. An empty item leaves action as "", which
   * matches nothing.
   */
  public void readItem(Item item, Dispatcher disp)
  {
    /*
    ** When a connect arrives from the server, it will always arrive through readItem:
    **/
    String action = "";

    if (item.hasMoreSubItems())
    {
      action = item.getNextString();
    }

    // The answer to initAndLogonAsync arrives here. The status string is consumed but not
    // examined, and the connected flag is cleared whatever it says.
    if (action.equals("iL"))     // Init and Logon
    {
      m_isConnected = false;
      // skip the status
      item.getNextString();
    }
  }

  /**
   * Always answers a synchronous request from the peer with null.
   */
  public Item readSynch(Item item, Dispatcher fromPeer)
  {
    return null;
  }

  public void init(String peerId, Dispatcher fromPeer)
  {
    if (fromPeer != null)
    {
      ClientDispatcher clientDisp = m_disp;
    }
  }

  /**
   * Callers still return their sentinel after this, so the popup is the only signal the user sees.
   */
  protected void lostConnectionError()
  {
    if (m_comm != null)
    {
      m_comm.messagePopup ("FND", "HE_LOST_TCF_CONNECTION");
    }
  }

   public static final String RCS_ID =
      "$Header: DataManager.java 120.1 2005/10/21 12:15:26 rou ship $";

   /**
    * Evaluated once, when the class is initialized, which is when the recording call runs.
    */
   public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.hierarchy.client" );
}
