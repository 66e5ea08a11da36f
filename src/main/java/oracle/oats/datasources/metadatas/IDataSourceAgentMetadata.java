package oracle.oats.datasources.metadatas;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.oats.datasources.DiscoverResult;
import oracle.oats.datasources.OneDataSource;
import oracle.oats.datasources.OneDiscoverRequest;
import oracle.oats.datasources.exception.DataSourceException;

/**
 * Metadata of a data source agent (SNMP, JMX, Perfmon, database, URL, ...): its properties, its
 * discovery types and the rules that turn a monitor's properties into what the data collector runs.
 * Finder and OneSightImporter load the implementations by class name from the agent configuration.
 */
public interface IDataSourceAgentMetadata {

	String getAgentName();

	int getAgentOSType();

	String getDescription();

	String getCategory();

	String getFeature();

	void addDiscoveryTypes(Iterator iter);

	Map<String, BaseDiscovery> getDiscoveryTypes();

	IDataSourceAgentConfigMetadata getDiscoveryType(String discovery);

	String getDiscoveryType();

	Map getDiscoveryTypesByCategory(String category);

	Collection<MetricProperty> getVisibleProperties();

	Collection<MetricProperty> getDiscoveryInputProperties();

	Collection<MetricProperty> getDiscoveryOutputProperties();

	Collection getReturnedProperties();

	void applyHiddenProperties(Properties props, String counterDataType);

	void applyVisibleProperties(Properties props);

	Map convertProps(Map props);

	boolean validate(Properties props) throws MetricConfigurationException;

	String[] getTuple(String dsid, Properties props);

	String getHostName(Properties props, boolean allowTargetHost);

	String getHostPropertyName();

	String getComponentDisplayName(String componentType, Properties props);

	String getCounterDiscoveryName();

	String getNamingFormat();

	void setNamingFormat(String format);

	String getCheckedoutFeature();

	void setCheckedoutFeature(String feature);

	boolean fixCounterValue(OneDataSource ds, Float value);

	void fixDiscoveryResult(String discType, Properties result);

	boolean ignoreResult(String discType, Properties result);

	DiscoverResult handleDiscoveryResult(OneDiscoverRequest request, int resultCode, Properties[] results);

	DefaultMutableTreeNode buildCounterDiscoveryTree(Properties[] discoveryResults) throws DataSourceException;

	String listVisibleProperties();

	Properties queryAllProperties();

	void scrubHostProperties(Properties props);
}
