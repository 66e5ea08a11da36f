package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

/**
 * Returns whether or not the Auto Pilot is waiting for schedule to come due or
 * not.
 */
public class RequestAutoPilotIsWaitingFlag extends BaseMessage {

  /**
   * Constructor.
   *
   * @param taskID The id specific to this request
   */
  public RequestAutoPilotIsWaitingFlag(String taskID) {
    super(taskID);
  }

  /**
   * Returns the object's information in XML format.
   * @return The object's information in XML format.
   */
  public String toString() {
    String ret = "<RequestAutoPilotIsWaitingFlag taskId=\"" + m_taskID +
        "\"/>";
    return ret;
  }

  /**
   * invoke implements abstraction of specific functionality within message. To
   * be implemented by derived classes.
   * @param mc MDB
   * @param msg JMS message object
   * @throws Exception exception
   */
  public void invoke(IMessageConsumer mc, Message msg) throws Exception {
    IController controller = (IController) mc;
    // The consumer must be a controller or the cast throws; the reply carries only the waiting
    // flag.
    boolean flag = controller.getAutoPilot().isWaiting();
    m_response = new ResponseAutoPilotIsWaitingFlag(m_taskID, flag);
  }

  static final long serialVersionUID = 1L;
}
