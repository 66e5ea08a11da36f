/*
 * Immutable holder that carries an instance name, a start-users description and a cluster
 * connection spec into the configurator. The configurator uses the name as the map key for
 * providers, and reconfigureProvider uses the users and spec to build contexts.
 */
package oracle.oats.jagent.cntlproxy.databank;

import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.jagent.ivus.StartUsers;

public class OltAgentDatabankProviderConfiguration {

	private final StartUsers startUsers;
	private final String instanceName;
	private final NodeConnectionSpec clusterConnectionSpec;

	public OltAgentDatabankProviderConfiguration(String instanceName, StartUsers startUsers, NodeConnectionSpec clusterConnectionSpec)
	{
		this.instanceName = instanceName;
		this.startUsers = startUsers;
		this.clusterConnectionSpec = clusterConnectionSpec;
	}

	public String getInstanceName() 
	{
		return this.instanceName;
	}

	public StartUsers getStartUsers() 
	{
		return this.startUsers;
	}

	public NodeConnectionSpec getClusterConnectionSpec() 
	{
		return this.clusterConnectionSpec;
	}
}
