package oracle.oats.datasources;

import java.util.Map;

import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.datasources.exception.DataSourceException;

/**
 * The data-collector server: it starts and stops data collectors, runs data sources and discovery
 * requests on them, and hands their values to the subscribers of each data source.
 */
public interface IDataSourceServer {
	String startDataCollector(NodeConnectionSpec dcClusterConnectionSpec, NodeConnectionSpec agentManagerConnectionSpec)
			throws DataSourceException;

	void stopDataCollector(String id) throws DataSourceException;

	void stopAllDataCollectors();

	DataCollectorConnectionInfoImpl[] listAllDataCollectors();

	String startOneDataSource(OneDataSource ds) throws DataSourceException;

	void stopOneDataSource(String tsid) throws DataSourceException;

	OneDataSource[] listAllRunningDataSource(String subscriberKey);

	String startOneDiscoverRequest(OneDiscoverRequest discReq) throws DataSourceException;

	void addMonitorSubscriber(String[] ids, ISubscriber sub) throws DataSourceException;

	void removeMonitorSubscriber(String[] ids, ISubscriber sub) throws DataSourceException;

	Map<ISubscriber, String[]> stopSubscriptions(ISubscriber[] subscriptions, boolean kill) throws DataSourceException;

	void parseMibFile(String filename);
}
