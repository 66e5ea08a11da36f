/*
 * Fetches the raw bytes the controller's VU display is currently showing and sends them back in a
 * ResponseVUDisplayGetCurrentlyDisplayedContents under the same task ID.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplayGetCurrentlyDisplayedContents
    extends BaseMessage
{
  static final long serialVersionUID = 1L;

  public RequestVUDisplayGetCurrentlyDisplayedContents(String aTaskID)
  {
    super(aTaskID);
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplayGetCurrentlyDisplayedContents");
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
      // The display's array is handed to the response here without a copy; the request takes no
      // arguments, so toString shows only the task ID.
      byte[] returnContents = client.getVUDisplay().getCurrentlyDisplayedContents();
      m_response = new ResponseVUDisplayGetCurrentlyDisplayedContents(m_taskID, returnContents);
    }
  }
}
