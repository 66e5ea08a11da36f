/*
 * Sets whether the controller's VU display saves VU data permanently, using the flag the request
 * carries, and answers with a plain BaseMessage for the same task ID.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplaySaveData
    extends BaseMessage
{
  static final long serialVersionUID = 1L;
  /**
   * Flag passed to setSaveVUDDataPermanently; toString labels it flag rather than savePermanently,
   * so its text form shows flag="true" or flag="false".
   */
  private boolean m_savePermanently;

  public RequestVUDisplaySaveData(String aTaskID, boolean aSavePermanently)
  {
    super(aTaskID);
    m_savePermanently = aSavePermanently;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplaySaveData");
    sb.append(" taskId=\"");
    sb.append(m_taskID);
    sb.append("\"");
    sb.append(" flag=\"");
    sb.append(m_savePermanently);
    sb.append("\"");
    sb.append("/>");
    return sb.toString();
  }

  public void invoke(IMessageConsumer aMessageConsumer, Message aMessage)
      throws Exception
  {
    {
      IController client = (IController) aMessageConsumer;
      client.getVUDisplay().setSaveVUDDataPermanently(m_savePermanently);
      // The reply only confirms that the setter returned without throwing.
      m_response = new BaseMessage(m_taskID);
    }
  }
}
