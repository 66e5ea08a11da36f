package oracle.oats.request.controller;

import java.util.List;

import javax.jms.Message;

import oracle.oats.configuration.ConfigurationManager;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.server.jndi.JndiLookup;
import oracle.oats.services.WorkstationManager.IWorkstationManager;

/**
 * This class is used to create an agent group from a set of agents through
 * the configuration manager.
 */
public class RequestAddAgentGroup extends BaseMessage {

  /**
   * Constructor.
   * 
   * @param taskID
   *            The id of this request.
   * @param name
   *            The name of the agent group to be added.
   * @param systems
   *            The names of the systems which belong to this group.
   */
  public RequestAddAgentGroup(String taskID, String name, List systems) {
    super(taskID);
    m_name = name;
    m_systems = systems;
  }

  /**
   * Returns the object's information in XML format.
   * 
   * @return The object's information in XML format.
   */
  public String toString() {
    return new StringBuilder("<RequestAddAgentGroup taskId=\"")
        .append(m_taskID)
        .append("\" agentGroupName=\"")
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
    // The response is stored first so an exception in the lookup or creation still leaves a
    // response for the error.
    ResponseAddAgentGroup response = new ResponseAddAgentGroup(m_taskID);
    m_response = response;
    
    // This request ignores its consumer and goes to the configuration manager looked up by JNDI
    // name.
    IWorkstationManager mgr = (IWorkstationManager) JndiLookup.lookupEJB(
                "oracle_oats_common_ConfigurationManager",
                ConfigurationManager.ConfigurationManagerRemote.class);

    // The system list is passed on as given, so the manager decides how null or duplicate names
    // are handled.
    boolean ret = mgr.createGroup(m_name, m_systems);
    
    response.setResult(ret);
  }

  private String m_name; // group name

  /**
   * The raw List from the constructor is stored without checking that its elements are strings.
   */
  private List<String> m_systems; // names of systems which belong to this group

  static final long serialVersionUID = 1L;
}
