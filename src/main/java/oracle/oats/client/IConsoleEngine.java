package oracle.oats.client;

import oracle.oats.client.console.ConsoleDataSource;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.datasources.ConfiguratorDescriptor;
import oracle.oats.datasources.ConfiguratorType;
import oracle.oats.datasources.DataCollectorConnectionInfoImpl;
import oracle.oats.datasources.ISubscriber;

/**
 * The console engine of the server, as the console and data-source requests reach it: it runs the
 * data collectors of a cluster, lists the monitor configurators, and subscribes, unsubscribes and
 * stops monitors.
 */
public interface IConsoleEngine {
	String startDataCollector(NodeConnectionSpec dcClusterConnectionSpec, NodeConnectionSpec agentManagerConnectionSpec,
			int osType) throws Exception;

	void stopDataCollector(NodeConnectionSpec dcClusterConnectionSpec, String id) throws Exception;

	void stopDataCollectors(NodeConnectionSpec dcClusterConnectionSpec) throws Exception;

	DataCollectorConnectionInfoImpl[] listDataCollectors(NodeConnectionSpec dcClusterConnectionSpec) throws Exception;

	void parseMibFile(NodeConnectionSpec dcClusterConnectionSpec, String filename) throws Exception;

	ConfiguratorDescriptor[] listConfigurators(ConfiguratorType type, String[] repositories, String locale)
			throws Exception;

	void subscribeMonitors(ConsoleDataSource[] monitors, ISubscriber subscriber) throws Exception;

	void unsubscribeMonitors(ConsoleDataSource[] monitors, ISubscriber subscriber) throws Exception;

	ConsoleDataSource[] stopMonitorsBySubscribers(ISubscriber[] subscribers, boolean kill) throws Exception;

	void stopMonitorsByConsoleDsID(ConsoleDataSource[] monitors) throws Exception;

	void notifySessionMonitorsRunning(String sessionName, String controllerClient) throws Exception;
}
