/*
 * Sorts the controller's VU display by one header type in a chosen direction, then replies with a
 * plain BaseMessage carrying the same task ID.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.core.IVUManager;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplaySort
    extends BaseMessage
{
  static final long serialVersionUID = 1L;
  /**
   * Header to sort by, an IVUManager.VUDisplayHeader; toString appends its string form, and a null
   * value prints as null.
   */
  private IVUManager.VUDisplayHeader m_type;
  /**
   * Direction flag passed to sort as highestFirst; true asks the display to place the highest
   * values first.
   */
  private boolean m_highestFirst;

  public RequestVUDisplaySort(String aTaskID, IVUManager.VUDisplayHeader aType, boolean aHighestFirst)
  {
    super(aTaskID);
    m_type = aType;
    m_highestFirst = aHighestFirst;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplaySort");
    sb.append(" taskId=\"");
    sb.append(m_taskID);
    sb.append("\"");
    sb.append(" type=\"");
    sb.append(m_type);
    sb.append("\"");
    sb.append(" highestFirst=\"");
    sb.append(m_highestFirst);
    sb.append("\"");
    sb.append("/>");
    return sb.toString();
  }

  public void invoke(IMessageConsumer aMessageConsumer, Message aMessage)
      throws Exception
  {
    {
      IController client = (IController) aMessageConsumer;
      client.getVUDisplay().sort(m_type, m_highestFirst);
      m_response = new BaseMessage(m_taskID);
    }
  }
}
