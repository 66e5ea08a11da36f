/*
 * Carries a byte array, named as zip content, to the controller's VU display so it can gather
 * historical data from it, then answers with a plain BaseMessage echoing the task ID.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplayGatherHistoricalDataFromZipBytes
    extends BaseMessage
{
  static final long serialVersionUID = 1L;
  /**
   * Stored by reference without copying; toString omits it, so the text form stays one short tag
   * whatever the array length.
   */
  private byte[] m_zipBytes;

  public RequestVUDisplayGatherHistoricalDataFromZipBytes(String aTaskID, byte[] aZipBytes)
  {
    super(aTaskID);
    m_zipBytes = aZipBytes;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplayGatherHistoricalDataFromZipBytes");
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
      client.getVUDisplay().gatherHistoricalDataFromZipBytes(m_zipBytes);
      m_response = new BaseMessage(m_taskID);
    }
  }
}
