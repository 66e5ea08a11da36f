/*
 * Reads whether the controller's VU display is saving VU data permanently and returns that flag in
 * a ResponseVUDisplayIsSavingData under the same task ID.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplayIsSavingData
    extends BaseMessage
{
  static final long serialVersionUID = 1L;

  public RequestVUDisplayIsSavingData(String aTaskID)
  {
    super(aTaskID);
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplayIsSavingData");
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
      // The flag is read at invoke time and copied into the reply as a primitive.
      boolean returnValue = client.getVUDisplay().isSavingVUDDataPermanently();
      m_response = new ResponseVUDisplayIsSavingData(m_taskID, returnValue);
    }
  }
}
