/*
 * Sets, by index, which entry the controller's VU display shows, then answers with a payload-free
 * BaseMessage bearing the same task ID.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplaySetCurrentlyDisplayedIndex
    extends BaseMessage
{
  static final long serialVersionUID = 1L;
  /**
   * Index forwarded as given, with no bounds check in this class; toString prints it, for example
   * index="3".
   */
  private int m_index;

  public RequestVUDisplaySetCurrentlyDisplayedIndex(String aTaskID, int aIndex)
  {
    super(aTaskID);
    m_index = aIndex;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplaySetCurrentlyDisplayedIndex");
    sb.append(" taskId=\"");
    sb.append(m_taskID);
    sb.append("\"");
    sb.append(" index=\"");
    sb.append(m_index);
    sb.append("\"");
    sb.append("/>");
    return sb.toString();
  }

  public void invoke(IMessageConsumer aMessageConsumer, Message aMessage)
      throws Exception
  {
    {
      IController client = (IController) aMessageConsumer;
      client.getVUDisplay().setCurrentlyDisplayedIndex(m_index);
      m_response = new BaseMessage(m_taskID);
    }
  }
}
