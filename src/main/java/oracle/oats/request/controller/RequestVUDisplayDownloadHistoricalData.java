/*
 * Streams a named session's historical data from the controller's VU display into an in-memory
 * buffer, then returns the collected bytes in a ResponseVUDisplayDownloadHistoricalData tied to
 * the same task ID.
 */
package oracle.oats.request.controller;

import java.io.ByteArrayOutputStream;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplayDownloadHistoricalData
    extends BaseMessage
{
  static final long serialVersionUID = 1L;
  private String m_sessionName;

  public RequestVUDisplayDownloadHistoricalData(String aTaskID, String aSessionName)
  {
    super(aTaskID);
    m_sessionName = aSessionName;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplayDownloadHistoricalData");
    sb.append(" taskId=\"");
    sb.append(m_taskID);
    sb.append("\"");
    sb.append(" sessionName=\"");
    sb.append(m_sessionName);
    sb.append("\"");
    sb.append("/>");
    return sb.toString();
  }

  public void invoke(IMessageConsumer aMessageConsumer, Message aMessage)
      throws Exception
  {
    {
      IController client = (IController) aMessageConsumer;
      // The buffer exists only for this call, and the whole download is held in memory before any
      // reply is built.
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      client.getVUDisplay().downloadHistoricalData(m_sessionName, bos);
      // toByteArray takes whatever the display wrote; if nothing was written, the reply carries a
      // zero-length array.
      m_response = new ResponseVUDisplayDownloadHistoricalData(m_taskID,
                                                               bos.toByteArray());
    }
  }
}
