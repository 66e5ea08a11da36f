package oracle.oats.datasources;

import oracle.oats.core.NodeConnectionSpec;

/** A data collector as the server knows it: its id, where it and its agent manager are reached, and when it last reported. */
public interface DataCollectorConnectionInfo {
	String getID();

	NodeConnectionSpec getDcClusterConnectionSpec();

	NodeConnectionSpec getAgentManagerConnectionSpec();

	long getLastTimestamp();

	void setLastTimestamp(long timestamp);
}
