package oracle.oats.request.controller;

import javax.jms.Message;

import oracle.oats.configuration.ConfigurationManager;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.server.jndi.JndiLookup;
import oracle.oats.services.WorkstationManager.IWorkstationManager;

/**
 * This class is used to add an agent workstation through the configuration manager.
 */
public class RequestAddAgent extends BaseMessage {

  /**
   * Constructor.
   * 
   * @param taskID
   *            The id of this request.
   * @param name
   *            The name of the system of the volume unit to be added.
   * @param host
   *            The DNS name of the system of the volume unit to be added.
   * @param port
   *            The port to communicate with the volume unit to be added.
   * @param user
   *            The user name to login to the system with
   * @param pwd
   *            The user's login password.
   */
  public RequestAddAgent(String taskID, String name, String host, int port,
      String user, String pwd) {
    super(taskID);
    m_name = name;
    m_host = host;
    m_port = port;
    m_username = user;
    m_pwd = pwd;
  }

  /**
   * Returns the object's information in XML format.
   * 
   * @return The object's information in XML format.
   */
  public String toString() {
    // Only the task id and agent name are printed; host, port, user and password are kept out of
    // the text.
    return new StringBuilder("<RequestAddAgent taskId=\"")
        .append(m_taskID)
        .append("\" agentName=\"")
        .append(m_name)
        .append("\"/>")
        .toString();
  }

  /**
   * invoke implements abstraction of specific functionality within message. It
   * is implemented by derived classes. Given a request, perform the required
   * action using the supplied Invoker.
   * 
   * @param mc
   *            The Invoker to target the action against.
   * @param msg
   *            The JMS Message packet being processed.
   * @throws Exception
   *             An exception thrown during invocation.
   */
  public void invoke(IMessageConsumer mc, Message msg) throws Exception {
    // The response is stored before the lookup so a failure there still leaves a response to carry
    // the error.
    ResponseAddAgent response = new ResponseAddAgent(m_taskID);
    m_response = response;

    // The consumer passed in is not used; the work goes to the configuration manager found through
    // JNDI.
    IWorkstationManager mgr = (IWorkstationManager) JndiLookup.lookupEJB(
        "oracle_oats_common_ConfigurationManager",
        ConfigurationManager.ConfigurationManagerRemote.class);

    // The workstation type is always created as VUAgent; the boolean outcome is handed back in the
    // response.
    boolean ret = mgr.createWorkstation(m_name, m_host, "VUAgent", m_port, m_username, m_pwd );
    response.setResult(ret);
  }

  private String m_name;

  private String m_host;

  private int m_port;

  private String m_username;

  private String m_pwd;

  static final long serialVersionUID = 1L;
}
