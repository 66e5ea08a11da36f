package oracle.apps.ieu.client;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.ieu.client.state.BreakStateEvent;
import oracle.apps.ieu.client.state.MediaStateEvent;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQMediaEventListenerIF;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.ui.controller.LoadProgressManager;

/**
 * The host side of the work queue client: the agent's login parameters and session information,
 * the listeners for server, media and break events, the plug-ins loaded, and the events the
 * client hands to the form (kept in order, newest last, for the host to read).
 */
public class UWQControllerAdapter implements UWQClientIF
{
  private final Hashtable m_loginParams;
  private final Hashtable m_userInfo;
  private final Vector m_serverListeners = new Vector();
  private final Vector m_mediaListeners = new Vector();
  private final Vector m_breakListeners = new Vector();
  private final Vector m_mediaStateListeners = new Vector();
  private final Vector m_plugins = new Vector();
  private final Vector m_providerPlugins = new Vector();
  private final Vector m_formsEvents = new Vector();
  private LoadProgressManager m_loadManager;
  private UWQClientExHandler m_errorHandler;
  private String m_lastRequestedWorkItemID;
  private boolean m_mediaItemDelivered;
  private boolean m_providersLoaded;

  public UWQControllerAdapter(Hashtable loginParams, Hashtable userInfo)
  {
    m_loginParams = (loginParams == null) ? new Hashtable() : loginParams;
    m_userInfo = (userInfo == null) ? new Hashtable() : userInfo;
  }

  public String getLoginParam(String name)
  {
    return (String)m_loginParams.get(name);
  }

  public String getUserInfo(String name)
  {
    return (String)m_userInfo.get(name);
  }

  public void setErrorHandler(UWQClientExHandler handler)
  {
    m_errorHandler = handler;
  }

  public UWQClientExHandler getErrorHandler()
  {
    return m_errorHandler;
  }

  public void setLoadManager(LoadProgressManager loadManager)
  {
    m_loadManager = loadManager;
  }

  public LoadProgressManager getLoadManager()
  {
    return m_loadManager;
  }

  public void addUWQServerListener(UWQServerEventListenerIF l)
  {
    m_serverListeners.addElement(l);
  }

  public void addUWQMediaListener(UWQMediaEventListenerIF l)
  {
    m_mediaListeners.addElement(l);
  }

  public void addBreakEventListener(BreakEventListener l)
  {
    m_breakListeners.addElement(l);
  }

  public void addMediaEventListener(MediaEventListener l)
  {
    m_mediaStateListeners.addElement(l);
  }

  /** A generic event from the client (for example a work list action): a work request is remembered. */
  public void receiveGenericEvent(UWQEvent event)
  {
    Hashtable data = event.getHashtable();
    if (data != null && data.get("workItemID") != null && "IEU_NEXT_WORK_CMD".equals(data.get("ACTION")))
    {
      m_lastRequestedWorkItemID = (String)data.get("workItemID");
      m_mediaItemDelivered = false;
    }
    publishServerEvent(event);
  }

  /** Hands an event to every server event listener. */
  public void publishServerEvent(UWQEvent event)
  {
    for (int i = 0; i < m_serverListeners.size(); i++)
      ((UWQServerEventListenerIF)m_serverListeners.elementAt(i)).receiveServerEvent(event);
  }

  /** A media item arrived (or failed) for the agent. */
  public void publishMediaEvent(UWQMediaEvent event, boolean error)
  {
    m_mediaItemDelivered = !error;
    for (int i = 0; i < m_mediaListeners.size(); i++)
      if (error)
        ((UWQMediaEventListenerIF)m_mediaListeners.elementAt(i)).mediaItemError(event);
      else
        ((UWQMediaEventListenerIF)m_mediaListeners.elementAt(i)).mediaItemEvent(event);
  }

  public void publishBreakEvent(BreakStateEvent event)
  {
    for (int i = 0; i < m_breakListeners.size(); i++)
      ((BreakEventListener)m_breakListeners.elementAt(i)).receiveBreakEvent(event);
  }

  public void publishMediaStateEvent(MediaStateEvent event)
  {
    for (int i = 0; i < m_mediaStateListeners.size(); i++)
      ((MediaEventListener)m_mediaStateListeners.elementAt(i)).receiveMediaEvent(event);
  }

  /** The listener through which client-side provider agents report server events. */
  public UWQServerEventListenerIF getClientEventListener()
  {
    return new UWQServerEventListenerIF()
    {
      public void receiveServerEvent(UWQEvent event)
      {
        publishServerEvent(event);
      }
    };
  }

  /** Queues an event for the form, with its parameters. */
  public void dispatchGenericEventToForms(String eventName, String[] parameters)
  {
    m_formsEvents.addElement(new Object[] { eventName, parameters });
  }

  /** The events handed to the form so far: each an array of name and parameters. */
  public Vector getFormsEvents()
  {
    return m_formsEvents;
  }

  public String getLastRequestedWorkItemID()
  {
    return m_lastRequestedWorkItemID;
  }

  public boolean isMediaItemDelivered()
  {
    return m_mediaItemDelivered;
  }

  /**
   * Withdraws the request for a work item. 0 when it was withdrawn, 1 when the item was already
   * delivered, -1 when it was not the item asked for.
   */
  public Integer cancelRequestWork(String workItemID)
  {
    if (workItemID == null || !workItemID.equals(m_lastRequestedWorkItemID))
      return Integer.valueOf(-1);
    if (m_mediaItemDelivered)
      return Integer.valueOf(1);
    m_lastRequestedWorkItemID = null;
    return Integer.valueOf(0);
  }

  public void addPlugins(Vector plugins)
  {
    if (plugins != null)
      for (int i = 0; i < plugins.size(); i++)
        m_plugins.addElement(plugins.elementAt(i));
  }

  public Vector getPlugins()
  {
    return m_plugins;
  }

  public void addClientProviderPlugins(Vector plugins)
  {
    if (plugins != null)
      for (int i = 0; i < plugins.size(); i++)
        m_providerPlugins.addElement(plugins.elementAt(i));
  }

  public Vector getClientProviderPlugins()
  {
    return m_providerPlugins;
  }

  public void notifyProviderPluginsLoaded()
  {
    m_providersLoaded = true;
  }

  public boolean areProviderPluginsLoaded()
  {
    return m_providersLoaded;
  }
}
