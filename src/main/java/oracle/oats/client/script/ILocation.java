package oracle.oats.client.script;

import java.io.File;
import java.util.Map;

/**
 * Where an asset is: an absolute path, a path relative to another location, or a file of a
 * repository. A location that cannot be resolved keeps an error text.
 */
public interface ILocation {

	public enum Type {
		ABSOLUTE, RELATIVE, REPOSITORY
	}

	public Type getType();

	/** The file, or null when it cannot be resolved here. */
	public File getFile();

	public boolean isEmpty();

	/** Whether the file is on this machine. */
	public boolean isLocal();

	/** Whether the location resolved without error. */
	public boolean isValid();

	public String getError();

	public void setError(String error);

	/** Extra properties of the location. */
	public Map<String, String> getProperties();
}
