/*
 * Switches the controller's VU display between two display modes using a boolean named massaged,
 * then replies with a plain BaseMessage under the same task ID.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplaySetCurrentlyDisplayedMode
    extends BaseMessage
{
  static final long serialVersionUID = 1L;
  /**
   * Mode flag passed straight to setCurrentlyDisplayedMode; toString prints it as massaged="true"
   * or massaged="false".
   */
  private boolean m_massaged;

  public RequestVUDisplaySetCurrentlyDisplayedMode(String aTaskID, boolean aMassaged)
  {
    super(aTaskID);
    m_massaged = aMassaged;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplaySetCurrentlyDisplayedMode");
    sb.append(" taskId=\"");
    sb.append(m_taskID);
    sb.append("\"");
    sb.append(" massaged=\"");
    sb.append(m_massaged);
    sb.append("\"");
    sb.append("/>");
    return sb.toString();
  }

  public void invoke(IMessageConsumer aMessageConsumer, Message aMessage)
      throws Exception
  {
    {
      IController client = (IController) aMessageConsumer;
      client.getVUDisplay().setCurrentlyDisplayedMode(m_massaged);
      // The reply is sent only after the mode change returns without throwing.
      m_response = new BaseMessage(m_taskID);
    }
  }
}
