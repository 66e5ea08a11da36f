/*
 * Renames a session's historical data: the request carries an old and a new name, passes both to
 * the controller's VU display in that order, and replies with a plain BaseMessage under the same
 * task ID.
 */
package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUDisplayRenameHistoricalData
    extends BaseMessage
{
  static final long serialVersionUID = 1L;
  /**
   * Current name; argument order matters, because swapping it with m_newName would reverse the
   * rename.
   */
  private String m_oldName;
  /**
   * Target name; toString prints both names, so a rename from a to b shows oldName="a"
   * newName="b".
   */
  private String m_newName;

  public RequestVUDisplayRenameHistoricalData(String aTaskID, String aOldName, String aNewName)
  {
    super(aTaskID);
    m_oldName = aOldName;
    m_newName = aNewName;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUDisplayRenameHistoricalData");
    sb.append(" taskId=\"");
    sb.append(m_taskID);
    sb.append("\"");
    sb.append(" oldName=\"");
    sb.append(m_oldName);
    sb.append("\"");
    sb.append(" newName=\"");
    sb.append(m_newName);
    sb.append("\"");
    sb.append("/>");
    return sb.toString();
  }

  public void invoke(IMessageConsumer aMessageConsumer, Message aMessage)
      throws Exception
  {
    {
      IController client = (IController) aMessageConsumer;
      client.getVUDisplay().renameHistoricalData(m_oldName, m_newName);
      m_response = new BaseMessage(m_taskID);
    }
  }
}
