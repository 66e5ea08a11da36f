/*
 * Pages through the controller's VU display data: the request carries a start position and a
 * count, invoke passes both to queryData, and the resulting raw List comes back in a
 * ResponseVUDisplayQueryData with the same task ID.
 */
package oracle.oats.request.controller;

import java.util.List;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplayQueryData
    extends BaseMessage
{
  static final long serialVersionUID = 1L;
  /**
   * Start position, handed to queryData as given; no range check happens here.
   */
  private int m_start;
  /**
   * Requested entry count, forwarded unchecked; for example, start 20 and count 10 print as
   * start="20" count="10" in toString.
   */
  private int m_count;

  public RequestVUDisplayQueryData(String aTaskID, int aStart, int aCount)
  {
    super(aTaskID);
    m_start = aStart;
    m_count = aCount;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplayQueryData");
    sb.append(" taskId=\"");
    sb.append(m_taskID);
    sb.append("\"");
    sb.append(" start=\"");
    sb.append(m_start);
    sb.append("\"");
    sb.append(" count=\"");
    sb.append(m_count);
    sb.append("\"");
    sb.append("/>");
    return sb.toString();
  }

  public void invoke(IMessageConsumer aMessageConsumer, Message aMessage)
      throws Exception
  {
    {
      IController client = (IController) aMessageConsumer;
      // The List is raw, so its element type is not checked at compile time here.
      List returnValue = client.getVUDisplay().queryData(m_start, m_count);
      m_response = new ResponseVUDisplayQueryData(m_taskID, returnValue);
    }
  }
}
