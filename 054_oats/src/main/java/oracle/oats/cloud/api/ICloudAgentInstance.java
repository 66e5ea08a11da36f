package oracle.oats.cloud.api;

/** An agent machine that the cloud service started for a cloud session. */
public interface ICloudAgentInstance {
	ICloudSession getCloudSession();
}
