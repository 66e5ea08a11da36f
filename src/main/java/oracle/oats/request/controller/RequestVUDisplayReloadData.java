/*
 * Makes the controller's VU display reload its data, then replies with a bare BaseMessage carrying
 * the same task ID once reloadData returns.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplayReloadData
    extends BaseMessage
{
  static final long serialVersionUID = 1L;

  public RequestVUDisplayReloadData(String aTaskID)
  {
    super(aTaskID);
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplayReloadData");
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
      client.getVUDisplay().reloadData();
      // The reply has no payload; reaching this line is the only sign that the reload finished
      // without an exception.
      m_response = new BaseMessage(m_taskID);
    }
  }
}
