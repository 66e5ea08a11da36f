package oracle.oats.cloud.api;

/** An agent machine that the cloud service started for a cloud session. */
public interface ICloudAgentInstance {
	ICloudSession getCloudSession();

	/** Links the agent to the proxy that talks to its agent manager. */
	void setAgentProxy(oracle.oats.core.AgentProxy proxy);

	String getDnsName();

	int getPort();

	String getUsername();

	String getPassword();

	/** True for an instance started in a cloud (its password is sent hashed). */
	boolean isCloudInstance();
}
