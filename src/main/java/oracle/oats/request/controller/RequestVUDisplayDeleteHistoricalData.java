/*
 * Carries a task ID and a session name; invoke passes the name to the controller's VU display to
 * delete that session's historical data, then replies with a plain BaseMessage echoing the task
 * ID.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplayDeleteHistoricalData
    extends BaseMessage
{
  static final long serialVersionUID = 1L;
  /**
   * Session whose historical data is deleted; it is forwarded unchanged, and toString prints it as
   * given, with a null name showing as null.
   */
  private String m_sessionName;

  public RequestVUDisplayDeleteHistoricalData(String aTaskID, String aSessionName)
  {
    super(aTaskID);
    m_sessionName = aSessionName;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplayDeleteHistoricalData");
    sb.append(" taskId=\"");
    sb.append(m_taskID);
    sb.append("\"");
    sb.append(" sessionName=\"");
    sb.append(m_sessionName);
    sb.append("\"");
    sb.append("/>");
    return sb.toString();
  }

  public void invoke(IMessageConsumer aMessageConsumer, Message aMessage)
      throws Exception
  {
    {
      IController client = (IController) aMessageConsumer;
      client.getVUDisplay().deleteHistoricalData(m_sessionName);
      // The reply has no payload; it only signals that deleteHistoricalData returned without
      // throwing.
      m_response = new BaseMessage(m_taskID);
    }
  }
}
