package oracle.oats.request.console;

import javax.jms.Message;

import oracle.oats.client.IConsoleEngine;
import oracle.oats.client.console.ConsoleException;
import oracle.oats.datasources.ConfiguratorDescriptor;
import oracle.oats.datasources.ConfiguratorType;
import oracle.oats.ejb.IMessageConsumer;
import oracle.oats.ejb.ISelfServiceMessage;
import oracle.oats.request.common.AbstractRepositoryRequest;

public class RequestListMonitorConfigs extends AbstractRepositoryRequest {
 
  /**
   * Constructor.
   * @param taskID - id specfic to this request
   * @param ctype - Configurator type, constants reside at {@link ConfiguratorType}
   * @param repository - repositories
   * @param locale - locale
   */
  public RequestListMonitorConfigs(String taskID, ConfiguratorType ctype,
                                   String[] repository, String locale) {
    // No single repository is passed to the base class; the array in m_repositories is what invoke
    // uses.
    super(taskID, null);
    m_configType = ctype;
    m_repositories = repository;
    m_locale = locale;
  }

  /**
   * toString
   * @return String
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("<RequestListMonitorConfigs repository=\"");
    // This shows the base class repository, which is null from the constructor, not the
    // m_repositories array.
    sb.append(getRepository());
    sb.append("\">");
    sb.append(super.toString());
    sb.append("</RequestListMonitorConfigs>");
    return sb.toString();
  }

  /**
   * Invokes the request object.
   * @param mc - IMessageConsumer
   * @param msg - Message
   * @throws Exception
   */
  public void invoke(IMessageConsumer mc, Message msg) throws Exception {
    // Only a console engine can list configurators; any other consumer gets a ConsoleException
    // naming the task.
    if (mc instanceof IConsoleEngine == false) {
      throw new ConsoleException(0, "console.badRequestRecipient",
                                 new Object[] {m_taskID, mc.toString()}, null, m_taskID);
    }
    IConsoleEngine ce = (IConsoleEngine) mc;
    ConfiguratorDescriptor[] cdescs = ce.listConfigurators(m_configType, m_repositories, m_locale);
    ResponseListMonitorConfigs response = new ResponseListMonitorConfigs(m_taskID, cdescs);
    this.m_response = response;
  }

  /**
   * Gets the response object that this request returned or which was created to
   * receive an error string on failure.
   * @return The response object associated with this request
   */
  public ISelfServiceMessage getResponse() {
    if (m_response == null) {
      // A response with a null descriptor array is made when invoke did not set one, so there is
      // always a place for an error string.
      m_response = new ResponseListMonitorConfigs(m_taskID, null);
    }
    return m_response;
  }

  private static final long serialVersionUID = 1L;
  String[] m_repositories;
  ConfiguratorType m_configType;
  String m_locale;
}
