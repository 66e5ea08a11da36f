package oracle.oats.request.console;

import java.util.Map;
import java.util.Set;

import javax.jms.Message;

import oracle.oats.client.IConsoleEngine;
import oracle.oats.client.console.ConsoleDataSource;
import oracle.oats.client.console.ConsoleException;
import oracle.oats.core.ISessionMgr;
import oracle.oats.datasources.ISubscriber;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.ejb.ISelfServiceMessage;
import oracle.oats.utilities.PrintHelper;

/**
 * This request instructs a ConsoleEngine/ Controller to stop all the
 * monitors for the given subscribers.
 */
public class RequestStopAllMonitors extends BaseMessage {

  /**
   * Constructor.
   * @param taskID - id of this request
   * @param subscribers - subscribers whose monitors are stopped
   * @param consoleDSIds - console data sources to stop
   * @param kill - Force an immediate end to all monitors associated with the
   *        specified sessions
   */
  public RequestStopAllMonitors(String taskID,
                                ISubscriber[] subscribers,
                                ConsoleDataSource[] consoleDSIds,
                                boolean kill) {
    super(taskID);
    m_subscribers = subscribers;
    m_consoleDSIds = consoleDSIds;
    m_kill = kill;
  }

  /**
   * toString
   * @return String
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestStopAllMonitors kill=\"");
    sb.append(m_kill);
    sb.append("\">");
    sb.append(super.toString());
    sb.append(PrintHelper.printObject(m_subscribers));
    sb.append(PrintHelper.printObject(m_consoleDSIds));
    sb.append("</RequestStopAllMonitors>");
    return sb.toString();
  }

  /**
   * Invokes the request object.
   * @param mc - IMessageConsumer
   * @param msg - Message
   * @throws Exception
   */
  public void invoke(IMessageConsumer mc, Message msg) throws Exception {
    // The console engine stops by subscriber first, then by data source, and reports only the
    // monitors the subscriber stop returned.
    if (mc instanceof IConsoleEngine) {
      IConsoleEngine ce = (IConsoleEngine) mc;
      ConsoleDataSource[] stoppedMonitors = ce.stopMonitorsBySubscribers(m_subscribers, m_kill);

      // Always called, even when m_consoleDSIds is null.
      ce.stopMonitorsByConsoleDsID(m_consoleDSIds);

      ResponseStopAllMonitors response = new ResponseStopAllMonitors(m_taskID, stoppedMonitors);
      this.m_response = response;
    }
    else if (mc instanceof ISessionMgr) {
      ISessionMgr smgr = (ISessionMgr) mc;
      // The status map is read before anything is removed, because in the remove-all branch its
      // keys are the list of what was stopped.
      Map monitors = smgr.getMonitorStatus(false);
      ConsoleDataSource[] monArray = null;
      // Given data source ids, only those are removed; with null, every monitor is removed and all
      // current keys are reported.
      if (m_consoleDSIds != null) {
        monArray = smgr.removeMonitors(m_consoleDSIds);
      }
      else {
        Set monitorSet = monitors.keySet();
        // The keys must be ConsoleDataSource objects or toArray throws ArrayStoreException.
        monArray = (ConsoleDataSource[])monitorSet.toArray(new ConsoleDataSource[0]);
        smgr.removeAllMonitors();
      }
      ResponseStopAllMonitors response = new ResponseStopAllMonitors(m_taskID, monArray);
      this.m_response = response;
    }
    else {
      // Consumers that are neither a console engine nor a session manager are rejected with the
      // task id in the error.
      throw new ConsoleException(0, "console.badRequestRecipient",
                                 new Object[] {m_taskID, mc.toString()}, null, m_taskID);
    }
  }

  /**
   * Gets the response object that this request returned or which was created to
   * receive an error string on failure.
   * @return The response object associated with this request
   */
  public ISelfServiceMessage getResponse() {
    if (m_response == null) {
      // A response with no stopped monitors is made so an error string always has somewhere to go.
      m_response = new ResponseStopAllMonitors(m_taskID, null);
    }
    return m_response;
  }

  private ISubscriber[] m_subscribers;
  private ConsoleDataSource[] m_consoleDSIds;
  private boolean m_kill;
  static final long serialVersionUID = 1L;
}
