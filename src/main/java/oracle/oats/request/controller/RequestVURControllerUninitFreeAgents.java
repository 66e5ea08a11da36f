/*
 * Tells the controller to uninitialize its free agents, then answers with a plain BaseMessage
 * tagged with the same task ID.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVURControllerUninitFreeAgents
    extends BaseMessage
{
  static final long serialVersionUID = 1L;

  public RequestVURControllerUninitFreeAgents(String aTaskID)
  {
    super(aTaskID);
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVURControllerUninitFreeAgents");
    sb.append(" taskId=\"");
    sb.append(m_taskID);
    sb.append("\"");
    // vurIds is written as a fixed literal; the class holds no ID field, so its text form changes
    // only with the task ID.
    sb.append(" vurIds=\"...\"");
    sb.append("/>");
    return sb.toString();
  }

  public void invoke(IMessageConsumer aMessageConsumer, Message aMessage)
      throws Exception
  {
    {
      IController client = (IController) aMessageConsumer;
      // Unlike the display requests, this calls the controller itself rather than going through
      // getVUDisplay().
      client.uninitFreeAgents();
      m_response = new BaseMessage(m_taskID);
    }
  }
}
