package oracle.oats.request.connection;

import javax.jms.Message;

import oracle.oats.core.IApplicationFactory;
import oracle.oats.core.ISessionsBean;
import oracle.oats.core.ISessionsBeanCore;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

/**
 * This class is used internally as part of the request-response process flow
 * for proper tear-down (shut down) of application agents.
 * This class corresponds to {@link ISessionsBean#destroyApplication(String, oracle.oats.core.IApplicationFactory.ApplicationTypes)}
 */
public class RequestDestroyApplication extends BaseMessage {

  /**
   * Constructor.
   * @param taskID - id specific to this request
   * @param type - {@link oracle.oats.core.IApplicationFactory.ApplicationTypes}
   */
  public RequestDestroyApplication(String taskID, IApplicationFactory.ApplicationTypes type) {
    super(taskID);
    m_type = type;
  }

  /**
   * Returns the object's information in XML format.
   * @return The object's information in XML format.
   */
  public String toString() {
    String ret = "<RequestDestroyApplication type=\"" + m_type + "\" taskId=\"" + m_taskID + "\"/>";
    return ret;
  }

  /**
   * invoke implements abstraction of specific functionality within message.
   * It is implemented by derived classes.
   * @param mdb - the MDB
   * @param message - the JMS Message
   * @throws Exception
   */
  public void invoke(IMessageConsumer mdb, Message message) throws Exception {
    // A consumer that is not a sessions bean returns silently with no destroy and no response.
    if (mdb instanceof ISessionsBean == false) {
      return;
    }
    // The check tests ISessionsBean but the cast needs ISessionsBeanCore; a consumer lacking the
    // latter fails with ClassCastException.
    ISessionsBeanCore sbean = (ISessionsBeanCore) mdb;
    // The client id is read from the JMS CLIENT_ID property, so it is null when the sender leaves
    // it unset.
    String clientId = message.getStringProperty("CLIENT_ID");
    sbean.destroyApplication(clientId, m_type);
    // Destroy has no reply payload, so any earlier response value is cleared.
    m_response = null; // No response
  }

  private IApplicationFactory.ApplicationTypes m_type;
  static final long serialVersionUID = 1L;
}
