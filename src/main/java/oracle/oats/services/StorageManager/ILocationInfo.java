package oracle.oats.services.StorageManager;

import java.io.Serializable;
import java.util.List;

/**
 * A file or folder in a script repository.
 */
public interface ILocationInfo extends Serializable, Comparable<ILocationInfo> {

	/** The kinds of agent a script may run on. */
	public enum AgentType {
		Java, Thick, WAS
	}

	public String getRepository();

	public String getWorkspace();

	public String getName();

	public String getType();

	public String getLocation();

	public String getRelativePath();

	public long lastModified();

	public boolean hasChildren();

	public List<AgentType> getAgents();

	public List<String> getSyncPoints();

	public long length();

	public List<String> getModules();

	public String getErrorMessage();
}
