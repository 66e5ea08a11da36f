/*
 * Asks whether historical data exists for a named session; invoke queries the controller's VU
 * display and wraps the boolean answer in a ResponseVUDisplayExistsHistoricalData with the same
 * task ID.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplayExistsHistoricalData
    extends BaseMessage
{
  static final long serialVersionUID = 1L;
  /**
   * Name looked up on the display; toString also shows it as the sessionName attribute.
   */
  private String m_sessionName;

  public RequestVUDisplayExistsHistoricalData(String aTaskID, String aSessionName)
  {
    super(aTaskID);
    m_sessionName = aSessionName;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplayExistsHistoricalData");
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
      boolean returnValue = client.getVUDisplay().existsHistoricalData(m_sessionName);
      // The result travels back only inside this response, keyed by the request's own task ID.
      m_response = new ResponseVUDisplayExistsHistoricalData(m_taskID, returnValue);
    }
  }
}
