package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.client.controller.IController;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

/**
 * Clears all the scenarios and resets state of Auto Pilot. This is basically
 * the "new" operation.
 */
public class RequestAutoPilotClear extends BaseMessage {

  /**
   * Constructor.
   *
   * @param taskID The id specific to this request
   */
  public RequestAutoPilotClear(String taskID) {
    super(taskID);
  }

  /**
   * Returns the object's information in XML format.
   * @return The object's information in XML format.
   */
  public String toString() {
    String ret = "<RequestAutoPilotClear taskId=\"" + m_taskID + "\"/>";
    return ret;
  }

  /**
   * invoke implements abstraction of specific functionality within message. To
   * be implemented by derived classes.
   * @param mc - the MDB
   * @param msg - the JMS Message
   */
  public void invoke(IMessageConsumer mc, Message msg) throws Exception {
    // The consumer must be a controller or this cast throws ClassCastException.
    IController controller = (IController) mc;
    // Both outcomes send a reply with the task id; only a failed clear adds an error string.
    if (controller.getAutoPilot().clear()) {
      m_response = new BaseMessage(m_taskID);
    }
    else {
      m_response = new BaseMessage(m_taskID);
      m_response.setErrorString("Auto Pilot was unable to clear.");
    }
  }

  static final long serialVersionUID = 1L;
}
