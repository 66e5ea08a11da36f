// Stand-in for the monitoring agent's add-on SDK (metric builders of REST-extension plug-ins); the agent is not part of this program.
package oracle.sysman.emInternalSDK.muws.common.api.metric;

import oracle.sysman.emInternalSDK.muws.common.api.property.QueryProperties;
import oracle.sysman.emSDK.agent.datacollection.CollectionFactory;
import oracle.sysman.emSDK.agent.datacollection.CollectionResult;

/** Turns the response of a metric query into the collected rows. */
public interface MetricBuilder {

	CollectionResult getCollectionResult(QueryProperties queryProperties, CollectionFactory collectionFactory,
			MetricGroupDefinition metricDefinition, ResponseMessage response) throws Exception;
}
