package oracle.oats.request.connection;

import java.util.List;

import javax.jms.Message;

import oracle.oats.core.IApplicationFactory;
import oracle.oats.core.ISessionsBean;
import oracle.oats.core.ISessionsBeanCore;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

/**
 * This class is used internally as part of the request-response process flow
 * for proper startup (set up) of application agents.
 * This class corresponds to {@link ISessionsBean#createApplication(String, oracle.oats.core.IApplicationFactory.ApplicationTypes)}
 */
public class RequestCreateApplication extends BaseMessage {

  /**
   * Constructor.
   * @param taskID - id specific to this request
   * @param type - {@link oracle.oats.core.IApplicationFactory.ApplicationTypes}
   */
  public RequestCreateApplication(String taskID, IApplicationFactory.ApplicationTypes type) {
    super(taskID);
    m_type = type;
  }

  /**
   * Returns the object's information in XML format.
   * @return The object's information in XML format.
   */
  public String toString() {
    // The tag reads RequestEstablishConnection, not the class name, so log searches for this
    // request must match that text.
    String ret = "<RequestEstablishConnection type=\"" + m_type + "\" taskId=\"" + m_taskID + "\"/>";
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
    // Any consumer that is not a sessions bean gets no work done and m_response stays unset, with
    // no error raised.
    if (mdb instanceof ISessionsBean == false) {
      return;
    }
    // The cast is to ISessionsBeanCore although the check is against ISessionsBean, so the
    // consumer must implement both or this throws ClassCastException.
    ISessionsBeanCore sbean = (ISessionsBeanCore) mdb;
    // The client id comes from the JMS message property, not from the request body, so a sender
    // that omits CLIENT_ID passes null on.
    String clientId = message.getStringProperty("CLIENT_ID");
    List retVal = sbean.createApplication(clientId, m_type);
    m_response = new ResponseConnectToApplication(clientId, m_taskID, retVal);
  }

  private IApplicationFactory.ApplicationTypes m_type;
  static final long serialVersionUID = 1L;
}
