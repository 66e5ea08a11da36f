package oracle.oats.request.console;
import oracle.oats.datasources.ConfiguratorDescriptor;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.utilities.PrintHelper;

/**
 * Reply to RequestListMonitorConfigs: the monitor configurators found (null on failure).
 */
public class ResponseListMonitorConfigs extends BaseMessage {

	static final long serialVersionUID = 1L;

	private ConfiguratorDescriptor[] m_configurators;

	public ResponseListMonitorConfigs(String taskID, ConfiguratorDescriptor[] configurators) {
		super(taskID);
		m_configurators = configurators;
	}

	public ConfiguratorDescriptor[] getConfigurators() {
		return m_configurators;
	}

	public String toString() {
		return "<ResponseListMonitorConfigs taskId=\"" + m_taskID + "\">" + PrintHelper.printObject(m_configurators) + "</ResponseListMonitorConfigs>";
	}
}
