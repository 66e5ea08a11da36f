package oracle.oats.cloud.api;

import java.io.Serializable;

/** The description of a cloud session that the server sends to its clients. */
public interface ICloudSessionDescriptor extends Serializable {
	/** The name of the cloud the session runs in. */
	String getCloudName();
}
