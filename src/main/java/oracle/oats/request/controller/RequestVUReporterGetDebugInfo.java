/*
 * Asks the controller's VU reporter for debug information about a list of VU IDs and returns the
 * resulting VUDebugInfo list in a ResponseVUReporterGetVUDebugInfo with the same task ID.
 */
package oracle.oats.request.controller;

import java.util.ArrayList;
import java.util.List;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.core.VUDebugInfo;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

public class RequestVUReporterGetDebugInfo
    extends BaseMessage
{
  private static final long serialVersionUID = 1L;
  /**
   * The constructor replaces this empty initial list with the caller's list, stored by reference;
   * if that argument is null, toString throws NullPointerException.
   */
  private List<Integer>     vuIdList         = new ArrayList<Integer>(0);

  public RequestVUReporterGetDebugInfo(String taskID, List<Integer> aList)
  {
    super(taskID);
    this.vuIdList = aList;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestVUReporterGetDebugInfo");
    sb.append(" taskId=\"");
    sb.append(m_taskID);
    sb.append("\" vuList=\"");
    sb.append(vuIdList.toString());
    sb.append("\"/>");
    return sb.toString();
  }

  public void invoke(IMessageConsumer aMessageConsumer, Message aMessage)
      throws Exception
  {

    IController controller = (IController) aMessageConsumer;
    // The whole ID list goes to the reporter in one call, and the reply holds whatever list the
    // reporter returns.
    List<VUDebugInfo> data = controller.getVUReporter().getDebugInfo(vuIdList);
    m_response = new ResponseVUReporterGetVUDebugInfo(m_taskID, data);
  }
}
