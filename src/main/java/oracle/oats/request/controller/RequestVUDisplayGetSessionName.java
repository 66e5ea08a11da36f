/*
 * Fetches the session name the controller's VU display reports and returns it as a string in a
 * ResponseVUDisplayGetSessionName with the same task ID.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplayGetSessionName
    extends BaseMessage
{
  static final long serialVersionUID = 1L;

  public RequestVUDisplayGetSessionName(String aTaskID)
  {
    super(aTaskID);
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplayGetSessionName");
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
      // The name is read from the display at the moment of the call and passed to the response as
      // returned.
      String returnValue = client.getVUDisplay().getSessionName();
      m_response = new ResponseVUDisplayGetSessionName(m_taskID, returnValue);
    }
  }
}
