package oracle.apps.fnd.hierarchy.client;

import java.awt.Image;
import java.awt.datatransfer.Clipboard;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.ClientPreferenceManager;
import oracle.apps.fnd.tcf.ClientResourceManager;

/** This class serves as a repository for accessing common objects
 * within a tree session such as images, resources, server access etc.
 */
public class TreeRepository
{
  public static final String RCS_ID = "$Header: TreeRepository.java 120.0 2005/05/07 09:43:55 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

  /**
   * Every collaborator starts null until its setter is called, so getters may return null before
   * setup.
   */
  private Communicator m_comm;
  private Hashtable m_imageTable = new Hashtable(10);
  /**
   * One clipboard per repository, so cut and paste stay within this tree session rather than the
   * system clipboard.
   */
  private Clipboard m_clipboard = new Clipboard("HESDK Clipboard");
  private ClientDispatcher m_disp;
  private ClientResourceManager m_resourceMgr;
  private ClientPreferenceManager m_prefMgr;
  private DataManager m_server;

  public TreeRepository()
  {
  }

  /**
   * A null image is ignored, which keeps the Hashtable from throwing on a null value; an existing
   * name is overwritten.
   */
  public void addImage(String name, Image i)
  {
    if(i != null)
      m_imageTable.put(name,i);
  }

  /**
   * Set the communicator object for this tree
   */
  public void setCommunicator(Communicator comm)
  {
    m_comm = comm;
  }

  /**
   * Sets the interaction dispatcher for this tree.
   */
  public void setDispatcher(ClientDispatcher disp)
  {
    m_disp = disp;
  }

  /**
   * Sets the resource manager for this tree.
   */
  public void setResourceManager(ClientResourceManager resourceMgr)
  {
    m_resourceMgr = resourceMgr;
  }

  /**
   * Sets the preference manager for this tree.
   */
  public void setPreferenceManager(ClientPreferenceManager prefMgr)
  {
    m_prefMgr = prefMgr;
  }

  /**
   * Sets the data manager for this tree.
   */
  public void setServer(DataManager server)
  {
    m_server = server;
  }

  /**
   * Get the communicator object for this tree
   */
  public Communicator getCommunicator()
  {
    return m_comm;
  }

  /**
   * Gets the interaction dispatcher for this tree.
   */
  public ClientDispatcher getDispatcher()
  {
    return m_disp;
  }

  /**
   * Gets the resource manager for this tree.
   */
  public ClientResourceManager getResourceManager()
  {
    return m_resourceMgr;
  }

  /**
   * Gets the preference manager for this tree.
   */
  public ClientPreferenceManager getPreferenceManager()
  {
    return m_prefMgr;
  }

  /**
   * Gets the data manager for this tree.
   */
  public DataManager getServer()
  {
    return m_server;
  }


  public Clipboard getClipboard()
  {
    return m_clipboard;
  }

  /**
   * Returns null for a name that was never added or was added with a null image.
   */
  public Image getImage(String name)
  {
    return (Image) m_imageTable.get(name);
  }
}
