/*
 * Reads the VU display's historical flag from the controller and answers with it in a
 * ResponseVUDisplayGetIsHistorical bearing the same task ID.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplayGetIsHistorical
    extends BaseMessage
{
  static final long serialVersionUID = 1L;

  public RequestVUDisplayGetIsHistorical(String aTaskID)
  {
    super(aTaskID);
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplayGetIsHistorical");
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
      // The value is a primitive boolean, so the reply carries true or false; an exception from
      // the display leaves m_response unset.
      boolean returnValue = client.getVUDisplay().getIsHistorical();
      m_response = new ResponseVUDisplayGetIsHistorical(m_taskID, returnValue);
    }
  }
}
