package oracle.apps.ieu.client.state;

import oracle.apps.ieu.agent.UWQInteractionObject;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.ui.controller.MediaNode;
import oracle.apps.ieu.ui.controller.WorkControllerIF;
import oracle.apps.ieu.util.UUID;

/**
 * The agent's state in the client: break state and reason, media flow, the active interaction
 * and the active media type. Each change is told to the work controller and to the host's
 * break and media listeners; requests for work and media go to the host as server events.
 */
public class ClientStateController
{
  private final UWQControllerAdapter m_adapter;
  private WorkControllerIF m_workController;
  private ConnectionTracker m_tracker;
  private BreakState m_breakState = new BreakState(BreakState.OFF, null, null);
  private MediaFlowState m_mediaFlowState = MediaFlowState.INACTIVE;
  private UWQInteractionObject m_activeInteraction;
  private UUID m_activeMediaType;
  private String m_activeMediaName;
  private boolean m_disposed;

  public ClientStateController(UWQControllerAdapter adapter)
  {
    m_adapter = adapter;
  }

  public void setWorkController(WorkControllerIF workController)
  {
    m_workController = workController;
  }

  void setConnectionTracker(ConnectionTracker tracker)
  {
    m_tracker = tracker;
  }

  public ConnectionTracker getConnectionTracker()
  {
    return m_tracker;
  }

  public synchronized BreakState getBreakState()
  {
    return m_breakState;
  }

  public synchronized MediaFlowState getMediaFlowState()
  {
    return m_mediaFlowState;
  }

  public synchronized UWQInteractionObject getActiveInteraction()
  {
    return m_activeInteraction;
  }

  public synchronized String getActiveInteractionID()
  {
    return (m_activeInteraction == null) ? null : m_activeInteraction.getID();
  }

  public synchronized void setActiveGlobalMediaNode(UUID mediaType, String name)
  {
    m_activeMediaType = mediaType;
    m_activeMediaName = name;
  }

  public synchronized UUID getActiveMediaType()
  {
    return m_activeMediaType;
  }

  /** Goes on break for a reason; breakType is one of WorkControllerIF.BRK_TYP_*. */
  public void notifyOnBreak(String reasonCode, String reason, short breakType)
  {
    setBreakState(new BreakState(BreakState.ON, reasonCode, reason));
  }

  public void notifyOffBreak()
  {
    setBreakState(new BreakState(BreakState.OFF, null, null));
  }

  /** Moves from one break reason to another without going back to work. */
  public void processBreakTransition(String newCode, String newReason, String oldCode, String oldReason)
  {
    setBreakState(new BreakState(BreakState.TRANSITION, oldCode, oldReason));
    setBreakState(new BreakState(BreakState.ON, newCode, newReason));
  }

  private void setBreakState(BreakState state)
  {
    synchronized (this)
    {
      if (m_disposed)
        return;
      m_breakState = state;
    }
    BreakStateEvent e = new BreakStateEvent(state);
    if (m_workController != null)
      m_workController.notifyBreakStateChange(e);
    if (m_adapter != null)
      m_adapter.publishBreakEvent(e);
  }

  /** Asks the host for the next work item; media waits meanwhile. */
  public void getNextWork()
  {
    request("IEU_NEXT_WORK_CMD");
    setMediaFlow("IEU_NEXT_WORK_EVT", null, MediaFlowState.WAITING);
  }

  /** Asks the host for the next media item of the active media type. */
  public void getNextMedia()
  {
    request("IEU_NEXT_MEDIA_CMD");
    setMediaFlow("IEU_WAIT_MEDIA_EVT", null, MediaFlowState.WAITING);
  }

  /** A media item was delivered: it becomes the active interaction. */
  public void mediaDelivered(String interactionID, MediaNode media)
  {
    synchronized (this)
    {
      m_activeInteraction = new UWQInteractionObject(interactionID);
    }
    setMediaFlow("IEU_NEXT_MEDIA_EVT", media, MediaFlowState.ACTIVE);
  }

  /** Stops waiting for media. */
  public void stopMedia()
  {
    request("IEU_STOP_MEDIA_CMD");
    setMediaFlow("IEU_STOP_MEDIA_EVT", null, MediaFlowState.INACTIVE);
  }

  /** Ends the work on an item; the active interaction ends with it. */
  public void endWork(String workItemID)
  {
    UWQEvent e = request("IEU_END_WORK_CMD");
    synchronized (this)
    {
      if (m_activeInteraction != null)
        m_activeInteraction.setState(UWQInteractionObject.ENDED);
      m_activeInteraction = null;
    }
    setMediaFlow("IEU_END_WORK_EVT", null, MediaFlowState.INACTIVE);
  }

  private UWQEvent request(String action)
  {
    UWQEvent e = new UWQEvent("IEU_WORKLIST_ACTION_EVT");
    java.util.Vector v = new java.util.Vector();
    v.addElement(new UWQDataNode("ACTION", action, "String"));
    if (m_activeMediaType != null)
      v.addElement(new UWQDataNode("MEDIA_TYPE", m_activeMediaType.toString(), "String"));
    e.setEventData(v);
    if (m_adapter != null && !m_disposed)
      m_adapter.publishServerEvent(e);
    return e;
  }

  private void setMediaFlow(String name, MediaNode media, MediaFlowState state)
  {
    synchronized (this)
    {
      if (m_disposed)
        return;
      m_mediaFlowState = state;
    }
    MediaStateEvent e = new MediaStateEvent(name, media, state);
    if (m_workController != null)
      m_workController.notifyMediaStateChange(e);
    if (m_adapter != null)
      m_adapter.publishMediaStateEvent(e);
  }

  /** Stops telling anyone of changes. */
  public synchronized void dispose()
  {
    m_disposed = true;
    m_workController = null;
  }
}
