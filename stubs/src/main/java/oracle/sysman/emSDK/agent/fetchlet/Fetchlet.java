// Stand-in for the monitoring agent SDK (fetchlets); the agent is not part of this program.
package oracle.sysman.emSDK.agent.fetchlet;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

import oracle.sysman.emSDK.agent.TargetID;
import oracle.sysman.emSDK.agent.credential.Credential;
import oracle.sysman.emSDK.agent.datacollection.CollectionFactory;
import oracle.sysman.emSDK.agent.datacollection.CollectionResult;
import oracle.sysman.emSDK.agent.fetchlet.exception.FetchletException;

/** A metric collector that the agent instantiates by class name and asks for a metric's rows. */
public interface Fetchlet {

	/** A column of the metric, from the agent's metric metadata. */
	public static class ColumnDesc {
	}

	CollectionResult getMetric(Properties request, ArrayList<ColumnDesc> columnDesc, CollectionFactory factory,
			FetchletContext context, TargetID targetID, Map<String, Credential> credentialMap) throws FetchletException;
}
