/*
 * Clears the controller's VU display when invoked on the receiving side, then replies with a bare
 * BaseMessage carrying the same task ID.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplayClear
    extends BaseMessage
{
  static final long serialVersionUID = 1L;

  public RequestVUDisplayClear(String aTaskID)
  {
    super(aTaskID);
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplayClear");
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
      // Only an IController consumer can serve this request; any other consumer makes the cast
      // throw ClassCastException before anything is cleared.
      IController client = (IController) aMessageConsumer;
      client.getVUDisplay().clear();
      // Set only after clear() returns, so a failing clear leaves no response and its exception
      // escapes invoke.
      m_response = new BaseMessage(m_taskID);
    }
  }
}
