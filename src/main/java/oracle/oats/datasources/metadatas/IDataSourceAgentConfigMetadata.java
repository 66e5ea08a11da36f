package oracle.oats.datasources.metadatas;

import java.util.Collection;

/**
 * The configuration metadata of one discovery type of a data source agent: which agent runs it,
 * its name and category, and the properties it shows and hides.
 */
public interface IDataSourceAgentConfigMetadata {

	String getAgentName();

	String getDiscoveryType();

	String getCategory();

	Collection<MetricProperty> getVisibleProperties();

	Collection<MetricProperty> getHiddenProperties();
}
