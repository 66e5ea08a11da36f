/*
 * Lists the historical sessions known to the controller's VU display and returns their names as a
 * List of String in a ResponseVUDisplayQueryHistoricalSessions tied to the same task ID.
 */
package oracle.oats.request.controller;

import java.util.List;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplayQueryHistoricalSessions
    extends BaseMessage
{
  static final long serialVersionUID = 1L;

  public RequestVUDisplayQueryHistoricalSessions(String aTaskID)
  {
    super(aTaskID);
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplayQueryHistoricalSessions");
    sb.append(" taskId=\"");
    sb.append(m_taskID);
    sb.append("\"");
    sb.append("/>");
    return sb.toString();
  }

  public void invoke(IMessageConsumer aMessageConsumer, Message aMessage)
      throws Exception
  {
    {
      IController client = (IController) aMessageConsumer;
      // The list goes into the response as returned; its order and contents are whatever the
      // display produces.
      List<String> returnValue = client.getVUDisplay().queryHistoricalSessions();
      m_response = new ResponseVUDisplayQueryHistoricalSessions(m_taskID, returnValue);
    }
  }
}
