package oracle.oats.datasources;

import java.util.Properties;

import oracle.oats.core.NodeConnectionSpec;

/**
 * A receiver of a data collector's values: the destination and client it is reached on, the
 * session it belongs to and the kind of its subscription.
 */
public interface ISubscriber {
	String getKey();

	String getDestination();

	String getSubscriptionType();

	NodeConnectionSpec getDcClusterConnectionSpec();

	String getClientID();

	String getFullSessionName();

	Properties getProperties();

	void addProperty(String key, Object value);
}
