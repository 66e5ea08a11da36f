/*
 * Tells the controller's VU display to gather historical data under a given session name, then
 * answers with a payload-free BaseMessage carrying the same task ID once the call returns.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplayGatherHistoricalData
    extends BaseMessage
{
  static final long serialVersionUID = 1L;
  /**
   * Session name, forwarded as given to gatherHistoricalData and printed in toString.
   */
  private String m_sessionName;

  public RequestVUDisplayGatherHistoricalData(String aTaskID, String aSessionName)
  {
    super(aTaskID);
    m_sessionName = aSessionName;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplayGatherHistoricalData");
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
      // If this call throws, the exception escapes invoke and no response is assigned.
      client.getVUDisplay().gatherHistoricalData(m_sessionName);
      m_response = new BaseMessage(m_taskID);
    }
  }
}
